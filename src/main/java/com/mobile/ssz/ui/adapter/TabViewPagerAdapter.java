/*
 * Supplies three list pages to a ViewPager: a plaza feed, a praise ranking and a followed feed.
 * Each page is backed by a static list, an item adapter and paged server requests of five items.
 * instantiateItem adds a page view, wires its XListView through initTab1/2/3 and requests page 1
 * only while the matching isFirst flag is still set. The LogicCallback fields append results,
 * store the server total and clear that flag, while refresh reloads page 1 and load-more advances
 * the page until page * 5 reaches the total. clickPos records the last opened item, so EventBus
 * posts can patch or remove that entry in place.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.Constants;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.model.DynamicListData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.DynamicDetailActivity;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.ItemTextViewClick;
import com.mobile.ssz.view.XListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TabViewPagerAdapter extends PagerAdapter {

    Context context;
    Activity activity;
    /**
     * Page views indexed by ViewPager position; getCount returns its size. Positions 0, 1 and 2
     * map to the plaza, ranking and followed pages, and any higher position is wired as another
     * plaza page.
     */
    public List<View> mListViews;
    TextView tvTabMainMsgCount;

    XListView rlvPlazaXList;// 动态-广场
    XListView rlvDzbXList;// 动态-点赞榜
    XListView rlvAttXList;// 动态-关注
    LinearLayout llyAttenNoData;// 关注列表无数据显示

    public static final String PLAZA_EVENT = "plaza_event_bus";
    public static final String PLAZA_ADD_LIST = "plaza_add_list_event";
    public static final String PLAZA_DELETE_LIST = "plaza_delete_list_event";
    public static final String DZB_EVENT = "dzb_event_bus";
    public static final String ATTEN_EVENT = "atten_event_bus";

    /**
     * One-based page numbers last requested for each list. Each request asks for five items, so
     * page 3 covers items 11 to 15.
     */
    int numPlaza = 1;
    int numDzb = 1;
    int numAtten = 1;

    int totalPlaza = 0;// 广场数据总数
    int totalDzb = 0;// 点赞榜数据总数
    int totalAtten = 0;// 我的关注数据总数

    boolean isPlaRefresh = false;// 是否广场刷新
    boolean isFirstPlaza = true;// 是否第一次进入广场列表
    boolean isFirstDzb = true;// 是否第一次进入点赞榜列表
    boolean isFirstAtten = true;// 是否第一次进入关注列表

    /**
     * Data index of the item last opened from any of the three lists. The update and delete
     * subscribers apply this index to their own list, so it points at the right item only in the
     * list clicked last.
     */
    int clickPos = 0;
    String tag = "";
    /**
     * Identify the lists for the adapters, the dialog owner and ItemClickListener;
     * MyListViewListener and onLoad compare against the literal values 1, 2 and 3 instead.
     */
    private static final int FLAG_PLAZA = 1;
    private static final int FLAG_DZB = 2;
    private static final int FLAG_ATTEN = 3;
    DynamicItemAdapter plazaAdapter;
    PraiseItemAdapter dzbAdapter;
    DynamicItemAdapter attenAdapter;

    /**
     * Static, so loaded items outlive any adapter instance. initTab builds new item adapters over
     * these same lists, and the callbacks append to them.
     */
    public static List<DynamicBaseInfo> plazaList = new ArrayList<DynamicBaseInfo>();
    public static List<DynamicBaseInfo> dzbList = new ArrayList<DynamicBaseInfo>();
    public static List<DynamicBaseInfo> attenList = new ArrayList<DynamicBaseInfo>();
    /**
     * Single running dialog shared by all three requests. The flag field names the task that
     * opened it, and only a completion from that task dismisses it.
     */
    private Dialog dialog;
    private int flag;


    /**
     * context and activity hold the same Activity. The isFirst flags start true, so the first
     * wiring of each page requests page 1.
     */
    public TabViewPagerAdapter(Activity context, List<View> list,
                               TextView tvTabMainMsgCount) {
        super();
        this.context = context;
        this.activity = context;
        this.mListViews = list;
        this.tvTabMainMsgCount = tvTabMainMsgCount;
        this.flag = FLAG_PLAZA;
        this.isFirstPlaza = true;
        this.isFirstDzb = true;
        this.isFirstAtten = true;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mListViews.get(position));
    }


    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager treat every page as removed whenever
        // notifyDataSetChanged is called on this adapter. The pages are then instantiated again,
        // which re-runs initTab.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(mListViews.get(position), 0);

        // initTab receives the ViewPager itself, not the page, so its findViewById search covers
        // every page currently attached.
        if (position == 0) {
            initTab1(view);
        } else if (position == 1) {
            initTab2(view);
        } else if (position == 2) {
            initTab3(view);
        } else {
            initTab1(view);
        }

        // Registers this adapter with the default EventBus so the @Subscriber methods below
        // receive posts. This runs on every instantiation, not once per adapter.
        EventBus.getDefault().register(this);

        return mListViews.get(position);
    }

    // 事件通知更新广场
    @Subscriber(tag = PLAZA_EVENT)
    private void updatePlazaItem(Map<String, Object> map) {
        // The size check skips the update when the list was cleared or shortened after the item
        // was opened. The values under parise, comm and liked are copied onto the item, and the
        // list is redrawn.
        if (map != null && plazaList != null && plazaList.size() > clickPos) {
            DynamicBaseInfo info = plazaList.get(clickPos);
            info.setParise((Integer) map.get("parise"));
            info.setComms((Integer) map.get("comm"));
            info.setLiked((String) map.get("liked"));

            plazaAdapter.notifyDataSetChanged();
        }
    }

    // 更新点赞榜
    @Subscriber(tag = DZB_EVENT)
    private void updateDzbItem(Map<String, Object> map) {
        // Same patch as the plaza update, applied to the ranking list at the shared clickPos.
        if (map != null && dzbList != null && dzbList.size() > clickPos) {
            DynamicBaseInfo info = dzbList.get(clickPos);
            info.setParise((Integer) map.get("parise"));
            info.setComms((Integer) map.get("comm"));
            info.setLiked((String) map.get("liked"));

            dzbAdapter.notifyDataSetChanged();
        }
    }

    // 更新关注列表
    @Subscriber(tag = ATTEN_EVENT)
    private void updateAttenItem(Map<String, Object> map) {
        // Same patch applied to the followed list at the shared clickPos.
        if (map != null && attenList != null && attenList.size() > clickPos) {
            DynamicBaseInfo info = attenList.get(clickPos);
            info.setParise((Integer) map.get("parise"));
            info.setComms((Integer) map.get("comm"));
            info.setLiked((String) map.get("liked"));

            attenAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = PLAZA_ADD_LIST)
    private void addPlazaList(int code) {
        // The list is cleared so the callback appends page 1 to an empty list. isPlaRefresh makes
        // that callback scroll to the top and refresh the message badge. The code argument is not
        // used.
        plazaList.clear();
        numPlaza = 1;
        isPlaRefresh = true;

        reqPlazaData(numPlaza);
    }

    @Subscriber(tag = PLAZA_DELETE_LIST)
    private void deletePlazaList(int code) {
        // Removes the entry at the last clicked position only if it still exists, then redraws the
        // list.
        if (plazaList != null && plazaList.size() > clickPos) {
            plazaList.remove(clickPos);

            plazaAdapter.notifyDataSetChanged();
        }
    }

    private void initTab1(View view) {
        rlvPlazaXList = (XListView) view.findViewById(R.id.rlvPlazaXList);

        // A new adapter is built on every call over the same static plazaList, so items already
        // loaded reappear without a new request.
        plazaAdapter = new DynamicItemAdapter(activity, plazaList,
                FLAG_PLAZA);
        plazaAdapter.setItemVeiwCallBack(new ItemTextViewClick() {

            @Override
            public void onTextClick(int position) {
                // List positions run one ahead of data indexes: position 1 opens plazaList element
                // 0. That index is kept in clickPos for the later update and delete events.
                clickPos = position - 1;
                Intent inDetail = new Intent(TabViewPagerAdapter.this.context,
                        DynamicDetailActivity.class);
                inDetail.putExtra("releaseId", plazaList.get(position - 1)
                        .getReleaseId());
                // The page extra tells the detail screen which list it came from: 1 here,
                // Constants.TAB_TOP_DZB for the ranking and 3 for the followed list.
                inDetail.putExtra("page", 1);
                TabViewPagerAdapter.this.context.startActivity(inDetail);
            }
        });
        rlvPlazaXList.setAdapter(plazaAdapter);
        rlvPlazaXList.setPullRefreshEnable(true);
        rlvPlazaXList.setPullLoadEnable(true);
        // Row taps and pull gestures are routed by FLAG_PLAZA, whose value equals the literal 1
        // that MyListViewListener checks.
        rlvPlazaXList.setOnItemClickListener(new ItemClickListener(FLAG_PLAZA));
        rlvPlazaXList.setXListViewListener(new MyListViewListener(FLAG_PLAZA));

        /**
         * 图片的滚动的时候stop
         */
        rlvPlazaXList.setOnScrollListener(new PauseOnScrollListener(App.mImageLoader, true, true));
        // Runs only before the first successful load. The callback clears isFirstPlaza, so a later
        // re-instantiation keeps the existing items and sends no request.
        if (isFirstPlaza) {
            plazaList.clear();
            numPlaza = 1;
            reqPlazaData(numPlaza);
        }
    }

    /**
     * 请求广场数据
     *
     * @param curPage
     */
    private void reqPlazaData(int curPage) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Page number and page size are sent as strings. The size of five is also what onLoadMore
        // assumes when it compares page * 5 with the total.
        params.put("num", curPage + "");
        params.put("pageSize", "5");
        String urlPost = App.baseUrl + "/releaseRecords.htm";

        LogicTask taskPost = new LogicTask(plaCallback, context, false);
        taskPost.execute(new Request(urlPost, params, false));
        // If another request's dialog is still showing, no new dialog is created and the flag
        // keeps the earlier task.
        showRunningDialog(FLAG_PLAZA);
    }

    private void showRunningDialog(int task) {
        // For example, a plaza request opens the dialog with flag 1. A ranking request sent while
        // it still shows leaves flag at 1, so only the plaza callback can dismiss it.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtil.getRunningDialog(context);
            flag = task;
        }
    }

    LogicCallback<DynamicListData> plaCallback = new LogicCallback<DynamicListData>() {

        @Override
        public void onComplete(DynamicListData result) {
            // The dialog is stopped before the result is checked, so it closes even when the
            // response is an error.
            StopRunningDialog(FLAG_PLAZA);
            // When handleException returns true the result is treated as an error. Nothing is
            // appended, and isFirstPlaza stays set.
            if (result != null && !result.handleException(context)
                    && result.getData() != null) {
                // The stored total bounds later load-more requests in
                // MyListViewListener.onLoadMore.
                totalPlaza = result.getData().getTotal_number();
                List<DynamicBaseInfo> list = result.getData().getList();

                if (list != null) {
                    plazaList.addAll(list);
                    if (plazaAdapter != null) {
                        plazaAdapter.notifyDataSetChanged();
                    }
                }

                // Set by pull-to-refresh and by the add event. The list returns to the top,
                // newsnum updates the tab badge, and the flag is cleared so load-more pages skip
                // this step.
                if (isPlaRefresh) {
                    rlvPlazaXList.setSelection(0);
                    setMsgCount(result.getData().getNewsnum());
                    isPlaRefresh = false;
                }
                isFirstPlaza = false;

            }
        }
    };

    private void initTab2(View view) {
        rlvDzbXList = (XListView) view.findViewById(R.id.rlvDzbXList);

        // Uses PraiseItemAdapter, which takes no list flag, unlike the other two lists.
        dzbAdapter = new PraiseItemAdapter(activity, dzbList);
        dzbAdapter.setItemVeiwCallBack(new ItemTextViewClick() {

            @Override
            public void onTextClick(int position) {
                clickPos = position - 1;
                // An item whose getIsdelete value is "1" shows an alert instead of opening the
                // detail screen. clickPos is still updated first.
                if ("1".equals(dzbList.get(position - 1).getIsdelete())) {
                    DialogUtil.alert(TabViewPagerAdapter.this.context, TabViewPagerAdapter.this.context.getResources().getString(R.string.dy_has_deleted));
                } else {
                    Intent inDetail = new Intent(TabViewPagerAdapter.this.context,
                            DynamicDetailActivity.class);
                    inDetail.putExtra("releaseId", dzbList.get(position - 1)
                            .getReleaseId());
                    inDetail.putExtra("page", Constants.TAB_TOP_DZB);
                    TabViewPagerAdapter.this.context.startActivity(inDetail);
                }
            }
        });
        rlvDzbXList.setAdapter(dzbAdapter);
        rlvDzbXList.setPullRefreshEnable(true);
        rlvDzbXList.setPullLoadEnable(true);
        rlvDzbXList.setOnItemClickListener(new ItemClickListener(FLAG_DZB));
        rlvDzbXList.setXListViewListener(new MyListViewListener(FLAG_DZB));

        // As with the plaza, the request is skipped once a ranking load has succeeded.
        if (isFirstDzb) {
            dzbList.clear();
            numDzb = 1;
            reqDzbData(numDzb);
        }
    }

    /**
     * 请求点赞榜数据
     *
     * @param curPage
     */
    private void reqDzbData(int curPage) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("num", curPage + "");
        params.put("pageSize", "5");

        String urlPost = App.baseUrl + "/praiseRankings.htm";
        LogicTask taskPost = new LogicTask(dzbCallback, context, false);
        taskPost.execute(new Request(urlPost, params, false));
        showRunningDialog(FLAG_DZB);
    }

    LogicCallback<DynamicListData> dzbCallback = new LogicCallback<DynamicListData>() {

        @Override
        public void onComplete(DynamicListData result) {
            // Unlike the plaza callback, this one never scrolls the list or touches the message
            // badge.
            StopRunningDialog(FLAG_DZB);
            if (result != null && !result.handleException(context)
                    && result.getData() != null) {
                totalDzb = result.getData().getTotal_number();

                List<DynamicBaseInfo> list = result.getData().getList();

                if (list != null) {
                    dzbList.addAll(list);
                    if (dzbAdapter != null) {
                        dzbAdapter.notifyDataSetChanged();
                    }
                }

                isFirstDzb = false;
            }
        }
    };

    private void initTab3(View view) {
        rlvAttXList = (XListView) view.findViewById(R.id.rlvPlazaXList);
        // Empty-state view that attCallback shows or hides after each successful load.
        llyAttenNoData = (LinearLayout) view.findViewById(R.id.llyAttenNoData);

        // Passes FLAG_ATTEN, so the same DynamicItemAdapter class can distinguish the followed
        // list from the plaza.
        attenAdapter = new DynamicItemAdapter(activity, attenList,
                FLAG_ATTEN);
        attenAdapter.setItemVeiwCallBack(new ItemTextViewClick() {

            @Override
            public void onTextClick(int position) {
                clickPos = position - 1;
                Intent inDetail = new Intent(TabViewPagerAdapter.this.context,
                        DynamicDetailActivity.class);
                inDetail.putExtra("releaseId", attenList.get(position - 1)
                        .getReleaseId());
                inDetail.putExtra("page", 3);
                TabViewPagerAdapter.this.context.startActivity(inDetail);
            }
        });
        rlvAttXList.setAdapter(attenAdapter);
        rlvAttXList.setPullRefreshEnable(true);
        rlvAttXList.setPullLoadEnable(true);
        rlvAttXList.setOnItemClickListener(new ItemClickListener(FLAG_ATTEN));
        rlvAttXList.setXListViewListener(new MyListViewListener(FLAG_ATTEN));

        if (isFirstAtten) {
            attenList.clear();
            numAtten = 1;
            reqAttData(numAtten);
        }
    }

    /**
     * 请求关注列表数据
     *
     * @param curPage
     */
    private void reqAttData(int curPage) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("num", curPage + "");
        params.put("pageSize", "5");
        String urlPost = App.baseUrl + "/myAttention.htm";

        LogicTask taskPost = new LogicTask(attCallback, context, false);
        taskPost.execute(new Request(urlPost, params, false));
        showRunningDialog(FLAG_ATTEN);
    }

    LogicCallback<DynamicListData> attCallback = new LogicCallback<DynamicListData>() {

        @Override
        public void onComplete(DynamicListData result) {
            StopRunningDialog(FLAG_ATTEN);
            if (result != null && !result.handleException(context)
                    && result.getData() != null) {
                totalAtten = result.getData().getTotal_number();
                List<DynamicBaseInfo> list = result.getData().getList();

                if (list != null) {
                    attenList.addAll(list);
                    if (attenAdapter != null) {
                        attenAdapter.notifyDataSetChanged();
                    }
                }

                // The empty view shows whenever the accumulated list is still empty after a
                // successful response, including when the response list was null.
                if (attenList == null || attenList.size() < 1) {
                    llyAttenNoData.setVisibility(View.VISIBLE);
                } else {
                    llyAttenNoData.setVisibility(View.GONE);
                }

                isFirstAtten = false;
            }
        }
    };

    /**
     * Badge text: 7 shows "7" and 150 shows "...". Zero or a negative count resets the text to "0"
     * and hides the badge.
     */
    private void setMsgCount(int msgCount) {
        if (msgCount > 0) {
            tvTabMainMsgCount.setVisibility(View.VISIBLE);
            if (msgCount > 99) {
                tvTabMainMsgCount.setText("...");
            } else {
                tvTabMainMsgCount.setText(msgCount + "");
            }
        } else {
            tvTabMainMsgCount.setText("0");
            tvTabMainMsgCount.setVisibility(View.GONE);
        }
    }

    private void StopRunningDialog(int task) {
        // All three conditions must hold. A completion from a task that did not open the dialog
        // leaves it showing.
        if (dialog != null && dialog.isShowing() && flag == task) {
            dialog.dismiss();
        }
    }

    /**
     * Handles taps on whole rows and repeats the per-list logic of the ItemTextViewClick
     * callbacks. Its own flag field shadows the adapter's dialog flag inside this class.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        int flag = 0;

        public ItemClickListener(int value) {
            super();
            flag = value;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos,
                                long id) {
            // The same one-ahead offset as the text callbacks: pos 1 maps to data index 0.
            clickPos = pos - 1;
            if (flag == FLAG_PLAZA) {
                Intent inDetail = new Intent(context,
                        DynamicDetailActivity.class);
                inDetail.putExtra("releaseId", plazaList.get(pos - 1)
                        .getReleaseId());
                inDetail.putExtra("page", 1);
                context.startActivity(inDetail);
            } else if (flag == FLAG_DZB) {
                if (dzbList.get(pos - 1).getIsdelete().equals("1")) {
                    DialogUtil.alert(context, context.getResources().getString(R.string.dy_has_deleted));
                } else {
                    Intent inDetail = new Intent(context,
                            DynamicDetailActivity.class);
                    inDetail.putExtra("releaseId", dzbList.get(pos - 1)
                            .getReleaseId());
                    inDetail.putExtra("page", Constants.TAB_TOP_DZB);
                    context.startActivity(inDetail);
                }
            } else if (flag == FLAG_ATTEN) {
                Intent inDetail = new Intent(context,
                        DynamicDetailActivity.class);
                inDetail.putExtra("releaseId", attenList.get(pos - 1)
                        .getReleaseId());
                inDetail.putExtra("page", 3);
                context.startActivity(inDetail);
            }

        }
    }

    /**
     * Ends the refresh and load-more indicators of one list. MyListViewListener calls it right
     * after sending a request, so the indicator stops before the response arrives.
     */
    private void onLoad(int position) {
        if (position == 1) {
            rlvPlazaXList.stopRefresh();
            rlvPlazaXList.stopLoadMore();
        } else if (position == 2) {
            rlvDzbXList.stopRefresh();
            rlvDzbXList.stopLoadMore();
        } else if (position == 3) {
            rlvAttXList.stopRefresh();
            rlvAttXList.stopLoadMore();
        }
    }

    /**
     * The index is the list's flag value: 1 for plaza, 2 for ranking, 3 for followed.
     */
    class MyListViewListener implements XListView.IXListViewListener {
        private int index;

        public MyListViewListener(int index) {
            super();
            this.index = index;
        }

        @Override
        public void onRefresh() {
            // The list is cleared and redrawn before the request, so stale items disappear at once
            // and the callback appends page 1. Only the plaza branch sets isPlaRefresh.
            if (index == 1) {
                isPlaRefresh = true;
                plazaList.clear();
                plazaAdapter.notifyDataSetChanged();
                numPlaza = 1;
                reqPlazaData(numPlaza);
                onLoad(1);
            } else if (index == 2) {
                dzbList.clear();
                dzbAdapter.notifyDataSetChanged();
                numDzb = 1;
                reqDzbData(numDzb);
                onLoad(2);
            } else if (index == 3) {
                attenList.clear();
                attenAdapter.notifyDataSetChanged();
                numAtten = 1;
                reqAttData(numAtten);
                onLoad(3);
            }
        }

        @Override
        public void onLoadMore() {
            if (index == 1) {
                // Paging stops once numPlaza * 5 reaches the reported total. With a total of 12,
                // page 2 gives 10 < 12 and page 3 is requested. Page 3 gives 15 >= 12, so only the
                // toast is shown.
                if (numPlaza * 5 >= totalPlaza) {
                    DialogUtil.toast(context, "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u6761\u4e86");
                } else {
                    numPlaza++;
                    reqPlazaData(numPlaza);
                }
                onLoad(1);
            } else if (index == 2) {
                // Same stop rule for the ranking list, using totalDzb. With a total of 0, page 1
                // already gives 5 >= 0, so only the toast is shown.
                if (numDzb * 5 >= totalDzb) {
                    DialogUtil.toast(context, "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u6761\u4e86");
                } else {
                    numDzb++;
                    reqDzbData(numDzb);
                }
                onLoad(2);
            } else if (index == 3) {
                // Same stop rule for the followed list, using totalAtten.
                if (numAtten * 5 >= totalAtten) {
                    DialogUtil.toast(context, "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u6761\u4e86");
                } else {
                    numAtten++;
                    reqAttData(numAtten);
                }
                onLoad(3);
            }
        }
    }

    /**
     * These overrides do nothing and do not call the superclass versions.
     */
    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * No state is saved, and restoreState ignores what it receives. Pages are rebuilt from the
     * static lists and the isFirst flags.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    /**
     * The ViewGroup overload is empty too, so neither startUpdate variant does any work.
     */
    @Override
    public void startUpdate(ViewGroup container) {
    }
}
