/*
 * Binds GoalMonthActivity's views once its layout is set. inject looks up each required view by
 * id, casts it into the matching field of the target, and routes clicks on llyGMonthBack to the
 * target's onClick. reset nulls the same five fields so the activity no longer holds those views.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class GoalMonthActivity$$ViewInjector<T extends com.mobile.ssz.ui.GoalMonthActivity> implements Injector<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the id is absent from
   * source, so every id used here must exist in the inflated layout.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvGMonthList, "field 'lvGMonthList'");
    target.lvGMonthList = finder.castView(view, R.id.lvGMonthList, "field 'lvGMonthList'");
    view = finder.findRequiredView(source, R.id.llyGMonthBack, "field 'llyGMonthBack' and method 'onClick'");
    target.llyGMonthBack = finder.castView(view, R.id.llyGMonthBack, "field 'llyGMonthBack'");
    // The debouncing listener drops rapid repeat clicks before forwarding a single one to the
    // target's onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGMonthSyys, "field 'tvGMonthSyys'");
    target.tvGMonthSyys = finder.castView(view, R.id.tvGMonthSyys, "field 'tvGMonthSyys'");
    view = finder.findRequiredView(source, R.id.tvGMonthYzje, "field 'tvGMonthYzje'");
    target.tvGMonthYzje = finder.castView(view, R.id.tvGMonthYzje, "field 'tvGMonthYzje'");
    view = finder.findRequiredView(source, R.id.tvGMonthTitle, "field 'tvGMonthTitle'");
    target.tvGMonthTitle = finder.castView(view, R.id.tvGMonthTitle, "field 'tvGMonthTitle'");
  }

  @Override public void reset(T target) {
    target.lvGMonthList = null;
    target.llyGMonthBack = null;
    target.tvGMonthSyys = null;
    target.tvGMonthYzje = null;
    target.tvGMonthTitle = null;
  }
}
