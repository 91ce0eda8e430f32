/*
 * Renders the 52-week challenge timeline with the same row layout and structure: a header at
 * position 0, order rows at 1..list.size() reading list.get(position - 1), and a footer while
 * showLastItem is true. Order rows add a week label and, when an order carries a sign-in message,
 * show only that message. The header wording comes from currentMonthIsOver, isCanSave, weekNo,
 * weekAmount and weekMoney, so these setters must be called before the list is redrawn for a
 * change to show. Each row branch sets its views' visibility and click listener both ways, so a
 * row's views can be rebound to another position.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.OrderBaseInfo;
import com.mobile.ssz.ui.SaveMoneyDetailActivity;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.DateUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 功能：52周adapter
 */

public class Week52Adapter extends SszBaseAdapter<OrderBaseInfo> {

    /**
     * Chooses between the header's completed text with the done icon and the in-progress text with
     * the awake icon.
     */
    private boolean currentMonthIsOver = false;// 本周挑战是否已完成
    /**
     * When true, the header texts include a money amount; when false, they use sign-in wording.
     */
    private boolean isCanSave = false;
    /**
     * Creation time in seconds for the footer date; -1 leaves it blank.
     */
    private long creatTime = -1;
    private boolean showLastItem = true;
    /**
     * Amount shown in the in-progress header when isCanSave is true; starts at zero.
     */
    private BigDecimal weekAmount = new BigDecimal(0);
    /**
     * Amount shown in the completed header when isCanSave is true; it has no default and stays
     * null until setWeekMoney is called.
     */
    private BigDecimal weekMoney;
    /**
     * Week number shown in the in-progress header; starts at 1.
     */
    private int weekNo = 1;

    public Week52Adapter(Activity context, List<OrderBaseInfo> list) {
        super(context, list);
    }

    @Override
    public int getItemResourceId() {
        return R.layout.item_wages_child;
    }

    @Override
    public int getCount() {
        // Header plus data rows, plus the footer if enabled; for example 10 orders give 11 or 12
        // rows.
        int i = list.size() + 1;
        if (showLastItem) {
            i++;
        }

        return i;
    }

    @Override
    public void initItemView(ViewHolder viewHolder, List<OrderBaseInfo> list, final int position) {
        // 第一个item永远是醒着的
        if (position == 0) {
            showTop(viewHolder);
        } else {
            // Restores the date and plain dot that the header hides, since these views may last
            // have shown the header.
            showView(viewHolder.getView(R.id.tvItemWagesDate));
            showView(viewHolder.getView(R.id.ivItemWagesRound));
            hideView(viewHolder.getView(R.id.ivItemWagesRound_wake));

            // Footer only when enabled; otherwise the last position holds an order.
            if (showLastItem && position == getCount() - 1) {
                // 最后一个item永远是睡着的
                showBottom(viewHolder);

            } else {
                showdefault(viewHolder, position);
            }

        }

    }

