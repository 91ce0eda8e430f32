/*
 * Shows a list of activity messages, one row per entry with a title, creation time, banner image
 * and intro text. Rows are recycled through a ViewHolder kept in each view's tag, so child lookups
 * happen only when a row is first inflated. Tapping a row's detail area builds a web address from
 * the entry, the saved user id and the current token, then opens it in the in-app web view screen.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.model.ActiveMsgBaseInfo;
import com.mobile.ssz.ui.SszWebviewActivity;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class ActiveMsgAdapter extends BaseAdapter {

	Context context;
	/**
	 * Only the reference is stored, so later changes to this list show up in getCount and getView.
	 */
	List<ActiveMsgBaseInfo> list;

	public ActiveMsgAdapter(Context c, List<ActiveMsgBaseInfo> list) {
		this.context = c;
		this.list = list;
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
		// The id is just the position, so it does not follow an item when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when there is no recycled view to reuse.
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.active_msg_listitem_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both branches are needed because a recycled view keeps the visibility its previous
		// position left.
		if (position == 0) {
			holder.vActiveMsgItemLine.setVisibility(View.GONE);
		} else {
			holder.vActiveMsgItemLine.setVisibility(View.VISIBLE);
		}

		final ActiveMsgBaseInfo info = list.get(position);
		// A null entry is not bound, so the row keeps the text, image and click listener of
		// whatever item it last showed.
		if (null != info) {
			holder.tvActiveMsgItemTitle.setText(info.getTitle());
			holder.tvActiveMsgItemTime.setText(info.getCreateTime());

			DisplayImageOptions options = App.initOptions(0, true, true);
			PageUtils.setImgToImageView(holder.ivActiveMsgItemImg, options, info.getBannerImg(), 0);

			holder.tvActiveMsgItemContent.setText(info.getIntro());

			holder.rlyActiveMsgItemDetail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The user id and token are read when the row is tapped, not when it is bound.
					// For an entry with id 7, the result ends in
					// "?clientType=APP&userId=…&token=…&activityId=7". The activity URL is
					// expected to have no query string of its own, because "?" is appended
					// directly.
					String userId = ConfigTools.getConfigValue("userId", "");
					String token = PageUtils.getTokenUtf8();
					String webUrl = info.getActivityInfoUrl() + "?clientType=APP&userId=" + userId + "&token=" + token + "&activityId="
							+ info.getId();

					Intent rIntent = new Intent(context, SszWebviewActivity.class);
					rIntent.putExtra("title", "活动详情");
					rIntent.putExtra("webUrl", webUrl);
					rIntent.putExtra("pageFrom", "page_activity");
					context.startActivity(rIntent);

				}
			});
		}

		return convertView;
	}

	/**
	 * Caches the row's child views once per inflated row, so getView can skip findViewById.
	 */
	class ViewHolder {

		View vActiveMsgItemLine;

		TextView tvActiveMsgItemTitle;
		TextView tvActiveMsgItemTime;
		ImageView ivActiveMsgItemImg;
		TextView tvActiveMsgItemContent;

		RelativeLayout rlyActiveMsgItemDetail;

		public ViewHolder(View convertView) {
			vActiveMsgItemLine = convertView.findViewById(R.id.vActiveMsgItemLine);
			tvActiveMsgItemTitle = (TextView) convertView.findViewById(R.id.tvActiveMsgItemTitle);
			tvActiveMsgItemTime = (TextView) convertView.findViewById(R.id.tvActiveMsgItemTime);
			ivActiveMsgItemImg = (ImageView) convertView.findViewById(R.id.ivActiveMsgItemImg);
			tvActiveMsgItemContent = (TextView) convertView.findViewById(R.id.tvActiveMsgItemContent);

			rlyActiveMsgItemDetail = (RelativeLayout) convertView.findViewById(R.id.rlyActiveMsgItemDetail);
		}
	}

}
