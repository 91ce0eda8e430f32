/*
 * Shows a web page in a WebView under a native header with a share panel, and bridges page scripts
 * to native actions. onCreate reads the URL, an origin key (pageFrom) and a back label from the
 * intent, then shows the controls for that origin. onResume configures the WebView, copies stored
 * cookies and loads the URL, and it does this on every resume. Page scripts call JsObject, which
 * hops to the UI thread to show errors, send the user to login, or open the share panel and fetch
 * share data that the share buttons then pass to OnekeyShare. The back key and the header back
 * button both go through back(), which chooses between history navigation and finishing based on
 * pageFrom.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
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

import com.google.gson.Gson;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.StartZhouzzBean;
import com.mobile.ssz.model.ZybShareBaseInfo;
import com.mobile.ssz.model.ZybShareInfo;
import com.mobile.ssz.model.ZybShareInfoData;
import com.mobile.ssz.ui.util.BasicWebViewClientEx;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SszWebviewActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so
	 * destroying an older screen does not wipe a newer one's reference.
	 */
	public static SszWebviewActivity instance = null;
	@InjectView(R.id.tvWvHeadTitle)
	TextView tvWvHeadTitle;
	@InjectView(R.id.ivWvHeadShare)
	ImageView ivWvHeadShare;
	@InjectView(R.id.llyVipShareAbove)
	LinearLayout llyVipShareAbove;
	@InjectView(R.id.btnWeekStart)
	Button btnWeekStart;
	@InjectView(R.id.rlyVipShareFriend)
	RelativeLayout rlyVipShareFriend;
	@InjectView(R.id.llyWvHeadBack)
	LinearLayout llyWvHeadBack;
	@InjectView(R.id.webViewSsz)
	WebView webViewSsz;
	@InjectView(R.id.llyVipShareFriend)
	LinearLayout llyVipShareFriend;
	@InjectView(R.id.tvWvHeadClose)
	TextView tvWvHeadClose;
	@InjectView(R.id.llyVipShareFriends)
	LinearLayout llyVipShareFriends;
	@InjectView(R.id.llyWeekStart)
	LinearLayout llyWeekStart;
	@InjectView(R.id.tvWvHeadBack)
	TextView tvWvHeadBack;
	
	String title;
	String webUrl = "";
	/**
	 * Event bus tag that delivers a URL to getUrl.
	 */
	public static final String EVENT_WEB_REFRESH = "zkfl_refresh";
	public static final String PAGE_FROM_ZKFL = "page_zkfl";
	public static final String PAGE_FROM_BANK_LIMIT = "page_bank_limit";
	public static final String PAGE_FROM_ACTIVITY = "page_activity";/* 编程--活动详情 */
	public static final String PAGE_FROM_RED = "page_red";
	public static final String PAGE_FROM_FUND_WATER = "page_fund_water";/* 我的资产 - 我的资金流水 */
	public static final String PAGE_FROM_PROBLEM = "page_problem";
	public static final String PAGE_FROM_ABOUT = "page_about";
	public static final String PAGE_FROM_SEND_ZKFL = "page_second_zkfl";/* 特享返利 */
	public static final String PAGE_FROM_NEWCOMER = "page_newcomer";/* 新手帮助 */
	public static final String PAGE_FROM_VIP = "page_vip";/* VIP特权 */
	public static final String PAGE_FROM_SHAKE = "page_shake_activity";
	public static final String PAGE_FROM_SAFE = "page_safe";/* 我的资产 - 安全保障 */
	public static final String PAGE_FROM_REGIST = "page_regist";
	public static final String PAGE_FROM_WEAL_SALARY = "page_weal_salary";/* 首页福利 ,编程发薪,赚素值 , 大牌爆款*/
	public static final String PAGE_FROM_BANNER = "zanzu_main";
	public static final String PAGE_FROM_TT_LUCK = "page_tt_luck";/* 编程--天天有福利 */
	public static final String PAGE_FROM_SAVE_MONEY_SEARCH = "page_save_money_search";/* 猜价格 */
	public static final String PAGE_FROM_SAVE_MONEY_GET = "page_save_money_get";/*我的工资卡-理财变现*/
	public static final String PAGE_FROM_SALARY_REWARD = "page_salary_reward";/*首页福利---赚素值现金奖励*/
	public static final String PAGE_FROM_SHARE_HISTORY = "page_share_history";/*赚素值 - 分享记录*/
	public static final String PAGE_FROM_ZYB_ZQ = "page_zyb_qz";	/*赚素值产品说明 - 期值*/
	public static final String PAGE_FROM_ZYB_RISK = "page_zyb_risk";/*赚素值产品说明 - 风控*/
	public static final String PAGE_FROM_ZYB_SERVER = "page_zyb_server";/*赚素值产品说明 - 配资服务*/
	public static final String PAGE_FROM_WEEK52_START = "week52_start";/*52周--开启52周*/
	public static final String PAGE_FROM_WEEK52_BOX = "week52_box";/*52周--薄荷币宝箱页面*/
	public static final String PAGE_FROM_WEEK52_TEAM = "week52_team";/*52周--团队页面*/
	public static final String PAGE_FROM_ZANZU_9FOUR = "page_zanzu_9four";/*赚素值--9.4活动签到页面*/
	
	/**
	 * Origin key from the intent; it is compared with the PAGE_FROM_* constants to pick header
	 * buttons, back behaviour and what clickOnAndroid does.
	 */
	String pageFrom;
	String backWord;
	Dialog dialog;
	/**
	 * Written by getUrl and consumed by back(); reset to empty once back() has acted on it.
	 */
	private String localUrl = "";
	boolean isSalary = false;
	Handler mHandler = new Handler();
	/**
	 * Only filled for PAGE_FROM_SAVE_MONEY_GET, and posted with "event_dream_get" when that screen
	 * is left.
	 */
	int goalId;

	/*vip邀请相关*/
	ZybShareInfo ShareInfoData;
	public BasicWebViewClientEx myWebView;
	Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssz_webview_layout);
		// Must come after setContentView so the ids exist, and before any injected field is
		// touched below.
		ButterKnife.inject(this);

		instance = this;

		Intent intent = getIntent();
		if(intent != null)
		{
			title = intent.getStringExtra("title");
			webUrl = intent.getStringExtra("webUrl");
			pageFrom = intent.getStringExtra("pageFrom");
			backWord = intent.getStringExtra("backWord");
			// Appends with "&", so the incoming URL is expected to already carry a query: "x?a=1"
			// becomes "x?a=1&appVersion=N", where N is the version code.
			webUrl += "&appVersion=" + PageUtils.getAppVersionCode(this);
			LogUtils.i("=========SszWebviewActivity=========pageForm = " + pageFrom + " ; webUrl = " + webUrl);
		}
		
		if(PAGE_FROM_SAVE_MONEY_GET.equals(pageFrom))
			goalId = intent.getIntExtra("goalId", 0);
		
		if(PAGE_FROM_WEEK52_TEAM.equals(pageFrom))
			tvWvHeadClose.setVisibility(View.VISIBLE);
		
		if(PAGE_FROM_WEEK52_START.equals(pageFrom))
			llyWeekStart.setVisibility(View.VISIBLE);
		
		// setBackWord ignores null, so the layout's own label stays when no backWord extra was
		// passed.
		setBackWord(backWord);
		
		// Registration lets getUrl receive EVENT_WEB_REFRESH posts; it is undone in onDestroy.
		EventBus.getDefault().register(this);

	}

	@Override
	@OnClick({R.id.llyWvHeadBack, R.id.tvWvHeadClose, R.id.ivWvHeadShare, R.id.btnWeekStart, R.id.llyVipShareFriend, R.id.llyVipShareFriends, R.id.llyVipShareAbove})
	public void onClick(View v)
	{
		// The share icon only opens the panel, llyVipShareAbove closes it without sharing, and
		// each share row shares and then closes it through afterShare.
		switch(v.getId())
		{
			case R.id.llyWvHeadBack:
				back();
				break;
			case R.id.tvWvHeadClose:
				finish();
				break;
			case R.id.ivWvHeadShare:
				rlyVipShareFriend.setVisibility(View.VISIBLE);
				break;
			case R.id.btnWeekStart:
				startWeek();
				break;
			case R.id.llyVipShareAbove:
				rlyVipShareFriend.setVisibility(View.GONE);
				break;
			case R.id.llyVipShareFriend:
				// showShare does nothing until a share-data request has filled ShareInfoData, but
				// afterShare still hides the panel.
				showShare(this, Wechat.NAME, true);
				afterShare();
				break;
			case R.id.llyVipShareFriends:
				showShare(this, WechatMoments.NAME, true);
				afterShare();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Because this runs on every resume, coming back from another screen reloads webUrl and
		// reapplies cookies and clients.
		initWebView();
	}

	/**
	 * Invoked by EventBus for EVENT_WEB_REFRESH posts. It stores the URL for back() and sets
	 * isSalary, which nothing resets.
	 */
	@Subscriber(tag = EVENT_WEB_REFRESH)
	private void getUrl(String url)
	{
		localUrl = url;
		isSalary = true;
	}

	@Override
	protected void onDestroy()
	{
		// Drops clickOnAndroid runnables still queued so they cannot touch views after
		// destruction.
		mHandler.removeCallbacksAndMessages(null);
		EventBus.getDefault().unregister(this);
		if(instance == this)
			instance = null;
		super.onDestroy();
		webViewSsz.setVisibility(View.GONE);
	}
	
	private void afterShare(){
		rlyVipShareFriend.setVisibility(View.GONE);
	}

	@SuppressLint("JavascriptInterface")
	private void initWebView()
	{
		WebSettings webSettings = webViewSsz.getSettings();
		webViewSsz.setInitialScale(100);
		webSettings.setSupportZoom(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// String.valueOf turns a null agent into "null" before " Rong/2.0" is appended.
		String USER_AGENT_STRING = new StringBuilder(String.valueOf(webSettings.getUserAgentString())).append(" Rong/2.0").toString();
		webSettings.setUserAgentString(USER_AGENT_STRING);
		
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// The same bridge class is registered under two names, so scripts calling either
		// "androidJs" or "local_obj" reach showSource and clickOnAndroid on this activity.
		webViewSsz.addJavascriptInterface(new JsObject(), "androidJs");// js调用android
		webViewSsz.addJavascriptInterface(new JsObject(), "local_obj");// js调用android
		// Cookies are set before loadUrl so the first request carries them.
		synCookies(this, webUrl);
		webViewSsz.loadUrl(webUrl);
		myWebView = new BasicWebViewClientEx(this);
		webViewSsz.setWebViewClient(myWebView);
		webViewSsz.setWebChromeClient(new MyWebChromeClient());
	}
	
	// 同步一下cookie
	public static void synCookies(Context context, String url)
	{
		// createInstance must precede CookieSyncManager.getInstance(), which would otherwise fail.
		// Session cookies are removed, then the stored "cookies" config value is set for url and
		// synced.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		String cookies = ConfigTools.getConfigValue("cookies", "");
		cookieManager.setCookie(url, cookies);
		CookieSyncManager.getInstance().sync();
	}
	
	/**邀请VIP好友 分享数据*/
	private void reqVipShareData(){
		// Posts the common OkUtils parameter map as JSON. A response with state other than "0" and
		// non-null data replaces ShareInfoData; any other non-null response reports its own error,
		// and a null one is ignored.
		Map<String, String> map = OkUtils.getMap();

		LogUtils.i("======VIP邀请 请求地址：" + App.baseSszUrl + "/app/vipShareData.htm");
		LogUtils.i("======VIP邀请 请求数据：" + gson.toJson(map));

		OkHttpUtils
		.postString()
		.url(App.baseSszUrl + "/app/vipShareData.htm")
		.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(gson.toJson(map))
		.build()
				.execute(
						new BaseHttpResponse<ZybShareInfoData>(SszWebviewActivity.this, ZybShareInfoData.class) {
					@Override
			public void onResponse(ZybShareInfoData bean) {
			super.onResponse(bean);

			if (bean != null && !bean.getState().equals("0") && bean.getData() != null) {
				ZybShareInfoData res = bean;
				ShareInfoData = null;
				ShareInfoData = res.getData();
			} else if (bean != null) {
				bean.parseError(SszWebviewActivity.this, bean);
			}
		}
		@Override
			public void onAfter() {
			super.onAfter();
		}
		});

	}

	/**开启52周*/
	private void startWeek(){
		// On success it opens Week52Activity with the goal id and type and finishes, so back from
		// there does not return to this page.
		Map<String, String> map = OkUtils.getMap();

		LogUtils.i("======开启52周 请求地址：" + POST_WEEK_52_START);
		LogUtils.i("======开启52周 请求数据：" + gson.toJson(map));

		OkHttpUtils
		.postString()
		.url(POST_WEEK_52_START)
		.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(gson.toJson(map))
		.build()
				.execute(
						new BaseHttpResponse<StartZhouzzBean>(SszWebviewActivity.this, StartZhouzzBean.class) {
					@Override
			public void onResponse(StartZhouzzBean bean) {
			super.onResponse(bean);

			if (bean != null && !bean.getState().equals("0") && bean.getData() != null) {
				Intent intent = new Intent(SszWebviewActivity.this, Week52Activity.class);
				// Appending "" makes the goal id a String extra, so the receiver has to read it as
				// a string.
				intent.putExtra("goalId", bean.getData().getGoalId() + "");
				intent.putExtra("goalType", bean.getData().getGoalType());
				startActivity(intent);
				finish();
			} else if (bean != null) {
				bean.parseError(SszWebviewActivity.this, bean);
			}
		}
		@Override
			public void onAfter() {
			super.onAfter();
		}
		});
	}
	
	/** 52周分享链接集合 */
	private void reqWeek52Data()
	{
		// Follows the same flow as reqVipShareData but uses the 52-week share endpoint; both
		// requests write ShareInfoData, so the one that answers last feeds showShare.
		Map<String, String> map = OkUtils.getMap();
		
		LogUtils.i("======52周分享数据 请求地址：" + POST_WEEK_52_SHARE);
		LogUtils.i("======52周分享数据 请求数据：" + gson.toJson(map));
		
		OkHttpUtils
				.postString()
				.url(POST_WEEK_52_SHARE)
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(gson.toJson(map))
				.build()
				.execute(
						new BaseHttpResponse<ZybShareInfoData>(SszWebviewActivity.this, ZybShareInfoData.class)
						{
							@Override
							public void onResponse(ZybShareInfoData bean)
							{
								super.onResponse(bean);
								
								if(bean != null && !bean.getState().equals("0") && bean.getData() != null)
								{
									ShareInfoData = null;
									ShareInfoData = bean.getData();
								}else if(bean != null){
									bean.parseError(SszWebviewActivity.this, bean);
								}
								
								
							}
							
							@Override
							public void onAfter()
							{
								super.onAfter();
							}
						});
	}
	
	/**
	 * Returns silently while ShareInfoData is null. showContentEdit true gives setSilent(false),
	 * so the user can edit before sending. Friend shares use getToFriend including text, while
	 * moments shares use getToCicle and set no text.
	 */
	private void showShare(Context context, String platformToShare, boolean showContentEdit) {
		if(ShareInfoData != null)
		{
			final OnekeyShare oks = new OnekeyShare();
			oks.setSilent(!showContentEdit);
			if (platformToShare != null) {
				oks.setPlatform(platformToShare);
			}

			oks.setTheme(OnekeyShareTheme.CLASSIC);

			oks.setDialogMode();

			oks.disableSSOWhenAuthorize();

			ZybShareBaseInfo shareInfo;
			if (platformToShare.equals(Wechat.NAME)) {
				shareInfo = ShareInfoData.getToFriend();
				oks.setUrl(shareInfo.getUrl());
				oks.setTitle(shareInfo.getTitle());
				oks.setText(shareInfo.getContent());
				oks.setImageUrl(shareInfo.getLogoUrl());
			}
			if (platformToShare.equals(WechatMoments.NAME)) {
				shareInfo = ShareInfoData.getToCicle();
				oks.setUrl(shareInfo.getUrl());
				oks.setTitle(shareInfo.getTitle());
				oks.setImageUrl(shareInfo.getLogoUrl());
			}

			oks.show(context);
		}
	}

	public void setTitle(String title)
	{
		tvWvHeadTitle.setText(title);
	}
	public void setBackWord(String word){
		if(word != null)
			tvWvHeadBack.setText(word);
	}

	/**
	 * 1 shows the share icon, 2 hides it, and any other value leaves it unchanged.
	 */
	public void setShareState(int flag)
	{
		if(flag == 1)
		{
			ivWvHeadShare.setVisibility(View.VISIBLE);
		}
		else if(flag == 2)
			ivWvHeadShare.setVisibility(View.GONE);
	}

	//跳转分享页面
	private void toShareFriendPage(){
		Intent intent = new Intent(this, ShareWXActivity.class);
		startActivity(intent);
	}

	/**
	 * Falls back to R.string.token_failed when msg is empty. The dialog is kept in a field so its
	 * button can dismiss it before opening LoginActivity and finishing.
	 */
	private void tokenFailed(String msg)
	{

		dialog = DialogUtil.alert1Btn(SszWebviewActivity.this, TextUtils.isEmpty(msg) ? getResources().getString(R.string.token_failed) : msg, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				Intent intent = new Intent(SszWebviewActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	// 回退
	private boolean back()
	{
		// Returns true only when the press stayed inside the page; every path that finishes
		// returns false, which onKeyDown passes on.
		boolean flag = false;
		if(webViewSsz.canGoBack())
		{
			// Even with history, these two origins leave the screen instead of stepping back; the
			// save-money origin first posts goalId under "event_dream_get".
			if(PAGE_FROM_WEAL_SALARY.equals(pageFrom))
			{
				finish();
			}else if(PAGE_FROM_SAVE_MONEY_GET.equals(pageFrom)){
				EventBus.getDefault().post(goalId, "event_dream_get");
				finish();
			}
			else
			{
				// When getUrl has stored this scheme URL, history is wiped and the start URL
				// reloaded instead of stepping back; localUrl is then cleared so the next press
				// goes back normally.
				if(localUrl.equals("sszapp://zanke_fuli/setJiaXinDay"))
				{/*赚客福利-加薪*/
					webViewSsz.clearHistory();
					if(!TextUtils.isEmpty(webUrl))
						webViewSsz.loadUrl(webUrl);
					localUrl = "";
					flag =  true;
				}else
				{
					webViewSsz.goBack();
					// Once any EVENT_WEB_REFRESH post has arrived, every later back press with
					// history steps back and then also finishes.
					if(isSalary)
					{
						finish();
					}
					flag = true;
				}
			}
		}
		else
		{
			if(PAGE_FROM_SAVE_MONEY_GET.equals(pageFrom))
				EventBus.getDefault().post(goalId, "event_dream_get");
			finish();
		}
		return flag;
	}
	
	class MyWebChromeClient extends WebChromeClient
	{

		@Override
		public void onReceivedTitle(WebView view, String title)
		{
			super.onReceivedTitle(view, title);
			// The header follows each loaded page's own title.
			tvWvHeadTitle.setText(title);
		}
		
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result)
		{
			return super.onJsAlert(view, url, message, result);
		}
	}

	class JsObject
	{
		@JavascriptInterface
		public void showSource(String url)
		{
			if(!TextUtils.isEmpty(url))
			{
				try
				{
					// Cuts from the first "{" to the last "}" and reads error.code and error.msg.
					// Example: x{"error":{"code":"4000","msg":"m"}} calls tokenFailed("m"); any
					// other code with a non-empty msg shows an alert. Text with no braces makes
					// substring throw, and the catch swallows it.
					int star = url.indexOf("{");
					int end = url.lastIndexOf("}");
					String sub = url.substring(star, end + 1);
					if(sub.contains("code") && sub.contains("msg"))
					{
						JSONObject j_err = new JSONObject(sub).getJSONObject("error");
						String errCode = j_err.getString("code");
						final String msg = j_err.getString("msg");
						if(!TextUtils.isEmpty(errCode) && errCode.equals("4000"))
						{
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									tokenFailed(msg);
								}
							});
						}else if(!TextUtils.isEmpty(msg))
						{
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									DialogUtil.alert(SszWebviewActivity.this, msg);
								}
							});
						}
					}
				}catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		
		@JavascriptInterface
		public void clickOnAndroid()
		{
			// mHandler was created on the main thread when the activity was built, so this
			// runnable runs there.
			mHandler.post(new Runnable()
			{

				@Override
				public void run()
				{
					// Only three origins react. The VIP and 52-week team origins open the panel at
					// once and request fresh share data, so a share tapped before the reply
					// arrives uses older data or none.
					if(!TextUtils.isEmpty(pageFrom))
					{
						if(pageFrom.equals(PAGE_FROM_SEND_ZKFL))
						{
							toShareFriendPage();
						}
                        else if(pageFrom.equals(PAGE_FROM_VIP)){
                            rlyVipShareFriend.setVisibility(View.VISIBLE);
                            reqVipShareData();/*web页面 弹出选择分享页面，并获取最最最新的 分享数据*/
                        }
						else if(PAGE_FROM_WEEK52_TEAM.equals(pageFrom))
						{
							rlyVipShareFriend.setVisibility(View.VISIBLE);
							reqWeek52Data();
						}
					}
					
				}
			});
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Non-back keys return false without calling super; the back key returns back()'s result.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			
			return back();
		}
		else {
			
			return false;
		}
	}
}
