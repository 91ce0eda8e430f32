/*
 * Binds the header title and back-label text views of BasePullRefulshActivity and routes taps on
 * llyZhouInitBack to onClickBack through a debouncing listener. The back view is looked up only to
 * attach that listener, so it gets no field, and reset clears just the two text fields.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class BasePullRefulshActivity$$ViewInjector<T extends BasePullRefulshActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBackTitleInclude, "field 'tvBackTitleInclude'");
    target.tvBackTitleInclude = finder.castView(view, R.id.tvBackTitleInclude, "field 'tvBackTitleInclude'");
    view = finder.findRequiredView(source, R.id.tvIncludeHeaderTitle, "field 'tvIncludeHeaderTitle'");
    target.tvIncludeHeaderTitle = finder.castView(view, R.id.tvIncludeHeaderTitle, "field 'tvIncludeHeaderTitle'");
    view = finder.findRequiredView(source, R.id.llyZhouInitBack, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBack(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvBackTitleInclude = null;
    target.tvIncludeHeaderTitle = null;
  }
}
