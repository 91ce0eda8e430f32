/*
 * Wires SszGoalInfoActivity to its layout: inject looks up each of the eighteen views by resource
 * id in source, casts it to the type of the matching field and stores it on target, and gives five
 * of them a click listener that forwards to target.onClick. reset clears the same eighteen fields
 * to null, so target holds no views afterwards. inject must run after the layout is set, because
 * every lookup is required and a missing id ends the injection with an exception instead of
 * leaving a null field.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class SszGoalInfoActivity$$ViewInjector<T extends com.mobile.ssz.ui.SszGoalInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs the lookups in a fixed order. The string passed to each lookup names the field, and the
   * bound method where there is one, and appears in the error raised when that id is absent from
   * source.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fetches a plain View, then castView checks it against the field's declared
    // type, here LinearLayout, so a layout that puts another widget under this id fails here
    // rather than at first use.
    view = finder.findRequiredView(source, R.id.llyGInfoMbje, "field 'llyGInfoMbje'");
    target.llyGInfoMbje = finder.castView(view, R.id.llyGInfoMbje, "field 'llyGInfoMbje'");
    view = finder.findRequiredView(source, R.id.ivGInfoType, "field 'ivGInfoType'");
    target.ivGInfoType = finder.castView(view, R.id.ivGInfoType, "field 'ivGInfoType'");
    view = finder.findRequiredView(source, R.id.tvGInfoYzje, "field 'tvGInfoYzje'");
    target.tvGInfoYzje = finder.castView(view, R.id.tvGInfoYzje, "field 'tvGInfoYzje'");
    view = finder.findRequiredView(source, R.id.tvGInfoName, "field 'tvGInfoName'");
    target.tvGInfoName = finder.castView(view, R.id.tvGInfoName, "field 'tvGInfoName'");
    view = finder.findRequiredView(source, R.id.tvGInfoHszq, "field 'tvGInfoHszq'");
    target.tvGInfoHszq = finder.castView(view, R.id.tvGInfoHszq, "field 'tvGInfoHszq'");
    // rlyGInfoTzxy both fills a field and gets a click listener; the same view reference is used
    // for setOnClickListener before view is overwritten by the next lookup.
    view = finder.findRequiredView(source, R.id.rlyGInfoTzxy, "field 'rlyGInfoTzxy' and method 'onClick'");
    target.rlyGInfoTzxy = finder.castView(view, R.id.rlyGInfoTzxy, "field 'rlyGInfoTzxy'");
    // DebouncingOnClickListener suppresses rapid repeated clicks and then calls doClick, which
    // hands the clicked view to target.onClick so that method can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGInfoMbje, "field 'tvGInfoMbje'");
    target.tvGInfoMbje = finder.castView(view, R.id.tvGInfoMbje, "field 'tvGInfoMbje'");
    view = finder.findRequiredView(source, R.id.tvGInfoJlje, "field 'tvGInfoJlje'");
    target.tvGInfoJlje = finder.castView(view, R.id.tvGInfoJlje, "field 'tvGInfoJlje'");
    view = finder.findRequiredView(source, R.id.viewGInfoHszq, "field 'viewGInfoHszq'");
    // Stored without castView because the field is declared as plain View, so there is no narrower
    // type to check.
    target.viewGInfoHszq = view;
    view = finder.findRequiredView(source, R.id.llyGInfoHszq, "field 'llyGInfoHszq'");
    target.llyGInfoHszq = finder.castView(view, R.id.llyGInfoHszq, "field 'llyGInfoHszq'");
    view = finder.findRequiredView(source, R.id.tvGInfoDelete, "field 'tvGInfoDelete' and method 'onClick'");
    target.tvGInfoDelete = finder.castView(view, R.id.tvGInfoDelete, "field 'tvGInfoDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyGInfoHszqIn, "field 'llyGInfoHszqIn'");
    target.llyGInfoHszqIn = finder.castView(view, R.id.llyGInfoHszqIn, "field 'llyGInfoHszqIn'");
    view = finder.findRequiredView(source, R.id.llyGInfoBack, "field 'llyGInfoBack' and method 'onClick'");
    target.llyGInfoBack = finder.castView(view, R.id.llyGInfoBack, "field 'llyGInfoBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGInfoJsrq, "field 'tvGInfoJsrq'");
    target.tvGInfoJsrq = finder.castView(view, R.id.tvGInfoJsrq, "field 'tvGInfoJsrq'");
    view = finder.findRequiredView(source, R.id.tvGInfoDjs, "field 'tvGInfoDjs'");
    target.tvGInfoDjs = finder.castView(view, R.id.tvGInfoDjs, "field 'tvGInfoDjs'");
    view = finder.findRequiredView(source, R.id.tvGInfoMbzc, "field 'tvGInfoMbzc'");
    target.tvGInfoMbzc = finder.castView(view, R.id.tvGInfoMbzc, "field 'tvGInfoMbzc'");
    view = finder.findRequiredView(source, R.id.flyGInfoType, "field 'flyGInfoType' and method 'onClick'");
    target.flyGInfoType = finder.castView(view, R.id.flyGInfoType, "field 'flyGInfoType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlyGInfoTzxx, "field 'rlyGInfoTzxx' and method 'onClick'");
    target.rlyGInfoTzxx = finder.castView(view, R.id.rlyGInfoTzxx, "field 'rlyGInfoTzxx'");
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
   * Nulls every field that inject set; the click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.llyGInfoMbje = null;
    target.ivGInfoType = null;
    target.tvGInfoYzje = null;
    target.tvGInfoName = null;
    target.tvGInfoHszq = null;
    target.rlyGInfoTzxy = null;
    target.tvGInfoMbje = null;
    target.tvGInfoJlje = null;
    target.viewGInfoHszq = null;
    target.llyGInfoHszq = null;
    target.tvGInfoDelete = null;
    target.llyGInfoHszqIn = null;
    target.llyGInfoBack = null;
    target.tvGInfoJsrq = null;
    target.tvGInfoDjs = null;
    target.tvGInfoMbzc = null;
    target.flyGInfoType = null;
    target.rlyGInfoTzxx = null;
  }
}
