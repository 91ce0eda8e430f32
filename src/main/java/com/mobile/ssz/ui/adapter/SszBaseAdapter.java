/*
 * Inflates getItemResourceId once per new row, keeps a ViewHolder in the row's tag, and calls
 * initItemView with that holder, the whole list and the position on every bind. setList replaces
 * the list and addList appends to it in place, each followed by notifyDataSetChanged. loadBitmap
 * builds options with memory and disk caching for App.mImageLoader.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mobile.ssz.App;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: 子类给出条目布局(getItemResourceId)并填充条目(initItemView)。
 * 持有传入的列表本身; null 当作空列表。
 */
public abstract class SszBaseAdapter<T> extends BaseAdapter {

	protected Activity context;
	protected List<T> list;

	public SszBaseAdapter(Activity context, List<T> list) {
		this.context = context;
		this.list = list != null ? list : new ArrayList<T>();
	}

	public abstract int getItemResourceId();

	public abstract void initItemView(ViewHolder viewHolder, List<T> list, int position);

	public List<T> getList() {
		return list;
	}

	/** 替换全部数据, null 清空 */
	public void setList(List<T> list) {
		this.list = list != null ? list : new ArrayList<T>();
		notifyDataSetChanged();
	}

	/** 追加数据(下一页) */
	public void addList(List<T> more) {
		if (more != null) {
			// Appends into the held list itself, so a list given to the constructor or setList
			// grows too.
			list.addAll(more);
		}
		// Notifies even when more is null.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing parent with false gives the row layout params for that parent without
			// attaching it.
			convertView = LayoutInflater.from(context).inflate(getItemResourceId(), parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// Every recycled row comes from the branch above, so its tag is a ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		initItemView(holder, list, position);
		return convertView;
	}

	/** 加载图片: loadingId 加载中显示, emptyId 地址为空或失败时显示(0 为不显示) */
	public void loadBitmap(String url, ImageView imageView, int loadingId, int emptyId) {
		// Built on each call; emptyId serves both the empty-URL and the failure case.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loadingId)
				.showImageForEmptyUri(emptyId).showImageOnFail(emptyId)
				.cacheInMemory(true).cacheOnDisk(true).build();
		App.mImageLoader.displayImage(url, imageView, options);
	}

	/** 加载图片, 不设默认图 */
	public void loadBitmapWithOutEmpty(String url, ImageView imageView) {
		App.mImageLoader.displayImage(url, imageView, App.initOptions(0, true, true));
	}

	public void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public void hideView(View view) {
		view.setVisibility(View.GONE);
	}

	/** 条目控件缓存 */
	public static class ViewHolder {
		private final View itemView;
		private final SparseArray<View> views = new SparseArray<View>();

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		/**
		 * Each id is found once per row; an id not in the row stores null, so it is looked up
		 * again next time.
		 */
		public View getView(int id) {
			View view = views.get(id);
			if (view == null) {
				view = itemView.findViewById(id);
				views.put(id, view);
			}
			return view;
		}
	}
}
