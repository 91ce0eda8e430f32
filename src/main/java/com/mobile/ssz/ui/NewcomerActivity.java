/*
 * Shows a goal's summary figures and a paged list of its records. The goal arrives as the "goal"
 * serializable extra; if it is missing or its id is 0, the screen closes at once. Every onResume
 * calls onRefresh, which returns to the first page, bumps refreshSeq and posts a JSON request.
 * Responses from an older refresh are dropped. initData fills the figures, stores totalNum,
 * isCanSave and amount, and replaces or appends adapter rows depending on the page. onLoadMore
 * moves to the next page only while currentPage times 20 is below totalNum. The save button opens
 * ZybInputActivity only when isCanSave is "T".
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.AppIndexBean;
import com.mobile.ssz.model.NewcomerBean;
import com.mobile.ssz.ui.adapter.NewcomerAdapter;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.BigDecimalUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.XListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.MediaType;

/**
 * 小目标，大收益 明细
 */
public class NewcomerActivity extends SszBaseAcitivity implements XListView.IXListViewListener{

    private NewcomerAdapter adapter;
    private AppIndexBean.DataBean.NewcomerInfoBean newcomerInfo;
    
    @InjectView(R.id.tvNewcomerSaveMoney)
    TextView tvNewcomerSaveMoney;
    @InjectView(R.id.ivIncludeHeaderHelp)
    ImageView ivIncludeHeaderHelp;
    @InjectView(R.id.ivNewcomerSave)
    ImageView ivNewcomerSave;
    @InjectView(R.id.tvNewcomerRemainDays)
    TextView tvNewcomerRemainDays;
    @InjectView(R.id.tvNewcomerAmount)
    TextView tvNewcomerAmount;
    @InjectView(R.id.lvNewcomerRecords)
    XListView lvNewcomerRecords;
    @InjectView(R.id.tvIncludeHeaderRight)
    TextView tvIncludeHeaderRight;
    @InjectView(R.id.tvNewcomerProfit)
    TextView tvNewcomerProfit;
    @InjectView(R.id.tvNewcomerMoney)
    TextView tvNewcomerMoney;
    @InjectView(R.id.tvNewcomerPercent)
    TextView tvNewcomerPercent;

    /**
     * Total record count from the last response. It starts at 0, so before any data arrives
     * onLoadMore always reaches the last-item toast, because currentPage times 20 is at least 0.
     */
    private int totalNum;

    /**
     * Null until the first response. Until then the save button shows the "cannot save" dialog.
     */
    private String isCanSave;

