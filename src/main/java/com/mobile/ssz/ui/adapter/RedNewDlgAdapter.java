/*
 * Binds red-packet entries for a dialog list through SszBaseAdapter. Each row shows either a
 * profit block or an amount block, picked by the packet's big type, then a bulleted rule line and
 * a bulleted expiry date.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.RedBaseInfo;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class RedNewDlgAdapter extends SszBaseAdapter<RedBaseInfo> {

    public RedNewDlgAdapter(Activity context, List<RedBaseInfo> list) {
        super(context, list);
    }

    @Override
    public int getItemResourceId() {
        return R.layout.red_new_user_item;
    }

    @Override
    public void initItemView(ViewHolder viewHolder, List<RedBaseInfo> list, int position) {
        RedBaseInfo redBean = list.get(position);
        // Only "2" selects the profit block; any other value, null included, shows the amount
        // block formatted by AttrUtils.getPrice.
        if ("2".equals(redBean.getRedBigType())) {//盈利
            ((LinearLayout) viewHolder.getView(R.id.llyRedNewDlgItemMoney)).setVisibility(View.GONE);
            ((LinearLayout) viewHolder.getView(R.id.llyRedNewDlgItemProfit)).setVisibility(View.VISIBLE);
            ((TextView) viewHolder.getView(R.id.tvRedNewDlgItemProfit)).setText(redBean.getProfit() + "");
        } else {//币币
            ((LinearLayout) viewHolder.getView(R.id.llyRedNewDlgItemProfit)).setVisibility(View.GONE);
            ((LinearLayout) viewHolder.getView(R.id.llyRedNewDlgItemMoney)).setVisibility(View.VISIBLE);
            ((TextView) viewHolder.getView(R.id.tvRedNewDlgItemMoney)).setText(AttrUtils.getPrice(redBean.getAmount()) + "");
        }
        ((TextView) viewHolder.getView(R.id.tvRedNewDlgItemDesc)).setText("•" + redBean.getRedRule());
        // The expiry line is filled from the raw endtime value.
        setEndTime(((TextView) viewHolder.getView(R.id.tvRedNewDlgItemItem)), redBean.getEndtime());

    }


    private void setEndTime(TextView view, long endtime) {
        // endtime is passed to convertYearMonDay without scaling, and the pattern writes the year,
        // month and day with Chinese unit characters and no zero padding.
        String endTime = DateUtil.convertYearMonDay(endtime, new SimpleDateFormat("yyyy年M月d日"));
        view.setText("•有效期至" + endTime);
    }

    public int selectposition = 0;

}
