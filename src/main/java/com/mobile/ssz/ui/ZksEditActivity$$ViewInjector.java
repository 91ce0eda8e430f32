/*
 * Looks up each required view in the source by resource id, casts it and stores it in the matching
 * field of the target activity. Three of the views (the back area, the publish label and the
 * add-photo button) also get a debouncing click listener that forwards to the target's single
 * onClick, which then dispatches on the view id. The reset method clears all seven fields so the
 * target stops holding the views.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class ZksEditActivity$$ViewInjector<T extends com.mobile.ssz.ui.ZksEditActivity> implements ButterKnife.Injector<T> {
	@Override 
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is absent, so a layout
		// missing any of these ids breaks inject rather than leaving a null field.
		view = finder.findRequiredView(source, R.id.etZksContents, "field 'etZksContents'");
		target.etZksContents = finder.castView(view, R.id.etZksContents, "field 'etZksContents'");
		view = finder.findRequiredView(source, R.id.llyZksHeadBack, "field 'llyZksHeadBack' and method 'onClick'");
		target.llyZksHeadBack = finder.castView(view, R.id.llyZksHeadBack, "field 'llyZksHeadBack'");
		// The debouncing listener drops rapid repeat taps, so a double tap on publish starts one
		// request, not two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(android.view.View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tvZksHeadPublish, "field 'tvZksHeadPublish' and method 'onClick'");
		target.tvZksHeadPublish = finder.castView(view, R.id.tvZksHeadPublish, "field 'tvZksHeadPublish'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(android.view.View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.etZksContError, "field 'etZksContError'");
		target.etZksContError = finder.castView(view, R.id.etZksContError, "field 'etZksContError'");
		view = finder.findRequiredView(source, R.id.gvZksGridview, "field 'gvZksGridview'");
		target.gvZksGridview = finder.castView(view, R.id.gvZksGridview, "field 'gvZksGridview'");
		view = finder.findRequiredView(source, R.id.ibZksPlusPhoto, "field 'ibZksPlusPhoto' and method 'onClick'");
		target.ibZksPlusPhoto = finder.castView(view, R.id.ibZksPlusPhoto, "field 'ibZksPlusPhoto'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(android.view.View view) {
				target.onClick(view);
			}
		});
		// This button is bound as a field only; it gets no click listener here.
		view = finder.findRequiredView(source, R.id.ibZksPlusExpre, "field 'ibZksPlusExpre'");
		target.ibZksPlusExpre = finder.castView(view, R.id.ibZksPlusExpre, "field 'ibZksPlusExpre'");
	}

	@Override public void reset(T target) {
		target.etZksContents = null;
		target.llyZksHeadBack = null;
		target.tvZksHeadPublish = null;
		target.etZksContError = null;
		target.gvZksGridview = null;
		target.ibZksPlusPhoto = null;
		target.ibZksPlusExpre = null;
	}
}
