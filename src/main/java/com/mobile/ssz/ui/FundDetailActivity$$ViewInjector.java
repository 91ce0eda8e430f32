/*
 * Binds the views of FundDetailActivity. inject looks up each of eight required views by id in the
 * source and casts it into the matching field of the target. It also hooks the sort label and the
 * back row to the target's onClick through a debouncing listener. reset nulls the same eight
 * fields, so the activity no longer holds the views. inject must run before the activity touches
 * any of these fields, which FundDetailActivity ensures by calling ButterKnife.inject right after
 * setContentView.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.XListView;

public class FundDetailActivity$$ViewInjector<T extends com.mobile.ssz.ui.FundDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.llyFundDetailGrid, "field 'llyFundDetailGrid'");
    target.llyFundDetailGrid = finder.castView(view, R.id.llyFundDetailGrid, "field 'llyFundDetailGrid'");
    view = finder.findRequiredView(source, R.id.tvFundPopShadow, "field 'tvFundPopShadow'");
    target.tvFundPopShadow = finder.castView(view, R.id.tvFundPopShadow, "field 'tvFundPopShadow'");
    view = finder.findRequiredView(source, R.id.tvFundDetailSort, "field 'tvFundDetailSort' and method 'onClick'");
    target.tvFundDetailSort = finder.castView(view, R.id.tvFundDetailSort, "field 'tvFundDetailSort'");
    // The view that was just cast into the field gets the listener, so clicks on the sort label
    // reach FundDetailActivity.onClick, which tells the sort label and the back row apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridViewFundPop, "field 'gridViewFundPop'");
    target.gridViewFundPop = finder.castView(view, R.id.gridViewFundPop, "field 'gridViewFundPop'");
    // The back row is both stored in a field and wired to the same onClick as the sort label.
    view = finder.findRequiredView(source, R.id.llyFundDetailBack, "field 'llyFundDetailBack' and method 'onClick'");
    target.llyFundDetailBack = finder.castView(view, R.id.llyFundDetailBack, "field 'llyFundDetailBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xlvFundDetailList, "field 'xlvFundDetailList'");
    target.xlvFundDetailList = finder.castView(view, R.id.xlvFundDetailList, "field 'xlvFundDetailList'");
    view = finder.findRequiredView(source, R.id.llyFundDetailList, "field 'llyFundDetailList'");
    target.llyFundDetailList = finder.castView(view, R.id.llyFundDetailList, "field 'llyFundDetailList'");
    view = finder.findRequiredView(source, R.id.llyFundDetailNoOrder, "field 'llyFundDetailNoOrder'");
    target.llyFundDetailNoOrder = finder.castView(view, R.id.llyFundDetailNoOrder, "field 'llyFundDetailNoOrder'");
  }

  @Override public void reset(T target) {
    target.llyFundDetailGrid = null;
    target.tvFundPopShadow = null;
    target.tvFundDetailSort = null;
    target.gridViewFundPop = null;
    target.llyFundDetailBack = null;
    target.xlvFundDetailList = null;
    target.llyFundDetailList = null;
    target.llyFundDetailNoOrder = null;
  }
}