    /**
     * Raised on each refresh so that responses to requests sent before it are ignored.
     */
    private int refreshSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newcomer);
        ButterKnife.inject(this);
        initViews();
    }

    void initViews(){
        initHeader(R.id.includeHeaderNewcomer,"小目标，大收益","随手攒");
        newcomerInfo = (AppIndexBean.DataBean.NewcomerInfoBean) getIntent().getSerializableExtra("goal");
        totalNum = 0;
        // Returns before the list is configured, so no listener or paging is set up for a missing
        // goal.
        if(newcomerInfo == null || newcomerInfo.getGoalId() == 0){
            Toast.makeText(NewcomerActivity.this,"未找到新手计划",Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }

        lvNewcomerRecords.setPullLoadEnable(true);
        lvNewcomerRecords.setPullRefreshEnable(true);
        lvNewcomerRecords.setXListViewListener(this);
        lvNewcomerRecords.resetPage();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the figures, for example after coming back from the
        // save screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        lvNewcomerRecords.resetPage();
        // The counter is raised before the request is posted, so the request captures the new
        // value and any response still in flight from earlier no longer matches.
        refreshSeq++;
        postRecordsList();
        // The indicators stop as soon as the request is queued, not when its response arrives.
        stopLoadMore();
    }

    private void stopLoadMore() {
        lvNewcomerRecords.stopLoadMore();
        lvNewcomerRecords.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        stopLoadMore();

        // Page size 20 must match the one sent in postRecordsList and used in initData. Example:
        // with totalNum 45, page 2 gives 40 < 45 and page 3 is requested; on page 3, 60 >= 45
        // shows the toast.
        if((lvNewcomerRecords.currentPage() * 20) >= totalNum){
            DialogUtil.toast(this,"已经是最后一条了");
            return;
        }
        LogUtils.i("------onLoadMore-------");
        lvNewcomerRecords.nextPage();
        postRecordsList();

    }

    /**
     * Called from initViews after ButterKnife.inject, so both header views are already bound when
     * it hides the right text and shows the help icon.
     */
    @Override
    protected void initHeader(int id, String title, String back) {
        super.initHeader(id, title, back);
        tvIncludeHeaderRight.setVisibility(View.GONE);
        ivIncludeHeaderHelp.setVisibility(View.VISIBLE);

    }

    private void postRecordsList() {

        Map<String, String> map = OkUtils.getMap();
        map.put("goalId", newcomerInfo.getGoalId()+"");
        map.put("pageSize", 20+"");
        // "num" carries the list's current page, which onRefresh resets and onLoadMore advances
        // before calling this.
        map.put("num", lvNewcomerRecords.currentPage()+"");
        // Captured now so the callback can compare it with refreshSeq when the response arrives.
        final int seq = refreshSeq;

        LogUtils.i("======新手计划详情 请求地址：" + POST_NEWCOMER_DETAIL);
        LogUtils.i("======新手计划详情 请求数据：" + gson.toJson(map));

        OkHttpUtils.postString()
                .url(POST_NEWCOMER_DETAIL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(this)
                .content(gson.toJson(map))
                .build()
                .execute(new BaseHttpResponse<NewcomerBean>(NewcomerActivity.this, NewcomerBean.class) {
                    @Override
                    public void onResponse(NewcomerBean bean) {
                        super.onResponse(bean);

                        if (bean == null) return;
                        // A response whose sequence no longer matches belongs to an earlier
                        // refresh and is dropped.
                        if (seq != refreshSeq) return;
                        // A state of "0" returns without touching the screen.
                        if ("0".equals(bean.getState())) return;

                        if (bean.getData() == null) return;
                        initData(bean.getData());
                    }

                });
    }

    @OnClick(R.id.ivNewcomerSave)
    public void newcomerSaveMoney(View view) {
        // The isEmpty check also covers null, so the comparison is only reached with a non-empty
        // value.
        if(!TextUtils.isEmpty(isCanSave) && isCanSave.equals("T")){
            // amount and isNewcomerFirstSave hold whatever the last initData stored; before any
            // response they are "" and false.
            startActivity(new Intent(this, ZybInputActivity.class)
                    .putExtra("goalId", newcomerInfo.getGoalId()+"")
                    .putExtra("goalName", "小目标，大收益")
                    .putExtra("amount",amount)
                    .putExtra("isNewcomerFirstSave",isNewcomerFirstSave)
                    .putExtra("goalType",newcomerInfo.getTypeNo()+"")
            );
        }else {

            String title = getResources().getString(R.string.zyb_no_title);
            String content = getResources().getString(R.string.zyb_no_content);

            DialogUtil.alertTitleContent(NewcomerActivity.this, title, content);
        }


    }

    @OnClick(R.id.ivIncludeHeaderHelp)
    public void toHelp(){
        String userId = ConfigTools.getConfigValue("userId", "");
        String token = PageUtils.getTokenUtf8();

        String url = POST_H5_NEWCOMER_HELP;
        // userId and token are appended as query parameters to the help page URL opened in the web
        // view.
        url += "?clientType=APP&userId=" + userId + "&token=" + token;

        Intent intent = new Intent(NewcomerActivity.this, SszWebviewActivity.class);
        intent.putExtra("title", "新手计划");
        intent.putExtra("webUrl", url);
        intent.putExtra("pageFrom", "page_newcomer");
        startActivity(intent);
    }

    /**
     * Both are written by initData and read when the save screen is started.
     */
    boolean isNewcomerFirstSave = false;
    String amount = "";
    private void initData(NewcomerBean.DataBean dataBean) {

        // The adapter is created lazily on the first successful response, starting with a null
        // list.
        if (adapter == null) {
            adapter = new NewcomerAdapter(this, null);
            lvNewcomerRecords.setAdapter(adapter);
        }

        amount = dataBean.getAmount()+"";

        totalNum = dataBean.getTotal_number();
        isCanSave = dataBean.getIsCanSave();

        tvNewcomerAmount.setText(AttrUtils.getIntPrice(dataBean.getAmount()) + "");
        tvNewcomerPercent.setText(dataBean.getPercent() + "%");
        tvNewcomerRemainDays.setText(dataBean.getRemainingDays() + "天");

        tvNewcomerSaveMoney.setText(AttrUtils.getPrice(dataBean.getRealMoney())+"");
        tvNewcomerProfit.setText(AttrUtils.getPrice(dataBean.getProfit())+"");
        tvNewcomerMoney.setText(AttrUtils.getPrice(dataBean.getAllMoney())+"");

        // Set to true whenever realMoney is not zero. Nothing here sets it back to false, so once
        // true it stays true for this activity instance.
        if(!BigDecimalUtils.zeroBigDecimal(dataBean.getRealMoney())){
            isNewcomerFirstSave = true;
        }

        // The adapter is marked finished when compareBigStr returns true for realMoney against
        // amount. This flag is never reset here either.
        if(BigDecimalUtils.compareBigStr(dataBean.getRealMoney(),dataBean.getAmount())){
            adapter.setFinishSave(true);
        }

        adapter.setGoalCreateTime(dataBean.getStartTime());
        adapter.setRaiseDayInfo(dataBean.getRaiseDayInfo());
        // The closing item shows once this page reaches the total. With totalNum 45, page 3 gives
        // 60 >= 45, so it is true; page 2 gives 40, so it is false.
        adapter.setShowLastItem((lvNewcomerRecords.currentPage() * 20) >= totalNum);
        // Page 1 replaces the rows, which is how a refresh drops old data; later pages are
        // appended.
        if(lvNewcomerRecords.currentPage() == 1){
            adapter.setList(dataBean.getOrderList());
        }else{
            adapter.addList(dataBean.getOrderList());
        }

    }
}
