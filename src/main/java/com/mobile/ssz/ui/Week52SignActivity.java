/*
 * Lets the user sign the current week of a 52-week challenge. initViews requires a goalId extra.
 * The sign button posts that goalId to POST_WEEK_52_SIGN, and a successful response shows a
 * one-button dialog whose button goes back to MainActivity.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.CommentInfoData;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.MediaType;

public class Week52SignActivity extends SszBaseAcitivity {

    private String goalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_week52_sign);
		initViews();
	}

    @OnClick({ R.id.btnWeek52Sign })
	public void onClickSign(View view) {
		sign();
	}
    
    void initViews() {
    	goalId=getIntent().getStringExtra("goalId");
		// Without a goalId the activity leaves before injecting, so the sign button is never
		// wired.
		if (TextUtils.isEmpty(goalId)) {
			Toast.makeText(this, "获取目标ID失败,请重试", Toast.LENGTH_SHORT).show();
			onBackPressed();
		}else {
			ButterKnife.inject(this);
	        initHeader(R.id.includeHeaderWeek52, "52周挑战", "返回");
		}
	}
    
    private void sign() {
    	
		Map<String, String> params = OkUtils.getMap();
		params.put("goalId", goalId);

		LogUtils.i("======52周签到 请求地址："+POST_WEEK_52_SIGN);
    	LogUtils.i("======52周签到 请求数据："+gson.toJson(params));
		OkHttpUtils.postString().url(POST_WEEK_52_SIGN).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this).content(gson.toJson(params))
		.build().execute(new BaseHttpResponse<CommentInfoData>(this, CommentInfoData.class) {

			@Override
			public void onResponse(CommentInfoData bean) {
				super.onResponse(bean);
				// A "0" state or missing data ends quietly, without a dialog.
				if (bean == null || "0".equals(bean.getState()) || bean.getData() == null) {
					return;
				}
				DialogUtil.alert1Btn(Week52SignActivity.this, "您已成功签到，完成了本周挑战", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						goMain();
					}
				});
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}
		});
	}
    
    private void goMain() {
		Intent intent=new Intent(this, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and finishes the
		// activities above it, such as the challenge screen, instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
    
}
