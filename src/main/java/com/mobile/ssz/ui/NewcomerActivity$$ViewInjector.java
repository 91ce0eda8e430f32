/*
 * Binds the goal detail screen's views into a NewcomerActivity. Each of the ten views is found by
 * id in the source, cast, and stored in the target's field. The shared header's help icon gets a
 * debounced click listener that calls toHelp. The save image gets one that calls newcomerSaveMoney
 * with the clicked view. reset sets all ten fields back to null.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.XListView;

public class NewcomerActivity$$ViewInjector<T extends com.mobile.ssz.ui.NewcomerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNewcomerSaveMoney, "field 'tvNewcomerSaveMoney'");
    target.tvNewcomerSaveMoney = finder.<TextView>castView(view, R.id.tvNewcomerSaveMoney, "field 'tvNewcomerSaveMoney'");
    // The help icon is one of two views here that also gets a listener. Its wrapper drops the
    // clicked view because toHelp takes no argument.
    view = finder.findRequiredView(source, R.id.ivIncludeHeaderHelp, "field 'ivIncludeHeaderHelp' and method 'toHelp'");
    target.ivIncludeHeaderHelp = finder.<ImageView>castView(view, R.id.ivIncludeHeaderHelp, "field 'ivIncludeHeaderHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toHelp();
        }
      });
    // The wrapper passes the clicked view on to newcomerSaveMoney. DebouncingOnClickListener
    // ignores a second tap that arrives before the first has been handled.
    view = finder.findRequiredView(source, R.id.ivNewcomerSave, "field 'ivNewcomerSave' and method 'newcomerSaveMoney'");
    target.ivNewcomerSave = finder.<ImageView>castView(view, R.id.ivNewcomerSave, "field 'ivNewcomerSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.newcomerSaveMoney(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvNewcomerRemainDays, "field 'tvNewcomerRemainDays'");
    target.tvNewcomerRemainDays = finder.<TextView>castView(view, R.id.tvNewcomerRemainDays, "field 'tvNewcomerRemainDays'");
    view = finder.findRequiredView(source, R.id.tvNewcomerAmount, "field 'tvNewcomerAmount'");
    target.tvNewcomerAmount = finder.<TextView>castView(view, R.id.tvNewcomerAmount, "field 'tvNewcomerAmount'");
    // lvNewcomerRecords is bound as an XListView, so the target's paging and refresh calls depend
    // on this cast succeeding.
    view = finder.findRequiredView(source, R.id.lvNewcomerRecords, "field 'lvNewcomerRecords'");
    target.lvNewcomerRecords = finder.<XListView>castView(view, R.id.lvNewcomerRecords, "field 'lvNewcomerRecords'");
    view = finder.findRequiredView(source, R.id.tvIncludeHeaderRight, "field 'tvIncludeHeaderRight'");
    target.tvIncludeHeaderRight = finder.<TextView>castView(view, R.id.tvIncludeHeaderRight, "field 'tvIncludeHeaderRight'");
    view = finder.findRequiredView(source, R.id.tvNewcomerProfit, "field 'tvNewcomerProfit'");
    target.tvNewcomerProfit = finder.<TextView>castView(view, R.id.tvNewcomerProfit, "field 'tvNewcomerProfit'");
    view = finder.findRequiredView(source, R.id.tvNewcomerMoney, "field 'tvNewcomerMoney'");
    target.tvNewcomerMoney = finder.<TextView>castView(view, R.id.tvNewcomerMoney, "field 'tvNewcomerMoney'");
    view = finder.findRequiredView(source, R.id.tvNewcomerPercent, "field 'tvNewcomerPercent'");
    target.tvNewcomerPercent = finder.<TextView>castView(view, R.id.tvNewcomerPercent, "field 'tvNewcomerPercent'");
  }

  /**
   * Clears exactly the fields that inject set. Anything the target does with them after this would
   * find null.
   */
  @Override public void reset(T target) {
    target.tvNewcomerSaveMoney = null;
    target.ivIncludeHeaderHelp = null;
    target.ivNewcomerSave = null;
    target.tvNewcomerRemainDays = null;
    target.tvNewcomerAmount = null;
    target.lvNewcomerRecords = null;
    target.tvIncludeHeaderRight = null;
    target.tvNewcomerProfit = null;
    target.tvNewcomerMoney = null;
    target.tvNewcomerPercent = null;
  }
}
