/*
 * Builds each cell in code as a vertical LinearLayout with a 60dp medal image at child 0 and a
 * name TextView at child 1, then fills it from the MedalBaseInfo at that position. Medals whose
 * isGet is not "T" are drawn through one shared filter with saturation 0, so they show in grays.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.model.MedalBaseInfo;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.DisplayUtil;

import java.util.List;

/**
 * 勋章墙格子: 勋章图和名称, 未获得的勋章显示为灰色。
 */
public class MedalGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<MedalBaseInfo> list;
	/**
	 * Made once per adapter and shared by every gray cell.
	 */
	private final ColorMatrixColorFilter grayFilter;

	public MedalGridAdapter(Context context, List<MedalBaseInfo> list) {
		this.context = context;
		this.list = list;
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		grayFilter = new ColorMatrixColorFilter(matrix);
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
		// Recycled cells are the layouts built here, so the child order, 0 image and 1 name, holds
		// for each.
		LinearLayout cell = (LinearLayout) convertView;
		if (cell == null) {
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			int pad = DisplayUtil.dip2px(context, 8);
			cell.setPadding(0, pad, 0, pad);
			int size = DisplayUtil.dip2px(context, 60);
			cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
			TextView tvName = new TextView(context);
			tvName.setGravity(Gravity.CENTER);
			cell.addView(tvName);
		}
		MedalBaseInfo info = list.get(position);
		ImageView ivMedal = (ImageView) cell.getChildAt(0);
		PageUtils.setImgToImageView(ivMedal, App.initOptions(0, true, true), info.getMedalImg(), 0);
		// Set or cleared on every bind, since a recycled cell may have shown an earned medal; only
		// the exact string "T" counts as earned, so null or "t" shows gray.
		ivMedal.setColorFilter("T".equals(info.getIsGet()) ? null : grayFilter);
		((TextView) cell.getChildAt(1)).setText(info.getMedalName());
		return cell;
	}
}
