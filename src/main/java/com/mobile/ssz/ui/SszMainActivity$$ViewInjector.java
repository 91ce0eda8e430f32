/*
 * Binds the three SszMainActivity views by resource id when inject runs, and clears them again on
 * reset. inject looks up each view as required, casts it into the matching activity field, and
 * gives the message frame a click listener that forwards to the activity's onClick. reset nulls
 * the same three fields so the activity no longer holds the views.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class SszMainActivity$$ViewInjector<T extends com.mobile.ssz.ui.SszMainActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lvSszList, "field 'lvSszList'");
        target.lvSszList = finder.castView(view, R.id.lvSszList, "field 'lvSszList'");
        view = finder.findRequiredView(source, R.id.flySszMainMsg, "field 'flySszMainMsg' and method 'onClick'");
        target.flySszMainMsg = finder.castView(view, R.id.flySszMainMsg, "field 'flySszMainMsg'");
        // The debouncing listener drops extra clicks that arrive before the previous click has
        // been handled, so a quick double tap reaches target.onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvSszMainMsgPoint, "field 'tvSszMainMsgPoint'");
        target.tvSszMainMsgPoint = finder.castView(view, R.id.tvSszMainMsgPoint, "field 'tvSszMainMsgPoint'");
    }

    @Override public void reset(T target) {
        target.lvSszList = null;
        target.flySszMainMsg = null;
        target.tvSszMainMsgPoint = null;
    }
}
