/*
 * Binds DzkActivity's no-data stub, title, back row and list when inject runs, and nulls those
 * four fields when reset runs. Each lookup must find its id in source, or injection stops with the
 * description given. The back row also gets a debounced listener that calls target.onClick.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class DzkActivity$$ViewInjector<T extends DzkActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vsDzkNoData, "field 'vsDzkNoData'");
    target.vsDzkNoData = finder.castView(view, R.id.vsDzkNoData, "field 'vsDzkNoData'");
    view = finder.findRequiredView(source, R.id.tvDzkTitle, "field 'tvDzkTitle'");
    target.tvDzkTitle = finder.castView(view, R.id.tvDzkTitle, "field 'tvDzkTitle'");
    view = finder.findRequiredView(source, R.id.llyDzkBack, "field 'llyDzkBack' and method 'onClick'");
    target.llyDzkBack = finder.castView(view, R.id.llyDzkBack, "field 'llyDzkBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xlvDzkList, "field 'xlvDzkList'");
    target.xlvDzkList = finder.castView(view, R.id.xlvDzkList, "field 'xlvDzkList'");
  }

  /**
   * Listeners set in inject are left on their views.
   */
  @Override public void reset(T target) {
    target.vsDzkNoData = null;
    target.tvDzkTitle = null;
    target.llyDzkBack = null;
    target.xlvDzkList = null;
  }
}
