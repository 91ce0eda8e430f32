/*
 * Wires RealNameActivity's views into its fields and routes clicks on the cancel and save text
 * views to the activity's onClick. Inject must run after the layout is set, and reset clears the
 * same five fields so the activity no longer holds the views.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class RealNameActivity$$ViewInjector<T extends RealNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming this description when the id is absent from the
    // layout, so every view bound here must exist.
    view = finder.findRequiredView(source, R.id.tvRealCancle, "field 'tvRealCancle' and method 'onClick'");
    target.tvRealCancle = finder.castView(view, R.id.tvRealCancle, "field 'tvRealCancle'");
    // The debouncing listener drops a click that follows another too closely, so a double tap on
    // cancel or save reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etRealName, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.etRealName, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.etRealSfzh, "field 'etRealSfzh'");
    target.etRealSfzh = finder.castView(view, R.id.etRealSfzh, "field 'etRealSfzh'");
    view = finder.findRequiredView(source, R.id.llyReal, "field 'llyReal'");
    target.llyReal = finder.castView(view, R.id.llyReal, "field 'llyReal'");
    view = finder.findRequiredView(source, R.id.tvRealSave, "field 'tvRealSave' and method 'onClick'");
    target.tvRealSave = finder.castView(view, R.id.tvRealSave, "field 'tvRealSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvRealCancle = null;
    target.etRealName = null;
    target.etRealSfzh = null;
    target.llyReal = null;
    target.tvRealSave = null;
  }
}
