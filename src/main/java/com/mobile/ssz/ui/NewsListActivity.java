/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. Each page response is
 * appended to newsList, which the adapter displays. onRefresh empties the list and starts again
 * from page 1. onLoadMore asks for the next page until pageNum pages of 20 cover totalNum.
 */
package com.mobile.ssz.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.NewsBaseInfo;
import com.mobile.ssz.model.NewsListData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.adapter.NewsListAdapter;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息列表
 */
public class NewsListActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {

	@InjectView(R.id.rlvNewsListXList)
	XListView rlvNewsListXList;
	@InjectView(R.id.llyNewsListBack)
	LinearLayout llyNewsListBack;

	NewsListAdapter adapter;
	/**
	 * Grows as each page's results are appended; only onRefresh empties it.
	 */
	ArrayList<NewsBaseInfo> newsList = new ArrayList<NewsBaseInfo>();

	int pageNum = 1;
	/**
	 * Total count from the latest response. It stays 0 until a response arrives, so a load-more
	 * before then stops at once.
	 */
	int totalNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_list_layout);
		ButterKnife.inject(this);
		initView();
		requestNewsList(pageNum);
	}

	@OnClick({ R.id.llyNewsListBack })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llyNewsListBack:
			finish();
			break;

		default:
			break;

		}

	}

	LogicCallback<NewsListData> listCallback = new LogicCallback<NewsListData>() {

		@Override
		public void onComplete(NewsListData result) {
			if (result != null) {
				if (!result.handleException(NewsListActivity.this)) {
					if (result.getData() != null) {
						totalNum = result.getData().getTotal_number();
						List<NewsBaseInfo> list = result.getData().getList();
						if (list != null) {
							newsList.addAll(list);
							adapter.notifyDataSetChanged();
						}

					}

				}

			}
		}
	};

	private void requestNewsList(int num) {

		Map<String, Object> parms = new HashMap<String, Object>();
		parms.put("num", num);
		// Page size 20 must match the 20 used in onLoadMore's end check.
		parms.put("pageSize", 20);
		String urlPost = App.baseUrl + "/sysNewsRecords.htm";
		LogicTask<NewsListData> taskPost = new LogicTask<NewsListData>(
				listCallback, this);
		taskPost.execute(new Request(urlPost, parms, false));
	}

	private void initView() {

		adapter = new NewsListAdapter(this, newsList);
		rlvNewsListXList.setAdapter(adapter);
		rlvNewsListXList.setPullRefreshEnable(true);
		rlvNewsListXList.setPullLoadEnable(true);
		rlvNewsListXList.setXListViewListener(this);
		rlvNewsListXList.setSelection(0);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		newsList.clear();
		adapter.notifyDataSetChanged();
		pageNum = 1;
		requestNewsList(pageNum);
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// With totalNum 45, pages 1 and 2 cover 40, so page 3 is requested. With totalNum 40, 2 *
		// 20 >= 40 and the toast shows instead.
		if (pageNum * 20 >= totalNum) {
			DialogUtil.toast(this, "已经是最后一条了");
		} else {
			pageNum++;
			requestNewsList(pageNum);
		}
		onLoad();
	}

	/**
	 * Stops both indicators right after a request starts, without waiting for its response.
	 */
	private void onLoad() {
		rlvNewsListXList.stopRefresh();
		rlvNewsListXList.stopLoadMore();
	}
}
