/*
 * Screen that lists recommended friends and offers a WeChat invite row at the head of the list.
 * onCreate binds the views and builds the list with its header and an empty adapter; every
 * onResume posts a request for the friend list, and the reply fills the adapter through setPage.
 * Tapping the invite row posts a second request whose reply opens the share dialog. Item taps read
 * the shared list field to open another user's page, so they rely on setPage having stored the
 * latest reply.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.wechat.friends.Wechat;

import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.model.UserListData;
import com.mobile.ssz.model.WxShareBaseInfo;
import com.mobile.ssz.model.WxShareInfoData;
import com.mobile.ssz.ui.adapter.FriendListAdapter;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.XListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 类描述：添加朋友
 */
public class FriendAddActivity extends BaseActivity implements
        View.OnClickListener,AdapterView.OnItemClickListener {

    @InjectView(R.id.llyFredAddBack)
    LinearLayout llyFredAddBack;

    @InjectView(R.id.lvFredAddList)
    XListView lvFredAddList;

    LinearLayout headLayout;
    LinearLayout llyFredAddListTop;
    RelativeLayout rlyFredAddItemWx;

    private FriendListAdapter adapter;

    /**
     * Holds the last list from the server; onItemClick indexes into it, and it stays null until
     * the first successful reply.
     */
    List<UserBaseInfo> list = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_add_activity);
        ButterKnife.inject(this);
        // Runs after ButterKnife.inject, because it uses lvFredAddList, which is null before
        // injection.
        intListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the list is fetched again rather than cached.
        requestFriends();
    }

    @Override
    @OnClick({R.id.llyFredAddBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyFredAddBack:
                finish();
                break;
        }
    }

    private void intListView() {
        // Both pull gestures are off, so the list changes only through requestFriends.
        lvFredAddList.setPullLoadEnable(false);
        lvFredAddList.setPullRefreshEnable(false);
        // The header is added before setAdapter; older Android versions reject addHeaderView once
        // an adapter is set.
        initListHeadView();
        adapter = new FriendListAdapter(this, null);
        lvFredAddList.setAdapter(adapter);
        lvFredAddList.setOnItemClickListener(this);
    }

    private void initListHeadView() {
        // Inflated with no parent, so the list view supplies the layout params when it adds the
        // header.
        headLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.friend_add_listitem_header, null);
        llyFredAddListTop = (LinearLayout) headLayout.findViewById(R.id.llyFredAddListTop);
        rlyFredAddItemWx = (RelativeLayout) headLayout.findViewById(R.id.rlyFredAddItemWx);
        rlyFredAddItemWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestShare();
            }
        });
        lvFredAddList.addHeaderView(headLayout);
    }

    private void requestFriends() {
        Map<String, String> map = OkUtils.getMap();
        LogUtils.i("===推荐好友列表 请求地址:" + POST_FRIENDS_LIST);
        LogUtils.i("===推荐好友列表 请求数据:" + gson.toJson(map));
        OkHttpUtils
                .postString()
                .url(POST_FRIENDS_LIST)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(gson.toJson(map))
                .tag(this)
                .build()
                .execute(new BaseHttpResponse<UserListData>(this, UserListData.class) {
                    @Override
                    public void onResponse(UserListData bean) {
                        super.onResponse(bean);
                        // A state of "0" or a missing body counts as failure and leaves the
                        // current list as it is.
                        if (bean == null || "0".equals(bean.getState())
                                || bean.getData() == null) {
                            return;
                        }
                        setPage(bean.getData());
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }
                });
    }

    private void setPage(UserListData.UserListInfo userList) {
        if (userList != null) {
            list = userList.getList();
            // The top section and the entries show only from five entries up: with 4 entries the
            // section is hidden and the adapter is emptied, with 5 both appear. A null list takes
            // the same path as a short one.
            if (list != null && list.size() >= 5) {
                llyFredAddListTop.setVisibility(View.VISIBLE);
                adapter.setList(userList.getList());
            } else {
                llyFredAddListTop.setVisibility(View.GONE);
                adapter.setList(null);
            }
        }
    }

    /**
     * The share content comes from the server on each tap, so every invite uses the current title,
     * text, image and link.
     */
    private void requestShare() {
        Map<String, String> map = OkUtils.getMap();
        LogUtils.i("===邀请好友分享的数据 请求地址:" + POST_SHARE_FRIENDSDATA);
        LogUtils.i("===邀请好友分享的数据 请求数据:" + gson.toJson(map));
        OkHttpUtils
                .postString()
                .url(POST_SHARE_FRIENDSDATA)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(gson.toJson(map))
                .tag(this)
                .build()
                .execute(new BaseHttpResponse<WxShareInfoData>(this, WxShareInfoData.class) {
                    @Override
                    public void onResponse(WxShareInfoData bean) {
                        super.onResponse(bean);
                        if (bean == null || "0".equals(bean.getState())
                                || bean.getData() == null) {
                            return;
                        }
                        // Passing true keeps the edit step, since showShare turns it into
                        // setSilent(false).
                        showShare(bean.getData(), Wechat.NAME, true);
                    }
                });
    }

    // 一键分享
    private void showShare(WxShareBaseInfo shareInfo, String platformToShare,
                           boolean showContentEdit) {
        OnekeyShare oks = new OnekeyShare();
        // Silent mode sends without showing the content editor, so it is the inverse of
        // showContentEdit.
        oks.setSilent(!showContentEdit);
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // Shows the share screen as a dialog over this activity.
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(shareInfo.getTitle());
        // 分享文本
        oks.setText(shareInfo.getContent());
        // 图片的网络路径
        oks.setImageUrl(shareInfo.getLogoUrl());
        // 分享链接
        oks.setUrl(shareInfo.getUrl());
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // Positions 0 and 1 are skipped and the list index is pos minus 2, so pos 2 opens entry 0.
        // This offset assumes exactly two rows ahead of the first friend.
        if (pos > 1) {
            Intent intent = new Intent(this, OtherActivity.class);
            intent.putExtra("target_user_id", list.get(pos - 2).getUserId());
            startActivity(intent);
        }
    }
}
