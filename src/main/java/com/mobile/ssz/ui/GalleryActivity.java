package com.mobile.ssz.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

		setContentView(R.layout.gallery_layout);
		tvTitle = (TextView) findViewById(R.id.tvGalleryTitle);
		pager = (ViewPager) findViewById(R.id.vpGalleryPager);
		pager.setAdapter(new PreviewAdapter());
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTitle();
			}
		});
		showTitle();

		findViewById(R.id.tvGalleryBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tvGalleryDel).setOnClickListener(new View.OnClickListener() {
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
