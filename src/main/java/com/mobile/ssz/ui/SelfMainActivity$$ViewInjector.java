/*
 * Binds the views of SelfMainActivity's layout to its fields and routes their clicks to its single
 * onClick handler. inject looks up each required view by id in the source, casts it to the field's
 * type and stores it on the target. For ids that carry click handling, it also installs a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick, which then switches
 * on the view id. Six ids get a listener but no field. reset nulls the twelve stored fields so the
 * target no longer holds those views.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

/**
 * The bound on T lets inject and reset write the activity's package-visible fields directly.
 */
public class SelfMainActivity$$ViewInjector<T extends com.mobile.ssz.ui.SelfMainActivity>
		implements ButterKnife.Injector<T> {
	/**
	 * findRequiredView fails with an error naming the quoted description when an id is missing
	 * from source, so every id listed here must exist in the inflated layout. The description
	 * strings only feed that message.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, so each setOnClickListener must come right after
		// its own lookup and before the next reassignment.
		View view;
		view = finder.findRequiredView(source, R.id.rivMeMainSelfIcon, "field 'rivMeMainSelfIcon'");
		target.rivMeMainSelfIcon = finder.castView(view, R.id.rivMeMainSelfIcon, "field 'rivMeMainSelfIcon'");
		view = finder.findRequiredView(source, R.id.tvSelfMedalCirclePoint, "field 'tvSelfMedalCirclePoint'");
		target.tvSelfMedalCirclePoint = finder.castView(view, R.id.tvSelfMedalCirclePoint, "field 'tvSelfMedalCirclePoint'");
		view = finder.findRequiredView(source, R.id.tvMeMainSelfPhone, "field 'tvMeMainSelfPhone'");
		target.tvMeMainSelfPhone = finder.castView(view, R.id.tvMeMainSelfPhone, "field 'tvMeMainSelfPhone'");
		view = finder.findRequiredView(source, R.id.tvMeMainRedCount, "field 'tvMeMainRedCount'");
		target.tvMeMainRedCount = finder.castView(view, R.id.tvMeMainRedCount, "field 'tvMeMainRedCount'");
		view = finder.findRequiredView(source, R.id.tvMeMainMedalCount, "field 'tvMeMainMedalCount'");
		target.tvMeMainMedalCount = finder.castView(view, R.id.tvMeMainMedalCount, "field 'tvMeMainMedalCount'");
		view = finder.findRequiredView(source, R.id.rlyMeMainMedal, "field 'rlyMeMainMedal' and method 'onClick'");
		target.rlyMeMainMedal = finder.castView(view, R.id.rlyMeMainMedal, "field 'rlyMeMainMedal'");
		// The debouncing listener ignores a click that arrives while an earlier click is still
		// being dispatched, so a fast double tap opens one screen, not two. doClick passes the
		// clicked view along so onClick can tell the ids apart.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) 
			{
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.tvMeMainSelfVIP, "field 'tvMeMainSelfVIP' and method 'onClick'");
		target.tvMeMainSelfVIP = finder.castView(view, R.id.tvMeMainSelfVIP, "field 'tvMeMainSelfVIP'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) 
			{
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.rlyMeMainFund, "field 'rlyMeMainFund' and method 'onClick'");
		target.rlyMeMainFund = finder.castView(view, R.id.rlyMeMainFund, "field 'rlyMeMainFund'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) 
			{
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.rlyMeMainSelf, "field 'rlyMeMainSelf' and method 'onClick'");
		target.rlyMeMainSelf = finder.castView(view, R.id.rlyMeMainSelf, "field 'rlyMeMainSelf'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) 
			{
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.llyMeMainRedCount, "field 'llyMeMainRedCount'");
		target.llyMeMainRedCount = finder.castView(view, R.id.llyMeMainRedCount, "field 'llyMeMainRedCount'");
		view = finder.findRequiredView(source, R.id.tvMeMainSelfName, "field 'tvMeMainSelfName'");
		target.tvMeMainSelfName = finder.castView(view, R.id.tvMeMainSelfName, "field 'tvMeMainSelfName'");
		view = finder.findRequiredView(source, R.id.rlyMeMainGoal, "field 'rlyMeMainGoal' and method 'onClick'");
		target.rlyMeMainGoal = finder.castView(view, R.id.rlyMeMainGoal, "field 'rlyMeMainGoal'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) 
			{
					target.onClick(p0);
				}
			}
		);
		// From here on the ids are only clickable: each view is looked up to attach the listener,
		// but nothing is stored, so reset has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.rlySettingMainSetting, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) 
			{
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.rlyMeMainRed, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) 
			{
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.rlySettingMainAbout, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) 
			{
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.rlySettingMainAqbz, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) 
			{
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.rlySettingMainCjwt, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) 
			{
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.rlySettingMainCustomer, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) 
			{
					target.onClick(p0);
				}
			}
		);
	}

	/**
	 * Clears only the fields that inject set; the click listeners stay attached to the views
	 * themselves.
	 */
	@Override public void reset(T target) {
		target.rivMeMainSelfIcon = null;
		target.tvSelfMedalCirclePoint = null;
		target.tvMeMainSelfPhone = null;
		target.tvMeMainRedCount = null;
		target.tvMeMainMedalCount = null;
		target.rlyMeMainMedal = null;
		target.tvMeMainSelfVIP = null;
		target.rlyMeMainFund = null;
		target.rlyMeMainSelf = null;
		target.llyMeMainRedCount = null;
		target.tvMeMainSelfName = null;
		target.rlyMeMainGoal = null;
	}
}
