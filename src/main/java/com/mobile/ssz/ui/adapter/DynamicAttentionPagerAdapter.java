/*
 * Pages through views made elsewhere: each page is the view at its position, added to the pager
 * when shown and removed when dropped.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 关注页的ViewPager适配器: 每页是给定的一个View。
 */
public class DynamicAttentionPagerAdapter extends PagerAdapter {

	private final List<View> views;

	/**
	 * The context is not kept; the list is held as given, so changes to it show after
	 * notifyDataSetChanged.
	 */
	public DynamicAttentionPagerAdapter(Context context, List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view has one parent, so destroyItem must have removed it before it is added again.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
