/*
 * Shows a list of users as follow or follower rows, each with a name, an avatar, an official badge
 * and a follow button. The by flag switches between two sets of button labels and turns on a
 * highlight for new entries. The setters should be called before the list renders. Tapping the
 * button posts to the attention endpoint, asking for confirmation first when the user is already
 * followed. A successful reply flips the stored follow flag and redraws the list. The last row
 * shows a total line built from the two tags and the count.
 */
package com.mobile.ssz.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.BaseInfo;
import com.mobile.ssz.model.DynamicAttentionBean;
import com.mobile.ssz.ui.OtherActivity;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class DynamicAttentionListAdapter extends SszBaseAdapter<DynamicAttentionBean.DataBean.ListBean> {
	/**
	 * When true, the button shows either mutual follow or follow, and rows marked new get a tinted
	 * background.
	 */
	private boolean by;
	/**
	 * btag and etag wrap totleNum in the footer. With "A", 12 and "B" the footer shows "A12B". An
	 * unset tag prints as "null" through string concatenation.
	 */
	private String btag;
	private String etag;
	private int totleNum;
	private Gson gson = new Gson();
	/**
	 * The dialog is kept so that its own confirm click can dismiss it.
	 */
	private Dialog dialog;

	public DynamicAttentionListAdapter(Activity context, List<DynamicAttentionBean.DataBean.ListBean> list) {
		super(context, list);
	}

	@Override
	public int getItemResourceId() {
		return R.layout.item_dynamic_attention;
	}

	public void setBeforeTag(String btag) {
		this.btag = btag;
	}

	public void setEndTag(String etag) {
		this.etag = etag;
	}

	public void setisBy(boolean by) {
		this.by = by;
	}

	public void setTotleNum(int totleNum) {
		this.totleNum = totleNum;
	}

	@Override
	public void initItemView(ViewHolder viewHolder, List<DynamicAttentionBean.DataBean.ListBean> list, final int position) {
		final DynamicAttentionBean.DataBean.ListBean bean = list.get(position);
		((TextView) viewHolder.getView(R.id.tvitemAttentionName)).setText(bean.getUserName() + "");
		// The default header drawable is passed as the fallback image.
		loadBitmap(bean.getHeadimgurl(), ((ImageView) viewHolder.getView(R.id.rivitemAttention)), 0, R.drawable.header_default_middle);
		((LinearLayout) viewHolder.getView(R.id.llyitemAttention)).setOnClickListener(new ShowInfoListenters(bean));
		PageUtils.setHeadVImg((ImageView) viewHolder.getView(R.id.ivitemAttentionV), bean.getIsOfficial());
		// Outside by mode the background is never set here, so the row keeps its layout or
		// recycled colour.
		if(by){
			RelativeLayout rlyitemAttention = ((RelativeLayout) viewHolder.getView(R.id.rlyitemAttention));
			if("T".equals(bean.getIsNew())){
				rlyitemAttention.setBackgroundResource(R.color.blue_e3f3f9);
			}else {
				rlyitemAttention.setBackgroundResource(R.color.white);
			}
			
		}
		setAttenBtn(((LinearLayout) viewHolder.getView(R.id.llitemAttention)),((ImageView) viewHolder.getView(R.id.ivitemAttention)),((TextView) viewHolder.getView(R.id.btnitemAttention)),bean, position);

		
		// The separator is hidden only above the first row.
		if(position == 0){
			viewHolder.getView(R.id.viewitemAttentionTag).setVisibility(View.GONE);
		}else {
			viewHolder.getView(R.id.viewitemAttentionTag).setVisibility(View.VISIBLE);
		}
		
		// Only the last row shows the total footer; every other row hides it, which resets
		// recycled views.
		if (position == list.size() - 1) {
			viewHolder.getView(R.id.llItemAttentionTotle).setVisibility(View.VISIBLE);
			((TextView) viewHolder.getView(R.id.tvItemAttentionTotle)).setText(btag + totleNum + etag);
		}else {
			viewHolder.getView(R.id.llItemAttentionTotle).setVisibility(View.GONE);
		}

	}

	@SuppressLint("NewApi")
	private void setAttenBtn(LinearLayout ll, ImageView iv, TextView view, final DynamicAttentionBean.DataBean.ListBean bean,final int position) {
		// isAttention must not be null here, because equals is called on it. "T" asks for
		// confirmation before posting; any other value posts at once.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (bean.getIsAttention().equals("T")) {
					showdialog(bean, position);
				} else {
					postAtten(bean, position);
				}

			}
		});
		if (by) {
			if ("T".equals(bean.getIsAttention())) {
				ll.setSelected(false);
				view.setText("互相关注");
				view.setSelected(false);
				iv.setActivated(false);
				iv.setSelected(false);
			} else {
				ll.setSelected(true);
				view.setSelected(true);
				view.setText("关注");
				iv.setActivated(true);
				iv.setSelected(false);
			}
		} else {
			// Outside by mode, "F" shows follow. Otherwise byAttention decides between the mutual
			// label and the already-followed label.
			if ("F".equals(bean.getIsAttention())) {// 未关注
				ll.setSelected(true);
				view.setSelected(true);
				view.setText("关注");
				iv.setActivated(true);
				iv.setSelected(false);

			} else {// 已关注
				if ("T".equals(bean.getByAttention())) {// 粉丝
					ll.setSelected(false);
					view.setText("互相关注");
					view.setSelected(false);
					iv.setActivated(false);
					iv.setSelected(false);
				} else {
					ll.setSelected(true);
					view.setSelected(true);
					view.setText("已关注");
					iv.setActivated(false);
					iv.setSelected(true);
				}
			}
		}

	}

	public void showdialog(final DynamicAttentionBean.DataBean.ListBean bean, final int position) {
		// Confirming sends the same request that a direct follow uses, then closes the dialog if
		// it is still showing.
		dialog = DialogUtil.alertBottom(context, "取消关注", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postAtten(bean, position);
				if(dialog != null && dialog.isShowing()){
					dialog.dismiss();
				}
			}
		});
	}

	public void postAtten(final DynamicAttentionBean.DataBean.ListBean beans, final int position) {
		// The shared parameters from OkUtils.getMap are sent together with the target user id as a
		// JSON body.
		Map<String, String> map = OkUtils.getMap();
		map.put("attUserId", beans.getUserId());
		OkHttpUtils.postString().url(App.baseUrl + "/recallAttention.htm").mediaType(MediaType.parse("application/json; charset=utf-8")).content(gson.toJson(map)).build()
				.execute(new BaseHttpResponse<BaseInfo>(context, BaseInfo.class) {

					@Override
					public void onResponse(BaseInfo bean) {
						super.onResponse(bean);
						// A null reply or a state of "0" leaves the local flag unchanged. Any
						// other state toggles it.
						if (bean != null && !"0".equals(bean.getState())) {
							setAtten(position);
						}
					}
				});
	}

	/**
	 * pos is the position captured when the row was bound, so it indexes the list as it stands
	 * when the reply arrives. Any value other than "T" becomes "T".
	 */
	protected void setAtten(int pos) {
		if (list.get(pos).getIsAttention().equals("T")) {
			list.get(pos).setIsAttention("F");
		} else {
			list.get(pos).setIsAttention("T");
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Opens the profile screen for the row's user, passing the id under target_user_id.
	 */
	class ShowInfoListenters implements View.OnClickListener {

		private final DynamicAttentionBean.DataBean.ListBean bean;
		
		public ShowInfoListenters(DynamicAttentionBean.DataBean.ListBean bean) {
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			context.startActivity(new Intent(context, OtherActivity.class).putExtra("target_user_id", bean.getUserId()));
		}
		
	}

}
