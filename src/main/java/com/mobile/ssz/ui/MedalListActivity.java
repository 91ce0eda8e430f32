/*
 * Shows a user's medals in two grids, the save-money list and the community list, both filled from
 * one server response, and opens a dialog when a medal is tapped. onCreate injects the views,
 * builds both adapters over the activity's own lists and then calls requestData. The callback
 * clears and refills those same list objects and notifies the adapters, which is how the grids
 * update. A tapped medal whose getIsGet is "T" opens a share card with per-platform buttons; any
 * other value opens a dialog with the medal's dark-state message. The VIP type list from the same
 * response decides whether the Weibo and QQ buttons appear.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.CommonBaseInfo;
import com.mobile.ssz.model.MedalBaseInfo;
import com.mobile.ssz.model.NewMedalInfoData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.adapter.MedalGridAdapter;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MedalListActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.gvCommunityMedalList)
	GridView gvCommunityMedalList;
	@InjectView(R.id.llyMedalListBack)
	LinearLayout llyMedalListBack;
	@InjectView(R.id.gvSaveMoneyList)
	GridView gvSaveMoneyList;

	/**
	 * Each adapter is built over one of the lists below, and the callback refreshes the grids by
	 * changing those lists in place and calling notifyDataSetChanged, so the list fields are
	 * cleared and refilled rather than reassigned.
	 */
	MedalGridAdapter saveMoneyGridAdapter;
	MedalGridAdapter communityGridAdapter;
	
	ArrayList<MedalBaseInfo> saveMoneyMedalList = new ArrayList<MedalBaseInfo>();
	/**
	 * Holds the medal types counted as VIP and is read by isVip; it is empty until the first
	 * response arrives, so isVip returns false before then.
	 */
	ArrayList<CommonBaseInfo> vipTypeList = new ArrayList<CommonBaseInfo>();
	ArrayList<MedalBaseInfo> communityMedalList = new ArrayList<MedalBaseInfo>();
	
	/**
	 * Each tap creates a new dialog and overwrites these references; dialogs shown earlier are not
	 * dismissed here.
	 */
	Dialog shadowDialog;
	Dialog shareDialog;

	/**
	 * Runs when the userMedalList request finishes. A null result, or one whose handleException
	 * returns true, leaves the lists untouched; otherwise all three lists are cleared first, so a
	 * repeated response replaces their contents instead of appending. Each list is refilled only
	 * when its part of the data is non-null, and the grids are notified only when getData is
	 * non-null; if it is null, the lists stay cleared without a notify.
	 */
	LogicCallback<NewMedalInfoData> callback = new LogicCallback<NewMedalInfoData>() {
		@Override
		public void onComplete(NewMedalInfoData result) {
			if (result != null && !result.handleException(MedalListActivity.this)) {
				saveMoneyMedalList.clear();
				communityMedalList.clear();
				vipTypeList.clear();
				if (result.getData() != null) {
					if (result.getData().getSaveMoneyMedalList() != null) {
						saveMoneyMedalList.addAll(result.getData().getSaveMoneyMedalList());						
					}
					if (result.getData().getCommunityMedalList() != null) {
						communityMedalList.addAll(result.getData().getCommunityMedalList());						
					}
					if (result.getData().getVipMedalTypeList() != null) {
						vipTypeList.addAll(result.getData().getVipMedalTypeList());						
					}
					saveMoneyGridAdapter.notifyDataSetChanged();
					communityGridAdapter.notifyDataSetChanged();
				}
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medal_list_layout);
		// The views are injected before the adapters are attached below, because the grid fields
		// are null until inject runs.
		ButterKnife.inject(this);
		
		// Both adapters must exist before requestData is called, because the callback calls
		// notifyDataSetChanged on each of them.
		saveMoneyGridAdapter = new MedalGridAdapter(MedalListActivity.this, saveMoneyMedalList);
		communityGridAdapter = new MedalGridAdapter(MedalListActivity.this, communityMedalList);
		gvSaveMoneyList.setAdapter(saveMoneyGridAdapter);
		gvCommunityMedalList.setAdapter(communityGridAdapter);
		gvSaveMoneyList.setOnItemClickListener(new GridItemClick());
		gvCommunityMedalList.setOnItemClickListener(new CommunitytyGridItemClick());
		requestData();
	};

	protected void onResume() {
		super.onResume();
	};
	
	@OnClick({ R.id.llyMedalListBack })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llyMedalListBack:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Posts to App.baseSszUrl followed by /app/userMedalList.htm with an empty parameter map; the
	 * response is handled in callback.
	 */
	private void requestData() {
		Map<String, Object> params = new HashMap<String, Object>();
		String urlPost = App.baseSszUrl + "/app/userMedalList.htm";
		LogicTask taskPost = new LogicTask(callback, this, true);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	/**
	 * Used for a medal not marked "T": it loads the medal image with placeholder 0 and shows the
	 * text from getShowMessOfDark.
	 */
	private void alertShadowDialog(MedalBaseInfo medalInfo) {
		
		shadowDialog = new Dialog(MedalListActivity.this,R.style.dialog);  
		shadowDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		shadowDialog.setContentView(R.layout.medal_shadow_dialog); 
	
		ImageView ivMedalItemImg = (ImageView) shadowDialog
				.findViewById(R.id.ivMedalItemImg);
		DisplayImageOptions options = App.initOptions(0, true, true);
		PageUtils.setImgToImageView(ivMedalItemImg, options, medalInfo.getMedalImg(), 0);
		
		TextView tvMedalItemName = (TextView) shadowDialog
				.findViewById(R.id.tvMedalItemName);
		tvMedalItemName.setText(medalInfo.getShowMessOfDark());
		
		// show throws BadTokenException when the activity's window is no longer valid, for example
		// while the activity is finishing; the exception is swallowed, so the tap does nothing
		// instead of crashing.
		try {  
			shadowDialog.show();  
        } catch (WindowManager.BadTokenException e) {  
        }  
        shadowDialog.setCancelable(true);  
        shadowDialog.setCanceledOnTouchOutside(true);  		
	}
	
	/**
	 * Builds the share card for a medal marked "T": medal image, title, description, the user's
	 * avatar with default_header_songshu as placeholder, nickname and code image. They sit inside
	 * llyMedalShareToImg, the layout that is later captured and shared.
	 */
	private void alertShareDialog(MedalBaseInfo medalInfo) {

		shareDialog = new Dialog(MedalListActivity.this, R.style.dialog);
		shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		shareDialog.setContentView(R.layout.medal_share_dialog);

		LinearLayout llyMedalShareToImg = (LinearLayout) shareDialog
				.findViewById(R.id.llyMedalShareToImg);
		
		ImageView ivMedalShareImg = (ImageView) shareDialog
				.findViewById(R.id.ivMedalShareImg);
		DisplayImageOptions options = App.initOptions(0, true, true);
		PageUtils.setImgToImageView(ivMedalShareImg, options, medalInfo.getMedalImg(), 0);
		
		LinearLayout layout = (LinearLayout) shareDialog.findViewById(R.id.llyMedalShareDesc1);
		
		TextView tvMedalShareTitle = (TextView) shareDialog
				.findViewById(R.id.tvMedalShareTitle);
		tvMedalShareTitle.setText(medalInfo.getMedalTitle());
		
		TextView tvMedalShareDesc = (TextView) shareDialog
				.findViewById(R.id.tvMedalShareDesc);
		tvMedalShareDesc.setText(medalInfo.getMedalDescription());
		
		RoundImageView ivMedalShareUserImg = (RoundImageView) shareDialog
				.findViewById(R.id.ivMedalShareUserImg);
		DisplayImageOptions optionsUser = App.initOptions(R.drawable.default_header_songshu,
				true, true);
		PageUtils.setImgToImageView(ivMedalShareUserImg, optionsUser, medalInfo.getHeadImg(), R.drawable.default_header_songshu);
		
		TextView tvMedalShareUsername = (TextView) shareDialog
				.findViewById(R.id.tvMedalShareUsername);
		tvMedalShareUsername.setText(medalInfo.getNickName());
		
		ImageView ivMedalShareCode = (ImageView) shareDialog
				.findViewById(R.id.ivMedalShareCode);
		PageUtils.setImgToImageView(ivMedalShareCode, options, medalInfo.getCodeImg(), 0);
		
		ImageView ivMedalShareWeixin = (ImageView) shareDialog
				.findViewById(R.id.ivMedalShareWeixin);
		ImageView ivMedalShareFriends = (ImageView) shareDialog
				.findViewById(R.id.ivMedalShareFriends);
		ImageView ivMedalShareWeibo = (ImageView) shareDialog
				.findViewById(R.id.ivMedalShareWeibo);
		ImageView ivMedalShareQq= (ImageView) shareDialog
				.findViewById(R.id.ivMedalShareQq);
		
		// For VIP medal types only the WeChat and Moments buttons remain; the else branch sets
		// Weibo and QQ to visible.
		if (isVip(medalInfo.getMedalType())) {
			ivMedalShareWeibo.setVisibility(View.GONE);
			ivMedalShareQq.setVisibility(View.GONE);
		}else {
			ivMedalShareWeibo.setVisibility(View.VISIBLE);
			ivMedalShareQq.setVisibility(View.VISIBLE);
		}
		
		
		
		// Each button gets its own listener carrying the card layout and the medal, so the click
		// handler can share the right card without looking anything up.
		ivMedalShareWeixin.setOnClickListener(new MyClickListener(llyMedalShareToImg, medalInfo));
		ivMedalShareFriends.setOnClickListener(new MyClickListener(llyMedalShareToImg, medalInfo));
		ivMedalShareWeibo.setOnClickListener(new MyClickListener(llyMedalShareToImg, medalInfo));
		ivMedalShareQq.setOnClickListener(new MyClickListener(llyMedalShareToImg, medalInfo));
		

		try {
			shareDialog.show();
		} catch (WindowManager.BadTokenException e) {
		}
		shareDialog.setCancelable(true);
		shareDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Carries the card layout to capture and the medal to describe; onClick picks the target
	 * platform from the id of the tapped button.
	 */
	class MyClickListener implements View.OnClickListener {
		LinearLayout view;
		MedalBaseInfo medalInfo;
		public MyClickListener(LinearLayout v, MedalBaseInfo medalInfo) {
			view = v;
			this.medalInfo = medalInfo;
		}

		@Override
		public void onClick(View v) {
			// The analytics event is logged for every tap on a share button, before any platform
			// check, so a QQ tap without a usable client is still counted.
			MobclickAgent.onEvent(MedalListActivity.this, "ssz_medalshare_android");
			switch (v.getId()) {
			case R.id.ivMedalShareWeixin:
				showShare(MedalListActivity.this, Wechat.NAME, false, view, medalInfo);
				break;
			case R.id.ivMedalShareFriends:
				showShare(MedalListActivity.this, WechatMoments.NAME, false, view, medalInfo);
				break;
			case R.id.ivMedalShareWeibo:
				showShare(MedalListActivity.this, SinaWeibo.NAME, false, view, medalInfo);		
				break;
			case R.id.ivMedalShareQq:
				// QQ is the only platform checked for a valid installed client; when the check
				// fails, a toast is shown and nothing is shared.
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				if (!qq.isClientValid()) {				
					Toast.makeText(MedalListActivity.this, "QQ未安装或版本过低,无法进行分享", Toast.LENGTH_SHORT).show();
					return;
				} 
				showShare(MedalListActivity.this, QQ.NAME, false, view, medalInfo);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Scans vipTypeList in order, comparing type with each getMedalType using equals. For example,
	 * with types [A, B], isVip("B") returns true and isVip("C") returns false.
	 */
	private boolean isVip(String type) {
		for (int i = 0; i < vipTypeList.size(); i++) {
			if (type.equals(vipTypeList.get(i).getMedalType())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Handles taps in gvSaveMoneyList: pos indexes saveMoneyMedalList, the list that grid's
	 * adapter was built over. A getIsGet of "T" selects the share dialog, and anything else
	 * selects the shadow dialog.
	 */
	public class GridItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			MedalBaseInfo medalInfo = saveMoneyMedalList.get(pos);
			if (medalInfo.getIsGet().equals("T")) {
				alertShareDialog(medalInfo);
            } else {
                alertShadowDialog(medalInfo);
            }			
		}
		
	}
	
	/**
	 * Applies the same rule as GridItemClick, but to gvCommunityMedalList and communityMedalList.
	 */
	public class CommunitytyGridItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			MedalBaseInfo medalInfo = communityMedalList.get(pos);
			if (medalInfo.getIsGet().equals("T")) {
				alertShareDialog(medalInfo);
            } else {
                alertShadowDialog(medalInfo);
            }			
		}
		
	}
	
	/**
	 * Configures a one-shot OnekeyShare. With a platform set, it shares straight to that platform,
	 * and setSilent(!showContentEdit) skips the edit screen, which every caller here requests by
	 * passing false.
	 */
	private void showShare(Context context, String platformToShare,
			boolean showContentEdit, LinearLayout view, MedalBaseInfo medalInfo) {
		OnekeyShare oks = new OnekeyShare();

		oks.setSilent(!showContentEdit);
		if (platformToShare != null) {
			oks.setPlatform(platformToShare);
		}
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		
		// Only Weibo gets text, built from the medal name and getAppDownUrl; other platforms
		// receive only the captured card.
		if (platformToShare.equals(SinaWeibo.NAME)) {
			String text = "我在 @示例应用 获得「"+medalInfo.getMedalName()+"勋章」"+medalInfo.getAppDownUrl();
			oks.setText(text);
		}		

		// 分享的内容为勋章卡片的视图截图
		oks.setViewToShare(view);
		oks.show(context);
	}
	
	
	
}
