/*
 * Base class the response models extend: it holds the server's state string and a BaseError, and
 * decides from them whether a call failed. Only state "1" is success; null, empty or any other
 * value is failure. The check methods differ in what they show: handleException and
 * hasException(Context) open dialogs by error code, hasException() opens none, and parseError
 * works on another object's error. When the server sent no message, each check writes a fallback
 * message into the shared BaseError.
 */
package com.mobile.ssz.model;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.mobile.ssz.ActivityManager;
import com.mobile.ssz.R;
import com.mobile.ssz.ui.LoginActivity;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;

import java.io.Serializable;

public class BaseInfo implements Serializable{
	
	public static final String TAG =  BaseInfo.class.getSimpleName();
	
	private static final long serialVersionUID = 1L;
	/**没有符合条件的查询结果*/
	private static final String RES_NO_DATA = "没有符合条件的查询结果";
	
	/**  状态编码 */
	protected String state; // 成功时为1
	
	protected BaseError error;
	
	/**
	 * Returns true for any failure, even with a null error, after dispatching on the code. "4000"
	 * runs tokenFailed and sets an empty JPush alias; "9999", "9997" and "5000" each open their
	 * own dialog; other non-empty codes get a plain alert. An empty code only gets the fallback
	 * message.
	 */
	public boolean handleException(final Context context){
		if (TextUtils.isEmpty(state) || !"1".equals(state)) {
			// 错误处理
			if(getError()!=null){
				if (!TextUtils.isEmpty(getError().getCode())) {
					if (TextUtils.isEmpty(error.getMsg())) {
						error.setMsg("系统升级中，请稍后再试");
						LogUtils.e("服务端未给出error信息");
					}
					if (getError().getCode().equals("4000")){ // 登录过期
						tokenFailed(context,getError().getMsg());
						// 取消推送
						JPushInterface.setAlias(context, "", null);
					} else if(getError().getCode().equals("9999")){
						DialogUtil.alertExcepDialog(context);
						LogUtils.e(getError().getMsg());
					} else if ("9997".equals(getError().getCode())) {
						DialogUtil.getGagDialog(context);
					} else if("5000".equals(getError().getCode())){
						DialogUtil.zybBankProblems(context,getError().getMsg());
					} else {
						DialogUtil.alert(context, getError().getMsg());
					}
				} else {
					if (TextUtils.isEmpty(error.getMsg())) {
						error.setMsg("系统升级中，请稍后再试");
						LogUtils.e(TAG, "服务端未给出error信息");
					}
				}
			}
			return true;
		} 	
		return false;
	}
	
	/**
	 * 根据传入BaseInfo的错误信息进行提示
	 * @param context
	 * @param baseInfo
	 */
	public void parseError(final Context context,BaseInfo baseInfo){
		// Reads baseInfo's error and ignores state. The "9999" dialog shows only if this object's
		// isShowExcep is true, and there is no "5000" branch, so that code gets the plain alert.
		// baseInfo and its error must be non-null.
		BaseError be = baseInfo.getError();
			{
			// 错误处理
				if (be.getCode() != null) {
					if (TextUtils.isEmpty(be.getMsg())) {
						be.setMsg("系统升级中，请稍后再试");
						LogUtils.e(TAG, "服务端未给出error信息");
					}
					if (be.getCode().equals("4000")){ // 登录过期
						tokenFailed(context,be.getMsg());
						// 取消推送
						JPushInterface.setAlias(context, "", null);
					} else if(be.getCode().equals("9999")){
						if (isShowExcep) {
							DialogUtil.alertExcepDialog(context);
						}
						LogUtils.e(be.getMsg());
					} else if ("9997".equals(be.getCode())) {
						DialogUtil.getGagDialog(context);
					} else {
						DialogUtil.alert(context, be.getMsg());
					}
				} else {
					if (TextUtils.isEmpty(be.getMsg())) {
						be.setMsg("系统升级中，请稍后再试");
						LogUtils.e(TAG, "服务端未给出error信息");
					}
				}
			}	
	}
	
