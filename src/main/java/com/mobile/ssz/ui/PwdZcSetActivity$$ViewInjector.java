/*
 * Connects the views of PwdZcSetActivity's layout to its fields and sends clicks on three of them
 * to its onClick, then clears those fields in reset. inject looks up each id through the Finder
 * and casts the view to the field's type before storing it. The three clickable views are
 * tvPwdZcSetYzmget, btnPwdZcSetSave and tvPwdZcSetCancle, and each gets its own debouncing
 * listener. inject must run before the activity reads any field, and reset nulls the same eight
 * fields.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.ssz.R;

public class PwdZcSetActivity$$ViewInjector<T extends com.mobile.ssz.ui.PwdZcSetActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // becomes part of that error message, so it names both the field and the click method.
    view = finder.findRequiredView(source, R.id.tvPwdZcSetYzmget, "field 'tvPwdZcSetYzmget' and method 'onClick'");
    target.tvPwdZcSetYzmget = finder.castView(view, R.id.tvPwdZcSetYzmget, "field 'tvPwdZcSetYzmget'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick, which passes the clicked view to the activity's single onClick switch.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etPwdZcSetZcmm, "field 'etPwdZcSetZcmm'");
    target.etPwdZcSetZcmm = finder.castView(view, R.id.etPwdZcSetZcmm, "field 'etPwdZcSetZcmm'");
    view = finder.findRequiredView(source, R.id.btnPwdZcSetSave, "field 'btnPwdZcSetSave' and method 'onClick'");
    target.btnPwdZcSetSave = finder.castView(view, R.id.btnPwdZcSetSave, "field 'btnPwdZcSetSave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPwdZcSetDesc, "field 'tvPwdZcSetDesc'");
    target.tvPwdZcSetDesc = finder.castView(view, R.id.tvPwdZcSetDesc, "field 'tvPwdZcSetDesc'");
    view = finder.findRequiredView(source, R.id.etPwdZcSetYzm, "field 'etPwdZcSetYzm'");
    target.etPwdZcSetYzm = finder.castView(view, R.id.etPwdZcSetYzm, "field 'etPwdZcSetYzm'");
    view = finder.findRequiredView(source, R.id.tvPwdZcSetCancle, "field 'tvPwdZcSetCancle' and method 'onClick'");
    target.tvPwdZcSetCancle = finder.castView(view, R.id.tvPwdZcSetCancle, "field 'tvPwdZcSetCancle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyPwdZcSetCode, "field 'llyPwdZcSetCode'");
    target.llyPwdZcSetCode = finder.castView(view, R.id.llyPwdZcSetCode, "field 'llyPwdZcSetCode'");
    view = finder.findRequiredView(source, R.id.tvPwdZcSetTitle, "field 'tvPwdZcSetTitle'");
    target.tvPwdZcSetTitle = finder.castView(view, R.id.tvPwdZcSetTitle, "field 'tvPwdZcSetTitle'");
  }

  /**
   * Nulls every field that inject set so the views are no longer held; any field added to inject
   * needs a matching line here.
   */
  @Override public void reset(T target) {
    target.tvPwdZcSetYzmget = null;
    target.etPwdZcSetZcmm = null;
    target.btnPwdZcSetSave = null;
    target.tvPwdZcSetDesc = null;
    target.etPwdZcSetYzm = null;
    target.tvPwdZcSetCancle = null;
    target.llyPwdZcSetCode = null;
    target.tvPwdZcSetTitle = null;
  }
}
