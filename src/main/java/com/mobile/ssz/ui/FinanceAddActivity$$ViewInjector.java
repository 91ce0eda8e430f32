/*
 * Binds FinanceAddActivity's twelve layout views to its fields and sends clicks on six of them to
 * the activity's onClick. inject looks up each view by id in source through the finder, casts it
 * to the field's type and stores it on the target. reset sets all twelve fields back to null.
 * inject has to run after the layout is in place, because every lookup is required and a missing
 * view fails instead of leaving the field null.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

/**
 * T is bounded by FinanceAddActivity, so inject and reset can write its package-visible view
 * fields directly.
 */
public class FinanceAddActivity$$ViewInjector<T extends com.mobile.ssz.ui.FinanceAddActivity> implements ButterKnife.Injector<T> {

    /**
     * The description string passed with each id only feeds the error text raised when a view is
     * absent or has the wrong type. The single view local is reused for each lookup, so each
     * listener is set on the view found just before it.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tvFinanceNhsylDesc, "field 'tvFinanceNhsylDesc'");
      target.tvFinanceNhsylDesc = finder.castView(view, R.id.tvFinanceNhsylDesc, "field 'tvFinanceNhsylDesc'");
      view = finder.findRequiredView(source, R.id.rlyFinancePlan, "field 'rlyFinancePlan' and method 'onClick'");
      target.rlyFinancePlan = finder.castView(view, R.id.rlyFinancePlan, "field 'rlyFinancePlan'");
      // DebouncingOnClickListener ignores further clicks until the main thread has handled the
      // current one. doClick passes the clicked view on, so onClick can switch on its id.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(
              v
            );
          }
        });
      view = finder.findRequiredView(source, R.id.tvFinanceDays, "field 'tvFinanceDays'");
      target.tvFinanceDays = finder.castView(view, R.id.tvFinanceDays, "field 'tvFinanceDays'");
      view = finder.findRequiredView(source, R.id.etFinanceDate, "field 'etFinanceDate'");
      target.etFinanceDate = finder.castView(view, R.id.etFinanceDate, "field 'etFinanceDate'");
      view = finder.findRequiredView(source, R.id.llyZhouInitBack, "field 'llyZhouInitBack' and method 'onClick'");
      target.llyZhouInitBack = finder.castView(view, R.id.llyZhouInitBack, "field 'llyZhouInitBack'");
      // The back row takes the same path, and onClick finishes the activity for this id.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(
              v
            );
          }
        });
      view = finder.findRequiredView(source, R.id.llyFinancePlain, "field 'llyFinancePlain' and method 'onClick'");
      target.llyFinancePlain = finder.castView(view, R.id.llyFinancePlain, "field 'llyFinancePlain'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(
              v
            );
          }
        });
      view = finder.findRequiredView(source, R.id.tvIncludeHeaderTitle, "field 'tvIncludeHeaderTitle'");
      target.tvIncludeHeaderTitle = finder.castView(view, R.id.tvIncludeHeaderTitle, "field 'tvIncludeHeaderTitle'");
      // The next button's clicks go the same way, and onClick turns off its clickable state while
      // a goal is being added.
      view = finder.findRequiredView(source, R.id.btnFinanceNext, "field 'btnFinanceNext' and method 'onClick'");
      target.btnFinanceNext = finder.castView(view, R.id.btnFinanceNext, "field 'btnFinanceNext'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(
              v
            );
          }
        });
      view = finder.findRequiredView(source, R.id.rlyFinanceSafe, "field 'rlyFinanceSafe' and method 'onClick'");
      target.rlyFinanceSafe = finder.castView(view, R.id.rlyFinanceSafe, "field 'rlyFinanceSafe'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(
              v
            );
          }
        });
      view = finder.findRequiredView(source, R.id.tvFinanceProfit, "field 'tvFinanceProfit'");
      target.tvFinanceProfit = finder.castView(view, R.id.tvFinanceProfit, "field 'tvFinanceProfit'");
      // The date row forwards here too, which is how the date picker gets opened.
      view = finder.findRequiredView(source, R.id.llyFinanceDate, "field 'llyFinanceDate' and method 'onClick'");
      target.llyFinanceDate = finder.castView(view, R.id.llyFinanceDate, "field 'llyFinanceDate'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(
              v
            );
          }
        });
      view = finder.findRequiredView(source, R.id.tvFinanceDaysDesc, "field 'tvFinanceDaysDesc'");
      target.tvFinanceDaysDesc = finder.castView(view, R.id.tvFinanceDaysDesc, "field 'tvFinanceDaysDesc'");
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to the views
     * themselves.
     */
    @Override public void reset(T target) {
      target.tvFinanceNhsylDesc = null;
      target.rlyFinancePlan = null;
      target.tvFinanceDays = null;
      target.etFinanceDate = null;
      target.llyZhouInitBack = null;
      target.llyFinancePlain = null;
      target.tvIncludeHeaderTitle = null;
      target.btnFinanceNext = null;
      target.rlyFinanceSafe = null;
      target.tvFinanceProfit = null;
      target.llyFinanceDate = null;
      target.tvFinanceDaysDesc = null;
    }
  }
