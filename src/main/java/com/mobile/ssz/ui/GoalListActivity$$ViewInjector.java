/*
 * Binds the goal list screen's empty-state panel, pull-to-refresh list, add button and back area
 * into the activity's fields. No click handlers are wired here, so the activity sets its own
 * listeners after injection.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mobile.ssz.R;
import com.mobile.ssz.view.XListView;

public class GoalListActivity$$ViewInjector<T extends com.mobile.ssz.ui.GoalListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llyGListNoData, "field 'llyGListNoData'");
    target.llyGListNoData = finder.castView(view, R.id.llyGListNoData, "field 'llyGListNoData'");
    view = finder.findRequiredView(source, R.id.lvGList, "field 'lvGList'");
    target.lvGList = finder.castView(view, R.id.lvGList, "field 'lvGList'");
    view = finder.findRequiredView(source, R.id.btnGListAdd, "field 'btnGListAdd'");
    target.btnGListAdd = finder.castView(view, R.id.btnGListAdd, "field 'btnGListAdd'");
    view = finder.findRequiredView(source, R.id.llyGListBack, "field 'llyGListBack'");
    target.llyGListBack = finder.castView(view, R.id.llyGListBack, "field 'llyGListBack'");
  }

  /**
   * Clears the four fields bound in inject, so the activity stops referencing those views.
   */
  @Override public void reset(T target) {
    target.llyGListNoData = null;
    target.lvGList = null;
    target.btnGListAdd = null;
    target.llyGListBack = null;
  }
}
