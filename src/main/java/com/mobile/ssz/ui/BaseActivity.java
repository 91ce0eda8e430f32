package com.mobile.ssz.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.mobile.ssz.ActivityManager;
import com.mobile.ssz.utils.SszUrl;

/**
 * Base of the app's screens: registers each open screen with ActivityManager, so that the app can
 * close them all, and gives the request addresses and a Gson.
 */
public class BaseActivity extends Activity implements SszUrl {

	protected Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		ActivityManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	protected void hideView(View view) {
		view.setVisibility(View.GONE);
	}

	protected void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}
}
