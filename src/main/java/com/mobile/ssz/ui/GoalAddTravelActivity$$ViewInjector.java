/*
 * Binds the travel-goal form's views to the activity's fields and sends clicks on the date row,
 * the submit button and the back area to its onClick method. inject runs when the activity is
 * injected, and reset clears the same nine references afterwards. Each lookup is required, so a
 * layout missing one of these ids fails during inject rather than leaving a field null.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class GoalAddTravelActivity$$ViewInjector<T extends com.mobile.ssz.ui.GoalAddTravelActivity> implements ButterKnife.Injector<T> {
    /**
     * Each view is found by id, cast to the field's declared type and stored on target. The
     * description string is used only in the error raised when a lookup or cast fails.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvGAddTravelProfitDesc, "field 'tvGAddTravelProfitDesc'");
        target.tvGAddTravelProfitDesc = finder.castView(view, R.id.tvGAddTravelProfitDesc, "field 'tvGAddTravelProfitDesc'");
        view = finder.findRequiredView(source, R.id.etGAddTravelName, "field 'etGAddTravelName'");
        target.etGAddTravelName = finder.castView(view, R.id.etGAddTravelName, "field 'etGAddTravelName'");
        view = finder.findRequiredView(source, R.id.rlyGAddTravelDate, "field 'rlyGAddTravelDate' and method 'onClick'");
        target.rlyGAddTravelDate = finder.castView(view, R.id.rlyGAddTravelDate, "field 'rlyGAddTravelDate'");
        // The click is wrapped in ButterKnife's debouncing listener, so a rapid repeat tap is
        // dropped before it reaches target.onClick. The submit button and the back area use the
        // same wrapper.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.btnGAddTravelSubmit, "field 'btnGAddTravelSubmit' and method 'onClick'");
        target.btnGAddTravelSubmit = finder.castView(view, R.id.btnGAddTravelSubmit, "field 'btnGAddTravelSubmit'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.etGAddTravelMoney, "field 'etGAddTravelMoney'");
        target.etGAddTravelMoney = finder.castView(view, R.id.etGAddTravelMoney, "field 'etGAddTravelMoney'");
        view = finder.findRequiredView(source, R.id.etGAddTravelDate, "field 'etGAddTravelDate'");
        target.etGAddTravelDate = finder.castView(view, R.id.etGAddTravelDate, "field 'etGAddTravelDate'");
        view = finder.findRequiredView(source, R.id.tvGAddTravelTitle, "field 'tvGAddTravelTitle'");
        target.tvGAddTravelTitle = finder.castView(view, R.id.tvGAddTravelTitle, "field 'tvGAddTravelTitle'");
        view = finder.findRequiredView(source, R.id.ivGAddTravelImg, "field 'ivGAddTravelImg'");
        target.ivGAddTravelImg = finder.castView(view, R.id.ivGAddTravelImg, "field 'ivGAddTravelImg'");
        view = finder.findRequiredView(source, R.id.llyGAddTravelBack, "field 'llyGAddTravelBack' and method 'onClick'");
        target.llyGAddTravelBack = finder.castView(view, R.id.llyGAddTravelBack, "field 'llyGAddTravelBack'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onClick(p0);
            }
          });
    }

    /**
     * Nulls every field set by inject so the activity no longer holds the views; the click
     * listeners set in inject are not removed here.
     */
    @Override public void reset(T target) {
        target.tvGAddTravelProfitDesc = null;
        target.etGAddTravelName = null;
        target.rlyGAddTravelDate = null;
        target.btnGAddTravelSubmit = null;
        target.etGAddTravelMoney = null;
        target.etGAddTravelDate = null;
        target.tvGAddTravelTitle = null;
        target.ivGAddTravelImg = null;
        target.llyGAddTravelBack = null;
    }
}
