/*
 * Binds the save-money screen's views to the activity's fields by resource id, and sends clicks on
 * five of those views to the activity's single onClick method. inject looks up each view through
 * the Finder, casts it to the field's type and stores it on the target. reset clears the same
 * eight fields. The help icon only gets a click listener, so it has no field and reset does not
 * touch it. The activity must call inject before it reads any of these fields.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.XListView;

public class SaveMoneyActivity$$ViewInjector<T extends SaveMoneyActivity> implements ButterKnife.Injector<T> {
  /**
   * Each required view is looked up, cast to its field type and stored; clickable views also get a
   * listener that forwards to target.onClick.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the source, so
    // the layout and these ids must stay in step.
    view = finder.findRequiredView(source, R.id.ivSaveMoneyDream, "field 'ivSaveMoneyDream' and method 'onClick'");
    target.ivSaveMoneyDream = (ImageView) finder.castView(view, R.id.ivSaveMoneyDream, "field 'ivSaveMoneyDream'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llySaveMoneyDots, "field 'llySaveMoneyDots'");
    target.llySaveMoneyDots = (LinearLayout) finder.castView(view, R.id.llySaveMoneyDots, "field 'llySaveMoneyDots'");
    view = finder.findRequiredView(source, R.id.ivSaveMoneySave, "field 'ivSaveMoneySave' and method 'onClick'");
    target.ivSaveMoneySave = (ImageView) finder.castView(view, R.id.ivSaveMoneySave, "field 'ivSaveMoneySave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSaveMoneyDreamDot, "field 'tvSaveMoneyDreamDot'");
    target.tvSaveMoneyDreamDot = (TextView) finder.castView(view, R.id.tvSaveMoneyDreamDot, "field 'tvSaveMoneyDreamDot'");
    view = finder.findRequiredView(source, R.id.flySaveMoneyDream, "field 'flySaveMoneyDream'");
    target.flySaveMoneyDream = (FrameLayout) finder.castView(view, R.id.flySaveMoneyDream, "field 'flySaveMoneyDream'");
    view = finder.findRequiredView(source, R.id.ivSaveMoneyAddGoal, "field 'ivSaveMoneyAddGoal' and method 'onClick'");
    target.ivSaveMoneyAddGoal = (ImageView) finder.castView(view, R.id.ivSaveMoneyAddGoal, "field 'ivSaveMoneyAddGoal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llySaveMoneyBack, "field 'llySaveMoneyBack' and method 'onClick'");
    target.llySaveMoneyBack = (LinearLayout) finder.castView(view, R.id.llySaveMoneyBack, "field 'llySaveMoneyBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lvSaveMoneyList, "field 'lvSaveMoneyList'");
    target.lvSaveMoneyList = (XListView) finder.castView(view, R.id.lvSaveMoneyList, "field 'lvSaveMoneyList'");
    // The help icon is bound for its click only; no field holds it.
    view = finder.findRequiredView(source, R.id.ivSaveMoneyHelp, "method 'onClick'");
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
   * Only the fields are nulled here; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.ivSaveMoneyDream = null;
    target.llySaveMoneyDots = null;
    target.ivSaveMoneySave = null;
    target.tvSaveMoneyDreamDot = null;
    target.flySaveMoneyDream = null;
    target.ivSaveMoneyAddGoal = null;
    target.llySaveMoneyBack = null;
    target.lvSaveMoneyList = null;
  }
}
