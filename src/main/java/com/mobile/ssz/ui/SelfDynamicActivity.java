/*
 * Shows the signed-in user's own posts in a paged list with pull-to-refresh, load-more, a detail
 * screen on tap and a report action on long press. onCreate sets the title from the stored user
 * name, registers with EventBus, wires the list in init and requests page 1. Each request wraps
 * callback so that results sent before the latest refresh are dropped, and accepted pages are
 * appended to dataList. clickPos remembers the last tapped row so that update and delete events
 * can patch that row.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.Constants;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.model.DynamicListData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.adapter.SelfDynamicAdapter;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的动态
 */
public class SelfDynamicActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	/**
	 * EventBus tags handled below: an update replaces the counts on the tapped item, and a delete
	 * removes it.
	 */
	public static final String SELF_DY_EVENT_UPDATE = "self_dy_update_event";
	public static final String SELF_DY_DELETE_LIST = "self_dy_delete_event";

	@InjectView(R.id.rlvSelfDynamicXList)
	XListView rlvSelfDynamicXList;
	@InjectView(R.id.ivSelfDynamicBack)
	ImageView ivSelfDynamicBack;
	@InjectView(R.id.ibSelfDynamicTitle)
	TextView ibSelfDynamicTitle;
	@InjectView(R.id.llySelfDyNoData)
	LinearLayout llySelfDyNoData;

	SelfDynamicAdapter adapter;
	List<DynamicBaseInfo> dataList = new ArrayList<DynamicBaseInfo>();
	// 当前页码
	int pageNum = 1;
	// 总条数
	int total = 0;
	// 点击的位置
	int clickPos = 0;
	// 刷新次数，旧请求的结果将被忽略
	int refreshGen = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.self_dynamic_layout);
		ButterKnife.inject(this);
		// 更新姓名
		String userName = ConfigTools.getConfigValue(Constants.USER_NAME, "");
		if (TextUtils.isEmpty(userName)) {
			ibSelfDynamicTitle.setText("我的动态");
		} else {
			ibSelfDynamicTitle.setText(userName);
		}

		// Pairs with unregister in onDestroy, so the subscriber methods receive events only while
		// the activity exists.
		EventBus.getDefault().register(this);
		init();
		requestData(pageNum);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@OnClick({ R.id.ivSelfDynamicBack })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivSelfDynamicBack:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Removes the row at clickPos. If clickPos is past the end, for example after a refresh
	 * shortened the list, nothing happens.
	 */
	@Subscriber(tag = SELF_DY_DELETE_LIST)
	private void deletePlazaList(int i) {
		if (dataList == null || dataList.size() <= clickPos) {
			return;
		}
		dataList.remove(clickPos);
		adapter.notifyDataSetChanged();

	}

	@Subscriber(tag = SELF_DY_EVENT_UPDATE)
	private void updatePlazaItem(Map<String, Object> map) {
		if (map == null) {
			return;
		}
		if (dataList == null || dataList.size() <= clickPos) {
			return;
		}
		DynamicBaseInfo info = dataList.get(clickPos);
		info.setParise((Integer) map.get("parise"));
		info.setComms((Integer) map.get("comm"));
		info.setLiked((String) map.get("liked"));
		adapter.notifyDataSetChanged();
	}

	/**
	 * Shared result handler. handleException takes care of error results. Otherwise total is
	 * updated, the page's items are appended, and the no-data view replaces the list whenever
	 * dataList ends up empty.
	 */
	LogicCallback<DynamicListData> callback = new LogicCallback<DynamicListData>() {

		@Override
		public void onComplete(DynamicListData result) {
			if (result != null) {
				if (!result.handleException(SelfDynamicActivity.this)) {
					if (result.getData() != null) {
						total = result.getData().getTotal_number();
						List<DynamicBaseInfo> list = result.getData()
								.getList();
						if (list != null) {
							dataList.addAll(list);
							adapter.notifyDataSetChanged();
						}

						// 如果没有数据，要显示无数据页面
						if (dataList == null || dataList.size() < 1) {
							llySelfDyNoData.setVisibility(View.VISIBLE);
							rlvSelfDynamicXList.setVisibility(View.GONE);
						} else {
							llySelfDyNoData.setVisibility(View.GONE);
							rlvSelfDynamicXList.setVisibility(View.VISIBLE);
						}
					}

				}

			}
		}
	};

	private void requestData(int pageNum) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Page number and page size are sent as strings. The size 20 must match onLoadMore's end
		// check.
		params.put("num", "" + pageNum);
		params.put("pageSize", "20");
		String urlPost = App.baseUrl + "/myReleases.htm";
		// Captures the refresh count when the request is sent. If onRefresh runs before the
		// response arrives, gen 0 no longer matches refreshGen 1, so the stale page is dropped
		// instead of being appended to the fresh list.
		final int gen = refreshGen;
		LogicTask<DynamicListData> taskPost = new LogicTask<DynamicListData>(
				new LogicCallback<DynamicListData>() {
					@Override
					public void onComplete(DynamicListData result) {
						if (gen == refreshGen) {
							callback.onComplete(result);
						}
					}
				}, this);
		taskPost.execute(new Request(urlPost, params, false));

	}

	private void init() {
		adapter = new SelfDynamicAdapter(this, dataList);
		rlvSelfDynamicXList.setAdapter(adapter);
		rlvSelfDynamicXList.setPullRefreshEnable(true);
		rlvSelfDynamicXList.setPullLoadEnable(true);
		rlvSelfDynamicXList.setXListViewListener(this);
		// 条目被点击的监听
		rlvSelfDynamicXList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps list position 1 to dataList index 0. clickPos keeps that index for later
				// update and delete events.
				clickPos = position - 1;
				// 点击进入详情
				Intent inDetail = new Intent(SelfDynamicActivity.this,
						DynamicDetailActivity.class);
				inDetail.putExtra("releaseId", dataList.get(position - 1)
						.getReleaseId());
				inDetail.putExtra("page", Constants.ME_MAIN_DETAIL);
				startActivity(inDetail);
			}
		});
		// 条目长按被点击的监听
		rlvSelfDynamicXList.setOnItemLongClickListener(new ItemLongClickListener());
	}

	/**
	 * Holds the most recent report dialog so its button can dismiss it.
	 */
	Dialog jubaoDialog;

	/**
	 * 长按条目点击监听
	 * 
	 */
	class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// pos keeps the raw list position, and the report button converts it with the same
			// minus-one offset used for taps.
			final int pos = position;
			jubaoDialog = DialogUtil.alertBottom(SelfDynamicActivity.this,
					"举报", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (jubaoDialog != null) {
								jubaoDialog.dismiss();
							}
							String releaseId = dataList.get(pos - 1)
									.getReleaseId();
							// 进入举报
							Intent intent = new Intent(
									SelfDynamicActivity.this,
									JubaoActivity.class);
							intent.putExtra("releaseId", releaseId);
							startActivity(intent);

						}
					});
			return true;
		}

	}

	@Override
	public void onRefresh() {
		// Clearing the list, resetting to page 1 and bumping refreshGen before the new request
		// means only the fresh page 1 fills the list.
		dataList.clear();
		pageNum = 1;
		refreshGen++;
		requestData(pageNum);
		adapter.notifyDataSetChanged();
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// With total 45, page 2 covers 40, so page 3 is fetched. With total 40 the end-of-list
		// toast shows. Before any response total is 0, so the toast shows at once.
		if (pageNum * 20 >= total) {
			DialogUtil.toast(this, "已经是最后一条了");
		} else {
			pageNum++;
			requestData(pageNum);
		}
		onLoad();
	}

	/**
	 * Ends both the refresh and load-more indicators as soon as a request is sent.
	 */
	private void onLoad() {
		rlvSelfDynamicXList.stopRefresh();
		rlvSelfDynamicXList.stopLoadMore();
	}

}
