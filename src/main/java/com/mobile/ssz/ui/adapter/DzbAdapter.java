/*
 * Binds a list of DynamicBaseInfo posts to rows of dzb_listitem_layout and reuses row views
 * through a Holder stored in each view's tag. Each bind attaches new listeners that carry that
 * row's item. Taps on the avatar, the agree count and the comment count go through
 * MyClickListener, which records the tap and calls headerEvent, agreeEvent or commEvent.
 * agreeEvent posts to the server, and its callback stores the item in agreeInfo before handing the
 * result to attenCallback, which toggles the liked flag and count and calls notifyDataSetChanged
 * to redraw. A tap on a grid image opens ImageScanActivity, and a long press on the grid offers a
 * dialog leading to JubaoActivity.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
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
import com.mobile.ssz.ui.LoginActivity;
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
 * 动之帮,列表项适配器
 *
 */
public class DzbAdapter extends BaseAdapter{

	/**
	 * The constructor replaces this with the caller's list, so the adapter reads the caller's list
	 * directly and the caller must call notifyDataSetChanged after changing it.
	 */
	private List<DynamicBaseInfo> dataList = new ArrayList<DynamicBaseInfo>();

	ArrayList<ImageBaseInfo> imageDataList = new ArrayList<ImageBaseInfo>();

	private Context context;
	/**
	 * Set by MyClickListener.onClick to the position of the row last tapped.
	 */
	int clickPos;
	public DzbAdapter(Context con,List<DynamicBaseInfo> list){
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
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 // A new row is inflated only when there is no view to recycle; a recycled view already
		 // carries its Holder in its tag, so findViewById runs once per view.
		 Holder holder = null;
		if (convertView == null) {
			 convertView = View.inflate(context, R.layout.dzb_listitem_layout, null);
			 holder = new Holder(convertView);  
            convertView.setTag(holder);  
		} else {
			holder = (Holder) convertView.getTag();  
		}
		
		final DynamicBaseInfo info = dataList.get(position);
		// With a null item nothing is rebound, so a recycled view keeps whatever the previous item
		// put in it.
		if (info != null) {
			// Appending to a StringBuilder turns a null name into the text "null" instead of
			// throwing.
			holder.tvDzbItemName.setText(new StringBuilder().append(info.getUserName()).toString());
			
			SpannableString spannableString = FaceConversionUtil.getInstace().
					getExpressionString(context, info.getContent());
			holder.tvDzbItemContent.setText(spannableString);
			// Hiding the view on empty or null content stops an empty text line from taking space
			// in the row.
			if(TextUtils.isEmpty(info.getContent())){
				holder.tvDzbItemContent.setVisibility(View.GONE);
			}else{
				holder.tvDzbItemContent.setVisibility(View.VISIBLE);
			}
			holder.tvDzbItemTime.setText(info.getTime());
			
			holder.tvDzbItemDate.setText(info.getDate());
			holder.tvDzbItemComment.setText(new StringBuilder().append(info.getComms()).toString());
			// New params are built on every bind, so any layout params from the XML for this view
			// are replaced: aligned to the parent's right edge with a 15 px left margin.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
	                   ViewGroup.LayoutParams.WRAP_CONTENT,
	                   ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	        lp.setMargins(15, 0, 0, 0);
			holder.tvDzbItemComment.setLayoutParams(lp);
			holder.tvDzbItemAgree.setText(new StringBuilder().append(info.getParise()).toString());
			AttrUtils.setAgreeDrawable(context, holder.tvDzbItemAgree,info.getLiked());
			holder.rivDzbItemImg.setTag(info.getHeadimgurl());
			DisplayImageOptions options = App.initOptions(R.drawable.header_default_small,
					true, false);
			PageUtils.setImgToImageView(holder.rivDzbItemImg, options,info.getHeadimgurl(),R.drawable.header_default_small);
			
			// Each bind creates new listeners holding this row's item and position, so a recycled
			// view never acts on the item it showed before.
			holder.tvDzbItemContent.setClickable(false);
			holder.tvDzbItemAgree.setOnClickListener(new MyClickListener(info,position));
			holder.tvDzbItemComment.setOnClickListener(new MyClickListener(info,position));
			holder.rivDzbItemImg.setOnClickListener(new MyClickListener(info,position));
			
			// A new grid adapter is built on every bind over this item's image list.
			PlazaItemGridAdapter gridAdapter = new PlazaItemGridAdapter(context, info.getImages());
			holder.gViewDzbItemImages.setAdapter(gridAdapter);
			holder.gViewDzbItemImages.setOnItemClickListener(new ItemClickListener(info));
			holder.gViewDzbItemImages.setOnLongClickListener(new LongClickListener(info));
			holder.gViewDzbItemImages.setOnTouchInvalidPositionListener(new GridViewInsert.OnTouchInvalidPositionListener() {
				// 不消费网格空白处的触摸
	            @Override
	            public boolean onTouchInvalidPosition(int motionEvent) {
	                return false;
	            }
			});
		}
		return convertView;
	}
	
