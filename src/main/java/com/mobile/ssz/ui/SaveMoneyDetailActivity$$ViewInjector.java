/*
 * Binds the detail screen's sixteen view fields to their layout views and routes clicks on eight
 * of them to the screen's single onClick handler. inject looks up each id in the source through
 * the Finder, casts the view to the field's type and assigns it to the target. For each clickable
 * id it then attaches a debouncing listener that forwards the clicked view. reset clears every
 * field so the target no longer holds the views, and the target's onClick tells the clicks apart
 * by view id.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

/**
 * Implements ButterKnife's Injector contract, so ButterKnife.inject(this) in the activity drives
 * it. The type bound T lets it write the activity's package-private fields directly.
 */
public class SaveMoneyDetailActivity$$ViewInjector<T extends SaveMoneyDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for views, the activity here. Every lookup is required, so a
   * layout missing any id stops injection with the quoted description naming the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. That is why each listener is attached to view right
    // after its own lookup and before the next reassignment.
    View view;
    view = finder.findRequiredView(source, R.id.tvSGDetailTitle, "field 'tvSGDetailTitle'");
    // castView converts to the declared field type, and a layout view of a different class fails
    // here with the same field description.
    target.tvSGDetailTitle = finder.castView(view, R.id.tvSGDetailTitle, "field 'tvSGDetailTitle'");
    view = finder.findRequiredView(source, R.id.rlySMDetailFriend, "field 'rlySMDetailFriend'");
    target.rlySMDetailFriend = finder.castView(view, R.id.rlySMDetailFriend, "field 'rlySMDetailFriend'");
    view = finder.findRequiredView(source, R.id.tvSMDetailDate, "field 'tvSMDetailDate'");
    target.tvSMDetailDate = finder.castView(view, R.id.tvSMDetailDate, "field 'tvSMDetailDate'");
    view = finder.findRequiredView(source, R.id.tvSMDetailProfit, "field 'tvSMDetailProfit'");
    target.tvSMDetailProfit = finder.castView(view, R.id.tvSMDetailProfit, "field 'tvSMDetailProfit'");
    // The description names both the field and onClick, so an error shows that this view serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.llySMDetailAbove, "field 'llySMDetailAbove' and method 'onClick'");
    target.llySMDetailAbove = finder.castView(view, R.id.llySMDetailAbove, "field 'llySMDetailAbove'");
    // The debouncing listener suppresses a rapid repeat click, so a quick double tap on this row
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view itself, so onClick can tell the eight bound ids apart by
          // getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llySMDetailFriend, "field 'llySMDetailFriend' and method 'onClick'");
    target.llySMDetailFriend = finder.castView(view, R.id.llySMDetailFriend, "field 'llySMDetailFriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSMDetailSaveTime, "field 'tvSMDetailSaveTime'");
    target.tvSMDetailSaveTime = finder.castView(view, R.id.tvSMDetailSaveTime, "field 'tvSMDetailSaveTime'");
    view = finder.findRequiredView(source, R.id.tvSMDetialPlan, "field 'tvSMDetialPlan' and method 'onClick'");
    target.tvSMDetialPlan = finder.castView(view, R.id.tvSMDetialPlan, "field 'tvSMDetialPlan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSMDetialRemark, "field 'tvSMDetialRemark'");
    target.tvSMDetialRemark = finder.castView(view, R.id.tvSMDetialRemark, "field 'tvSMDetialRemark'");
    view = finder.findRequiredView(source, R.id.tvSMDetailProfAmout, "field 'tvSMDetailProfAmout'");
    target.tvSMDetailProfAmout = finder.castView(view, R.id.tvSMDetailProfAmout, "field 'tvSMDetailProfAmout'");
    view = finder.findRequiredView(source, R.id.llySMDetailProtocol, "field 'llySMDetailProtocol' and method 'onClick'");
    target.llySMDetailProtocol = finder.castView(view, R.id.llySMDetailProtocol, "field 'llySMDetailProtocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llySGDetailBack, "field 'llySGDetailBack' and method 'onClick'");
    target.llySGDetailBack = finder.castView(view, R.id.llySGDetailBack, "field 'llySGDetailBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llySMDetailLender, "field 'llySMDetailLender' and method 'onClick'");
    target.llySMDetailLender = finder.castView(view, R.id.llySMDetailLender, "field 'llySMDetailLender'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSMDetialTotal, "field 'tvSMDetialTotal'");
    target.tvSMDetialTotal = finder.castView(view, R.id.tvSMDetialTotal, "field 'tvSMDetialTotal'");
    view = finder.findRequiredView(source, R.id.ivSMDetailShareIcon, "field 'ivSMDetailShareIcon' and method 'onClick'");
    target.ivSMDetailShareIcon = finder.castView(view, R.id.ivSMDetailShareIcon, "field 'ivSMDetailShareIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llySMDetailFriends, "field 'llySMDetailFriends' and method 'onClick'");
    target.llySMDetailFriends = finder.castView(view, R.id.llySMDetailFriends, "field 'llySMDetailFriends'");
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
   * Nulls all sixteen fields in the order they were injected. The click listeners set in inject
   * stay on the views.
   */
  @Override public void reset(T target) {
    target.tvSGDetailTitle = null;
    target.rlySMDetailFriend = null;
    target.tvSMDetailDate = null;
    target.tvSMDetailProfit = null;
    target.llySMDetailAbove = null;
    target.llySMDetailFriend = null;
    target.tvSMDetailSaveTime = null;
    target.tvSMDetialPlan = null;
    target.tvSMDetialRemark = null;
    target.tvSMDetailProfAmout = null;
    target.llySMDetailProtocol = null;
    target.llySGDetailBack = null;
    target.llySMDetailLender = null;
    target.tvSMDetialTotal = null;
    target.ivSMDetailShareIcon = null;
    target.llySMDetailFriends = null;
  }
}
