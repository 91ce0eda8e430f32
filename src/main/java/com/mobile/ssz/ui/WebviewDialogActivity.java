/*
 * Shows a web page in a full-screen window with a dimmed background. onCreate reads the webUrl
 * extra and appends the app version to it. initWebView then configures the WebView, copies the
 * stored cookie string into CookieManager for that URL and loads it. Pressing any key closes the
 * window.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.ui.util.BasicWebViewClientEx;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.LogUtils;

public class WebviewDialogActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.tvWebViewDialog)
	TextView tvWebViewDialog;
	@InjectView(R.id.webViewDialog)
	WebView webView;

	Handler mHandler = new Handler();
	public BasicWebViewClientEx myWebView;
	public static WebviewDialogActivity instance = null;
	String webUrl="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_webview_layout);

		// The window fills the screen, and the content behind it is dimmed to 30%.
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.dimAmount = 0.3f;
		this.getWindow().setAttributes(lp);
		// Injection runs after setContentView, because the views must already be inflated for the
		// lookup by id to find them.
		ButterKnife.inject(this);

		Intent intent=getIntent();
		if(intent!=null){
			webUrl=intent.getStringExtra("webUrl");
			// The parameter is appended with '&', so the incoming URL is expected to already carry
			// a query string.
			webUrl=webUrl+"&appVersion="+PageUtils.getAppVersionCode(this);
			LogUtils.i("=========WebviewDialogActivity=========webUrl = "+webUrl);
		}
		initWebView();
	}

	@Override
	@OnClick({ R.id.tvWebViewDialog })
	public void onClick(View view) {
		view.getId();
	}

	@SuppressLint("JavascriptInterface")
	private void initWebView() {

		webView.setBackgroundColor(0); // 设置背景色
		WebSettings webSettings = webView.getSettings();
		webView.setInitialScale(100);
		webSettings.setSupportZoom(false);  //是否可以缩放，默认true
		webSettings.setUseWideViewPort(true);  //是否使用一个宽视窗
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL); //不遍历第一行向下扩大  

		String userAgent = webSettings.getUserAgentString();
		// Pages can check for the appended "Rong/2.0" token to tell they are running inside the
		// app.
		String USER_AGENT_STRING = userAgent + " " + "Rong/2.0"; //追加标识符  
		webSettings.setUserAgentString(USER_AGENT_STRING); //设置userAgent  
		webSettings.setPluginState(WebSettings.PluginState.ON); //是否使用插件,默认false  
		// This SINGLE_COLUMN setting replaces the NORMAL algorithm set above, because the last
		// call wins.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //排版方式/优先级  
		webSettings.setLoadWithOverviewMode(true); //缩小屏幕以适应Webview(使之成为概览)  
		webSettings.setJavaScriptEnabled(true); //Enable JavaScript  
		webSettings.setSaveFormData(true); //当输入字段的内容改变时,是否保存表单数据,默认true  
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR); //设置默认缩放密度  

		// Cookies are set before loadUrl, so the first request for the page already carries them.
		synCookies(this, webUrl);
		webView.loadUrl(webUrl);
		myWebView=new BasicWebViewClientEx(this);
		webView.setWebViewClient(myWebView);
	}

	/**
	 * createInstance must run before CookieSyncManager.getInstance. Session cookies are removed
	 * first, then the saved "cookies" config value (empty by default) is set for the given URL and
	 * synced.
	 */
	public static void synCookies(Context context,String url) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();

		String cookies = ConfigTools.getConfigValue("cookies", "");
		cookieManager.setCookie(url, cookies);

		CookieSyncManager.getInstance().sync();
	}

	/**
	 * Every key, not only Back, finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		finish();
		return false;
	}
}
