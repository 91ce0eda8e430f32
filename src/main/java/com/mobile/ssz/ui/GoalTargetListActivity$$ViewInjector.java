/*
 * Binds GoalTargetListActivity's list field and wires clicks on llyZksHeadBack, through a
 * debouncing listener, to onClickBack; that view is not kept in a field, so reset only clears
 * lvGoalTargetList.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class GoalTargetListActivity$$ViewInjector<T extends com.mobile.ssz.ui.GoalTargetListActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvGoalTargetList, "field 'lvGoalTargetList'");
    target.lvGoalTargetList = finder.castView(view, R.id.lvGoalTargetList, "field 'lvGoalTargetList'");
    // findRequiredView fails if llyZksHeadBack is missing from the layout, even though only its
    // click is used.
    view = finder.findRequiredView(source, R.id.llyZksHeadBack, "method 'onClickBack'");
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
    target.lvGoalTargetList = null;
  }
}
