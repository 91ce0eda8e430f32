/*
 * Shows a selectable list of goal types loaded from the server and opens the matching
 * goal-creation screen when a row is tapped. onCreate binds the views, publishes the instance
 * through typeInstance, wires the list and its header in initView, then calls requestType.
 * typeCallback later refills typeList, which the adapter shares, and records the week-goal flag.
 * onItemClick reads from that same list, offset by one row for the header.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.GoalTypeInfo;
import com.mobile.ssz.model.GoalTypeListData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.adapter.GoalTypeAdapter;
import com.mobile.ssz.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoalTypeActivity extends BaseActivity implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {

	@InjectView(R.id.lvGoalTypeList)
	ListView lvGoalTypeList;
	@InjectView(R.id.tvGoalTypeCancle)
	TextView tvGoalTypeCancle;
	LinearLayout headLayout;
	GoalTypeAdapter typeAdapter;
	/**
	 * Shared with typeAdapter by reference. It is cleared and refilled in place, so the adapter
	 * shows the new entries after notifyDataSetChanged.
	 */
	List<GoalTypeInfo> typeList = new ArrayList<GoalTypeInfo>();
	/**
	 * Set only by typeCallback: true when the server flag is exactly "T", and false for any other
	 * value, including empty or null.
	 */
	boolean hasWeekGoal = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goal_type_layout);
		ButterKnife.inject(this);
		// The static field below points at the latest created instance until it is destroyed.
		typeInstance = this;
		initView();
		// 获取目标列表
		requestType();
	}

	/**
	 * onDestroy clears this only while it still points at the instance being destroyed, so an
	 * older instance finishing does not wipe out a newer one.
	 */
	public static GoalTypeActivity typeInstance = null;

	@Override
	protected void onDestroy() {
		if (typeInstance == this) {
			typeInstance = null;
		}
		super.onDestroy();
	}

	@OnClick({ R.id.tvGoalTypeCancle })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvGoalTypeCancle:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Null results and results without data change nothing. An error result shows its message in
	 * an alert and keeps the old list. A null list also leaves the previous entries in place.
	 */
	LogicCallback<GoalTypeListData> typeCallback = new LogicCallback<GoalTypeListData>() {

		@Override
		public void onComplete(GoalTypeListData result) {
			if (result != null) {
				if (result.hasException()) {
					DialogUtil.alert(GoalTypeActivity.this, result.getError()
							.getMsg());
				} else {
					if (result.getData() != null) {
						String flag = result.getData().getHaveWeekGoal();
						if (!TextUtils.isEmpty(flag) && flag.equals("T")) {
							hasWeekGoal = true;
						} else {
							hasWeekGoal = false;
						}
						if (result.getData().getList() != null) {
							typeList.clear();
							typeList.addAll(result.getData().getList());
							typeAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}

	};

	// 获取目标类型
	private void requestType() {

		Map<String, Object> parms = new HashMap<String, Object>();
		String urlPost = App.baseSszUrl + "/app/ssz/findGoalType.htm";
		LogicTask<GoalTypeListData> taskPost = new LogicTask<GoalTypeListData>(
				typeCallback, this);
		taskPost.execute(new Request(urlPost, parms, false));
	}

	private void initView() {
		// The header is inflated with no parent and added before setAdapter, because older Android
		// versions require headers to be added first. It occupies position 0, which is why
		// onItemClick subtracts one.
		headLayout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.goal_type_listitem_top_layout, null);
		// 添加列表头
		lvGoalTypeList.addHeaderView(headLayout);
		typeAdapter = new GoalTypeAdapter(this, typeList);
		lvGoalTypeList.setAdapter(typeAdapter);
		lvGoalTypeList.setOnItemClickListener(this);
		typeAdapter.notifyDataSetChanged();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Position 0 is the header row and is ignored. Position 3, for example, reads typeList
		// index 2. Each recognised type number opens its own goal screen with the same three
		// extras, and any other number does nothing.
		if (position > 0) {
			GoalTypeInfo typeInfo = typeList.get(position - 1);
			if (typeInfo != null) {
				String typeNo = typeInfo.getTypeNo();
				if (typeNo.equals("007")) {// 购物
					Intent intent = new Intent(this, GoalAddShopActivity.class);
					intent.putExtra("typeNo", typeInfo.getTypeNo());
					intent.putExtra("typeName", typeInfo.getTypeName());
					intent.putExtra("imgUrl", typeInfo.getImgurl());
					startActivity(intent);
				} else if (typeNo.equals("008")) {// 旅游
					Intent intent = new Intent(this,
							GoalAddTravelActivity.class);
					intent.putExtra("typeNo", typeInfo.getTypeNo());
					intent.putExtra("typeName", typeInfo.getTypeName());
					intent.putExtra("imgUrl", typeInfo.getImgurl());
					startActivity(intent);
				} else if (typeNo.equals("009")) {// 房产
					Intent intent = new Intent(this, GoalAddHouseActivity.class);
					intent.putExtra("typeNo", typeInfo.getTypeNo());
					intent.putExtra("typeName", typeInfo.getTypeName());
					intent.putExtra("imgUrl", typeInfo.getImgurl());
					startActivity(intent);
				} else if (typeNo.equals("010")) {// 家庭
					Intent intent = new Intent(this,
							GoalAddFamilyActivity.class);
					intent.putExtra("typeNo", typeInfo.getTypeNo());
					intent.putExtra("typeName", typeInfo.getTypeName());
					intent.putExtra("imgUrl", typeInfo.getImgurl());
					startActivity(intent);
				} else if (typeNo.equals("011")) {
					Intent intent = new Intent(this, GoalAddMoreActivity.class);
					intent.putExtra("typeNo", typeInfo.getTypeNo());
					intent.putExtra("typeName", typeInfo.getTypeName());
					intent.putExtra("imgUrl", typeInfo.getImgurl());
					startActivity(intent);
				} else if (typeNo.equals("012")) {

				}

			}
		}
	}
}
