/*
 * Binds the publish screen's views to the target's fields and click handlers. inject looks up each
 * view by id in the given source, casts it to the field's type and stores it on the target, and
 * wires three clickable views to onPublish, onBackClick and getTopic. reset later clears the
 * stored fields, and no field is usable until inject has run.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class PublishGoalAcivity$$ViewInjector<T extends PublishGoalAcivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // absent, so every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tvPubGoalDesc, "field 'tvPubGoalDesc'");
    target.tvPubGoalDesc = finder.castView(view, R.id.tvPubGoalDesc, "field 'tvPubGoalDesc'");
    view = finder.findRequiredView(source, R.id.ivPubGoalImg, "field 'ivPubGoalImg'");
    target.ivPubGoalImg = finder.castView(view, R.id.ivPubGoalImg, "field 'ivPubGoalImg'");
    view = finder.findRequiredView(source, R.id.tvPubGoalHeadSubmit, "field 'tvPubGoalHeadSubmit' and method 'onPublish'");
    target.tvPubGoalHeadSubmit = finder.castView(view, R.id.tvPubGoalHeadSubmit, "field 'tvPubGoalHeadSubmit'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap does not call onPublish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPublish(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyPubGoalHeadBack, "field 'llyPubGoalHeadBack' and method 'onBackClick'");
    target.llyPubGoalHeadBack = finder.castView(view, R.id.llyPubGoalHeadBack, "field 'llyPubGoalHeadBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etPubGoalError, "field 'etPubGoalError'");
    target.etPubGoalError = finder.castView(view, R.id.etPubGoalError, "field 'etPubGoalError'");
    view = finder.findRequiredView(source, R.id.tvPubGoalName, "field 'tvPubGoalName'");
    target.tvPubGoalName = finder.castView(view, R.id.tvPubGoalName, "field 'tvPubGoalName'");
    view = finder.findRequiredView(source, R.id.etPubGoalContent, "field 'etPubGoalContent'");
    target.etPubGoalContent = finder.castView(view, R.id.etPubGoalContent, "field 'etPubGoalContent'");
    // This view is bound only to a method and has no field, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ibZksPlusTopic, "method 'getTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getTopic(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tvPubGoalDesc = null;
    target.ivPubGoalImg = null;
    target.tvPubGoalHeadSubmit = null;
    target.llyPubGoalHeadBack = null;
    target.etPubGoalError = null;
    target.tvPubGoalName = null;
    target.etPubGoalContent = null;
  }
}
