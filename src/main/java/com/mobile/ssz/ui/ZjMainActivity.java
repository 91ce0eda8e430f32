/*
 * Shows the signed-in user's own profile page: title, age and sex, industry, signature, head
 * image, counters and a horizontal strip of visitors. onCreate inflates the layout, binds the
 * views, then init attaches visitList to the RecyclerView through rvAdapter. Each onResume empties
 * visitList and posts a request; infoCallback stores the response in selfInfo and refreshPage
 * writes the text fields and appends the guests before notifying the adapter. Taps on three
 * layouts route through onClick to close the page or open other screens, and a result with request
 * code 3001 refreshes the user block without a new request.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.mobile.ssz.model.OtherBaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.SelfBaseInfo;
import com.mobile.ssz.model.SelfInfoData;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.ui.adapter.RecyclerViewAdapter;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.view.RecyclerViewHorizontal;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZjMainActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.llyZjMainZy)
	LinearLayout llyZjMainZy;
	@InjectView(R.id.rivZjMainHeadImg)
	RoundImageView rivZjMainHeadImg;
	@InjectView(R.id.ibZjMainJf)
	TextView ibZjMainJf;
	@InjectView(R.id.ibZjMainFg)
	TextView ibZjMainFg;
	@InjectView(R.id.recyViewiewZjMain)
	RecyclerViewHorizontal recyViewiewZjMain;
	@InjectView(R.id.tvZjMainVisiNum)
	TextView tvZjMainVisiNum;
	@InjectView(R.id.ibZjMainAttenCount)
	TextView ibZjMainAttenCount;
	@InjectView(R.id.ibZjMainIt)
	TextView ibZjMainIt;
	@InjectView(R.id.ibZjMainSign)
	TextView ibZjMainSign;
	@InjectView(R.id.ibZjMainDyCount)
	TextView ibZjMainDyCount;
	@InjectView(R.id.ibZjMainTitle)
	TextView ibZjMainTitle;
	@InjectView(R.id.ibZjMainAgeSex)
	TextView ibZjMainAgeSex;
	@InjectView(R.id.llyZjMainDy)
	LinearLayout llyZjMainDy;
	@InjectView(R.id.llyZjMainBack)
	LinearLayout llyZjMainBack;
	@InjectView(R.id.ibZjMainAtten)
	TextView ibZjMainAtten;

	RecyclerViewAdapter rvAdapter;
	/**
	 * Handed to rvAdapter in init; refreshPage appends to it and onResume clears it, each followed
	 * by the adapter being told to redraw only in refreshPage.
	 */
	List<OtherBaseInfo> visitList = new ArrayList<OtherBaseInfo>();
	LinearLayoutManager layoutManager;
	int pageNum = 1;
	Dialog dialog;
	/**
	 * Guest count from the latest response, shown in tvZjMainVisiNum.
	 */
	int totalNum = 0;

	SelfBaseInfo selfInfo;
	int visibleItemCount; // 当前页面item个数
	int totalItemCount; // 总item个数
	int firstVisibleItem; // 刚可见的第一个item位置

	private int previousTotal = 0; // 之前item总个数

	private boolean loading = true; // 正在加载布尔类

	private int visibleThreshold = 6; // 当前屏幕可以展示的item个数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zj_main_layout);
		// Must follow setContentView, since binding looks views up in the inflated layout and init
		// uses recyViewiewZjMain right after.
		ButterKnife.inject(this);

		// An empty stored name falls back to the fixed title text.
		String userName = ConfigTools.getConfigValue(Constants.USER_NAME, "");
		if (TextUtils.isEmpty(userName))
			ibZjMainTitle.setText("我的主页");
		else
			ibZjMainTitle.setText(userName);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared before each request because refreshPage uses addAll; without this, every return
		// to the page would append the same visitors again.
		if (visitList != null)
			visitList.clear();
		requestData(pageNum);
	}

	@OnClick({ R.id.llyZjMainBack, R.id.llyZjMainDy, R.id.llyZjMainZy })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llyZjMainBack:
			finish();
			break;
		case R.id.llyZjMainDy:
			Intent intent_dy = new Intent(this, SelfDynamicActivity.class);
			startActivity(intent_dy);
			break;
		case R.id.llyZjMainZy:
			Intent in_att = new Intent(this, SelfZyActivity.class);
			startActivity(in_att);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only answers request code 3001 and needs both an intent and extras before reading the
		// "info_modify" entry.
		if (requestCode == 3001 && data != null && data.getExtras() != null) {
			UserBaseInfo info = (UserBaseInfo) data.getExtras().get("info_modify");
			if (info != null) {
				// Keeps selfInfo in line with what is shown, then redraws only the user block.
				selfInfo.setPersonalUserInfo(info);
				initUserBase(info);
			}
		}
	}

	private void init() {
		layoutManager = new LinearLayoutManager(this);
		// Horizontal so the visitors scroll sideways in a single row.
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyViewiewZjMain.setLayoutManager(layoutManager);

		rvAdapter = new RecyclerViewAdapter(this, visitList);
		recyViewiewZjMain.setAdapter(rvAdapter);

		recyViewiewZjMain.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Counts are recomputed on every scroll event from the view's attached children
				// and the layout manager.
				visibleItemCount = recyViewiewZjMain.getChildCount();
				totalItemCount = layoutManager.getItemCount();
				firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

				// Example: with previousTotal 0 and 10 items after the first response, loading
				// turns false and previousTotal becomes 10.
				if (loading) {
					if (totalItemCount > previousTotal) {
						loading = false;
						previousTotal = totalItemCount;
					}
				}
				// With visibleThreshold 6 and 10 items, loading turns true again once the first
				// visible position reaches 4, since 10 <= 4 + 6.
				if (!loading && totalItemCount <= (firstVisibleItem + visibleThreshold)) {
					loading = true;
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

			}
		});

		rvAdapter.setOnItemClickLitener(new RecyclerViewAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent inOther = new Intent(ZjMainActivity.this, OtherActivity.class);
				// position indexes visitList, which is the list the adapter shows. OtherActivity
				// reads the visitor under target_user_id (this passed the old name "otherId").
				inOther.putExtra(OtherActivity.TARGET_USER_ID, visitList.get(position).getUserId());
				startActivity(inOther);
			}
		});
	}

	/**
	 * The request carries the stored user ID (empty string when none is saved), the page number as
	 * text and a fixed page size of 50.
	 */
	private void requestData(int pageNum) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", ConfigTools.getConfigValue(Constants.USER_ID, ""));
		params.put("num", pageNum + "");
		params.put("pageSize", "50");
		String urlPost = App.baseUrl + "/comPersonalInfo.htm";
		LogicTask taskPost = new LogicTask(infoCallback, this, true);
		taskPost.execute(new Request(urlPost, params, false));
	}

	LogicCallback<SelfInfoData> infoCallback = new LogicCallback<SelfInfoData>() {
		@Override
		public void onComplete(SelfInfoData result) {
			if (result != null) {
				if (result.hasException()) {
					// Other error codes only show the server message in an alert and leave the
					// page as it was.
					if (result.getError().getCode().equals("4000")) { // token要失效
						tokenFailed(result.getError().getMsg());
					} else {
						DialogUtil.alert(ZjMainActivity.this, result.getError().getMsg());

					}
				} else {
					// A response without data changes nothing on screen.
					if (result.getData() != null) {
						selfInfo = result.getData();
						refreshPage(selfInfo);
					}
				}

			}
		}
	};

	private void tokenFailed(String serverMsg) {
		// Uses the token_failed string resource when the server sends an empty message.
		String msg = TextUtils.isEmpty(serverMsg) ? getResources().getString(R.string.token_failed) : serverMsg;
		// The dialog is kept in a field so its own button listener can dismiss it before opening
		// the login screen and finishing this one.
		dialog = DialogUtil.alert1Btn(this, msg, new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(ZjMainActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	private void refreshPage(SelfBaseInfo selfInfo) {
		UserBaseInfo userInfo = selfInfo.getPersonalUserInfo();
		// 填充用户信息
		if (userInfo != null) {
			// With no user block in the response, the age, sex, industry, signature and image keep
			// their earlier values.
			initUserBase(userInfo);
		}
		// Appending "" turns each count into a string, so setText takes it as text rather than as
		// a resource ID.
		ibZjMainAtten.setText(selfInfo.getPariseNum() + "人关注我");
		totalNum = selfInfo.getGuestNum();
		tvZjMainVisiNum.setText(totalNum + "");
		ibZjMainDyCount.setText(selfInfo.getReleaseNum() + "");
		ibZjMainAttenCount.setText(selfInfo.getRepariseNum() + "");

		if (selfInfo.getGuestList() != null) {
			// A null guest list leaves visitList as it is, but the adapter is still notified.
			visitList.addAll(selfInfo.getGuestList());
		}
		rvAdapter.notifyDataSetChanged();
	}

	/**
	 * Example: sex empty and age "25" gives "25岁"; sex set and age empty gives the mapped sex plus
	 * a space; both empty leaves ibZjMainAgeSex untouched.
	 */
	private void initUserBase(UserBaseInfo userInfo) {

		if (TextUtils.isEmpty(userInfo.getSex())) {
			if (!TextUtils.isEmpty(userInfo.getAge())) {
				ibZjMainAgeSex.setText(userInfo.getAge() + "岁");
			}
		} else {
			String sex = AttrUtils.getSex(userInfo.getSex());
			if (!TextUtils.isEmpty(userInfo.getAge()))
				ibZjMainAgeSex.setText(sex + " " + userInfo.getAge() + "岁");
			else
				ibZjMainAgeSex.setText(sex + " ");
		}
		// ibZjMainFg shows only when industry is set and at least one of age or sex is set;
		// otherwise it is hidden.
		if (!TextUtils.isEmpty(userInfo.getAge()) || !TextUtils.isEmpty(userInfo.getSex())) {
			if (TextUtils.isEmpty(userInfo.getIndustry())) {
				ibZjMainFg.setVisibility(View.GONE);
			} else {
				ibZjMainFg.setVisibility(View.VISIBLE);
			}
		} else {
			ibZjMainFg.setVisibility(View.GONE);
		}

		// Set even when empty, so these fields always reflect the latest info.
		ibZjMainIt.setText(userInfo.getIndustry());
		ibZjMainSign.setText(userInfo.getSignatue());
		// The small default header drawable is used as the placeholder for the head image.
		DisplayImageOptions options = App.initOptions(R.drawable.header_default_small, true, false);
		PageUtils.setImgToImageView(rivZjMainHeadImg, options, userInfo.getHeadimgurl(), R.drawable.header_default_small);
	}
}
