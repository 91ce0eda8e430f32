/*
 * Binds the five view fields of SelfItActivity to their layout views by id through the ButterKnife
 * finder. It also sends clicks on the back row and the save text to the activity's onClick. inject
 * must run after the activity's layout is set, because findRequiredView fails when an id is not
 * found. reset clears the same five fields so the activity keeps no view references afterwards.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class SelfItActivity$$ViewInjector<T extends SelfItActivity>
		implements ButterKnife.Injector<T> {

	/**
	 * Each view is looked up by id and then cast to its field's type. The description string names
	 * the field, and the method where one is bound, in the error the finder raises when the view
	 * is missing or of the wrong type.
	 */
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.llySelfItBack,
				"field 'llySelfItBack' and method 'onClick'");
		target.llySelfItBack = (LinearLayout) finder.castView(view,
				R.id.llySelfItBack, "field 'llySelfItBack'");
		// DebouncingOnClickListener ignores further clicks until the current one is handled, so a
		// quick double tap on back reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.etSelfAgeInfo,
				"field 'etSelfAgeInfo'");
		target.etSelfAgeInfo = (EditText) finder.castView(view,
				R.id.etSelfAgeInfo, "field 'etSelfAgeInfo'");
		view = (View) finder.findRequiredView(source, R.id.ivSelfItTitle,
				"field 'ivSelfItTitle'");
		target.ivSelfItTitle = (TextView) finder.castView(view,
				R.id.ivSelfItTitle, "field 'ivSelfItTitle'");
		view = (View) finder.findRequiredView(source, R.id.tvSelfItSave,
				"field 'tvSelfItSave' and method 'onClick'");
		target.tvSelfItSave = (TextView) finder.castView(view,
				R.id.tvSelfItSave, "field 'tvSelfItSave'");
		// Save uses the same debouncing, which keeps a double tap from starting two update
		// requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.etSelfItInfo,
				"field 'etSelfItInfo'");
		target.etSelfItInfo = (EditText) finder.castView(view,
				R.id.etSelfItInfo, "field 'etSelfItInfo'");
	}

	public void reset(T target) {
		target.llySelfItBack = null;
		target.etSelfAgeInfo = null;
		target.ivSelfItTitle = null;
		target.tvSelfItSave = null;
		target.etSelfItInfo = null;
	}
}
