/*
 * Lists the monthly targets of a goal, each row showing the month, a target amount and a progress
 * bar. getView recycles rows through a ViewHolder in the view tag and picks top, between and
 * bottom divider lines by position. It converts the stored fraction into a whole percentage for
 * the bar. Any exception during binding is printed, and the view is returned as it stands.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.GoalMonthBaseInfo;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.view.HorizontalProgressBar;

import java.util.ArrayList;
import java.util.List;

public class GoalMonthAdapter extends BaseAdapter {
	private List<GoalMonthBaseInfo> dataList = new ArrayList<GoalMonthBaseInfo>();
	private Context context;

	public GoalMonthAdapter(Context con, List<GoalMonthBaseInfo> list) {
		this.context = con;
		this.dataList = list;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.goal_month_listitem_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (dataList != null && dataList.size() > 0) {

				// Only the first row shows the top line, and the last row swaps the between-rows
				// line for a bottom line; e.g. with 2 rows, row 0 shows the top and between lines,
				// and row 1 shows only the bottom line.
				if (pos == 0)
					holder.vGMItemTopline.setVisibility(View.VISIBLE);
				else
					holder.vGMItemTopline.setVisibility(View.GONE);

				if (pos == dataList.size() - 1) {
					holder.vGMItemline.setVisibility(View.GONE);
					holder.vGMItemBotmline.setVisibility(View.VISIBLE);
				} else {
					holder.vGMItemline.setVisibility(View.VISIBLE);
					holder.vGMItemBotmline.setVisibility(View.GONE);
				}

				GoalMonthBaseInfo baseInfo = dataList.get(pos);
				if (baseInfo != null) {
					holder.tvGMItemMonth.setText(baseInfo.getMonth() + "");
					holder.tvGMItemMonthJe.setText("目标" + AttrUtils.getIntPrice(baseInfo.getAmount()) + "元");
					// The percent string is read as a fraction and scaled by 100; e.g. "0.356"
					// becomes 35.6, which intValue below truncates to 35. A null or non-numeric
					// string throws inside the try.
					Float perDou = Float.parseFloat(baseInfo.getPercent()) * 100;
					// Zero or negative progress sets 0, so the bar is never given a negative
					// value.
					if (perDou <= 0)
						holder.pbGMItemMonthProgress.setPercent(0);
					else {
						int percent = perDou.intValue();
						holder.pbGMItemMonthProgress.setPercent(percent);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		View vGMItemTopline;
		View vGMItemline;
		View vGMItemBotmline;
		TextView tvGMItemMonth;
		TextView tvGMItemMonthJe;
		HorizontalProgressBar pbGMItemMonthProgress;

		public ViewHolder(View convertView) {
			vGMItemTopline = convertView.findViewById(R.id.vGMItemTopline);
			vGMItemline = convertView.findViewById(R.id.vGMItemline);
			vGMItemBotmline = convertView.findViewById(R.id.vGMItemBotmline);
			tvGMItemMonth = (TextView) convertView.findViewById(R.id.tvGMItemMonth);
			tvGMItemMonthJe = (TextView) convertView.findViewById(R.id.tvGMItemMonthJe);
			pbGMItemMonthProgress = (HorizontalProgressBar) convertView.findViewById(R.id.pbGMItemMonthProgress);
		}
	}
}
