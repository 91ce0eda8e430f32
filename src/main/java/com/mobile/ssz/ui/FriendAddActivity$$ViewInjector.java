/*
 * Looks up the back row and the friend list in the inflated layout, casts them into the activity's
 * fields, and sends each back-row tap to the activity's onClick. reset nulls both fields so the
 * activity no longer holds the views.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.XListView;

public class FriendAddActivity$$ViewInjector<T extends FriendAddActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.llyFredAddBack, "field 'llyFredAddBack' and method 'onClick'");
    target.llyFredAddBack = (LinearLayout) finder.castView(view, R.id.llyFredAddBack, "field 'llyFredAddBack'");
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.lvFredAddList, "field 'lvFredAddList'");
    target.lvFredAddList = (XListView) finder.castView(view, R.id.lvFredAddList, "field 'lvFredAddList'");
  }

  /**
   * Only the fields are cleared; the click listener set in inject stays on the view.
   */
  @Override public void reset(T target) {
    target.llyFredAddBack = null;
    target.lvFredAddList = null;
  }
}
