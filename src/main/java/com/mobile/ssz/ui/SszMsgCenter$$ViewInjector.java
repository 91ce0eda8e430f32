/*
 * Binds the message list and its empty view for SszMsgCenter after the parent class's bindings,
 * and on reset clears them after the parent's fields. Both lookups are required, and
 * emptyMsgCenter is stored as a plain View without a cast.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.ssz.R;

public class SszMsgCenter$$ViewInjector<T extends com.mobile.ssz.ui.SszMsgCenter> extends com.mobile.ssz.ui.BasePullRefulshActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.xlvSszMsgCenter, "field 'xlvSszMsgCenter'");
    target.xlvSszMsgCenter = finder.castView(view, R.id.xlvSszMsgCenter, "field 'xlvSszMsgCenter'");
    view = finder.findRequiredView(source, R.id.emptyMsgCenter, "field 'emptyMsgCenter'");
    target.emptyMsgCenter = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.xlvSszMsgCenter = null;
    target.emptyMsgCenter = null;
  }
}