	class Holder{
		RoundImageView rivDzbItemImg;
		TextView tvDzbItemName;
		ImageView tvDzbItemRank;
		TextView tvDzbItemDate;
		TextView tvDzbItemContent;
		GridViewInsert gViewDzbItemImages;
		TextView tvDzbItemTime;
		TextView tvDzbItemAgree;
		TextView tvDzbItemComment;
		LinearLayout llyDzbItemRight;
		public Holder(View convertView) {
			rivDzbItemImg = (RoundImageView) convertView.findViewById(R.id.rivDzbItemImg);
			tvDzbItemName = (TextView) convertView.findViewById(R.id.tvDzbItemName);
			tvDzbItemRank = (ImageView) convertView.findViewById(R.id.tvDzbItemRank);
			
			tvDzbItemDate = (TextView) convertView.findViewById(R.id.tvDzbItemDate);
			tvDzbItemContent = (TextView) convertView.findViewById(R.id.tvDzbItemContent);
			gViewDzbItemImages = (GridViewInsert) convertView.findViewById(R.id.gViewDzbItemImages);
			tvDzbItemTime = (TextView) convertView.findViewById(R.id.tvDzbItemTime);
			tvDzbItemAgree = (TextView) convertView.findViewById(R.id.tvDzbItemAgree);
			tvDzbItemComment = (TextView) convertView.findViewById(R.id.tvDzbItemComment);
			llyDzbItemRight = (LinearLayout) convertView.findViewById(R.id.llyDzbItemRight);
		}
	}
	

