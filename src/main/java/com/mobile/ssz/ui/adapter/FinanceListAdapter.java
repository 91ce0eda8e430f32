/*
 * Shows finance goals as rows of goal name, pay days and a total money figure, and opens a detail
 * screen for the tapped row. The layout id from getItemResourceId and the per-row binding in
 * initItemView are the hooks this subclass supplies to SszBaseAdapter.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.FinanceListData;
import com.mobile.ssz.ui.FinanceDetailActivity;
import com.mobile.ssz.ui.util.AttrUtils;

import java.util.List;

public class FinanceListAdapter extends SszBaseAdapter<FinanceListData.FinanceListBean> {
	public FinanceListAdapter(Activity con, List<FinanceListData.FinanceListBean> list) {
		super(con, list);
		// This Activity reference is what the click listener uses to start the detail screen for a
		// result.
		this.context = con;
	}

	@Override
	public int getItemResourceId() {
		return R.layout.finance_listitem_layout;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void initItemView(ViewHolder viewHolder, final List<FinanceListData.FinanceListBean> list, int position) {
		if (list != null && list.size() > 0) {
			final FinanceListData.FinanceListBean baseInfo = list.get(position);
			if (baseInfo != null) {
				((TextView) viewHolder.getView(R.id.tvFinaItemName)).setText(baseInfo.getGoalName() + "");
				((TextView) viewHolder.getView(R.id.tvFinaItemDays)).setText(baseInfo.getPayDay() + "天");
				((TextView) viewHolder.getView(R.id.tvFinaItemMoney)).setText(AttrUtils.getRealDollarPrice(
						baseInfo.getExtamt().add(baseInfo.getProfit()).add(baseInfo.getRealamt()))
						+ "元");
			}

			// The listener is set on every bind, so a recycled row opens the goal now bound to it
			// rather than the one it first showed.
			viewHolder.getView(R.id.llyFinaItem).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (baseInfo != null) {
						Intent infoIntent = new Intent(context, FinanceDetailActivity.class);
						Bundle bundle = new Bundle();
						// The goal id is sent as a string and the current row count as goalSize;
						// request code 500 lets the calling activity pick out this result.
						infoIntent.putExtra("goalId", baseInfo.getGoalId() + "");
						infoIntent.putExtra("goalSize", getCount());
						infoIntent.putExtras(bundle);
						FinanceListAdapter.this.context.startActivityForResult(infoIntent, 500);
					}
				}
			});

		}
	}
}
