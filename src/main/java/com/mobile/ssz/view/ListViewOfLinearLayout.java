/*
 * Lays out every adapter row as a child of a LinearLayout, with no row recycling or scrolling, so
 * the list is as tall as all its rows.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * 用LinearLayout排出适配器的全部条目(放在ScrollView/ViewPager里时按全部高度显示)。
 * 数据变了要重新 setAdapter。
 */
public class ListViewOfLinearLayout extends LinearLayout {

	public ListViewOfLinearLayout(Context context) {
		super(context);
	}

	public void setAdapter(Adapter adapter) {
		removeAllViews();
		// Each row is built fresh without a convertView, and the adapter is not observed, so
		// changed data needs another setAdapter call.
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}
}
