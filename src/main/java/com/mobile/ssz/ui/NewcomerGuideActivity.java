/*
 * A guide screen that starts a newcomer saving goal. It reads typeNo from the launching intent. A
 * tap on the start button posts typeNo as JSON to POST_GOAL_ADD. A reply whose state is not "0"
 * and which carries data opens NewcomerActivity with the new goal, then this screen closes.
 * addNewcomer and the response's onAfter share the button's clickable state, blocking taps while a
 * request is pending.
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
import com.mobile.ssz.model.AppIndexBean;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.GoalInfoData;
import com.mobile.ssz.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.MediaType;

/**
 * 入门攒钱引导页
 */
public class NewcomerGuideActivity extends SszBaseAcitivity {

	@InjectView(R.id.llyNewcomerGuidBack)
	LinearLayout llyNewcomerGuidBack;
	@InjectView(R.id.btNewcomerStart)
	Button btNewcomerStart;
	
	//目标类型编号
	String typeNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newcomer_guide);
		// Must follow setContentView, since the views are looked up in the layout it inflated.
		ButterKnife.inject(this);
		initViews();
	}

	void initViews() {
		// initHeader is overridden below with an empty body, so this call sets up nothing.
		initHeader(R.id.llyNewcomerGuidBack, "小目标，大收益", "随手攒");
		if (getIntent() != null) {
			// With no such extra typeNo stays null and is posted as null.
			typeNo = getIntent().getStringExtra("typeNo");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initHeader(int initBackViewId, String title, String hint) {
	}

	@OnClick(R.id.llyNewcomerGuidBack)
	public void back(View v) {
		finish();
	}

	@OnClick(R.id.btNewcomerStart)
	public void addNewcomer(View v) {
		MobclickAgent.onEvent(this, "ssz_newcomer_android");
		// Disabled so a second tap cannot post the goal twice while the request is pending; onAfter
		// enables it again once the reply or the failure has come.
		btNewcomerStart.setClickable(false);
		postAdd();
	}
	
	private void postAdd() {
		Map<String, String> map = OkUtils.getMap();
		map.put("typeNo", typeNo);
		LogUtils.i("======添加新手计划 请求地址：" + POST_GOAL_ADD);
		LogUtils.i("======添加新手计划 请求数据：" + gson.toJson(map));
		OkHttpUtils.postString().url(POST_GOAL_ADD)
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.tag(this).content(gson.toJson(map)).build()
				.execute(new BaseHttpResponse<GoalInfoData>(this, GoalInfoData.class) {

					@Override
                    public void onResponse(GoalInfoData bean) {
						super.onResponse(bean);
						// A state of "0", a missing bean or missing data ends here with no
						// navigation; only the base handling in super.onResponse applies.
						if (null != bean && (!"0".equals(bean.getState())) && (null != bean.getData())) {
							toPage(bean.getData());
                        }
					}

					@Override
					public void onAfter() {
						super.onAfter();
						btNewcomerStart.setClickable(true);
					}
				});
    }

    private void toPage(GoalBaseInfo bean) {
        // Copies the new goal's id and type into the bean NewcomerActivity receives under the
        // extra "goal".
        AppIndexBean.DataBean.NewcomerInfoBean goal = new AppIndexBean.DataBean.NewcomerInfoBean();
        goal.setGoalId(bean.getId());
        goal.setTypeNo(bean.getType());
        startActivity(new Intent(NewcomerGuideActivity.this, NewcomerActivity.class)
                .putExtra("goal", goal));
        // Closing here means going back from NewcomerActivity does not return to this guide.
        finish();
    }
}
