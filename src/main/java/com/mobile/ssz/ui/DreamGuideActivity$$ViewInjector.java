/*
 * Binds the guide screen's back label, start button and back area onto a DreamGuideActivity. The
 * start button passes debounced taps to addDreamGoal and the back area passes them to back; the
 * label is only stored. reset sets the three fields back to null.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class DreamGuideActivity$$ViewInjector<T extends com.mobile.ssz.ui.DreamGuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDreamGuidBack, "field 'tvDreamGuidBack'");
    target.tvDreamGuidBack = finder.castView(view, R.id.tvDreamGuidBack, "field 'tvDreamGuidBack'");
    // If the layout lacks this view, inject fails here with a message naming both the field and
    // the addDreamGoal handler it needs.
    view = finder.findRequiredView(source, R.id.btDreamGuideStart, "field 'btDreamGuideStart' and method 'addDreamGoal'");
    target.btDreamGuideStart = finder.castView(view, R.id.btDreamGuideStart, "field 'btDreamGuideStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addDreamGoal(p0);
        }
      });
    // Only the enclosing back area takes taps; the label bound above gets no listener of its own.
    view = finder.findRequiredView(source, R.id.llyDreamGuidBack, "field 'llyDreamGuidBack' and method 'back'");
    target.llyDreamGuidBack = finder.castView(view, R.id.llyDreamGuidBack, "field 'llyDreamGuidBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvDreamGuidBack = null;
    target.btDreamGuideStart = null;
    target.llyDreamGuidBack = null;
  }
}
