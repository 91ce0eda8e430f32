/*
 * Binds ZybFailActivity's four view fields by id and forwards clicks on the button and the back
 * text to target.onClick through ButterKnife's debounced listener; reset nulls the same four
 * fields.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.ssz.R;

public class ZybFailActivity$$ViewInjector<T extends ZybFailActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, and castView casts to the field's declared
    // type. llyZybFailZqZcJe is declared as a TextView, so the layout view with that id must be a
    // TextView.
    view = finder.findRequiredView(source, R.id.btnZybFail, "field 'btnZybFail' and method 'onClick'");
    target.btnZybFail = finder.castView(view, R.id.btnZybFail, "field 'btnZybFail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvZybFailBack, "field 'tvZybFailBack' and method 'onClick'");
    target.tvZybFailBack = finder.castView(view, R.id.tvZybFailBack, "field 'tvZybFailBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyZybFailZqZcJe, "field 'llyZybFailZqZcJe'");
    target.llyZybFailZqZcJe = finder.castView(view, R.id.llyZybFailZqZcJe, "field 'llyZybFailZqZcJe'");
    view = finder.findRequiredView(source, R.id.tvZybFailCxk, "field 'tvZybFailCxk'");
    target.tvZybFailCxk = finder.castView(view, R.id.tvZybFailCxk, "field 'tvZybFailCxk'");
  }

  @Override public void reset(T target) {
    target.btnZybFail = null;
    target.tvZybFailBack = null;
    target.llyZybFailZqZcJe = null;
    target.tvZybFailCxk = null;
  }
}
