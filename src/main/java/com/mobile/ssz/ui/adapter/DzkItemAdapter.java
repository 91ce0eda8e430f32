/*
 * Binds a list of other users' basic info into rows that show a trimmed user name, an
 * official-badge image and a round head image. getView inflates the row layout only when no
 * recycled view is passed in. It caches the child views in a ViewHolder stored as the view's tag,
 * so reused rows skip the lookups. Any exception during binding is printed, and the view is
 * returned as it stands.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.model.OtherBaseInfo;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class DzkItemAdapter extends BaseAdapter {
	private ArrayList<OtherBaseInfo> userList = new ArrayList<OtherBaseInfo>();
	private Context context;
	private String pageFlag;

	public DzkItemAdapter(Context c, ArrayList<OtherBaseInfo> userList, String flag) {
		this.context = c;
		this.userList = userList;
		this.pageFlag = flag;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view shows nothing instead of failing on
		// size().
		return userList != null ? userList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return userList != null ? userList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.dzk_listitem_layout, null);
				holder = new ViewHolder(convertView);
				// The holder is stored as the tag so later calls with a recycled view take the
				// else branch and reuse it.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			OtherBaseInfo info = userList.get(pos);
			if (info != null) {
				// trim strips surrounding whitespace from the name; a null name throws here, and
				// the exception is caught below.
				holder.tvDzkItemName.setText(info.getUserName().trim());
				setHeadImg(holder, info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	private void setHeadImg(ViewHolder holder, OtherBaseInfo info) {
		// The badge view is set from the official flag, then the head image is loaded with options
		// built on the small default header drawable, which is also passed to the image call.
		PageUtils.setHeadVImg(holder.ivDzkItemImgV, info.getIsOfficial());
		DisplayImageOptions options = App.initOptions(R.drawable.header_default_small, true, false);
		PageUtils.setImgToImageView(holder.rivDzkItemImg, options, info.getHeadimgurl(), R.drawable.header_default_small);
	}

	class ViewHolder {
		RoundImageView rivDzkItemImg;
		ImageView ivDzkItemImgV;
		TextView tvDzkItemName;
		ImageView ivDzkItemRank;

		public ViewHolder(View convertView) {
			rivDzkItemImg = (RoundImageView) convertView.findViewById(R.id.rivDzkItemImg);
			ivDzkItemImgV = (ImageView) convertView.findViewById(R.id.ivDzkItemImgV);
			tvDzkItemName = (TextView) convertView.findViewById(R.id.tvDzkItemName);
			ivDzkItemRank = (ImageView) convertView.findViewById(R.id.ivDzkItemRank);
		}
	}

}
