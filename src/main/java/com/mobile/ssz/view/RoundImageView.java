/*
 * Shows its image clipped to a circle: onDraw clips the canvas to the largest circle centred in
 * the view, lets ImageView draw, then restores the canvas.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形ImageView: 图片裁成控件内最大的圆(头像等)。
 */
public class RoundImageView extends ImageView {

	private final Path clipPath = new Path();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clipPath.reset();
		// For a 120x80 view the circle is centred at (60, 40) with radius 40, so the left and
		// right sides are cut off.
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
				Path.Direction.CW);
		int count = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(count);
	}
}
