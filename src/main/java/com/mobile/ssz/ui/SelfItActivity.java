/*
 * Shows one edit screen for either the user's industry or the user's age, as the pageFrom extra
 * selects, and prefills it from the it or age extra. onCreate reads the extras before initView,
 * because initView needs pageFrom to pick the title and the visible field. Save trims the visible
 * field's text and shows a toast when it is empty. Otherwise it posts the text as industry or age
 * to updateUserInfo.htm through LogicTask, and infoCallback closes the screen when the reply
 * carries no handled error.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.view.TextWatcherCharLen;
import com.mobile.ssz.view.TextWatcherLength;

import java.util.HashMap;
import java.util.Map;

public class SelfItActivity extends BaseActivity implements View.OnClickListener {
	// 行业输入
	@InjectView(R.id.etSelfItInfo)
	EditText etSelfItInfo;
	// 年龄输入
	@InjectView(R.id.etSelfAgeInfo)
	EditText etSelfAgeInfo;
	@InjectView(R.id.llySelfItBack)
	LinearLayout llySelfItBack;
	// 标题
	@InjectView(R.id.ivSelfItTitle)
	TextView ivSelfItTitle;
	// 保存
	@InjectView(R.id.tvSelfItSave)
	TextView tvSelfItSave;


	Intent intent = null;
	// 行业信息
	String it;
	// 页面来源用来区分修改行业和年龄
	String pageFrom = "modify_it";
	String age;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.self_it_layout);
		ButterKnife.inject(this);
		intent = this.getIntent();
		if (intent != null) {
			it = intent.getStringExtra("it");
			age = intent.getStringExtra("age");
			pageFrom = intent.getStringExtra("pageFrom");
		}
		initView();
	}

	@OnClick({ R.id.llySelfItBack, R.id.tvSelfItSave })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llySelfItBack:
			finish();
			break;
		case R.id.tvSelfItSave:
			// The keyboard is hidden first, whether or not the input passes the check in saveInfo.
			PageUtils.hideKeyBoard(this);
			saveInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * 修改用户信息方法
	 */
	private void saveInfo() {
		final Map<String, Object> params = new HashMap<String, Object>();
		// Only the field that matches pageFrom is checked and sent, and any other pageFrom value
		// makes save do nothing. Input made only of spaces, for example "  ", trims to empty and
		// gets the toast instead of a request.
		if (pageFrom.equals("modify_it")) {
			final String it = etSelfItInfo.getText().toString();
			if (TextUtils.isEmpty(it) || TextUtils.isEmpty(it.trim())) {
				DialogUtil.toast(this, "请输入行业信息");
			} else {
				// The trimmed text is sent, so " sales " is stored as "sales".
				params.put("industry", it.trim());
				String urlPost = App.baseUrl + "/updateUserInfo.htm";
				LogicTask<UserInfoData> taskPost = new LogicTask<UserInfoData>(
						infoCallback, SelfItActivity.this);
				// The screen is not closed here; it closes only from infoCallback once the request
				// returns.
				taskPost.execute(new Request(urlPost, params, false));
			}
		} else if (pageFrom.equals("modify_age")) {
			final String age = etSelfAgeInfo.getText().toString();
			if (TextUtils.isEmpty(age) || TextUtils.isEmpty(age.trim())) {
				DialogUtil.toast(this, "请输入年龄");
			} else {
				params.put("age", age.trim());
				String urlPost = App.baseUrl + "/updateUserInfo.htm";
				LogicTask<UserInfoData> taskPost = new LogicTask<UserInfoData>(
						infoCallback, SelfItActivity.this);
				taskPost.execute(new Request(urlPost, params, false));
			}
		}
	}

	private void initView() {
		// Attaches TextWatcherCharLen with 10 to the industry field and TextWatcherLength with 3
		// to the age field; the watchers' own code decides what those numbers bound.
		etSelfItInfo.addTextChangedListener(new TextWatcherCharLen(
				etSelfItInfo, 10));
		etSelfAgeInfo.addTextChangedListener(new TextWatcherLength(
				etSelfAgeInfo, 3));
		// Only the field for this pageFrom is made visible and the other is set to GONE. The
		// prefill is skipped when the extra is null or empty.
		if (pageFrom.equals("modify_age")) {
			ivSelfItTitle.setText("年龄");
			etSelfAgeInfo.setVisibility(View.VISIBLE);
			etSelfItInfo.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(age)) {
				etSelfAgeInfo.setText(age);
			}
		} else if (pageFrom.equals("modify_it")) {
			ivSelfItTitle.setText("行业");
			etSelfItInfo.setVisibility(View.VISIBLE);
			etSelfAgeInfo.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(it)) {
				etSelfItInfo.setText(it);
			}
		}
	}

	LogicCallback<UserInfoData> infoCallback = new LogicCallback<UserInfoData>() {

		@Override
		public void onComplete(UserInfoData result) {
			// A null result leaves the screen open. When handleException returns false the
			// activity finishes, and when it returns true the screen stays open.
			if(result!=null){
				if (!result.handleException(SelfItActivity.this)) {
					SelfItActivity.this.finish();
				}
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen directly and returns true, so the base class's key handling
		// does not run for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
