/*
 * Binds a list of message records to list rows, each showing the message content with expressions
 * turned into spans, its time, and a summary line built from like, comment and reply counts.
 * getView reuses recycled rows through a ViewHolder stored as the view's tag, then fills the row
 * from the entry at its position. getDyInfo builds the summary as HTML, which Html.fromHtml
 * renders into styled text.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.MsgBaseInfo;
import com.mobile.ssz.utils.FaceConversionUtil;

import java.util.ArrayList;

public class MsgListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this with the caller's list, so the adapter reads that same list
     * and any change to it shows up on the next getCount and getView.
     */
    private ArrayList<MsgBaseInfo> dataList = new ArrayList<MsgBaseInfo>();

    public MsgListAdapter(Context con, ArrayList<MsgBaseInfo> list) {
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
        // The row position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            // Only a fresh inflate looks up the three text views; a recycled row reuses the holder
            // kept in its tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.msg_listitem_layout,
                        null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        } catch (InflateException e) {
            e.printStackTrace();
        }
        MsgBaseInfo info = dataList.get(position);
        // A null entry skips binding, so a reused row keeps the text it last showed.
        if (info != null) {
            SpannableString spannableString = FaceConversionUtil.getInstace()
                    .getExpressionString(context, info.getContent());
            holder.tvMsgItemContent.setText(spannableString);
            holder.tvMsgItemTime.setText(info.getTime());
            String dyInfo = getDyInfo(info);
            holder.tvMsgItemInfo.setText(Html.fromHtml(dyInfo));
        }
        return convertView;
    }

    /**
     * 拼接赞，评论，回复 的提示语
     */
    private String getDyInfo(MsgBaseInfo info) {
        // Each figure adds the current and deleted counts of its kind, and a fragment appears only
        // when that sum is above zero.
        int dz = info.getPariseNum() + info.getDelPariseNum();
        int pl = info.getCommentNum() + info.getDelCommentNum();
        int hf = info.getReplyNum() + info.getDelReplyNum();

        String start = "你收到了";
        String dzStr = "<font color='#4fbce7'>" + dz + "</font>个赞";
        String plStr = "<font color='#4fbce7'>" + pl + "</font>条新评论";
        String hfStr = "<font color='#4fbce7'>" + hf + "</font>个回复";
        StringBuilder sb = new StringBuilder();
        // The lead phrase start is added once, before the first nonzero fragment; three fragments
        // are joined with 、 and then 和, and two with 和. For example likes 2, comments 0, replies 1
        // gives start, the 2-likes fragment, 和, then the 1-reply fragment, while all three at zero
        // gives an empty string.
        if (dz > 0) {
            sb.append(start).append(dzStr);
            if (pl > 0) {
                if (hf > 0) {
                    sb.append("、").append(plStr).append("和").append(hfStr);
                } else {
                    sb.append("和").append(plStr);
                }
            } else {
                if (hf > 0) {
                    sb.append("和").append(hfStr);
                }
            }
        } else {
            if (pl > 0) {
                sb.append(start).append(plStr);
                if (hf > 0) {
                    sb.append("和").append(hfStr);
                }
            } else {
                if (hf > 0) {
                    sb.append(start).append(hfStr);
                }
            }
        }
        return sb.toString();
    }

    class ViewHolder {
        TextView tvMsgItemInfo;
        TextView tvMsgItemContent;
        TextView tvMsgItemTime;

        public ViewHolder(View convertView) {
            this.tvMsgItemInfo = (TextView) convertView
                    .findViewById(R.id.tvMsgItemInfo);
            this.tvMsgItemContent = (TextView) convertView
                    .findViewById(R.id.tvMsgItemContent);
            this.tvMsgItemTime = (TextView) convertView
                    .findViewById(R.id.tvMsgItemTime);
        }
    }
}