	/**
	 * Opens the full image viewer at the tapped cell.
	 */
	class ItemClickListener implements android.widget.AdapterView.OnItemClickListener{
		DynamicBaseInfo info_listitem;
		public ItemClickListener(DynamicBaseInfo info){
			info_listitem = info;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				ArrayList<String> urlList = new ArrayList<String>();
				// Each image URL is passed through AttrUtils.getImgUrlType with "d" in list order,
				// so pos still indexes the same image; for example, tapping the third of four
				// images sends pos 2 and four URLs.
				for (int i = 0; i < info_listitem.getImages().size(); i++){
					String bigImgUrl = AttrUtils.getImgUrlType(info_listitem.getImages().get(i).getUrl(), "d");
					urlList.add(bigImgUrl);
				}
				// With no images nothing is started.
				if(urlList.size()>0){
					Intent intent = new Intent(context,ImageScanActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("pos", pos);
					bundle.putStringArrayList("urlList", urlList);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
		}
		
	}
	
	/**
	 * Compares the post's author with the stored USER_ID (default ""): the own author opens
	 * ZjMainActivity, anyone else opens OtherActivity with otherId set to the author's id.
	 */
	private void headerEvent(DynamicBaseInfo info){
		String userId = ConfigTools.getConfigValue(Constants.USER_ID, "");
		if(info.getUserId().equals(userId)){
							Intent intent = new Intent(context, ZjMainActivity.class);
							context.startActivity(intent);
			}else{
							Intent inOther = new Intent(context, OtherActivity.class);
							inOther.putExtra("otherId", info.getUserId());
							context.startActivity(inOther);
			}
	}
	
	/**
	 * Opens the post's detail page, passing releaseId and TAB_TOP_DZB as the page it came from.
	 */
	private void commEvent(DynamicBaseInfo info){
		Intent inDetail = new Intent(context, DynamicDetailActivity.class);
		inDetail.putExtra("releaseId", info.getReleaseId());
		inDetail.putExtra("page", Constants.TAB_TOP_DZB);
		context.startActivity(inDetail);
	}
	
	/**
	 * Read only by attenCallback.
	 */
	DynamicBaseInfo agreeInfo;
	
	/**
	 * Sends only releaseId, with no like or unlike flag, so the same request serves both
	 * directions; the new local state comes from the item's current liked value in attenCallback.
	 */
	private void agreeEvent(final DynamicBaseInfo info){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("releaseId", info.getReleaseId());
		String urlPost = App.baseUrl +  "/recallPraise.htm";
		LogicTask taskPost = new LogicTask(new LogicCallback<CommonUsedInfo>() {
			@Override
			public void onComplete(CommonUsedInfo result) {
				agreeInfo = info;
				attenCallback.onComplete(result);
			}
		}, context, false);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	View currentView;
	
	/**
	 * One instance per view per bind; the view id chooses which action runs.
	 */
	class MyClickListener implements View.OnClickListener{
		DynamicBaseInfo info;
		int pos;
		public MyClickListener(DynamicBaseInfo info,int pos){
			this.info = info;
			this.pos = pos;
		}
		@Override
		public void onClick(View v) {
			// These values record the most recent tap.
			currentView = v;
			clickPos = pos;
			switch(v.getId()){
			case R.id.rivDzbItemImg:
				headerEvent(info);
				break;
			case R.id.tvDzbItemAgree:
				agreeEvent(info);
				break;
			case R.id.tvDzbItemComment:
				commEvent(info);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Kept in fields so each dialog's own button handler can dismiss it.
	 */
	Dialog dialog;
	Dialog jubaoDialog;
	
	/**
	 * Shows a one-button alert with msg, or the token_failed string when msg is empty; the button
	 * opens LoginActivity and finishes context, so context must be an Activity or the cast throws.
	 */
	private void tokenFailed(final Context context,String msg){
		dialog = DialogUtil.alert1Btn(context, TextUtils.isEmpty(msg)?context.getResources().getString(R.string.token_failed):msg, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				((Activity)context).finish();
			}
		});
	}
	
	LogicCallback<CommonUsedInfo> attenCallback = new LogicCallback<CommonUsedInfo>() {
		
		@Override
		public void onComplete(CommonUsedInfo result) {
			// A null result is ignored; an error with code "4000" goes to tokenFailed and any
			// other error is shown in an alert with its message.
			if (result != null) {
				if(result.hasException()){
					if(result.getError().getCode().equals("4000")){
						tokenFailed(context, result.getError().getMsg());
					}else{
						DialogUtil.alert(context , result.getError().getMsg());
					}
				}else{
					// The item is agreeInfo, which agreeEvent sets to the item of this request,
					// because the response itself names no item. A liked value of
					// "Y" becomes "N" and the count drops, e.g. Y/5 becomes N/4. Any other value
					// (null, empty, "N") becomes "Y" and the count rises.
					DynamicBaseInfo info = agreeInfo;
					if(!TextUtils.isEmpty(info.getLiked())&&info.getLiked().equals("Y")){
						info.setLiked("N");
						info.setParise(info.getParise()-1);
					}else{
						info.setLiked("Y");
						info.setParise(info.getParise()+1);
					}
					notifyDataSetChanged();
				}
			}
		}
	};
	
	/**
	 * Offers a bottom dialog with one "举报" option that dismisses itself and opens JubaoActivity
	 * with the post's releaseId.
	 */
	class LongClickListener implements View.OnLongClickListener{

		DynamicBaseInfo info;
		
		public LongClickListener(DynamicBaseInfo info){
			this.info = info;
		}
		
		@Override
		public boolean onLongClick(View v) {
			jubaoDialog = DialogUtil.alertBottom(context, "举报", new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					if(jubaoDialog!=null){
						jubaoDialog.dismiss();
					}
					Intent inDetail = new Intent(context, JubaoActivity.class);
					inDetail.putExtra("releaseId", info.getReleaseId());
					context.startActivity(inDetail);
				}
			});
			
			// Returning false leaves the long press unconsumed.
			return false;
		}
		
	}
}
