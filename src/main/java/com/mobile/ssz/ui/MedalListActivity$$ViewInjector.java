/*
 * Binds three views of the MedalListActivity layout to its fields by resource id, and routes
 * clicks on the back layout to the activity's onClick. reset clears the same three fields. Each id
 * must exist in the inflated layout, or findRequiredView fails when inject runs, and the quoted
 * descriptions only appear in that error.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class MedalListActivity$$ViewInjector<T extends MedalListActivity>   implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gvCommunityMedalList, "field 'gvCommunityMedalList'");
      target.gvCommunityMedalList = finder.castView(view, R.id.gvCommunityMedalList, "field 'gvCommunityMedalList'");

    	view = (View) finder.findRequiredView(source, R.id.llyMedalListBack, "field 'llyMedalListBack' and method 'onClick'");
      target.llyMedalListBack = finder.castView(view, R.id.llyMedalListBack, "field 'llyMedalListBack'");

    	// DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    	// on the back layout calls onClick only once.
    	view.setOnClickListener(
    			new DebouncingOnClickListener() {
      				@Override public void doClick(
    					android.view.View p0
    				) {
      					target.onClick(p0
    					);
      			}
    		});

    view = (View) finder.findRequiredView(source, R.id.gvSaveMoneyList, "field 'gvSaveMoneyList'");
      target.gvSaveMoneyList = finder.castView(view, R.id.gvSaveMoneyList, "field 'gvSaveMoneyList'");

  }

  @Override public void reset(T target) {
    target.gvCommunityMedalList = null;
    target.llyMedalListBack = null;
    target.gvSaveMoneyList = null;

  }
}
