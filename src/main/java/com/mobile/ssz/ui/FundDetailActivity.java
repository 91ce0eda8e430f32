/*
 * Shows a paged list of fund records under a header holding a total and a caption that depends on
 * the selected category, plus a pull-out grid of categories. onCreate binds the views, init sets
 * up the header, list adapter, pull listener and grid, and then the first page of category "0" is
 * requested. callback appends each page to dataList, which the list adapter reads directly.
 * Pull-to-refresh and picking a category clear the list, reset to page 1, set isRefresh and bump
 * refreshGen before requesting, so a response to an earlier request is dropped; load-more keeps
 * the generation and asks for the next page. The sort label toggles the grid and fetches the
 * categories each time it opens.
 */
package com.mobile.ssz.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.FundDetailBaseInfo;
import com.mobile.ssz.model.FundDetailInfo;
import com.mobile.ssz.model.FundDetailInfoData;
import com.mobile.ssz.model.FundSortBaseInfo;
import com.mobile.ssz.model.FundSortInfoData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.adapter.FundDetailAdapter;
import com.mobile.ssz.ui.adapter.FundSortGridAdapter;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundDetailActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.llyFundDetailGrid)
    LinearLayout llyFundDetailGrid;
    @InjectView(R.id.tvFundPopShadow)
    TextView tvFundPopShadow;
    @InjectView(R.id.tvFundDetailSort)
    TextView tvFundDetailSort;
    @InjectView(R.id.gridViewFundPop)
    GridView gridViewFundPop;
    @InjectView(R.id.llyFundDetailBack)
    LinearLayout llyFundDetailBack;
    @InjectView(R.id.xlvFundDetailList)
    XListView xlvFundDetailList;
    @InjectView(R.id.llyFundDetailList)
    LinearLayout llyFundDetailList;
    @InjectView(R.id.llyFundDetailNoOrder)
    LinearLayout llyFundDetailNoOrder;
    FundDetailInfo info;
    /**
     * 1-based page number of the last page requested; it is stepped back by one when a later
     * page's response fails or carries no data, so the next load-more asks for that page again.
     */
    int curPageNun = 1;
    /**
     * Record count reported by the server; load-more stops requesting once curPageNun * 20 reaches
     * it, matching the pageSize of 20 that requestData sends.
     */
    int totalRecord = 0;
    /**
     * Set when the next response starts a fresh list: callback then scrolls to the top, shows or
     * hides the empty-state view, and clears the flag.
     */
    boolean isRefresh = false;
    /**
     * Category id sent as typeNo; changeView maps "0" to "4" to a caption, and the grid adapter is
     * given it on each rebuild.
     */
    String curTypeNo = "0";

    TextView tvFundDetailTotalDesc; //总资产或已赚金额
    TextView tvFundDetailTotal;//总金额

    FundDetailAdapter listAdapter;
    private List<FundDetailBaseInfo> dataList = new ArrayList<FundDetailBaseInfo>();
    ArrayList<FundSortBaseInfo> sortList = new ArrayList<FundSortBaseInfo>();
    FundSortGridAdapter gridAdapter;

    LinearLayout headLayout;
    /**
     * Whether the category grid is open; taps on the sort label flip between hidePop and the
     * opening branch in onClick.
     */
    boolean hasShow = false;
    /** Bumped on each refresh; responses to requests made before it are ignored. */
    int refreshGen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_detail_layout);
        ButterKnife.inject(this);
        init();
        // Marks the first response as a fresh list, so it scrolls to the top and decides whether
        // the empty view shows.
        isRefresh = true;
        dataList.clear();
        requestData(curPageNun, curTypeNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @OnClick({R.id.tvFundDetailSort, R.id.llyFundDetailBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyFundDetailBack:
                finish();
                break;

            case R.id.tvFundDetailSort:
                // A second tap closes the grid; each opening fetches the category list again.
                if (hasShow) {
                    hidePop();
                } else {
                    hasShow = true;
                    tvFundDetailSort.setText("收起");
                    llyFundDetailGrid.setVisibility(View.VISIBLE);
                    requestSort();
                }
                break;
            default:
                break;
        }
    }

    private void hidePop() {
        hasShow = false;
        tvFundDetailSort.setText("分类");
        llyFundDetailGrid.setVisibility(View.GONE);
    }

    /**
     * Posts page reqNum of category typeNo with 20 records per page. The current refreshGen is
     * captured, and the wrapper forwards the result to callback only if no refresh or category
     * change happened meanwhile. For example, a request made at generation 3 that answers after a
     * pull-to-refresh raised it to 4 is discarded, so its records are not appended to the cleared
     * list.
     */
    private void requestData(int reqNum, String typeNo) {
        Map<String, Object> params = new HashMap<String, Object>();
        String urlPost = App.baseSszUrl + "/app/capitalList.htm";

        params.put("num", reqNum + "");
        params.put("pageSize", "20");
        params.put("typeNo", typeNo);

        final int gen = refreshGen;
        LogicTask taskPost = new LogicTask(new LogicCallback<FundDetailInfoData>() {
            @Override
            public void onComplete(FundDetailInfoData result) {
                if (gen == refreshGen) {
                    callback.onComplete(result);
                }
            }
        }, this, true);
        taskPost.execute(new Request(urlPost, params, false));
    }

    /**
     * Categories other than "0" to "4" leave the caption as it was.
     */
    private void changeView() {
        if (curTypeNo.equals("0")) {
            tvFundDetailTotalDesc.setText("账户总资产(元)");
        } else if (curTypeNo.equals("1")) {
            tvFundDetailTotalDesc.setText("累计攒钱(元)");
        } else if (curTypeNo.equals("2")) {
            tvFundDetailTotalDesc.setText("累计收益(元)");
        } else if (curTypeNo.equals("3")) {
            tvFundDetailTotalDesc.setText("共攒红包(元)");
        } else if (curTypeNo.equals("4")) {
            tvFundDetailTotalDesc.setText("累计转出(元)");
        }
    }

    /**
     * Handles each forwarded page: it updates the total, appends the page's records and
     * repositions the list. handleException is given the activity, and a true return means the
     * response was handled as an error, so no data is applied.
     */
    LogicCallback<FundDetailInfoData> callback = new LogicCallback<FundDetailInfoData>() {
        @Override
        public void onComplete(FundDetailInfoData result) {
            if (result != null && !result.handleException(FundDetailActivity.this)) {
                if (result.getData() != null) {
                    info = result.getData();
                    tvFundDetailTotal.setText(AttrUtils.getPrice(info.getTotalAmount()));
                    totalRecord = info.getTotal_number();

                    // Index of the last record before appending; after a load-more the list is
                    // positioned there, e.g. with 20 records shown it selects position 19 so the
                    // new page follows on.
                    int oldRecordPos = 0;
                    if (dataList.size() > 0) {
                        oldRecordPos = dataList.size() - 1;
                    }

                    if (info.getList() != null) {
                        dataList.addAll(info.getList());
                    }

                    listAdapter.notifyDataSetChanged();

                    // Only a fresh list decides the empty-state view, since an appended page
                    // cannot leave the list emptier than before.
                    if (isRefresh) {
                        if (dataList.size() <= 0) {
                            llyFundDetailNoOrder.setVisibility(View.VISIBLE);
                        } else {
                            llyFundDetailNoOrder.setVisibility(View.GONE);
                        }

                        xlvFundDetailList.setSelection(0);
                        isRefresh = false;
                    } else {
                        xlvFundDetailList.setSelection(oldRecordPos);
                    }
                    changeView();
                } else if (curPageNun > 1) {
                    curPageNun--;
                }

            } else if (curPageNun > 1) {
                curPageNun--;
            }
        }
    };

    /**
     * Replaces the category items with the server's list and rebuilds the grid adapter with the
     * current category; a failed response, or one without a list, leaves the previous grid as it
     * was.
     */
    LogicCallback<FundSortInfoData> sortCallback = new LogicCallback<FundSortInfoData>() {
        @Override
        public void onComplete(FundSortInfoData result) {
            if (result != null && !result.handleException(FundDetailActivity.this)) {
                if (result.getData() != null) {
                    if (result.getData().getList() != null) {
                        sortList.clear();
                        sortList.addAll(result.getData().getList());
                        gridAdapter = new FundSortGridAdapter(FundDetailActivity.this, sortList, curTypeNo);
                        gridViewFundPop.setAdapter(gridAdapter);
                        gridAdapter.notifyDataSetChanged();
                    }
                }

            }
        }
    };

    /**
     * Sends an empty parameter map; the categories come back through sortCallback.
     */
    private void requestSort() {
        Map<String, Object> params = new HashMap<String, Object>();
        String urlPost = App.baseSszUrl + "/app/capitalTypeList.htm";

        LogicTask taskPost = new LogicTask(sortCallback, this, false);
        taskPost.execute(new Request(urlPost, params, false));
    }

    /**
     * Inflates the header that holds the total and its caption and adds it to the list; the two
     * header TextViews are looked up here because they live in the header, not in the bound
     * layout.
     */
    private void init() {
        headLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.fund_detail_top_layout, null);
        xlvFundDetailList.addHeaderView(headLayout);
        tvFundDetailTotalDesc = (TextView) headLayout.findViewById(R.id.tvFundDetailTotalDesc);
        tvFundDetailTotal = (TextView) headLayout.findViewById(R.id.tvFundDetailTotal);

        listAdapter = new FundDetailAdapter(this, dataList);
        xlvFundDetailList.setAdapter(listAdapter);

        xlvFundDetailList.setPullRefreshEnable(true);
        xlvFundDetailList.setPullLoadEnable(true);
        xlvFundDetailList.setXListViewListener(new MyListViewListener());

        listAdapter.notifyDataSetChanged();

        initGrid();

        // The grid starts hidden, matching hasShow being false.
        llyFundDetailGrid.setVisibility(View.GONE);
    }

    private void initGrid() {
        gridAdapter = new FundSortGridAdapter(this, sortList, curTypeNo);
        gridViewFundPop.setAdapter(gridAdapter);
        gridViewFundPop.setOnItemClickListener(new GridItemClick());
    }

    /**
     * Switching category closes the grid, empties the list and restarts at page 1 under a new
     * generation, so any page still pending for the old category is ignored.
     */
    public class GridItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                                long id) {
            FundSortBaseInfo sortInfo = sortList.get(pos);
            hidePop();

            dataList.clear();

            curTypeNo = sortInfo.getTypeNo();
            curPageNun = 1;
            isRefresh = true;
            refreshGen++;
            requestData(curPageNun, curTypeNo);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * onLoad runs right after the request is sent, so the pull indicator closes without waiting
     * for the response.
     */
    class MyListViewListener implements XListView.IXListViewListener {
        @Override
        public void onRefresh() {
            isRefresh = true;
            dataList.clear();
            listAdapter.notifyDataSetChanged();
            curPageNun = 1;
            refreshGen++;
            requestData(curPageNun, curTypeNo);
            onLoad();
        }

        @Override
        public void onLoadMore() {
            isRefresh = false;
            // With totalRecord 45, pages 1 to 3 are fetched (3 * 20 = 60 >= 45), and a fourth
            // load-more only shows the toast.
            if (curPageNun * 20 >= totalRecord) {
                DialogUtil.toast(FundDetailActivity.this, "已经是最后一条了");
            } else {
                curPageNun += 1;
                requestData(curPageNun, curTypeNo);
            }
            onLoad();
        }

    }

    /**
     * Stops both indicators, whichever gesture started them.
     */
    private void onLoad() {
        xlvFundDetailList.stopRefresh();
        xlvFundDetailList.stopLoadMore();
    }
}
