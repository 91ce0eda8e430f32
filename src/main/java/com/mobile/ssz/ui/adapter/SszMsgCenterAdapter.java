/*
 * Binds rows of the message-center list: each row gets a title, body text, a relative time and a
 * date, and rows of type "1" also get a banner image sized to the screen and a tappable area that
 * opens a web page. The constructor computes the banner layout params once, and all rows share
 * them. For each position, initItemView sets the type-dependent views first, then the text, then
 * the times.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.MsgBean;
import com.mobile.ssz.ui.SszWebviewActivity;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.DisplayUtil;

import java.util.List;

/**
 * 消息中心列表
 *
 */
public class SszMsgCenterAdapter extends SszBaseAdapter<MsgBean.DataBean.ListBean> {

    /**
     * Built once in the constructor and applied to the banner of every type "1" row, so the size
     * is not recomputed on each bind.
     */
    private final LinearLayout.LayoutParams params;

    public SszMsgCenterAdapter(Activity context, List<MsgBean.DataBean.ListBean> list) {
        super(context, list);
        // Banner width is the screen width minus 42dp, and the height keeps a 980:550 ratio: on a
        // 1080px screen at 3x density, 42dp is 126px, so the width is 954 and the height is
        // 954*550/980 = 535 after integer division.
        int px=context.getWindowManager().getDefaultDisplay().getWidth()-DisplayUtil.dip2px(context,42);
        params=new LinearLayout.LayoutParams(px,px*550/980);
    }

    @Override
    public int getItemResourceId() {
        return R.layout.item_msg_center;
    }

    @Override
    public void initItemView(ViewHolder viewHolder, List<MsgBean.DataBean.ListBean> list, int position) {
        MsgBean.DataBean.ListBean bean=list.get(position);
        setMsgType(viewHolder,bean);
        setTitleAndContent(viewHolder,bean);
        setTimeAndDate(viewHolder,bean);
    }

    /**
     * createTime is multiplied by 1000 because it is taken as seconds while both date helpers
     * receive milliseconds.
     */
    private void setTimeAndDate(ViewHolder viewHolder, MsgBean.DataBean.ListBean bean) {
        ((TextView) viewHolder.getView(R.id.tvMsgCenterTitleTime)).setText(DateUtil.converTime(bean.getCreateTime()*1000L, System.currentTimeMillis()));
        ((TextView) viewHolder.getView(R.id.tvMsgCenterDate)).setText(DateUtil.formatTimeToYMD(bean.getCreateTime() * 1000L));
    }

    private void setTitleAndContent(ViewHolder viewHolder, MsgBean.DataBean.ListBean bean) {
        ((TextView) viewHolder.getView(R.id.tvMsgCenterTitleName)).setText(bean.getTitle()+"");
        // Type "1" rows show the intro and other rows show the content; appending "" turns a null
        // value into the text "null".
        if ("1".equals(bean.getType())){
            ((TextView) viewHolder.getView(R.id.tvMsgCenterContent)).setText(bean.getIntro()+"");
        }else {
            ((TextView) viewHolder.getView(R.id.tvMsgCenterContent)).setText(bean.getContent() + "");

        }
    }

    private void setMsgType(ViewHolder viewHolder, final MsgBean.DataBean.ListBean bean) {

        // Both branches set the visibility of all three views, so each bind leaves them matching
        // this bean's type.
        if("1".equals(bean.getType())){
            ((ImageView)viewHolder.getView(R.id.ivMsgCenter)).setLayoutParams(params);
            viewHolder.getView(R.id.ivMsgCenter).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.viewMsgCenter).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.rlMsgCenter).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.rlMsgCenter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The query string is added with "?", so activityInfoUrl is expected to have
                    // no query yet; userId and token fall back to empty strings when unset.
                    context.startActivity(new Intent(context, SszWebviewActivity.class).putExtra("title",""+bean.getTitle())
                            .putExtra("webUrl", bean.getActivityInfoUrl() + "?clientType=APP" + "&userId="
                                    + ConfigTools.getConfigValue("userId", "") + "&token=" + ConfigTools.getConfigValue("token", "") + "&activityId=" + bean.getId()));

                }
            });
            loadBitmapWithOutEmpty(bean.getBannerImg(), (ImageView)viewHolder.getView(R.id.ivMsgCenter));
        }else {
            viewHolder.getView(R.id.ivMsgCenter).setVisibility(View.GONE);
            viewHolder.getView(R.id.viewMsgCenter).setVisibility(View.GONE);
            viewHolder.getView(R.id.rlMsgCenter).setVisibility(View.GONE);
        }

    }

}
