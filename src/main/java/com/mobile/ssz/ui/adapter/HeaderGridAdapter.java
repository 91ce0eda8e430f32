/*
 * Turns each OtherBaseInfo into a 32dp square RoundImageView cut with CENTER_CROP, and loads its
 * headimgurl through PageUtils.setImgToImageView with header_default_small as placeholder.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.model.OtherBaseInfo;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.DisplayUtil;
import com.mobile.ssz.view.RoundImageView;

import java.util.List;

/**
 * 动态详情里"赞过的朋友"头像格子: 每格一个圆形头像。
 */
public class HeaderGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<OtherBaseInfo> list;

	public HeaderGridAdapter(Context context, List<OtherBaseInfo> list) {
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
		// The cell is the image view itself, so a recycled one keeps its size and shape and only
		// its picture changes.
		ImageView ivHeader = (ImageView) convertView;
		if (ivHeader == null) {
			ivHeader = new RoundImageView(context, null);
			ivHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int size = DisplayUtil.dip2px(context, 32);
			// AbsListView.LayoutParams match the grid that holds the cell.
			ivHeader.setLayoutParams(new AbsListView.LayoutParams(size, size));
		}
		// header_default_small goes both into the options and as the fallback argument.
		PageUtils.setImgToImageView(ivHeader, App.initOptions(R.drawable.header_default_small, true, false),
				list.get(position).getHeadimgurl(), R.drawable.header_default_small);
		return ivHeader;
	}
}
