/*
 * Binds the views of ZjMainActivity's layout to the activity's fields and wires its click
 * handling. inject looks up each of fifteen views by resource ID through the finder, casts it to
 * the field's type and stores it on the target. Three LinearLayouts (llyZjMainZy, llyZjMainDy,
 * llyZjMainBack) also get a debouncing click listener that forwards to the target's onClick. reset
 * nulls the same fifteen fields, so the two methods must be kept in step when a field is added or
 * removed.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.RecyclerViewHorizontal;
import com.mobile.ssz.view.RoundImageView;

public class ZjMainActivity$$ViewInjector<T extends ZjMainActivity> implements ButterKnife.Injector<T> {
	/**
	 * The finder hides whether source is an activity or a view, so the same lookups work for both;
	 * each quoted description is only used in the error ButterKnife raises when a required view is
	 * missing or has the wrong type.
	 */
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// This view serves both as a field and as a click target, which is why its description
		// mentions the method too.
		view = (View) finder.findRequiredView(source, R.id.llyZjMainZy, "field 'llyZjMainZy' and method 'onClick'");
		target.llyZjMainZy = (LinearLayout) finder.castView(view, R.id.llyZjMainZy, "field 'llyZjMainZy'");
		// DebouncingOnClickListener filters rapid repeated taps before calling doClick, and target
		// is captured as final so the listener can reach it later; onClick then picks the action
		// by view ID.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		// From here, views are only stored as fields and get no listener.
		view = (View) finder.findRequiredView(source, R.id.rivZjMainHeadImg, "field 'rivZjMainHeadImg'");
		target.rivZjMainHeadImg = (RoundImageView) finder.castView(view, R.id.rivZjMainHeadImg, "field 'rivZjMainHeadImg'");
		view = (View) finder.findRequiredView(source, R.id.ibZjMainJf, "field 'ibZjMainJf'");
		target.ibZjMainJf = (TextView) finder.castView(view, R.id.ibZjMainJf, "field 'ibZjMainJf'");
		view = (View) finder.findRequiredView(source, R.id.ibZjMainFg, "field 'ibZjMainFg'");
		target.ibZjMainFg = (TextView) finder.castView(view, R.id.ibZjMainFg, "field 'ibZjMainFg'");
		view = (View) finder.findRequiredView(source, R.id.recyViewiewZjMain, "field 'recyViewiewZjMain'");
		target.recyViewiewZjMain = (RecyclerViewHorizontal) finder.castView(view, R.id.recyViewiewZjMain, "field 'recyViewiewZjMain'");
		view = (View) finder.findRequiredView(source, R.id.tvZjMainVisiNum, "field 'tvZjMainVisiNum'");
		target.tvZjMainVisiNum = (TextView) finder.castView(view, R.id.tvZjMainVisiNum, "field 'tvZjMainVisiNum'");
		view = (View) finder.findRequiredView(source, R.id.ibZjMainAttenCount, "field 'ibZjMainAttenCount'");
		target.ibZjMainAttenCount = (TextView) finder.castView(view, R.id.ibZjMainAttenCount, "field 'ibZjMainAttenCount'");
		view = (View) finder.findRequiredView(source, R.id.ibZjMainIt, "field 'ibZjMainIt'");
		target.ibZjMainIt = (TextView) finder.castView(view, R.id.ibZjMainIt, "field 'ibZjMainIt'");
		view = (View) finder.findRequiredView(source, R.id.ibZjMainSign, "field 'ibZjMainSign'");
		target.ibZjMainSign = (TextView) finder.castView(view, R.id.ibZjMainSign, "field 'ibZjMainSign'");
		view = (View) finder.findRequiredView(source, R.id.ibZjMainDyCount, "field 'ibZjMainDyCount'");
		target.ibZjMainDyCount = (TextView) finder.castView(view, R.id.ibZjMainDyCount, "field 'ibZjMainDyCount'");
		view = (View) finder.findRequiredView(source, R.id.ibZjMainTitle, "field 'ibZjMainTitle'");
		target.ibZjMainTitle = (TextView) finder.castView(view, R.id.ibZjMainTitle, "field 'ibZjMainTitle'");
		view = (View) finder.findRequiredView(source, R.id.ibZjMainAgeSex, "field 'ibZjMainAgeSex'");
		target.ibZjMainAgeSex = (TextView) finder.castView(view, R.id.ibZjMainAgeSex, "field 'ibZjMainAgeSex'");
		view = (View) finder.findRequiredView(source, R.id.llyZjMainDy, "field 'llyZjMainDy' and method 'onClick'");
		target.llyZjMainDy = (LinearLayout) finder.castView(view, R.id.llyZjMainDy, "field 'llyZjMainDy'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.llyZjMainBack, "field 'llyZjMainBack' and method 'onClick'");
		target.llyZjMainBack = (LinearLayout) finder.castView(view, R.id.llyZjMainBack, "field 'llyZjMainBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ibZjMainAtten, "field 'ibZjMainAtten'");
		target.ibZjMainAtten = (TextView) finder.castView(view, R.id.ibZjMainAtten, "field 'ibZjMainAtten'");
	}

	/**
	 * Clears every reference set in inject so the target stops holding the views; the click
	 * listeners stay attached to the views themselves.
	 */
	public void reset(T target) {
		target.llyZjMainZy = null;
		target.rivZjMainHeadImg = null;
		target.ibZjMainJf = null;
		target.ibZjMainFg = null;
		target.recyViewiewZjMain = null;
		target.tvZjMainVisiNum = null;
		target.ibZjMainAttenCount = null;
		target.ibZjMainIt = null;
		target.ibZjMainSign = null;
		target.ibZjMainDyCount = null;
		target.ibZjMainTitle = null;
		target.ibZjMainAgeSex = null;
		target.llyZjMainDy = null;
		target.llyZjMainBack = null;
		target.ibZjMainAtten = null;
	}
}
