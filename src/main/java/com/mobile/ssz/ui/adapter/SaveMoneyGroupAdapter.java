/*
 * Flattens a list of SaveGroupInfo groups into one ListView. Each group contributes getItemCount
 * rows: the first is a month header (view type 0, cast to SaveGroupMonth) and the rest are order
 * rows (type 1, cast to SaveOrderBaseInfo). getItem and getItemViewType both walk the groups while
 * adding up each group's offset, and getView inflates and binds the layout that matches the type.
 * getCount caches the total in countItem, which getView uses to find the last row. Headers are
 * disabled for clicks through isEnabled.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.SaveGroupInfo;
import com.mobile.ssz.model.SaveGroupMonth;
import com.mobile.ssz.model.SaveOrderBaseInfo;
import com.mobile.ssz.ui.SaveMoneyDetailActivity;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.BigDecimalUtils;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.LogUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SaveMoneyGroupAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Groups in display order; a null list gives a count of 0.
     */
    private ArrayList<SaveGroupInfo> m_categroyList;

    Context mContext;
    String goalType;
    /**
     * Total row count stored by the latest getCount call; getView reads it to detect the final
     * row.
     */
    int countItem = 0;
    int lastItemType = 0;

    public SaveMoneyGroupAdapter(Context context, String goalType, ArrayList<SaveGroupInfo> pData) {
        this.mContext = context;
        m_categroyList = pData;
        mInflater = LayoutInflater.from(context);
        this.goalType = goalType;
    }

    public void setGoalType(String goalType){
        this.goalType = goalType;
    }

    @Override
    public int getCount() {
        // Sums each group's row count, header included. Groups of 3 and 2 rows give 5.
        int count = 0;
        if (m_categroyList != null) {
            for (SaveGroupInfo categroy : m_categroyList) {
                count += categroy.getItemCount();         //统计item总数时，groupView算一个，每组子item有n个
            }
        }
        countItem = count;
        return count;                                     //listview的总条目一定包含了组的个数
    }

    @Override
    public Object getItem(int position) {
        // A null list or a negative position returns null.
        if (m_categroyList == null || position < 0 || position > getCount())
            return null;

        int categroyFirstIndex = 0;

        for (SaveGroupInfo category : m_categroyList) {               //遍历分组
            int size = category.getItemCount();
            // Offset into the current group. With group sizes 3 and 2, position 4 gives index 4 in
            // the first group (not below 3), so the offset moves to 3; in the second group the
            // index is 1, which returns that group's item 1.
            int categoryIndex = position - categroyFirstIndex;
            if (categoryIndex < size)                                 //在当前分组中找到了
                return category.getItem(categoryIndex);
            categroyFirstIndex += size;
        }
        return null;                                         //整个分组遍历完也没找到结果
    }

    @Override
    public int getItemViewType(int position) {
        if (m_categroyList == null || position < 0 || position > getCount())
            return 1;

        int categroyFirstIndex = 0;

        for (SaveGroupInfo category : m_categroyList) {               //遍历分组
            int size = category.getItemCount();
            int categoryIndex = position - categroyFirstIndex;
            // A row is a header exactly when its position equals a group's start offset. With
            // sizes 3 and 2, positions 0 and 3 are headers; later groups give negative indexes,
            // which never equal 0.
            if (categoryIndex == 0)                                 //是groupView
                return 0;
            categroyFirstIndex += size;
        }
        return 1;                                           //返回的是子View

    }

    //请注意这里的计算，因为有groupView，类型的个数等于子View的个数+1（groupView的个数）
    @Override
    public int getViewTypeCount() {
        // Two types, header and order row, so the ListView only hands back a convertView of the
        // same layout. getItemViewType must return only 0 or 1.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // With no data the convertView passed in is returned unchanged.
        if (m_categroyList == null) {
            return convertView;
        }
        int itemViewType = getItemViewType(pos);
        switch (itemViewType) {
            case 0:
                ViewHolderGroup holderGroup = null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.save_money_listitem_group, null);
                    holderGroup = new ViewHolderGroup(convertView);
                    convertView.setTag(holderGroup);
                } else {
                    holderGroup = (ViewHolderGroup) convertView.getTag();
                }
                holderGroup.vSMItemGroupTopFillLine.setVisibility(View.VISIBLE);
                final SaveGroupMonth groupInfo = (SaveGroupMonth) getItem(pos);
                // The month string is parsed with the pattern "yyyy年MM月" and formatted against the
                // current time. On a ParseException the stack trace is printed and the month label
                // is not set.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                try {
                    Date parse = sdf.parse(groupInfo.getMonth());
                    Date date = new Date(System.currentTimeMillis());

               holderGroup.tvSMItemMonth.setText(DateUtil.converDateMonth(parse, date));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The amount description block is shown only when BigDecimalUtils.zeroBigDecimal
                // returns true for the month's real amount.
                boolean isBigZero = BigDecimalUtils.zeroBigDecimal(groupInfo.getMonthRealAmount());
                if (isBigZero) {
                    holderGroup.llySMItemAmountDesc.setVisibility(View.VISIBLE);
                }else{
                    holderGroup.llySMItemAmountDesc.setVisibility(View.GONE);
                }
                holderGroup.tvSMItemRealAmount.setText(AttrUtils.getPrice(groupInfo.getMonthRealAmount()));
                lastItemType = 0;
                break;
            case 1:
                ViewHolder holder = null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.save_money_listitem, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();

                }

                lastItemType = 1;
                // The first order row after a header shows the fill line in place of the left
                // line; this depends on the type of the row above.
                if (pos > 0 && getItemViewType(pos - 1) == 0) {
                    holder.vSMItemTopFillLine.setVisibility(View.VISIBLE);
                    holder.vSMItemTopLeftLine.setVisibility(View.GONE);
                } else {
                    holder.vSMItemTopFillLine.setVisibility(View.GONE);
                    holder.vSMItemTopLeftLine.setVisibility(View.VISIBLE);
                }

                // Only the final row overall shows the bottom line. With a total of 5 rows that is
                // position 4, which relies on countItem from the latest getCount.
                if (pos == countItem - 1) {
                    holder.vSMItemBotomLine.setVisibility(View.VISIBLE);
                } else {
                    holder.vSMItemBotomLine.setVisibility(View.GONE);
                }
                final SaveOrderBaseInfo orderInfo = (SaveOrderBaseInfo) getItem(pos);


                holder.tvSMItemWeek.setText(AttrUtils.getWeekTime(orderInfo.getWeekTime()));
                // The creation time is in seconds; the 1000L factor makes the multiplication run
                // in long arithmetic before the millisecond Date is built.
                String dateTime = DateUtil.convertDay(new Date(orderInfo.getCreatetime() * 1000L));
                holder.tvSMItemDateTime.setText(dateTime);


                // Order type -1 uses the plain icon, clears the profit and money text, hides
                // percent and remark, and shows the remark in the description field.
                if (orderInfo.getOrdertype() == -1) {
                    holder.ivSMItemImg.setImageResource(R.drawable.save_money_item_icon);
                    if (holder.tvSMIPercent.getVisibility() != View.GONE) {
                        holder.tvSMIPercent.setVisibility(View.GONE);
                    }
                    if (holder.tvSMItemRemark.getVisibility() != View.GONE) {
                        holder.tvSMItemRemark.setVisibility(View.GONE);
                    }
                    if (holder.tvSMItemProfit.getVisibility() != View.VISIBLE) {
                        holder.tvSMItemProfit.setVisibility(View.VISIBLE);
                    }
                    if (holder.tvSMItemOrderMoney.getVisibility() != View.VISIBLE) {
                        holder.tvSMItemOrderMoney.setVisibility(View.VISIBLE);
                    }
                    holder.tvSMItemProfit.setText("");
                    holder.tvSMItemOrderMoney.setText("");
                    holder.tvSMItemDesc.setText(orderInfo.getRemark() + "");
                } else {
                    holder.tvSMItemDesc.setText("");
                    // Order type 3 shows the amount, the red icon and the remark in the profit
                    // field, and hides percent and remark.
                    if (orderInfo.getOrdertype() == 3) {
                        holder.tvSMItemOrderMoney.setText(AttrUtils.getPrice(orderInfo.getAmount()));
                        holder.ivSMItemImg.setImageResource(R.drawable.save_money_item_red_icon);
                        holder.tvSMItemProfit.setText(orderInfo.getRemark() + "");
                        if (holder.tvSMIPercent.getVisibility() != View.GONE) {
                            holder.tvSMIPercent.setVisibility(View.GONE);
                        }
                        if (holder.tvSMItemRemark.getVisibility() != View.GONE) {
                            holder.tvSMItemRemark.setVisibility(View.GONE);
                        }

                    } else {

                        // Every other type shows the amount, a shortened remark, an expected
                        // profit from extamount, and a rate built from profit plus extprofit.
                        holder.tvSMItemOrderMoney.setText(AttrUtils.getPrice(orderInfo.getAmount()));
                        holder.ivSMItemImg.setImageResource(R.drawable.save_money_item_icon);
                        if (holder.tvSMIPercent.getVisibility() != View.VISIBLE) {
                            holder.tvSMIPercent.setVisibility(View.VISIBLE);
                        }
                        if (holder.tvSMItemRemark.getVisibility() != View.VISIBLE) {
                            holder.tvSMItemRemark.setVisibility(View.VISIBLE);
                        }
                        // For example, a profit of 5 and an extprofit of 1.2 sum to 6.2, which
                        // getPriceOne then formats for the "年化…%" text.
                        BigDecimal prof = BigDecimalUtils.add(orderInfo.getProfit(), orderInfo.getExtprofit());
                        String remark = getRemark(orderInfo.getRemark());
                        if (!TextUtils.isEmpty(remark)) {
                            holder.tvSMItemRemark.setText(remark);
                        } else {
                            holder.tvSMItemRemark.setText("");
                        }
                        holder.tvSMItemProfit.setText("预期收益" + AttrUtils.getPrice(orderInfo.getExtamount()));
                        holder.tvSMIPercent.setText("年化" + AttrUtils.getPriceOne(prof) + "%");
                    }
                }


                // The listener is set again on every bind, so a recycled row always captures its
                // current orderInfo. Only types other than 3 and -1 open SaveMoneyDetailActivity,
                // passing orderNo.
                holder.llySMItemFull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderInfo != null && orderInfo.getOrdertype() != 3 && orderInfo.getOrdertype() != -1) {
                            //转序号到订单页
                            LogUtils.i("-----orderNo:" + orderInfo.getOrderno() + "-----orderType:" + orderInfo.getOrdertype());
                            Intent intent = new Intent(mContext, SaveMoneyDetailActivity.class);
                            intent.putExtra("orderNo", orderInfo.getOrderno());
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
        }

        return convertView;
    }


    /**
     * Null or empty input gives "". Text longer than 6 characters is cut to its first 6 characters
     * plus "...", so "abcdefgh" becomes "abcdef...". Shorter text is returned unchanged.
     */
    private String getRemark(String r) {
        String remark = r;
        if (TextUtils.isEmpty(r)) {
            remark = "";
        } else if (r.length() > 6) {
            remark = r.substring(0, 6) + "...";
        }
        return remark;
    }

    @Override
    public boolean areAllItemsEnabled() {
        //不是所有的Item都要保持响应点击事件的状态，所以返回false
        return false;
    }

    /**
     * Header rows are disabled so they take no clicks or selection; order rows stay enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        //当ListView的Item要接收点击和选中事件，则返回true
        if (getItemViewType(position) == 0) {
            return false;//返回true 则会响应发生点击事件
        } else {
            return true;
        }
    }



    /**
     * Caches the child views of save_money_listitem, the order-row layout.
     */
    private class ViewHolder {

        View vSMItemTopFillLine;
        View vSMItemTopLeftLine;
        TextView tvSMItemWeek;
        TextView tvSMItemDateTime;
        ImageView ivSMItemImg;
        TextView tvSMItemOrderMoney;
        TextView tvSMItemRemark;
        View vSMItemBotomLine;
        LinearLayout llySMItemFull;
        TextView tvSMItemProfit;
        TextView tvSMIPercent;
        TextView tvSMItemDesc;
        LinearLayout tvSMItemOrderLeft;
        LinearLayout tvSMItemOrderRight;


        public ViewHolder(View convertView) {
            vSMItemTopFillLine = convertView.findViewById(R.id.vSMItemTopFillLine);
            vSMItemTopLeftLine = convertView.findViewById(R.id.vSMItemTopLeftLine);
            tvSMItemWeek = (TextView) convertView.findViewById(R.id.tvSMItemWeek);
            tvSMItemDateTime = (TextView) convertView.findViewById(R.id.tvSMItemDateTime);
            ivSMItemImg = (ImageView) convertView.findViewById(R.id.ivSMItemImg);
            tvSMItemOrderMoney = (TextView) convertView.findViewById(R.id.tvSMItemOrderMoney);
            tvSMItemRemark = (TextView) convertView.findViewById(R.id.tvSMItemRemark);
            vSMItemBotomLine = convertView.findViewById(R.id.vSMItemBotomLine);
            llySMItemFull = (LinearLayout) convertView.findViewById(R.id.llySMItemFull);
            tvSMItemProfit = (TextView) convertView.findViewById(R.id.tvSMItemProfit);
            tvSMIPercent = (TextView) convertView.findViewById(R.id.tvSMIPercent);
            tvSMItemDesc = (TextView) convertView.findViewById(R.id.tvSMItemDesc);
            tvSMItemOrderLeft = (LinearLayout) convertView.findViewById(R.id.tvSMItemOrderLeft);
            tvSMItemOrderRight = (LinearLayout) convertView.findViewById(R.id.tvSMItemOrderRight);
        }
    }

    /**
     * Caches the child views of save_money_listitem_group, the header layout.
     */
    private class ViewHolderGroup {
        View vSMItemGroupTopFillLine;
        TextView tvSMItemMonth;
        TextView tvSMItemAmountDesc;
        TextView tvSMItemRealAmount;
        LinearLayout llySMItemAmountDesc;

        public ViewHolderGroup(View convertView) {
            vSMItemGroupTopFillLine = convertView.findViewById(R.id.vSMItemGroupTopFillLine);
            tvSMItemMonth = (TextView) convertView.findViewById(R.id.tvSMItemMonth);
            tvSMItemAmountDesc = (TextView) convertView.findViewById(R.id.tvSMItemAmountDesc);
            tvSMItemRealAmount = (TextView) convertView.findViewById(R.id.tvSMItemRealAmount);
            llySMItemAmountDesc = (LinearLayout) convertView.findViewById(R.id.llySMItemAmountDesc);
        }
    }
}
