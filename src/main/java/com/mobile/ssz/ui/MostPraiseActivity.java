/*
 * Shows a paged list of top-praised posts, loaded 20 at a time from the server into a
 * DynamicAdapter inside a pull-to-refresh XListView. requestData asks for the list's current page,
 * onResponse hands the rows to setListData, which replaces the adapter's rows on page one and
 * appends them otherwise, and onAfter stops both loading indicators. A tap records clickPos and
 * opens the post's detail screen; events posted back over EventBus then update or remove the row
 * at clickPos. A scroll listener switches the title bar between a transparent style at the top and
 * a tinted one once the list has scrolled.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.model.MostPraiseListData;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 最棒帖子列表页
 *
 */
public class MostPraiseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        ItemTextViewClick, XListView.IXListViewListener{

    public static final String EVENT_MOST_PRAISE = "event_most_praise";

    @InjectView(R.id.rlyMostPraiseXList)
    XListView rlyMostPraiseXList;//XListView
    @InjectView(R.id.rly_MostPraise_bg)
    RelativeLayout rly_MostPraise_bg;//装载大背景
    @InjectView(R.id.flyMostPraisePublish)
    ImageView flyMostPraisePublish; //发布贴子
    @InjectView(R.id.tv_MostPraiseName)
    TextView tv_MostPraiseName;
    @InjectView(R.id.ivBackHeader)
    ImageView ivBackHeader;//退出图标
    @InjectView(R.id.tv_MostPraise_back)
    TextView tv_MostPraise_back;//退出按钮


