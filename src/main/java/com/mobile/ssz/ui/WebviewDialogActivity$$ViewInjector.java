/*
 * Binds WebviewDialogActivity's two views by resource id. inject looks up each required view in
 * source and casts it into the target's field. It also routes clicks on tvWebViewDialog to
 * target.onClick. reset clears both fields.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class WebviewDialogActivity$$ViewInjector<T extends com.mobile.ssz.ui.WebviewDialogActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvWebViewDialog, "field 'tvWebViewDialog' and method 'onClick'");
        target.tvWebViewDialog = finder.castView(view, R.id.tvWebViewDialog, "field 'tvWebViewDialog'");
        // The debouncing listener filters rapid repeat clicks before it hands the view to onClick.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.webViewDialog, "field 'webView'");
        target.webView = finder.castView(view, R.id.webViewDialog, "field 'webView'");
    }

    @Override public void reset(T target) {
        target.tvWebViewDialog = null;
        target.webView = null;
    }
}
