/*
 * Binds FinanceGuideActivity's start button and back row, and sends each one's clicks through a
 * debouncing listener to its own method, addNewcomer or back. reset nulls both fields.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class FinanceGuideActivity$$ViewInjector<T extends com.mobile.ssz.ui.FinanceGuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view has its own handler here rather than a shared onClick, so the activity needs no id
    // check.
    view = finder.findRequiredView(source, R.id.btFinanceStart, "field 'btFinanceStart' and method 'addNewcomer'");
    target.btFinanceStart = finder.castView(view, R.id.btFinanceStart, "field 'btFinanceStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addNewcomer(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyFinanceGuidBack, "field 'llyFinanceGuidBack' and method 'back'");
    target.llyFinanceGuidBack = finder.castView(view, R.id.llyFinanceGuidBack, "field 'llyFinanceGuidBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back(p0);
        }
      });
  }

  /**
   * The listeners attached by inject are left in place, and only the two fields are cleared.
   */
  @Override public void reset(T target) {
    target.btFinanceStart = null;
    target.llyFinanceGuidBack = null;
  }
}
