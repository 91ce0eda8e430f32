/*
 * Lists the entries of redList plus one extra trailing row, and marks as selected the row that
 * matches chooseId. getView branches on position. Entry rows show title, remark and "+profit%",
 * then call setPassView, which shows or hides the passday label by comparing each entry's endtime
 * with currTime against the isPastDay threshold. The trailing row shows the no-use text and is
 * selected when no real id is chosen. Callers push new state through setChooseId, setPassDay and
 * setCurrTime; getView reads these fields the next time rows are bound.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.RedProfitBaseInfo;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.LogUtils;

import java.util.List;

public class RedProfitAdapter extends BaseAdapter {

    /**
     * Day threshold used by setPassView: the passday label shows when the computed day count is at
     * or below it. It stays 0 until setPassDay is called.
     */
    private int isPastDay;
    /**
     * Time in seconds, since setPassView multiplies it by 1000 before comparing it with each
     * entry's endtime. It is set through setCurrTime.
     */
    public long currTime;
    Context context;
    List<RedProfitBaseInfo> redList;
    /**
     * Id of the selected entry. Null, empty or "0" makes the trailing row the selected one
     * instead.
     */
    String chooseId;

    public RedProfitAdapter(Context c, List<RedProfitBaseInfo> list, String chooseRedId) {
        super();
        context = c;
        redList = list;
        chooseId = chooseRedId;
    }

    @Override
    public int getCount() {
        // One extra row after the list holds the no-use option, so an empty list still gives a
        // count of 1.
        return redList.size() + 1;
    }

    @Override
    public Object getItem(int position) {

        return redList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are recycled: the holder is created once per inflated view and kept in its
        // tag, so every branch below must reset any visibility or selection it depends on.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.red_profit_listitem_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Trailing row: hides the entry layout and the profit text and shows the no-use text; the
        // title, time and line views are left as they were.
        if (position == redList.size()) {
            holder.llyRedProDlgItemUsed.setVisibility(View.GONE);
            holder.tvRedProDlgItemRedpro.setVisibility(View.GONE);
            holder.tvRedProDlgItemNouse.setVisibility(View.VISIBLE);
            // With chooseId "0", empty or null this row becomes selected; with a real id such as
            // "12" it is deselected, because some entry row owns the selection.
            if (!TextUtils.isEmpty(chooseId) && !chooseId.equals("0")) {
                holder.ivRedProDlgItemImg.setSelected(false);
            } else {
                holder.ivRedProDlgItemImg.setSelected(true);
            }
        }

        // Entry rows turn back on the views that the trailing row hides, since this view may have
        // been recycled from that row.
        if (position < redList.size()) {
            holder.llyRedProDlgItemUsed.setVisibility(View.VISIBLE);
            holder.vRedProDlgItemLine.setVisibility(View.VISIBLE);
            holder.tvRedProDlgItemNouse.setVisibility(View.GONE);
            holder.tvRedProDlgItemRedpro.setVisibility(View.VISIBLE);
            RedProfitBaseInfo redInfo = redList.get(position);
            if (redInfo != null) {
                holder.tvRedProDlgItemTitle.setText(redInfo.getRedTypeInfo());
                holder.tvRedProDlgItemTime.setText(redInfo.getRemark());
                // A profit of 1.2 is shown as "+1.2%".
                holder.tvRedProDlgItemRedpro.setText("+" + redInfo.getProfit() + "%");
                // Selection is cleared first, because a recycled view may carry a selected state.
                // It is then set only when this entry's redId equals chooseId.
                holder.ivRedProDlgItemImg.setSelected(false);
                if (!TextUtils.isEmpty(chooseId) && redInfo.getRedId().equals(chooseId)) {
                    holder.ivRedProDlgItemImg.setSelected(true);
                }

                LogUtils.i("----pos===" + position);
                setPassView(holder, redInfo.getEndtime(), currTime);
            }
        }
        return convertView;
    }

    private void setPassView(ViewHolder viewHolder, long endTime, long currTime) {
        // Both times are seconds scaled to milliseconds, and one is added to the
        // DateUtil.daysBetween result. If daysBetween returns 2 and isPastDay is 3, then sub is 3
        // and the label is shown.
        int sub = DateUtil.daysBetween(endTime * 1000, currTime * 1000) + 1;
        //过期状态
        if (sub <= isPastDay) {
            // Visibility is only written when it differs from the current state.
            if (viewHolder.tvItemRedMoneyPassday.getVisibility() != View.VISIBLE) {
                viewHolder.tvItemRedMoneyPassday.setVisibility(View.VISIBLE);
            }
        }else {
            if (viewHolder.tvItemRedMoneyPassday.getVisibility() != View.GONE) {
                viewHolder.tvItemRedMoneyPassday.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Caches the child views of red_profit_listitem_layout, looked up once when a row view is
     * inflated.
     */
    class ViewHolder {
        LinearLayout llyRedProDlgItemUsed;//可使用的状态
        TextView tvRedProDlgItemTitle;//红包的title
        TextView tvRedProDlgItemTime;//红包的时间
        TextView tvItemRedMoneyPassday; //6-22
        TextView tvRedProDlgItemNouse;//不使用红包
        TextView tvRedProDlgItemRedpro; //+1.2%
        ImageView ivRedProDlgItemImg; //选中的图标
        View vRedProDlgItemLine; //line
        public ViewHolder(View convertView){
            llyRedProDlgItemUsed = (LinearLayout) convertView.findViewById(R.id.llyRedProDlgItemUsed);
            tvRedProDlgItemTitle = (TextView) convertView.findViewById(R.id.tvRedProDlgItemTitle);
            tvRedProDlgItemTime = (TextView) convertView.findViewById(R.id.tvRedProDlgItemTime);
            tvItemRedMoneyPassday = (TextView) convertView.findViewById(R.id.tvItemRedMoneyPassday);
            tvRedProDlgItemNouse = (TextView) convertView.findViewById(R.id.tvRedProDlgItemNouse);
            tvRedProDlgItemRedpro = (TextView) convertView.findViewById(R.id.tvRedProDlgItemRedpro);
            ivRedProDlgItemImg = (ImageView) convertView.findViewById(R.id.ivRedProDlgItemImg);
            vRedProDlgItemLine = convertView.findViewById(R.id.vRedProDlgItemLine);
        }
    }


    public void setChooseId(String chooseId) {
        this.chooseId = chooseId;
    }

    public void setPassDay(int passDay) {
        isPastDay = passDay;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }
}
