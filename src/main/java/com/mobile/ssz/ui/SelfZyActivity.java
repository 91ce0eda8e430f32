/*
 * Shows a paged list of entries fetched from the scanPersonalInfoByMe endpoint. Pages of 20 are
 * requested through LogicTask, and zyCallback appends each page to otherList, which the
 * DzkItemAdapter shares and displays. The pageNum field is the shared cursor: onResume and
 * pull-to-refresh reset it to 1 and clear the list, while load-more advances it until the
 * server-reported total is reached. The callback also switches between the list and the
 * empty-state layout.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.OtherBaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.SelfAttenInfoData;
import com.mobile.ssz.ui.adapter.DzkItemAdapter;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfZyActivity extends BaseActivity implements
		XListView.IXListViewListener {

	@InjectView(R.id.ivDzkBack)
	ImageView ivDzkBack;
	@InjectView(R.id.xlvDzkList)
	XListView xlvDzkList;
	@InjectView(R.id.llySelfZyNoData)
	LinearLayout llySelfZyNoData;
	@InjectView(R.id.tvDzkTitle)
	TextView tvDzkTitle;
	
	/**
	 * The same list instance is handed to the adapter in init, so it is only cleared or appended
	 * to, never replaced.
	 */
	private ArrayList<OtherBaseInfo> otherList = new ArrayList<OtherBaseInfo>();
	String releaseId = "";
	int pageNum = 1;
	/**
	 * Set only from the response to page 1; onLoadMore compares against it.
	 */
	int total;
	DzkItemAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dzk_activity_layout);
		ButterKnife.inject(this);
		tvDzkTitle.setText("攒友");
		Intent intent = getIntent();
		// releaseId keeps the extra's value, which may be null, and is not sent in requestData.
		if (intent != null) {
			releaseId = intent.getStringExtra("releaseId");
		}
		init();
	}
	
	@Override
	protected void onResume() {
		// Each resume starts from an empty list, then reloads from the first page.
		if (otherList != null) {
			otherList.clear();
		}
		pageNum = 1;
		// This runs after onCreate's init, so the adapter already exists when the callback
		// notifies it.
		requestData(pageNum);
		super.onResume();
	}
	
	/**
	 * The parameter shadows the field; the page number is sent as a string.
	 */
	private void requestData(int pageNum) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("num", pageNum+"");
		params.put("pageSize", "20");
		String urlPost = App.baseUrl + "/scanPersonalInfoByMe.htm";
		LogicTask taskPost = new LogicTask(zyCallback, this, true);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	LogicCallback<SelfAttenInfoData> zyCallback = new LogicCallback<SelfAttenInfoData>() {

		@Override
		public void onComplete(SelfAttenInfoData result) {
			if (result == null) {
				return;
			}

			if (result.handleException(SelfZyActivity.this)) {
				return;
			}

			if (result.getData() != null) {
				// Reads the field pageNum at response time, so total is refreshed only when the
				// latest request was for page 1.
				if (pageNum == 1) {
					total = result.getData().getSizeNum();
				}
				List<OtherBaseInfo> list = result.getData().getComAttentionList();
				if (list != null) {
					otherList.addAll(list);
					adapter.notifyDataSetChanged();
				}

				// Visibility is updated only when getData is non-null, so a response without data
				// leaves the current views as they were.
				if ((otherList == null || otherList.size() < 1)) {
					llySelfZyNoData.setVisibility(View.VISIBLE);
					xlvDzkList.setVisibility(View.GONE);
				} else {
					llySelfZyNoData.setVisibility(View.GONE);
					xlvDzkList.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	private void init() {
		adapter = new DzkItemAdapter(this, otherList, "from_zy");
		xlvDzkList.setAdapter(adapter);

		xlvDzkList.setPullRefreshEnable(true);
		xlvDzkList.setPullLoadEnable(true);
		xlvDzkList.setXListViewListener(this);

		xlvDzkList.setOnItemClickListener(new ItemClickListener());
		
		ivDzkBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onRefresh() {
		otherList.clear();
		pageNum = 1;
		requestData(pageNum);
		// Stops both indicators as soon as the request is issued, without waiting for the
		// callback.
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// pages hold 20 entries each
		if (pageNum * 20 >= total) {
			DialogUtil.toast(this, "已经是最后一条了");
		} else {
			pageNum++;
			requestData(pageNum);
		}
		onLoad();
	}

	private void onLoad() {
		xlvDzkList.stopRefresh();
		xlvDzkList.stopLoadMore();
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
	}
}
