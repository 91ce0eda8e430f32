/*
 * Shows a list of messages in rows of zhzh_dynamic_listitem_layout, each with a title, a creation
 * time and a round header image. getView reuses the row's ViewHolder when a recycled view is
 * passed in, then fills it from the item at that position.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.model.ZankeDyBaseInfo;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态消息列表适配器
 */
public class ZhzhDynamicListAdapter extends BaseAdapter {
	private Context context;
	private List<ZankeDyBaseInfo> dataList = new ArrayList<ZankeDyBaseInfo>();

	// 初始化参数
	public ZhzhDynamicListAdapter(Context con, List<ZankeDyBaseInfo> listData) {
		context = con;
		// Kept by reference, so later changes to the caller's list appear after
		// notifyDataSetChanged.
		dataList = listData;
	}

	/**
	 * @function 获取数量
	 * @return 数量
	 */
	@Override
	public int getCount() {
		return dataList.size();
	}

	/**
	 * @param i
	 *            索引
	 * @return 对象
	 */
	@Override
	public Object getItem(int i) {
		return dataList.get(i);
	}

	/**
	 * @function 获取项ID
	 * @param i
	 *            索引
	 * @return i
	 */
	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * 功能：获得索引处的view
	 * 
	 * @param position
	 *            必要 当前项的索引
	 * @param convertView
	 *            必要 之前填充的视图
	 * @param parent
	 *            可选 父视图
	 * @return View 显示视图
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder =null;
		try {
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.zhzh_dynamic_listitem_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				// A recycled row carries the holder set when it was inflated, so the view lookups
				// run only once for each row.
				holder = (ViewHolder) convertView.getTag();
			}
		} catch (InflateException e) {
			e.printStackTrace();
		}
		ZankeDyBaseInfo info=dataList.get(position);
		if(info!=null){
			holder.tvZhzhDyItemContent.setText(info.getMsgTitle());
			holder.tvZhzhDyItemDate.setText(info.getMsgCreateTime());
			// The message's content string serves as the header image address. A non-empty one is
			// loaded, with default_news_header passed both to the display options and to
			// setImgToImageView.
			String headUrl=info.getMsgContent();
			if(headUrl.length()>0){
				DisplayImageOptions options=App.initOptions(R.drawable.default_news_header, true, false);
				PageUtils.setImgToImageView(holder.rivZhzhDyItemHeader,options,headUrl,R.drawable.default_news_header);
			}else{
				// An empty address sets the default image directly, which also replaces any image
				// a recycled row showed before.
				holder.rivZhzhDyItemHeader.setImageResource(R.drawable.default_news_header);
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvZhzhDyItemDate; // 日期
		RoundImageView rivZhzhDyItemHeader;  //头像
		TextView tvZhzhDyItemContent;  // 内容简介

		public ViewHolder(View convertView) {
			tvZhzhDyItemDate = (TextView) convertView.findViewById(R.id.tvZhzhDyItemDate);
			rivZhzhDyItemHeader = (RoundImageView) convertView.findViewById(R.id.rivZhzhDyItemHeader);
			tvZhzhDyItemContent = (TextView) convertView.findViewById(R.id.tvZhzhDyItemContent);
		}
	}
}
