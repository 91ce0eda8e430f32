/*
 * Binds a list of DynamicBaseInfo posts to list rows and routes each row's taps to other screens
 * or to a like request. getView reuses row views through a Holder kept in the view tag, fills the
 * texts and avatar, and attaches fresh listeners that carry the row's post and position. Avatar,
 * like and comment taps go through MyClickListener, which records the position in clickPos and
 * dispatches to headerEvent, agreeEvent or commEvent. agreeEvent posts the release id, and its
 * callback puts the click's own position back into clickPos before attenCallback flips the like
 * state and redraws. The image grid uses PlazaItemGridAdapter, opens the image viewer on tap and
 * offers a report dialog on long press.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.Constants;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.model.ImageBaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.DynamicDetailActivity;
import com.mobile.ssz.ui.ImageScanActivity;
import com.mobile.ssz.ui.JubaoActivity;
import com.mobile.ssz.ui.OtherActivity;
import com.mobile.ssz.ui.ZjMainActivity;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.FaceConversionUtil;
import com.mobile.ssz.view.GridViewInsert;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广场动态列表适配器
 * 
 */
public class PlazaAdapter extends BaseAdapter {

	private Context context;
	/** 数据源 */
	private List<DynamicBaseInfo> dataList = new ArrayList<DynamicBaseInfo>();

	
	private int dyFrom;//入口来源（广场 或者 动态），传给详情页
	
	
	public PlazaAdapter(Context con, List<DynamicBaseInfo> list,int dyFrom) {
		this.context = con;
		// The caller's list is kept by reference, so later changes to it appear after
		// notifyDataSetChanged.
		dataList = list;
		this.dyFrom=dyFrom;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.plaza_listitem_layout, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		// The share view is hidden in every row this adapter binds.
		holder.tvDyItemShare.setVisibility(View.GONE);
		
		DynamicBaseInfo info = dataList.get(position);
		if (info != null) {
			holder.tvPlaItemName.setText(info.getUserName() + "");
			
			// Text is set even when empty; the visibility check below then hides an empty content
			// view so it takes no space.
			holder.tvPlaItemContent.setMaxLines(6);
			SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(context, info.getContent());
			holder.tvPlaItemContent.setText(spannableString);
			
			if(TextUtils.isEmpty(info.getContent())){
				holder.tvPlaItemContent.setVisibility(View.GONE);
			}else {
				holder.tvPlaItemContent.setVisibility(View.VISIBLE);
			}
			

			holder.tvPlaItemTime.setText(info.getTime());
			
			holder.tvPlaItemComment.setText(info.getComms() + "");
			
			// The comment view's layout params are rebuilt on every bind: wrap content, aligned to
			// the parent's right edge, with a 15 pixel left margin.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.setMargins(15, 0, 0, 0);
			holder.tvPlaItemComment.setLayoutParams(lp);
			
			// The like count is numeric, and appending "" makes it text, so setText does not read
			// the number as a resource id.
			holder.tvPlaItemAgree.setText(info.getParise() + "");

			AttrUtils.setAgreeDrawable(context, holder.tvPlaItemAgree, info.getLiked());
			AttrUtils.setRank(holder.tvPlaItemRank, info.getLevel());//等级 图片

			// 设置头像默认加载图
			DisplayImageOptions options = App.initOptions(R.drawable.dynamic_image_default,true,false);
			PageUtils.setImgToImageView(holder.rivHallItemImg, options, info.getHeadimgurl(), R.drawable.dynamic_image_default);
		

			holder.tvPlaItemContent.setClickable(false);
			
			// Listeners are created on every bind because row views are reused; each new listener
			// holds this row's post and position, not those of the row the view last showed.
			holder.tvPlaItemAgree.setOnClickListener(new MyClickListener(info, position)); 
			holder.tvPlaItemComment.setOnClickListener(new MyClickListener(info, position));
			holder.rivHallItemImg.setOnClickListener(new MyClickListener(info, position));

			// A new grid adapter is built for each bind; getImages must not be null, because its
			// size is read just below.
			PlazaItemGridAdapter gridAdapter = new PlazaItemGridAdapter(context, info.getImages());
			holder.gViewPlaItemImages.setAdapter(gridAdapter);
			
			// With no images the grid is gone, so a text-only post leaves no empty area.
			if(info.getImages().size()>0){
				holder.gViewPlaItemImages.setVisibility(View.VISIBLE);
			}else {
				holder.gViewPlaItemImages.setVisibility(View.GONE);
			}
			
			holder.gViewPlaItemImages.setOnItemClickListener(new ItemClickListener(info));
			holder.gViewPlaItemImages.setOnLongClickListener(new LongClickListener(info));
			
			
			holder.gViewPlaItemImages.setOnTouchInvalidPositionListener(new GridViewInsert.OnTouchInvalidPositionListener() {
				@Override
				public boolean onTouchInvalidPosition(int motionEvent) {
					return false;
				}
			});
			
		}
		
		return convertView;
	}

	
	
	

