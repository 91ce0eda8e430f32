/*
 * Binds the three views of SelfNameActivity by id into its fields and routes clicks on the back
 * area and the save label to the activity's onClick, each through a debouncing listener that drops
 * repeat clicks arriving in quick succession; reset clears those fields.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class SelfNameActivity$$ViewInjector<T extends SelfNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error ButterKnife raises when this
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.llySelfNameBack, "field 'llySelfNameBack' and method 'onClick'");
    target.llySelfNameBack = finder.castView(view, R.id.llySelfNameBack, "field 'llySelfNameBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The text field gets no click listener, matching its absence from the activity's @OnClick
    // list.
    view = finder.findRequiredView(source, R.id.etSelfNameInfo, "field 'etSelfNameInfo'");
    target.etSelfNameInfo = finder.castView(view, R.id.etSelfNameInfo, "field 'etSelfNameInfo'");
    view = finder.findRequiredView(source, R.id.tvSelfNameSave, "field 'tvSelfNameSave' and method 'onClick'");
    target.tvSelfNameSave = finder.castView(view, R.id.tvSelfNameSave, "field 'tvSelfNameSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.llySelfNameBack = null;
    target.etSelfNameInfo = null;
    target.tvSelfNameSave = null;
  }
}
