package com.mobile.ssz.ui;

import android.app.TabActivity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.mobile.ssz.ActivityManager;

/**
 * Base of the tabbed main screen; registered with ActivityManager like the other screens.
 */
@SuppressWarnings("deprecation")
public class BaseTabActivity extends TabActivity {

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
}
