/*
 * Binds the detail screen's views onto FinanceDetailActivity's fields and hooks five of them to
 * its onClick, as ButterKnife expects of an injector. inject runs once the layout is set. Each
 * view is looked up by id in source, cast to the field's type and stored on target. The clickable
 * views also get a debouncing listener that forwards to target.onClick. reset undoes only the
 * field half by nulling every field inject assigned, so the listeners stay on the views.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

/**
 * T is bound to FinanceDetailActivity or a subclass, so the package-private fields and onClick can
 * be reached directly from this same package.
 */
public class FinanceDetailActivity$$ViewInjector<T extends com.mobile.ssz.ui.FinanceDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * onCreate calls ButterKnife.inject only after setContentView, which is what lets every lookup
   * here find its view in source.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup, before view is reassigned.
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so a removed or renamed id stops inject at that field rather than leaving a null behind.
    view = finder.findRequiredView(source, R.id.llyFinaDetailStartTime, "field 'llyFinaDetailStartTime'");
    target.llyFinaDetailStartTime = finder.castView(view, R.id.llyFinaDetailStartTime, "field 'llyFinaDetailStartTime'");
    // The description names 'onClick' as well, so a missing view is reported as breaking both the
    // field and the click handler.
    view = finder.findRequiredView(source, R.id.llyFinaDetailLender, "field 'llyFinaDetailLender' and method 'onClick'");
    target.llyFinaDetailLender = finder.castView(view, R.id.llyFinaDetailLender, "field 'llyFinaDetailLender'");
    // DebouncingOnClickListener swallows repeat clicks that arrive before the main thread has
    // processed the current one, so a fast double tap opens the lender page once rather than
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every wired view calls the same onClick, and the activity tells the views apart by
          // v.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvFinaDetailDays, "field 'tvFinaDetailDays'");
    target.tvFinaDetailDays = finder.castView(view, R.id.tvFinaDetailDays, "field 'tvFinaDetailDays'");
    view = finder.findRequiredView(source, R.id.llyFinaDetailProfit, "field 'llyFinaDetailProfit'");
    target.llyFinaDetailProfit = finder.castView(view, R.id.llyFinaDetailProfit, "field 'llyFinaDetailProfit'");
    // The delete text is wired like the lender row, and its tap reaches deleteGoal, which opens
    // the confirmation dialog.
    view = finder.findRequiredView(source, R.id.tvFinaDetailDelete, "field 'tvFinaDetailDelete' and method 'onClick'");
    target.tvFinaDetailDelete = finder.castView(view, R.id.tvFinaDetailDelete, "field 'tvFinaDetailDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyFinaDetailProtocol, "field 'llyFinaDetailProtocol' and method 'onClick'");
    target.llyFinaDetailProtocol = finder.castView(view, R.id.llyFinaDetailProtocol, "field 'llyFinaDetailProtocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvFinaDetailStartTime, "field 'tvFinaDetailStartTime'");
    target.tvFinaDetailStartTime = finder.castView(view, R.id.tvFinaDetailStartTime, "field 'tvFinaDetailStartTime'");
    view = finder.findRequiredView(source, R.id.tvFinaDetailTitle, "field 'tvFinaDetailTitle'");
    target.tvFinaDetailTitle = finder.castView(view, R.id.tvFinaDetailTitle, "field 'tvFinaDetailTitle'");
    view = finder.findRequiredView(source, R.id.tvFinaDetailEndTime, "field 'tvFinaDetailEndTime'");
    target.tvFinaDetailEndTime = finder.castView(view, R.id.tvFinaDetailEndTime, "field 'tvFinaDetailEndTime'");
    view = finder.findRequiredView(source, R.id.llyFinaDetailDays, "field 'llyFinaDetailDays'");
    target.llyFinaDetailDays = finder.castView(view, R.id.llyFinaDetailDays, "field 'llyFinaDetailDays'");
    // The save text's listener is the only route to zybClick, which it reaches through onClick.
    view = finder.findRequiredView(source, R.id.tvFinaDetailzSave, "field 'tvFinaDetailzSave' and method 'onClick'");
    target.tvFinaDetailzSave = finder.castView(view, R.id.tvFinaDetailzSave, "field 'tvFinaDetailzSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyFinaDetailMoney, "field 'llyFinaDetailMoney'");
    target.llyFinaDetailMoney = finder.castView(view, R.id.llyFinaDetailMoney, "field 'llyFinaDetailMoney'");
    view = finder.findRequiredView(source, R.id.tvFinaDetailRed, "field 'tvFinaDetailRed'");
    target.tvFinaDetailRed = finder.castView(view, R.id.tvFinaDetailRed, "field 'tvFinaDetailRed'");
    view = finder.findRequiredView(source, R.id.tvFinaDetailTotal, "field 'tvFinaDetailTotal'");
    target.tvFinaDetailTotal = finder.castView(view, R.id.tvFinaDetailTotal, "field 'tvFinaDetailTotal'");
    view = finder.findRequiredView(source, R.id.tvFinaDetailProfit, "field 'tvFinaDetailProfit'");
    target.tvFinaDetailProfit = finder.castView(view, R.id.tvFinaDetailProfit, "field 'tvFinaDetailProfit'");
    view = finder.findRequiredView(source, R.id.llyFinaDetailEndTime, "field 'llyFinaDetailEndTime'");
    target.llyFinaDetailEndTime = finder.castView(view, R.id.llyFinaDetailEndTime, "field 'llyFinaDetailEndTime'");
    view = finder.findRequiredView(source, R.id.tvFinaDetailMoney, "field 'tvFinaDetailMoney'");
    target.tvFinaDetailMoney = finder.castView(view, R.id.tvFinaDetailMoney, "field 'tvFinaDetailMoney'");
    view = finder.findRequiredView(source, R.id.llyFinaDetailRed, "field 'llyFinaDetailRed'");
    target.llyFinaDetailRed = finder.castView(view, R.id.llyFinaDetailRed, "field 'llyFinaDetailRed'");
    // The back row takes the same onClick path and ends in finish().
    view = finder.findRequiredView(source, R.id.llyFinaDetailBack, "field 'llyFinaDetailBack' and method 'onClick'");
    target.llyFinaDetailBack = finder.castView(view, R.id.llyFinaDetailBack, "field 'llyFinaDetailBack'");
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
   * Clears the same nineteen fields inject assigned, so code that touches them afterwards, such as
   * initPage, would see null.
   */
  @Override public void reset(T target) {
    target.llyFinaDetailStartTime = null;
    target.llyFinaDetailLender = null;
    target.tvFinaDetailDays = null;
    target.llyFinaDetailProfit = null;
    target.tvFinaDetailDelete = null;
    target.llyFinaDetailProtocol = null;
    target.tvFinaDetailStartTime = null;
    target.tvFinaDetailTitle = null;
    target.tvFinaDetailEndTime = null;
    target.llyFinaDetailDays = null;
    target.tvFinaDetailzSave = null;
    target.llyFinaDetailMoney = null;
    target.tvFinaDetailRed = null;
    target.tvFinaDetailTotal = null;
    target.tvFinaDetailProfit = null;
    target.llyFinaDetailEndTime = null;
    target.tvFinaDetailMoney = null;
    target.llyFinaDetailRed = null;
    target.llyFinaDetailBack = null;
  }
}
