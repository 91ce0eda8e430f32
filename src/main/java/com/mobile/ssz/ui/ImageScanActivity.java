/*
 * Reads urlList, pos and candel from the intent extras, treating absent extras or an absent list
 * as an empty list, and builds one FIT_CENTER ImageView per URL as the pager asks for it. A tap on
 * any page closes the screen. The delete button shows only with candel, and its result carries
 * just a flag.
 */
package com.mobile.ssz.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;

import java.util.ArrayList;

/**
 * Full-screen view of the images in "urlList", starting at "pos". A tap closes it. With "candel"
 * it offers to delete the image: the result then carries "candel" true.
 */
public class ImageScanActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// An absent list gives an empty pager rather than a null list.
		final ArrayList<String> urlList = extras == null || extras.getStringArrayList("urlList") == null
				? new ArrayList<String>() : extras.getStringArrayList("urlList");
		setContentView(R.layout.image_scan_layout);
		ViewPager pager = (ViewPager) findViewById(R.id.vpImageScanPager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urlList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(ImageScanActivity.this);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// Loaded through the app's shared loader with options from App.initOptions(0,
				// true, true).
				App.mImageLoader.displayImage(urlList.get(position), image, App.initOptions(0, true, true));
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Set after the adapter so there are pages to move to; ViewPager clamps a pos beyond the
		// list.
		pager.setCurrentItem(extras == null ? 0 : extras.getInt("pos", 0));
		if (extras != null && extras.getBoolean("candel", false)) {
			View delete = findViewById(R.id.tvImageScanDel);
			delete.setVisibility(View.VISIBLE);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The result holds only candel true, not the index of the page being shown.
					setResult(RESULT_OK, new Intent().putExtra("candel", true));
					finish();
				}
			});
		}
	}
}
