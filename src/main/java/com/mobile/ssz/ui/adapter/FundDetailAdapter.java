/*
 * Lists fund movements, each with a title, a time and a signed amount, and recycles rows through a
 * ViewHolder kept in the view tag. Divider visibility depends on position: the top line is hidden
 * on the first row, and a closing line appears only on the last. Together these draw one line
 * between rows and one at the bottom. Any exception while binding is printed, and the view is
 * returned as it stands.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.FundDetailBaseInfo;
import com.mobile.ssz.ui.util.AttrUtils;

import java.util.ArrayList;
import java.util.List;

public class FundDetailAdapter extends BaseAdapter {
	private List<FundDetailBaseInfo> dataList = new ArrayList<FundDetailBaseInfo>();
	private Context context;

	public FundDetailAdapter(Context con, List<FundDetailBaseInfo> list) {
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
				convertView = View.inflate(context, R.layout.fund_detail_item_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (dataList != null) {
				// Both branches set visibility because rows are reused; e.g. with 3 rows, row 0
				// hides the top line, rows 1 and 2 show it, and only row 2 shows the last line.
				if (pos == 0)
					holder.vFundDetialItemLine.setVisibility(View.GONE);
				else
					holder.vFundDetialItemLine.setVisibility(View.VISIBLE);

				if (pos == dataList.size() - 1)
					holder.vFundDetialItemLastLine.setVisibility(View.VISIBLE);
				else
					holder.vFundDetialItemLastLine.setVisibility(View.GONE);

				if (dataList != null && dataList.size() > 0) {
					FundDetailBaseInfo baseInfo = dataList.get(pos);
					holder.vFundDetialItemTitle.setText(baseInfo.getTitle());
					holder.vFundDetialItemTime.setText(baseInfo.getTime());
					// Type number "4" marks a deduction and gets a minus sign; every other type is
					// shown with a plus.
					if (baseInfo.getTypeNo().equals("4"))// 扣款4
						holder.tvFundDetailItemAmount.setText("-" + AttrUtils.getPrice(baseInfo.getAmount()));
					else
						holder.tvFundDetailItemAmount.setText("+" + AttrUtils.getPrice(baseInfo.getAmount()));

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		TextView vFundDetialItemTitle;
		TextView vFundDetialItemTime;
		TextView tvFundDetailItemAmount;
		View vFundDetialItemLine;
		View vFundDetialItemLastLine;

		public ViewHolder(View convertView) {
			vFundDetialItemTitle = (TextView) convertView.findViewById(R.id.vFundDetialItemTitle);
			vFundDetialItemTime = (TextView) convertView.findViewById(R.id.vFundDetialItemTime);
			tvFundDetailItemAmount = (TextView) convertView.findViewById(R.id.tvFundDetailItemAmount);
			vFundDetialItemLine = convertView.findViewById(R.id.vFundDetialItemLine);
			vFundDetialItemLastLine = convertView.findViewById(R.id.vFundDetialItemLastLine);
		}
	}
}
