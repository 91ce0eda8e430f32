/*
 * Shows one user's home page: a header with the user's name and a follow button, above a paged
 * list of that user's posts. onCreate reads the target user id from the intent, binds the views,
 * registers for events and loads page one. onResume fetches the profile again on every return to
 * the screen. The follow state is kept in the adapter and is changed either after a popup
 * confirmation or directly through postAttention. Paging uses the list view's page counter at 20
 * items per page, and the server's total count stops load-more. clickPos is set when a post is
 * opened, and the event handlers use it to update or remove that row.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.Constants;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.BaseInfo;
import com.mobile.ssz.model.CommentBaseInfo;
import com.mobile.ssz.model.CommentListData;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.model.DynamicListData;
import com.mobile.ssz.model.PersonalInfoBean;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.ui.adapter.DynamicAdapter;
import com.mobile.ssz.ui.adapter.DynamicUtil;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.ItemTextViewClick;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 他人主页
 */
public class OtherActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ItemTextViewClick, XListView.IXListViewListener {

    /**
     * EventBus tag on which a map of changes for the last opened post arrives.
     */
    public static final String OTHER_EVENT = "other_event_bus";
    /**
     * Intent extra key for the target user id. The same string is also passed to the adapter.
     */
    public static final String TARGET_USER_ID = "target_user_id";
    @InjectView(R.id.llyOtherBack)
    LinearLayout llyOtherBack;
    @InjectView(R.id.rlvOtherXList)
    XListView rlvOtherXList;
    @InjectView(R.id.rl_dynamic_bg)
    public RelativeLayout rl_dynamic_bg;
    @InjectView(R.id.tv_dynamic_back)
    public TextView tv_dynamic_back;
    @InjectView(R.id.ivBackHeader)
    public ImageView ivBackHeader;
    @InjectView(R.id.iv_btn_dynamic_edit)
    public ImageButton iv_btn_dynamic_edit;

    @InjectView(R.id.tv_DynamicName)
    public TextView tv_DynamicName;
    @InjectView(R.id.tv_dynamic_follow)
    public TextView tv_dynamic_follow;
    private PopupWindow pop;
    /**
     * List position of the last opened post, stored as one more than its data index. For example,
     * tapping row 3 opens data item 1 and stores 2.
     */
    private int clickPos;

