/*
 * Binds the activity's view fields and click handling to the inflated layout, and later clears
 * those fields again. inject looks up each id through the Finder, casts the view to the field's
 * declared type and stores it on the target. For ids the activity listens to, it also attaches a
 * DebouncingOnClickListener that forwards to the target's single onClick, which then switches on
 * the view id. ButterKnife.inject(this) in the activity's onCreate runs inject after
 * setContentView, so every id can be found in the layout. reset nulls the same fields so the
 * activity stops holding the views.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

/**
 * Generic over T so the injector also fills a subclass of ZybInputActivity. Every field it writes
 * has no access modifier on the activity, so this class must live in the same package to reach
 * them.
 */
public class ZybInputActivity$$ViewInjector<T extends ZybInputActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup must resolve: findRequiredView throws when the id is absent, with a message built
   * from the description string. That string names the field and, where one is needed, the onClick
   * method. The order of lookups does not change the result.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvZybInputProfFxq, "field 'tvZybInputProfFxq' and method 'onClick'");
    target.tvZybInputProfFxq = finder.castView(view, R.id.tvZybInputProfFxq, "field 'tvZybInputProfFxq'");
    // ButterKnife's debouncing listener ignores a click from any of its instances until the
    // previous click has been handled and re-enabling has been posted to the main thread. A quick
    // double tap across these views therefore reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvZybInputJxhbje, "field 'tvZybInputJxhbje'");
    target.tvZybInputJxhbje = finder.castView(view, R.id.tvZybInputJxhbje, "field 'tvZybInputJxhbje'");
    view = finder.findRequiredView(source, R.id.tvZybInputBack, "field 'tvZybInputBack' and method 'onClick'");
    target.tvZybInputBack = finder.castView(view, R.id.tvZybInputBack, "field 'tvZybInputBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvZybInputProfKtfy, "field 'tvZybInputProfKtfy' and method 'onClick'");
    target.tvZybInputProfKtfy = finder.castView(view, R.id.tvZybInputProfKtfy, "field 'tvZybInputProfKtfy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvZybInputTitle, "field 'tvZybInputTitle'");
    target.tvZybInputTitle = finder.castView(view, R.id.tvZybInputTitle, "field 'tvZybInputTitle'");
    view = finder.findRequiredView(source, R.id.llyZybInputPlain, "field 'llyZybInputPlain' and method 'onClick'");
    target.llyZybInputPlain = finder.castView(view, R.id.llyZybInputPlain, "field 'llyZybInputPlain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pbZybInputCashRed, "field 'pbZybInputCashRed'");
    target.pbZybInputCashRed = finder.castView(view, R.id.pbZybInputCashRed, "field 'pbZybInputCashRed'");
    view = finder.findRequiredView(source, R.id.llyZybInputJxhb, "field 'llyZybInputJxhb' and method 'onClick'");
    target.llyZybInputJxhb = finder.castView(view, R.id.llyZybInputJxhb, "field 'llyZybInputJxhb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvZybInputJlje, "field 'tvZybInputJlje'");
    target.tvZybInputJlje = finder.castView(view, R.id.tvZybInputJlje, "field 'tvZybInputJlje'");
    view = finder.findRequiredView(source, R.id.etZybInputBz, "field 'etZybInputBz'");
    target.etZybInputBz = finder.castView(view, R.id.etZybInputBz, "field 'etZybInputBz'");
    view = finder.findRequiredView(source, R.id.cbZybInputAgree, "field 'cbZybInputAgree'");
    target.cbZybInputAgree = finder.castView(view, R.id.cbZybInputAgree, "field 'cbZybInputAgree'");
    view = finder.findRequiredView(source, R.id.vZybInputRedCashLine, "field 'vZybInputRedCashLine'");
    // The separator lines are declared as plain View, so the found view is stored without a cast.
    target.vZybInputRedCashLine = view;
    view = finder.findRequiredView(source, R.id.tvZybInputHbje, "field 'tvZybInputHbje'");
    target.tvZybInputHbje = finder.castView(view, R.id.tvZybInputHbje, "field 'tvZybInputHbje'");
    view = finder.findRequiredView(source, R.id.vZybInputRedBtmLine, "field 'vZybInputRedBtmLine'");
    target.vZybInputRedBtmLine = view;
    view = finder.findRequiredView(source, R.id.tvZybInputError, "field 'tvZybInputError'");
    target.tvZybInputError = finder.castView(view, R.id.tvZybInputError, "field 'tvZybInputError'");
    view = finder.findRequiredView(source, R.id.tvZybInputNhsyl, "field 'tvZybInputNhsyl'");
    target.tvZybInputNhsyl = finder.castView(view, R.id.tvZybInputNhsyl, "field 'tvZybInputNhsyl'");
    view = finder.findRequiredView(source, R.id.etZybInputZrje, "field 'etZybInputZrje'");
    target.etZybInputZrje = finder.castView(view, R.id.etZybInputZrje, "field 'etZybInputZrje'");
    view = finder.findRequiredView(source, R.id.tvZybInputProfTzzx, "field 'tvZybInputProfTzzx' and method 'onClick'");
    target.tvZybInputProfTzzx = finder.castView(view, R.id.tvZybInputProfTzzx, "field 'tvZybInputProfTzzx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnZybInputSave, "field 'btnZybInputSave' and method 'onClick'");
    target.btnZybInputSave = finder.castView(view, R.id.btnZybInputSave, "field 'btnZybInputSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyZybInputHb, "field 'llyZybInputHb' and method 'onClick'");
    target.llyZybInputHb = finder.castView(view, R.id.llyZybInputHb, "field 'llyZybInputHb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vZybInputRedTopLine, "field 'vZybInputRedTopLine'");
    target.vZybInputRedTopLine = view;
    view = finder.findRequiredView(source, R.id.tvZybInputDjs, "field 'tvZybInputDjs'");
    target.tvZybInputDjs = finder.castView(view, R.id.tvZybInputDjs, "field 'tvZybInputDjs'");
    // This row only gets a click listener and has no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llyZybInputAgree, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the 22 fields that inject set. The click listeners stay attached to the views, since
   * nothing here removes them.
   */
  @Override public void reset(T target) {
    target.tvZybInputProfFxq = null;
    target.tvZybInputJxhbje = null;
    target.tvZybInputBack = null;
    target.tvZybInputProfKtfy = null;
    target.tvZybInputTitle = null;
    target.llyZybInputPlain = null;
    target.pbZybInputCashRed = null;
    target.llyZybInputJxhb = null;
    target.tvZybInputJlje = null;
    target.etZybInputBz = null;
    target.cbZybInputAgree = null;
    target.vZybInputRedCashLine = null;
    target.tvZybInputHbje = null;
    target.vZybInputRedBtmLine = null;
    target.tvZybInputError = null;
    target.tvZybInputNhsyl = null;
    target.etZybInputZrje = null;
    target.tvZybInputProfTzzx = null;
    target.btnZybInputSave = null;
    target.llyZybInputHb = null;
    target.vZybInputRedTopLine = null;
    target.tvZybInputDjs = null;
  }
}