	/**
	 * 增加返回一个boolean,进行判断是否有异常
	 * @param context
	 * @return
	 */
	public boolean hasException(final Context context){
		// flag is never set, so success and the handled "4000" and "9999" codes all return false.
		// Every other failure returns true without a dialog.
		boolean flag = false;
		if (TextUtils.isEmpty(state) || !"1".equals(state)) {
			// 错误处理
			if(getError()!=null){
				if (getError().getCode() != null) {
					if (TextUtils.isEmpty(error.getMsg())) {
						error.setMsg("系统升级中，请稍后再试");
						LogUtils.e(TAG, "服务端未给出error信息");
					}
				if (getError().getCode().equals("4000")){ // 登录过期
					tokenFailed(context,getError().getMsg());
					// 取消推送
					JPushInterface.setAlias(context, "", null);
					return flag;
				} else if(getError().getCode().equals("9999")){
					DialogUtil.alertExcepDialog(context);
					LogUtils.e(getError().getMsg());
					return flag;
				}
				return true;
				} else {
					if (TextUtils.isEmpty(error.getMsg())) {
						error.setMsg("系统升级中，请稍后再试");
						LogUtils.e(TAG, "服务端未给出error信息");
					}
				}
			}
			return true;
		} 	
		return flag;
	}
	
	/** 忽略4000错误 */
	public boolean hasException() {
		// A failure returns true with at most the fallback message set. No dialog is shown, so
		// "4000" does not start the relogin flow.
		if (!TextUtils.isEmpty(state) && "1".equals(state)) {
			return false;
		}
		// 错误处理
		if (getError() != null) {
			if (getError().getCode() != null) {
				if (TextUtils.isEmpty(error.getMsg())) {
					error.setMsg("系统升级中，请稍后再试");
					LogUtils.e(TAG, "服务端未给出error信息");
				}
			} else {
				if (TextUtils.isEmpty(error.getMsg())) {
					error.setMsg("系统升级中，请稍后再试");
					LogUtils.e(TAG, "服务端未给出error信息");
				}
			}
		}
		return true;
	}
	
	/**
	 * Held in a field so the click listener can dismiss it; transient keeps it out of
	 * serialization.
	 */
	transient Dialog tokenDialog;
	/**
	 * Token过期重新登陆
	 * @param context
	 * @param str
	 */
	private void tokenFailed(final Context context,String str){
		// The message is str, or the token_failed resource when str is empty. The button dismisses
		// the dialog, starts LoginActivity, then posts ActivityManager.appexit() through a Handler
		// bound to the calling thread.
		tokenDialog = DialogUtil.alert1Btn(context, TextUtils.isEmpty(str)?context.getResources().getString(R.string.token_failed):str, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					tokenDialog.dismiss();
					Intent intent = new Intent(context,LoginActivity.class);
					context.startActivity(intent);
					Handler handler = new Handler();
					handler.postAtTime(new Runnable() {
						
						@Override
						public void run() {
							// 退出所有界面
							ActivityManager.getInstance().appexit();
						}
					}, 100);

				}
			});
		// Disabling both ways of cancelling leaves the button as the only way to close the dialog.
		tokenDialog.setCancelable(false);
		tokenDialog.setCanceledOnTouchOutside(false);		
	}
	
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
	
	/**
	 * 判断返回结果集是否为空改成获取error.code和提示做比较--约定
	 * @return
	 */
	public boolean isEmptyData(){
		boolean isEmpty = false;
		
		// error must be non-null. Only code "2005" returns true, and that case also overwrites the
		// message with RES_NO_DATA.
		if (!TextUtils.isEmpty(error.getCode())
				&& error.getCode().equals("2005")) {//所有查询的返回结果集为空约定错误码为"2005"
			error.setMsg(RES_NO_DATA);
			isEmpty = true;
		}
		return isEmpty;
	}

	public BaseError getError() {
		return error;
	}

	public void setError(BaseError error) {
		this.error = error;
	}
	
	
	@Override
	public String toString() {
		return "BaseInfo [error=" + error + ", state=" + state + "]";
	}

	/**
	 * Defaults to false, so parseError hides the "9999" dialog unless setShowExcep(true) ran
	 * first.
	 */
	private boolean isShowExcep = false;

	public boolean isShowExcep() {
		return isShowExcep;
	}

	public void setShowExcep(boolean isShowExcep) {
		this.isShowExcep = isShowExcep;
	}
	
	
}
