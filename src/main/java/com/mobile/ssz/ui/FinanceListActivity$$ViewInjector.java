/*
 * Binds FinanceListActivity's list, add button and back layout from the given source by resource
 * id, and routes the add button's clicks to addNewcomer through a debounced listener; reset clears
 * the same three fields.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class FinanceListActivity$$ViewInjector<T extends com.mobile.ssz.ui.FinanceListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field in
    // that error, so all three views must exist in the layout.
    view = finder.findRequiredView(source, R.id.lvFinanceList, "field 'lvFinanceList'");
    target.lvFinanceList = finder.castView(view, R.id.lvFinanceList, "field 'lvFinanceList'");
    view = finder.findRequiredView(source, R.id.btFinanceListAdd, "field 'btFinanceListAdd' and method 'addNewcomer'");
    target.btFinanceListAdd = finder.castView(view, R.id.btFinanceListAdd, "field 'btFinanceListAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addNewcomer(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyFinanceListBack, "field 'llyFinanceListBack'");
    target.llyFinanceListBack = finder.castView(view, R.id.llyFinanceListBack, "field 'llyFinanceListBack'");
  }

  /**
   * Nulls every field that inject set; the click listener added in inject is not removed here.
   */
  @Override public void reset(T target) {
    target.lvFinanceList = null;
    target.btFinanceListAdd = null;
    target.llyFinanceListBack = null;
  }
}
