/*
 * Shows another user's profile as a list, with a profile header row at position 0 and one row per
 * post after it, and handles the taps on those rows. getView inflates one of two layouts by row
 * type and binds it through the holders. Clicks on the like, comment and follow buttons go through
 * MyClickListener, which records the tapped list position in clickPos. The like and follow server
 * replies flip local flags on dataList or otherInfo and call notifyDataSetChanged to redraw.
 * Tapping an image opens a full-size viewer, and a long press offers a report dialog.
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
import android.widget.Button;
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
import com.mobile.ssz.model.OtherBaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.DynamicDetailActivity;
import com.mobile.ssz.ui.ImageScanActivity;
import com.mobile.ssz.ui.JubaoActivity;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.FaceConversionUtil;
import com.mobile.ssz.view.GridViewInsert;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherItemAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Starts as an empty list so that getCount still returns 1 (header only) when otherInfo or its
	 * list is null.
	 */
	List<DynamicBaseInfo> dataList = new ArrayList<DynamicBaseInfo>();
	OtherBaseInfo otherInfo ; // 他人主页的基本信息
	// 被点击的按钮
	View currentView; 
	// 被点击的列表位置
	int clickPos;
	/**弹出举报对话框*/
	Dialog jubaoDialog;

	/**
	 * Takes the posts from otherInfo only when both are non-null; otherwise the empty default list
	 * stays in place.
	 */
	public OtherItemAdapter(Context con, OtherBaseInfo otherInfo){
		this.context = con;
		this.otherInfo = otherInfo;
		if (otherInfo != null && otherInfo.getList() != null) {
			
			this.dataList = otherInfo.getList();
		}
	}
	
	@Override
	public int getCount() {
		// One extra row for the profile header, so 3 posts give 4 rows and post index i sits at
		// position i + 1.
		return dataList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// The header row has no backing post, so position 0 returns null and later positions are
		// shifted down by one.
		return position==0 ? null : dataList.get(position-1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * TYPE_1 marks the header row and TYPE_2 a post row; getViewTypeCount returns 2 to match.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	@Override
	public int getItemViewType(int position) {
		if (position==0) {
			return TYPE_1;
		} else {
			return TYPE_2;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
			
		// Any exception while binding is printed and swallowed, and whatever view exists at that
		// point is returned.
		try {
			
			ViewHolder1 holder1 = null;
			ViewHolder2 holder2 = null;
			
			if(convertView == null){
			
				// 说明是第一项
				if(position==0) {
					convertView = View.inflate(context, R.layout.other_activity_top_layout, null); 
					holder1 = new ViewHolder1(convertView);
					convertView.setTag(holder1);
				}else {
					convertView = View.inflate(context, R.layout.other_listitem_layout, null); 
					holder2 = new ViewHolder2(convertView);
					convertView.setTag(holder2);
				}
				
			}else {
				
				// Because row types are declared, a recycled view is passed back only for a row of
				// the same type, so its tag can be cast to that type's holder.
				if (position==0) {
					holder1 = (ViewHolder1) convertView.getTag();
				} else {
					holder2 = (ViewHolder2) convertView.getTag();
				}
			}
			
			if (position==0) {
				initHolder1Value(holder1);
			} else {
				// Position 1 maps to dataList index 0, because the header occupies position 0.
				DynamicBaseInfo info = dataList.get(position-1);
				if (info != null) {
					holder2.tvOtherItemTime.setText(info.getTime());
					
					SpannableString s = FaceConversionUtil.getInstace().getExpressionString(context,
							info.getContent());
					holder2.tvOtherItemContent.setText(s);
					// The text is always set, but the view is hidden when the post has no content
					// so an empty line takes no space.
					if(TextUtils.isEmpty(info.getContent())){
						holder2.tvOtherItemContent.setVisibility(View.GONE);
					}else{
						holder2.tvOtherItemContent.setVisibility(View.VISIBLE);
					}
					holder2.tvOtherItemAgree.setText(String.valueOf(info.getParise()));
					// 是否点赞
					AttrUtils.setAgreeDrawable(context, holder2.tvOtherItemAgree, info.getLiked());

					holder2.tvOtherItemComment.setText(String.valueOf(info.getComms()));
					// Fresh layout parameters are applied on every bind, pinning the comment count
					// to the parent's right edge with a 15-pixel left margin.
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp.setMargins(15,0,0,0); 
					holder2.tvOtherItemComment.setLayoutParams(lp);
					
					// 点赞，评论
					holder2.tvOtherItemContent.setClickable(false);
					// New listeners are created on each bind so a recycled row always acts on the
					// post now shown in it, with its list position kept for the like reply.
					holder2.tvOtherItemAgree.setOnClickListener(new MyClickListener(info, position));
					holder2.tvOtherItemComment.setOnClickListener(new MyClickListener(info, position));

					// 图片
					OtherGridAdapter gAdapter = new OtherGridAdapter(context, info.getImages());
					holder2.gViewOtherItemImages.setAdapter(gAdapter);
					// The grid is shown only when the post has at least one image.
					if (info.getImages().size()>0) {
						holder2.gViewOtherItemImages.setVisibility(View.VISIBLE);
					} else {
						holder2.gViewOtherItemImages.setVisibility(View.GONE);
					}
					
					holder2.gViewOtherItemImages.setOnItemClickListener(new ItemClickListener(info));
					// 图片的长按事件
					holder2.gViewOtherItemImages.setOnLongClickListener(new LongClickListener(info));
					// 设置长按是否点击的是子item
					holder2.gViewOtherItemImages.setOnTouchInvalidPositionListener(new GridViewInsert.OnTouchInvalidPositionListener() {

								// The callback always returns false.
								@Override
								public boolean onTouchInvalidPosition(int motionEvent) {
									return false;
								}
							});	
				}	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		return convertView;
	}
	
	/**
	 * 评论的点击事件，打开动态详情
	 */
	private void commEvent(DynamicBaseInfo info){
		
		Intent inDetail = new Intent(context, DynamicDetailActivity.class);
		inDetail.putExtra("releaseId", info.getReleaseId());
		inDetail.putExtra("page", Constants.OTHER_MAIN_DETAIL);
		context.startActivity(inDetail);
	}
	
	/**
	 * 关注的点击事件
	 */
	LogicCallback<CommonUsedInfo> attenCallback = new LogicCallback<CommonUsedInfo>() {

		@Override
		public void onComplete(CommonUsedInfo result) {
			// A null result leaves the follow state untouched; when handleException returns true
			// the flag is not flipped either.
			if (result != null) {
				if (result.handleException(context)) {
					return;
				}
				
				// 取消关注
				if (!TextUtils.isEmpty(otherInfo.getIsAttention()) && otherInfo.getIsAttention().equals("T")) {
					otherInfo.setIsAttention("F");
				} else {
					otherInfo.setIsAttention("T");
				}
				notifyDataSetChanged();
			}
		}
	};

	/**
	 * The same endpoint is used to follow and to unfollow; the callback works out the new state
	 * from the local flag, not from the reply.
	 */
	private void attenEvent(){
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("attUserId", otherInfo.getUserId());
		String urlPost = App.baseUrl + "/recallAttention.htm";
		LogicTask taskPost = new LogicTask(attenCallback, context, false);
		taskPost.execute(new Request(urlPost, params, false));
		
	}
	
	/**
	 * 赞的点击事件
	 */
	LogicCallback<CommonUsedInfo> agreeCallback = new LogicCallback<CommonUsedInfo>() {

		@Override
		public void onComplete(CommonUsedInfo result) {
			// The like state is changed only when a non-null reply passes handleException.
			if (result != null) {
				if (result.handleException(context)) {
					return;
				}

				// clickPos is the list position of the click this response belongs to, header
				// included, so one is subtracted to reach the post.
				DynamicBaseInfo info = dataList.get(clickPos-1);
				// Example: liked "Y" with 7 likes becomes "N" with 6; any other value becomes "Y"
				// and the count rises to 8.
				if (!TextUtils.isEmpty(info.getLiked()) && info.getLiked().equals("Y")) {
					info.setLiked("N");
					info.setParise(info.getParise()-1);
				} else {
					info.setLiked("Y");
					info.setParise(info.getParise()+1);
				}
				
				notifyDataSetChanged();
			}
		}
	};

	private void agreeEvent(DynamicBaseInfo info){
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("releaseId", info.getReleaseId());
		
		String urlPost = App.baseUrl + "/recallPraise.htm";
		// clickPos is shared and changes with every tap, so the position at the time of this tap
		// is saved. The reply restores it before calling agreeCallback. If row 2 and then row 5
		// are tapped before the first reply, that reply still updates row 2.
		final int pos = clickPos;
		LogicTask taskPost = new LogicTask(new LogicCallback<CommonUsedInfo>() {

			@Override
			public void onComplete(CommonUsedInfo result) {
				clickPos = pos;
				agreeCallback.onComplete(result);
			}
		}, context, false);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	// holder1数据的初始化
	private void initHolder1Value(ViewHolder1 holder){

		// With a null otherInfo the header keeps whatever its views already show.
		if (otherInfo != null) {
			// 性别，年龄
			if (TextUtils.isEmpty(otherInfo.getSex())) {
				// Example: no sex and age "25" gives "25岁". With both empty, the text is left
				// unchanged.
				if (!TextUtils.isEmpty(otherInfo.getAge())) {
					
					holder.tvOtherAgeSex.setText(String.valueOf(otherInfo.getAge())+"岁");
				}
			} else {
				String sex = AttrUtils.getSex(otherInfo.getSex());
				if (!TextUtils.isEmpty(otherInfo.getAge())) {
					holder.tvOtherAgeSex.setText(sex + " " + otherInfo.getAge() + "岁");
				} else {
					// Sex without age leaves a trailing space after the sex text.
					holder.tvOtherAgeSex.setText(sex + " ");
				}
			}
			
			// 有年龄或者性别且有行业时显示"|"符号，否则隐藏
			if (TextUtils.isEmpty(otherInfo.getAge()) && TextUtils.isEmpty(otherInfo.getSex())) {
				holder.tvOtherFg.setVisibility(View.GONE);
			} else {
				if (TextUtils.isEmpty(otherInfo.getIndustry())) {	// 没有行业
					holder.tvOtherFg.setVisibility(View.GONE);
				} else {
					holder.tvOtherFg.setVisibility(View.VISIBLE);
				}
			}
			
			// 行业
			holder.tvOtherIt.setText(otherInfo.getIndustry());
			// 距离
			String dis = otherInfo.getHasDistance();
			// Distance is shown only when the server flag equals Constants.DISTANCE_DIS_YES.
			if (!TextUtils.isEmpty(dis) && dis.equals(Constants.DISTANCE_DIS_YES)) {
				holder.llyOtherJl.setVisibility(View.VISIBLE);
				holder.tvOtherJl.setText(otherInfo.getDistance());
			} else {
				holder.llyOtherJl.setVisibility(View.GONE);
			}
			// 积分
			holder.tvOtherJf.setText(otherInfo.getPoints() + "积分");
			// 个性签名
			holder.tvOtherSign.setText(otherInfo.getSignatue());
			
			// 是否关注
			AttrUtils.setAttenText(holder.ibOtherAtten, otherInfo.getIsAttention()); 
			// The follow button needs no post; onClick sends it to attenEvent based on its view
			// id, which reads otherInfo instead.
			holder.ibOtherAtten.setOnClickListener(new MyClickListener(null, 0));
			
			// 头像
			DisplayImageOptions options = App.initOptions(R.drawable.header_default_small, true, false);
			PageUtils.setImgToImageView(holder.rivOtherHeadImg, options, otherInfo.getHeadimgurl(), R.drawable.header_default_small);
		}
		
	}
  

	class ViewHolder1 {

		TextView tvOtherAgeSex; // 年龄或者性别
		TextView tvOtherFg; // 分割符号
		TextView tvOtherIt; // 行业
		RoundImageView rivOtherHeadImg;
		LinearLayout llyOtherJl; // 距离
		TextView tvOtherJl; // 距离
		TextView tvOtherJf; // 积分
		TextView tvOtherSign; // 个性签名
		Button ibOtherAtten;
		
		/**
		 * Views are looked up once per inflated header and reused on each bind.
		 */
		public ViewHolder1(View convertView){
			tvOtherAgeSex = (TextView) convertView.findViewById(R.id.tvOtherAgeSex);
			tvOtherFg = (TextView) convertView.findViewById(R.id.tvOtherFg);
			tvOtherIt = (TextView) convertView.findViewById(R.id.tvOtherIt);
			rivOtherHeadImg = (RoundImageView) convertView.findViewById(R.id.rivOtherHeadImg);
			llyOtherJl = (LinearLayout) convertView.findViewById(R.id.llyOtherJl);
			tvOtherJl = (TextView) convertView.findViewById(R.id.tvOtherJl);
			tvOtherJf = (TextView) convertView.findViewById(R.id.tvOtherJf);
			tvOtherSign = (TextView) convertView.findViewById(R.id.tvOtherSign);
			ibOtherAtten = (Button) convertView.findViewById(R.id.ibOtherAtten);
			
		}
		
	}
	
	class ViewHolder2{
		
		TextView tvOtherItemTime;	// 时间
		TextView tvOtherItemContent; // 内容
		GridViewInsert gViewOtherItemImages;	// 图片
		TextView tvOtherItemAgree;	// 赞
		TextView tvOtherItemComment;	// 评论
		
		/**
		 * Views are looked up once per inflated post row and reused on each bind.
		 */
		public ViewHolder2(View convertView){
			tvOtherItemTime = (TextView) convertView.findViewById(R.id.tvOtherItemTime);
			tvOtherItemContent = (TextView) convertView.findViewById(R.id.tvOtherItemContent);
			gViewOtherItemImages = (GridViewInsert) convertView.findViewById(R.id.gViewOtherItemImages);
			tvOtherItemAgree = (TextView) convertView.findViewById(R.id.tvOtherItemAgree);
			tvOtherItemComment = (TextView) convertView.findViewById(R.id.tvOtherItemComment);
		}
	}
	/**
     * 点击事件监听器
     *
     */
    class MyClickListener implements View.OnClickListener{

    	DynamicBaseInfo info;
    	int pos;

		public MyClickListener(DynamicBaseInfo info, int pos) {
			this.info = info;
			this.pos = pos;
		}

		@Override
        public void onClick(View v) {
			
			// clickPos must be set before the switch, because agreeEvent reads it to save the
			// position for the reply.
			currentView = v;
			clickPos = pos;
			
            // The action is chosen by the clicked view's id, so one listener class serves the
            // like, comment and follow buttons.
            switch (v.getId()) {
            case R.id.tvOtherItemAgree:	// 赞
            	agreeEvent(info);
            	break;
            case R.id.tvOtherItemComment: // 评论
            	commEvent(info);
            	break;
            case R.id.ibOtherAtten: // 关注
            	attenEvent();
            }
        }
    }
    
    /**
     * 图片的点击事件,查看大图片
     *
     */
    class ItemClickListener implements AdapterView.OnItemClickListener{

    	DynamicBaseInfo info;
    	public ItemClickListener(DynamicBaseInfo info){
    		this.info = info;
    	}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

			ArrayList<String> urlList = new ArrayList<String>(); // 用来装图片的url
			
			
			// Collects every image of the post converted with type "d", so the viewer can page
			// through all of them.
			for (int i = 0; i < info.getImages().size(); i++) {
				String bigImgUrl = AttrUtils.getImgUrlType(info.getImages().get(i).getUrl(), "d");
				urlList.add(bigImgUrl);
			}
	
			if (urlList.size() > 0) {
				Intent intent = new Intent(context, ImageScanActivity.class);
		        Bundle bundle = new Bundle();
		        // The tapped grid index is passed on so the viewer opens at that image; for
		        // example, tapping the second of three images sends pos 1.
		        bundle.putInt("pos", pos);
		        bundle.putStringArrayList("urlList", urlList);
		        intent.putExtras(bundle);
		        context.startActivity(intent);
			}
			
			
		}
    	
    }
    
    /**
     * 图片的长按事件,举报
     * 
     */
    class LongClickListener implements View.OnLongClickListener{

    	DynamicBaseInfo info;
    	public LongClickListener(DynamicBaseInfo info){
    		this.info = info;
    	}
    	
		@Override
		public boolean onLongClick(View v) {
			
			// The dialog is kept in a field so the option's handler can dismiss it; each long
			// press replaces it.
			jubaoDialog = DialogUtil.alertBottom(context, "举报", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if (jubaoDialog != null) {
						jubaoDialog.dismiss();
					}
					
					// Opens the report screen for this post, identified by its releaseId.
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
