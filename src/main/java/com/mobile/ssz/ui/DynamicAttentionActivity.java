package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.DynamicAttentionBean;
import com.mobile.ssz.ui.adapter.DynamicAttentionListAdapter;
import com.mobile.ssz.ui.adapter.DynamicAttentionPagerAdapter;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.XListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Response;

/**
 * Registered on the pager in initViews; onPageSelected is the only callback here that does any
 * work.
 */
public class DynamicAttentionActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {

    @InjectView(R.id.tvMsgCenterActive)
    public TextView tvMsgCenterActive;
    @InjectView(R.id.llyMsgCenterBackText)
    public TextView llyMsgCenterBackText;
    @InjectView(R.id.viewpagerMsgCenter)
    public ViewPager viewpagerMsgCenter;
    @InjectView(R.id.tvMsgCenterSys)
    public TextView tvMsgCenterSys;
    @InjectView(R.id.llyMsgCenterParent)
    LinearLayout llyMsgCenterParent;
    @InjectView(R.id.tvMsgCenterRight)
    public TextView tvMsgCenterRight;

    /**
     * Built over list, so its page order is the order in which initListView adds the two views.
     */
    private DynamicAttentionPagerAdapter adapter;
    /**
     * Page views in tab order: index 0 is the I-follow page and index 1 the follow-me page.
     */
    private ArrayList<View> list;

