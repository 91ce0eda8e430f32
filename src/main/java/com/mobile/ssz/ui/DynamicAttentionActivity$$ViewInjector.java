/*
 * Binds DynamicAttentionActivity's views when inject runs and clears them when reset runs. inject
 * looks up each view by id in source, casts it to its field type and stores it on target. The two
 * tab labels, tvMsgCenterActive and tvMsgCenterSys, both send clicks to target.onItemClick.
 * llyMsgCenterBack is looked up only to send its clicks to clickBack, and it is not stored. reset
 * nulls the six stored fields, and the listeners set here stay on their views.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class DynamicAttentionActivity$$ViewInjector<T extends DynamicAttentionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null for a missing id; it fails with this description, so
    // injection stops at the first id that the layout lacks.
    view = finder.findRequiredView(source, R.id.tvMsgCenterActive, "field 'tvMsgCenterActive' and method 'onItemClick'");
    target.tvMsgCenterActive = finder.castView(view, R.id.tvMsgCenterActive, "field 'tvMsgCenterActive'");
    // Debounced: once a click is being handled, further clicks are ignored until the listener
    // re-enables itself on the main thread.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyMsgCenterBackText, "field 'llyMsgCenterBackText'");
    target.llyMsgCenterBackText = finder.castView(view, R.id.llyMsgCenterBackText, "field 'llyMsgCenterBackText'");
    view = finder.findRequiredView(source, R.id.viewpagerMsgCenter, "field 'viewpagerMsgCenter'");
    target.viewpagerMsgCenter = finder.castView(view, R.id.viewpagerMsgCenter, "field 'viewpagerMsgCenter'");
    view = finder.findRequiredView(source, R.id.tvMsgCenterSys, "field 'tvMsgCenterSys' and method 'onItemClick'");
    target.tvMsgCenterSys = finder.castView(view, R.id.tvMsgCenterSys, "field 'tvMsgCenterSys'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyMsgCenterParent, "field 'llyMsgCenterParent'");
    target.llyMsgCenterParent = finder.castView(view, R.id.llyMsgCenterParent, "field 'llyMsgCenterParent'");
    view = finder.findRequiredView(source, R.id.tvMsgCenterRight, "field 'tvMsgCenterRight'");
    target.tvMsgCenterRight = finder.castView(view, R.id.tvMsgCenterRight, "field 'tvMsgCenterRight'");
    view = finder.findRequiredView(source, R.id.llyMsgCenterBack, "method 'clickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickBack(p0);
        }
      });
  }

  /**
   * Only stored fields are cleared; llyMsgCenterBack has no field, so nothing here touches it.
   */
  @Override public void reset(T target) {
    target.tvMsgCenterActive = null;
    target.llyMsgCenterBackText = null;
    target.viewpagerMsgCenter = null;
    target.tvMsgCenterSys = null;
    target.llyMsgCenterParent = null;
    target.tvMsgCenterRight = null;
  }
}
