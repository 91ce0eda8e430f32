/*
 * Shows each FundSortBaseInfo as a centered TextView made in code with 10dp top and bottom
 * padding, and marks the one whose typeNo equals curTypeNo as selected in head_bg_color.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.FundSortBaseInfo;
import com.mobile.ssz.utils.DisplayUtil;

import java.util.List;

/**
 * 资金明细的分类格子: 每格一个分类名, 当前分类高亮。
 */
public class FundSortGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<FundSortBaseInfo> list;
	/** 当前选中的分类 */
	private final String curTypeNo;

	public FundSortGridAdapter(Context context, List<FundSortBaseInfo> list, String curTypeNo) {
		this.context = context;
		this.list = list;
		this.curTypeNo = curTypeNo;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are the TextViews built below, so the cast holds; only a new cell gets
		// gravity and padding.
		TextView tvSort = (TextView) convertView;
		if (tvSort == null) {
			tvSort = new TextView(context);
			tvSort.setGravity(Gravity.CENTER);
			int pad = DisplayUtil.dip2px(context, 10);
			tvSort.setPadding(0, pad, 0, pad);
		}
		FundSortBaseInfo info = list.get(position);
		// A null typeNo is never selected, and a null curTypeNo selects nothing.
		boolean selected = info.getTypeNo() != null && info.getTypeNo().equals(curTypeNo);
		// Appending "" turns a null name into the text "null".
		tvSort.setText(info.getTypeName() + "");
		tvSort.setSelected(selected);
		tvSort.setTextColor(context.getResources().getColor(selected ? R.color.head_bg_color : R.color.black));
		return tvSort;
	}
}
