/*
 * Draws a single-line TextView so that its left compound drawable and its text sit centred
 * together: the gravity pins the content to the left, and onDraw shifts the canvas right by half
 * the unused width before the normal drawing runs.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 左侧图标和文字一起水平居中的TextView(单行)。
 */
public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float bodyWidth = getPaint().measureText(getText().toString());
		Drawable left = getCompoundDrawables()[0];
		if (left != null) {
			bodyWidth += left.getBounds().width() + getCompoundDrawablePadding();
		}
		int count = canvas.save();
		// Example: a 200 px wide view with no padding, 80 px of text, a 24 px icon and 8 px
		// drawable padding has a body of 112 px, so everything moves (200 - 112) / 2 = 44 px to
		// the right.
		canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
		super.onDraw(canvas);
		canvas.restoreToCount(count);
	}
}
