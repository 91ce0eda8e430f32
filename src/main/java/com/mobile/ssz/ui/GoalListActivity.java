/*
 * Shows the user's goals from the allGoalList endpoint in a pull-to-refresh list, switching to an
 * empty-state panel when the server returns no goals. The list is requested on create, on every
 * resume, on pull refresh and after the detail screen reports a deletion. Each reply replaces
 * dataList's contents in place and notifies the adapter, which was built around that same list
 * object. Tapping a row opens the goal detail with request code 500, and the add button opens the
 * goal guide.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.GoalListInfoData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.adapter.GoalListAdapter;
import com.mobile.ssz.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoalListActivity extends BaseActivity
		implements XListView.IXListViewListener {
	@InjectView(R.id.llyGListNoData)
	LinearLayout llyGListNoData;
	@InjectView(R.id.lvGList)
	XListView lvGList;
	@InjectView(R.id.btnGListAdd)
	Button btnGListAdd;
	@InjectView(R.id.llyGListBack)
	LinearLayout llyGListBack;

	GoalListAdapter adapter;
	GoalListInfoData.GoalBaseListInfo info = null;

	/**
	 * The adapter shares this list by reference, so it must be refreshed with clear and addAll;
	 * reassigning it would leave the adapter showing the old list.
	 */
	private List<GoalBaseInfo> dataList = new ArrayList<GoalBaseInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goal_list_layout);

		ButterKnife.inject(this);
		init();
		requestData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, and again whenever the user returns from the
		// detail or guide screens, so each return reloads the list.
		requestData();
	}

	private void requestData() {
		 Map<String, Object> params = new HashMap<String, Object>();
		String urlPost = App.baseSszUrl + "/app/allGoalList.htm";
		LogicTask taskPost = new LogicTask(sszCallback, this, true);
		taskPost.execute(new Request(urlPost, params, false));
	}

	LogicCallback<GoalListInfoData> sszCallback = new LogicCallback<GoalListInfoData>() {
		@Override
		public void onComplete(GoalListInfoData result) {
			if (result == null) {
				return;
			}
			// Each early return here leaves the current list contents and visibility as they were.
			if (result.handleException(GoalListActivity.this)) {
				return;
			}
			if (result.getData() == null) {
				return;
			}
			info = result.getData();

			if (info.getList() == null) {
				return;
			}

			if (info.getList().size() <= 0) {
				llyGListNoData.setVisibility(View.VISIBLE);
				lvGList.setVisibility(View.GONE);
			} else {
				lvGList.setVisibility(View.VISIBLE);
				llyGListNoData.setVisibility(View.GONE);

				dataList.clear();
				dataList.addAll(info.getList());

				adapter.notifyDataSetChanged();
			}
		}
	};

	private void init() {
		// 初始化上拉加载参数
		lvGList.setPullRefreshEnable(true);
		// Only pull-down refresh is enabled, and onLoadMore is empty; requestData sends no paging
		// parameters.
		lvGList.setPullLoadEnable(false);
		lvGList.setXListViewListener(this);

		adapter = new GoalListAdapter( this, dataList);
		lvGList.setAdapter(adapter);
		lvGList.setOnItemClickListener(new ItemClickListener());
		adapter.notifyDataSetChanged();
		llyGListBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoalListActivity.this.finish();
			}
		});

		btnGListAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GoalListActivity.this, DreamGuideActivity.class);
				intent.putExtra("pageFrom", "goal_list");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 500 is the request code used when ItemClickListener opens the detail screen. A true
			// "del" extra means a goal was removed there, so the list is fetched again.
			case 500:
				if (data != null) {
					Boolean hasDel = data.getBooleanExtra("del", false);
					if (hasDel) {
						requestData();
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onRefresh() {
		// The refresh indicator is stopped at once, not after the reply arrives.
		lvGList.stopRefresh();
		requestData();
	}

	@Override
	public void onLoadMore() {

	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			// List positions are shifted down by one before indexing dataList, so position 1 maps
			// to the first goal and position 3 to index 2. Positions past the last goal are
			// ignored.
			int index = pos - 1;
			if( index < dataList.size()) {
				GoalBaseInfo goalInfo = dataList.get(index);
				if(goalInfo != null){
					Intent infoIntent = new Intent(GoalListActivity.this, SszGoalInfoActivity.class);
					Bundle bundle = new Bundle();
					infoIntent.putExtra("pageFrom",  "goal_list");
					bundle.putSerializable("goalInfo", goalInfo);
					infoIntent.putExtras(bundle);
					startActivityForResult(infoIntent, 500);
				}
			}
		}
	}
}
