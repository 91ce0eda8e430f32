/*
 * Binds the bank-binding screen's ten view fields from the inflated layout and wires its click
 * handling, acting as ButterKnife's Injector for ZybBankActivity. inject looks up each id in
 * source, casts the view to the field's declared type and stores it on target. Four of those views
 * also get a listener that forwards to target.onClick, where the view id decides the action. reset
 * nulls every bound field so the activity stops holding the views.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.ssz.R;

public class ZybBankActivity$$ViewInjector<T extends ZybBankActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView throws when an id is missing from the layout, so every id used here must
   * exist in the layout the activity inflates before it calls ButterKnife.inject.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etZybBankYh, "field 'etZybBankYh'");
    target.etZybBankYh = finder.castView(view, R.id.etZybBankYh, "field 'etZybBankYh'");
    view = finder.findRequiredView(source, R.id.tvZybBankCancle, "field 'tvZybBankCancle' and method 'onClick'");
    target.tvZybBankCancle = finder.castView(view, R.id.tvZybBankCancle, "field 'tvZybBankCancle'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a fast double tap on cancel
    // reaches onClick once; the save button, bank row and card-limit text are wired the same way
    // below.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvZybBankSave, "field 'tvZybBankSave' and method 'onClick'");
    target.tvZybBankSave = finder.castView(view, R.id.tvZybBankSave, "field 'tvZybBankSave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etZyRealName, "field 'etZyRealName'");
    target.etZyRealName = finder.castView(view, R.id.etZyRealName, "field 'etZyRealName'");
    view = finder.findRequiredView(source, R.id.llyZybBankYh, "field 'llyZybBankYh' and method 'onClick'");
    target.llyZybBankYh = finder.castView(view, R.id.llyZybBankYh, "field 'llyZybBankYh'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyZyReal, "field 'llyZyReal'");
    target.llyZyReal = finder.castView(view, R.id.llyZyReal, "field 'llyZyReal'");
    view = finder.findRequiredView(source, R.id.llyZyBank, "field 'llyZyBank'");
    target.llyZyBank = finder.castView(view, R.id.llyZyBank, "field 'llyZyBank'");
    view = finder.findRequiredView(source, R.id.tvZybBankCardLimit, "field 'tvZybBankCardLimit' and method 'onClick'");
    target.tvZybBankCardLimit = finder.castView(view, R.id.tvZybBankCardLimit, "field 'tvZybBankCardLimit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etZybRealSfzh, "field 'etZybRealSfzh'");
    target.etZybRealSfzh = finder.castView(view, R.id.etZybRealSfzh, "field 'etZybRealSfzh'");
    view = finder.findRequiredView(source, R.id.etZybBankYhkh, "field 'etZybBankYhkh'");
    target.etZybBankYhkh = finder.castView(view, R.id.etZybBankYhkh, "field 'etZybBankYhkh'");
  }

  /**
   * These lines match inject one for one, so any field added to inject needs a matching null
   * assignment here.
   */
  @Override public void reset(T target) {
    target.etZybBankYh = null;
    target.tvZybBankCancle = null;
    target.tvZybBankSave = null;
    target.etZyRealName = null;
    target.llyZybBankYh = null;
    target.llyZyReal = null;
    target.llyZyBank = null;
    target.tvZybBankCardLimit = null;
    target.etZybRealSfzh = null;
    target.etZybBankYhkh = null;
  }
}
