/*
 * Binds WagesActivity's views and click handlers. inject looks up each required view by id in the
 * source and casts it into the matching field of the target. It also attaches debouncing click
 * listeners that forward to wagesMoneyModify, helpClick and wagesinput. reset later nulls those
 * view fields so the target no longer holds them. inject must run before any of the fields are
 * read.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class WagesActivity$$ViewInjector<T extends com.mobile.ssz.ui.WagesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is missing
    // from the layout, so each of these views must exist in the inflated content.
    view = finder.findRequiredView(source, R.id.lvWages, "field 'lvWages'");
    target.lvWages = finder.castView(view, R.id.lvWages, "field 'lvWages'");
    view = finder.findRequiredView(source, R.id.tvIncludeHeaderRight, "field 'tvIncludeHeaderRight'");
    target.tvIncludeHeaderRight = finder.castView(view, R.id.tvIncludeHeaderRight, "field 'tvIncludeHeaderRight'");
    view = finder.findRequiredView(source, R.id.tvWagesProfit, "field 'tvWagesProfit'");
    target.tvWagesProfit = finder.castView(view, R.id.tvWagesProfit, "field 'tvWagesProfit'");
    view = finder.findRequiredView(source, R.id.tvWagesSaveMoney, "field 'tvWagesSaveMoney'");
    target.tvWagesSaveMoney = finder.castView(view, R.id.tvWagesSaveMoney, "field 'tvWagesSaveMoney'");
    view = finder.findRequiredView(source, R.id.tvWagesMonthsAmount, "field 'tvWagesMonthsAmount'");
    target.tvWagesMonthsAmount = finder.castView(view, R.id.tvWagesMonthsAmount, "field 'tvWagesMonthsAmount'");
    // The money-modify icon is both stored in a field and wired to a click handler, which is why
    // the description names both.
    view = finder.findRequiredView(source, R.id.ivWagesMoneyModify, "field 'ivWagesMoneyModify' and method 'wagesMoneyModify'");
    target.ivWagesMoneyModify = finder.castView(view, R.id.ivWagesMoneyModify, "field 'ivWagesMoneyModify'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap opens one dialog, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.wagesMoneyModify(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivWagesMonthsHelp, "field 'ivWagesMonthsHelp' and method 'helpClick'");
    target.ivWagesMonthsHelp = finder.castView(view, R.id.ivWagesMonthsHelp, "field 'ivWagesMonthsHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // helpClick takes no argument, so the clicked view passed in here is discarded.
          target.helpClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvWagesMonthCount, "field 'tvWagesMonthCount'");
    target.tvWagesMonthCount = finder.castView(view, R.id.tvWagesMonthCount, "field 'tvWagesMonthCount'");
    view = finder.findRequiredView(source, R.id.tvWagesMonth, "field 'tvWagesMonth'");
    target.tvWagesMonth = finder.castView(view, R.id.tvWagesMonth, "field 'tvWagesMonth'");
    view = finder.findRequiredView(source, R.id.tvWagesRemainDays, "field 'tvWagesRemainDays'");
    target.tvWagesRemainDays = finder.castView(view, R.id.tvWagesRemainDays, "field 'tvWagesRemainDays'");
    // The input button gets only a click handler and no field, which is why reset has no entry for
    // it.
    view = finder.findRequiredView(source, R.id.btnWagesInput, "method 'wagesinput'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.wagesinput(p0);
        }
      });
  }

  /**
   * Nulls every injected field; after this the activity must not touch these views until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.lvWages = null;
    target.tvIncludeHeaderRight = null;
    target.tvWagesProfit = null;
    target.tvWagesSaveMoney = null;
    target.tvWagesMonthsAmount = null;
    target.ivWagesMoneyModify = null;
    target.ivWagesMonthsHelp = null;
    target.tvWagesMonthCount = null;
    target.tvWagesMonth = null;
    target.tvWagesRemainDays = null;
  }
}
