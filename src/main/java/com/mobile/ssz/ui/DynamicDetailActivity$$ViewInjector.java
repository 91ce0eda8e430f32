/*
 * Wires DynamicDetailActivity's views to its fields and click handling. For each id, it finds a
 * required view, casts it and stores it in the activity field, and the back, share and send
 * buttons get a debouncing listener that forwards to the activity's single onClick. reset clears
 * the four stored fields so the activity no longer holds those views.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.XListView;

public class DynamicDetailActivity$$ViewInjector<T extends com.mobile.ssz.ui.DynamicDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only becomes part of the error raised when the layout lacks this
        // id; it names what needed the view.
        view = finder.findRequiredView(source, R.id.llyDyDetailBack, "field 'llyDyDetailBack' and method 'onClick'");
        target.llyDyDetailBack = finder.castView(view, R.id.llyDyDetailBack, "field 'llyDyDetailBack'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.lvDyDetailList, "field 'lvDyDetailList'");
        target.lvDyDetailList = finder.castView(view, R.id.lvDyDetailList, "field 'lvDyDetailList'");
        view = finder.findRequiredView(source, R.id.ivDyDetailShare, "field 'ivDyDetailShare' and method 'onClick'");
        target.ivDyDetailShare = finder.castView(view, R.id.ivDyDetailShare, "field 'ivDyDetailShare'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.ivDyDetailTitle, "field 'ivDyDetailTitle'");
        target.ivDyDetailTitle = finder.castView(view, R.id.ivDyDetailTitle, "field 'ivDyDetailTitle'");
        // The send button is looked up for its click handler only; no field receives it here, so
        // reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
    }

    @Override public void reset(T target) {
        target.llyDyDetailBack = null;
        target.lvDyDetailList = null;
        target.ivDyDetailShare = null;
        target.ivDyDetailTitle = null;
    }
}
