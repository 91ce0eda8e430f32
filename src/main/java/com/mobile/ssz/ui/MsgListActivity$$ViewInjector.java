/*
 * Binds the message list screen's views into a MsgListActivity. Each required view is looked up by
 * id in the source, cast, and stored in the matching field on the target. The back container also
 * gets a debounced click listener that forwards to target.onClick. reset sets the same four fields
 * back to null.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.XListView;

public class MsgListActivity$$ViewInjector<T extends com.mobile.ssz.ui.MsgListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the description string
    // names the field and method in that error. The same view is then reused for the click
    // listener.
    view = finder.findRequiredView(source, R.id.llyMsgListBack, "field 'llyMsgListBack' and method 'onClick'");
    target.llyMsgListBack = finder.<LinearLayout>castView(view, R.id.llyMsgListBack, "field 'llyMsgListBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyMsgListNoData, "field 'llyMsgListNoData'");
    target.llyMsgListNoData = finder.<LinearLayout>castView(view, R.id.llyMsgListNoData, "field 'llyMsgListNoData'");
    view = finder.findRequiredView(source, R.id.llyMsgList, "field 'llyMsgList'");
    target.llyMsgList = finder.<LinearLayout>castView(view, R.id.llyMsgList, "field 'llyMsgList'");
    view = finder.findRequiredView(source, R.id.rlvMsgListXList, "field 'rlvMsgListXList'");
    target.rlvMsgListXList = finder.<XListView>castView(view, R.id.rlvMsgListXList, "field 'rlvMsgListXList'");
  }

  /**
   * Clears only the fields that inject assigned; listeners already set on the views are left in
   * place.
   */
  @Override public void reset(T target) {
    target.llyMsgListBack = null;
    target.llyMsgListNoData = null;
    target.llyMsgList = null;
    target.rlvMsgListXList = null;
  }
}
