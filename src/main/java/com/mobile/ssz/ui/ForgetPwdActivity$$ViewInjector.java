/*
 * Binds ForgetPwdActivity's seven view fields by resource id. It routes clicks from four views to
 * the activity's single onClick through debounced listeners: the SMS code text, the submit button,
 * the back layout and the voice code text. The voice code text gets a listener but no field. reset
 * therefore clears the seven fields and leaves all listeners attached.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class ForgetPwdActivity$$ViewInjector<T extends com.mobile.ssz.ui.ForgetPwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws with the quoted description if the id is absent, so every listed
    // view must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvForgetPwdMsgYzm, "field 'tvForgetPwdMsgYzm' and method 'onClick'");
    target.tvForgetPwdMsgYzm = finder.castView(view, R.id.tvForgetPwdMsgYzm, "field 'tvForgetPwdMsgYzm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All four listeners call the same onClick, which tells the views apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.evForgetPwdYzm, "field 'evForgetPwdYzm'");
    target.evForgetPwdYzm = finder.castView(view, R.id.evForgetPwdYzm, "field 'evForgetPwdYzm'");
    view = finder.findRequiredView(source, R.id.evForgetPsw, "field 'evForgetPsw'");
    target.evForgetPsw = finder.castView(view, R.id.evForgetPsw, "field 'evForgetPsw'");
    view = finder.findRequiredView(source, R.id.tvForgetPwdYzmDesc, "field 'tvForgetPwdYzmDesc'");
    target.tvForgetPwdYzmDesc = finder.castView(view, R.id.tvForgetPwdYzmDesc, "field 'tvForgetPwdYzmDesc'");
    view = finder.findRequiredView(source, R.id.btForgetPwdSubmit, "field 'btForgetPwdSubmit' and method 'onClick'");
    target.btForgetPwdSubmit = finder.castView(view, R.id.btForgetPwdSubmit, "field 'btForgetPwdSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyForgetPwdBack, "field 'llyForgetPwdBack' and method 'onClick'");
    target.llyForgetPwdBack = finder.castView(view, R.id.llyForgetPwdBack, "field 'llyForgetPwdBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.evForgetPwdPhone, "field 'evForgetPwdPhone'");
    target.evForgetPwdPhone = finder.castView(view, R.id.evForgetPwdPhone, "field 'evForgetPwdPhone'");
    // This view is bound for its click only; the activity declares no field for this id.
    view = finder.findRequiredView(source, R.id.tvForgetPwdVoiceYzm, "method 'onClick'");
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
   * Nulls the seven injected fields; the listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.tvForgetPwdMsgYzm = null;
    target.evForgetPwdYzm = null;
    target.evForgetPsw = null;
    target.tvForgetPwdYzmDesc = null;
    target.btForgetPwdSubmit = null;
    target.llyForgetPwdBack = null;
    target.evForgetPwdPhone = null;
  }
}
