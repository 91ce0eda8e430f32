/*
 * Wires the report screen's views into JubaoActivity's fields and forwards clicks on six of them
 * to its onClick method. inject looks up each view by id under source, casts it to the field's
 * type and stores it on target. reset clears the same eleven fields again. The strings passed
 * along name the field, and the handler where there is one, for the error ButterKnife raises when
 * a required view is absent from the layout.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class JubaoActivity$$ViewInjector<T extends com.mobile.ssz.ui.JubaoActivity> implements ButterKnife.Injector<T> {
  /**
   * Every view here is required, so the layout must contain all eleven ids. The local view is
   * reused, so each setOnClickListener must follow the findRequiredView of that same view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivJbSq, "field 'ivJbSq'");
    target.ivJbSq = finder.castView(view, R.id.ivJbSq, "field 'ivJbSq'");
    view = finder.findRequiredView(source, R.id.tvJbHeadCommit, "field 'tvJbHeadCommit' and method 'onClick'");
    target.tvJbHeadCommit = finder.castView(view, R.id.tvJbHeadCommit, "field 'tvJbHeadCommit'");
    // The debouncing listener filters repeat clicks that arrive before the previous one is
    // handled, then passes the view to target.onClick, where a switch on its id picks the action.
    // The same pattern repeats for the cancel label and the four reason rows.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivJbWf, "field 'ivJbWf'");
    target.ivJbWf = finder.castView(view, R.id.ivJbWf, "field 'ivJbWf'");
    view = finder.findRequiredView(source, R.id.tvJbHeadCancle, "field 'tvJbHeadCancle' and method 'onClick'");
    target.tvJbHeadCancle = finder.castView(view, R.id.tvJbHeadCancle, "field 'tvJbHeadCancle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etJbQtReson, "field 'etJbQtReson'");
    target.etJbQtReson = finder.castView(view, R.id.etJbQtReson, "field 'etJbQtReson'");
    view = finder.findRequiredView(source, R.id.rlyJbQt, "field 'rlyJbQt' and method 'onClick'");
    target.rlyJbQt = finder.castView(view, R.id.rlyJbQt, "field 'rlyJbQt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlyJbWf, "field 'rlyJbWf' and method 'onClick'");
    target.rlyJbWf = finder.castView(view, R.id.rlyJbWf, "field 'rlyJbWf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivJbGg, "field 'ivJbGg'");
    target.ivJbGg = finder.castView(view, R.id.ivJbGg, "field 'ivJbGg'");
    view = finder.findRequiredView(source, R.id.ivJbQt, "field 'ivJbQt'");
    target.ivJbQt = finder.castView(view, R.id.ivJbQt, "field 'ivJbQt'");
    view = finder.findRequiredView(source, R.id.rlyJbSq, "field 'rlyJbSq' and method 'onClick'");
    target.rlyJbSq = finder.castView(view, R.id.rlyJbSq, "field 'rlyJbSq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlyJbGg, "field 'rlyJbGg' and method 'onClick'");
    target.rlyJbGg = finder.castView(view, R.id.rlyJbGg, "field 'rlyJbGg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every injected field so the activity no longer holds its views; the fields must not be
   * read again until inject runs.
   */
  @Override public void reset(T target) {
    target.ivJbSq = null;
    target.tvJbHeadCommit = null;
    target.ivJbWf = null;
    target.tvJbHeadCancle = null;
    target.etJbQtReson = null;
    target.rlyJbQt = null;
    target.rlyJbWf = null;
    target.ivJbGg = null;
    target.ivJbQt = null;
    target.rlyJbSq = null;
    target.rlyJbGg = null;
  }
}
