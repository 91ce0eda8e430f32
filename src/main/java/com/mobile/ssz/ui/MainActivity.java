/*
 * Hosts three tab pages in a TabHost driven by a RadioGroup, and also checks for app updates,
 * keeps badge counts on the tab icons and shows gift or share dialogs. onCreate binds views,
 * starts a background face-text load, checks the version unless a saved state says it already did,
 * registers the tabs, subscribes to EventBus and handles the launching intent's "pageFrom" extra;
 * onNewIntent repeats that last step. A radio change switches the tab and stores the checked id in
 * the static checkId and in App.checkedId, which onResume reads to restore the selection before it
 * requests the circle message count. EventBus subscribers and network responses both update the
 * same tab icons and count badge. Leaving with the back key needs two presses within two seconds.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.mobile.ssz.ActivityManager;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.http.UpdateApp;
import com.mobile.ssz.model.AppUpdateInfo;
import com.mobile.ssz.model.MsgCountInfo;
import com.mobile.ssz.model.RedBaseInfo;
import com.mobile.ssz.model.RedsNewUserBean;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.ZybShareBaseInfo;
import com.mobile.ssz.model.ZybShareInfo;
import com.mobile.ssz.model.ZybShareInfoData;
import com.mobile.ssz.service.UpdateService;
import com.mobile.ssz.ui.adapter.RedNewDlgAdapter;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.FaceConversionUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.utils.SszUrl;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@SuppressLint("NewApi")
public class MainActivity extends BaseTabActivity implements View.OnClickListener,
		SszUrl,RadioGroup.OnCheckedChangeListener {
	public static final String ZYB_SHARE = "zyb_share";
	/**
	 * Event tag whose boolean payload picks the circle tab icon with or without its message dot.
	 */
	public static final String EVENT_MSG_SECON = "msg_secon_point";
	/**
	 * Event tag whose int payload shows the numeric circle badge when positive.
	 */
	public static final String EVENT_MSG_SECON_COUNT = "msg_secon_count";
	/**
	 * Event tag whose boolean payload hides the tab bar when true and shows it when false.
	 */
	public static final String EVENT_TABHOST = "event_tabhost";
	public static final String EVENT_MSG_ME = "sys_msg";
	/**
	 * Saved-state key; onSaveInstanceState always writes true, so a recreated activity skips the
	 * version check.
	 */
	private static final String FLAG_UPDATE_APP = "has_update";
	public static final String TAG=MainActivity.class.getSimpleName();
	@InjectView(R.id.btMe)
	Button btMe;
	@InjectView(R.id.btZz)
	Button btZz;
	@InjectView(R.id.btSsz)
	Button btSsz;
	@InjectView(R.id.radioMe)
	RadioButton radioMe;
	@InjectView(R.id.radioZz)
	RadioButton radioZz;
	@InjectView(R.id.radioSsz)
	RadioButton radioSsz;
	@InjectView(R.id.rgMainTab)
	RadioGroup rgMainTab;
	@InjectView(R.id.tvMainCircleCount)
	TextView tvMainCircleCount;// 圈子新消息红点
	@InjectView(R.id.tvMainCirclePoint)
	TextView tvMainCirclePoint;// 圈子新消息红点
	@InjectView(R.id.fly_tabhost)
	RelativeLayout fly_tabhost;
	private TabHost tabHost;
	private static final String TAB_TAG_TAG1 = "tag1";
	private static final String TAB_TAG_TAG2 = "tag2";
	private static final String TAB_TAG_TAG3 = "tag3";
	protected static String pageFrom;
	/**
	 * Static, so it outlives this instance; onResume reloads it from App.checkedId and falls back
	 * to radioSsz when that is zero or negative.
	 */
	public static int checkId;
	public static int lastCheckId;
	private static final String GUIDE_KEY = "already_show_guide";
	private static final int REQ_CODE_INIT_ME = 2002;
	/**
	 * Filled by checkAppVersion and isShowUserGuide; checkAppVersion sends it to the server as
	 * versionCode.
	 */
	int currentVersion;
	/**
	 * Held in a field so the confirm listener can dismiss the dialog it belongs to.
	 */
	private Dialog forceUpdateDialog = null;
	private Dialog commUpdateDialog;
	/**
	 * Latest share payload from requestShare; showShare returns without sharing while it is null.
	 */
	ZybShareInfo zybShareInfo;
	/**
	 * Created on the first share response and only reshown after that.
	 */
	Dialog zybShareDlg;
	Dialog redNewDlg;//新手红包弹框
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main_activity_layout);
		ButterKnife.inject(this);
		// Runs the face conversion setup on its own thread, so onCreate carries on without waiting
		// for it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				FaceConversionUtil.getInstace().getFileText(getApplication());
			}
		}).start();
		
		// A fresh start always checks; after recreation the check runs only if the saved flag is
		// false or absent.
		if (savedInstanceState!=null) {
			boolean hasCheckedAppUpdate = savedInstanceState.getBoolean(FLAG_UPDATE_APP);
			if (!hasCheckedAppUpdate) {
				checkAppVersion();
			}
		}else {
			checkAppVersion();
		}
	
		// initView must run before addSpec, because addSpec adds tabs to the tabHost that initView
		// fetches.
		initView();
		addSpec();
		// Registration is undone in onDestroy; the @Subscriber methods below receive events only
		// between these two calls.
		EventBus.getDefault().register(this);
		processExtraData();
	}
	@Subscriber(tag = EVENT_TABHOST)
	private void setTabhost(boolean  show){
		// The flag is inverted: true hides the tab bar with GONE, false shows it.
		if (show) {
			fly_tabhost.setVisibility(View.GONE);
		}else {
			fly_tabhost.setVisibility(View.VISIBLE);
		}
		
	}

	@Subscriber(tag = EVENT_MSG_SECON)
	private void updateSecdPoint(boolean  hasMsg){
		if (hasMsg) {
			setRadioImg(radioZz, R.drawable.tab_zz_radio_msg_selector);
		}else {
			setRadioImg(radioZz, R.drawable.tab_zz_radio_selector);	
		}		
	}
	@Subscriber(tag = EVENT_MSG_SECON_COUNT)
	private void updateSecdMsgCount(int  msgCount){
		// A positive count shows the number badge; zero or less only restores the plain icon and
		// leaves the badge's visibility as it was.
		if (msgCount>0) {
			setNewsNum(msgCount);
		}else {
			setRadioImg(radioZz, R.drawable.tab_zz_radio_selector);	
		}		
	}
	@Subscriber(tag = EVENT_MSG_ME)
	private void updateMeIcon(boolean  hasMsg){
		if (hasMsg) {
			setRadioImg(radioMe, R.drawable.tab_me_radio_msg_selector);
		}else {
			setRadioImg(radioMe, R.drawable.tab_me_radio_selector);	
		}

	}


	/**
	 * 获取圈子新消息数，红点
	 */
	private void reqMsgCount(){
		// The common parameter map is posted as a JSON body, and the request is tagged with this
		// activity.
		Map<String, String> map = OkUtils.getMap();
		LogUtils.i("====== 请求地址:"+POST_CIRCLE_NEWS_NUMS);
		LogUtils.i("====== 请求数据:"+gson.toJson(map));
		OkHttpUtils.postString().url(POST_CIRCLE_NEWS_NUMS)
		.mediaType(MediaType.parse("application/json; charset=utf-8"))
		.tag(this)
		.content(gson.toJson(map))
		.build()
		.execute(new BaseHttpResponse<MsgCountInfo>(MainActivity.this,MsgCountInfo.class){
			@Override
			public void onResponse(MsgCountInfo result) {
				if(result != null){
					// Marked before super.onResponse so the base handler already sees the flag.
					result.setShowExcep(false);
					super.onResponse(result);
					// A state of "0" ends handling here and leaves all badges unchanged.
					if(result == null || "0".equals(result.getState())){
						return;
					}
					if (result.getData() != null) {
						// One response refreshes both the circle badge and the me tab icon.
						initNewsNum(result.getData());
						initMedalNumm(result);
					}
				}
				
			}
		});
		
	}
	/**
	 * 处理新消息
	 * @param msgInfo
	 */
	private void initNewsNum(MsgCountInfo.MsgCountBase msgInfo){
		/*
		 * 仅圈子页红点
		 * 1.消息数大于0：显示消息数，超过99显示...
		 * 2.消息数为0：newAttentionMeNum>0 || newReleaseNum>0 时显示小红点
		 */
		if(msgInfo.getNewsnum() > 0){
			setNewsNum(msgInfo.getNewsnum());
			
		}else{
			// Example: newsnum 0 with newAttentionMeNum 2 hides the number and shows the dotted
			// icon; newsnum 0 with both other counts 0 shows the plain icon.
			tvMainCircleCount.setVisibility(View.GONE);
			if(msgInfo.getNewAttentionMeNum() > 0 || msgInfo.getNewReleaseNum() > 0){
				setRadioImg(radioZz, R.drawable.tab_zz_radio_msg_selector);
			}else{
				setRadioImg(radioZz, R.drawable.tab_zz_radio_selector);
			}
		}
	}
	
	/**
	 * The number badge takes the place of the dot, so the plain icon is set first. Example: 150
	 * shows "...", 42 shows "42".
	 */
	private void setNewsNum(int count){
		setRadioImg(radioZz, R.drawable.tab_zz_radio_selector);
		if(count > 99){
			tvMainCircleCount.setText("...");
		}else{
			tvMainCircleCount.setText(""+count);
		}
		tvMainCircleCount.setVisibility(View.VISIBLE);
	}

	/**
	 * A positive new-medal count switches the me tab to its dotted icon and posts the total medal
	 * count, not the new count, as an Integer under tag "msg_self_count".
	 */
	private void initMedalNumm(MsgCountInfo msgInfo){
		LogUtils.e("MainActivity  NewMedalNum   "+msgInfo.getData().getNewMedalNum());
		if (msgInfo.getData().getNewMedalNum()>0) {
			setRadioImg(radioMe, R.drawable.tab_me_radio_msg_selector);
			//通过事件发出勋章总数
			EventBus.getDefault().post(Integer.valueOf(msgInfo.getData().getMedalNum()), "msg_self_count");
		}else {
			setRadioImg(radioMe, R.drawable.tab_me_radio_selector);
		}
	}

	/**
	 * setCompoundDrawables draws nothing without bounds, so they are set to the drawable's minimum
	 * size before it becomes the top icon; the other three sides are cleared.
	 */
	private void setRadioImg(RadioButton radioBtn,int rId) {
		Drawable topDrawableZz = getResources().getDrawable(rId);
		topDrawableZz.setBounds(0, 0, topDrawableZz.getMinimumWidth(),
				topDrawableZz.getMinimumHeight());
		radioBtn.setCompoundDrawables(null, topDrawableZz, null, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// App.checkedId is written by onCheckedChanged, so the last chosen tab is restored; zero
		// or negative means none was chosen yet.
		checkId = App.checkedId;
		if (checkId <= 0) {
			checkId = R.id.radioSsz;
		}
		// check fires onCheckedChanged when the selection changes, and that switches the visible
		// tab.
		rgMainTab.check(checkId);
		JPushInterface.resumePush(getApplicationContext());
        LogUtils.e("MainActivity onResume");
        // Badges are refreshed on every return to the foreground.
        reqMsgCount();
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super so no further events reach this activity's views.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// processExtraData reads getIntent(), so without setIntent the old intent's extras would
		// be handled again.
		setIntent(intent);
		processExtraData();
	}
	private void initView() {
		tabHost = getTabHost();
		rgMainTab.setOnCheckedChangeListener(this);
	}
	private void processExtraData(){
		if (getIntent()!=null) {
			String pageFrom=getIntent().getStringExtra("pageFrom");
			// Only two pageFrom values act: the registration page starts the new-user gift request
			// and the success page may request share data; any other value is ignored.
			if (!TextUtils.isEmpty(pageFrom)) {
				if(pageFrom.equals(RegisterAfterActivity.page_reg)){	//注册成功，显示新手红包
					requestRedsNew();
				}else if (pageFrom.equals(ZybSucessActivity.page_zyb_sucess)) {
					// The share request is made only when isShowDialog is true, which is also the
					// default when the extra is absent as false.
					boolean isShowDlg=getIntent().getBooleanExtra("isShowDialog",false);
					String orderNo=getIntent().getStringExtra("orderNo");
					saveZybShare(isShowDlg, orderNo);
				}

			}
		}
	}
	
	/**
	 * Same JSON post pattern as reqMsgCount; a "0" state or missing data shows nothing.
	 */
	private void requestRedsNew(){
		Map<String, String> map = OkUtils.getMap();
		LogUtils.i("======新手礼包 请求地址："+POST_NEW_USER_REDS);
		LogUtils.i("======新手礼包 请求数据："+new Gson().toJson(map));
		OkHttpUtils.postString().url(POST_NEW_USER_REDS)
		.mediaType(MediaType.parse("application/json; charset=utf-8"))
		.tag(this)
		.content(gson.toJson(map))
		.build()
		.execute(new BaseHttpResponse<RedsNewUserBean>(MainActivity.this,RedsNewUserBean.class){
			@Override
			public void onResponse(RedsNewUserBean bean) {
				super.onResponse(bean);
				if(bean == null || "0".equals(bean.getState())){
					return;
				}
				if (bean.getData() != null) {
					initRedsNew(bean.getData());
				}
			}
		});
	}
	
	private void initRedsNew(RedsNewUserBean.RedDataBean dataBean){
		// The dialog appears only when isHaveGift is exactly "T" and the list is non-empty; null
		// or empty lists show nothing.
		if("T".equals(dataBean.getIsHaveGift())  && dataBean.getRedList() != null && dataBean.getRedList().size() > 0){
			createRedNewDialog(dataBean.getRedList());
		}
	}
	/**
	 * 新手礼包弹框
	 */
	private void createRedNewDialog(List<RedBaseInfo> redList){
		redNewDlg = new Dialog(this, R.style.Theme_Light_Dialog);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.red_new_user_dialog, null);
		Window window=redNewDlg.getWindow();
		DialogUtil.setAnimDlgStyle(window);
		redNewDlg.setContentView(dialogView);
		ListView lvRedNewDlgList = (ListView) dialogView.findViewById(R.id.lvRedNewDlgList);
		// The adapter starts with no list and receives it through initRedNewData right after it is
		// attached.
		RedNewDlgAdapter redAdapter = new RedNewDlgAdapter(this,null);
		lvRedNewDlgList.setAdapter(redAdapter);
		initRedNewData(redAdapter,redList);
		ImageView ivRedNewDlgCancle = (ImageView) dialogView.findViewById(R.id.ivRedNewDlgCancle);
		ivRedNewDlgCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				redNewDlg.dismiss();
			}
		});
		// show can throw BadTokenException when the activity window is no longer valid; catching
		// it lets the method go on to set the cancel flags.
		try{
			redNewDlg.show();
		}catch(WindowManager.BadTokenException e){
			
		}
		// Back key and outside touches don't close the dialog; only the close image dismisses it.
		redNewDlg.setCancelable(false);
		redNewDlg.setCanceledOnTouchOutside(false);
	}
	private void initRedNewData(RedNewDlgAdapter adapter,List<RedBaseInfo> redList){
		if (adapter != null) {
			adapter.setList(redList);
		}
	}

	/**
	 *存一笔分享实体弹框
	 */
	private void saveZybShare(boolean isShowDlg, String orderNo){
		if (isShowDlg) {
			requestShare(orderNo);
		}
	}
	/**
	 * 存一笔,分享
	 * @param orderNo
	 */
	private void requestShare(String orderNo){
		Map<String, String> map = OkUtils.getMap();
		// orderNo and a millisecond timestamp are added to the common map before it is serialized.
		map.put("orderNo", orderNo);
		map.put("time", System.currentTimeMillis() + "");
		LogUtils.i("======存一笔分享 请求地址："+POST_ZYB_SHARE);
		LogUtils.i("======存一笔分享 请求数据："+new Gson().toJson(map));
		OkHttpUtils.postString().url(POST_ZYB_SHARE)
		.mediaType(MediaType.parse("application/json; charset=utf-8"))
		.tag(this)
		.content(gson.toJson(map))
		.build()
		.execute(new BaseHttpResponse<ZybShareInfoData>(MainActivity.this,ZybShareInfoData.class){
			@Override
			public void onResponse(ZybShareInfoData bean) {
				super.onResponse(bean);
				if(bean == null || "0".equals(bean.getState())){
					return;
				}
				if (bean.getData() != null) {
					zybShareInfo=bean.getData();
					// One dialog per activity: later responses only replace zybShareInfo and
					// reshow the existing dialog, whose buttons read the new data when clicked.
					if (zybShareDlg==null) {
						createZybShareDlg();
					}else{
						if (!zybShareDlg.isShowing()) {
							zybShareDlg.show();
						}
					}
				}
			}
		});
	}

	/**
	 *存一笔分享弹框
	 */
	private void createZybShareDlg(){
		zybShareDlg = new Dialog(this, R.style.Theme_Light_Dialog);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.zyb_share_dialog, null);
		zybShareDlg.getWindow();
		zybShareDlg.setContentView(dialogView);
		dialogView.findViewById(R.id.llyZybShareDlgFriend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// showShare runs before dismiss; passing true turns silent mode off, so the share
				// editor is shown.
				showShare(MainActivity.this,Wechat.NAME,true);
				if (zybShareDlg != null) {
					zybShareDlg.dismiss();
				}
			}
		});
		dialogView.findViewById(R.id.llyZybShareDlgCicle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare(MainActivity.this,WechatMoments.NAME,true);
				if (zybShareDlg != null) {
					zybShareDlg.dismiss();
				}
			}
		});
		ImageView ivZybShareDlgClose = (ImageView)dialogView.findViewById(R.id.ivZybShareDlgClose);
		ivZybShareDlgClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (zybShareDlg != null) {
					zybShareDlg.dismiss();
				}
			}
		});
		try{
			zybShareDlg.show();
		}catch(WindowManager.BadTokenException e){

		}
		zybShareDlg.setCancelable(false);
		zybShareDlg.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * 分享
	 * @param context
	 * @param platformToShare
	 * @param showContentEdit
	 */
	private void showShare(Context context, String platformToShare, boolean showContentEdit) {
		if (zybShareInfo==null) {
			return;
		}
		 OnekeyShare oks = new OnekeyShare();  
		 // Silent mode is the inverse of showContentEdit.
		 oks.setSilent(!showContentEdit);
		 if (platformToShare != null) {
			 oks.setPlatform(platformToShare);
		 }  
		 oks.setTheme(OnekeyShareTheme.CLASSIC);  
		 oks.setDialogMode();  
		 oks.disableSSOWhenAuthorize(); 
		 // The friends share gets URL, title and text, the moments share gets URL and title only,
		 // and the image is set only when the chosen entry exists.
		 ZybShareBaseInfo shareInfo=null;
		 if (platformToShare.equals(Wechat.NAME)) {
			 shareInfo=zybShareInfo.getToFriend();
			 if (shareInfo!=null) {
				 oks.setUrl(shareInfo.getUrl());
				 oks.setTitle(shareInfo.getTitle());
				 oks.setText(shareInfo.getContent());	 
			}
		 }
		 if (platformToShare.equals(WechatMoments.NAME)) {
			 shareInfo=zybShareInfo.getToCicle();
			 if (shareInfo!=null) {
				 oks.setUrl(shareInfo.getUrl());
				 oks.setTitle(shareInfo.getTitle());	 
			}
		 }
		 if (shareInfo!=null) {
			 oks.setImageUrl(shareInfo.getLogoUrl());
		 }
		 oks.show(context);  
		}


	/**
	 * Each tab hosts a whole activity started from its intent; the tags tag1, tag2 and tag3 are
	 * the ones onCheckedChanged selects for radioSsz, radioZz and radioMe.
	 */
	private void addSpec() {
		Intent intentToSsz = new Intent(this, SszMainActivity.class);
		Intent intentToZz = new Intent(this, SecondMainActivity.class);
		Intent intentToMe = new Intent(this, SelfMainActivity.class);
		tabHost.addTab(tabHost
				.newTabSpec(TAB_TAG_TAG1)
				.setIndicator("标签1",
						getResources().getDrawable(R.drawable.tab_ssz_radio_selector))
				.setContent(intentToSsz));
		tabHost.addTab(tabHost
				.newTabSpec(TAB_TAG_TAG2)
				.setIndicator("标签2",
						getResources().getDrawable(R.drawable.tab_zz_radio_selector))
				.setContent(intentToZz));
		tabHost.addTab(tabHost
				.newTabSpec(TAB_TAG_TAG3)
				.setIndicator("标签3",
						getResources().getDrawable(R.drawable.tab_me_radio_selector))
				.setContent(intentToMe));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radioSsz:
			tabHost.setCurrentTabByTag(TAB_TAG_TAG1);
			break;
		case R.id.radioZz:
			tabHost.setCurrentTabByTag(TAB_TAG_TAG2);
			break;
		case R.id.radioMe:
			tabHost.setCurrentTabByTag(TAB_TAG_TAG3);
			break;
		// Unknown ids leave the current tab as it is but are still stored below.
		default:
			break;
		}
		// Stored in both places so onResume can restore the selection.
		checkId = checkedId;
		App.checkedId =checkId;
	}
	/**
	 * Returns true when the guide flag is unset or the stored app_version is below the installed
	 * versionCode. Example: stored 5 and installed 6 gives true even after the guide was shown. If
	 * the package lookup fails, currentVersion keeps its earlier value.
	 */
	private boolean isShowUserGuide() {
		boolean showGuide = true;
		boolean alreayShowGuide = ConfigTools.getConfigValue(GUIDE_KEY,
				Boolean.valueOf(false), false);
		int lastVersion = ConfigTools.getConfigValue("app_version", -1, false);
		try {
			currentVersion = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(this, TAG, e.getMessage(), e);
		}
		if (!alreayShowGuide || lastVersion < currentVersion) {
			showGuide = true;
		} else {
			showGuide = false;
		}
		return showGuide;
	}



	/**
	 * 检测新版本
	 */
	private void checkAppVersion() {
		// Sends the installed version code to getVersionInfo.htm under App.baseUrl; the answer
		// arrives in appUpdateCallBack.
		currentVersion = PageUtils.getAppVersionCode(this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("versionCode", currentVersion);
		String urlPost = App.baseUrl + "/getVersionInfo.htm";
		LogicTask<AppUpdateInfo> taskGet = new LogicTask(appUpdateCallBack,MainActivity.this,false);
		taskGet.execute(new Request(urlPost, params, false));
	}

	/**
	 * A server error shows its message as a long toast; otherwise an update is handled only when
	 * isNeedupdate is true, and a null result does nothing.
	 */
	LogicCallback<AppUpdateInfo> appUpdateCallBack = new LogicCallback<AppUpdateInfo>() {
		public void onComplete(AppUpdateInfo updateInfo) {	
			if(updateInfo != null && updateInfo.hasException()){
				DialogUtil.toastLong(MainActivity.this, updateInfo.getError().getMsg());
			}else if(updateInfo != null && updateInfo.getData() != null){
				AppUpdateInfo.AppBaseInfo appBaseInfo = updateInfo.getData();
				boolean needUpdate =appBaseInfo.isNeedupdate();
				if(needUpdate){
					handleUpadate(appBaseInfo);
				}
			}
		}
	};
	/**
	 * An empty download URL skips both dialogs. A forced update always shows its dialog, an
	 * ordinary one at most once per day through isShowUpdateDialog; any exception is printed and
	 * dropped.
	 */
	private void handleUpadate(AppUpdateInfo.AppBaseInfo appBaseInfo){
		try {
			String downloadUrl = appBaseInfo.getDownUrl();
			if (!TextUtils.isEmpty(downloadUrl)) {
				boolean isForceUpdate = appBaseInfo.isForceUpdate();
				if (isForceUpdate) {
					forceUpdateApp(appBaseInfo);
				} else {
					if(isShowUpdateDialog()){
						commUpdateApp(appBaseInfo);
					}
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	//是否显示升级弹框,当前日期与SP中不同，就弹
	private boolean isShowUpdateDialog(){
		// Example: a stored "updateDlgShowDate" equal to today's convertDay string returns false;
		// an empty value or a different day returns true.
		boolean show = true;
		String spDay = ConfigTools.getConfigValue("updateDlgShowDate", "");
		LogUtils.i("====sp中日期："+spDay);
		if (!TextUtils.isEmpty(spDay)) {//SP中有日期，与当前日期比较
			String currDay = DateUtil.convertDay(new Date(System.currentTimeMillis()));
			LogUtils.i("====当前日期："+currDay);

			if (spDay.equals(currDay)) {
				show = false;
			}
		}
		return show;
	}
	/**
	 * 强制更新
	 * 
	 * @param appBaseInfo
	 */
	private void forceUpdateApp(final AppUpdateInfo.AppBaseInfo appBaseInfo) {
		// Confirm dismisses the dialog and downloads the package as ssz.apk; the other button
		// records today's date, closes all activities through appexit and ends the process.
		forceUpdateDialog = DialogUtil.updateAppDlg(MainActivity.this,
				appBaseInfo.getDescription(), 
				"发现新版本"+appBaseInfo.getVersionCode(), new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						forceUpdateDialog.dismiss();
						UpdateApp.downFileForce(MainActivity.this,
								appBaseInfo.getDownUrl(), "ssz.apk");
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						ConfigTools.setConfigValue("updateDlgShowDate", DateUtil.getCurrDay());
						ActivityManager.getInstance().appexit();
						MobclickAgent.onKillProcess(MainActivity.this); 
						System.exit(0);
					}
				});
	}

	/**
	 * 普通更新
	 * 
	 * @param appBaseInfo
	 */
	private void commUpdateApp(final AppUpdateInfo.AppBaseInfo appBaseInfo) {
		// Confirm hands the URL to UpdateService; cancel records today's date, which keeps the
		// dialog away until the date changes.
		commUpdateDialog = DialogUtil.updateAppDlg(
				MainActivity.this, appBaseInfo.getDescription(),
				"发现新版本"+appBaseInfo.getVersionCode(),
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						commUpdateDialog.dismiss();
						updateService(appBaseInfo.getDownUrl());

					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						commUpdateDialog.dismiss();
						ConfigTools.setConfigValue("updateDlgShowDate", DateUtil.getCurrDay());
					}
				});
	}

	/**
	 * The service receives the URL and the file name ssz.apk as extras.
	 */
	private void updateService(String download_url) {
		Intent intent = new Intent(this, UpdateService.class);
		intent.putExtra(UpdateService.DOWNLOAD_URL, download_url);
		intent.putExtra(UpdateService.DOWNLOAD_FILE_NAME, "ssz.apk");
		startService(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Written on every save, so any recreation from this state skips checkAppVersion in
		// onCreate.
		savedInstanceState.putBoolean(FLAG_UPDATE_APP, true);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@OnClick({ R.id.btSsz, R.id.btZz, R.id.btMe })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btSsz:
			// setChecked triggers onCheckedChanged, which switches the tab.
			radioSsz.setChecked(true);
			break;
		case R.id.btZz:
			radioZz.setChecked(true);
			// Opening the circle tab hides the count badge at once; the next reqMsgCount may show
			// it again.
			tvMainCircleCount.setVisibility(View.GONE);
			break;
		case R.id.btMe:
			radioMe.setChecked(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Maps a stored id back to its radio button; any unknown id falls back to radioSsz.
	 */
	private void choosePage(int checkId) {
		if (checkId == R.id.radioSsz) {
			radioSsz.setChecked(true);
		} else if (checkId == R.id.radioZz) {
			radioZz.setChecked(true);
		} else if (checkId == R.id.radioMe) {
			radioMe.setChecked(true);
		} else {
			radioSsz.setChecked(true);
		}
	}
	/**
	 * True during the two seconds after the first back press; mHandler sets it back to false.
	 */
	boolean isExit;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps the default back handling from finishing the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			// After 2000 ms the message clears isExit; a second press before then opens the home
			// screen and ends the process.
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			MobclickAgent.onKillProcess(this); 
			System.exit(0);
		}
	}
	/**
	 * Created during field setup, so it runs on the thread that built the activity; any message it
	 * gets clears isExit.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};
}
