/*
 * Binds WagesGuideActivity's back layout and start button. inject finds each required view by id
 * and stores it in the target's field. It also attaches a debouncing click listener to each that
 * forwards to back or addNewcomer. reset nulls both fields again.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class WagesGuideActivity$$ViewInjector<T extends com.mobile.ssz.ui.WagesGuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llyWageGuidBack, "field 'llyWageGuidBack' and method 'back'");
    target.llyWageGuidBack = finder.castView(view, R.id.llyWageGuidBack, "field 'llyWageGuidBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back(p0);
        }
      });
    // A missing btWageStart id makes findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.btWageStart, "field 'btWageStart' and method 'addNewcomer'");
    target.btWageStart = finder.castView(view, R.id.btWageStart, "field 'btWageStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addNewcomer(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.llyWageGuidBack = null;
    target.btWageStart = null;
  }
}
