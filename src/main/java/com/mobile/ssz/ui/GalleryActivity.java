package com.mobile.ssz.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.utils.Bimp;

/**
 * 预览: pages through the pictures picked for a post (Bimp.tempSelectBitmap), starting at the extra
 * "ID". "删除" removes the shown one from the list; the screen closes when none is left.
 */
public class GalleryActivity extends BaseActivity {

	private ViewPager pager;
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);

		LinearLayout head = new LinearLayout(this);
		head.setGravity(Gravity.CENTER_VERTICAL);
		head.setBackgroundColor(getResources().getColor(R.color.head_bg_color));
		TextView tvBack = headText("返回");
		tvTitle = headText("");
		tvTitle.setGravity(Gravity.CENTER);
		TextView tvDel = headText("删除");
		head.addView(tvBack);
		head.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		head.addView(tvDel);
		int headHeight = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
		root.addView(head, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headHeight));

		pager = new ViewPager(this);
		pager.setAdapter(new PreviewAdapter());
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTitle();
			}
		});
		root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		showTitle();

		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bimp.tempSelectBitmap.remove(pager.getCurrentItem());
				// The editor grid counts Bimp.max up to the list size, so it may not stay above it.
				Bimp.max = Math.min(Bimp.max, Bimp.tempSelectBitmap.size());
				if (Bimp.tempSelectBitmap.isEmpty()) {
					finish();
				} else {
					pager.getAdapter().notifyDataSetChanged();
					showTitle();
				}
			}
		});
	}

	private void showTitle() {
		tvTitle.setText((pager.getCurrentItem() + 1) + "/" + Bimp.tempSelectBitmap.size());
	}

	private TextView headText(String text) {
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setTextSize(16);
		tv.setTextColor(getResources().getColor(R.color.white));
		int pad = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
		tv.setPadding(pad, 0, pad, 0);
		return tv;
	}

	private class PreviewAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return Bimp.tempSelectBitmap.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(GalleryActivity.this);
			iv.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
			container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/** Pages are rebuilt after a delete, as their positions in the list have moved. */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
