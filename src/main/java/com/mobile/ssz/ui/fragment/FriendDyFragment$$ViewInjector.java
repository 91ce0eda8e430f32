package com.mobile.ssz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

/**
 * Binds the annotated fields and click handlers of FriendDyFragment to views found in source.
 */
public class FriendDyFragment$$ViewInjector<T extends FriendDyFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field in the
    // message.
    view = (View) finder.findRequiredView(source, R.id.ivFredDyAtten, "field 'ivFredDyAtten'");
    target.ivFredDyAtten = finder.castView(view, R.id.ivFredDyAtten, "field 'ivFredDyAtten'");
    view = (View) finder.findRequiredView(source, R.id.rlvFredDyXList, "field 'rlvFredDyXList'");
    target.rlvFredDyXList = finder.castView(view, R.id.rlvFredDyXList, "field 'rlvFredDyXList'");
    view = (View) finder.findRequiredView(source, R.id.flyFredDyAtten, "field 'flyFredDyAtten' and method 'onClick'");
    target.flyFredDyAtten = finder.castView(view, R.id.flyFredDyAtten, "field 'flyFredDyAtten'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rlyFredDyHeader, "field 'rlyFredDyHeader'");
    target.rlyFredDyHeader = finder.castView(view, R.id.rlyFredDyHeader, "field 'rlyFredDyHeader'");
    view = (View) finder.findRequiredView(source, R.id.tvFredDyPoint, "field 'tvFredDyPoint'");
    target.tvFredDyPoint = finder.castView(view, R.id.tvFredDyPoint, "field 'tvFredDyPoint'");
    view = (View) finder.findRequiredView(source, R.id.ivFredDyBackIcon, "field 'ivFredDyBackIcon'");
    target.ivFredDyBackIcon = finder.castView(view, R.id.ivFredDyBackIcon, "field 'ivFredDyBackIcon'");
    view = (View) finder.findRequiredView(source, R.id.tvFredDyLeft, "field 'tvFredDyLeft'");
    target.tvFredDyLeft = finder.castView(view, R.id.tvFredDyLeft, "field 'tvFredDyLeft'");
    view = (View) finder.findRequiredView(source, R.id.ivFredDyPublish, "field 'ivFredDyPublish' and method 'onClick'");
    target.ivFredDyPublish = finder.castView(view, R.id.ivFredDyPublish, "field 'ivFredDyPublish'");
    // The publish and back buttons share the same debounced route into onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llyFredDyBack, "field 'llyFredDyBack' and method 'onClick'");
    target.llyFredDyBack = finder.castView(view, R.id.llyFredDyBack, "field 'llyFredDyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field bound in inject, dropping the fragment's view references.
   */
  @Override public void reset(T target) {
    target.ivFredDyAtten = null;
    target.rlvFredDyXList = null;
    target.flyFredDyAtten = null;
    target.rlyFredDyHeader = null;
    target.tvFredDyPoint = null;
    target.ivFredDyBackIcon = null;
    target.tvFredDyLeft = null;
    target.ivFredDyPublish = null;
    target.llyFredDyBack = null;
  }
}
