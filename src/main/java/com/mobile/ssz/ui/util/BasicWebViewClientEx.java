package com.mobile.ssz.ui.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the H5 pages inside the app's WebView; links of other schemes (tel:, mailto:, ...) go to
 * the app that handles them. Each loaded page hands its source to the page's local_obj bridge
 * (showSource), which reads a server error such as 4000 from it.
 */
public class BasicWebViewClientEx extends WebViewClient {

	private final Activity activity;

	public BasicWebViewClientEx(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http:") || url.startsWith("https:")) {
			view.loadUrl(url);
			return true;
		}
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// Nothing on the phone handles this link; the page stays as it is.
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.loadUrl("javascript:window.local_obj&&window.local_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
	}
}
