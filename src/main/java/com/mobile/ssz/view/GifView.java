/*
 * An ImageView with no code of its own; whatever drawable it gets is shown as a still image.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示GIF图的控件: 以图片方式显示(GIF的第一帧)。
 */
public class GifView extends ImageView {

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
