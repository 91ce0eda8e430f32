/*
 * Reads the image paths from the media store once in onCreate, shows them through AlbumAdapter,
 * and keeps taps in chosen until 完成 turns each into an ImageItem with a compressed bitmap. The
 * click handlers, the count label and the adapter share paths, chosen and the
 * Bimp.tempSelectBitmap list; the 9-picture limit counts pictures already in Bimp plus those in
 * chosen. Cancel drops chosen without touching Bimp.
 */
package com.mobile.ssz.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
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

	/**
	 * Filled once by loadPaths before the adapter is set, so grid positions equal its indexes.
	 */
	private ArrayList<String> paths = new ArrayList<String>();
	/**
	 * Paths marked during this visit only; they join Bimp.tempSelectBitmap only on 完成.
	 */
	private ArrayList<String> chosen = new ArrayList<String>();
	private TextView tvDone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the adapter is set, so the list is full when the grid first asks for its
		// count.
		loadPaths();

		setContentView(R.layout.album_layout);
		tvDone = (TextView) findViewById(R.id.tvAlbumDone);
		GridView grid = (GridView) findViewById(R.id.gvAlbumGrid);
		final AlbumAdapter adapter = new AlbumAdapter();
		grid.setAdapter(adapter);

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = paths.get(position);
				// Unmarking is checked first, so it works even at the limit; with 6 in Bimp and 3
				// chosen, 6+3=9 blocks a new mark but still allows unmarking.
				if (chosen.contains(path)) {
					chosen.remove(path);
				} else if (Bimp.tempSelectBitmap.size() + chosen.size() >= 9) {
					Toast.makeText(AlbumActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
				} else {
					chosen.add(path);
				}
				// Label and check marks are refreshed after every tap, a refused one included.
				showCount();
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.tvAlbumCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each chosen path is compressed by ImageUtil.compressImage one after another
				// before the screen closes.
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
		// A null cursor leaves paths empty and the grid shows nothing.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			// Column 0 is DATA, the only column asked for.
			paths.add(cursor.getString(0));
		}
		cursor.close();
	}

	private void showCount() {
		// Shows held plus marked pictures; 4 held and 2 marked gives 完成(6/9).
		tvDone.setText("完成(" + (Bimp.tempSelectBitmap.size() + chosen.size()) + "/9)");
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
			if (convertView == null) {
				// A cell is a quarter of the grid width tall; before the grid is laid out the
				// width is 0 and the layout's own height stays.
				int size = parent.getWidth() / 4;
				convertView = getLayoutInflater().inflate(R.layout.album_grid_item_layout, parent, false);
				if (size > 0) {
					convertView.getLayoutParams().height = size;
				}
			}
			String path = paths.get(position);
			ImageView iv = (ImageView) convertView.findViewById(R.id.ivAlbumItemImage);
			// The tag holds the path last shown in this recycled cell, so the image is requested
			// only when the cell now shows another picture.
			if (!path.equals(iv.getTag())) {
				iv.setTag(path);
				ImageLoader.getInstance().displayImage("file://" + path, iv);
			}
			((ImageView) convertView.findViewById(R.id.ivAlbumItemCheck)).setImageResource(chosen.contains(path) ? R.drawable.plugin_camera_choosed
					: R.drawable.plugin_camera_default);
			return convertView;
		}
	}
}
