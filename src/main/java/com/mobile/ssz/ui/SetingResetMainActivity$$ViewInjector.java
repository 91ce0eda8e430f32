/*
 * Binds SetingResetMainActivity's back row and its two option rows to views found by id in the
 * source, and gives each one a debouncing listener that forwards the click to the activity's
 * onClick. All three lookups are required, so inject fails if the layout lacks any of them, and
 * reset clears the three fields.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class SetingResetMainActivity$$ViewInjector<T extends SetingResetMainActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llySettingReMainBack, "field 'llySettingReMainBack' and method 'onClick'");
    target.llySettingReMainBack = finder.castView(view, R.id.llySettingReMainBack, "field 'llySettingReMainBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the forgot-password row; onClick sends it to forgetPwd.
    view = finder.findRequiredView(source, R.id.rlySettingReMainWj, "field 'rlySettingReMainWj' and method 'onClick'");
    target.rlySettingReMainWj = finder.castView(view, R.id.rlySettingReMainWj, "field 'rlySettingReMainWj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the modify row; onClick opens the old-password dialog from it.
    view = finder.findRequiredView(source, R.id.rlySettingReMainModify, "field 'rlySettingReMainModify' and method 'onClick'");
    target.rlySettingReMainModify = finder.castView(view, R.id.rlySettingReMainModify, "field 'rlySettingReMainModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
  /**
   * Nulls only the three injected fields; the dialog and its EditText are created by the activity
   * itself and are not touched here.
   */
  @Override public void reset(T target) {
    target.llySettingReMainBack = null;
    target.rlySettingReMainWj = null;
    target.rlySettingReMainModify = null;
  }
}
