/*
 * Binds the registration screen's views to the activity's fields and attaches click handling, then
 * clears those fields on reset. inject looks up each id through the Finder, casts the view to the
 * field's type and assigns it. Five of the views get a DebouncingOnClickListener that forwards to
 * target.onClick, which picks the action by view id. tvRegVoiceYzm gets only a listener and no
 * field. reset nulls the eight fields that inject assigned.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity>
    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View phoneView = (View)finder.findRequiredView(source, R.id.etRegPhone, "field 'etRegPhone'");
        target.etRegPhone = (EditText)finder.castView(phoneView, R.id.etRegPhone, "field 'etRegPhone'");
        View pswView = (View)finder.findRequiredView(source, R.id.etRegPsw, "field 'etRegPsw'");
        target.etRegPsw = (EditText)finder.castView(pswView, R.id.etRegPsw, "field 'etRegPsw'");
        View msgYzmView = (View)finder.findRequiredView(source, R.id.tvRegMsgYzm, "field 'tvRegMsgYzm' and method 'onClick'");
        target.tvRegMsgYzm = (TextView)finder.castView(msgYzmView, R.id.tvRegMsgYzm, "field 'tvRegMsgYzm'");
        // ButterKnife's debouncing listeners share one enabled flag. After one click is handled,
        // further clicks on any of them are dropped until the main thread next runs, so a double
        // tap cannot start two requests.
        msgYzmView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        View fwxyView = (View)finder.findRequiredView(source, R.id.tvRegFwxy, "field 'tvRegFwxy' and method 'onClick'");
        target.tvRegFwxy = (TextView)finder.castView(fwxyView, R.id.tvRegFwxy, "field 'tvRegFwxy'");
        fwxyView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        View submitView = (View)finder.findRequiredView(source, R.id.btRegSubmit, "field 'btRegSubmit' and method 'onClick'");
        target.btRegSubmit = (Button)finder.castView(submitView, R.id.btRegSubmit, "field 'btRegSubmit'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        View yzmDescView = (View)finder.findRequiredView(source, R.id.tvRegYzmDesc, "field 'tvRegYzmDesc'");
        target.tvRegYzmDesc = (TextView)finder.castView(yzmDescView, R.id.tvRegYzmDesc, "field 'tvRegYzmDesc'");
        View yzmView = (View)finder.findRequiredView(source, R.id.etRegYzm, "field 'etRegYzm'");
        target.etRegYzm = (EditText)finder.castView(yzmView, R.id.etRegYzm, "field 'etRegYzm'");
        View headCancelView = (View)finder.findRequiredView(source, R.id.tvRegHeadCancel, "field 'tvRegHeadCancel' and method 'onClick'");
        target.tvRegHeadCancel = (TextView)finder.castView(headCancelView, R.id.tvRegHeadCancel, "field 'tvRegHeadCancel'");
        headCancelView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        // Only a listener is attached here, because the activity declares no field for this view.
        View voiceYzmView = (View)finder.findRequiredView(source, R.id.tvRegVoiceYzm, "method 'onClick'");
        voiceYzmView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
    }

    @Override
    public void reset(T target)
    {
        target.etRegPhone = null;
        target.etRegPsw = null;
        target.tvRegMsgYzm = null;
        target.tvRegFwxy = null;
        target.btRegSubmit = null;
        target.tvRegYzmDesc = null;
        target.etRegYzm = null;
        target.tvRegHeadCancel = null;
    }

}
