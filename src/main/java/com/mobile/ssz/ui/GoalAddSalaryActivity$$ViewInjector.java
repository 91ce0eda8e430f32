/*
 * Binds the salary-plan screen's views into the activity's fields. It routes taps on the back
 * area, remark icon and submit button to the activity's single onClick method. inject must run
 * after the layout is set, because every lookup is required and fails when its id is absent. reset
 * clears the same seven fields, so the activity stops holding the views.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.RoundImageView;

public class GoalAddSalaryActivity$$ViewInjector<T extends com.mobile.ssz.ui.GoalAddSalaryActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id in source and cast to the field's declared type. If the view is
   * missing or has the wrong type, the description string names the field, and the handler where
   * one exists, in the error ButterKnife raises.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llyGAddSalaryBack, "field 'llyGAddSalaryBack' and method 'onClick'");
    target.llyGAddSalaryBack = finder.castView(view, R.id.llyGAddSalaryBack, "field 'llyGAddSalaryBack'");
    // The debouncing listener collapses rapid repeat taps and forwards the tap to target.onClick.
    // That method's switch on the view id decides what happens, so the ids wired here must match
    // its cases.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivGAddSalaryRemark, "field 'ivGAddSalaryRemark' and method 'onClick'");
    target.ivGAddSalaryRemark = finder.castView(view, R.id.ivGAddSalaryRemark, "field 'ivGAddSalaryRemark'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The two text views, the round image and the amount field only receive fields; they get no
    // click handler here.
    view = finder.findRequiredView(source, R.id.tvGAddSalaryMoney, "field 'tvGAddSalaryMoney'");
    target.tvGAddSalaryMoney = finder.castView(view, R.id.tvGAddSalaryMoney, "field 'tvGAddSalaryMoney'");
    view = finder.findRequiredView(source, R.id.tvGAddSalaryTime, "field 'tvGAddSalaryTime'");
    target.tvGAddSalaryTime = finder.castView(view, R.id.tvGAddSalaryTime, "field 'tvGAddSalaryTime'");
    view = finder.findRequiredView(source, R.id.ivGAddSalaryImg, "field 'ivGAddSalaryImg'");
    target.ivGAddSalaryImg = finder.castView(view, R.id.ivGAddSalaryImg, "field 'ivGAddSalaryImg'");
    view = finder.findRequiredView(source, R.id.btnGAddSalarySubmit, "field 'btnGAddSalarySubmit' and method 'onClick'");
    target.btnGAddSalarySubmit = finder.castView(view, R.id.btnGAddSalarySubmit, "field 'btnGAddSalarySubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etGAddSalaryMoney, "field 'etGAddSalaryMoney'");
    target.etGAddSalaryMoney = finder.castView(view, R.id.etGAddSalaryMoney, "field 'etGAddSalaryMoney'");
  }

  /**
   * Nulls every field that inject set, in the same set, so the activity no longer references the
   * views after reset.
   */
  @Override public void reset(T target) {
    target.llyGAddSalaryBack = null;
    target.ivGAddSalaryRemark = null;
    target.tvGAddSalaryMoney = null;
    target.tvGAddSalaryTime = null;
    target.ivGAddSalaryImg = null;
    target.btnGAddSalarySubmit = null;
    target.etGAddSalaryMoney = null;
  }
}