	/**
	 * 其他用户
	 * @param info
	 */
	private void headerEvent(DynamicBaseInfo info) {
		
		// The logged-in user's id comes from config, with "" as the default. A post by that user
		// opens the user's own main page; any other author opens OtherActivity with the author's
		// id as "otherId".
		String userId = ConfigTools.getConfigValue(Constants.USER_ID,"");
		
		if(info.getUserId().equals(userId)){
			Intent zjIintent=new Intent(context,ZjMainActivity.class);
			context.startActivity(zjIintent);
		}else{
			Intent  inOther=new Intent(context,OtherActivity.class);
			inOther.putExtra("otherId", info.getUserId());
			context.startActivity(inOther);
		}
		
		
	
	}

	/**
	 * 评论界面
	 * @param info
	 */
	private void commEvent(DynamicBaseInfo info) {
		// dyFrom is passed as "page" so the detail screen knows which list it was opened from.
		Intent inDetail=new Intent(context,DynamicDetailActivity.class);
		inDetail.putExtra("releaseId", info.getReleaseId());
		inDetail.putExtra("page", dyFrom);
		context.startActivity(inDetail);
	}

	/**
	 * 赞
	 */
	private void agreeEvent(DynamicBaseInfo info) {
		
		// Sends the post's release id to recallPraise.htm; the reply is handled by attenCallback.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("releaseId", info.getReleaseId());
		String urlPost = App.baseUrl + "/recallPraise.htm";
		// clickPos is copied now because a later tap may overwrite it before the reply arrives.
		// For example, like row 2 and then tap row 5: the reply for row 2 first sets clickPos back
		// to 2, and only then does attenCallback update a row.
		final int pos = clickPos;
		LogicTask taskPost = new LogicTask(new LogicCallback<CommonUsedInfo>() {
			@Override
			public void onComplete(CommonUsedInfo result) {
				clickPos = pos;
				attenCallback.onComplete(result);
			}
		}, context, false);
		taskPost.execute(new Request(urlPost, params, false));

	}

	/**
	 * Updates the row at clickPos, which agreeEvent sets back to the row of the request's own click.
	 * A null result or a handled exception leaves the row unchanged.
	 */
	LogicCallback<CommonUsedInfo> attenCallback = new LogicCallback<CommonUsedInfo>() {
		@Override
		public void onComplete(CommonUsedInfo result) {
			if (result == null || result.handleException(context)) {
				return;
			}

			DynamicBaseInfo info = dataList.get(clickPos);
			// Toggles the local state. "Y" becomes "N" and the count drops by one (10 becomes 9).
			// Any other value, empty or null included, becomes "Y" and the count rises by one.
			if (!TextUtils.isEmpty(info.getLiked()) && info.getLiked().equals("Y")) {
				info.setLiked("N");// "我"是否赞过
				info.setParise(info.getParise() - 1);// 赞的数量
			} else {
				info.setLiked("Y");// "我"是否赞过
				info.setParise(info.getParise() + 1);// 赞的数量
			}

			// Redrawing makes getView apply the new count and like drawable.
			notifyDataSetChanged();

		}
	};

	/**
	 * Set to the tapped view on every click.
	 */
	View currentView;// 事件源
	/**
	 * Written by MyClickListener before each dispatch, and by each like request's callback before
	 * attenCallback reads it.
	 */
	int clickPos;

