/*
 * Binds the system message screen's views to a NewsListActivity. The list and the back button are
 * looked up by id, cast and stored on the target. The back button forwards debounced taps to
 * target.onClick, and reset sets both fields back to null.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.XListView;

public class NewsListActivity$$ViewInjector<T extends NewsListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the given description in its error when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.rlvNewsListXList, "field 'rlvNewsListXList'");
    target.rlvNewsListXList = (XListView) finder.castView(view, R.id.rlvNewsListXList, "field 'rlvNewsListXList'");
    view = finder.findRequiredView(source, R.id.llyNewsListBack, "field 'llyNewsListBack' and method 'onClick'");
    target.llyNewsListBack = (LinearLayout) finder.castView(view, R.id.llyNewsListBack, "field 'llyNewsListBack'");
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
    target.rlvNewsListXList = null;
    target.llyNewsListBack = null;
  }
}
