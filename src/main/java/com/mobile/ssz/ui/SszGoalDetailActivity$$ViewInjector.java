/*
 * Binds the activity's view fields to the inflated layout and wires its click handling, in the
 * form ButterKnife.inject expects from an injector. inject looks up each view by id through the
 * Finder, casts it to the field's declared type and stores it on the target. Four of these views
 * (back, records, Byxz and Zyb) also get a debouncing listener that forwards to target.onClick,
 * which switches on the view id. reset clears the same fields so the target no longer holds the
 * views after unbinding.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.HorizontalProgressBar;

public class SszGoalDetailActivity$$ViewInjector<T extends SszGoalDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches, here the activity itself when called from
   * ButterKnife.inject(this). findRequiredView throws, quoting the description string, if an id is
   * absent from the layout, so every id below must exist in ssz_goal_detail_layout. Each lookup
   * reuses the local view only until the next one, so lookup order does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGDetailYzje, "field 'tvGDetailYzje'");
    target.tvGDetailYzje = finder.castView(view, R.id.tvGDetailYzje, "field 'tvGDetailYzje'");
    view = finder.findRequiredView(source, R.id.llyGDetailZqsy, "field 'llyGDetailZqsy'");
    target.llyGDetailZqsy = finder.castView(view, R.id.llyGDetailZqsy, "field 'llyGDetailZqsy'");
    view = finder.findRequiredView(source, R.id.tvGDetailJlje, "field 'tvGDetailJlje'");
    target.tvGDetailJlje = finder.castView(view, R.id.tvGDetailJlje, "field 'tvGDetailJlje'");
    // The description names both the field and the method because this view serves as both. The
    // listener below must be attached to this same view before the local is reassigned.
    view = finder.findRequiredView(source, R.id.llyGDetailBack, "field 'llyGDetailBack' and method 'onClick'");
    target.llyGDetailBack = finder.castView(view, R.id.llyGDetailBack, "field 'llyGDetailBack'");
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the main thread. A quick double tap on back or records therefore acts once rather than
    // opening two screens. The same pattern repeats for each clickable view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can capture it; passing the real view p0
          // lets onClick switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGDetailTitle, "field 'tvGDetailTitle'");
    target.tvGDetailTitle = finder.castView(view, R.id.tvGDetailTitle, "field 'tvGDetailTitle'");
    view = finder.findRequiredView(source, R.id.hpbGDetailProgress, "field 'hpbGDetailProgress'");
    target.hpbGDetailProgress = finder.castView(view, R.id.hpbGDetailProgress, "field 'hpbGDetailProgress'");
    view = finder.findRequiredView(source, R.id.tvGDetailByxzDesc, "field 'tvGDetailByxzDesc'");
    target.tvGDetailByxzDesc = finder.castView(view, R.id.tvGDetailByxzDesc, "field 'tvGDetailByxzDesc'");
    view = finder.findRequiredView(source, R.id.tvGDetailZqsy, "field 'tvGDetailZqsy'");
    target.tvGDetailZqsy = finder.castView(view, R.id.tvGDetailZqsy, "field 'tvGDetailZqsy'");
    view = finder.findRequiredView(source, R.id.ivGDetailRecords, "field 'ivGDetailRecords' and method 'onClick'");
    target.ivGDetailRecords = finder.castView(view, R.id.ivGDetailRecords, "field 'ivGDetailRecords'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGDetailMbje, "field 'tvGDetailMbje'");
    target.tvGDetailMbje = finder.castView(view, R.id.tvGDetailMbje, "field 'tvGDetailMbje'");
    view = finder.findRequiredView(source, R.id.tvGDetailDjs, "field 'tvGDetailDjs'");
    target.tvGDetailDjs = finder.castView(view, R.id.tvGDetailDjs, "field 'tvGDetailDjs'");
    view = finder.findRequiredView(source, R.id.tvGDetailByxz, "field 'tvGDetailByxz'");
    target.tvGDetailByxz = finder.castView(view, R.id.tvGDetailByxz, "field 'tvGDetailByxz'");
    view = finder.findRequiredView(source, R.id.llyGDetailNoZr, "field 'llyGDetailNoZr'");
    target.llyGDetailNoZr = finder.castView(view, R.id.llyGDetailNoZr, "field 'llyGDetailNoZr'");
    view = finder.findRequiredView(source, R.id.tvGDetailByxzPer, "field 'tvGDetailByxzPer'");
    target.tvGDetailByxzPer = finder.castView(view, R.id.tvGDetailByxzPer, "field 'tvGDetailByxzPer'");
    view = finder.findRequiredView(source, R.id.llyGDetailByxz, "field 'llyGDetailByxz' and method 'onClick'");
    target.llyGDetailByxz = finder.castView(view, R.id.llyGDetailByxz, "field 'llyGDetailByxz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyGDetailZyb, "field 'llyGDetailZyb' and method 'onClick'");
    target.llyGDetailZyb = finder.castView(view, R.id.llyGDetailZyb, "field 'llyGDetailZyb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGDetailDjsDesc, "field 'tvGDetailDjsDesc'");
    target.tvGDetailDjsDesc = finder.castView(view, R.id.tvGDetailDjsDesc, "field 'tvGDetailDjsDesc'");
  }

  /**
   * Sets every field that inject assigned back to null. The click listeners stay attached to the
   * views and still hold the target.
   */
  @Override public void reset(T target) {
    target.tvGDetailYzje = null;
    target.llyGDetailZqsy = null;
    target.tvGDetailJlje = null;
    target.llyGDetailBack = null;
    target.tvGDetailTitle = null;
    target.hpbGDetailProgress = null;
    target.tvGDetailByxzDesc = null;
    target.tvGDetailZqsy = null;
    target.ivGDetailRecords = null;
    target.tvGDetailMbje = null;
    target.tvGDetailDjs = null;
    target.tvGDetailByxz = null;
    target.llyGDetailNoZr = null;
    target.tvGDetailByxzPer = null;
    target.llyGDetailByxz = null;
    target.llyGDetailZyb = null;
    target.tvGDetailDjsDesc = null;
  }
}
