/*
 * Message center screen built on BasePullRefulshActivity: its overrides supply the list view,
 * adapter, titles, request URL and empty view, and onPullResponse turns each response into list
 * rows.
 */
package com.mobile.ssz.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.mobile.ssz.R;
import com.mobile.ssz.model.MsgBean;
import com.mobile.ssz.ui.adapter.SszBaseAdapter;
import com.mobile.ssz.ui.adapter.SszMsgCenterAdapter;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.XListView;

/**
 * 随手存 消息中心
 */
public class SszMsgCenter extends BasePullRefulshActivity {


    @InjectView(R.id.xlvSszMsgCenter)
    XListView xlvSszMsgCenter;
    @InjectView(R.id.emptyMsgCenter)
    View emptyMsgCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssz_msg_center);
        ButterKnife.inject(this);

        initViews();
    }

    @Override
    protected XListView getXlistView() {
        return xlvSszMsgCenter;
    }

    @Override
    protected <T extends SszBaseAdapter> SszBaseAdapter getAdapter() {
        // Returns a new adapter with null as its second argument; rows are added later through
        // addList in onPullResponse.
        return new SszMsgCenterAdapter(this, null);
    }

    @Override
    protected String getTitleName() {
        return "消息中心";
    }

    @Override
    protected String getBackName() {
        return "随手攒";
    }

    @Override
    protected String getUrl() {
        return Post_User_MessageList;
    }


    @Override
    protected View getEmptyView() {
        return emptyMsgCenter;
    }


    @Override
    protected void onPullResponse(SszBaseAdapter adapter, String result) {
        // Gson yields null for an empty body, which leads to the failure toast; a state of "0"
        // goes to parseError, and rows are added only when data is present.
        MsgBean bean = new Gson().fromJson(result, MsgBean.class);
        LogUtils.i("响应结果：" + result);

        if (bean == null){
            Toast.makeText(SszMsgCenter.this, "获取服务器信息失败", Toast.LENGTH_SHORT).show();
        }
        else if("0".equals(bean.getState())){
            bean.parseError(this,bean);
        }
        else if (bean.getData() != null) {
            // totalNum is overwritten with the server's total on every response, while the rows of
            // each response are passed to addList.
            totalNum = bean.getData().getTotal_number();
            adapter.addList(bean.getData().getList());
        }
    }
}
