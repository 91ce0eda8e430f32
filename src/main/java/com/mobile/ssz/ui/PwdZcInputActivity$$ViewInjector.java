/*
 * Binds the views of the PwdZcInputActivity layout to that activity's fields and wires four of
 * them to its onClick, which ButterKnife.inject(this) triggers when the activity is created.
 * inject looks up each view by id in source with findRequiredView, casts it with castView to the
 * field's type and stores it on the target. Where a view also has a click handler, it attaches the
 * listener right away. reset later sets each of the fourteen bound fields back to null.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class PwdZcInputActivity$$ViewInjector<T extends PwdZcInputActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required, so a layout without one of these ids makes inject fail instead
   * of leaving a field null; the third argument only names the binding for that failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup, so each click listener must be
    // attached straight after its own lookup, before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.llyPwdZcInputCity, "field 'llyPwdZcInputCity' and method 'onClick'");
    target.llyPwdZcInputCity = finder.castView(view, R.id.llyPwdZcInputCity, "field 'llyPwdZcInputCity'");
    // The debouncing listener filters out rapid repeat taps before they reach target.onClick, so a
    // quick double tap on this row opens the city picker once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed on so the activity's single onClick can switch on its id;
          // target is final so this anonymous class can capture it.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPwdZcInputKzcje, "field 'tvPwdZcInputKzcje'");
    target.tvPwdZcInputKzcje = finder.castView(view, R.id.tvPwdZcInputKzcje, "field 'tvPwdZcInputKzcje'");
    view = finder.findRequiredView(source, R.id.tvPwdZcInputCancle, "field 'tvPwdZcInputCancle' and method 'onClick'");
    target.tvPwdZcInputCancle = finder.castView(view, R.id.tvPwdZcInputCancle, "field 'tvPwdZcInputCancle'");
    // Same forwarding as above, for the cancel text.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etPwdZcInputProv, "field 'etPwdZcInputProv'");
    target.etPwdZcInputProv = finder.castView(view, R.id.etPwdZcInputProv, "field 'etPwdZcInputProv'");
    view = finder.findRequiredView(source, R.id.etPwdZcInputZhName, "field 'etPwdZcInputZhName'");
    target.etPwdZcInputZhName = finder.castView(view, R.id.etPwdZcInputZhName, "field 'etPwdZcInputZhName'");
    view = finder.findRequiredView(source, R.id.etPwdZcInputCity, "field 'etPwdZcInputCity'");
    target.etPwdZcInputCity = finder.castView(view, R.id.etPwdZcInputCity, "field 'etPwdZcInputCity'");
    view = finder.findRequiredView(source, R.id.llyPwdZcInputProv, "field 'llyPwdZcInputProv' and method 'onClick'");
    target.llyPwdZcInputProv = finder.castView(view, R.id.llyPwdZcInputProv, "field 'llyPwdZcInputProv'");
    // Same forwarding, for the province row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyPwdZcInputZhxx, "field 'llyPwdZcInputZhxx'");
    target.llyPwdZcInputZhxx = finder.castView(view, R.id.llyPwdZcInputZhxx, "field 'llyPwdZcInputZhxx'");
    view = finder.findRequiredView(source, R.id.etPwdZcInputZcje, "field 'etPwdZcInputZcje'");
    target.etPwdZcInputZcje = finder.castView(view, R.id.etPwdZcInputZcje, "field 'etPwdZcInputZcje'");
    view = finder.findRequiredView(source, R.id.tvPwdZcInputType, "field 'tvPwdZcInputType'");
    target.tvPwdZcInputType = finder.castView(view, R.id.tvPwdZcInputType, "field 'tvPwdZcInputType'");
    view = finder.findRequiredView(source, R.id.ivPwdZcInputIcon, "field 'ivPwdZcInputIcon'");
    target.ivPwdZcInputIcon = finder.castView(view, R.id.ivPwdZcInputIcon, "field 'ivPwdZcInputIcon'");
    view = finder.findRequiredView(source, R.id.tvPwdZcInputYhkh, "field 'tvPwdZcInputYhkh'");
    target.tvPwdZcInputYhkh = finder.castView(view, R.id.tvPwdZcInputYhkh, "field 'tvPwdZcInputYhkh'");
    view = finder.findRequiredView(source, R.id.tvPwdZcInputKzccs, "field 'tvPwdZcInputKzccs'");
    target.tvPwdZcInputKzccs = finder.castView(view, R.id.tvPwdZcInputKzccs, "field 'tvPwdZcInputKzccs'");
    view = finder.findRequiredView(source, R.id.btnPwdZcInputConfirm, "field 'btnPwdZcInputConfirm' and method 'onClick'");
    target.btnPwdZcInputConfirm = finder.castView(view, R.id.btnPwdZcInputConfirm, "field 'btnPwdZcInputConfirm'");
    // Same forwarding, for the confirm button, which leads to the password dialog.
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
   * Only the field references are cleared; listeners already set on the views stay attached to
   * them.
   */
  @Override public void reset(T target) {
    target.llyPwdZcInputCity = null;
    target.tvPwdZcInputKzcje = null;
    target.tvPwdZcInputCancle = null;
    target.etPwdZcInputProv = null;
    target.etPwdZcInputZhName = null;
    target.etPwdZcInputCity = null;
    target.llyPwdZcInputProv = null;
    target.llyPwdZcInputZhxx = null;
    target.etPwdZcInputZcje = null;
    target.tvPwdZcInputType = null;
    target.ivPwdZcInputIcon = null;
    target.tvPwdZcInputYhkh = null;
    target.tvPwdZcInputKzccs = null;
    target.btnPwdZcInputConfirm = null;
  }
}
