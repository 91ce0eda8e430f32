/*
 * Binds GoalBaseInfo entries through SszBaseAdapter into rows with icon, name, money and a status
 * label. The money text is masked while isshow is false. The status depends on whether the goal
 * amount is reached and on the current-month flag. Tapping a row opens SaveMoneyActivity with the
 * goal's id and type.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.ui.SaveMoneyActivity;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.BigDecimalUtils;

import java.util.List;

public class SszMainAdapter extends SszBaseAdapter<GoalBaseInfo> {

    /**
     * Controls whether money is shown or masked; starts as true.
     */
    private boolean isshow = true;

    public SszMainAdapter(Activity context, List<GoalBaseInfo> list) {
        super(context, list);
    }

    @Override
    public int getItemResourceId() {
        return R.layout.ssz_listitem_layout;
    }


    public void setIsShowMeony(boolean show) {
        // The list is refreshed only when the flag actually changes, so repeated calls with the
        // same value cause no rebind.
        if (this.isshow != show) {
            this.isshow = show;
            notifyDataSetChanged();
        }
    }


    @Override
    public void initItemView(ViewHolder viewHolder, List<GoalBaseInfo> list, int position) {

        final GoalBaseInfo bean = list.get(position);

        // The icon loads through the base adapter's loadBitmapWithOutEmpty.
        loadBitmapWithOutEmpty(bean.getGoalTypeImg_X(), (ImageView) viewHolder.getView(R.id.ivSszItemIcon));
        setMoney(viewHolder, bean);

        ((TextView) viewHolder.getView(R.id.tvSszItemName)).setText(bean.getGoalName() + "");
        //进入储蓄空间
        viewHolder.getView(R.id.llparentSszMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes goalId and goalType as extras to SaveMoneyActivity.
                context.startActivity(new Intent(context, SaveMoneyActivity.class).putExtra("goalId", bean.getId()).putExtra("goalType", bean.getType()));

            }
        });

        // When compareSmallStr returns true for the amount and realMoney, the label reads target
        // amount reached and is selected. Otherwise the current-month flag decides: only "T" gives
        // the selected month-done text, and anything else, null included, gives the unselected
        // month-not-done text.
        boolean isFinish = BigDecimalUtils.compareSmallStr(bean.getAmount(), bean.getRealMoney());
        if (isFinish) {
            ((TextView) viewHolder.getView(R.id.dtvIncludeSszMain)).setText("已完成目标金额");
            viewHolder.getView(R.id.dtvIncludeSszMain).setSelected(true);
        } else {
            if ("T".equals(bean.getCurrMonthIsOver())) {
                ((TextView) viewHolder.getView(R.id.dtvIncludeSszMain)).setText("本月目标已完成");
                viewHolder.getView(R.id.dtvIncludeSszMain).setSelected(true);
            } else {
                ((TextView) viewHolder.getView(R.id.dtvIncludeSszMain)).setText("本月目标未完成");
                viewHolder.getView(R.id.dtvIncludeSszMain).setSelected(false);
            }

        }


    }

    /**
     * Shows the formatted total, or "****" while money is hidden.
     */
    private void setMoney(ViewHolder viewHolder, GoalBaseInfo bean) {
        if (isshow) {
            ((TextView) viewHolder.getView(R.id.tvIncludeSszMainTotle)).setText("" + AttrUtils.getPrice(bean.getAllMoney()));
        } else {
            ((TextView) viewHolder.getView(R.id.tvIncludeSszMainTotle)).setText("****");
        }
    }
}
