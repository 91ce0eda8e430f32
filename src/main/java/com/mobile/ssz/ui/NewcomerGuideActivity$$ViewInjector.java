/*
 * Binds the two views of NewcomerGuideActivity and wires their clicks: inject looks up each
 * required view by id, casts it into the target's field and attaches a debouncing listener that
 * forwards the click to back or addNewcomer, while reset clears both fields again.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class NewcomerGuideActivity$$ViewInjector<T extends NewcomerGuideActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The message names the field and method for the error raised when the layout lacks this
        // id.
        view = (View) finder.findRequiredView(source, R.id.llyNewcomerGuidBack, "field 'llyNewcomerGuidBack' and method 'back'");
        target.llyNewcomerGuidBack = (LinearLayout) finder.castView(view, R.id.llyNewcomerGuidBack, "field 'llyNewcomerGuidBack'");
        // The listener goes on the same view just stored in the field, so field and click handler
        // always refer to one widget.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btNewcomerStart, "field 'btNewcomerStart' and method 'addNewcomer'");
        target.btNewcomerStart = (Button) finder.castView(view, R.id.btNewcomerStart, "field 'btNewcomerStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addNewcomer(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // After reset the target must not use these fields until inject runs again.
        target.llyNewcomerGuidBack = null;
        target.btNewcomerStart = null;
    }
}
