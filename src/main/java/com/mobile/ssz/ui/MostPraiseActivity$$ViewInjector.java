/*
 * Binds the views of MostPraiseActivity's layout to its fields and routes two clicks to its
 * onClick. inject looks up each id in the source, checks its type and stores it in the field,
 * reusing one local view variable for each lookup in turn; reset later clears those fields.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.XListView;

public class MostPraiseActivity$$ViewInjector<T extends com.mobile.ssz.ui.MostPraiseActivity> implements ButterKnife.Injector<T> {

    /**
     * The view ids come from the layout the activity has already set, so this runs after
     * setContentView.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes this description when the id is absent,
        // so a layout without the view stops injection at once instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.rlyMostPraiseXList, "field 'rlyMostPraiseXList'");
        // castView reports the same description if the view found is not an XListView.
        target.rlyMostPraiseXList = (XListView) finder.castView(view, R.id.rlyMostPraiseXList, "field 'rlyMostPraiseXList'");
        view = (View) finder.findRequiredView(source, R.id.rly_MostPraise_bg, "field 'rly_MostPraise_bg'");
        target.rly_MostPraise_bg = (RelativeLayout) finder.castView(view, R.id.rly_MostPraise_bg, "field 'rly_MostPraise_bg'");
        // This view is both stored in a field and clickable, so its description names both the
        // field and the method.
        view = (View) finder.findRequiredView(source, R.id.flyMostPraisePublish, "field 'flyMostPraisePublish' and method 'onClick'");
        target.flyMostPraisePublish = (ImageView) finder.castView(view, R.id.flyMostPraisePublish, "field 'flyMostPraisePublish'");
        // The debouncing listener drops repeat taps that arrive before the previous one has been
        // handled; the activity's onClick then tells the two click targets apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        view = (View) finder.findRequiredView(source, R.id.tv_MostPraiseName, "field 'tv_MostPraiseName'");
        target.tv_MostPraiseName = (TextView) finder.castView(view, R.id.tv_MostPraiseName, "field 'tv_MostPraiseName'");
        view = (View) finder.findRequiredView(source, R.id.ivBackHeader, "field 'ivBackHeader'");
        target.ivBackHeader = (ImageView) finder.castView(view, R.id.ivBackHeader, "field 'ivBackHeader'");
        view = (View) finder.findRequiredView(source, R.id.tv_MostPraise_back, "field 'tv_MostPraise_back'");
        target.tv_MostPraise_back = (TextView) finder.castView(view, R.id.tv_MostPraise_back, "field 'tv_MostPraise_back'");
        // A click target only: no field is set for it, so reset has nothing to clear for this
        // view.
        view = (View) finder.findRequiredView(source, R.id.llyMostPraiseBack, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
    }

    /**
     * Only the field references are cleared; the click listeners set in inject stay on the views.
     */
    @Override
    public void reset(T target) {
        target.rlyMostPraiseXList = null;
        target.rly_MostPraise_bg = null;
        target.flyMostPraisePublish = null;
        target.tv_MostPraiseName = null;
        target.ivBackHeader = null;
        target.tv_MostPraise_back = null;
    }
}
