/*
 * Binds the goal-creation screen's nine views to the activity's fields by resource id and wires
 * three of them (the back row, the date row and the submit button) to the activity's single
 * onClick handler. inject runs once the layout is set, and reset nulls the same fields afterwards.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class GoalAddShopActivity$$ViewInjector<T extends GoalAddShopActivity> implements ButterKnife.Injector<T> {
  /**
   * Each required view is looked up in source and cast to its field's type; the quoted description
   * names the field in ButterKnife's error if the id is absent from the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llyGAddShopBack, "field 'llyGAddShopBack' and method 'onClick'");
    target.llyGAddShopBack = finder.castView(view, R.id.llyGAddShopBack, "field 'llyGAddShopBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so doClick forwards a single tap
    // to target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGAddShopProfitDesc, "field 'tvGAddShopProfitDesc'");
    target.tvGAddShopProfitDesc = finder.castView(view, R.id.tvGAddShopProfitDesc, "field 'tvGAddShopProfitDesc'");
    view = finder.findRequiredView(source, R.id.rlyGAddShopDate, "field 'rlyGAddShopDate' and method 'onClick'");
    target.rlyGAddShopDate = finder.castView(view, R.id.rlyGAddShopDate, "field 'rlyGAddShopDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etGAddShopMoney, "field 'etGAddShopMoney'");
    target.etGAddShopMoney = finder.castView(view, R.id.etGAddShopMoney, "field 'etGAddShopMoney'");
    view = finder.findRequiredView(source, R.id.tvGAddShopTitle, "field 'tvGAddShopTitle'");
    target.tvGAddShopTitle = finder.castView(view, R.id.tvGAddShopTitle, "field 'tvGAddShopTitle'");
    view = finder.findRequiredView(source, R.id.etGAddShopName, "field 'etGAddShopName'");
    target.etGAddShopName = finder.castView(view, R.id.etGAddShopName, "field 'etGAddShopName'");
    view = finder.findRequiredView(source, R.id.etGAddShopDate, "field 'etGAddShopDate'");
    target.etGAddShopDate = finder.castView(view, R.id.etGAddShopDate, "field 'etGAddShopDate'");
    view = finder.findRequiredView(source, R.id.ivGAddShopImg, "field 'ivGAddShopImg'");
    target.ivGAddShopImg = finder.castView(view, R.id.ivGAddShopImg, "field 'ivGAddShopImg'");
    view = finder.findRequiredView(source, R.id.btnGAddShopSubmit, "field 'btnGAddShopSubmit' and method 'onClick'");
    target.btnGAddShopSubmit = finder.castView(view, R.id.btnGAddShopSubmit, "field 'btnGAddShopSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that inject set, so the activity holds no view references after reset;
   * click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.llyGAddShopBack = null;
    target.tvGAddShopProfitDesc = null;
    target.rlyGAddShopDate = null;
    target.etGAddShopMoney = null;
    target.tvGAddShopTitle = null;
    target.etGAddShopName = null;
    target.etGAddShopDate = null;
    target.ivGAddShopImg = null;
    target.btnGAddShopSubmit = null;
  }
}
