/*
 * Shows each ZhzhUnitInfo as a centered TextView with its index; a unit whose isFinished is
 * exactly "true" gets white text on head_bg_color and the selected state, any other value gray
 * text on line_light_color.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.ZhzhUnitInfo;
import com.mobile.ssz.utils.DisplayUtil;

import java.util.List;

/**
 * 52周存钱的周格子: 每格显示周序号, 已完成的周高亮。
 */
public class ZhzhGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<ZhzhUnitInfo> list;

	public ZhzhGridAdapter(Context context, List<ZhzhUnitInfo> list) {
		this.context = context;
		this.list = list;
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
		// Cells are the TextViews built here, so the cast holds for recycled ones.
		TextView tvWeek = (TextView) convertView;
		if (tvWeek == null) {
			tvWeek = new TextView(context);
			tvWeek.setGravity(Gravity.CENTER);
			int pad = DisplayUtil.dip2px(context, 8);
			tvWeek.setPadding(0, pad, 0, pad);
		}
		ZhzhUnitInfo info = list.get(position);
		boolean finished = "true".equals(info.getIsFinished());
		tvWeek.setText(info.getIndex());
		tvWeek.setSelected(finished);
		// Color and background are set on every bind, as a recycled cell may come from a unit of
		// the other state.
		tvWeek.setTextColor(context.getResources().getColor(finished ? R.color.white : R.color.text_gray_color));
		tvWeek.setBackgroundResource(finished ? R.color.head_bg_color : R.color.line_light_color);
		return tvWeek;
	}
}
