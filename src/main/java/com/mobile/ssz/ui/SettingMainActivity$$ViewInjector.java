/*
 * Binds the views of a SettingMainActivity to its fields through ButterKnife. inject looks up five
 * required views by id in the source, casts each to its field's type and stores it on the target,
 * and wires four of them to the target's onClick. reset nulls the same five fields, so it must
 * cover every field that inject sets. The version text view is bound without a click listener.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class SettingMainActivity$$ViewInjector<T extends SettingMainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the source, so
    // the layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.tvSettingMainLogout, "field 'tvSettingMainLogout' and method 'onClick'");
    target.tvSettingMainLogout = finder.castView(view, R.id.tvSettingMainLogout, "field 'tvSettingMainLogout'");
    // Each click is forwarded to the single target.onClick, which switches on the view id;
    // DebouncingOnClickListener drops a click that follows another one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSettingMainVersion, "field 'tvSettingMainVersion'");
    target.tvSettingMainVersion = finder.castView(view, R.id.tvSettingMainVersion, "field 'tvSettingMainVersion'");
    view = finder.findRequiredView(source, R.id.rlySettingMainXgdlmm, "field 'rlySettingMainXgdlmm' and method 'onClick'");
    target.rlySettingMainXgdlmm = finder.castView(view, R.id.rlySettingMainXgdlmm, "field 'rlySettingMainXgdlmm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llySettingMainBack, "field 'llySettingMainBack' and method 'onClick'");
    target.llySettingMainBack = finder.castView(view, R.id.llySettingMainBack, "field 'llySettingMainBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlySettingMainCzzcmm, "field 'rlySettingMainCzzcmm' and method 'onClick'");
    target.rlySettingMainCzzcmm = finder.castView(view, R.id.rlySettingMainCzzcmm, "field 'rlySettingMainCzzcmm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.tvSettingMainLogout = null;
    target.tvSettingMainVersion = null;
    target.rlySettingMainXgdlmm = null;
    target.llySettingMainBack = null;
    target.rlySettingMainCzzcmm = null;
  }
}
