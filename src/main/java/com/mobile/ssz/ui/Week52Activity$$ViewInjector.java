/*
 * Binds Week52Activity's eight fields by resource id. Each view is required, so the Finder reports
 * an error naming the field if the layout lacks it. ivWeek52Save has no field and only gets a
 * debouncing click listener that calls target.onClickSave. reset sets the eight fields back to
 * null and leaves listeners in place.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class Week52Activity$$ViewInjector<T extends com.mobile.ssz.ui.Week52Activity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvWeek52Month, "field 'tvWeek52Month'");
        target.tvWeek52Month = finder.castView(view, R.id.tvWeek52Month, "field 'tvWeek52Month'");
        view = finder.findRequiredView(source, R.id.rb_point1, "field 'rb_point1'");
        target.rb_point1 = finder.castView(view, R.id.rb_point1, "field 'rb_point1'");
        view = finder.findRequiredView(source, R.id.vpWeek52Banner, "field 'vpWeek52Banner'");
        target.vpWeek52Banner = finder.castView(view, R.id.vpWeek52Banner, "field 'vpWeek52Banner'");
        view = finder.findRequiredView(source, R.id.rg_red_point, "field 'rgRedPoint'");
        target.rgRedPoint = finder.castView(view, R.id.rg_red_point, "field 'rgRedPoint'");
        view = finder.findRequiredView(source, R.id.lvWeek52, "field 'lvWeek52'");
        target.lvWeek52 = finder.castView(view, R.id.lvWeek52, "field 'lvWeek52'");
        view = finder.findRequiredView(source, R.id.rb_point2, "field 'rb_point2'");
        target.rb_point2 = finder.castView(view, R.id.rb_point2, "field 'rb_point2'");
        view = finder.findRequiredView(source, R.id.tvWeek52Profit, "field 'tvWeek52Profit'");
        target.tvWeek52Profit = finder.castView(view, R.id.tvWeek52Profit, "field 'tvWeek52Profit'");
        view = finder.findRequiredView(source, R.id.tvWeek52SaveMoney, "field 'tvWeek52SaveMoney'");
        target.tvWeek52SaveMoney = finder.castView(view, R.id.tvWeek52SaveMoney, "field 'tvWeek52SaveMoney'");
        // ivWeek52Save is looked up only to attach the click handler. No field holds it, which is
        // why reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ivWeek52Save, "method 'onClickSave'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickSave(p0);
            }
          });
    }

    @Override public void reset(T target) {
        target.tvWeek52Month = null;
        target.rb_point1 = null;
        target.vpWeek52Banner = null;
        target.rgRedPoint = null;
        target.lvWeek52 = null;
        target.rb_point2 = null;
        target.tvWeek52Profit = null;
        target.tvWeek52SaveMoney = null;
    }
}
