/*
 * Binds each view field of an OtherActivity to the view with the matching id in the source, and
 * routes clicks on two of those views to the activity's handlers. inject must run after the layout
 * is set, because every lookup is a required one and fails when its id is not found. reset nulls
 * the same fields again.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class OtherActivity$$ViewInjector<T extends OtherActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method, so an error about a missing
        // view points at both uses of the id.
        view = finder.findRequiredView(source, R.id.llyOtherBack, "field 'llyOtherBack' and method 'onClick'");
        target.llyOtherBack = finder.castView(view, R.id.llyOtherBack, "field 'llyOtherBack'");
        // The debouncing listener collapses a rapid burst of clicks into one call, so finish runs
        // once even on a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlvOtherXList, "field 'rlvOtherXList'");
        target.rlvOtherXList = finder.castView(view, R.id.rlvOtherXList, "field 'rlvOtherXList'");
        view = finder.findRequiredView(source, R.id.rl_dynamic_bg, "field 'rl_dynamic_bg'");
        target.rl_dynamic_bg = finder.castView(view, R.id.rl_dynamic_bg, "field 'rl_dynamic_bg'");
        view = finder.findRequiredView(source, R.id.tv_dynamic_back, "field 'tv_dynamic_back'");
        target.tv_dynamic_back = finder.castView(view, R.id.tv_dynamic_back, "field 'tv_dynamic_back'");
        view = finder.findRequiredView(source, R.id.ivBackHeader, "field 'ivBackHeader'");
        target.ivBackHeader = finder.castView(view, R.id.ivBackHeader, "field 'ivBackHeader'");
        view = finder.findRequiredView(source, R.id.iv_btn_dynamic_edit, "field 'iv_btn_dynamic_edit'");
        target.iv_btn_dynamic_edit = finder.castView(view, R.id.iv_btn_dynamic_edit, "field 'iv_btn_dynamic_edit'");
        view = finder.findRequiredView(source, R.id.tv_DynamicName, "field 'tv_DynamicName'");
        target.tv_DynamicName = finder.castView(view, R.id.tv_DynamicName, "field 'tv_DynamicName'");
        // The follow text view gets its field and also a debounced click listener that calls
        // onClickAttention.
        view = finder.findRequiredView(source, R.id.tv_dynamic_follow, "field 'tv_dynamic_follow' and method 'onClickAttention'");
        target.tv_dynamic_follow = finder.castView(view, R.id.tv_dynamic_follow, "field 'tv_dynamic_follow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickAttention(p0);
            }
        });
    }

    /**
     * Clears exactly the eight fields set in inject and leaves the click listeners on the views.
     * Any field added to inject must also be added here.
     */
    @Override public void reset(T target) {
        target.llyOtherBack = null;
        target.rlvOtherXList = null;
        target.rl_dynamic_bg = null;
        target.tv_dynamic_back = null;
        target.ivBackHeader = null;
        target.iv_btn_dynamic_edit = null;
        target.tv_DynamicName = null;
        target.tv_dynamic_follow = null;
    }
}
