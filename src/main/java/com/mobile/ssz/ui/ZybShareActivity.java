/*
 * Shows the paid amount passed in by intent, fetches share content for the order from the server,
 * and lets the user share it to WeChat friends or Moments through OnekeyShare. onCreate reads the
 * extras in init before the first onResume, so requestShareInfo sends the intent's orderNo.
 * shareCallback stores the reply in zybShareInfo, which showShare then reads. The finish text,
 * both share entries and the back key all leave through back(), which posts goalId on EventBus
 * under the tag event_zyb and finishes.
 */
package com.mobile.ssz.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.ZybShareBaseInfo;
import com.mobile.ssz.model.ZybShareInfo;
import com.mobile.ssz.model.ZybShareInfoData;
import com.mobile.ssz.ui.util.AttrUtils;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ZybShareActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.flyZybShareImg)
	FrameLayout flyZybShareImg;//图片容器
	@InjectView(R.id.llyZybShareAbove)
	LinearLayout llyZybShareAbove;//隐藏平台层
	@InjectView(R.id.tvZybShareJe)
	TextView tvZybShareJe;//金额
	@InjectView(R.id.tvZybShareProfit)
	TextView tvZybShareProfit;//收益
	@InjectView(R.id.tvZybShareDesc)
	TextView tvZybShareDesc;//描述
	@InjectView(R.id.btnZybShareSubmit)
	Button btnZybShareSubmit;//分享入口
	@InjectView(R.id.tvZybShareFinish)
	TextView tvZybShareFinish;//完成
	@InjectView(R.id.llyZybShareFriends)
	LinearLayout llyZybShareFriends;//朋友圈
	@InjectView(R.id.rlyZybShareFriend)
	RelativeLayout rlyZybShareFriend;//平台层
	@InjectView(R.id.ivZybShareImg)
	ImageView ivZybShareImg;//图片
	@InjectView(R.id.llyZybShareFriend)
	LinearLayout llyZybShareFriend;//朋友

	ZybShareInfo zybShareInfo;
	String strRes = "";
	String orderNo = "";
	String actualPayMoney = "";
	/**
	 * Static, so the value is shared by all instances and outlives this activity; back() posts
	 * whatever it last held.
	 */
	public static String goalId ="";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zyb_share_layout);
		ButterKnife.inject(this);
		init();
	};   

	protected void onResume() {
		super.onResume();
		// Every resume starts with the platform layer hidden and sends a new share-info request.
		rlyZybShareFriend.setVisibility(View.GONE);
		requestShareInfo();
	};
	@OnClick({ R.id.tvZybShareFinish, R.id.btnZybShareSubmit, R.id.llyZybShareFriend, R.id.llyZybShareFriends, R.id.llyZybShareAbove })
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tvZybShareFinish://完成
			back();
			break;
		case R.id.btnZybShareSubmit://分享
			rlyZybShareFriend.setVisibility(View.VISIBLE);
			break;
		case R.id.llyZybShareAbove:// 隐藏
			rlyZybShareFriend.setVisibility(View.GONE);
			break;
		case R.id.llyZybShareFriend://微信
			// back() runs as soon as showShare returns. If zybShareInfo is still null, no dialog
			// opens, but the activity still finishes.
			showShare(this, Wechat.NAME, true);
			back();
			break;
		case R.id.llyZybShareFriends://朋友圈
			showShare(this, WechatMoments.NAME, true);
			back();
			break;
		}
	}

	private void requestShareInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		String urlPost = POST_ZYB_SHARE;
		params.put("orderNo", orderNo);
		LogicTask taskPost = new LogicTask(shareCallback, this);
		taskPost.execute(new Request(urlPost, params, false));
	}

	/**
	 * Only a non-null reply whose handleException returns false and that carries data replaces
	 * zybShareInfo. Any other reply keeps the earlier value, which is null until a first success.
	 */
	LogicCallback<ZybShareInfoData> shareCallback = new LogicCallback<ZybShareInfoData>() {
		public void onComplete(ZybShareInfoData result) {
			if (result != null) {
				if (!result.handleException(ZybShareActivity.this) && result.getData() != null) {
					zybShareInfo = result.getData();
				}
			}
		}
	};

	private void init() {
		Intent intent = getIntent();
		if (intent != null) {
			goalId = intent.getStringExtra("goalId");
			actualPayMoney = intent.getStringExtra("actualPayMoney");
			strRes = intent.getStringExtra("strRes");
			orderNo = intent.getStringExtra("orderNo");
			tvZybShareJe.setText(AttrUtils.getIntPrice(actualPayMoney) + "元");
		}
	}

	private void showShare(Context context, String platformToShare, boolean showContentEdit) {
		if(zybShareInfo==null){
			return;
		}
		final OnekeyShare oks = new OnekeyShare();
		oks.setSilent(!showContentEdit);
		if (platformToShare != null) {
			oks.setPlatform(platformToShare);
		}
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		ZybShareBaseInfo shareInfo = null;
		// Friends get url, title and text from getToFriend; Moments get only url and title from
		// getToCicle.
		if(platformToShare.equals(Wechat.NAME)){
			shareInfo = zybShareInfo.getToFriend();
			if(shareInfo!=null){
				oks.setUrl(shareInfo.getUrl());
				oks.setTitle(shareInfo.getTitle());
				oks.setText(shareInfo.getContent());
			}
		}
		if(platformToShare.equals(WechatMoments.NAME)){
			shareInfo = zybShareInfo.getToCicle();
			if(shareInfo!=null){
				oks.setUrl(shareInfo.getUrl());
				oks.setTitle(shareInfo.getTitle());
			}
		}
		// shareInfo stays null when the server sent no block for the chosen platform, and the
		// dialog then opens without url, title or image.
		if(shareInfo!=null){
			oks.setImageUrl(shareInfo.getLogoUrl());
		}
		oks.show(context);

	}

	private void back(){
		EventBus.getDefault().post(goalId,"event_zyb");
		this.finish();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here (false is returned without calling super) and routed
		// through back(), so the event_zyb post also happens on back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
