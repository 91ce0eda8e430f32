/*
 * Binds the views of GoalAddMoreActivity's layout to its package-visible fields, wires click
 * handling for three of them, and clears the fields again on reset. inject looks up each view by
 * id in source through the finder, casts it to the field's type and stores it on the target. The
 * back row, date row and submit button each get a debouncing listener that forwards to the
 * activity's single onClick, which then branches on the view id. reset sets every bound field back
 * to null.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class GoalAddMoreActivity$$ViewInjector<T extends com.mobile.ssz.ui.GoalAddMoreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if the id is absent from source, so
    // injection cannot succeed against a layout missing any of these nine ids.
    view = finder.findRequiredView(source, R.id.etGAddMoreDate, "field 'etGAddMoreDate'");
    target.etGAddMoreDate = finder.castView(view, R.id.etGAddMoreDate, "field 'etGAddMoreDate'");
    view = finder.findRequiredView(source, R.id.ivGAddMoreImg, "field 'ivGAddMoreImg'");
    target.ivGAddMoreImg = finder.castView(view, R.id.ivGAddMoreImg, "field 'ivGAddMoreImg'");
    view = finder.findRequiredView(source, R.id.btnGAddMoreSubmit, "field 'btnGAddMoreSubmit' and method 'onClick'");
    target.btnGAddMoreSubmit = finder.castView(view, R.id.btnGAddMoreSubmit, "field 'btnGAddMoreSubmit'");
    // The debouncing listener drops repeated clicks arriving in quick succession, so a fast double
    // tap on submit reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.etGAddMoreName, "field 'etGAddMoreName'");
    target.etGAddMoreName = finder.castView(view, R.id.etGAddMoreName, "field 'etGAddMoreName'");
    view = finder.findRequiredView(source, R.id.tvGAddMoreTitle, "field 'tvGAddMoreTitle'");
    target.tvGAddMoreTitle = finder.castView(view, R.id.tvGAddMoreTitle, "field 'tvGAddMoreTitle'");
    view = finder.findRequiredView(source, R.id.tvGAddMoreProfitDesc, "field 'tvGAddMoreProfitDesc'");
    target.tvGAddMoreProfitDesc = finder.castView(view, R.id.tvGAddMoreProfitDesc, "field 'tvGAddMoreProfitDesc'");
    view = finder.findRequiredView(source, R.id.etGAddMoreMoney, "field 'etGAddMoreMoney'");
    target.etGAddMoreMoney = finder.castView(view, R.id.etGAddMoreMoney, "field 'etGAddMoreMoney'");
    view = finder.findRequiredView(source, R.id.llyGAddMoreBack, "field 'llyGAddMoreBack' and method 'onClick'");
    target.llyGAddMoreBack = finder.castView(view, R.id.llyGAddMoreBack, "field 'llyGAddMoreBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rlyGAddMoreDate, "field 'rlyGAddMoreDate' and method 'onClick'");
    target.rlyGAddMoreDate = finder.castView(view, R.id.rlyGAddMoreDate, "field 'rlyGAddMoreDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls the same nine fields that inject assigned. Listeners set on the views are not removed
   * here, so the views still forward clicks to the target.
   */
  @Override public void reset(T target) {
    target.etGAddMoreDate = null;
    target.ivGAddMoreImg = null;
    target.btnGAddMoreSubmit = null;
    target.etGAddMoreName = null;
    target.tvGAddMoreTitle = null;
    target.tvGAddMoreProfitDesc = null;
    target.etGAddMoreMoney = null;
    target.llyGAddMoreBack = null;
    target.rlyGAddMoreDate = null;
  }
}
