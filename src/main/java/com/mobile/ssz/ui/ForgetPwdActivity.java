/*
 * Resets the login password by phone: the user requests an SMS or voice verification code, then
 * submits phone, code and new password. PageUtils checks the inputs before any request, and each
 * step's request runs through LogicTask with its own LogicCallback. The SMS request starts a
 * 60-second TimeCount that locks the code button; the countdown is reset early when the server
 * does not confirm sending. A confirmed reset stores the salted MD5 of the new password in config
 * and shows a dialog. After a delay, mHandler dismisses that dialog and finishes the activity.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.DelayCloseController;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.MD5;
import com.mobile.ssz.view.EditView;
import com.mobile.ssz.view.TextWatcherLength;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记-登录密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.tvForgetPwdMsgYzm)
	TextView tvForgetPwdMsgYzm;
	@InjectView(R.id.evForgetPwdYzm)
	EditView evForgetPwdYzm;
	@InjectView(R.id.evForgetPsw)
	EditView evForgetPsw;
	@InjectView(R.id.tvForgetPwdYzmDesc)
	TextView tvForgetPwdYzmDesc;
	@InjectView(R.id.btForgetPwdSubmit)
	Button btForgetPwdSubmit;
	@InjectView(R.id.llyForgetPwdBack)
	LinearLayout llyForgetPwdBack;
	@InjectView(R.id.evForgetPwdPhone)
	EditView evForgetPwdPhone;

	/**
	 * phoneNum and psw are overwritten on each request; forgetCallback reads psw, so it must still
	 * hold the submitted password when the response arrives.
	 */
	String phoneNum = "";
	String psw = "";
	TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pwd_activity_layout);
		ButterKnife.inject(this);

		time = new TimeCount(60 * 1000, 1000);

		initView();
	}

	@OnClick({ R.id.llyForgetPwdBack, R.id.tvForgetPwdVoiceYzm,
			R.id.tvForgetPwdMsgYzm, R.id.btForgetPwdSubmit })
	public void onClick(View v) {
		// Clicks from all four bound views land here and are dispatched by view id.
		switch (v.getId()) {
		case R.id.llyForgetPwdBack:
			finish();
			break;
		case R.id.tvForgetPwdVoiceYzm:// 发送语音验证码
			tvForgetPwdYzmDesc.setVisibility(View.GONE);
			PageUtils.hideKeyBoard(this);
			// Unlike the SMS path, the voice request does not start the countdown.
			requestVoiceYzm();
			break;
		case R.id.tvForgetPwdMsgYzm:// 发送短信验证码
			PageUtils.hideKeyBoard(this);
			requestMsgYzm();
			break;
		case R.id.btForgetPwdSubmit:
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * Only reports errors through handleException; a successful voice request changes no view.
	 */
	LogicCallback<CommonUsedInfo> yzmVoiceCallback = new LogicCallback<CommonUsedInfo>() {
		@Override
		public void onComplete(CommonUsedInfo result) {
			if (result == null)
				return;
			if (result.handleException(ForgetPwdActivity.this)) {
				return;
			}
		}
	};
	LogicCallback<CommonUsedInfo> yzmMsgCallback = new LogicCallback<CommonUsedInfo>() {
		@Override
		public void onComplete(CommonUsedInfo result) {
			// Each failure path hides the notice, cancels the countdown and calls onFinish
			// directly, so the button shows its idle text and is clickable again at once.
			if (result == null) {
				tvForgetPwdYzmDesc.setVisibility(View.GONE);
				time.cancel();
				time.onFinish();
				return;
			}
			if (result.handleException(ForgetPwdActivity.this)) {
				tvForgetPwdYzmDesc.setVisibility(View.GONE);
				time.cancel();
				time.onFinish();
				return;
			}
			if (result.getData() != null) {
				// On flag "T" the notice shows the masked mobile from the response and the
				// countdown keeps running; any other flag falls through to the timer reset below.
				if (result.getData().getFlag().equals("T")) {
					tvForgetPwdYzmDesc.setVisibility(View.VISIBLE);
					String replayText = "<font color='#8a8a8a'>验证码已发送至</font><font color='#f86f40'>"
							+ AttrUtils.phoneNumXing(result.getData()
									.getMobile()) + "</font>";
					tvForgetPwdYzmDesc.setText(Html.fromHtml(replayText));
					return;
				}
			} else {
				// With no data the notice is hidden; a non-"T" flag leaves the notice as it was
				// but still resets the timer.
				tvForgetPwdYzmDesc.setVisibility(View.GONE);
			}
			time.cancel();
			time.onFinish();
		}
	};

	LogicCallback<CommonUsedInfo> forgetCallback = new LogicCallback<CommonUsedInfo>() {
		@Override
		public void onComplete(CommonUsedInfo result) {
			if (result == null)
				return;
			if (result.handleException(ForgetPwdActivity.this)) {
				return;
			}
			if (result.getData() != null) {
				// On flag "T" the stored "password" config value becomes the same salted hash that
				// was sent, and then the success dialog opens; any other flag or null data does
				// nothing.
				if (result.getData().getFlag().equals("T")) {
					ConfigTools.setConfigValue("password",
							MD5.encodeByMd5AndSalt(psw));
					alertThreadMessage(ForgetPwdActivity.this);
				} else {
					return;
				}
			}
		}
	};

	/** 获取语音验证码 **/
	private void requestVoiceYzm() {
		phoneNum = evForgetPwdPhone.getText().toString();
		if (!PageUtils.phoneValidate(phoneNum)) {
			String decs = getResources().getString(R.string.login_phone);
			DialogUtil.toast(this, decs);
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", phoneNum);
		params.put("isRegist", "F");
		String urlPost = App.baseSszUrl + "/app/getVoiceCode.htm";
		LogicTask taskPost = new LogicTask(yzmVoiceCallback, this, false);
		taskPost.execute(new Request(urlPost, params, false));
	}

	/** 获取短信验证码 **/
	private void requestMsgYzm() {
		phoneNum = evForgetPwdPhone.getText().toString();
		if (!PageUtils.phoneValidate(phoneNum)) {
			String decs = getResources().getString(R.string.login_phone);
			DialogUtil.toast(this, decs);
			return;
		}
		// The countdown starts before the request is sent and locks the button from its first
		// tick; yzmMsgCallback resets it when sending is not confirmed.
		time.start();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", phoneNum);
		params.put("isRegist", "F");
		/** 1 重置密码 **/
		params.put("callCase", "1");
		String urlPost = App.baseSszUrl + "/app/ssz/getCode.htm";
		LogicTask taskPost = new LogicTask(yzmMsgCallback, this, false);
		taskPost.execute(new Request(urlPost, params, false));
	}

	/** 提交重置密码信息 **/
	private void submit() {
		phoneNum = evForgetPwdPhone.getText().toString().trim();
		psw = evForgetPsw.getText().toString().trim();
		String yzm = evForgetPwdYzm.getText().toString().trim();
		// validate checks phone, then code, then password; it toasts the first failure and returns
		// false, so nothing is sent.
		boolean isValidate = validate(phoneNum, psw, yzm);
		if (isValidate) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("mobile", phoneNum);
			// The server receives the salted MD5 of the password, the same value forgetCallback
			// stores on success.
			params.put("newPassword", MD5.encodeByMd5AndSalt(psw));
			params.put("verifCode", yzm);
			String urlPost = App.baseSszUrl
					+ "/app/resetLoginPassword.htm";
			LogicTask taskPost = new LogicTask(forgetCallback, this);
			taskPost.execute(new Request(urlPost, params, false));
		}
	}

	/**
	 * Message code matched by the close branch in mHandler.
	 */
	private final int CLOSE_ALERTDIALOG = 0;

	private void alertThreadMessage(Context context) {
		alertDialog = new Dialog(context, R.style.dialog);

		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.alert_set_sucess_dialog);

		String desc = "密码重置成功";
		TextView tvDlgPwdSucessMsg = (TextView) alertDialog
				.findViewById(R.id.tvDlgPwdSucessMsg);
		tvDlgPwdSucessMsg.setText(desc);

		if (alertDialog != null)
			alertDialog.show();

		delayCloseController.setCloseFlags(CLOSE_ALERTDIALOG);
		// PageUtils.displayTime turns the message length into the delay before
		// delayCloseController runs on its timer.
		long time = PageUtils.displayTime(desc.length());
		delayCloseController.getTimer().schedule(delayCloseController, time);
	}

	private Dialog alertDialog = null;

	/**
	 * On CLOSE_ALERTDIALOG it dismisses the success dialog if it is showing, then finishes the
	 * activity either way.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CLOSE_ALERTDIALOG:
				if (alertDialog != null && alertDialog.isShowing()) {
					alertDialog.dismiss();
				}
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Declared after mHandler, so that field is already set when this initializer runs, because
	 * instance field initializers run in declaration order.
	 */
	private DelayCloseController delayCloseController = new DelayCloseController(
			mHandler);

	/**
	 * Countdown for the SMS code button, 60000 ms with 1000 ms ticks; it is created once in
	 * onCreate and restarted on each SMS request.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			tvForgetPwdMsgYzm.setText("获取验证码");
			tvForgetPwdMsgYzm.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			tvForgetPwdMsgYzm.setClickable(false);
			// Integer division shows whole seconds, e.g. 42500 ms left reads 42.
			tvForgetPwdMsgYzm.setText("重新获取(" + millisUntilFinished / 1000 + ")");
		}
	}

	/** 验证输入数据的准确性 **/
	private boolean validate(String phone, String psw, String smsCode) {
		boolean valid = false;
		if (!PageUtils.phoneValidate(phone)) {
			String decsPh = getResources().getString(R.string.login_phone);
			DialogUtil.toast(this, decsPh);
			return valid;
		}
		if (!PageUtils.yzmValidate(smsCode)) {
			String decsYzm = getResources().getString(R.string.regist_yzm);
			DialogUtil.toast(this, decsYzm);
			return valid;
		}
		if (!PageUtils.pwdValidate(psw)) {
			String decs = getResources().getString(R.string.pwd_login_valid);
			DialogUtil.toast(this, decs);
			return valid;
		}
		valid = true;
		return valid;
	}

	private void initView() {
		// The SMS code button starts disabled until the phone field holds a number that
		// phoneValidate accepts.
		PageUtils.btnUnClickable(getResources(), tvForgetPwdMsgYzm);
		evForgetPwdPhone.setHint(EditView.getAbsSpan("输入手机号码", 15));
		evForgetPwdYzm.setHint(EditView.getAbsSpan("输入验证码", 15));
		evForgetPsw.setHint(EditView.getAbsSpan(getString(R.string.hint_resetpwd), 15));
		evForgetPwdPhone.addTextChangedListener(new TextWatcherLength(
				evForgetPwdPhone, 11));
		evForgetPwdYzm.addTextChangedListener(new TextWatcherLength(
				evForgetPwdYzm, 6));
		evForgetPsw.addTextChangedListener(new TextWatcherLength(evForgetPsw,
				16));
		evForgetPwdPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty text disables the button; otherwise it is enabled only while phoneValidate
				// accepts the full field text.
				if (s == null || s.length() <= 0) {
					PageUtils.btnUnClickable(getResources(), tvForgetPwdMsgYzm);
					return;
				}
				if (PageUtils.phoneValidate(evForgetPwdPhone.getText()
						.toString())) {
					PageUtils.btnClickable(getResources(), tvForgetPwdMsgYzm);
				} else {
					PageUtils.btnUnClickable(getResources(), tvForgetPwdMsgYzm);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean falg = false;
		// Back finishes the activity and returns false; all other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			falg = super.onKeyDown(keyCode, event);
		}
		return falg;
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from touching the code button after the activity is
		// destroyed.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}
}
