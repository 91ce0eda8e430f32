/*
 * Binds the red-packet screen's views to a MoneyRedActivity by resource id and routes taps on
 * ivRedMoneyBack to onBack through a debouncing listener. Every id is looked up with
 * findRequiredView, so a layout lacking any of them makes inject fail, and the quoted strings only
 * appear in that error. reset nulls the five fields. The back button has no field, only its
 * listener, so there is nothing of it to clear.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class MoneyRedActivity$$ViewInjector<T extends MoneyRedActivity>   implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvRedMoneyBlueMoney, "field 'tvRedMoneyBlueMoney'");
      target.tvRedMoneyBlueMoney = finder.castView(view, R.id.tvRedMoneyBlueMoney, "field 'tvRedMoneyBlueMoney'");

    view = (View) finder.findRequiredView(source, R.id.tvRedMoneyEmpty, "field 'tvRedMoneyEmpty'");
      // No castView is needed here, because the target field is declared as a plain View.
      target.tvRedMoneyEmpty = view;

    view = (View) finder.findRequiredView(source, R.id.tvRedMoneyRedAmount, "field 'tvRedMoneyRedAmount'");
      target.tvRedMoneyRedAmount = finder.castView(view, R.id.tvRedMoneyRedAmount, "field 'tvRedMoneyRedAmount'");

    view = (View) finder.findRequiredView(source, R.id.tvRedMoneyRedRemark, "field 'tvRedMoneyRedRemark'");
      target.tvRedMoneyRedRemark = finder.castView(view, R.id.tvRedMoneyRedRemark, "field 'tvRedMoneyRedRemark'");

    view = (View) finder.findRequiredView(source, R.id.xlvRedList, "field 'xlvRedList'");
      target.xlvRedList = finder.castView(view, R.id.xlvRedList, "field 'xlvRedList'");

    	view = (View) finder.findRequiredView(source, R.id.ivRedMoneyBack, "method 'onBack'");

    	view.setOnClickListener(
    			new DebouncingOnClickListener() {
      				@Override public void doClick(
    					android.view.View p0
    				) {
      					target.onBack(p0
    					);
      			}
    		});

  }

  @Override public void reset(T target) {
    target.tvRedMoneyBlueMoney = null;
    target.tvRedMoneyEmpty = null;
    target.tvRedMoneyRedAmount = null;
    target.tvRedMoneyRedRemark = null;
    target.xlvRedList = null;

  }
}
