/*
 * Binds the list and back button of ZkflMainActivity's layout to its fields; the back layout also
 * gets a debouncing click listener that calls the activity's onClick. reset nulls both fields.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class ZkflMainActivity$$ViewInjector<T extends ZkflMainActivity> implements ButterKnife.Injector<T> {
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.lvZkFlMainList, "field 'lvZkFlMainList'");
		target.lvZkFlMainList = (ListView) finder.castView(view, R.id.lvZkFlMainList, "field 'lvZkFlMainList'");
		// Described as both field and click target, so a missing view reports both uses.
		view = (View) finder.findRequiredView(source, R.id.llyZkflMainBack, "field 'llyZkflMainBack' and method 'onClick'");
		target.llyZkflMainBack = (LinearLayout) finder.castView(view, R.id.llyZkflMainBack, "field 'llyZkflMainBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
	}

	public void reset(T target) {
		target.lvZkFlMainList = null;
		target.llyZkflMainBack = null;
	}
}
