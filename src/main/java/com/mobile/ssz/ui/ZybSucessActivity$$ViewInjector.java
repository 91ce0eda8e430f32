/*
 * Binds ZybSucessActivity's amount text, back text and publish layout by ID, and findRequiredView
 * throws if any of them is missing. The back text and publish layout get debouncing listeners that
 * call the activity's onClick. reset nulls all three fields.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.ssz.R;

public class ZybSucessActivity$$ViewInjector<T extends ZybSucessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivZybSucessMoney, "field 'ivZybSucessMoney'");
    target.ivZybSucessMoney = (android.widget.TextView) finder.castView(view, R.id.ivZybSucessMoney, "field 'ivZybSucessMoney'");
    view = finder.findRequiredView(source, R.id.tvZybSucessBack, "field 'tvZybSucessBack' and method 'onClick'");
    target.tvZybSucessBack = (android.widget.TextView) finder.castView(view, R.id.tvZybSucessBack, "field 'tvZybSucessBack'");
    // Both listeners forward to the same onClick, which tells tvZybSucessBack from llyZybPublish
    // by view ID.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyZybPublish, "field 'llyZybPublish' and method 'onClick'");
    target.llyZybPublish = (android.widget.LinearLayout) finder.castView(view, R.id.llyZybPublish, "field 'llyZybPublish'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in inject remain on the views.
   */
  @Override public void reset(T target) {
    target.ivZybSucessMoney = null;
    target.tvZybSucessBack = null;
    target.llyZybPublish = null;
  }
}
