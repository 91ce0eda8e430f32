/*
 * Builds and shows the app's toasts, modal dialogs and one full-screen popup. Most dialog methods
 * follow the same sequence: create a Dialog with a style, drop the title bar, set a layout, fill
 * its text views, attach button listeners, call show() inside a try that catches
 * BadTokenException, then set the back-key and outside-touch flags. A button either runs a
 * listener supplied by the caller or dismisses the dialog itself. Bottom dialogs either set their
 * window attributes directly or go through setAnimDlgStyle, which fills the screen and adds an
 * animation. Methods that return the Dialog let the caller's listeners close it later.
 */
package com.mobile.ssz.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.ssz.R;

public class DialogUtil {
	
	/**
	 * Log tag for the messages written when show() fails on an invalid window token.
	 */
	private static final String TAG = DialogUtil.class.getSimpleName();
	
	/**
	 * Both toast helpers create and show the Toast in one step and keep no handle to it, so a
	 * caller cannot cancel it early.
	 */
	public static void toast(Context ctx, String text) {
		Toast t = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
		t.show();
	}

	public static void toastLong(Context ctx, String text) {
		Toast t = Toast.makeText(ctx, text, Toast.LENGTH_LONG);
		t.show();
	}
	
	/**
	 * 就一个按钮的弹出框
	 * @param context
	 * @param s
	 * @param confirmListener
	 * @return
	 */
	public static Dialog alert1Btn(Context context, CharSequence s, View.OnClickListener confirmListener) {
		// One-button alert whose button runs only the caller's listener.
		final Dialog alertDialog = new Dialog(context, R.style.dialog);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.alert_dialog);
		TextView tvDlgAlertMsg = (TextView) alertDialog.findViewById(R.id.tvDlgAlertMsg);
		tvDlgAlertMsg.setText(s);
		// Nothing here dismisses the dialog on this click, so confirmListener has to close the
		// returned Dialog itself.
		alertDialog.findViewById(R.id.tvDlgAlertOk).setOnClickListener(confirmListener);
		// show() throws BadTokenException when the context's window token is no longer valid, for
		// example when the activity is finishing. The error is logged and the unshown dialog is
		// still returned.
		try {
			alertDialog.show();
		} catch (WindowManager.BadTokenException e) {
			Log.e(TAG,"close dialog");
		}
		// Back closes the dialog, but a tap outside it does not.
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
		return alertDialog;
	}
	
	/**
	 * 一个按钮的弹出框
	 * 
	 * @param context
	 * @param s
	 */
	public static void alert(Context context, CharSequence s) {
		final Dialog alertDialog = new Dialog(context, R.style.dialog);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.alert_dialog);
		TextView tvDlgAlertMsg = (TextView) alertDialog.findViewById(R.id.tvDlgAlertMsg);
		tvDlgAlertMsg.setText(s);

		// Unlike alert1Btn, the OK button closes the dialog by itself, so callers need no handle
		// and nothing is returned.
		alertDialog.findViewById(R.id.tvDlgAlertOk).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		try {
			alertDialog.show();
		} catch (WindowManager.BadTokenException e) {
			Log.e(TAG,"close dialog");
		}
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 弹出底部的一个按钮
	 * 
	 * @param context
	 * @param s
	 * @param firstListener
	 * @return
	 */
	public static Dialog alertBottom(Context context, CharSequence s, View.OnClickListener firstListener) {
		final Dialog alertDialog = new Dialog(context, R.style.dialog);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.alert_bottom_dialog);
		// 获取对话框当前的参数值
		Window dialogWindow = alertDialog.getWindow();
		// Stretches the window to full width and sizes it to its content, then pins it to the
		// bottom edge as a bottom sheet.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 放在底部,
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		dialogWindow.setAttributes(lp);
		
		Button tvBtmDlgMsg = (Button) alertDialog.findViewById(R.id.tvBtmDlgMsg);
		tvBtmDlgMsg.setText(s);
		// The message text is itself the action button and runs firstListener. Closing the dialog
		// is left to that listener.
		tvBtmDlgMsg.findViewById(R.id.tvBtmDlgMsg).setOnClickListener(firstListener);
		// The cancel button only dismisses the dialog.
		alertDialog.findViewById(R.id.tvBtmDlgCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		try {
			alertDialog.show();
		} catch (WindowManager.BadTokenException e) {
			Log.e(TAG,"close dialog");
		}
		alertDialog.setCancelable(true);
		// Unlike the centred alerts, a tap outside this bottom sheet also closes it.
		alertDialog.setCanceledOnTouchOutside(true);
		return alertDialog;
	}
	
	public static void alertTitleContent(Context context, String title, String content) {
		// Passing null for the second text hides that view, because TextUtils.isEmpty treats null
		// the same as "".
		alertTitleContent(context, title, content, null);
	}
	
	public static void alertTitleContent(Context context, String title, String content, String conent2) {
		final Dialog alertDialog = new Dialog(context, R.style.dialog);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.alert_title_content_dialog);
		TextView titleTV = (TextView) alertDialog.findViewById(R.id.tvDTwoTitle);
		titleTV.setText(title);
		TextView contentTV = (TextView) alertDialog.findViewById(R.id.tvDTwoContent);
		contentTV.setText(content);
		TextView contentTV2 = (TextView) alertDialog.findViewById(R.id.tvDTwoContent2);
		// A null or empty second text removes the view with GONE, so it takes no space. Any other
		// text makes it visible and shows it.
		if(TextUtils.isEmpty(conent2)){
			contentTV2.setVisibility(View.GONE);
		}else
		{
			contentTV2.setVisibility(View.VISIBLE);
			contentTV2.setText(conent2);
		}

		alertDialog.findViewById(R.id.tvDTwoBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		try {
			alertDialog.show();
		} catch (WindowManager.BadTokenException e) {
			Log.e(TAG,"close dialog");
		}
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 有两个按钮的提示框
	 * 
	 * @param context
	 * @param msg
	 * @param confirmListener
	 * @param firstStr
	 * @param sndStr
	 */
	public static void alertCancle(Context context, CharSequence msg, final View.OnClickListener confirmListener,String firstStr,String sndStr ) {
		final Dialog alertDialog = new Dialog(context, R.style.dialog);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.alert_cancle_dialog_layout);
		TextView tvAlertContent = (TextView) alertDialog.findViewById(R.id.tvAlertContent);
		// A null or empty message hides the text view, leaving only the two buttons.
		if(TextUtils.isEmpty(msg)){
			tvAlertContent.setVisibility(View.GONE);
		}else
		{
			tvAlertContent.setVisibility(View.VISIBLE);
			tvAlertContent.setText(msg);
		}
		((TextView)alertDialog.findViewById(R.id.tvAlertExit)).setText(firstStr);
		// The first button runs only confirmListener and does not dismiss the dialog. The second
		// button (below) only dismisses it.
		alertDialog.findViewById(R.id.tvAlertExit).setOnClickListener(confirmListener);
		((TextView)alertDialog.findViewById(R.id.tvAlertContinue)).setText(sndStr);
		alertDialog.findViewById(R.id.tvAlertContinue).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		try {
			alertDialog.show();
		} catch (WindowManager.BadTokenException e) {
			Log.e(TAG,"close dialog");
		}
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 确定/取消两个按钮的提示框: alertCancle with 确定 running confirmListener and 取消 closing it.
	 */
	public static void alert2Btn(Context context, String s, View.OnClickListener confirmListener) {
		alertCancle(context, s, confirmListener, "确定", "取消");
	}

	public static void alertExcepDialog(Context context){
		// Fixed-text error dialog. Its button only closes it.
		final Dialog alertDialog = new Dialog(context, R.style.dialog);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.alert_exception_dialog);
		
		alertDialog.findViewById(R.id.tvExcepBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});
		try {
			alertDialog.show();
		} catch (WindowManager.BadTokenException e) {
			LogUtils.e("close dialog");
		}
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * 升级软件的提示框
	 * 
	 * @param context
	 * @param content
	 * @param title
	 * @param confirmListener
	 * @param cancelListener
	 * @return
	 */
	public static Dialog updateAppDlg(Context context, CharSequence content, CharSequence title, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
		// The update dialog inflates its view by hand and reads its fields through that view
		// rather than through the Dialog.
		Dialog updateDlg = new Dialog(context,R.style.Theme_Light_Dialog);
		// 使用窗口一些风格

		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(R.layout.update_app_dialog_layout, null);
		Window window = updateDlg.getWindow();
		// Makes the window full screen and bottom-anchored, with the shared animation, before the
		// content is set.
		setAnimDlgStyle(window);
		updateDlg.setContentView(dialogView);

		// 设置文本
		TextView tvUpdateAppTitle = (TextView) dialogView.findViewById(R.id.tvUpdateAppTitle);
		tvUpdateAppTitle.setText(title);
		TextView tvUpdateAppContent = (TextView) dialogView.findViewById(R.id.tvUpdateAppContent);
		tvUpdateAppContent.setText(content);

		// 设置按钮,增加事件
		Button btnUpdateAppCancle = (Button) dialogView.findViewById(R.id.btnUpdateAppCancle);
		btnUpdateAppCancle.setOnClickListener(cancelListener);
		Button btnUpdateAppConfirm = (Button) dialogView.findViewById(R.id.btnUpdateAppConfirm);
		btnUpdateAppConfirm.setOnClickListener(confirmListener);

		// A BadTokenException here is swallowed without logging, and the unshown dialog is still
		// returned.
		try {
			updateDlg.show();
		} catch (WindowManager.BadTokenException e) {
		}

		// Neither the back key nor an outside tap closes it. Only confirmListener or
		// cancelListener can act, and they must dismiss it through the returned Dialog.
		updateDlg.setCancelable(false);
		updateDlg.setCanceledOnTouchOutside(false);
		return updateDlg;
	}

	/**
	 * 52周签到完成的对话框
	 * @return
	 */
	public static Dialog getWeek52DoneDialog(final Context context) {
		// Its OK button closes it. This show() is not wrapped in a try, so an invalid window token
		// throws to the caller.
		final Dialog dialog = new Dialog(context, R.style.ThemeActivityDialog);
		dialog.setContentView(R.layout.dialog_week52);
		dialog.findViewById(R.id.btn_week52DialogOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		// Cancel flags are set before show() here, the reverse of the order used in the alert
		// helpers above.
		dialog.show();
		return dialog;
	}
	
	
	/**
	 * 本周挑战对话框
	 * @return
	 */
	public static Dialog getchallengeThisWeekDialog(final Context context) {
		// Same structure as getWeek52DoneDialog, with the current-week layout and OK button.
		final Dialog dialog = new Dialog(context, R.style.ThemeActivityDialog);
		dialog.setContentView(R.layout.dialog_currentweek);
		dialog.findViewById(R.id.btn_current_week_Dialog_OK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
		
			}
		});
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}
	
	/**
	 * 银行卡遇到问题的对话框
	 * @param context
	 * @param title
	 * @return
	 */
	public static Dialog zybBankProblems(Context context, CharSequence title) {
		// Built the same way as updateAppDlg, but its only button dismisses it internally.
		final Dialog zybBankProblemsDlg = new Dialog(context,R.style.Theme_Light_Dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(R.layout.dialog_zyb_bank_problems, null);
		Window window = zybBankProblemsDlg.getWindow();
		setAnimDlgStyle(window);
		zybBankProblemsDlg.setContentView(dialogView);

		TextView tvzybBankProTitle = (TextView) dialogView.findViewById(R.id.tv_zyb_bankpro_title);
		tvzybBankProTitle.setText(title);
		Button btnUpdateAppConfirm = (Button) dialogView.findViewById(R.id.btn_zyb_bankpro_DialogOK);
		btnUpdateAppConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				zybBankProblemsDlg.dismiss();
			}
		});
		try {
			zybBankProblemsDlg.show();
		} catch (WindowManager.BadTokenException e) {
		}
		// Back and outside touch are disabled, so the OK button is the only way out.
		zybBankProblemsDlg.setCancelable(false);
		zybBankProblemsDlg.setCanceledOnTouchOutside(false);
		return zybBankProblemsDlg;
	}
	
	
	
	
	
    /**
     * Returns a full-screen popup that is not yet shown. The caller must display it, for example
     * with showAtLocation.
     */
    public static PopupWindow getPickerPop(Context con ,View.OnClickListener lis){
        View v = LayoutInflater.from(con).inflate(R.layout.popuwidow_attention, null);
        final PopupWindow pickerpop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus lets the popup take key and touch input while it is open.
        pickerpop.setFocusable(true);
        // Color 0 is fully transparent, so only the inflated layout is visible over the screen
        // behind it.
        pickerpop.setBackgroundDrawable(new ColorDrawable(0));
        // The attention item runs only the caller's listener. The cancel item and the surrounding
        // area each dismiss the popup.
        v.findViewById(R.id.item_popupwindows_attention).setOnClickListener(lis);
        v.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	pickerpop.dismiss();
            }
        });
        v.findViewById(R.id.viewPopApper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	pickerpop.dismiss();
            }
        });
        return pickerpop;
    }
    
    
    /**
     * 播放gif的dialog
     *
     * @param act
     * @return
     */
    public static Dialog getRunningDialog(Context act) {
        // A small loading dialog showing the gif layout. It is shown at once and returned so the
        // caller can dismiss it when the work ends.
        Dialog dialog;
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_gif, null);
         dialog = new Dialog(act, R.style.CustomSmallProgressDialog);
         // addContentView with WRAP_CONTENT sizes the window to the gif view instead of the
         // style's default size.
         dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
         // Outside taps are ignored, but a Dialog is cancelable by default, so the back key can
         // still close it.
         dialog.setCanceledOnTouchOutside(false);
         dialog.show();
         return dialog;
    }
    
    /**
     * show 选择图片，相机的dialog
     *
     * @param con
     * @param camera
     * @param photo
     * @return
     */
	public static Dialog getImageDialog(Context con,View.OnClickListener camera,View.OnClickListener photo) {
		// Bottom sheet offering camera or gallery. Its window setup matches alertBottom.
		final Dialog alertDialog = new Dialog(con, R.style.dialog);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.popuwidow_get_image);
		// 获取对话框当前的参数值
		Window dialogWindow = alertDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 放在底部,
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		dialogWindow.setAttributes(lp);
		
		// The camera and gallery items run only the caller's listeners and leave the sheet open.
		// Those listeners must dismiss it through the returned Dialog.
		alertDialog.findViewById(R.id.item_popupwindows_camera).setOnClickListener(camera);
		alertDialog.findViewById(R.id.item_popupwindows_pic).setOnClickListener(photo);
		alertDialog.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		try {
			alertDialog.show();
		} catch (WindowManager.BadTokenException e) {
			Log.e(TAG,"close dialog");
		}
		alertDialog.setCancelable(true);
		// Back, an outside tap, or the cancel item each close the sheet.
		alertDialog.setCanceledOnTouchOutside(true);
		return alertDialog;
	}
	
	/**
	 * 活动dialog设置动画样式以及填充满屏幕
	 * @param window
	 * @return
	 */
	public static Window setAnimDlgStyle(Window window){
		// Anchors the window to the bottom and applies the enter and exit animation from
		// R.style.dialogStyle.
		window.setGravity(Gravity.BOTTOM); 
		window.setWindowAnimations(R.style.dialogStyle);
		// Zero decor padding makes the MATCH_PARENT size below reach the screen edges instead of
		// being inset by the theme's padding.
		window.getDecorView().setPadding(0, 0, 0, 0); 
		WindowManager.LayoutParams lp = window.getAttributes(); 
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; 
		lp.height = WindowManager.LayoutParams.MATCH_PARENT; 
		window.setAttributes(lp);
		// Returns the same Window it was given, so the call can be chained.
		return window;
	}
	
    /**
     * 禁言提示的对话框
     * 
     * @return
     */
    public static Dialog getGagDialog(final Context context) {
        // Its OK button closes it. show() is unwrapped, so a BadTokenException reaches the caller.
        final Dialog dialog = new Dialog(context, R.style.ThemeActivityDialog);
        dialog.setContentView(R.layout.dialog_gag);
        dialog.findViewById(R.id.btnGagDialogOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
    
    /**
     * 红包对话框
     * @param context
     * @return
     */
    public static Dialog getWageDialog(final Context context) {
    	// Only the cancel image closes it. The back key does too, because the dialog is
    	// cancelable.
    	final Dialog dialog = new Dialog(context, R.style.ThemeActivityDialog);
    	dialog.setContentView(R.layout.dialog_wages);
    	dialog.findViewById(R.id.ivWageDialogCancle).setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			dialog.dismiss();
    		}
    	});
    	dialog.setCancelable(true);
    	dialog.setCanceledOnTouchOutside(false);
    	dialog.show();
    	return dialog;
    }
    
    /**
     * 金融红包对话框
     * @param context
     * @param money
     * @return
     */
    public static Dialog getFinanceRedDlg(final Context context,String money) {
    	final Dialog dialog = new Dialog(context, R.style.ThemeActivityDialog);
    	dialog.setContentView(R.layout.dialog_finance_red);
    	((TextView)dialog.findViewById(R.id.ivFinanceRedMoney)).setText(money + "元");
    	dialog.findViewById(R.id.ivFinanceRedCancle).setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			dialog.dismiss();
    		}
    	});
    	dialog.setCancelable(true);
    	dialog.setCanceledOnTouchOutside(false);
    	dialog.show();
    	return dialog;
    }
    
    
}
