/*
 * Binds the activity's view fields to views looked up by resource id, and unbinds them later.
 * inject looks up each id through the finder, casts the view to the field's type and stores it on
 * the target; for the three tab buttons it also attaches a debouncing click listener that forwards
 * to the target's onClick. reset clears every field that inject set. inject must run before the
 * target touches any of these fields, which is why MainActivity calls ButterKnife.inject right
 * after setContentView.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MainActivity$$ViewInjector<T extends com.mobile.ssz.ui.MainActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, so each click listener must be attached before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws with the description string in its message when the id is missing
    // from the source, so all ten of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvMainCircleCount, "field 'tvMainCircleCount'");
    target.tvMainCircleCount = finder.castView(view, R.id.tvMainCircleCount, "field 'tvMainCircleCount'");
    view = finder.findRequiredView(source, R.id.radioZz, "field 'radioZz'");
    target.radioZz = finder.castView(view, R.id.radioZz, "field 'radioZz'");
    view = finder.findRequiredView(source, R.id.btSsz, "field 'btSsz' and method 'onClick'");
    target.btSsz = finder.castView(view, R.id.btSsz, "field 'btSsz'");
    // DebouncingOnClickListener drops clicks that arrive before its previous click has been
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          // The same target.onClick serves all three buttons; it tells them apart by view id.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btZz, "field 'btZz' and method 'onClick'");
    target.btZz = finder.castView(view, R.id.btZz, "field 'btZz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.radioMe, "field 'radioMe'");
    target.radioMe = finder.castView(view, R.id.radioMe, "field 'radioMe'");
    view = finder.findRequiredView(source, R.id.radioSsz, "field 'radioSsz'");
    target.radioSsz = finder.castView(view, R.id.radioSsz, "field 'radioSsz'");
    view = finder.findRequiredView(source, R.id.tvMainCirclePoint, "field 'tvMainCirclePoint'");
    target.tvMainCirclePoint = finder.castView(view, R.id.tvMainCirclePoint, "field 'tvMainCirclePoint'");
    view = finder.findRequiredView(source, R.id.fly_tabhost, "field 'fly_tabhost'");
    target.fly_tabhost = finder.castView(view, R.id.fly_tabhost, "field 'fly_tabhost'");
    view = finder.findRequiredView(source, R.id.btMe, "field 'btMe' and method 'onClick'");
    target.btMe = finder.castView(view, R.id.btMe, "field 'btMe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rgMainTab, "field 'rgMainTab'");
    target.rgMainTab = finder.castView(view, R.id.rgMainTab, "field 'rgMainTab'");
  }

  @Override
  public void reset(T target) {
    // Nulling the fields drops the target's references to the views once it is unbound; any use of
    // these fields after reset sees null.
    target.tvMainCircleCount = null;
    target.radioZz = null;
    target.btSsz = null;
    target.btZz = null;
    target.radioMe = null;
    target.radioSsz = null;
    target.tvMainCirclePoint = null;
    target.fly_tabhost = null;
    target.btMe = null;
    target.rgMainTab = null;
  }
}
