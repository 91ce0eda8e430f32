/*
 * Shows a list of posts in rows of other_listitem_layout and acts on taps inside them. getView
 * fills a recycled or new row from dataList and attaches new listeners that hold that row's item
 * and position. Tapping the like count sends a request with the post's releaseId. When the request
 * completes, the item is looked up again in dataList, and agreeCallback flips its liked flag and
 * count and redraws the list. Tapping the comment count opens the detail screen, tapping an image
 * opens a viewer over all of the post's images, and a long press on the images offers a report
 * dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.Constants;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.DynamicDetailActivity;
import com.mobile.ssz.ui.ImageScanActivity;
import com.mobile.ssz.ui.JubaoActivity;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.FaceConversionUtil;
import com.mobile.ssz.view.GridViewInsert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态适配器
 */
public class SelfDynamicAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Holds the caller's list by reference, since the constructor assigns it without copying, so
	 * changes to that list appear after notifyDataSetChanged; agreeEvent's callback also searches
	 * it to find a liked item's current row.
	 */
	List<DynamicBaseInfo> dataList = new ArrayList<DynamicBaseInfo>();
	/**
	 * Set to the row of a like request when that request completes, just before agreeCallback
	 * reads it to find the row to update.
	 */
	int clickPos;// 当前点击对用的view索引
	View currentView;
	/**
	 * The report dialog from the latest long press, kept in a field so its own button can dismiss
	 * it before the report screen opens.
	 */
	Dialog jubaoDialog;

	// 初始化参数
	public SelfDynamicAdapter(Context con, List<DynamicBaseInfo> list) {
		context = con;
		dataList = list;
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
	 * @param pos
	 *            必要 当前项的索引
	 * @param convertView
	 *            必要 之前填充的视图
	 * @param parent
	 *            可选 父视图
	 * @return View 显示视图
	 */
	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {

		try {
			ViewHolder holder;
			// A recycled row already carries its ViewHolder as its tag, so the child view lookups
			// run only once for each inflated row.
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.other_listitem_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			DynamicBaseInfo info = dataList.get(pos);
			if(info!=null){
				holder.tvOtherItemTime.setText(info.getTime());
				SpannableString spannableString = FaceConversionUtil
						.getInstace().getExpressionString(context,
								info.getContent());
				holder.tvOtherItemContent.setText(spannableString);
				// Visibility is set in both branches because a recycled row may still carry the
				// state of the item it showed before.
				if(TextUtils.isEmpty(info.getContent())){
					holder.tvOtherItemContent.setVisibility(View.GONE);
				}else{
					holder.tvOtherItemContent.setVisibility(View.VISIBLE);
				}
				holder.tvOtherItemComment.setText(info.getComms()+"");
				// New layout params on every bind pin the comment count to the parent's right edge
				// with a 15 pixel left margin, replacing whatever params the layout gave it.
				RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp.setMargins(15, 0, 0, 0);
				holder.tvOtherItemComment.setLayoutParams(lp);
				holder.tvOtherItemAgree.setText(info.getParise()+"");
				AttrUtils.setAgreeDrawable(context, holder.tvOtherItemAgree, info.getLiked());
				holder.tvOtherItemContent.setClickable(false);
				// Listeners are created on every bind and capture this row's item and position, so
				// a recycled view never acts on the item it showed before.
				holder.tvOtherItemAgree.setOnClickListener(new MyClickListener(info, pos));
				holder.tvOtherItemComment.setOnClickListener(new MyClickListener(info, pos));
				// A new grid adapter is built from the post's image list on each bind, and an
				// empty list hides the grid just below.
				OtherGridAdapter gridAdapter=new OtherGridAdapter(context,info.getImages());
				holder.gViewOtherItemImages.setAdapter(gridAdapter);
				if(info.getImages().size()>0){
					holder.gViewOtherItemImages.setVisibility(View.VISIBLE);//gview无数据则隐藏
				}else{
					holder.gViewOtherItemImages.setVisibility(View.GONE);
				}
				holder.gViewOtherItemImages.setOnItemClickListener(new ItemClickListener(info));//点击查看大图
				holder.gViewOtherItemImages.setOnLongClickListener(new LongClickListener(info));
				holder.gViewOtherItemImages
						.setOnTouchInvalidPositionListener(new GridViewInsert.OnTouchInvalidPositionListener() {

							@Override
							public boolean onTouchInvalidPosition(int motionEvent) {
								return false;
							}
						});
			}
		} catch (Exception e) {
			// Any exception while binding is printed, and the row is returned as far as it was
			// filled.
			e.printStackTrace();
		}

		return convertView;
	}
	//单个项目里的按钮点击事件
	class MyClickListener implements View.OnClickListener {
		DynamicBaseInfo info;
        int pos;
		public MyClickListener(DynamicBaseInfo info,int pos) {
			this.info = info;
			this.pos=pos;
		}

		@Override
		public void onClick(View v) {
			// These two fields record the most recent tap.
			currentView=v;
			clickPos=pos;
			switch (v.getId()) {
				case R.id.tvOtherItemAgree:
					agreeEvent(this.info);
				break;
				case R.id.tvOtherItemComment:
					commEvent(this.info);
				break;
			}
		}
	}
	//跳转到动态详情
	private void commEvent(DynamicBaseInfo info){
		Intent inDetail = new Intent(context, DynamicDetailActivity.class);
		inDetail.putExtra("releaseId", info.getReleaseId());
		inDetail.putExtra("page", Constants.ME_MAIN_DETAIL);
		context.startActivity(inDetail);
	}
	//点赞动态
	private void agreeEvent(DynamicBaseInfo info){
		Map<String,Object> params=new HashMap<String, Object>();
		params.put("releaseId", info.getReleaseId());
		String urlPost=App.baseUrl+"/recallPraise.htm";
		// A final copy lets the anonymous callback find the same item when the response arrives.
		final DynamicBaseInfo target=info;
		LogicTask taskPost = new LogicTask(new LogicCallback<CommonUsedInfo>() {

			@Override
			public void onComplete(CommonUsedInfo result) {
				// The row is found again with indexOf rather than reusing the tapped position, so
				// the update still reaches the right item if the list changed while the request
				// ran. A result of -1 means the item is gone, and then only an error in the result
				// is handled.
				clickPos=dataList.indexOf(target);
				if(clickPos>=0){
					agreeCallback.onComplete(result);
				}else if(result!=null){
					result.handleException(context);
				}
			}
		},context,false);
		taskPost.execute(new Request(urlPost, params,false));
	}
	
	/**
	 * Runs only from agreeEvent's callback, after clickPos holds a valid index. A null result, or
	 * one that handleException reports as an error, changes nothing. Otherwise liked "Y" becomes
	 * "N" with the count down by one, and any other value, including null or empty, becomes "Y"
	 * with the count up by one; for example, Y with 5 gives N with 4.
	 */
	LogicCallback<CommonUsedInfo> agreeCallback=new LogicCallback<CommonUsedInfo>() {

		@Override
		public void onComplete(CommonUsedInfo result) {
			if (result != null) {
				if(result.handleException(context))
					return;
				
				DynamicBaseInfo info=dataList.get(clickPos);
				if(!TextUtils.isEmpty(info.getLiked()) && info.getLiked().equals("Y")){//点赞则取消，取消则点赞
					info.setLiked("N");
					info.setParise(info.getParise()-1);
					
				}else{
					info.setLiked("Y");
					info.setParise(info.getParise()+1);
				}
				notifyDataSetChanged();
			}
		}
	};
	
	class ViewHolder {
		TextView tvOtherItemTime; // 时间
		TextView tvOtherItemContent; // 内容
		GridViewInsert gViewOtherItemImages;
		TextView tvOtherItemAgree;//点赞
		TextView tvOtherItemComment;// 评论

		public ViewHolder(View convertView) {
			tvOtherItemTime = (TextView) convertView.findViewById(R.id.tvOtherItemTime);
			tvOtherItemContent = (TextView) convertView.findViewById(R.id.tvOtherItemContent);
			gViewOtherItemImages = (GridViewInsert) convertView.findViewById(R.id.gViewOtherItemImages);
			tvOtherItemAgree=(TextView) convertView.findViewById(R.id.tvOtherItemAgree);
			tvOtherItemComment = (TextView) convertView.findViewById(R.id.tvOtherItemComment);
		}
	}
	
	//图片点击事件(查看大图)
	class ItemClickListener implements AdapterView.OnItemClickListener{
		DynamicBaseInfo info;
		public ItemClickListener(DynamicBaseInfo info){
			this.info=info;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			ArrayList<String> urlList=new ArrayList<String>();
			//把每个图片的绝对链接放到列表中去
			for(int i=0;i<info.getImages().size();i++){
				String bigImgUrl=AttrUtils.getImgUrlType(info.getImages().get(i).getUrl(),"d");
				urlList.add(bigImgUrl);
			}
			if(urlList.size()>0){//如果有图片则跳转到查看大图
				Intent intent=new Intent(context,ImageScanActivity.class);
				Bundle bundle=new Bundle();
				bundle.putInt("pos",pos);
				bundle.putStringArrayList("urlList",urlList);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		}
	};
	
	//图片长按事件
	class LongClickListener implements View.OnLongClickListener{
		DynamicBaseInfo info;
		public LongClickListener(DynamicBaseInfo info){
			this.info=info;
		}
		@Override
		public boolean onLongClick(View v) {
			jubaoDialog=DialogUtil.alertBottom(context, "举报", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(jubaoDialog!=null){
						jubaoDialog.dismiss();
					}
					Intent inDetail = new Intent(context, JubaoActivity.class);//举报
					inDetail.putExtra("releaseId", info.getReleaseId());
					context.startActivity(inDetail);
				}
			});
			return false;
		}
	};
}
