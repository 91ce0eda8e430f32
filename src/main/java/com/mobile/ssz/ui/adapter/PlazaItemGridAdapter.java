/*
 * Supplies the thumbnails for one post's image grid, one cell for each ImageBaseInfo in the list
 * it is given. Cells are reused through a ViewHolder kept in the view tag, and each URL is loaded
 * with the default dynamic image as its placeholder.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.model.ImageBaseInfo;
import com.mobile.ssz.ui.util.PageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class PlazaItemGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	// 数据源
	ArrayList<ImageBaseInfo> imageDataList = new ArrayList<ImageBaseInfo>();

	public PlazaItemGridAdapter(Context context, ArrayList<ImageBaseInfo> dataList) {
		inflater = LayoutInflater.from(context);
		// The list is kept by reference and must not be null, since getCount reads its size.
		this.imageDataList = dataList;
		

	}

	@Override
	public int getCount() {
		return imageDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return imageDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			// Passing parent with false gives the cell the grid's layout params without attaching
			// it; the grid adds the returned view itself.
			convertView = inflater.inflate(R.layout.plaza_listitem_griditem_layout, parent, false);
			holder = new ViewHolder();
			holder.ivPlaItemGridItem = (ImageView) convertView.findViewById(R.id.ivPlaItemGridItem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String imgUrl = imageDataList.get(position).getUrl();

		// 设置图片默认加载图
		DisplayImageOptions options = App.initOptions(R.drawable.dynamic_image_default,true,false);
		// The same default drawable is passed both in the options and to the load call.
		PageUtils.setImgToImageView(holder.ivPlaItemGridItem, options, imgUrl,R.drawable.dynamic_image_default);
		
	
		
		return convertView;
	}
	
	

	public class ViewHolder {

		public ImageView ivPlaItemGridItem;

	}

}
