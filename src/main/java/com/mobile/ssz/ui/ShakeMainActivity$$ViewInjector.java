/*
 * Binds ShakeMainActivity's layout views to its fields and wires its two clickable rows, then
 * clears those fields again. inject looks up each id through the ButterKnife finder, casts the
 * view to the field's type and stores it on the target. reset nulls the same ten fields so the
 * activity stops holding its views.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.RoundImageView;

public class ShakeMainActivity$$ViewInjector<T extends ShakeMainActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent from source, so every field assigned here is
   * non-null once inject returns. The description string names the field for that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llyShakeResultProgress, "field 'llyShakeResultProgress'");
    target.llyShakeResultProgress = (LinearLayout) finder.castView(view, R.id.llyShakeResultProgress, "field 'llyShakeResultProgress'");
    view = finder.findRequiredView(source, R.id.llyShakeResultChance, "field 'llyShakeResultChance'");
    target.llyShakeResultChance = (LinearLayout) finder.castView(view, R.id.llyShakeResultChance, "field 'llyShakeResultChance'");
    view = finder.findRequiredView(source, R.id.llyShakeResult, "field 'llyShakeResult'");
    target.llyShakeResult = (LinearLayout) finder.castView(view, R.id.llyShakeResult, "field 'llyShakeResult'");
    view = finder.findRequiredView(source, R.id.tvShakeResultGoalname, "field 'tvShakeResultGoalname'");
    target.tvShakeResultGoalname = (TextView) finder.castView(view, R.id.tvShakeResultGoalname, "field 'tvShakeResultGoalname'");
    view = finder.findRequiredView(source, R.id.tvShakeResultName, "field 'tvShakeResultName'");
    target.tvShakeResultName = (TextView) finder.castView(view, R.id.tvShakeResultName, "field 'tvShakeResultName'");
    view = finder.findRequiredView(source, R.id.ivShakeResultImg, "field 'ivShakeResultImg'");
    target.ivShakeResultImg = (RoundImageView) finder.castView(view, R.id.ivShakeResultImg, "field 'ivShakeResultImg'");
    // This view both fills a field and gets a click listener, so its lookup description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.llyShakeResultName, "field 'llyShakeResultName' and method 'onClick'");
    target.llyShakeResultName = (RelativeLayout) finder.castView(view, R.id.llyShakeResultName, "field 'llyShakeResultName'");
    // doClick routes the tap to the activity's shared onClick, where the view id picks the action
    // (user page here, finish for the back row below).
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyShakeBack, "field 'llyShakeBack' and method 'onClick'");
    target.llyShakeBack = (LinearLayout) finder.castView(view, R.id.llyShakeBack, "field 'llyShakeBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlyShakeImgUp, "field 'rlyShakeImgUp'");
    target.rlyShakeImgUp = (RelativeLayout) finder.castView(view, R.id.rlyShakeImgUp, "field 'rlyShakeImgUp'");
    view = finder.findRequiredView(source, R.id.rlyShakeImgDown, "field 'rlyShakeImgDown'");
    target.rlyShakeImgDown = (RelativeLayout) finder.castView(view, R.id.rlyShakeImgDown, "field 'rlyShakeImgDown'");
  }

  /**
   * Nulls exactly the fields inject assigned; the click listeners set on the views are left in
   * place.
   */
  @Override public void reset(T target) {
    target.llyShakeResultProgress = null;
    target.llyShakeResultChance = null;
    target.llyShakeResult = null;
    target.tvShakeResultGoalname = null;
    target.tvShakeResultName = null;
    target.ivShakeResultImg = null;
    target.llyShakeResultName = null;
    target.llyShakeBack = null;
    target.rlyShakeImgUp = null;
    target.rlyShakeImgDown = null;
  }
}