    /**
     * Fills an order row. The lower lines hide only at the final position, which this method
     * reaches only when there is no footer.
     */
    private void showdefault(ViewHolder viewHolder, final int position) {
        // 最后一条下方没有线
        if (position == getCount() - 1) {
            hideView(viewHolder.getView(R.id.lineBlowPoint));
            hideView(viewHolder.getView(R.id.lineCenterPoint));
        } else {
            showView(viewHolder.getView(R.id.lineBlowPoint));
            showView(viewHolder.getView(R.id.lineCenterPoint));
        }
        showView(viewHolder.getView(R.id.lineAbovePoint));

        showView(viewHolder.getView(R.id.contentItemWages));
        hideView(viewHolder.getView(R.id.tvItemWagesTag));

        // Position 1 maps to index 0 because of the header; a null entry gets only the line
        // settings made above.
        final OrderBaseInfo bean = list.get(position - 1);// 第一个是顶部，所以position-1
        if (bean != null) {

            // 显示日期
            setDate((TextView) viewHolder.getView(R.id.tvItemWagesDate), bean.getCreatetime());

            // Type "3" orders are red-packet deposits with no profit, remark, week label or detail
            // link.
            if ("3".equals(bean.getOrdertype())) {
                hideView(viewHolder.getView(R.id.llItemWagesProfit));
                hideView(viewHolder.getView(R.id.tvItemWagesParent));
                hideView(viewHolder.getView(R.id.tvItemWagesWeek));
                ((TextView) viewHolder.getView(R.id.tvItemWagesRealMoney)).setText("攒入红包" + AttrUtils.getPrice(bean.getAmount()) + "元");
                viewHolder.getView(R.id.contentItemWages).setOnClickListener(null);
            } else {
                // The week label uses the order's own week number; for example 7 gives "第7周".
                showView(viewHolder.getView(R.id.tvItemWagesWeek));
                ((TextView) viewHolder.getView(R.id.tvItemWagesWeek)).setText("第" + bean.getWeekNo() + "周");

                // 有签到信息时只显示该信息
                if(!TextUtils.isEmpty(bean.getSignMsg())){
                    // A sign-in row shows its message in the amount field and has no detail link.
                    hideView(viewHolder.getView(R.id.llItemWagesProfit));
                    hideView(viewHolder.getView(R.id.tvItemWagesParent));
                    ((TextView) viewHolder.getView(R.id.tvItemWagesRealMoney)).setText(bean.getSignMsg());
                    viewHolder.getView(R.id.contentItemWages).setOnClickListener(null);
                }else {
                    // A regular deposit shows the amount, expected profit and rate, and a tap
                    // opens its details by order number.
                    showView(viewHolder.getView(R.id.llItemWagesProfit));
                    // 备注

                    setRemark(viewHolder, bean.getRemark());

                    // 实餐、利润、比率
                    setRealMoney((TextView) viewHolder.getView(R.id.tvItemWagesRealMoney), bean
                                        .getAmount());
                    setProfit((TextView) viewHolder.getView(R.id.tvItemWagesProfit), bean
                                        .getExtamount());
                    // The bonus rate is appended only when it is non-null and above zero, so a
                    // zero bonus adds nothing.
                    String percent = AttrUtils.getPriceOne(bean.getProfit()) + "%";
                    //因为全勤奖可以为0，所以length不能满足，直接判段值的大小
                    if (bean.getExtprofit() != null
                                        && bean.getExtprofit().doubleValue() > 0)
                        percent += "+" + AttrUtils.getPriceOne(bean.getExtprofit()) + "%";
                    setPercent((TextView) viewHolder.getView(R.id.tvItemWagesProfitPercent),
                                        percent);
                    // The listener is replaced on each bind, so a tap opens the order currently
                    // bound to this row.
                    viewHolder.getView(R.id.contentItemWages).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 跳转至详情
                            Intent intent = new Intent(context, SaveMoneyDetailActivity.class);
                            intent.putExtra("orderNo", bean.getOrderNo());
                            context.startActivity(intent);
                        }
                    });
                }


            }
        }
    }

    /**
     * 显示梦想底部
     */
    private void showBottom(ViewHolder viewHolder) {
        // The footer hides the week label and order content and shows fixed encouragement text
        // instead.
        hideView(viewHolder.getView(R.id.tvItemWagesWeek));
        hideView(viewHolder.getView(R.id.contentItemWages));
        showView(viewHolder.getView(R.id.tvItemWagesTag));
        ((TextView) viewHolder.getView(R.id.tvItemWagesTag)).setText("计划已开始，勒紧腰带也要坚持！");
        showView(viewHolder.getView(R.id.lineAbovePoint));
        // 此处该空着
        hideView(viewHolder.getView(R.id.lineBlowPoint));
        hideView(viewHolder.getView(R.id.lineCenterPoint));
        // The footer date is the goal creation time, left blank while creatTime is -1.
        setDate((TextView) viewHolder.getView(R.id.tvItemWagesDate), creatTime);
        viewHolder.getView(R.id.contentItemWages).setOnClickListener(null);
    }

    /**
     * 设置这个月的目标是不是过期了。。
     */
    public void setCurrentMonthIsOver(boolean currentMonthIsOver) {
        this.currentMonthIsOver = currentMonthIsOver;
    }


    /**
     * Switches both header texts between money-amount and sign-in wording.
     */
    public void setCanSave(boolean isCanSave) {
        this.isCanSave = isCanSave;
    }

    /**
     * 设置创建时间，后面还要用
     */
    public void setGoalCreateTime(long creattime) {
        this.creatTime = creattime;
    }

    /**
     * 显示梦想顶部
     */
    private void showTop(ViewHolder viewHolder) {

        // The header hides the week label, date, upper and centre lines and the order content, and
        // shows the lower line and awake icon.
        hideView(viewHolder.getView(R.id.tvItemWagesWeek));
        hideView(viewHolder.getView(R.id.contentItemWages));
        showView(viewHolder.getView(R.id.tvItemWagesTag));
        // 此处该空着
        hideView(viewHolder.getView(R.id.lineAbovePoint));
        showView(viewHolder.getView(R.id.lineBlowPoint));
        showView(viewHolder.getView(R.id.ivItemWagesRound_wake));
        hideView(viewHolder.getView(R.id.ivItemWagesRound));
        hideView(viewHolder.getView(R.id.tvItemWagesDate));
        hideView(viewHolder.getView(R.id.lineCenterPoint));
        viewHolder.getView(R.id.contentItemWages).setOnClickListener(null);
        if (currentMonthIsOver) {
            String tag;
            // The completed text includes weekMoney only when isCanSave is true.
            if(isCanSave){
                tag = "已完成本周挑战"+AttrUtils.getIntPrice(weekMoney)+"元！";
            }else{
                tag = "已完成本周挑战";
            }
            ((TextView) viewHolder.getView(R.id.tvItemWagesTag)).setText(tag);
            loadBitmapWithOutEmpty("drawable://" + R.drawable.wages_round_done, (ImageView) viewHolder.getView(R.id.ivItemWagesRound_wake));
        } else{
            String tag;
            if(isCanSave){
                // For example, weekNo 3 yields "进行到第3周" followed by weekAmount as formatted by
                // AttrUtils.getIntPrice.
                tag = "进行到第"+weekNo+"周，本周挑战"+ AttrUtils.getIntPrice(weekAmount)+"元，快来挑战吧";
            }else{
                tag = "进行到第"+weekNo+"周，快来签到完成挑战";
            }
           ((TextView) viewHolder.getView(R.id.tvItemWagesTag)).setText(tag);
            loadBitmapWithOutEmpty("drawable://" + R.drawable.wages_round_wake, (ImageView) viewHolder.getView(R.id.ivItemWagesRound_wake));
        }
    }

    /**
     * 日期
     *
     * @param tv
     * @param time
     */
    private void setDate(TextView tv, long time) {
        // A negative time, such as the default creatTime of -1, gives empty text.
        if (time < 0) {
            tv.setText("");
            return;
        }
        // Seconds are multiplied by 1000 to get the milliseconds the formatter takes.
        tv.setText(DateUtil.formatLongToMonthsString(time * 1000) + "");

    }

    /**
     * 攒入实餐
     */
    private void setRealMoney(TextView tv, BigDecimal bigDecimal) {
        tv.setText("攒入" + AttrUtils.getPrice(bigDecimal) + "元");
    }

    /**
     * 预期收益
     */
    private void setProfit(TextView tv, BigDecimal bigDecimal) {
        tv.setText("预期收益" + AttrUtils.getPrice(bigDecimal) + "元");
    }

    /**
     * 预期收益率
     */
    private void setPercent(TextView tv, String bigDecimal) {
        tv.setText(bigDecimal + "");
    }

    /**
     * A null or empty remark hides its container; otherwise the container is shown with the text.
     */
    private void setRemark(ViewHolder viewHolder, String remark) {
        if (TextUtils.isEmpty(remark)) {
            hideView(viewHolder.getView(R.id.tvItemWagesParent));
        } else {
            showView(viewHolder.getView(R.id.tvItemWagesParent));
            ((TextView) viewHolder.getView(R.id.tvItemWagesRemark)).setText(remark);
        }
    }

    /**
     * 设置最后一个
     *
     * @param showLastItem
     */
    public void setShowLastItem(boolean showLastItem) {
        this.showLastItem = showLastItem;
    }

    /**
     * Sets the amount read by the in-progress header when isCanSave is true.
     */
    public void setWeekAmout(BigDecimal bigDecimal) {
        weekAmount = bigDecimal;
    }

    /**
     * Sets the week number shown in the in-progress header text.
     */
    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    /**
     * Sets the amount read by the completed header when isCanSave is true.
     */
    public void setWeekMoney(BigDecimal weekMoney) {
        this.weekMoney = weekMoney;
    }
}
