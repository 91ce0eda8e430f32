/*
 * Binds four views of a SelfZyActivity layout to the activity's fields: inject looks each one up
 * by id as a required view and casts it to the field's type, and reset clears the same fields to
 * null.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.ssz.R;
import com.mobile.ssz.view.XListView;

public class SelfZyActivity$$ViewInjector<T extends SelfZyActivity> implements ButterKnife.Injector<T>{
  /**
   * Each pair finds the view by id in source, then casts it; the quoted field name is passed to
   * both calls to identify the binding.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivDzkBack, "field 'ivDzkBack'");
    target.ivDzkBack = finder.castView(view, R.id.ivDzkBack, "field 'ivDzkBack'");
    view = finder.findRequiredView(source, R.id.xlvDzkList, "field 'xlvDzkList'");
    target.xlvDzkList = finder.castView(view, R.id.xlvDzkList, "field 'xlvDzkList'");
    view = finder.findRequiredView(source, R.id.llySelfZyNoData, "field 'llySelfZyNoData'");
    target.llySelfZyNoData = finder.castView(view, R.id.llySelfZyNoData, "field 'llySelfZyNoData'");
    view = finder.findRequiredView(source, R.id.tvDzkTitle, "field 'tvDzkTitle'");
    target.tvDzkTitle = finder.castView(view, R.id.tvDzkTitle, "field 'tvDzkTitle'");
  }

  /**
   * Nulls exactly the fields inject set, so the target stops referring to the views.
   */
  @Override public void reset(T target) {
    target.ivDzkBack = null;
    target.xlvDzkList = null;
    target.llySelfZyNoData = null;
    target.tvDzkTitle = null;
  }
}
