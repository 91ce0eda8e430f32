/*
 * Binds PlazaActivity's views once its layout is set. inject looks up each required view by id and
 * stores the publish button and the list in the activity's fields. It routes clicks on the publish
 * button and the back area to the activity's onClick through debouncing listeners. reset clears
 * only those two fields.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.XListView;

public class PlazaActivity$$ViewInjector<T extends PlazaActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.flyPlazaPublish, "field 'ivFredDyPublish' and method 'onClick'");
        target.ivFredDyPublish = finder.castView(view, R.id.flyPlazaPublish, "field 'ivFredDyPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.xlvPlazaActivity, "field 'xlvPlazaActivity'");
        target.xlvPlazaActivity = finder.castView(view, R.id.xlvPlazaActivity, "field 'xlvPlazaActivity'");
        // The back area is wired for clicks only. No field keeps it, so reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.llyPlazaBack, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void reset(T target) {
        target.ivFredDyPublish = null;
        target.xlvPlazaActivity = null;
    }
}
