/*
 * Draws a rounded progress bar: a full-width track in the light line colour, then over it a fill
 * from the left edge whose width is the clamped percentage of the view width.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mobile.ssz.R;

/**
 * 横向圆角进度条, 进度为百分比(0-100, 超出的按边界画)。
 */
public class HorizontalProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private int percent;

	public HorizontalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPercent(int percent) {
		// Out-of-range values are clamped, so -5 draws as empty and 150 as full; invalidate
		// schedules a redraw with the new value.
		this.percent = Math.max(0, Math.min(100, percent));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Half the height as corner radius gives fully rounded ends.
		float radius = getHeight() / 2f;
		rect.set(0, 0, getWidth(), getHeight());
		paint.setColor(getResources().getColor(R.color.line_light_color));
		canvas.drawRoundRect(rect, radius, radius, paint);
		if (percent > 0) {
			// Example: width 300 and percent 40 give a fill from 0 to 120 px; top, left and bottom
			// stay those of the track, and at 0 no fill is drawn.
			rect.right = getWidth() * percent / 100f;
			paint.setColor(getResources().getColor(R.color.head_bg_color));
			canvas.drawRoundRect(rect, radius, radius, paint);
		}
	}
}
