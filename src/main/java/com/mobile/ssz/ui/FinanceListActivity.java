/*
 * Shows a paged list of finance plans, 20 per request, with pull-to-refresh and load-more driven
 * by the XListView's page counter. That counter is the only page state: onRefresh resets it,
 * onLoadMore advances it, and requestData sends it as num. Each accepted response stores the
 * totals and the allowCreate flag. The flag decides whether the add button opens
 * FinanceAddActivity or shows a limit alert. A static instants reference points at the live
 * instance.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.FinanceListData;
import com.mobile.ssz.ui.adapter.FinanceListAdapter;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.XListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 理财计划
 */
public class FinanceListActivity extends SszBaseAcitivity implements
		XListView.IXListViewListener {
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points here, so an older
	 * instance's teardown never clears a newer one.
	 */
	public static FinanceListActivity instants = null;
	@InjectView(R.id.lvFinanceList)
	XListView lvFinanceList;
	FinanceListAdapter adapter;
	@InjectView(R.id.btFinanceListAdd)
	Button btFinanceListAdd;
	@InjectView(R.id.llyFinanceListBack)
	LinearLayout llyFinanceListBack;
	/**
	 * onLoadMore compares this with page number times 20, so it is used as an item count.
	 */
	int pageTotal;
	String allowCreate;// T 可新增计划
	int allowPlanTotal;// 同时进行中的计划数
	String queryDate = "";
	int currPage = 1;
	String typeNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finance_list_layout);
		ButterKnife.inject(this);
		instants = this;
		typeNo = getIntent().getStringExtra("typeNo");
		initViews();
		requestData();
	}

	void initViews() {
		pageTotal = 0;
		lvFinanceList.setPullLoadEnable(true);
		lvFinanceList.setPullRefreshEnable(true);
		lvFinanceList.setXListViewListener(this);
		lvFinanceList.resetPage();
		llyFinanceListBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@OnClick(R.id.btFinanceListAdd)
	public void addNewcomer(View view) {
		addGoalClick();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads page 1 each time the screen comes back to the foreground, for example on return
		// from FinanceAddActivity.
		onRefresh();
	}

	@Override
	public void onRefresh() {
		lvFinanceList.resetPage();
		requestData();
		// Both indicators are stopped right after the request is sent, not when its response
		// arrives.
		stopLoadMore();
	}

	private void stopLoadMore() {
		lvFinanceList.stopLoadMore();
		lvFinanceList.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		stopLoadMore();
		// Example: with pageTotal 45, page 2 gives 40 < 45, so page 3 is requested; on page 3, 60
		// ≥ 45 shows the last-item toast instead.
		if (lvFinanceList.currentPage() * 20 >= pageTotal) {
			DialogUtil.toast(this, "已经是最后一条了");
			return;
		}
		LogUtils.i("------onLoadMore-------");
		lvFinanceList.nextPage();
		requestData();
	}

	private void requestData() {
		Map<String, String> map = OkUtils.getMap();
		map.put("pageSize", "20");
		// num is the list's 1-based page; pageSize must stay equal to the 20 used in onLoadMore's
		// end check.
		map.put("num", lvFinanceList.currentPage() + "");
		LogUtils.i("======理财计划列表 请求地址：" + POST_FINANCE_LIST);
		LogUtils.i("======理财计划列表 请求数据：" + gson.toJson(map));
		OkHttpUtils.postString()
				.url(POST_FINANCE_LIST)
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.tag(this).content(gson.toJson(map)).build()
				.execute(new BaseHttpResponse<FinanceListData>(this, FinanceListData.class) {
					@Override
					public void onResponse(FinanceListData bean) {
						super.onResponse(bean);
						// A null bean, a state of "0" or missing data leaves the list as it was;
						// an empty finance list closes the activity.
						if (bean != null && !"0".equals(bean.getState())
								&& bean.getData() != null) {
							if (bean.getData().getFinanceList().size() <= 0) {
								finish();
								return;
							}
							initData(bean.getData());
						}
					}
				});
	}

	private void initData(FinanceListData.DataBean data) {
		pageTotal = data.getPageTotal();
		allowCreate = data.getAllowCreate();
		allowPlanTotal = data.getAllowPlanTotal();
		queryDate = data.getQueryDate();
		// The adapter is created on the first accepted response and then reused for every later
		// page.
		if (adapter == null) {
			adapter = new FinanceListAdapter(this, null);
			lvFinanceList.setAdapter(adapter);
		}
		// Page 1 replaces the rows, as on refresh; any later page appends to them.
		if (lvFinanceList.currentPage() == 1) {
			adapter.setList(data.getFinanceList());
		} else {
			adapter.addList(data.getFinanceList());
		}
	}

	private void addGoalClick() {
		// Only the exact string "T" allows creating; before the first response allowCreate is
		// null, so the alert is shown.
		if ("T".equals(allowCreate)) {
			Intent intent = new Intent(this, FinanceAddActivity.class);
			intent.putExtra("typeNo", typeNo);
			startActivity(intent);
		} else {
			String title = "";
			String content = "同时进行中的理财计划不能大于100个，请等计划到期再投资";
			DialogUtil.alertTitleContent(this, title, content);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 500 reloads the current page only when the returned intent carries
		// hasDeleted set to true.
		case 500:
			if (data != null
					&& data.getBooleanExtra("hasDeleted", false)) {
				requestData();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instants == this) {
			instants = null;
		}
	}

	private List<FinanceListData.FinanceListBean> dataList = new ArrayList<>();
}
