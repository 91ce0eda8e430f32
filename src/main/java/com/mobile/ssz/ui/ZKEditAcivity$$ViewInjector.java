/*
 * Wires the activity's view fields and click handlers. inject looks up each view by id in the
 * source through the Finder, stores the fields the activity keeps, and attaches debounced click
 * listeners that call the matching activity method. Both ivZKeditimage and ivZKeditGoal call
 * onMenuClick, which tells them apart by view id. reset clears only the stored fields: the
 * listeners stay on the views, and ivZKeditGoal, llyZksHeadBack and ibZksPlusTopic get listeners
 * but no field.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class ZKEditAcivity$$ViewInjector<T extends ZKEditAcivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails immediately if the id is not in the inflated layout, using the
        // quoted description in its error, so every id here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.tvZksHeadPublish, "field 'tvZksHeadPublish' and method 'onPublish'");
        target.tvZksHeadPublish = finder.castView(view, R.id.tvZksHeadPublish, "field 'tvZksHeadPublish'");
        // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
        // on publish does not send two posts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPublish(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivZKeditImagedel, "field 'ivZKeditImagedel' and method 'onDelClick'");
        target.ivZKeditImagedel = finder.castView(view, R.id.ivZKeditImagedel, "field 'ivZKeditImagedel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDelClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etZKSContent, "field 'etZKSContent'");
        target.etZKSContent = finder.castView(view, R.id.etZKSContent, "field 'etZKSContent'");
        view = finder.findRequiredView(source, R.id.ivZKeditShare, "field 'ivZKeditShare'");
        target.ivZKeditShare = finder.castView(view, R.id.ivZKeditShare, "field 'ivZKeditShare'");
        view = finder.findRequiredView(source, R.id.llyZKeditShare, "field 'llyZKeditShare' and method 'onShareCircle'");
        target.llyZKeditShare = finder.castView(view, R.id.llyZKeditShare, "field 'llyZKeditShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onShareCircle(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etZksContError, "field 'etZksContError'");
        target.etZksContError = finder.castView(view, R.id.etZksContError, "field 'etZksContError'");
        // Any change to onMenuClick must keep handling both ids, because this view and
        // ivZKeditGoal share the handler.
        view = finder.findRequiredView(source, R.id.ivZKeditimage, "field 'ivZKeditimage' and method 'onMenuClick'");
        target.ivZKeditimage = finder.castView(view, R.id.ivZKeditimage, "field 'ivZKeditimage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        // This view gets only a click listener and no field, so the activity cannot reach it by
        // name.
        view = finder.findRequiredView(source, R.id.ivZKeditGoal, "method 'onMenuClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llyZksHeadBack, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ibZksPlusTopic, "method 'getTopic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.getTopic(p0);
            }
        });
    }

    /**
     * Only the seven fields are cleared; the click listeners stay attached, so a tap after reset
     * would still reach the target.
     */
    @Override public void reset(T target) {
        target.tvZksHeadPublish = null;
        target.ivZKeditImagedel = null;
        target.etZKSContent = null;
        target.ivZKeditShare = null;
        target.llyZKeditShare = null;
        target.etZksContError = null;
        target.ivZKeditimage = null;
    }
}