    String otherId;
    Dialog dialog;
    Dialog jubaoDialog;
    /**
     * -1 means the total is not yet known, and onLoadMore then always requests the next page.
     */
    int totalNum = -1;
    DynamicAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_activity_layout);
        // checkUserId may already have called finish. Injection and registration still run before
        // the null return, so the unregister in onDestroy always has a matching register.
        otherId = checkUserId();
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        if (otherId == null) {
            return;
        }
        // The edit button is shown only when the trimmed target id equals the trimmed logged-in
        // user id.
        initRightBtn(otherId.trim().equals(ConfigTools.getConfigValue("userId", "").trim()));
        init();
        getListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPersonalInfo();
    }

    /** 设置头右边显示按钮 */
    private void initRightBtn(final boolean flag) {
        if (flag) {
            iv_btn_dynamic_edit.setVisibility(ImageView.VISIBLE);
            iv_btn_dynamic_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 500 is the one onActivityResult handles.
                    startActivityForResult(new Intent(OtherActivity.this, SelfActivity.class).putExtra("type", EXTRA_TYPE_OTHERACTIVITY), 500);
                }
            });
        }
    }

    @OnClick(R.id.tv_dynamic_follow)
    public void onClickAttention(View v) {
        // Any state other than "F", including "T", asks for confirmation through the popup. "F"
        // follows at once.
        if (!adapter.getIsAttention().equals("F")) {
            showPop(adapter.getIsAttention());
        } else {
            postAttention(adapter.getIsAttention());
        }
    }

    @Override
    @OnClick(R.id.llyOtherBack)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyOtherBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Subscriber(tag = OTHER_EVENT)
    private void updateOtherItem(Map<String, Object> map) {
        if (map != null) {
            adapter.resetOneData(map, clickPos);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "dynamic_detail_delete")
    public void deldyna(boolean b) {
        LogUtils.i("--------------动态被删除");
        adapter.delPosition(clickPos);
    }

    public void showPop(final String isAttention) {
        // The popup is built once and reused. Only the label text below is refreshed on each show.
        if (pop == null) {
            pop = DialogUtil.getPickerPop(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    postAttention(isAttention);
                }
            });
        }
        TextView textView = (TextView) pop.getContentView().findViewById(R.id.item_popupwindows_attention);
        // "T" shows the unfollow label, and any other value shows the follow label.
        textView.setText(isAttention.equals("T") ? "取消关注" : "+  关注");
        View view = pop.getContentView().findViewById(R.id.llPopParent);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.popin_anim);
        view.startAnimation(animation2);
        pop.showAtLocation(rlvOtherXList, Gravity.BOTTOM, 0, 0);
    }

    /** 获取动态列表的评论 */
    LogicCallback<CommentListData> commListCallback = new LogicCallback<CommentListData>() {
        @Override
        public void onComplete(CommentListData result) {
            if (result != null && !result.handleException(OtherActivity.this)) {
                if (null != result.getData()) {
                    List<CommentBaseInfo> commList = result.getData().getList();
                    if (commList != null && commList.size() > 0) {
                        // clickPos is one past the data index (see onTextClick), hence the
                        // subtraction.
                        DynamicBaseInfo dyInfo = adapter.getList().get(clickPos - 1);
                        dyInfo.getCommentList().clear();
                        dyInfo.setCommentList(commList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    /**
     * Asks for page 1 with 2 comments of the given post. An empty id sends nothing. The reply goes
     * to commListCallback.
     */
    private void requestCommList(String releaseId) {
        if (!TextUtils.isEmpty(releaseId)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("num", "1");
            params.put("pageSize", "2");
            params.put("releaseId", releaseId);
            String urlPost = App.baseUrl + "/commentRecords.htm";
            LogicTask taskPost = new LogicTask(commListCallback, OtherActivity.this);
            taskPost.execute(new Request(urlPost, params, false));
        }
    }

    private void postAttention(final String isAttention) {
        // The button stays disabled until onAfter re-enables it, which also happens on failure, so
        // a second tap cannot send a parallel request.
        tv_dynamic_follow.setClickable(false);
        Map<String, String> map = OkUtils.getMap();
        // Only the target user id is added to the base map, so the request carries no current
        // follow state.
        map.put("attUserId", otherId);
        OkHttpUtils.postString().url(App.baseUrl + "/recallAttention.htm").mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this).content(gson.toJson(map))
                .build().execute(new BaseHttpResponse<BaseInfo>(this, BaseInfo.class) {
                    @Override
                    public void onResponse(BaseInfo bean) {
                        super.onResponse(bean);
                        if (bean != null) {
                            // Only state "0" counts as failure. Any other state, including null,
                            // flips the local follow state.
                            if (!"0".equals(bean.getState())) {
                                setIsAttetion(isAttention);
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        tv_dynamic_follow.setClickable(true);
                    }
                });
    }

    protected void setIsAttetion(String isAttention) {
        // Flips the state. For example, "T" becomes "F" with the follow label; any other value
        // becomes "T" with the unfollow label.
        adapter.setIsAttention(isAttention.equals("T") ? "F" : "T");
        tv_dynamic_follow.setText(isAttention.equals("T") ? "+  关注" : "取消关注");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, which runs even when the id is missing.
        EventBus.getDefault().unregister(this);
    }

    /** 读取传入的目标用户id，为空时提示并关闭页面 */
    private String checkUserId() {
        String userId = getIntent().getStringExtra(TARGET_USER_ID);
        // A missing or empty extra shows a toast, closes the page and returns null.
        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(this, "获取用户信息失败,请重试", Toast.LENGTH_SHORT).show();
            finish();
            return null;
        }
        return userId;
    }

    /** 请求用户主页信息 */
    private void getPersonalInfo() {
        // The reply fills the header only when its state is not "0" and its data is not null.
        Map<String, String> map = OkUtils.getMap();
        map.put("targetUserId", otherId);
        OkHttpUtils.postString().url(Post_User_Page).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this).content(gson.toJson(map)).build()
                .execute(new BaseHttpResponse<PersonalInfoBean>(this, PersonalInfoBean.class) {
                    @Override
                    public void onResponse(PersonalInfoBean bean) {
                        super.onResponse(bean);
                        if (bean != null) {
                            if (!"0".equals(bean.getState())) {
                                if (null != bean.getData()) {
                                    setPersonalInfo(bean);
                                }
                            }
                        }
                    }
                });
    }

    public void setPersonalInfo(PersonalInfoBean bean) {
        adapter.setPersonalInfo(bean);
        // Same self check as onCreate. On one's own page the follow button is left untouched.
        boolean flag = otherId.trim().equals(ConfigTools.getConfigValue("userId", "").trim());
        setTitleName(bean.getData().getUserName(), flag);
        if (!flag) {
            if (tv_dynamic_follow.getVisibility() != LinearLayout.VISIBLE) {
                tv_dynamic_follow.setVisibility(LinearLayout.VISIBLE);
            }
            // Case-insensitive here, while the other state checks in this class use exact equals.
            if("T".equalsIgnoreCase(bean.getData().getIsAttention())){
                tv_dynamic_follow.setText("取消关注");
            }else{
                tv_dynamic_follow.setText("+  关注");
            }
        }
    }

    public void setTitleName(String userName, final boolean flag) {
        // A non-empty user name always wins. Otherwise the fallback title depends on whether the
        // page is the user's own.
        if(!TextUtils.isEmpty(userName)){
            tv_DynamicName.setText(userName);
        }else{
            if (flag) {
                tv_DynamicName.setText("个人中心");
            } else {
                tv_DynamicName.setText("他人主页");
            }
        }
    }

    public void getListData() {
        // The page number is captured before the request, so onAfter reports the page that was
        // actually requested.
        final int page = rlvOtherXList.currentPage();
        Map<String, String> map = OkUtils.getMap();
        map.put("targetUserId", otherId);
        map.put("num", String.valueOf(rlvOtherXList.currentPage()));
        map.put("pageSize", String.valueOf(20));
        OkHttpUtils.postString().url(Post_User_ReleaseList).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this).content(gson.toJson(map)).build()
                .execute(new BaseHttpResponse<DynamicListData>(this, DynamicListData.class) {
                    // Set only when the state is not "0" and the data is present, so any other
                    // outcome marks the page as failed.
                    boolean loaded = false;

                    @Override
                    public void onResponse(DynamicListData bean) {
                        super.onResponse(bean);
                        if (bean != null) {
                            if (!"0".equals(bean.getState())) {
                                if (null != bean.getData()) {
                                    totalNum = bean.getData().getTotal_number();
                                    loaded = true;
                                    setListData(bean.getData().getList());
                                }
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // A page that did not load is requested again on the next load-more.
                        if (!loaded) {
                            rlvOtherXList.pageFailed(page);
                        }
                        // Stops both the refresh and the load-more indicators, whichever of them
                        // started this request.
                        StopLoadView();
                    }
                });
    }

    public void setListData(List<DynamicBaseInfo> bean) {
        // The counter is read when the response arrives: page 1 replaces the rows and later pages
        // append.
        if (1 == rlvOtherXList.currentPage()) {
            adapter.setList(bean);
        } else {
            adapter.addList(bean);
        }
    }

    private void init() {
        // Starts with no rows. Rows arrive through setListData.
        adapter = new DynamicAdapter(this, null, TARGET_USER_ID);
        adapter.setListHeader(R.layout.title_zj_main);
        DynamicUtil.setSelf(otherId.trim().equals(ConfigTools.getConfigValue("userId", "").trim()));
        rlvOtherXList.setAdapter(adapter);
        rlvOtherXList.setPullRefreshEnable(true);
        rlvOtherXList.setPullLoadEnable(true);
        rlvOtherXList.setXListViewListener(this);
        rlvOtherXList.setOnItemClickListener(this);
        // The tag records the header style: 0 is the transparent style and 1 is the opaque style.
        // onScroll compares against it.
        rlvOtherXList.setTag(0);
        // Image loading pauses during a fling but not during a normal scroll.
        rlvOtherXList.setOnScrollListener(new MyScrollListeners(App.mImageLoader, false, true));
    }

    @Override
    public void onRefresh() {
        // Clearing the list and resetting the page before the fetch makes the response take the
        // page-1 replace branch.
        adapter.setList(null);
        rlvOtherXList.resetPage();
        getListData();
        getPersonalInfo();
    }

    @Override
    public void onLoadMore() {
        // Example: with a total of 45, page 3 gives 60 >= 45 and stops, while page 2 gives 40 < 45
        // and loads page 3.
        if (totalNum != -1 && ((rlvOtherXList.currentPage() * 20) >= totalNum)) {
            DialogUtil.toast(this, "已经是最后一条了");
            StopLoadView();
        } else {
            rlvOtherXList.nextPage();
            getListData();
        }
    }

    private void StopLoadView() {
        rlvOtherXList.stopRefresh();
        rlvOtherXList.stopLoadMore();
    }

    class MyScrollListeners extends PauseOnScrollListener {

        public MyScrollListeners(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
            super(imageLoader, pauseOnScroll, pauseOnFling);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // The tag check makes setTitleStyle run only when the first row moves in or out of
            // view, not on every scroll event.
            if (rlvOtherXList.getFirstVisiblePosition() > 0) {
                if ((int) rlvOtherXList.getTag() != 1) {
                    rlvOtherXList.setTag(1);
                    setTitleStyle(false);
                }
            } else {
                if ((int) rlvOtherXList.getTag() != 0) {
                    rlvOtherXList.setTag(0);
                    setTitleStyle(true);
                }
            }
        }
    }

    @SuppressLint({ "ResourceAsColor", "NewApi" })
    public void setTitleStyle(boolean flag) {
        // true gives a transparent bar with white text. false gives a translucent white bar with
        // accent-colored text. Both branches also set the icons' selected state.
        if (flag) {
            rl_dynamic_bg.setBackgroundColor(Color.TRANSPARENT);
            tv_DynamicName.setTextColor(Color.WHITE);
            tv_dynamic_back.setTextColor(Color.WHITE);
            tv_dynamic_follow.setTextColor(Color.WHITE);
            ivBackHeader.setSelected(false);
            iv_btn_dynamic_edit.setSelected(false);
        } else {
            int color = Color.parseColor("#f86f40");
            rl_dynamic_bg.setBackgroundColor(Color.parseColor("#a0ffffff"));
            tv_DynamicName.setTextColor(color);
            tv_dynamic_back.setTextColor(color);
            tv_dynamic_follow.setTextColor(color);
            ivBackHeader.setSelected(true);
            iv_btn_dynamic_edit.setSelected(true);
        }
    }

    public static final int EXTRA_TYPE_OTHERACTIVITY = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any returned user info replaces the header data, and the
        // current follow state is kept.
        if (requestCode == 500) {
            if (data != null) {
                UserBaseInfo info = (UserBaseInfo) data.getSerializableExtra("userbaseinfo");
                if (info != null) {
                    PersonalInfoBean per = new PersonalInfoBean(info, adapter.getIsAttention());
                    adapter.setPersonalInfo(per);
                }

            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Item clicks and text clicks share one path with the same position.
        onTextClick(pos);
    }

    @Override
    public void onTextClick(int pos) {
        // Positions below 2 are not posts. pos - 2 is the data index, so pos 2 opens item 0.
        if (pos - 2 >= 0) {
            clickPos = pos - 1;
            Intent inDetail = new Intent(this, DynamicDetailActivity.class);
            inDetail.putExtra("releaseId", adapter.getList().get(pos - 2).getReleaseId());
            // Tells the detail screen which screen opened it.
            inDetail.putExtra("page", Constants.OTHER_MAIN_DETAIL);
            startActivity(inDetail);
        }
    }
}
