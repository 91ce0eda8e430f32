/*
 * Binds the nine view fields of BankDetailActivity to views found in source and wires three of
 * them to its single onClick method, then clears those fields again in reset. inject must run
 * after the activity's layout is set, because every lookup is required and the description string
 * passed with each id is what names the field or method when a view is missing. reset only undoes
 * the field assignments.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class BankDetailActivity$$ViewInjector<T extends BankDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back container, the change link and the icon container all forward to the same
    // target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.llyBDetailBack, "field 'llyBDetailBack' and method 'onClick'");
    target.llyBDetailBack = finder.castView(view, R.id.llyBDetailBack, "field 'llyBDetailBack'");
    // DebouncingOnClickListener drops a click that arrives right after an accepted one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBDetailDbxe, "field 'tvBDetailDbxe'");
    target.tvBDetailDbxe = finder.castView(view, R.id.tvBDetailDbxe, "field 'tvBDetailDbxe'");
    // castView casts to the field's declared type, which is TextView for ivBDetailCardNo, so the
    // layout view under that id must be a TextView or binding fails here.
    view = finder.findRequiredView(source, R.id.ivBDetailCardNo, "field 'ivBDetailCardNo'");
    target.ivBDetailCardNo = finder.castView(view, R.id.ivBDetailCardNo, "field 'ivBDetailCardNo'");
    view = finder.findRequiredView(source, R.id.tvBDetailName, "field 'tvBDetailName'");
    target.tvBDetailName = finder.castView(view, R.id.tvBDetailName, "field 'tvBDetailName'");
    view = finder.findRequiredView(source, R.id.tvBDetailChange, "field 'tvBDetailChange' and method 'onClick'");
    target.tvBDetailChange = finder.castView(view, R.id.tvBDetailChange, "field 'tvBDetailChange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBDetailDrxe, "field 'tvBDetailDrxe'");
    target.tvBDetailDrxe = finder.castView(view, R.id.tvBDetailDrxe, "field 'tvBDetailDrxe'");
    view = finder.findRequiredView(source, R.id.tvBDetailType, "field 'tvBDetailType'");
    target.tvBDetailType = finder.castView(view, R.id.tvBDetailType, "field 'tvBDetailType'");
    view = finder.findRequiredView(source, R.id.rivBDetailIcon, "field 'rivBDetailIcon'");
    target.rivBDetailIcon = finder.castView(view, R.id.rivBDetailIcon, "field 'rivBDetailIcon'");
    view = finder.findRequiredView(source, R.id.llyBDetailIcon, "field 'llyBDetailIcon' and method 'onClick'");
    target.llyBDetailIcon = finder.castView(view, R.id.llyBDetailIcon, "field 'llyBDetailIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned so the activity stops holding the views; the click
   * listeners set in inject stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.llyBDetailBack = null;
    target.tvBDetailDbxe = null;
    target.ivBDetailCardNo = null;
    target.tvBDetailName = null;
    target.tvBDetailChange = null;
    target.tvBDetailDrxe = null;
    target.tvBDetailType = null;
    target.rivBDetailIcon = null;
    target.llyBDetailIcon = null;
  }
}
