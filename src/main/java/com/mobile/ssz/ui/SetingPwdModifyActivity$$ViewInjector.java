/*
 * Binds SetingPwdModifyActivity's four annotated fields to views found by id in the given source,
 * and routes clicks on the confirm button and the back row to the activity's onClick through
 * debouncing listeners. inject must run before the activity touches those fields, and reset clears
 * them again.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class SetingPwdModifyActivity$$ViewInjector<T extends SetingPwdModifyActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The confirm field is looked up under R.id.btnPwdModifyConfirm, which is the id the
    // activity's onClick switch tests, so a forwarded click from this view lands in its save
    // branch.
    view = finder.findRequiredView(source, R.id.btnPwdModifyConfirm, "field 'btnPwdLogInputConfirm' and method 'onClick'");
    target.btnPwdLogInputConfirm = finder.castView(view, R.id.btnPwdModifyConfirm, "field 'btnPwdLogInputConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etPwdModifyPwd, "field 'etPwdModifyPwd'");
    target.etPwdModifyPwd = finder.castView(view, R.id.etPwdModifyPwd, "field 'etPwdModifyPwd'");
    view = finder.findRequiredView(source, R.id.ivPwdModifyTitle, "field 'ivPwdModifyTitle'");
    target.ivPwdModifyTitle = finder.castView(view, R.id.ivPwdModifyTitle, "field 'ivPwdModifyTitle'");
    view = finder.findRequiredView(source, R.id.llyPwdModifyBack, "field 'llyPwdModifyBack' and method 'onClick'");
    target.llyPwdModifyBack = finder.castView(view, R.id.llyPwdModifyBack, "field 'llyPwdModifyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
  /**
   * Sets every field that inject assigned back to null; the click listeners already set on the
   * views are not touched here.
   */
  @Override public void reset(T target) {
    target.btnPwdLogInputConfirm = null;
    target.etPwdModifyPwd = null;
    target.ivPwdModifyTitle = null;
    target.llyPwdModifyBack = null;
  }
}
