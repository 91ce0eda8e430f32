/*
 * Wires RegisterAfterActivity's injected fields to its layout and sends its clicks to its onClick.
 * inject looks up each view by id in source and casts it into the matching target field. For the
 * invite-code text, the continue text and the WeChat frame, it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick. The back layout is bound but gets no
 * listener here. reset nulls the same four fields so the activity no longer holds those views
 * after unbinding.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class RegisterAfterActivity$$ViewInjector<T extends com.mobile.ssz.ui.RegisterAfterActivity>
        implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in source, so a layout without this view
        // fails during inject instead of leaving a null field behind.
        view = (View) finder.findRequiredView(source, R.id.tvRegAfterYqm, "field 'tvRegAfterYqm' and method 'onClick'");
        target.tvRegAfterYqm = (TextView) finder.castView(view, R.id.tvRegAfterYqm, "field \'tvRegAfterYqm\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View paramView) {
                target.onClick(paramView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvRegAfterGo, "field 'tvRegAfterGo' and method 'onClick'");
        target.tvRegAfterGo = (TextView) finder.castView(view, R.id.tvRegAfterGo, "field \'tvRegAfterGo\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View paramView) {
                target.onClick(paramView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.flyRegAfterWx, "field 'flyRegAfterWx' and method 'onClick'");
        target.flyRegAfterWx = (FrameLayout) finder.castView(view, R.id.flyRegAfterWx, "field \'flyRegAfterWx\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View paramView) {
                target.onClick(paramView);
            }
        });
        // Only a field binding: taps on this layout reach no handler from this class.
        view = (View) finder.findRequiredView(source, R.id.llyRegAfterBack, "field 'llyRegAfterBack'");
        target.llyRegAfterBack = (LinearLayout) finder.castView(view, R.id.llyRegAfterBack, "field \'llyRegAfterBack\'");
    }

    public void reset(T target) {
        target.tvRegAfterYqm = null;
        target.tvRegAfterGo = null;
        target.flyRegAfterWx = null;
        target.llyRegAfterBack = null;
    }
}
