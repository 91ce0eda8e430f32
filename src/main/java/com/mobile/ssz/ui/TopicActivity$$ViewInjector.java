/*
 * Binds TopicActivity's views and click handlers for ButterKnife. inject looks up each required
 * view by id in source, casts it into the matching field of target, and attaches debounced click
 * listeners that call onClickBack or onClickAdd. reset later clears only the view fields, and the
 * click listeners stay on the views. inject must run before any of those fields is read, and the
 * activity triggers it through ButterKnife.inject.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.XListView;

public class TopicActivity$$ViewInjector<T extends TopicActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rly_Topic_bg, "field 'rly_Topic_bg'");
        target.rly_Topic_bg = finder.castView(view, R.id.rly_Topic_bg, "field 'rly_Topic_bg'");
        view = finder.findRequiredView(source, R.id.ivTopicBackHeader, "field 'ivTopicBackHeader'");
        target.ivTopicBackHeader = finder.castView(view, R.id.ivTopicBackHeader, "field 'ivTopicBackHeader'");
        // This id is both a bound field and a back-click target, which is why its description
        // string names both.
        view = finder.findRequiredView(source, R.id.llyTopicTransBack, "field 'llyTopicTransBack' and method 'onClickBack'");
        target.llyTopicTransBack = finder.castView(view, R.id.llyTopicTransBack, "field 'llyTopicTransBack'");
        // The debouncing listener swallows rapid repeat taps, so one press triggers onClickBack
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);

            }
        });
        view = finder.findRequiredView(source, R.id.xlvTopicActivity, "field 'xlvTopicActivity'");
        target.xlvTopicActivity = finder.castView(view, R.id.xlvTopicActivity, "field 'xlvTopicActivity'");
        view = finder.findRequiredView(source, R.id.rlyTopicTranslucent, "field 'rlyTopicTranslucent'");
        target.rlyTopicTranslucent = finder.castView(view, R.id.rlyTopicTranslucent, "field 'rlyTopicTranslucent'");
        view = finder.findRequiredView(source, R.id.tvTopicHeaderTitle, "field 'tvTopicHeaderTitle'");
        target.tvTopicHeaderTitle = finder.castView(view, R.id.tvTopicHeaderTitle, "field 'tvTopicHeaderTitle'");
        view = finder.findRequiredView(source, R.id.tv_Topic_back, "field 'tv_Topic_back'");
        target.tv_Topic_back = finder.castView(view, R.id.tv_Topic_back, "field 'tv_Topic_back'");
        // llyTopicBack and flyTopicPublish are only click targets and get no field.
        view = finder.findRequiredView(source, R.id.llyTopicBack, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);

            }
        });
        view = finder.findRequiredView(source, R.id.flyTopicPublish, "method 'onClickAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.onClickAdd(p0);

            }
        });
    }

    @Override
    public void reset(T target) {
        target.rly_Topic_bg = null;
        target.ivTopicBackHeader = null;
        target.llyTopicTransBack = null;
        target.xlvTopicActivity = null;
        target.rlyTopicTranslucent = null;
        target.tvTopicHeaderTitle = null;
        target.tv_Topic_back = null;
    }

}
