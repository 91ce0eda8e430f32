package com.mobile.ssz.ui;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.ssz.R;
import com.mobile.ssz.model.ImageItem;
import com.mobile.ssz.utils.Bimp;
import com.mobile.ssz.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 相册: a grid of the device's pictures (newest first). Tapping marks or unmarks one; "完成" adds the
 * marked ones to Bimp.tempSelectBitmap, which holds at most 9, and closes.
 */
public class AlbumActivity extends BaseActivity {

	private ArrayList<String> paths = new ArrayList<String>();
	private ArrayList<String> chosen = new ArrayList<String>();
	private TextView tvDone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadPaths();

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);

		LinearLayout head = new LinearLayout(this);
		head.setGravity(Gravity.CENTER_VERTICAL);
		head.setBackgroundColor(getResources().getColor(R.color.head_bg_color));
		TextView tvCancel = headText("取消");
		TextView tvTitle = headText("相册");
		tvTitle.setGravity(Gravity.CENTER);
		tvDone = headText("");
		head.addView(tvCancel);
		head.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		head.addView(tvDone);
		root.addView(head, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

		GridView grid = new GridView(this);
		grid.setNumColumns(4);
		grid.setHorizontalSpacing(dp(2));
		grid.setVerticalSpacing(dp(2));
		final AlbumAdapter adapter = new AlbumAdapter();
		grid.setAdapter(adapter);
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = paths.get(position);
				if (chosen.contains(path)) {
					chosen.remove(path);
				} else if (Bimp.tempSelectBitmap.size() + chosen.size() >= 9) {
					Toast.makeText(AlbumActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
				} else {
					chosen.add(path);
				}
				showCount();
				adapter.notifyDataSetChanged();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (String path : chosen) {
					ImageItem item = new ImageItem();
					item.setImagePath(path);
					item.setBitmap(ImageUtil.compressImage(path));
					Bimp.tempSelectBitmap.add(item);
				}
				finish();
			}
		});
		showCount();
	}

	/** The file paths of the pictures in the shared image store, newest first. */
	private void loadPaths() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			paths.add(cursor.getString(0));
		}
		cursor.close();
	}

	private void showCount() {
		tvDone.setText("完成(" + (Bimp.tempSelectBitmap.size() + chosen.size()) + "/9)");
	}

	private TextView headText(String text) {
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setTextSize(16);
		tv.setTextColor(getResources().getColor(R.color.white));
		tv.setPadding(dp(15), 0, dp(15), 0);
		return tv;
	}

	private int dp(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	private class AlbumAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FrameLayout cell = (FrameLayout) convertView;
			if (cell == null) {
				int size = parent.getWidth() / 4;
				cell = new FrameLayout(AlbumActivity.this);
				cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : dp(80)));
				ImageView iv = new ImageView(AlbumActivity.this);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				cell.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				ImageView check = new ImageView(AlbumActivity.this);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
				lp.setMargins(0, dp(4), dp(4), 0);
				cell.addView(check, lp);
			}
			String path = paths.get(position);
			ImageView iv = (ImageView) cell.getChildAt(0);
			if (!path.equals(iv.getTag())) {
				iv.setTag(path);
				ImageLoader.getInstance().displayImage("file://" + path, iv);
			}
			((ImageView) cell.getChildAt(1)).setImageResource(chosen.contains(path) ? R.drawable.plugin_camera_choosed
					: R.drawable.plugin_camera_default);
			return cell;
		}
	}
}
