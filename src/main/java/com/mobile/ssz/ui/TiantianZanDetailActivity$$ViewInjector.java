/*
 * Binds seven views of TiantianZanDetailActivity by resource id into its fields and sends clicks
 * on three of them (the back area, the award area and the submit button) to the activity's single
 * onClick method. inject fills the fields and attaches the listeners. reset clears the same seven
 * fields, so the views can be released.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class TiantianZanDetailActivity$$ViewInjector<T extends com.mobile.ssz.ui.TiantianZanDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup searches source, so this only works after the layout has been set. A required id
   * that is missing fails at once, and the error names the field, instead of leaving a null field
   * to fail later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTTzDetailContent, "field 'tvTTzDetailContent'");
    target.tvTTzDetailContent = finder.castView(view, R.id.tvTTzDetailContent, "field 'tvTTzDetailContent'");
    // The description names both the field and the onClick method, so a failed lookup reports
    // every member that needed this view.
    view = finder.findRequiredView(source, R.id.rlyTTzDetailChjiang, "field 'rlyTTzDetailChjiang' and method 'onClick'");
    target.rlyTTzDetailChjiang = finder.castView(view, R.id.rlyTTzDetailChjiang, "field 'rlyTTzDetailChjiang'");
    // The debouncing listener drops a repeat tap that arrives before the previous tap has been
    // handled. This keeps, for example, two fast taps on submit from launching the main screen
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnTTzDetailSubmit, "field 'btnTTzDetailSubmit' and method 'onClick'");
    target.btnTTzDetailSubmit = finder.castView(view, R.id.btnTTzDetailSubmit, "field 'btnTTzDetailSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTTzDetailTitle, "field 'tvTTzDetailTitle'");
    target.tvTTzDetailTitle = finder.castView(view, R.id.tvTTzDetailTitle, "field 'tvTTzDetailTitle'");
    view = finder.findRequiredView(source, R.id.pbTTzDetailPro, "field 'pbTTzDetailPro'");
    target.pbTTzDetailPro = finder.castView(view, R.id.pbTTzDetailPro, "field 'pbTTzDetailPro'");
    view = finder.findRequiredView(source, R.id.rivTTzDetailHeadImg, "field 'rivTTzDetailHeadImg'");
    target.rivTTzDetailHeadImg = finder.castView(view, R.id.rivTTzDetailHeadImg, "field 'rivTTzDetailHeadImg'");
    view = finder.findRequiredView(source, R.id.llyTTzDetailBack, "field 'llyTTzDetailBack' and method 'onClick'");
    target.llyTTzDetailBack = finder.castView(view, R.id.llyTTzDetailBack, "field 'llyTTzDetailBack'");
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
   * Only the seven fields are set to null here. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.tvTTzDetailContent = null;
    target.rlyTTzDetailChjiang = null;
    target.btnTTzDetailSubmit = null;
    target.tvTTzDetailTitle = null;
    target.pbTTzDetailPro = null;
    target.rivTTzDetailHeadImg = null;
    target.llyTTzDetailBack = null;
  }
}
