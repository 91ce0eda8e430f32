/*
 * Adds nothing to GridViewInsert; only a constructor is defined, so all measuring and scrolling
 * comes from that class.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的GridView: 按全部内容的高度显示(见 GridViewInsert)。
 */
public class GridViewNoScroll extends GridViewInsert {

	public GridViewNoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
