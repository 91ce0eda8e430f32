/*
 * Shows the posts of one topic in a pull-to-refresh list that pages through a server endpoint
 * twenty items at a time. onCreate runs init, which reads the topic from the intent, binds views,
 * registers with EventBus, wires the adapter and list callbacks and fires the first request;
 * setTitle then picks the header style from intent extras. postTopic sends the current page, and
 * its callback fills or extends the adapter through setList. onRefresh, onLoadMore, the editor
 * result and bus events all route back into postTopic. clickPos is set when an item is opened and
 * is the shared position that later delete and update events apply to.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.TopicDynamicListData;
import com.mobile.ssz.ui.adapter.DynamicAdapter;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.ItemTextViewClick;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class TopicActivity extends BaseActivity implements AdapterView.OnItemClickListener, ItemTextViewClick, XListView.IXListViewListener {
    public static final String EVENT_DY_UPDATE = "event_dy_update";
    public static final String EXTRA_TOPIC = "extra_topic";
    @InjectView(R.id.llyTopicTransBack)
    LinearLayout llyTopicTransBack;
    @InjectView(R.id.xlvTopicActivity)
    XListView xlvTopicActivity;
    @InjectView(R.id.rly_Topic_bg)
    RelativeLayout rly_Topic_bg;
    @InjectView(R.id.rlyTopicTranslucent)
    RelativeLayout rlyTopicTranslucent;
    @InjectView(R.id.ivTopicBackHeader)
    ImageView ivTopicBackHeader;
    @InjectView(R.id.tvTopicHeaderTitle)
    TextView tvTopicHeaderTitle;
    @InjectView(R.id.tv_Topic_back)
    TextView tv_Topic_back;

    private String topic;
    /**
     * Server-reported total item count, which onLoadMore compares with the pages already fetched.
     */
    private int totalNum = 0;
    private boolean fromSer = false;
    private ArrayList<String> topicNameList;
    private DynamicAdapter adapter;
    private Intent topicIntent;
    /**
     * One-shot request to scroll to the top after the next first-page load; setList clears it.
     */
    private boolean MoveToFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        init();
        topicIntent = getIntent();
        setTitle(topicIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setTitle(intent);
        onRefresh();
    }

    @OnClick(R.id.flyTopicPublish)
    public void onClickAdd(View v) {
        // When the config flag marks the user as forbidden, a dialog is shown instead of opening
        // the editor. Request code 500 is the one onActivityResult checks.
        boolean isForbidden = ConfigTools.getConfigValue("key.of.is.forbidden", false, true);
        if (isForbidden) {
            DialogUtil.getGagDialog(this);
        } else {
            startActivityForResult(new Intent(this, ZKEditAcivity.class).putExtra("topic", topic), 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the editor's request 500 is handled; a result with flag true refreshes the list and
        // scrolls back to the top.
        switch (requestCode) {
            case 500:
                if (data != null) {
                    boolean flag = data.getBooleanExtra("flag", false);
                    if (flag) {
                        //刷新界面，重新请求网络数据
                        MoveToFirst = true;
                        onRefresh();
                    }
                }
                break;
        }
    }

    /**
     * Returns the topic extra. On a null or empty value it shows a toast, finishes the activity
     * and returns null, so callers must handle null; postTopic skips the request in that case.
     */
    private String getTopic(Intent intent) {
        String topic = intent.getStringExtra(EXTRA_TOPIC);
        if (TextUtils.isEmpty(topic)) {
            Toast.makeText(this, "获取话题失败,请重试...", Toast.LENGTH_SHORT).show();
            finish();
            return null;
        } else {
            return topic;
        }
    }

    private boolean getTopicIsFromSer(Intent intent) {
        fromSer = intent.getBooleanExtra("fromSer", false);
        return fromSer;
    }

    @OnClick({R.id.llyTopicBack, R.id.llyTopicTransBack})
    public void onClickBack(View v) {
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        xlvTopicActivity.resetPage();
        adapter.setList(null);
        postTopic();
    }


    @Override
    public void onLoadMore() {
        // Pages hold 20 items. With totalNum 45, page 2 covers 40, so page 3 is fetched; on page
        // 3, 60 >= 45, so loading ends with a toast.
        if ((xlvTopicActivity.currentPage() * 20) >= totalNum) {
            DialogUtil.toast(this, "已经是最后一条了");
            StopLoadView();
        } else {
            xlvTopicActivity.nextPage();
            postTopic();
        }
    }

    private void StopLoadView() {
        xlvTopicActivity.stopRefresh();
        xlvTopicActivity.stopLoadMore();
    }

    private int clickPos;

    /**
     * Removes the item last opened from the list, using clickPos as saved in onTextClick.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "dynamic_detail_delete")
    private void deleteItem(boolean b) {
        //删除
        adapter.delPosition(clickPos);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_add_dynamic")
    private void addDynamic(int flag) {
        LogUtils.i("--------------动态增加");
        MoveToFirst = true;
        onRefresh();
    }

    /**
     * Replaces the data of the item at clickPos with the map; a null map is ignored.
     */
    @Subscriber(tag = EVENT_DY_UPDATE)
    private void updatePlazaItem(Map<String, Object> map) {
        if (map != null)
            adapter.resetOneData(map, clickPos);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        onTextClick(pos);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTextClick(int pos) {
        // Positions below 2 are header rows and open nothing. For pos 2 the adapter item at index
        // 0 is opened and clickPos becomes 1, the offset that later delete and update events pass
        // to the adapter.
        if ((pos - 2) >= 0) {
            clickPos = pos - 1;
            Intent inDetail = new Intent(this, DynamicDetailActivity.class);
            inDetail.putExtra("releaseId", adapter.getList().get(pos - 2).getReleaseId());
            inDetail.putExtra("page", 8);
            startActivity(inDetail);
        }
    }

    private void init() {
        // The topic is read before view binding and the first request. If it is missing, getTopic
        // has already finished the activity and postTopic returns early.
        topic = getTopic(getIntent());
        ButterKnife.inject(this);
        //注册EventBus事件
        EventBus.getDefault().register(this);
        xlvTopicActivity.resetPage();
        adapter = new DynamicAdapter(this, null, "extra_topic");
        adapter.setListHeader(R.layout.item_topice_header);
        adapter.setItemVeiwCallBack(this);
        xlvTopicActivity.setAdapter(adapter);
        xlvTopicActivity.setPullLoadEnable(true);
        xlvTopicActivity.setPullRefreshEnable(true);
        xlvTopicActivity.setXListViewListener(this);
        xlvTopicActivity.setOnItemClickListener(this);
        // The tag caches the header style, 0 while the list is at its top and 1 once scrolled, so
        // the scroll listener restyles only on a change.
        xlvTopicActivity.setTag(0);
        // Image loading pauses during flings but not during slow scrolls.
        xlvTopicActivity.setOnScrollListener(new MyScrollListeners(App.mImageLoader, false, true));
        postTopic();
    }

    /**
     * Extends the image-pausing listener to switch the header style whenever the first visible row
     * crosses the top.
     */
    class MyScrollListeners extends PauseOnScrollListener {
        public MyScrollListeners(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
            super(imageLoader, pauseOnScroll, pauseOnFling);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (xlvTopicActivity.getFirstVisiblePosition() <= 0) {//滚动到最顶部
                if ((int) xlvTopicActivity.getTag() != 0) {
                    xlvTopicActivity.setTag(0);
                    setTitleStyle(true);
                }
            } else {
                if ((int) xlvTopicActivity.getTag() != 1) {
                    xlvTopicActivity.setTag(1);
                    setTitleStyle(false);
                }
            }
        }
    }

    /**
     * 请求网络数据
     */
    private void postTopic() {
        if (TextUtils.isEmpty(topic)) return;
        Map<String, String> map = OkUtils.getMap();
        // The page is captured so the callback reports the page this request asked for, even if
        // paging changes before it returns.
        final int page = xlvTopicActivity.currentPage();
        map.put("num", String.valueOf(xlvTopicActivity.currentPage()));
        map.put("pageSize", String.valueOf(20));
        // The server gets the topic without its first and last characters, so a 5-character topic
        // sends its middle 3.
        map.put("topicName", topic.substring(1, topic.length() - 1));
        OkHttpUtils.postString().url(Post_Release_By_Topic).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this).content(gson.toJson(map)).build().execute(new BaseHttpResponse<TopicDynamicListData>(this, TopicDynamicListData.class) {
            // Set only when a response carries a non-null data block and a state other than "0";
            // onAfter uses it to detect failure.
            boolean loaded = false;

            @Override
            public void onResponse(TopicDynamicListData bean) {
                super.onResponse(bean);
                if (bean != null)
                    if (!"0".equals(bean.getState())) {
                        if (bean.getData() == null) return;
                        loaded = true;
                        totalNum = bean.getData().getTotal_number();
                        setList(bean.getData());
                        adapter.setTopicInfo(bean.getData());
                    }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after both success and failure, so pull-to-refresh and load-more never stay
                // spinning. A page that did not load is requested again on the next load-more.
                if (!loaded) {
                    xlvTopicActivity.pageFailed(page);
                }
                StopLoadView();
            }
        });
    }

    private void setTitle(Intent intent) {
        topic = getTopic(intent);
        if (topic == null) return;
        adapter.setTopicTitle(topic);
        fromSer = intent.getBooleanExtra("fromSer", false);
        topicNameList = intent.getStringArrayListExtra("topiclist");
        tvTopicHeaderTitle.setText(topic);
        if (topicNameList == null) topicNameList = new ArrayList<>();
        // A topic that neither comes flagged fromSer nor matches an entry of the topiclist extra
        // gets the translucent header and is marked to the adapter as a common topic. Otherwise
        // the solid header is shown.
        if (!(fromSer || (AttrUtils.matchTopic(topicNameList, topic.substring(1, topic.length() - 1))))) {
            //是否显示透明
            rly_Topic_bg.setVisibility(View.GONE);
            rlyTopicTranslucent.setVisibility(View.VISIBLE);
            adapter.setCommTopic(true);
        } else {
            rlyTopicTranslucent.setVisibility(View.GONE);
            rly_Topic_bg.setVisibility(View.VISIBLE);
            adapter.setCommTopic(false);
        }
    }

    /**
     * 设置列表数据
     */
    protected void setList(TopicDynamicListData.TopicDynamicList topicDynamicList) {
        // Page one replaces the adapter content and honours a pending scroll-to-top; any later
        // page is appended.
        if (xlvTopicActivity.currentPage() == 1) {
            adapter.setList(topicDynamicList.getList());
            if (MoveToFirst) {
                MoveToFirst = false;
                xlvTopicActivity.setSelection(0);
            }
        } else {
            adapter.addList(topicDynamicList.getList());
        }
    }

    @SuppressLint({"ResourceAsColor", "NewApi"})
    public void setTitleStyle(boolean isBlack) {
        if (isBlack) {
            rly_Topic_bg.setBackgroundColor(Color.TRANSPARENT);
            tv_Topic_back.setTextColor(Color.WHITE);
            ivTopicBackHeader.setSelected(false);
        } else {
            int color = Color.parseColor("#f86f40");
            rly_Topic_bg.setBackgroundColor(Color.parseColor("#a0ffffff"));
            tv_Topic_back.setTextColor(color);
            ivTopicBackHeader.setSelected(true);
        }
    }
}
