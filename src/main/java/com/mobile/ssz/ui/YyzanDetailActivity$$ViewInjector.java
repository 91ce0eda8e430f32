/*
 * Binds the views of a YyzanDetailActivity to its fields by resource id, and detaches them again.
 * inject() looks up each id in the given source, casts the view to the type of the matching field
 * and stores it on the target. Four of those views (btYyzanSetting, tvYyzDetailChange,
 * llyYyzDetailBack and rlyYyzanDate) also get a click listener that sends the click to
 * target.onClick. reset() clears the same thirteen fields that inject() sets.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.ssz.R;

/** Generated class from Butter Knife. Do not modify! */
public class YyzanDetailActivity$$ViewInjector<T extends com.mobile.ssz.ui.YyzanDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id is found with findRequiredView, so a layout that lacks any of these ids stops the
   * injection at that id. The quoted description text is what the failure reports.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because a listener has to be attached to the raw view
    // right after its field is cast.
    View view;
    view = finder.findRequiredView(source, R.id.tvYyzanDate, "field 'tvYyzanDate'");
    target.tvYyzanDate = finder.castView(view, R.id.tvYyzanDate, "field 'tvYyzanDate'");
    view = finder.findRequiredView(source, R.id.tvYyzDetailDate, "field 'tvYyzDetailDate'");
    target.tvYyzDetailDate = finder.castView(view, R.id.tvYyzDetailDate, "field 'tvYyzDetailDate'");
    // The description names both the field and the method, so a failure here reports that the
    // click binding is missing as well.
    view = finder.findRequiredView(source, R.id.btYyzanSetting, "field 'btYyzanSetting' and method 'onClick'");
    target.btYyzanSetting = finder.castView(view, R.id.btYyzanSetting, "field 'btYyzanSetting'");
    // Butter Knife's debouncing listener ignores clicks that come in before an earlier click has
    // been handled, so a fast double tap runs onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through, and the activity's onClick picks the action by
          // that view's id. All four bound views therefore share one handler.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rivYyzDetailHeadImg, "field 'rivYyzDetailHeadImg'");
    target.rivYyzDetailHeadImg = finder.castView(view, R.id.rivYyzDetailHeadImg, "field 'rivYyzDetailHeadImg'");
    view = finder.findRequiredView(source, R.id.tvYyzDetailChange, "field 'tvYyzDetailChange' and method 'onClick'");
    target.tvYyzDetailChange = finder.castView(view, R.id.tvYyzDetailChange, "field 'tvYyzDetailChange'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyYyzanSetFirst, "field 'llyYyzanSetFirst'");
    target.llyYyzanSetFirst = finder.castView(view, R.id.llyYyzanSetFirst, "field 'llyYyzanSetFirst'");
    view = finder.findRequiredView(source, R.id.rlyYyzDetail, "field 'rlyYyzDetail'");
    target.rlyYyzDetail = finder.castView(view, R.id.rlyYyzDetail, "field 'rlyYyzDetail'");
    view = finder.findRequiredView(source, R.id.tvYyzanCurProfit, "field 'tvYyzanCurProfit'");
    target.tvYyzanCurProfit = finder.castView(view, R.id.tvYyzanCurProfit, "field 'tvYyzanCurProfit'");
    view = finder.findRequiredView(source, R.id.llyYyzDetailBack, "field 'llyYyzDetailBack' and method 'onClick'");
    target.llyYyzDetailBack = finder.castView(view, R.id.llyYyzDetailBack, "field 'llyYyzDetailBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvYyzanFirstProfit, "field 'tvYyzanFirstProfit'");
    target.tvYyzanFirstProfit = finder.castView(view, R.id.tvYyzanFirstProfit, "field 'tvYyzanFirstProfit'");
    view = finder.findRequiredView(source, R.id.tvYyzanDetailCur, "field 'tvYyzanDetailCur'");
    target.tvYyzanDetailCur = finder.castView(view, R.id.tvYyzanDetailCur, "field 'tvYyzanDetailCur'");
    view = finder.findRequiredView(source, R.id.rlyYyzanDate, "field 'rlyYyzanDate' and method 'onClick'");
    target.rlyYyzanDate = finder.castView(view, R.id.rlyYyzanDate, "field 'rlyYyzanDate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlyYyzSet, "field 'rlyYyzSet'");
    target.rlyYyzSet = finder.castView(view, R.id.rlyYyzSet, "field 'rlyYyzSet'");
  }

  /**
   * Sets every injected field back to null so the target no longer holds its views. It touches the
   * same thirteen fields that inject() assigns.
   */
  @Override public void reset(T target) {
    target.tvYyzanDate = null;
    target.tvYyzDetailDate = null;
    target.btYyzanSetting = null;
    target.rivYyzDetailHeadImg = null;
    target.tvYyzDetailChange = null;
    target.llyYyzanSetFirst = null;
    target.rlyYyzDetail = null;
    target.tvYyzanCurProfit = null;
    target.llyYyzDetailBack = null;
    target.tvYyzanFirstProfit = null;
    target.tvYyzanDetailCur = null;
    target.rlyYyzanDate = null;
    target.rlyYyzSet = null;
  }
}
