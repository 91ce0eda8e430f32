/*
 * Wires LoginActivity's phone and password inputs, its submit button and its register and
 * forgot-password links into its fields. Clicks on the three clickable views are forwarded to its
 * onClick, and reset clears all five fields.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class LoginActivity$$ViewInjector<T extends com.mobile.ssz.ui.LoginActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with ButterKnife's error, built from the description string, if the id is
   * missing from the layout. The shared local view is reassigned before each listener is set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btLoginSubmit, "field 'btLoginSubmit' and method 'onClick'");
    target.btLoginSubmit = finder.castView(view, R.id.btLoginSubmit, "field 'btLoginSubmit'");
    // The debouncing listener filters repeat taps that arrive before the previous one is handled,
    // then forwards the view to onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etLoginPhone, "field 'etLoginPhone'");
    target.etLoginPhone = finder.castView(view, R.id.etLoginPhone, "field 'etLoginPhone'");
    view = finder.findRequiredView(source, R.id.tvLoginToForget, "field 'tvLoginToForget' and method 'onClick'");
    target.tvLoginToForget = finder.castView(view, R.id.tvLoginToForget, "field 'tvLoginToForget'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etLoginPsw, "field 'etLoginPsw'");
    target.etLoginPsw = finder.castView(view, R.id.etLoginPsw, "field 'etLoginPsw'");
    view = finder.findRequiredView(source, R.id.tvLoginToRegist, "field 'tvLoginToRegist' and method 'onClick'");
    target.tvLoginToRegist = finder.castView(view, R.id.tvLoginToRegist, "field 'tvLoginToRegist'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops the five view references; they must not be read until inject runs again.
   */
  @Override public void reset(T target) {
    target.btLoginSubmit = null;
    target.etLoginPhone = null;
    target.tvLoginToForget = null;
    target.etLoginPsw = null;
    target.tvLoginToRegist = null;
  }
}