    Dialog dialog;
    /**
     * Set from the last tapped list position minus one, and read later by the EventBus handlers to
     * find the row to update or delete.
     */
    private int clickPos;//点击位置
    DynamicAdapter adapter;
    /**
     * Replaced by each successful response's rows, so it holds the latest page received, not every
     * loaded row.
     */
    List<DynamicBaseInfo> listData = new ArrayList<DynamicBaseInfo>();//列表数据
    int currPage = 1;//当前页
    /**
     * Stays -1 until a response with data arrives; while it is -1, onLoadMore always asks for the
     * next page.
     */
    int totalNum = -1 ;
    DynamicUtil dynamicUtil ;  //动态的处理单元

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_praise);
        // Must follow setContentView, since the injector looks the views up in the content just
        // set.
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy; the @Subscriber methods below receive
        // their tagged events in between.
        EventBus.getDefault().register(this);
        initView();
        requestData();  //请求数据
    }


    @Override
    @OnClick({R.id.llyMostPraiseBack,
              R.id.flyMostPraisePublish,})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.flyMostPraisePublish://发布
                publishDynamic();
                break;
            case R.id.llyMostPraiseBack: //退出
                 finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理点赞和评论后数据刷新
     */
    @Subscriber(tag = EVENT_MOST_PRAISE)
    private void updateOtherItem(Map<String, Object> map) {
        if (map != null) {
            // clickPos is the index from the last tap, so the new praise or comment data lands on
            // the row that was opened.
            adapter.resetOneData(map, clickPos);
        }
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "event_add_dynamic")
    private void addDynamic(int flag) {
        // The flag is not used; any added post triggers a full reload starting from page one.
        onRefresh() ;
    }
    /**
     * 处理动态被删除后数据刷新
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "dynamic_detail_delete")
    public void deldyna(boolean flag) {
        LogUtils.i("--------------动态被删除");
        // Removes the row at clickPos, the one the last tap opened.
        adapter.delPosition(clickPos);
    }

    /**
     * 发布贴子
     */
    private void publishDynamic()
    {
        // The config flag defaults to false when unset; when it is true the user gets the gag
        // dialog instead of the editor.
        if (ConfigTools.getConfigValue("key.of.is.forbidden", false, true)) {//是否被禁言
            DialogUtil.getGagDialog(this);
        } else {
            Intent intent = new Intent(this, ZKEditAcivity.class);
            startActivity(intent);
        }
    }

    /**
     * 分页请求最棒帖子列表 /praiseRankList.htm
     */
    public void requestData() {
        Map<String, String> map = OkUtils.getMap();
        // Captured before sending so onAfter can report the page this request asked for, even if
        // the list's page counter moves while it is in flight.
        final int page = rlyMostPraiseXList.currentPage();
        map.put("num", String.valueOf(rlyMostPraiseXList.currentPage()));
        // 20 rows per page; onLoadMore uses the same 20 to decide when the total has been reached.
        map.put("pageSize",String.valueOf(20));
        LogUtils.i("=== 请求地址:" + App.baseUrl + "/praiseRankList.htm");
        LogUtils.i("=== 请求数据:" + gson.toJson(map));
        // The parameters are sent as one JSON string body rather than as form fields.
        OkHttpUtils.postString().url(App.baseUrl + "/praiseRankList.htm")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(this)
                .content(gson.toJson(map))
                .build()
                .execute(new BaseHttpResponse<MostPraiseListData>(this, MostPraiseListData.class) {
                    boolean loaded = false;

                    @Override
                    public void onResponse(MostPraiseListData bean) {
                        super.onResponse(bean);
                        // A null bean or a state of "0" counts as failure and leaves loaded false,
                        // so onAfter marks the page as failed.
                        if (bean != null && !"0".equals(bean.getState())) {
                            if (bean.getData()!=null) {
                                loaded = true;
                                totalNum = bean.getData().getTotal_number() ;
                                listData = bean.getData().getList();
                                // The adapter receives the whole data object first, then the rows
                                // themselves through setListData.
                                adapter.setMostPraiseListData(bean.getData());
                                setListData(bean.getData().getList()) ;
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Runs once the request is over, so the refresh and load-more indicators
                        // stop on success and on error alike. A page that did not load is
                        // requested again on the next load-more.
                        if (!loaded) {
                            rlyMostPraiseXList.pageFailed(page);
                        }
                        StopLoadView();
                    }
                });
    }


    /**
     * 加载数据
     */
    public void setListData(List<DynamicBaseInfo> bean) {
        // Decided by the list's page counter when the response arrives: page 1 replaces the rows,
        // as after onRefresh, and any later page appends them.
        if (1 == rlyMostPraiseXList.currentPage()) {
            adapter.setList(bean) ;
        } else {
            adapter.addList(bean);
        }
    }

    private void initView() {
        // Built with a null list and the EVENT_MOST_PRAISE tag; rows arrive later through setList
        // and addList.
        adapter = new DynamicAdapter(this, null, EVENT_MOST_PRAISE);
        adapter.setListHeader(R.layout.item_most_praise_header);
        adapter.setItemVeiwCallBack(this);
        rlyMostPraiseXList.setAdapter(adapter);
        rlyMostPraiseXList.setPullRefreshEnable(true);
        rlyMostPraiseXList.setPullLoadEnable(true);
        rlyMostPraiseXList.setXListViewListener(this);
        rlyMostPraiseXList.setOnItemClickListener(this);
        // tag记录标题栏当前样式：0 顶部透明，1 滚动后不透明
        rlyMostPraiseXList.setTag(0);
        // Installed after the tag is set, since onScroll unboxes the tag to an int. Image loading
        // pauses during flings only, not during slow scrolls.
        rlyMostPraiseXList.setOnScrollListener(new MyScrollListeners(App.mImageLoader,false, true));

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Clears the rows and resets the page counter before requesting, so the response takes
        // setListData's page-one branch.
        adapter.setList(null);
        rlyMostPraiseXList.resetPage();
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Example: with totalNum 45 on page 2, 2 × 20 = 40 is below 45, so page 3 is requested; on
        // page 3, 60 is at least 45, so a toast shows and the footer stops without a request.
        if (totalNum!= -1 && rlyMostPraiseXList.currentPage() * 20 >= totalNum) {
            DialogUtil.toast(this, "已经是最后一条了");
            StopLoadView();
        } else {
            rlyMostPraiseXList.nextPage();
            requestData();
        }
     }

    /**
     * Stops both indicators, whichever one was active.
     */
    private void StopLoadView() {
        rlyMostPraiseXList.stopRefresh();
        rlyMostPraiseXList.stopLoadMore();
    }

    /**
     * 滑动事件监听
     */
    class MyScrollListeners extends PauseOnScrollListener {
        public MyScrollListeners(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
            super(imageLoader, pauseOnScroll, pauseOnFling);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // A first visible position of 0 or less means the list is at its top row.
            if (rlyMostPraiseXList.getFirstVisiblePosition() <= 0) {
                // The tag holds the current style, so setTitleStyle runs only when the style
                // changes, not on every scroll callback.
                if (0 != (int) rlyMostPraiseXList.getTag()) {
                    rlyMostPraiseXList.setTag(0);
                    setTitleStyle(true);
                }
            } else {
                if (1 != (int) rlyMostPraiseXList.getTag()) {
                    rlyMostPraiseXList.setTag(1);
                    setTitleStyle(false);
                }
            }
        }
    }


    @SuppressLint({ "ResourceAsColor", "NewApi" })
    public void setTitleStyle(boolean isPic){
        // true gives the style shown over the header picture, with a transparent bar and white
        // text; false gives a tinted bar and coloured text, and selects the back icon.
        if(isPic){
            rly_MostPraise_bg.setBackgroundColor(Color.TRANSPARENT);
            tv_MostPraise_back.setTextColor(Color.WHITE);
            ivBackHeader.setSelected(false);
            tv_MostPraiseName.setTextColor(Color.WHITE);
        }else{
            int color=Color.parseColor("#f86f40");
            rly_MostPraise_bg.setBackgroundColor(Color.parseColor("#a0ffffff"));
            tv_MostPraise_back.setTextColor(color);
            ivBackHeader.setSelected(true);
            tv_MostPraiseName.setTextColor(color);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Row taps take the same path as taps on a row's text.
        onTextClick(pos);
    }


    @Override
    public void onTextClick(int pos) {
        // The first two positions are treated as rows before the data. Example: pos 2 gives
        // clickPos 1 and data index 0. For pos 0 or 1, clickPos is still updated but no detail
        // screen opens.
        clickPos = pos-1;
        if (pos-2 >= 0) {
            Intent inDetail = new Intent(MostPraiseActivity.this, DynamicDetailActivity.class);
            inDetail.putExtra("releaseId", adapter.getList().get(pos-2).getReleaseId());
            inDetail.putExtra("page", 9);
            startActivity(inDetail);
        }
    }
}