    private DynamicAttentionListAdapter byAttentionadapter;//关注我的人
    private DynamicAttentionListAdapter isAttentionadapter;//我关注的人
    private XListView lvDynamicbyAttention;
    private XListView lvDynamicisAttention;
    /**
     * Server total for the follow-me list; while it is still 0 before the first response,
     * load-more stops at once because 1 × 20 ≥ 0.
     */
    private int byAttenNum=0;
    /**
     * Server total for the I-follow list, checked the same way by its onLoadMore.
     */
    private int isAttenNum=0;
    /**
     * Shown by setisAttention or setbyAttention when a response's list is empty, and hidden again
     * on pull-to-refresh.
     */
    private View emptyIs,emptyBy;//没有数据时立即列表中心提示
    /**
     * Looked up again by the same id as viewpagerMsgCenter; all paging and tab switching go
     * through this reference.
     */
    private ViewPager mpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_center_main_layout);
        // Must come before initViews, which dereferences the injected text views straight away.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        llyMsgCenterBackText.setText("返回");
        tvMsgCenterActive.setText("我关注的");
        tvMsgCenterSys.setText("关注我的");

        // Must run before the pager adapter is built, since it fills list and sets the XListView
        // fields that both post methods read.
        initListView();
        // init viewPager
        adapter = new DynamicAttentionPagerAdapter(this, list);
        mpager = (ViewPager) this.findViewById(R.id.viewpagerMsgCenter);
        mpager.setAdapter(adapter);
        mpager.setOnPageChangeListener(this);

        // Both lists are requested up front, so the tab that is not shown already has data when
        // the user switches to it.
        postbyAttention();
        postisAttention();
        // Runs after setOnPageChangeListener so that a jump to page 1 reaches onPageSelected and
        // highlights the matching tab.
        setSelectTab();
        // Opens FriendAddActivity; the right-hand title text has no other action.
        tvMsgCenterRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DynamicAttentionActivity.this, FriendAddActivity.class);
                startActivity(intent);
            }
        });



    }

    /**
     * Picks the opening tab from the hasNewAttenMe boolean extra, which counts as false when it is
     * absent.
     */
    private void setSelectTab() {
        if (mpager!=null){
            if (getIntent() != null){
                boolean hasNewAttenMe=getIntent().getBooleanExtra("hasNewAttenMe",false);
                if (hasNewAttenMe){
                    //需要打开关注我的列表
                    mpager.setCurrentItem(1);
                    return;
                }
            }
            // Page 0 is already current, so this is not a page change and onPageSelected does not
            // run; that is why the tab is highlighted by hand on the next line.
            mpager.setCurrentItem(0);
            tvMsgCenterActive.setSelected(true);
        }
    }

    private void initListView() {
        list = new ArrayList<View>();
        // Each page is inflated with no parent, and the pager receives it later through the
        // adapter.
        View parentViewis = LayoutInflater.from(this).inflate(R.layout.dynamic_isattention_list_layout, null);
        initListViewis(parentViewis);
        list.add(parentViewis);

        View parentViewby = LayoutInflater.from(this).inflate(R.layout.dynamic_byattention_list_layout, null);
        initListViewby(parentViewby);
        list.add(parentViewby);
    }

    private void initListViewis(View parentViewis) {
        emptyIs=parentViewis.findViewById(R.id.rlDynamicIs);
        lvDynamicisAttention = (XListView) parentViewis.findViewById(R.id.lvDynamicisAttention);
        lvDynamicisAttention.setPullLoadEnable(true);
        lvDynamicisAttention.setPullRefreshEnable(true);
        // Starts with a null list, and data arrives only through setisAttention; setisBy(false)
        // sets this adapter apart from the follow-me one, which passes true.
        isAttentionadapter=new DynamicAttentionListAdapter(this,null);
        isAttentionadapter.setBeforeTag("我已关注");
        isAttentionadapter.setEndTag("人");
        isAttentionadapter.setisBy(false);
        lvDynamicisAttention.setAdapter(isAttentionadapter);
        lvDynamicisAttention.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 before posting makes setisAttention replace the list instead
                // of appending to it.
                lvDynamicisAttention.resetPage();
                postisAttention();
                // setisAttention shows the placeholder again if the reloaded first page is empty.
                emptyIs.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMore() {

                // At 20 rows per page, the list is complete once page × 20 ≥ total: with total 45,
                // page 2 gives 40 < 45 so page 3 is requested, and on page 3, 60 ≥ 45 shows the
                // toast.
                if (lvDynamicisAttention.currentPage() * 20 >= isAttenNum) {
                    DialogUtil.toast(DynamicAttentionActivity.this, "已经是最后一条了");
                    // No request runs in this branch, so the indicators are stopped here instead
                    // of in onAfter.
                    lvDynamicisAttention.stopLoadMore();
                    lvDynamicisAttention.stopRefresh();
                } else {
                    // Advance before posting, since postisAttention reads currentPage() for the
                    // num parameter.
                    lvDynamicisAttention.nextPage();
                    postisAttention();
                }
            }
        });
    }
    /**
     * Same setup as initListViewis for the follow-me page, with its own placeholder, adapter and
     * setisBy(true).
     */
    private void initListViewby(View parentViewby) {
        emptyBy=parentViewby.findViewById(R.id.rlDynamicby);
        lvDynamicbyAttention = (XListView) parentViewby.findViewById(R.id.lvDynamicbyAttention);
        lvDynamicbyAttention.setPullLoadEnable(true);
        lvDynamicbyAttention.setPullRefreshEnable(true);
        byAttentionadapter=new DynamicAttentionListAdapter(this,null);
        byAttentionadapter.setBeforeTag("");
        byAttentionadapter.setEndTag("人关注我");
        byAttentionadapter.setisBy(true);
        lvDynamicbyAttention.setAdapter(byAttentionadapter);
        lvDynamicbyAttention.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                lvDynamicbyAttention.resetPage();
                postbyAttention();
                emptyBy.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMore() {

                // Same page arithmetic as the I-follow list, checked against byAttenNum.
                if (lvDynamicbyAttention.currentPage() * 20 >= byAttenNum) {
                    DialogUtil.toast(DynamicAttentionActivity.this, "已经是最后一条了");
                    lvDynamicbyAttention.stopLoadMore();
                    lvDynamicbyAttention.stopRefresh();
                } else {
                    lvDynamicbyAttention.nextPage();
                    postbyAttention();
                }
            }
        });
    }
    //关注我的人 数据请求
    private void postbyAttention(){
        Map<String, String> map = OkUtils.getMap();
        // Captured when the request is sent, so onAfter reports the page this request asked for
        // even if the list has moved on since.
        final int page = lvDynamicbyAttention.currentPage();
        // num is the page number, with 1 as the first page, and pageSize must stay 20 to match the
        // page × 20 checks in onLoadMore.
        map.put("num", "" + lvDynamicbyAttention.currentPage());
        map.put("pageSize", String.valueOf(20));
        LogUtils.i("===关注我的人 请求地址:" + Post_By_Attention);
        LogUtils.i("===关注我的人 请求数据:" + gson.toJson(map));
        OkHttpUtils
                .postString()
                .url(Post_By_Attention)
                .mediaType(
                        MediaType
                                .parse("application/json; charset=utf-8"))
                .content(gson.toJson(map))
                .tag(this)
                .build()
                .execute(new BaseHttpResponse<DynamicAttentionBean>(this,DynamicAttentionBean.class) {
                    // One flag per request, since each request gets a new callback object; it is
                    // set only when a usable response reaches setbyAttention.
                    boolean loaded = false;

                    @Override
                    public void onResponse(DynamicAttentionBean response) {
                        // After the superclass runs, a null response, a state of "0" or missing
                        // data is dropped without touching the list, so loaded stays false.
                        super.onResponse(response);
                        if(response==null){
                            return;
                        }
                        if ("0".equals(response.getState())) {//数据请求异常
                            return;
                        }
                        if (response.getData()==null){
                            return;
                        }
                        loaded = true;
                        setbyAttention(response);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // A page that did not load is requested again on the next load-more.
                        if (!loaded) {
                            lvDynamicbyAttention.pageFailed(page);
                        }
                        // onAfter runs whether the request succeeded or failed, so the indicators
                        // are always stopped here.
                        lvDynamicbyAttention.stopLoadMore();
                        lvDynamicbyAttention.stopRefresh();
                    }

                });
    }

    /**
     * From a response already checked in onResponse, sets the placeholder's visibility, stores the
     * total, and then either replaces or appends the rows.
     */
    protected void setbyAttention(DynamicAttentionBean response) {
        if(response.getData().getList()==null||response.getData().getList().size()==0){
            emptyBy.setVisibility(View.VISIBLE);
        }else{
            emptyBy.setVisibility(View.GONE);
        }
        // Updated on every page, so later load-more checks use the server's latest count.
        byAttenNum = response.getData().getTotal_number();
        // Page 1 (first load or refresh) replaces the rows and also hands the total to the
        // adapter; later pages only append.
        if (lvDynamicbyAttention.currentPage() == 1) {
            byAttentionadapter.setList(response.getData().getList());
            byAttentionadapter.setTotleNum(byAttenNum);
        } else {
            byAttentionadapter.addList(response.getData().getList());
        }
    }
    //我关注的人 数据请求
    private void postisAttention(){
        Map<String, String> map = OkUtils.getMap();
        // Captured for the same reason as in postbyAttention.
        final int page = lvDynamicisAttention.currentPage();
        map.put("num", "" + lvDynamicisAttention.currentPage());
        map.put("pageSize", String.valueOf(20));
        LogUtils.i("===我关注的人 请求地址:" + Post_Is_Attention);
        LogUtils.i("===我关注的人 请求数据:" + gson.toJson(map));
        OkHttpUtils
                .postString()
                .url(Post_Is_Attention)
                .mediaType(
                        MediaType
                                .parse("application/json; charset=utf-8"))
                .tag(this)
                .content(gson.toJson(map)).build()
                .execute(new BaseHttpResponse<DynamicAttentionBean>(this,DynamicAttentionBean.class) {
                    boolean loaded = false;

                    @Override
                    public void onResponse(DynamicAttentionBean response) {
                        super.onResponse(response);
                        if(response==null){
                            return;
                        }
                        if ("0".equals(response.getState())) {//数据请求异常
                            return;
                        }
                        if (response.getData()==null){
                            return;
                        }
                        loaded = true;
                        setisAttention(response);
                    }

                    @Override
                    public DynamicAttentionBean parseNetworkResponse(Response response) throws Exception {
                        return gson.fromJson(response.body().string(), DynamicAttentionBean.class);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // A page that did not load is requested again on the next load-more.
                        if (!loaded) {
                            lvDynamicisAttention.pageFailed(page);
                        }
                        lvDynamicisAttention.stopLoadMore();
                        lvDynamicisAttention.stopRefresh();
                    }

                });
    }

    /**
     * Same steps as setbyAttention, applied to the I-follow placeholder, total and adapter.
     */
    protected void setisAttention(DynamicAttentionBean response) {
        if(response.getData().getList()==null||response.getData().getList().size()==0){
            emptyIs.setVisibility(View.VISIBLE);
        }else{
            emptyIs.setVisibility(View.GONE);
        }
        isAttenNum = response.getData().getTotal_number();
        if (lvDynamicisAttention.currentPage() == 1) {
            isAttentionadapter.setList(response.getData().getList());
            isAttentionadapter.setTotleNum(isAttenNum);
        } else {
            isAttentionadapter.addList(response.getData().getList());
        }
    }

    /**
     * Bound by the injector to llyMsgCenterBack and works the same as the system back key.
     */
    @OnClick(R.id.llyMsgCenterBack)
    public void clickBack(View view) {
        onBackPressed();
    }

    @Override
    public void onPageSelected(int position) {
        // Both tabs are cleared first so that only the tab for the new position ends up
        // highlighted.
        tvMsgCenterActive.setSelected(false);
        tvMsgCenterSys.setSelected(false);
        switch (position) {
            case 0:
                tvMsgCenterActive.setSelected(true);
                break;
            case 1:
                tvMsgCenterSys.setSelected(true);
                break;
        }
    }

    @OnClick({R.id.tvMsgCenterActive, R.id.tvMsgCenterSys})
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.tvMsgCenterActive:// 我关注的人
                mpager.setCurrentItem(0);
                break;
            case R.id.tvMsgCenterSys:// 关注我的人
                mpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Required by OnPageChangeListener; scroll progress and scroll state are not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
