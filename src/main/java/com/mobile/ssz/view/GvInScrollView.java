/*
 * Another name for GridViewInsert with no added code; its measuring and scrolling are entirely
 * inherited.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在ScrollView里的GridView: 按全部内容的高度显示(见 GridViewInsert)。
 */
public class GvInScrollView extends GridViewInsert {

	public GvInScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