	/**
	 * One instance per clickable view per bind; it picks the action from the tapped view's id.
	 */
	class MyClickListener implements View.OnClickListener {
		DynamicBaseInfo info;
		int pos;

		public MyClickListener(DynamicBaseInfo info, int pos) {
			super();
			this.info = info;
			this.pos = pos;
		}

		@Override
		public void onClick(View v) {
			currentView = v;
			// clickPos must be set before dispatch, since agreeEvent copies it.
			clickPos = pos;

			switch (v.getId()) {
			case R.id.rivHallItemImg:// 点击头像
				headerEvent(info);
				break;
			case R.id.tvPlaItemAgree:
				agreeEvent(info);
				break;
			case R.id.tvPlaItemComment: 
				commEvent(info);
				break;

			default:
				break;
			}
		}

	}

	
	/**
	 * Opens the image viewer at the tapped cell, with every image of the post converted to its "d"
	 * type address.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		DynamicBaseInfo info_listitem;

		public ItemClickListener(DynamicBaseInfo info) {
			super();
			this.info_listitem = info;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

			ArrayList<String> urlList = new ArrayList<String>();

			for (int i = 0; i < info_listitem.getImages().size(); i++) {
				String bigImgUrl = AttrUtils.getImgUrlType(info_listitem.getImages().get(i).getUrl(), "d");// 查看大图使用 d 类型地址
				urlList.add(bigImgUrl);
			}

			// The viewer starts only when the post has at least one image.
			if (urlList.size() > 0) {
				Intent intent = new Intent(context, ImageScanActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("pos", pos);
				bundle.putStringArrayList("urlList", urlList);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}

		}
	}

	/**
	 * Holds the most recent report dialog so its own button can dismiss it.
	 */
	Dialog jubaoDialog;

	/**
	 * 长按事件
	 * 
	 * 
	 */
	class LongClickListener implements View.OnLongClickListener {

		DynamicBaseInfo info;

		public LongClickListener(DynamicBaseInfo info) {
			super();
			this.info = info;
		}

		@Override
		public boolean onLongClick(View v) {
			// The dialog's button closes the dialog, then opens the report screen with the post's
			// release id.
			jubaoDialog = DialogUtil.alertBottom(context, "举报", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (jubaoDialog != null) {
						jubaoDialog.dismiss();
					}
					Intent inDetail = new Intent(context, JubaoActivity.class);
					inDetail.putExtra("releaseId", info.getReleaseId());
					context.startActivity(inDetail);
				}
			});
			// Returning false leaves the long press marked as not consumed.
			return false;
		}

	}

	/**
	 * Finds each row view once when the row is inflated, so rebinding a reused row does no
	 * lookups.
	 */
	class Holder {

		RoundImageView rivHallItemImg;
		TextView tvPlaItemName;
		ImageView tvPlaItemRank;
		TextView tvPlaItemContent;
		GridViewInsert gViewPlaItemImages;
		TextView tvPlaItemTime;
		TextView tvPlaItemAgree;
		TextView tvPlaItemComment;

		TextView tvDyItemShare;
		LinearLayout llyPlaItemRight;

		
		public Holder(View convertView) {
			
			rivHallItemImg = (RoundImageView) convertView .findViewById(R.id.rivHallItemImg);
			tvPlaItemName = (TextView) convertView.findViewById(R.id.tvPlaItemName);
			tvPlaItemRank = (ImageView) convertView.findViewById(R.id.tvPlaItemRank);
			tvPlaItemContent = (TextView) convertView.findViewById(R.id.tvPlaItemContent);
			gViewPlaItemImages = (GridViewInsert) convertView.findViewById(R.id.gViewPlaItemImages);
			tvPlaItemTime = (TextView) convertView.findViewById(R.id.tvPlaItemTime);
			tvPlaItemAgree = (TextView) convertView.findViewById(R.id.tvPlaItemAgree);
			tvPlaItemComment = (TextView) convertView.findViewById(R.id.tvPlaItemComment);
			
			tvDyItemShare=(TextView) convertView.findViewById(R.id.tvDyItemShare);
			llyPlaItemRight=(LinearLayout) convertView.findViewById(R.id.llyPlaItemRight);
			
		}
	}

}
