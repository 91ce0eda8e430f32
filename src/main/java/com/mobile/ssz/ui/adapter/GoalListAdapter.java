/*
 * Shows goals as rows with a name, either the remaining time or a state button, a goal image, the
 * invested amount and the income. getView recycles rows through a ViewHolder kept in the view tag.
 * It picks the time block or the button by goal status, and weeks or days by goal type. Any
 * exception during binding is printed, and the view is returned as it stands.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class GoalListAdapter extends BaseAdapter {
	private List<GoalBaseInfo> dataList = new ArrayList<GoalBaseInfo>();
	private Context context;

	public GoalListAdapter(Context con, List<GoalBaseInfo> list) {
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
				convertView = View.inflate(context, R.layout.goal_listitem_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (dataList != null && dataList.size() > 0) {
				GoalBaseInfo baseInfo = dataList.get(pos);
				if (baseInfo != null) {
					holder.tvGItemName.setText(baseInfo.getGoalName() + "");
					// Status "0" shows the remaining-time block and hides the button; any other
					// status, including empty or null, shows the button instead. Both views are
					// set in each branch because a recycled row may carry the opposite state.
					if (!TextUtils.isEmpty(baseInfo.getStatus()) && baseInfo.getStatus().equals("0")) {
						holder.llyGItemTime.setVisibility(View.VISIBLE);
						holder.btnGItemState.setVisibility(View.GONE);
						// Type "006" counts the remaining time in weeks and other types in days;
						// e.g. 3 remaining weeks reads "剩余3周".
						if (baseInfo.getType().equals("006"))
							holder.tvGItemTime.setText("剩余" + baseInfo.getRemainingWeeks() + "周");
						else
							holder.tvGItemTime.setText("剩余" + baseInfo.getRemainingDays() + "天");
					} else {
						holder.btnGItemState.setVisibility(View.VISIBLE);
						holder.llyGItemTime.setVisibility(View.GONE);
					}

					DisplayImageOptions options = App.initOptions(0, true, false);
					// The image URL for this goal comes from PageUtils.getGoalImgUrl.
					PageUtils.setImgToImageView(holder.ivGItemType, options, PageUtils.getGoalImgUrl(baseInfo), 0);

					// The input and income amounts go through different AttrUtils formatters:
					// getRealDollarPrice and getPrice.
					holder.tvGItemInput.setText(AttrUtils.getRealDollarPrice(baseInfo.getRealMoney()));
					holder.tvGItemIncome.setText(AttrUtils.getPrice(baseInfo.getProfit()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Holds the row's child views, looked up once per inflated row, so rebinding a recycled row
	 * does no findViewById calls.
	 */
	class ViewHolder {
		TextView tvGItemName;
		LinearLayout llyGItemTime;
		TextView tvGItemTime;
		Button btnGItemState;
		RoundImageView ivGItemType;
		TextView tvGItemInput;
		TextView tvGItemIncome;

		public ViewHolder(View convertView) {
			tvGItemName = (TextView) convertView.findViewById(R.id.tvGItemName);
			llyGItemTime = (LinearLayout) convertView.findViewById(R.id.llyGItemTime);
			tvGItemTime = (TextView) convertView.findViewById(R.id.tvGItemTime);
			btnGItemState = (Button) convertView.findViewById(R.id.btnGItemState);
			ivGItemType = (RoundImageView) convertView.findViewById(R.id.ivGItemType);
			tvGItemInput = (TextView) convertView.findViewById(R.id.tvGItemInput);
			tvGItemIncome = (TextView) convertView.findViewById(R.id.tvGItemIncome);
		}
	}
}
