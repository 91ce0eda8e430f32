/*
 * Binds the four views of SelfSignActivity by id into its fields and sends clicks on the back area
 * and the save label to the activity's onClick through debouncing listeners; the text field and
 * the count label are bound only as fields. reset nulls the same four fields.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class SelfSignActivity$$ViewInjector<T extends SelfSignActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with an error that quotes this field description.
    view = finder.findRequiredView(source, R.id.etSelfSignInfo, "field 'etSelfSignInfo'");
    target.etSelfSignInfo = finder.castView(view, R.id.etSelfSignInfo, "field 'etSelfSignInfo'");
    view = finder.findRequiredView(source, R.id.llySelfSignBack, "field 'llySelfSignBack' and method 'onClick'");
    target.llySelfSignBack = finder.castView(view, R.id.llySelfSignBack, "field 'llySelfSignBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The count label must be bound because the activity writes to it in initView and passes it to
    // the text watcher.
    view = finder.findRequiredView(source, R.id.tvSelfSignCount, "field 'tvSelfSignCount'");
    target.tvSelfSignCount = finder.castView(view, R.id.tvSelfSignCount, "field 'tvSelfSignCount'");
    view = finder.findRequiredView(source, R.id.tvSelfSignSave, "field 'tvSelfSignSave' and method 'onClick'");
    target.tvSelfSignSave = finder.castView(view, R.id.tvSelfSignSave, "field 'tvSelfSignSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.etSelfSignInfo = null;
    target.llySelfSignBack = null;
    target.tvSelfSignCount = null;
    target.tvSelfSignSave = null;
  }
}
