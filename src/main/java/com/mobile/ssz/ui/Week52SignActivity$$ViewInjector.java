/*
 * Wires Week52SignActivity's btnWeek52Sign clicks, through a debouncing listener, to onClickSign.
 * The activity has no injected fields, so reset clears nothing.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class Week52SignActivity$$ViewInjector<T extends com.mobile.ssz.ui.Week52SignActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btnWeek52Sign, "method 'onClickSign'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickSign(p0);
            }
          });
    }

    @Override public void reset(T target) {
    }
}
