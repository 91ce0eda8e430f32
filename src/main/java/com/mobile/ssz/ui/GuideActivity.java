package com.mobile.ssz.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.mobile.ssz.R;
import com.mobile.ssz.utils.ConfigTools;

/**
 * The guide shown on the first start and after an update. Its button records that the guide of
 * this version was seen and goes on to the login.
 */
public class GuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity);
		findViewById(R.id.btnGuideStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConfigTools.setConfigValue("already_show_guide", true);
				try {
					ConfigTools.setConfigValue("app_version", getPackageManager().getPackageInfo(getPackageName(), 0).versionCode, false);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				startActivity(new Intent(GuideActivity.this, LoginActivity.class));
				finish();
			}
		});
	}
}
