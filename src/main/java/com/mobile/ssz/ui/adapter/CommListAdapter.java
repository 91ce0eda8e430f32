/*
 * Feeds a list that shows one post in detail. Row 0 shows the post itself, row 1 a grid of the
 * users who praised it, and each row from 2 on one comment. All rows read the DynamicDetailInfo
 * passed to the constructor. Clicks are dispatched by view id to the actions: opening profiles or
 * the image viewer, deleting the post, toggling praise and focusing the comment box. Praise and
 * delete go through LogicTask requests whose callbacks update detailInfo, redraw the list, post
 * EventBus refresh events or finish the host activity, so the Context must be an Activity.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.Constants;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.CommentBaseInfo;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.model.DynamicDetailInfo;
import com.mobile.ssz.model.DzkInfoData;
import com.mobile.ssz.model.OtherBaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.ui.DzkActivity;
import com.mobile.ssz.ui.ImageScanActivity;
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

import org.simple.eventbus.EventBus;

public class CommListAdapter extends BaseAdapter {

	/**
	 * Starts as an empty list so getCount returns 2 when detailInfo or its comments are null;
	 * otherwise it is the very list object held by detailInfo, so getView and getCount always see
	 * the same comments.
	 */
	private ArrayList<CommentBaseInfo> commList = new ArrayList<CommentBaseInfo>();
	private Context context;
	
	
	/**
	 * Page size sent with each praise-record request; requestDzk(1) asks for the first 6 praises.
	 */
	int pageSize = 6;
	/**
	 * The host screen's comment input; commEvent only moves focus to it and opens the keyboard,
	 * and sending is left to the host.
	 */
	EditText et_sendmessage;
	ArrayList<UserBaseInfo> userList = new ArrayList<UserBaseInfo>();
	DynamicDetailInfo detailInfo;
	int pageFrom = 0;		// 来源页面，删除后据此发送对应的刷新事件
	 /**
	  * Kept in a field so the button listener created inside tokenFailed can dismiss the dialog
	  * that alert1Btn returns.
	  */
	 Dialog dialog ;
	 Dialog delDialog;
	
	/**
	 * One type per layout: row 0, row 1 and every comment row. Together with getViewTypeCount
	 * returning 3, this makes the list recycle a view only into a row of the same type, so the tag
	 * casts in getView match.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	final int TYPE_3 = 2;
	
	DisplayImageOptions options;
	
	
	public CommListAdapter(Context con, EditText et,
			DynamicDetailInfo detailInfo,int page) {
		this.context = con;
		this.et_sendmessage = et;
		this.detailInfo = detailInfo;
		this.pageFrom = page;
		if (detailInfo!=null && detailInfo.getComments() != null )
			commList = detailInfo.getComments();
	}

	@Override
	public int getCount() {
		return commList.size() + 2; // 顶部 2 个 header
	}

	@Override
	public Object getItem(int position) {
		// The two header rows have no item; for example, getItem(2) returns commList.get(0).
		if (position < 2)
			return null;
		return commList.get(position - 2);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The starting value is always overwritten by one of the three branches below.
		int type = TYPE_2;
		if (position == 0) {
			type = TYPE_1;
		} else if (position == 1) {
			type = TYPE_2;
		} else {
			type = TYPE_3;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates and tags the layout for the row's position, or reuses the recycled view's
		// holder, then binds it. Any exception during binding is printed and the view is returned
		// as bound so far.
		try {
			ViewHolderTop holderTop = null;
			ViewHolderTop2 holderTop2 = null;
			ViewHolder holder = null;
			if (convertView == null) {
				if (position == 0) {
					convertView = View.inflate(context,
							R.layout.dynamic_detail_top_layout, null);
					holderTop = new ViewHolderTop(convertView);
					convertView.setTag(holderTop);
				} else if (position == 1) {
					convertView = View.inflate(context,
							R.layout.dynamic_detail_top2_layout, null);
					holderTop2 = new ViewHolderTop2(convertView);
					convertView.setTag(holderTop2);
				} else {
					convertView = View.inflate(context,
							R.layout.dy_comm_listitem_layout, null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
				}
			} else {
				if (position == 0)
					holderTop = (ViewHolderTop) convertView.getTag();
				else if (position == 1)
					holderTop2 = (ViewHolderTop2) convertView.getTag();
				else
					holder = (ViewHolder) convertView.getTag();
			}
			
			// Rebuilt on every call and used by initHolderTopValue for the author's head image, so
			// it must be set before row 0 is bound.
			options = App.initOptions(R.drawable.header_default_small, false);
			if (detailInfo == null) {
				// Without detail data every row is hidden; in that case commList is the empty
				// default, so only the two header rows exist.
				convertView.setVisibility(View.GONE);
			} else {
				if (position == 0) {
					initHolderTopValue(holderTop);
				} else if (position == 1) {
					initHolderTop2Value(holderTop2);
				} else {
					// The last comment hides its divider. With 3 comments the comment rows are
					// positions 2, 3 and 4, and position 4 equals 3 + 1.
					if (position == commList.size() + 1)// 底端
					{
						holder.vDyListitemLine.setVisibility(View.GONE);
					} else
						{holder.vDyListitemLine.setVisibility(View.VISIBLE);
						}
					
					CommentBaseInfo info = null;
					// Reads detailInfo's list directly; this is the same object as commList
					// whenever comments were present at construction, so position - 2 indexes the
					// same comment.
					info = detailInfo.getComments().get(position-2);
					// A null comment leaves the recycled row showing whatever it last displayed,
					// because no holder field is reset here.
					if (info == null)
						return convertView;
					holder.tvDyListitemName.setText(info.getUserName());
					if(!TextUtils.isEmpty(info.getLevel()))
						AttrUtils.setRank(holder.tvDyListitemRank, info.getLevel().trim());
					holder.tvDyListitemTime.setText(info.getTime());
					// 显示头像
					DisplayImageOptions options = App
							.initOptions(R.drawable.header_default_small, true,
									false);
					// Comment heads use the local options above, which shadow the field and are
					// built with an extra flag.
					PageUtils.setImgToImageView(holder.rivDyListitemHead,
							options, info.getHeadimgurl(),
							R.drawable.header_default_small);
					
					SpannableString spannableString = FaceConversionUtil
							.getInstace().getExpressionString(context,
									info.getComment());
					// A reply is shown as "回复" in black, the replied user's name in grey and a
					// colon, built as HTML, followed by the comment with its expression icons
					// appended.
					if (info.getRecomment() != null && !TextUtils.isEmpty(info.getRecomment().getReuserId())) {
						String strh = "<font color='#000000'>回复</font><font color='#b2b2b2'>"+info.getRecomment().getReuserName()+"</font>：";
						holder.tvDyListitemComm.setText(Html.fromHtml(strh));
						holder.tvDyListitemComm.append(spannableString);
					} else
						holder.tvDyListitemComm.setText(spannableString);
					
					
					// The listener carries this row's comment so a head click opens that
					// commenter's page.
					holder.rivDyListitemHead.setOnClickListener(new MyClickListener(
							info, position));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}


	
	/**
	 * Fills the post row from detailInfo. The click listeners at the end are attached even when
	 * detailInfo is null; they are built with no comment because every header action is chosen by
	 * view id and reads detailInfo itself.
	 */
	private void initHolderTopValue(ViewHolderTop holderTop) {
		if (detailInfo != null) {
			// 显示头像
			String userId = "";
			if (!TextUtils.isEmpty(detailInfo.getHeadimgurl())) {
				// The author image loads only when a URL is present, and the URL is trimmed first.
				App.mImageLoader.displayImage(detailInfo.getHeadimgurl()
						.trim(), holderTop.rivHallItemImg, options);
			}
			holderTop.tvPlaItemName.setText(detailInfo.getUserName());
			AttrUtils
					.setRank(holderTop.tvPlaItemRank, detailInfo.getLevel());
			SpannableString spannableString = FaceConversionUtil.getInstace()
					.getExpressionString(context, detailInfo.getContent());
			holderTop.tvPlaItemContent.setText(spannableString);
			if (TextUtils.isEmpty(detailInfo.getContent()))
				holderTop.tvPlaItemContent.setVisibility(View.GONE);
			else
				holderTop.tvPlaItemContent.setVisibility(View.VISIBLE);
			// A fresh grid adapter is created on every bind, so the grid always reflects the
			// current image list.
			PlazaItemGridAdapter gridAdapter = new PlazaItemGridAdapter(context,
					detailInfo.getImages());
			holderTop.gViewPlaItemImages.setAdapter(gridAdapter);
			if (detailInfo.getImages().size() > 0)
				holderTop.gViewPlaItemImages.setVisibility(View.VISIBLE);
			else
				holderTop.gViewPlaItemImages.setVisibility(View.GONE);
			// 图片显示
			holderTop.gViewPlaItemImages
					.setOnItemClickListener(new ItemClickListener(detailInfo, 1));
			holderTop.gViewPlaItemImages
					.setOnTouchInvalidPositionListener(new GridViewInsert.OnTouchInvalidPositionListener() {
						@Override
						public boolean onTouchInvalidPosition(int motionEvent) {
							return false;
						}
					});
			holderTop.tvPlaItemTime.setText(detailInfo.getTime());
			
			// Appending "" turns the count into text, so setText takes a CharSequence and does not
			// treat the number as a resource id.
			holderTop.tvPlaItemAgree.setText(detailInfo.getParise()+"");
			holderTop.tvPlaItemComment.setText(detailInfo.getComms()+"");
			AttrUtils.setAgreeDrawable(context, holderTop.tvPlaItemAgree, detailInfo.getLiked());
			
			// The delete button shows only when the post's author id equals the logged-in user id
			// stored in config; with no stored id the default is "".
			userId = ConfigTools.getConfigValue(Constants.USER_ID, "");
			if(detailInfo.getUserId().equals(userId))
				holderTop.tvPlaItemDelete.setVisibility(View.VISIBLE);
			else
				holderTop.tvPlaItemDelete.setVisibility(View.GONE);
			
		}
		
		// 删除按钮
		holderTop.tvPlaItemDelete.setOnClickListener(new MyClickListener(null,-1));
		// 头像
		holderTop.rivHallItemImg.setOnClickListener(new MyClickListener(null,-1));
		// 点赞
		holderTop.tvPlaItemAgree.setOnClickListener(new MyClickListener(null,-1));
		// 评论
		holderTop.tvPlaItemComment.setOnClickListener(new MyClickListener(null,-1));
		// 分享
		holderTop.tvDyItemShare.setOnClickListener(new MyClickListener(null,-1));
		
	}

	/**
	 * Caches the post row's child views so rebinding a recycled row skips the findViewById calls.
	 */
	class ViewHolderTop {
		RoundImageView rivHallItemImg;
		TextView tvPlaItemName;
		ImageView tvPlaItemRank;
		TextView tvPlaItemDelete;
		TextView tvPlaItemContent;
		GridViewInsert gViewPlaItemImages;
		TextView tvPlaItemTime;
		TextView tvPlaItemAgree;
		TextView tvPlaItemComment;
		TextView tvDyItemShare;

		public ViewHolderTop(View convertView) {
			rivHallItemImg = (RoundImageView) convertView
					.findViewById(R.id.rivHallItemImg);
			tvPlaItemName = (TextView) convertView
					.findViewById(R.id.tvPlaItemName);
			tvPlaItemRank = (ImageView) convertView.findViewById(R.id.tvPlaItemRank);
			tvPlaItemDelete = (TextView) convertView
					.findViewById(R.id.tvPlaItemDelete);
			tvPlaItemContent = (TextView) convertView
					.findViewById(R.id.tvPlaItemContent);
			gViewPlaItemImages = (GridViewInsert) convertView
					.findViewById(R.id.gViewPlaItemImages);
			tvPlaItemTime = (TextView) convertView
					.findViewById(R.id.tvPlaItemTime);
			tvPlaItemAgree = (TextView) convertView
					.findViewById(R.id.tvPlaItemAgree);
			tvPlaItemComment = (TextView) convertView
					.findViewById(R.id.tvPlaItemComment);
			tvDyItemShare = (TextView) convertView
					.findViewById(R.id.tvDyItemShare);

		}

	}
	
	/**
	 * Caches the praise row's head grid and its "more" icon.
	 */
	class ViewHolderTop2 {
		GridView gvDyDetailHeaders;
		ImageView gvDyDetailHeadMore;

		public ViewHolderTop2(View convertView) {
			gvDyDetailHeaders = (GridView) convertView
					.findViewById(R.id.gvDyDetailHeaders);
			gvDyDetailHeadMore = (ImageView) convertView
					.findViewById(R.id.gvDyDetailHeadMore);

		}

	}
	/**
	 * Caches one comment row's views.
	 */
	class ViewHolder {
		RoundImageView rivDyListitemHead;
		TextView tvDyListitemName;
		ImageView tvDyListitemRank;
		TextView tvDyListitemTime;
		TextView tvDyListitemComm;
		View vDyListitemLine;
		LinearLayout llyDyListitemReply;

		public ViewHolder(View convertView) {
			rivDyListitemHead = (RoundImageView) convertView
					.findViewById(R.id.rivDyListitemHead);
			tvDyListitemName = (TextView) convertView
					.findViewById(R.id.tvDyListitemName);
			tvDyListitemRank = (ImageView) convertView
					.findViewById(R.id.tvDyListitemRank);
			tvDyListitemTime = (TextView) convertView
					.findViewById(R.id.tvDyListitemTime);
			tvDyListitemComm = (TextView) convertView
					.findViewById(R.id.tvDyListitemComm);
			vDyListitemLine = convertView
					.findViewById(R.id.vDyListitemLine);
			llyDyListitemReply = (LinearLayout) convertView
					.findViewById(R.id.llyDyListitemReply);

		}

	}
	

	/**
	 * 图片及点赞头像点击事件
	 * 
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		/**
		 * The post whose images or praises the grid shows; type 1 is the image grid and type 2 the
		 * praise-head grid.
		 */
		DynamicDetailInfo info_listitem;
		int type = 0;

		public ItemClickListener(DynamicDetailInfo info, int type) {
			this.info_listitem = info;
			this.type = type;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			String bigImgUrl = "";
			// Collects the "d" variant of every image URL and passes the tapped index, so the
			// viewer opens on that image; for example, tapping the second of 3 images sends pos 1
			// with a 3-URL list.
			if (type == 1) {// 图片
				ArrayList<String> urlList = new ArrayList<String>();
				for (int i = 0; i < info_listitem.getImages().size(); i++) {
					bigImgUrl = AttrUtils.getImgUrlType(info_listitem
							.getImages().get(i).getUrl(), "d");
					urlList.add(bigImgUrl);
				}
				if (urlList.size() > 0) {
					Intent intent = new Intent(context,
							ImageScanActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("pos", pos);
					bundle.putStringArrayList("urlList", urlList);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}else if (type == 2) {// 点赞头像
				// The grid's position indexes detailInfo's praise list directly, since
				// HeaderGridAdapter is given that same list.
				otherPage(info_listitem.getParises().get(pos).getUserId());
			}

		}

	}

	/**
	 * 内容事件
	 * 
	 */
	class MyClickListener implements View.OnClickListener {
		CommentBaseInfo info;
		int pos = -1;

		public MyClickListener(CommentBaseInfo info, int pos) {
			this.info = info;
			this.pos = pos;
		}

		@Override
		public void onClick(View v) {
			// Only the comment-head case reads info; the header views are given listeners with a
			// null comment and use detailInfo instead.
			switch (v.getId()) {
			case R.id.rivDyListitemHead:// 点击头像
				otherPage(info.getUserId());
				break;
			case R.id.gvDyDetailHeadMore:// 更多点赞
				Intent inMoreDz = new Intent(context,DzkActivity.class);
				inMoreDz.putExtra("releaseId", detailInfo.getReleaseId());
				context.startActivity(inMoreDz);
				break;
			case R.id.rivHallItemImg:// 个人主页
				otherPage(detailInfo.getUserId());
				break;
			case R.id.tvPlaItemDelete:/* 删除此动态 */
				deleteEvent();
				break;
			case R.id.tvPlaItemAgree:/* 赞 */
				agreeEvent();
				break;
			case R.id.tvPlaItemComment:/* 评论 */
				commEvent();
				break;
			case R.id.tvDyItemShare:/* 分享 */
				share();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Tapping your own head opens your own main page; any other id opens OtherActivity with that
	 * id as "otherId".
	 */
	private void otherPage(String userId) {
		String loginUserId = "";
		loginUserId = ConfigTools.getConfigValue(Constants.USER_ID, "");
		if (userId.equals(loginUserId)){
			Intent intent=new Intent(context,ZjMainActivity.class);
			context.startActivity(intent);
		}
		else {
			Intent inOther = new Intent(context, OtherActivity.class);
			inOther.putExtra("otherId", userId);
			context.startActivity(inOther);
		}
	}
	
	/**
	 * A null result is ignored. On success the refresh event is posted before the detail activity
	 * is finished, so the list it came from can update.
	 */
	LogicCallback<CommonUsedInfo> deleteCallback = new LogicCallback<CommonUsedInfo>() {
		@Override
		public void onComplete(CommonUsedInfo result) {
			if (result != null) {
				if (result.hasException()) {
					DialogUtil.alert(context, result.getError().getMsg());
				} else {
					refreshDyList();
					((Activity)context).finish();
				}
			}
		}
	};
	
	/**
	 * Deletion starts only after the bottom dialog is confirmed; the dialog is dismissed after the
	 * request has been started.
	 */
	private void deleteEvent() {
		delDialog = DialogUtil.alertBottom(context, "删除动态",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delete();
						if(delDialog!=null)
							delDialog.dismiss();
					}
				});
	}

	private void delete() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("releaseId", detailInfo.getReleaseId());
		String urlPost = App.baseUrl + "/deleteRelease.htm";
		LogicTask taskPost = new LogicTask(deleteCallback, context, true);
		taskPost.execute(new Request(urlPost, params, false));
	}

	
	/**
	 * Makes the input focusable, focuses it and raises the keyboard so the user can type a comment
	 * on this post.
	 */
	private void commEvent() {
		et_sendmessage.setFocusable(true);
		et_sendmessage.requestFocus();
		PageUtils.openKeyboard(context);
	}

	private void share() {
	}


	
	// 点赞
	LogicCallback<CommonUsedInfo> agreeCallback = new LogicCallback<CommonUsedInfo>() {
		@Override
		public void onComplete(CommonUsedInfo result) {
			if (result != null) {
				if (result.hasException()) {
					// Error code "4000" is treated as an expired login and sends the user to the
					// login page; any other error only shows its message.
					if(result.getError().getCode().equals("4000"))
						tokenFailed(context, result.getError().getMsg());
					else
						DialogUtil.alert(context, result.getError().getMsg());
				} else {
					// Flips the local state to match the server: "Y" becomes "N" with the count
					// minus 1, and anything else, empty included, becomes "Y" with plus 1. For
					// example, Y with 5 praises becomes N with 4.
					if(!TextUtils.isEmpty(detailInfo.getLiked()) && detailInfo.getLiked().equals("Y")){//已点
						detailInfo.setLiked("N");
						detailInfo.setParise(detailInfo.getParise()-1);
					}else{
						detailInfo.setLiked("Y");
						detailInfo.setParise(detailInfo.getParise()+1);
					}
					// The list is redrawn now so the counts changed above show even if the praise
					// list request fails.
					notifyDataSetChanged();
					requestDzk(1);// 刷新点赞列表第一页
				}
			}

		}
	};
	
	/** 点赞 **/
	private void agreeEvent() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("releaseId", detailInfo.getReleaseId());
		String urlPost = App.baseUrl + "/recallPraise.htm";
		LogicTask taskPost = new LogicTask(agreeCallback, context,
				false);
		taskPost.execute(new Request(urlPost, params, false));
	}

	/**
	 * The refresh event's tag depends on the screen that opened this detail; ME_MAIN_DETAIL
	 * selects the personal list, and any other value selects the plaza list. The payload is always
	 * 0.
	 */
	private void refreshDyList() {// 发送刷新事件
		if (pageFrom == Constants.ME_MAIN_DETAIL)// 个人主页
			EventBus.getDefault().post(0, "self_dy_delete_event");
		else
			EventBus.getDefault().post(0, "plaza_delete_list_event");
	}


	/** 登录失效，跳转登录页 **/
	private void tokenFailed(final Context context, String msg) {
		 // Uses the server message, or the token_failed string when it is empty. The button closes
		 // the dialog, opens LoginActivity and finishes the current activity.
		 dialog = DialogUtil.alert1Btn(context,
				TextUtils.isEmpty(msg) ? context.getResources().getString(
						R.string.token_failed) : msg,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						 dialog.dismiss();
						Intent intent = new Intent(context, LoginActivity.class);
						context.startActivity(intent);
						((Activity) context).finish();
					}
				});
	}

	/**
	 * On success the praise list is cleared in place, then refilled and redrawn only when data is
	 * present. With null data it stays empty until the next redraw.
	 */
	LogicCallback<DzkInfoData> dzkCallback = new LogicCallback<DzkInfoData>() {
		@Override
		public void onComplete(DzkInfoData result) {
			if (result != null) {
				if (result.hasException()) {
					DialogUtil.alert(context, result.getError().getMsg());
				} else {
					detailInfo.getParises().clear();
					if (result.getData() != null){
						List<OtherBaseInfo> list = result.getData().getComPraiseList();
						if(list != null)  detailInfo.getParises().addAll(list);
						notifyDataSetChanged();
					}

				}
			}
		}
	};
	/**
	 * Sends the release id, the page number and pageSize as strings; for example, num "1" and
	 * pageSize "6".
	 */
	private void requestDzk(int pageNum) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("releaseId", detailInfo.getReleaseId());
		params.put("num", pageNum + "");
		params.put("pageSize", pageSize + "");
		String urlPost = App.baseUrl + "/praiseRecords.htm";
		LogicTask taskPost = new LogicTask(dzkCallback, context,
				false);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	/**
	 * The head adapter wraps detailInfo's praise list itself, so dzkCallback's in-place clear and
	 * addAll show after the next notifyDataSetChanged rebinds this row. The "more" icon shows only
	 * when at least one praise exists.
	 */
	private void initHolderTop2Value(ViewHolderTop2 holderTop2) {
		if (detailInfo != null) {
			HeaderGridAdapter headerAdapter = new HeaderGridAdapter(context,detailInfo.getParises());
			holderTop2.gvDyDetailHeaders.setAdapter(headerAdapter);
			holderTop2.gvDyDetailHeaders
					.setOnItemClickListener(new ItemClickListener(detailInfo, 2));
			headerAdapter.notifyDataSetChanged();
			if(detailInfo.getParises()!=null && detailInfo.getParises().size()>0){
				holderTop2.gvDyDetailHeadMore.setVisibility(View.VISIBLE);
			}else{
				holderTop2.gvDyDetailHeadMore.setVisibility(View.GONE);
			}
		}
		// Attached even without detail data; MyClickListener picks the DzkActivity case from this
		// icon's id.
		holderTop2.gvDyDetailHeadMore.setOnClickListener(new MyClickListener(null,-1));
		
	}	
	
}
