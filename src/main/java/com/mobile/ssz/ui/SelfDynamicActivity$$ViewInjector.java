/*
 * Binds the four views of the personal posts screen to a SelfDynamicActivity by id, casting each
 * one to its field type. Only the back image gets a click listener, which forwards debounced taps
 * to target.onClick. reset nulls all four fields.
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

public class SelfDynamicActivity$$ViewInjector<T extends SelfDynamicActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llySelfDyNoData, "field 'llySelfDyNoData'");
    target.llySelfDyNoData = (LinearLayout) finder.castView(view, R.id.llySelfDyNoData, "field 'llySelfDyNoData'");
    // The description names onClick because this view also receives the listener set just below.
    view = finder.findRequiredView(source, R.id.ivSelfDynamicBack, "field 'ivSelfDynamicBack' and method 'onClick'");
    target.ivSelfDynamicBack = (ImageView) finder.castView(view, R.id.ivSelfDynamicBack, "field 'ivSelfDynamicBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // view is reassigned only after the back listener is attached, because the listener goes on
    // whichever view the variable holds at that moment.
    view = finder.findRequiredView(source, R.id.ibSelfDynamicTitle, "field 'ibSelfDynamicTitle'");
    target.ibSelfDynamicTitle = (TextView) finder.castView(view, R.id.ibSelfDynamicTitle, "field 'ibSelfDynamicTitle'");
    view = finder.findRequiredView(source, R.id.rlvSelfDynamicXList, "field 'rlvSelfDynamicXList'");
    target.rlvSelfDynamicXList = (XListView) finder.castView(view, R.id.rlvSelfDynamicXList, "field 'rlvSelfDynamicXList'");
  }

  @Override public void reset(T target) {
    target.llySelfDyNoData = null;
    target.ivSelfDynamicBack = null;
    target.ibSelfDynamicTitle = null;
    target.rlvSelfDynamicXList = null;
  }
}
