/*
 * Binds the goal type screen's views to a GoalTypeActivity. inject looks up each required view by
 * id, casts it and stores it in the target's field, and routes cancel taps to target.onClick.
 * reset clears both fields so the target no longer holds the views.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class GoalTypeActivity$$ViewInjector<T extends GoalTypeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvGoalTypeList, "field 'lvGoalTypeList'");
    target.lvGoalTypeList = (ListView) finder.castView(view, R.id.lvGoalTypeList, "field 'lvGoalTypeList'");
    view = finder.findRequiredView(source, R.id.tvGoalTypeCancle, "field 'tvGoalTypeCancle' and method 'onClick'");
    target.tvGoalTypeCancle = (TextView) finder.castView(view, R.id.tvGoalTypeCancle, "field 'tvGoalTypeCancle'");
    // Taps go through a debouncing listener before they reach target.onClick, where the activity's
    // switch matches the cancel view's id.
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
    target.lvGoalTypeList = null;
    target.tvGoalTypeCancle = null;
  }
}
