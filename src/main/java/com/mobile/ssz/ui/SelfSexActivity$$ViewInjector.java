/*
 * Binds the six views of SelfSexActivity by id into its fields: two choice rows, their two check
 * images, the save label and the back area. The four clickable ones forward clicks to the
 * activity's onClick through a debouncing listener, which drops repeat clicks arriving in quick
 * succession; the images get no listener. reset sets all six fields back to null.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class SelfSexActivity$$ViewInjector<T extends SelfSexActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup raises an error naming this field and method if the id is missing, so
    // the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.rlySelfSexMale, "field 'rlySelfSexMale' and method 'onClick'");
    target.rlySelfSexMale = finder.castView(view, R.id.rlySelfSexMale, "field 'rlySelfSexMale'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlySelfSexFemale, "field 'rlySelfSexFemale' and method 'onClick'");
    target.rlySelfSexFemale = finder.castView(view, R.id.rlySelfSexFemale, "field 'rlySelfSexFemale'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSelfSexSave, "field 'tvSelfSexSave' and method 'onClick'");
    target.tvSelfSexSave = finder.castView(view, R.id.tvSelfSexSave, "field 'tvSelfSexSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The check images are only shown or hidden by the activity, so they are bound without a click
    // handler.
    view = finder.findRequiredView(source, R.id.ivSelfSexFemale, "field 'ivSelfSexFemale'");
    target.ivSelfSexFemale = finder.castView(view, R.id.ivSelfSexFemale, "field 'ivSelfSexFemale'");
    view = finder.findRequiredView(source, R.id.ivSelfSexMale, "field 'ivSelfSexMale'");
    target.ivSelfSexMale = finder.castView(view, R.id.ivSelfSexMale, "field 'ivSelfSexMale'");
    view = finder.findRequiredView(source, R.id.llySelfSexBack, "field 'llySelfSexBack' and method 'onClick'");
    target.llySelfSexBack = finder.castView(view, R.id.llySelfSexBack, "field 'llySelfSexBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, one for one.
   */
  @Override public void reset(T target) {
    target.rlySelfSexMale = null;
    target.rlySelfSexFemale = null;
    target.tvSelfSexSave = null;
    target.ivSelfSexFemale = null;
    target.ivSelfSexMale = null;
    target.llySelfSexBack = null;
  }
}
