/*
 * Binds the add-goal screen's nine view fields to the views with matching IDs in the given source,
 * and routes clicks on the date row, the back area and the submit button to the target's single
 * onClick. reset clears the same nine fields, so the target must not touch them after a reset
 * until inject runs again.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class GoalAddFamilyActivity$$ViewInjector<T extends GoalAddFamilyActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with a message built from the description string when the ID is absent
   * from the source, so a layout without any of these views stops injection at that point.
   * castView then converts the found view to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etGAddFamilyDate, "field 'etGAddFamilyDate'");
    target.etGAddFamilyDate = finder.castView(view, R.id.etGAddFamilyDate, "field 'etGAddFamilyDate'");
    view = finder.findRequiredView(source, R.id.tvGAddFamilyTitle, "field 'tvGAddFamilyTitle'");
    target.tvGAddFamilyTitle = finder.castView(view, R.id.tvGAddFamilyTitle, "field 'tvGAddFamilyTitle'");
    view = finder.findRequiredView(source, R.id.etGAddFamilyName, "field 'etGAddFamilyName'");
    target.etGAddFamilyName = finder.castView(view, R.id.etGAddFamilyName, "field 'etGAddFamilyName'");
    view = finder.findRequiredView(source, R.id.rlyGAddFamilyDate, "field 'rlyGAddFamilyDate' and method 'onClick'");
    target.rlyGAddFamilyDate = finder.castView(view, R.id.rlyGAddFamilyDate, "field 'rlyGAddFamilyDate'");
    // DebouncingOnClickListener ignores clicks that arrive before its debounce is re-enabled on
    // the main loop. A fast double tap on one of these views therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGAddFamilyProfitDesc, "field 'tvGAddFamilyProfitDesc'");
    target.tvGAddFamilyProfitDesc = finder.castView(view, R.id.tvGAddFamilyProfitDesc, "field 'tvGAddFamilyProfitDesc'");
    view = finder.findRequiredView(source, R.id.etGAddFamilyMoney, "field 'etGAddFamilyMoney'");
    target.etGAddFamilyMoney = finder.castView(view, R.id.etGAddFamilyMoney, "field 'etGAddFamilyMoney'");
    view = finder.findRequiredView(source, R.id.ivGAddFamilyImg, "field 'ivGAddFamilyImg'");
    target.ivGAddFamilyImg = finder.castView(view, R.id.ivGAddFamilyImg, "field 'ivGAddFamilyImg'");
    view = finder.findRequiredView(source, R.id.llyGAddFamilyBack, "field 'llyGAddFamilyBack' and method 'onClick'");
    target.llyGAddFamilyBack = finder.castView(view, R.id.llyGAddFamilyBack, "field 'llyGAddFamilyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGAddFamilySubmit, "field 'btnGAddFamilySubmit' and method 'onClick'");
    target.btnGAddFamilySubmit = finder.castView(view, R.id.btnGAddFamilySubmit, "field 'btnGAddFamilySubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls every field that inject assigned, in the same set, so that no view reference outlives
   * the bound layout.
   */
  @Override public void reset(T target) {
    target.etGAddFamilyDate = null;
    target.tvGAddFamilyTitle = null;
    target.etGAddFamilyName = null;
    target.rlyGAddFamilyDate = null;
    target.tvGAddFamilyProfitDesc = null;
    target.etGAddFamilyMoney = null;
    target.ivGAddFamilyImg = null;
    target.llyGAddFamilyBack = null;
    target.btnGAddFamilySubmit = null;
  }
}
