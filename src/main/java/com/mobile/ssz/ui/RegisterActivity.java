/*
 * Runs the registration screen: the user enters a phone number, a code received by SMS or voice,
 * and a password, and each button starts a LogicTask request whose callback updates the screen.
 * Requesting an SMS code starts a 60-second TimeCount that locks the resend button, and the SMS
 * callback cancels and resets it when the request fails. A successful registration stores the
 * credentials, sets a JPush alias, reports the alias result to the server, and opens
 * RegisterAfterActivity. Cancel and the back key both return to LoginActivity. The phoneNum and
 * psw fields carry the entered values from register() into registSuccess(), which runs later in
 * the callback.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.BaseInfo;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DeviceUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.MD5;
import com.mobile.ssz.view.EditView;
import com.mobile.ssz.view.TextWatcherLength;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.etRegPhone)
	EditText etRegPhone;
	@InjectView(R.id.etRegPsw)
	EditText etRegPsw;
	@InjectView(R.id.tvRegMsgYzm)
	TextView tvRegMsgYzm;
	@InjectView(R.id.tvRegFwxy)
	TextView tvRegFwxy;
	@InjectView(R.id.btRegSubmit)
	Button btRegSubmit;
	@InjectView(R.id.tvRegYzmDesc)
	TextView tvRegYzmDesc;
	@InjectView(R.id.etRegYzm)
	EditText etRegYzm;
	@InjectView(R.id.tvRegHeadCancel)
	TextView tvRegHeadCancel;

	/**
	 * Whichever request method ran last writes these fields. registSuccess reads them when the
	 * register reply arrives, so they must still hold what register() sent.
	 */
	String phoneNum = "";
	String psw = "";
	/**
	 * Created in onCreate and shared by requestMsgYzm, the SMS callback and onDestroy.
	 */
	TimeCount time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity_layout);	
		// Injection must happen before initView, which dereferences every injected field.
		ButterKnife.inject(this);
		time = new TimeCount(60000, 1000);
		initView();
	}	

	/**
	 * Dispatches by view id. An id that is not listed falls through to default and does nothing.
	 */
	@OnClick({R.id.tvRegHeadCancel, R.id.tvRegVoiceYzm, R.id.tvRegMsgYzm, R.id.btRegSubmit, R.id.tvRegFwxy})
	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.tvRegHeadCancel:
			regCancel();
			break;
		case R.id.tvRegVoiceYzm:
			PageUtils.hideKeyBoard(this);
			// Hides the "code sent" line left by an earlier SMS request. The voice callback never
			// shows it again.
			tvRegYzmDesc.setVisibility(View.GONE);
			requestVoiceYzm();
			break;
		case R.id.tvRegMsgYzm:
			PageUtils.hideKeyBoard(this);
			requestMsgYzm();
			break;
		case R.id.btRegSubmit:
			register();
			// The analytics event is logged on every tap, even when validate() rejects the input.
			MobclickAgent.onEvent(this, "ssz_regist_android");
			break;
		case R.id.tvRegFwxy:
			protocol();
			break;
		default:
			break;
		}
	}

	private void regCancel(){
		Intent in = new Intent(this, LoginActivity.class);
		startActivity(in);			
		finish();
	}
	/**
	 * Unlike requestMsgYzm, this starts no countdown, so the voice button can be tapped again
	 * right away.
	 */
	private void requestVoiceYzm() {
		phoneNum = etRegPhone.getText().toString();
		boolean isPhone = PageUtils.phoneValidate(phoneNum);
		if (isPhone) {
			Map<String, Object> params = new HashMap<>();
			params.put("mobile", phoneNum);
			params.put("isRegist", "T");
			String urlPost = App.baseSszUrl + "/app/getVoiceCode.htm";
			LogicTask taskPost = new LogicTask(yzmVoiceCallback, this, false);
			taskPost.execute(new Request(urlPost, params, false));
		} else {
			String decsPh = getResources().getString(R.string.login_phone);
			DialogUtil.toast(this, decsPh);
		}
	}

	private void requestMsgYzm() {
		phoneNum = etRegPhone.getText().toString();
		boolean isPhone = PageUtils.phoneValidate(phoneNum);
		if (isPhone) {
			// The countdown starts before the reply arrives, so the button locks at once.
			// yzmMsgCallback undoes this if the request fails.
			time.start();
			Map<String, Object> params = new HashMap<>();
			params.put("mobile", phoneNum);
			params.put("isRegist", "T");
			String urlPost = App.baseSszUrl + "/app/ssz/getCode.htm";
			LogicTask taskPost = new LogicTask(yzmMsgCallback, this, false);
			taskPost.execute(new Request(urlPost, params, false));
		} else {
			String decsPh = getResources().getString(R.string.login_phone);
			DialogUtil.toast(this, decsPh);
		}
	}

	private void register() {
		// Inputs are trimmed here, but the code-request methods read the phone number untrimmed.
		phoneNum = etRegPhone.getText().toString().trim();
		psw = etRegPsw.getText().toString().trim();
		String yzm = etRegYzm.getText().toString().trim();
		boolean isValidate = validate(phoneNum, psw, yzm);
		if (isValidate) {
			Map<String, Object> params = new HashMap<>();
			params.put("mobile", phoneNum);
			// The same salted MD5 of psw is stored locally in registSuccess.
			params.put("password", MD5.encodeByMd5AndSalt(psw));
			params.put("verifCode", yzm);
			params.put("uuid", DeviceUtils.getUniqueId(this));
			params.put("sysversion", DeviceUtils.getAndroidVersion());
			params.put("devicetype", DeviceUtils.getDeviceType());
			
			String urlPost = App.baseSszUrl + "/app/register.htm";
			LogicTask taskPost = new LogicTask(registerCallback, this);
			taskPost.execute(new Request(urlPost, params, false));
		}
	}

	private void protocol(){
		// Both values fall back to their defaults when nothing is stored yet. They are appended to
		// the URL without further encoding.
		String userId = ConfigTools.getConfigValue("userId", "");
	    String token = PageUtils.getTokenUtf8();
	    String webUrl = App.baseSszUrl + "/app/toTerm.htm?clientType=APP&userId="+userId+"&token="+token;
	    Intent intent = new Intent(this, SszWebviewActivity.class);
		intent.putExtra("title", "随手攒协议");
		intent.putExtra("webUrl", webUrl);
		intent.putExtra("pageFrom", "page_red");
		startActivity(intent);
	}
	
	/**
	 * Only handleException reacts to this reply. A successful voice request leaves the screen
	 * unchanged.
	 */
	LogicCallback<CommonUsedInfo> yzmVoiceCallback = new LogicCallback<CommonUsedInfo>(){
		@Override
		public void onComplete(CommonUsedInfo result) {
			if(result == null){
				return;
			}
			if(result.handleException(RegisterActivity.this)){			 
				return;
			}
		}
	};

	LogicCallback<CommonUsedInfo> yzmMsgCallback = new LogicCallback<CommonUsedInfo>(){
		@Override
		public void onComplete(CommonUsedInfo result) {
			if(result == null){
				tvRegYzmDesc.setVisibility(View.GONE);
				// CountDownTimer.cancel does not call onFinish, so onFinish is called directly to
				// restore the button text and clickability at once.
				time.cancel();
				time.onFinish();
				return;
			}
			if(result.handleException(RegisterActivity.this)){
				tvRegYzmDesc.setVisibility(View.GONE);
				time.cancel();
				time.onFinish();
				return;
			}
			if(result.getData() != null){
				// A flag of "T" means the code was sent. The line then shows the masked number
				// returned by the server. Any other flag only unlocks the button.
				if(result.getData().getFlag().equals("T")){
					tvRegYzmDesc.setVisibility(View.VISIBLE);
					String replayText = "<font color='#8a8a8a'>验证码已发送至</font><font color='#f86f40'>" + AttrUtils.phoneNumXing(result.getData().getMobile()) + "</font>";
					tvRegYzmDesc.setText(Html.fromHtml(replayText));
				}else{
					time.cancel();
					time.onFinish();
				}
			}else{
				tvRegYzmDesc.setVisibility(View.GONE);
				time.cancel();
				time.onFinish();
			}
		}
	};

	/**
	 * A null result or a handled exception clears the stored session. A result with data logs the
	 * user in and moves on. A result with neither an exception nor data changes nothing.
	 */
	LogicCallback<UserInfoData> registerCallback = new LogicCallback<UserInfoData>(){		
		@Override
		public void onComplete(UserInfoData result) {
			if(result == null){
				registFail();
				return;
			}			 		
			if(result.handleException(RegisterActivity.this)){
				registFail();
				return;
			}			
			if(result.getData() != null){
				registSuccess(result.getData());
				Intent intent = new Intent(RegisterActivity.this, RegisterAfterActivity.class);
				startActivity(intent);	
				finish();
			}							
		}
	};

	/**
	 * Resets each session key to an empty string, or to false for hasInited, so no partial login
	 * survives a failed registration.
	 */
	private void registFail() {
		ConfigTools.setConfigValue("userId", "");
		ConfigTools.setConfigValue("userName", "");
		ConfigTools.setConfigValue("token", "");
		ConfigTools.setConfigValue("hasInited", false);
		ConfigTools.setConfigValue("userSex", "");
		ConfigTools.setConfigValue("headImgUrl", "");
	}

	private void registSuccess(UserBaseInfo user) {
		// setAlias completes asynchronously. gotResult forwards every status code, whether success
		// or failure, to the server.
		JPushInterface.setAlias(this, user.getUserId(), new TagAliasCallback() {

			@Override
			public void gotResult(int status, String alias, Set<String> arg2) {
				sendStatusToServer(status);
			}
		});
		ConfigTools.setConfigValue("phoneNum", phoneNum);
		ConfigTools.setConfigValue("password", MD5.encodeByMd5AndSalt(psw));
		// Runs after the local credentials are saved but may finish before the alias callback
		// fires. sendStatusToServer reads userId and token from config at that later time.
		PageUtils.loginSuccess(user);
	}
	
	private void sendStatusToServer(int status) {
		// Posts a JSON body with userId, token and returnCode to App.baseUrl rather than
		// baseSszUrl. The status becomes a string, so a status of 0 is sent as "0".
		Gson gson = new Gson();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", ConfigTools.getConfigValue("userId", ""));
		map.put("token", ConfigTools.getConfigValue("token", ""));
		map.put("returnCode", status + "");
		OkHttpUtils.postString().url(App.baseUrl + "/setAliasResult.htm")
				.mediaType(MediaType.parse("application/json; charset=utf-8")).content(gson.toJson(map)).build()
				.execute(new BaseHttpResponse<BaseInfo>(this, BaseInfo.class) {
					@Override
					public void onResponse(BaseInfo bean) {
						super.onResponse(bean);
					}
				});
	}

	private void initView(){		
		String fwxy = "<font color='#8a8a8a'>点击“注册”按钮，即表示您同意</font><font color='#4fbce7'>《随手攒用户服务协议》</font>";
		tvRegFwxy.setText(Html.fromHtml(fwxy));
		tvRegFwxy.setClickable(true);
		
		// The code button starts locked and is unlocked only by the phone watcher below, once the
		// number validates.
		PageUtils.btnUnClickable(getResources(), tvRegMsgYzm);
		
		etRegPhone.setHint(EditView.getAbsSpan(getString(R.string.hint_phone), 15));
		etRegYzm.setHint(EditView.getAbsSpan(getString(R.string.hint_yzm), 15));
		etRegPsw.setHint(EditView.getAbsSpan(getString(R.string.hint_regist_pwd), 15));
		
		etRegPhone.addTextChangedListener(new TextWatcherLength(etRegPhone, 11));
		etRegYzm.addTextChangedListener(new TextWatcherLength(etRegYzm, 6));
		etRegPsw.addTextChangedListener(new TextWatcherLength(etRegPsw, 16));
		
		// Runs on every edit. The button is enabled only while the whole current text passes
		// phoneValidate, and empty text locks it.
		etRegPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s != null && s.length() > 0){
					boolean isPhone = PageUtils.phoneValidate(etRegPhone.getText().toString());
					if(isPhone){
						PageUtils.btnClickable(getResources(), tvRegMsgYzm);
					}else{
						PageUtils.btnUnClickable(getResources(), tvRegMsgYzm);
					}
				}else{
					PageUtils.btnUnClickable(getResources(), tvRegMsgYzm);
				}				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	/**
	 * Checks run in the order phone, code, password, and only the first failure is shown. With a
	 * valid phone but a bad code and a bad password, only the code message appears and false is
	 * returned.
	 */
	private boolean validate(String phoneNum, String psw, String yzm) {
		boolean flag = false;
		if (!PageUtils.phoneValidate(phoneNum)) {
			String decsPh = getResources().getString(R.string.login_phone);
			DialogUtil.toast(this, decsPh);
		} else if(!PageUtils.yzmValidate(yzm)){
			String decsYzm = getResources().getString(R.string.regist_yzm);
			DialogUtil.toast(this, decsYzm);
		} else if (!PageUtils.pwdValidate(psw)) {
			String decs = getResources().getString(R.string.pwd_login_valid);
			DialogUtil.toast(this, decs);
		} else {
			flag = true;
		}
		return flag;
	}



	/**
	 * The timer is an inner class because its callbacks write to the activity's tvRegMsgYzm.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		/**
		 * Called by the timer at zero and also directly by yzmMsgCallback after cancel, to unlock
		 * the button early.
		 */
		@Override
		public void onFinish() {// 计时完毕时触发
			tvRegMsgYzm.setText("获取验证码");
			PageUtils.btnClickable(getResources(), tvRegMsgYzm);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Clickability is forced off on each tick. The label shows whole seconds left,
			// truncated: 42500 ms remaining displays 42.
			tvRegMsgYzm.setClickable(false);
			tvRegMsgYzm.setText("重新获取(" + millisUntilFinished / 1000 + ")");
		}

	}
	
	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from touching the views of a destroyed activity.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back routes through regCancel, which opens LoginActivity and finishes this screen.
		// super.onKeyDown is skipped for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			regCancel();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}	
}
