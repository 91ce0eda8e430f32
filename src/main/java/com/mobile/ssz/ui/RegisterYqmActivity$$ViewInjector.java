/*
 * Binds RegisterYqmActivity's submit button, invite-code field and back layout by id into its
 * fields. The button and the back layout each get a DebouncingOnClickListener that forwards to
 * target.onClick, which tells them apart by view id. The text field is bound without a listener.
 * reset nulls all three fields.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class RegisterYqmActivity$$ViewInjector<T extends RegisterYqmActivity>
        implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, so inject stops at the first view the
        // layout lacks.
        view = (View) finder.findRequiredView(source, R.id.btnRegYqmSubmit, "field 'btnRegYqmSubmit' and method 'onClick'");
        target.btnRegYqmSubmit = (Button) finder.castView(view, R.id.btnRegYqmSubmit, "field \'btnRegYqmSubmit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View paramView) {
                target.onClick(paramView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.etRegYqm, "field 'etRegYqm'");
        target.etRegYqm = (EditText) finder.castView(view, R.id.etRegYqm, "field \'etRegYqm\'");
        view = (View) finder.findRequiredView(source, R.id.llyRegYqmBack, "field 'llyRegYqmBack' and method 'onClick'");
        target.llyRegYqmBack = (LinearLayout) finder.castView(view, R.id.llyRegYqmBack, "field \'llyRegYqmBack\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View paramView) {
                target.onClick(paramView);
            }
        });
    }

    public void reset(T target) {
        target.btnRegYqmSubmit = null;
        target.etRegYqm = null;
        target.llyRegYqmBack = null;
    }
}
