/*
 * Builds a centred loading dialog from waitting_dialog_layout and plays the frame animation set as
 * the background of its ivProgress image whenever the window gains or loses focus. Instances
 * should come from createDialog, because the focus handler returns early until that method has set
 * the static reference.
 */
package com.mobile.ssz.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.mobile.ssz.R;

@SuppressLint("WrongViewCast")
public class IProgressDialog extends Dialog {

    /**
     * Holds the most recently created dialog, and each createDialog call overwrites it. The focus
     * handler checks only that it is non-null, not that it is this instance.
     */
    private static IProgressDialog customProgressDialog = null;

    public IProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Create Custom Dialog Layout
     *
     * @param context               Context
     * @return customProgressDialog LoadingDialog
     */
    public static IProgressDialog createDialog(Context context) {
        customProgressDialog = new IProgressDialog(context,
                R.style.CustomSmallProgressDialog);
        customProgressDialog.setContentView(R.layout.waitting_dialog_layout);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return customProgressDialog;
    }

    /**
     * Play ImageView animation
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (customProgressDialog == null) {
            return;
        }

        ImageView imageView = (ImageView) this
                .findViewById(R.id.ivProgress);

        // The cast requires ivProgress to have an AnimationDrawable background. Starting it on a
        // focus change means the window is already shown when the frames begin.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                .getBackground();
        animationDrawable.start();
    }

}
