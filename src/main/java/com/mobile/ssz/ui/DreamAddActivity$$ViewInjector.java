/*
 * Binds the views of the goal-entry screen onto the fields of a DreamAddActivity and wires three
 * of them to its onClick. inject looks up each view by id in source, casts it to the field's type
 * and stores it. reset clears the same seven fields, so the target no longer holds the screen's
 * views. The date row, submit button and back area each get a listener that drops rapid repeat
 * taps before passing the view to target.onClick, which branches on its id.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class DreamAddActivity$$ViewInjector<T extends com.mobile.ssz.ui.DreamAddActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id, so a broken layout shows up during inject rather than as a null field later.
    view = finder.findRequiredView(source, R.id.rlyDreamDate, "field 'rlyDreamDate' and method 'onClick'");
    target.rlyDreamDate = finder.castView(view, R.id.rlyDreamDate, "field 'rlyDreamDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etDreamMoney, "field 'etDreamMoney'");
    target.etDreamMoney = finder.castView(view, R.id.etDreamMoney, "field 'etDreamMoney'");
    view = finder.findRequiredView(source, R.id.etDreamDate, "field 'etDreamDate'");
    target.etDreamDate = finder.castView(view, R.id.etDreamDate, "field 'etDreamDate'");
    view = finder.findRequiredView(source, R.id.etDreamName, "field 'etDreamName'");
    target.etDreamName = finder.castView(view, R.id.etDreamName, "field 'etDreamName'");
    view = finder.findRequiredView(source, R.id.btnDreamSubmit, "field 'btnDreamSubmit' and method 'onClick'");
    target.btnDreamSubmit = finder.castView(view, R.id.btnDreamSubmit, "field 'btnDreamSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyDreamAddBack, "field 'llyDreamAddBack' and method 'onClick'");
    target.llyDreamAddBack = finder.castView(view, R.id.llyDreamAddBack, "field 'llyDreamAddBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDreamProfitDesc, "field 'tvDreamProfitDesc'");
    target.tvDreamProfitDesc = finder.castView(view, R.id.tvDreamProfitDesc, "field 'tvDreamProfitDesc'");
  }

  /**
   * Sets to null every field that inject assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.rlyDreamDate = null;
    target.etDreamMoney = null;
    target.etDreamDate = null;
    target.etDreamName = null;
    target.btnDreamSubmit = null;
    target.llyDreamAddBack = null;
    target.tvDreamProfitDesc = null;
  }
}
