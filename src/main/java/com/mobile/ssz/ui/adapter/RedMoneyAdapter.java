/*
 * Binds red-packet entries through SszBaseAdapter, which asks for the row layout and calls
 * initItemView for each row. A row shows the packet rule, the amount in yuan, an expiry line and a
 * near-expiry marker, and the selected row's toggle is marked. The marker compares a day gap,
 * derived from the packet's end time and currTime, against isPastDay, so callers set both before
 * rows are drawn. Each time the selected row is bound, its amount and id go to the
 * MoneyChangeListener.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.MoneyRedBean;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.DateUtil;

import java.math.BigDecimal;
import java.util.List;

public class RedMoneyAdapter extends SszBaseAdapter<MoneyRedBean.DataBean.ListBean>  {
    /**
     * Day threshold for the near-expiry marker; it stays 0 until setPassDay is called.
     */
    private int isPastDay;
    /**
     * Reference time in seconds; it is scaled to milliseconds in setPassView and defaults to 0.
     */
    public long currTime = 0;

    public RedMoneyAdapter(Activity context, List<MoneyRedBean.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public int getItemResourceId() {
        return R.layout.item_red_money;
    }

    @Override
    public void initItemView(ViewHolder viewHolder, List<MoneyRedBean.DataBean.ListBean> list, int position) {
        MoneyRedBean.DataBean.ListBean bean = list.get(position);
        ((TextView) viewHolder.getView(R.id.tvItemRedMoneyRemark)).setText(bean.getRedRule());
        ((TextView) viewHolder.getView(R.id.tvItemRedMoneyAmout)).setText(AttrUtils.getRealDollarPrice(bean.getAmount()) + "元");
        setPassView(viewHolder, bean.getEndtime(), currTime);
        setEndTime(((TextView) viewHolder.getView(R.id.tvItemRedMoneyEndTime)), bean.getEndtime());
        // The listener fires every time the selected row is bound, so scrolling and refreshes can
        // report the same packet again.
        if (position == selectposition) {
            viewHolder.getView(R.id.togbtnItemRedMoney).setSelected(true);
            if (lis != null) {
                lis.onMoneyChange(bean.getAmount(), bean.getId());
            }
        } else
            viewHolder.getView(R.id.togbtnItemRedMoney).setSelected(false);

    }


    /**
     * Optional receiver of the selected amount; while it is null, selection is only shown, not
     * reported.
     */
    private RedMoneyAdapter.MoneyChangeListener lis;

    /**
     * 设置监听事件，引用的参数
     *
     * @param lis
     */
    public void setOnMoneyChangeListeners(RedMoneyAdapter.MoneyChangeListener lis) {
        this.lis = lis;
    }


    public interface MoneyChangeListener {
        /**
         * Gets the selected packet's amount and id.
         */
        void onMoneyChange(BigDecimal amouts, int id);
    }

    private void setEndTime(TextView view, long endtime) {
        // endtime is in seconds and is scaled to milliseconds before formatting.
        view.setText("有效期至" + DateUtil.formatTimeToYMD(endtime * 1000));
    }

    private void setPassView(ViewHolder viewHolder, long endTime, long currTime) {
        // The gap from daysBetween is increased by one. For example, with isPastDay 3 a gap of 2
        // gives sub 3, and the marker is shown.
        int sub = DateUtil.daysBetween(endTime * 1000, currTime * 1000) + 1;

        if (sub <= isPastDay) {
            showView(viewHolder.getView(R.id.tvItemRedMoneyPassday));
        } else {
            hideView(viewHolder.getView(R.id.tvItemRedMoneyPassday));
        }
    }

    public void setPassDay(int isPastDay) {
        this.isPastDay = isPastDay;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    /**
     * Starts at 0, so the first row is selected and reported when it is bound.
     */
    public int selectposition = 0;

    public void setSelectposition(int selectposition) {
        // Setting the same position again skips the redraw and the listener call it would trigger.
        if (this.selectposition != selectposition) {
            this.selectposition = selectposition;
            notifyDataSetChanged();
        }

    }

}
