/*
 * Shows an intro screen before a savings goal is entered. It reads the pageFrom extra once, uses
 * it to choose the header label, and passes it unchanged to DreamAddActivity, which reads it to
 * decide what to do after a goal is saved.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 梦想指引页面
 */
public class DreamGuideActivity extends SszBaseAcitivity {

	@InjectView(R.id.tvDreamGuidBack)
	TextView tvDreamGuidBack;
	@InjectView(R.id.btDreamGuideStart)
	Button btDreamGuideStart;
	@InjectView(R.id.llyDreamGuidBack)
	LinearLayout llyDreamGuidBack;
	String pageFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dream_guide);
		ButterKnife.inject(this);
		initViews();
	}

	 void initViews() {
		// Without an intent, the header label keeps its layout text and pageFrom stays null.
		if(getIntent()!= null){
			pageFrom = getIntent().getStringExtra("pageFrom");
			initHeader();
		}
	}

	private void initHeader() {
		if("goal_list".equals(pageFrom)){
			tvDreamGuidBack.setText("返回");
		}else{
			tvDreamGuidBack.setText("随手攒");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@OnClick(R.id.llyDreamGuidBack)
	public void back(View view){
		finish();
	}
	@OnClick(R.id.btDreamGuideStart)
	public void addDreamGoal(View view){
		// Records an analytics event through the library's agent before opening the entry screen.
		MobclickAgent.onEvent(this, "ssz_dream_android");
		btDreamGuideStart.setClickable(false);
		Intent intent = new Intent(this, DreamAddActivity.class);
		intent.putExtra("pageFrom",pageFrom);
		startActivity(intent);
		btDreamGuideStart.setClickable(true);
	}

}
