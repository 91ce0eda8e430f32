/*
 * Binds the eight views of GoalAddHouseActivity's layout into its fields and routes clicks on the
 * back row, the date row and the submit button to the activity's onClick. inject looks up each id
 * through the ButterKnife Finder, casts it to the field's widget type and stores it. reset nulls
 * the same fields again. Every lookup is required, so inject can only run once the activity's
 * layout is in place.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class GoalAddHouseActivity$$ViewInjector<T extends GoalAddHouseActivity> implements ButterKnife.Injector<T>
{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails when the id is missing from source, and the quoted description
		// names the field, and the click method where one is bound, in that failure.
		view = (View) finder.findRequiredView(source, R.id.tvGAddHouseTitle, "field 'tvGAddHouseTitle'");
		target.tvGAddHouseTitle = (TextView) finder.castView(view, R.id.tvGAddHouseTitle, "field 'tvGAddHouseTitle'");
		view = (View) finder.findRequiredView(source, R.id.btnGAddHouseSubmit, "field 'btnGAddHouseSubmit' and method 'onClick'");
		target.btnGAddHouseSubmit = (Button) finder.castView(view, R.id.btnGAddHouseSubmit, "field 'btnGAddHouseSubmit'");
		// DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
		// double tap on submit reaches onClick once instead of posting the goal twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ivGAddHouseImg, "field 'ivGAddHouseImg'");
		target.ivGAddHouseImg = (ImageView) finder.castView(view, R.id.ivGAddHouseImg, "field 'ivGAddHouseImg'");
		view = (View) finder.findRequiredView(source, R.id.etGAddHouseMoney, "field 'etGAddHouseMoney'");
		target.etGAddHouseMoney = (EditText) finder.castView(view, R.id.etGAddHouseMoney, "field 'etGAddHouseMoney'");
		view = (View) finder.findRequiredView(source, R.id.llyGAddHouseBack, "field 'llyGAddHouseBack' and method 'onClick'");
		target.llyGAddHouseBack = (LinearLayout) finder.castView(view, R.id.llyGAddHouseBack, "field 'llyGAddHouseBack'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tvGAddHouseProfitDesc, "field 'tvGAddHouseProfitDesc'");
		target.tvGAddHouseProfitDesc = (TextView) finder.castView(view, R.id.tvGAddHouseProfitDesc, "field 'tvGAddHouseProfitDesc'");
		view = (View) finder.findRequiredView(source, R.id.etGAddHouseDate, "field 'etGAddHouseDate'");
		target.etGAddHouseDate = (EditText) finder.castView(view, R.id.etGAddHouseDate, "field 'etGAddHouseDate'");
		view = (View) finder.findRequiredView(source, R.id.rlyGAddHouseDate, "field 'rlyGAddHouseDate' and method 'onClick'");
		target.rlyGAddHouseDate = (RelativeLayout) finder.castView(view, R.id.rlyGAddHouseDate, "field 'rlyGAddHouseDate'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
	}

	/**
	 * Clears every field that inject set, so the activity keeps no reference to the views; the
	 * click listeners stay attached to the views themselves.
	 */
	@Override
	public void reset(T target)
	{
		target.tvGAddHouseTitle = null;
		target.btnGAddHouseSubmit = null;
		target.ivGAddHouseImg = null;
		target.etGAddHouseMoney = null;
		target.llyGAddHouseBack = null;
		target.tvGAddHouseProfitDesc = null;
		target.etGAddHouseDate = null;
		target.rlyGAddHouseDate = null;
	}
}
