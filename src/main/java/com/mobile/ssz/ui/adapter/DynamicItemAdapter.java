/*
 * Binds a list of DynamicBaseInfo feed entries to recycled rows of a list view and wires each
 * row's taps. getView reuses a cached ViewHolder and hands it to setViewData, which fills name,
 * avatar, text, image or goal card, relative time, like count and comment count. Tapping the like
 * count posts to the server; when the server accepts, parseParise flips the liked flag and count
 * on the entry itself, and resetOneData redraws the list. Avatar, comment, text and image taps
 * open other screens or pass the row index to the ItemTextViewClick callback. Image sizes come
 * from the screen width measured once in the constructor.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.BaseInfo;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.model.ImageBaseInfo;
import com.mobile.ssz.ui.DynamicDetailActivity;
import com.mobile.ssz.ui.ImageScanActivity;
import com.mobile.ssz.ui.OtherActivity;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.FaceConversionUtil;
import com.mobile.ssz.utils.ItemTextViewClick;
import com.mobile.ssz.utils.StrUtils;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 
 * 动态循环适配者
 * 
 */
public class DynamicItemAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so later changes the caller makes to the same list appear
	 * after notifyDataSetChanged.
	 */
	private List<DynamicBaseInfo> dataList = null; // 数据集合
	private ItemTextViewClick callback; // listview下item点击
	private Context context;
	/**
	 * Passed on unchanged as the "page" extra when the detail screen opens.
	 */
	private int dyFrom = 0;
	private Gson gson;
	/**
	 * Width in pixels for the feed image, set once in the constructor before any ViewHolder reads
	 * it.
	 */
	private int imageWidth;

	public DynamicItemAdapter(Activity con, List<DynamicBaseInfo> list, int dyFrom) {
		this.context = con;
		this.dataList = list;
		this.dyFrom = dyFrom;
		gson = new Gson();
		setImgWidth(con);
		// A null list becomes an empty one, so getCount and getItem never see null.
		if (dataList == null) {
			dataList = new ArrayList<DynamicBaseInfo>();
		}
	}

	/**
	 * Subtracts both side margins and the avatar width from the screen width. For example, a 1080
	 * px screen with a 24 px margin and an 84 px avatar gives 1080 - (2*24 + 84) = 948.
	 */
	private void setImgWidth(Activity con) {
		Resources resource = con.getResources();
		float headWidth = resource.getDimensionPixelSize(R.dimen.width_header_small_28);
		float sideWidth = resource.getDimensionPixelSize(R.dimen.margin_dy_side_8);
		int needSubWidth = (int) (2 * sideWidth + headWidth);
		imageWidth = con.getWindowManager().getDefaultDisplay().getWidth() - needSubWidth;
	}

	/**
	 * 设置子条目点击事件
	 */
	public void setItemVeiwCallBack(ItemTextViewClick callBack) {
		this.callback = callBack;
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
		try {
			ViewHolder holder;
			// Only freshly inflated rows build a ViewHolder; recycled rows reuse the one stored in
			// their tag, so every field must be reset on each bind.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.dynamic_listitem_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final DynamicBaseInfo info = dataList.get(position);
			// A null entry leaves a recycled row showing its previous content.
			if (info != null) {
				setViewData(holder, info, position);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	private void setViewData(ViewHolder holder, final DynamicBaseInfo info, final int pos) {
		// The first row hides this view; every other row shows it.
		if (pos == 0) {
			holder.viewDyListitem.setVisibility(View.GONE);
		} else {
			holder.viewDyListitem.setVisibility(View.VISIBLE);
		}
		// 名字
		holder.tvDyListitemName.setText(info.getUserName() + "");
		// 头像
		setHeaderImg(holder.rivDyListitemImg, holder.ivDyListitemImgV, info);
		// 内容
		setContent(holder.tvDyListitemContent, info.getContent(), pos);
		// 图片初始化点击事件
		initDynamicImg(holder.ivDyListitemImg, info, pos);
		// 类型判断
		setType(holder, info.getType());
		// 日期处理
		holder.tvDyListitemTime.setText(DateUtil.converTime(new Date(StrUtils.toLong(info.getCreateTime()) * 1000),
				new Date(System.currentTimeMillis())));
		// 赞的状态
		setParise(holder.tvDyListitemAgree, info, pos);
		// 评论的状态
		setComms(holder.tvDyListitemComment, info, pos);
		// 图片内容设置
		setImageContext(holder, info, pos);
	}

	/**
	 * 头像加载
	 * 
	 * @param imgView
	 * @param imgViewVip
	 * @param info
	 */
	private void setHeaderImg(ImageView imgView, ImageView imgViewVip, final DynamicBaseInfo info) {
		PageUtils.setHeadVImg(imgViewVip, info.getIsOfficial());
		// The default drawable acts as the placeholder while the avatar URL loads.
		DisplayImageOptions options = App.initOptions(R.drawable.dynamic_image_default, true, false);
		PageUtils.setImgToImageView(imgView, options, info.getHeadimgurl(), R.drawable.dynamic_image_default);
		imgView.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				headerEvent(info);
			}
		});
	}

	/**
	 * 内容处理
	 * 
	 * @param tvOtherItemContent
	 * @param content
	 * @param position
	 */
	private void setContent(TextView tvOtherItemContent, String content, final int position) {
		// Empty or null text hides the view, so recycled rows don't keep old text.
		if (TextUtils.isEmpty(content)) {
			tvOtherItemContent.setVisibility(View.GONE);
		} else {
			tvOtherItemContent.setVisibility(View.VISIBLE);
			// Expressions and the topics AttrUtils finds in the text become spans, and
			// LinkMovementMethod makes those spans tappable.
			SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionStringAndTopic(context,
					content, AttrUtils.getTopicList(content));
			tvOtherItemContent.setText(spannableString);
			tvOtherItemContent.setMovementMethod(LinkMovementMethod.getInstance());
			tvOtherItemContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null)
						callback.onTextClick(position + 1);
				}
			});
		}
	}

	/**
	 * 动态图片点击事件
	 * 
	 * @param ivDyListitemImg
	 * @param info
	 * @param pos
	 */
	private void initDynamicImg(ImageView ivDyListitemImg, final DynamicBaseInfo info, final int pos) {

		ivDyListitemImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				ArrayList<String> urlList = new ArrayList<String>();
				// Only the first image is sent to the viewer, with "_x" and "_z" in its URL
				// rewritten to "_d".
				urlList.add(info.getImages().get(0).getUrl().replace("_x", "_d").replace("_z", "_d"));

				if (urlList.size() > 0) {
					Intent intent = new Intent(context, ImageScanActivity.class);
					Bundle bundle = new Bundle();
					// The row position travels as "pos" alongside a one-item URL list.
					bundle.putInt("pos", pos);
					bundle.putStringArrayList("urlList", urlList);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
		});
	}

	/**
	 * 类型判断
	 * 
	 * @param holder
	 * @param type
	 */
	public void setType(ViewHolder holder, String type) {
		// Any type other than "1", "2" or "3" leaves both views as the recycled row last had them.
		if ("1".equals(type)) {
			holder.ivDyListitemImg.setVisibility(View.GONE);
			holder.flyDyListitemGoal.setVisibility(View.GONE);
		} else if ("2".equals(type)) {
			holder.ivDyListitemImg.setVisibility(View.VISIBLE);
			holder.flyDyListitemGoal.setVisibility(View.GONE);
		} else if ("3".equals(type)) {
			holder.ivDyListitemImg.setVisibility(View.GONE);
			holder.flyDyListitemGoal.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 图片内容处理
	 * 
	 * @param holder
	 * @param info
	 * @param position
	 */
	private void setImageContext(ViewHolder holder, final DynamicBaseInfo info, final int position) {
		final String type = info.getType();
		// A type "2" entry with no images hides the image view, overriding the visibility setType
		// just set.
		if ("2".equals(type) && (info.getImages() == null || info.getImages().isEmpty())) {
			holder.ivDyListitemImg.setVisibility(View.GONE);
		} else if ("2".equals(type)) {

			DisplayImageOptions options = App.initOptions(R.drawable.default_icon_dynamic, true, false);
			// The list shows the "_z" form of the first image URL, while a tap opens the "_d"
			// form.
			PageUtils.setImgToImageView(holder.ivDyListitemImg, options, info.getImages().get(0).getUrl()
					.replace("_x", "_z").replace("_d", "_z"), 0);

		} else if ("3".equals(type)) {

			DisplayImageOptions options = App.initOptions(R.drawable.header_default_middle, true, false);
			PageUtils.setImgToImageView(holder.ivDyListitemGoalImg, options, info.getGoalImg(), 0);
			// The empty-string prefix makes a null goal name or message show as the text "null"
			// instead of throwing.
			holder.tvDyListitemGoalName.setText("" + info.getGoalName());
			holder.tvDyListitemGoalDesc.setText("" + info.getGoalMess());
		}
	}

	/**
	 * 点赞
	 * 
	 * @param tv
	 * @param info
	 * @param position
	 */
	private void setParise(TextView tv, final DynamicBaseInfo info, final int position) {
		tv.setText(String.valueOf(info.getParise()));
		// The liked flag chooses the drawable beside the count.
		AttrUtils.setAgreeDrawable(context, tv, info.getLiked());
		tv.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				postParise(info, position);
			}
		});
	}

	/**
	 * 点赞请求
	 * 
	 * @param info
	 * @param position
	 */
	private void postParise(final DynamicBaseInfo info, final int position) {

		Map<String, String> map = OkUtils.getMap();
		map.put("releaseId", info.getReleaseId());

		OkHttpUtils.postString()
				.url(App.baseUrl + "/recallPraise.htm")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(gson.toJson(map))
				.build()
				.execute(
						new BaseHttpResponse<BaseInfo>(context, BaseInfo.class) {
							@Override
							public void onResponse(BaseInfo bean) {
								super.onResponse(bean);
								if (bean != null) {
									// Only a state other than "0" updates the local count; a null
									// response or state "0" leaves the row unchanged.
									if (!"0".equals(bean.getState())) {
										parseParise(info, position);
									}
								}
							}
						});
	}

	/**
	 * 点赞数量解析
	 * 
	 * @param info
	 * @param position
	 */
	private void parseParise(final DynamicBaseInfo info, final int position) {
		// Toggles on the current flag: liked "Y" with 5 likes becomes "N" with 4, and anything
		// else, including null, becomes "Y" with one more.
		if (!TextUtils.isEmpty(info.getLiked()) && info.getLiked().equals("Y")) {
			info.setLiked("N");
			info.setParise(info.getParise() - 1);
		} else {
			info.setLiked("Y");
			info.setParise(info.getParise() + 1);
		}

		// The keys "parise", "comm" and "liked" must match those resetOneData reads.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("parise", info.getParise());
		map.put("comm", info.getComms());
		map.put("liked", info.getLiked());
		resetOneData(map, position);
	}

	/**
	 * 设置评论
	 * 
	 * @param tvOtherItemComment
	 * @param info
	 * @param position
	 */
	private void setComms(TextView tvOtherItemComment, final DynamicBaseInfo info, final int position) {
		tvOtherItemComment.setText(info.getComms() + "");
		tvOtherItemComment.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				commEvent(info);
			}
		});
	}

	/**
	 * 动态数据
	 * 
	 * @param map
	 * @param position
	 */
	public void resetOneData(Map<String, Object> map, int position) {
		// Writes the values into the entry at position and redraws every visible row. The Integer
		// casts require "parise" and "comm" to hold Integer values.
		if (dataList != null) {
			dataList.get(position).setParise((Integer) map.get("parise"));
			dataList.get(position).setComms((Integer) map.get("comm"));
			dataList.get(position).setLiked((String) map.get("liked"));
			notifyDataSetChanged();
		}
	}

	/**
	 * 头部点击
	 * 
	 * @param info
	 */
	private void headerEvent(final DynamicBaseInfo info) {
		// With no user id the user sees a toast and no screen opens.
		if (TextUtils.isEmpty(info.getUserId())) {
			Toast.makeText(context, "无法获取用户信息,请刷新重试", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(context, OtherActivity.class);
			intent.putExtra("target_user_id", info.getUserId());
			context.startActivity(intent);
		}
	}

	/**
	 * 评论点击
	 * 
	 * @param item
	 */
	private void commEvent(final DynamicBaseInfo item) {
		// The detail screen receives the entry's releaseId and this adapter's dyFrom.
		Intent inDetail = new Intent(context, DynamicDetailActivity.class);
		inDetail.putExtra("releaseId", item.getReleaseId());
		inDetail.putExtra("page", dyFrom);
		context.startActivity(inDetail);
	}

	/**
	 * Caches the row's child views once per inflated row so rebinding skips findViewById.
	 */
	class ViewHolder {

		View viewDyListitem;
		RoundImageView rivDyListitemImg;
		ImageView ivDyListitemImgV;
		TextView tvDyListitemName;
		TextView tvDyListitemContent;
		TextView tvDyListitemTime;
		TextView tvDyListitemAgree;
		TextView tvDyListitemComment;
		FrameLayout flyDyListitemGoal;
		ImageView ivDyListitemGoalImg;
		TextView tvDyListitemGoalName;
		TextView tvDyListitemGoalDesc;
		ImageView ivDyListitemImg;

		public ViewHolder(View convertView) {
			viewDyListitem = convertView.findViewById(R.id.viewDyListitem);
			rivDyListitemImg = (RoundImageView) convertView.findViewById(R.id.rivDyListitemImg);
			ivDyListitemImgV = (ImageView) convertView.findViewById(R.id.ivDyListitemImgV);
			tvDyListitemName = (TextView) convertView.findViewById(R.id.tvDyListitemName);
			tvDyListitemContent = (TextView) convertView.findViewById(R.id.tvDyListitemContent);
			tvDyListitemTime = (TextView) convertView.findViewById(R.id.tvDyListitemTime);
			tvDyListitemAgree = (TextView) convertView.findViewById(R.id.tvDyListitemAgree);
			tvDyListitemComment = (TextView) convertView.findViewById(R.id.tvDyListitemComment);
			flyDyListitemGoal = (FrameLayout) convertView.findViewById(R.id.flyDyListitemGoal);
			ivDyListitemGoalImg = (ImageView) convertView.findViewById(R.id.ivDyListitemGoalImg);
			tvDyListitemGoalName = (TextView) convertView.findViewById(R.id.tvDyListitemGoalName);
			tvDyListitemGoalDesc = (TextView) convertView.findViewById(R.id.tvDyListitemGoalDesc);
			ivDyListitemImg = (ImageView) convertView.findViewById(R.id.ivDyListitemImg);
			// Sets the image height from its width at a 980:550 ratio using integer division, so a
			// width of 948 gives 948 * 550 / 980 = 532 px.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageWidth * 550 / 980);
			ivDyListitemImg.setLayoutParams(params);
		}
	}
}
