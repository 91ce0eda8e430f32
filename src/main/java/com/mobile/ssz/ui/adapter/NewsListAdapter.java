/*
 * Shows message items in rows of news_listitem_layout and reuses row views through a ViewHolder
 * kept in each view's tag. Each row gets a title, content and creation time. The image view is
 * shown and loaded only when the item has a non-empty image string.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.model.NewsBaseInfo;
import com.mobile.ssz.ui.util.PageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 消息,列表适配器
 */
public class NewsListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this with the caller's list, so the caller's later changes show up
	 * after notifyDataSetChanged.
	 */
	private ArrayList<NewsBaseInfo> dataList = new ArrayList<NewsBaseInfo>();
	public NewsListAdapter(Context con, ArrayList<NewsBaseInfo> list) {
		context = con;
		dataList = list;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// An InflateException is caught and only printed.
		try{
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.news_listitem_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		}catch(InflateException e){
			e.printStackTrace();
		}
		
		NewsBaseInfo info = dataList.get(position);
		// A null item binds nothing, so a recycled row keeps the previous item's text.
		if (info != null) {
			holder.tvNewsItemContent.setText(info.getContent());
			holder.tvNewsItemTime.setText(info.getCreatetime());
			holder.tvNewsItemTitle.setText(info.getTitle());
			
			// getImages is a single URL string here; null or empty hides the view so a recycled
			// row does not show the previous item's picture.
			if(TextUtils.isEmpty(info.getImages())){
				holder.ivNewsItemImg.setVisibility(View.GONE);
			}else{
				holder.ivNewsItemImg.setVisibility(View.VISIBLE);
				DisplayImageOptions options = App.initOptions(R.drawable.dynamic_image_default,
						true, false);
				// dynamic_image_default is given as the placeholder image while this URL loads.
				PageUtils.setImgToImageView(holder.ivNewsItemImg, options,info.getImages(),R.drawable.dynamic_image_default);
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvNewsItemTitle;
		TextView tvNewsItemContent;
		TextView tvNewsItemTime;
		ImageView ivNewsItemImg;
		public ViewHolder(View convertView) {
			tvNewsItemTitle = (TextView) convertView.findViewById(R.id.tvNewsItemTitle);
			tvNewsItemContent = (TextView) convertView.findViewById(R.id.tvNewsItemContent);
			tvNewsItemTime = (TextView) convertView.findViewById(R.id.tvNewsItemTime);
			ivNewsItemImg = (ImageView) convertView.findViewById(R.id.ivNewsItemImg);
		}
	}
}
