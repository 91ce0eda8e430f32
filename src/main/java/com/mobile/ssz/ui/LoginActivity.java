/*
 * Signs a user in by phone number and password, then sends them on to the next screen. login
 * validates the inputs and posts them through LogicTask, with the password salted and hashed and a
 * few device details added. loginCallback either reports failure or calls loginSuccess and then
 * reqUserInfo. loginSuccess registers a push alias whose result is reported back to the server,
 * stores the phone and hashed password, and opens either the post-registration screen or the main
 * screen, finishing this one.
 */
package com.mobile.ssz.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bugtags.library.Bugtags;
import com.google.gson.Gson;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.BaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.UserBankData;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DeviceUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.utils.MD5;
import com.mobile.ssz.view.EditView;
import com.mobile.ssz.view.TextWatcherLength;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.etLoginPhone)
    EditView etLoginPhone;
    @InjectView(R.id.etLoginPsw)
    EditView etLoginPsw;
    @InjectView(R.id.btLoginSubmit)
    Button btLoginSubmit;
    @InjectView(R.id.tvLoginToRegist)
    TextView tvLoginToRegist;
    @InjectView(R.id.tvLoginToForget)
    TextView tvLoginToForget;
    /**
     * Filled by login on each submit and read later by loginSuccess when the response arrives, so
     * they hold the most recent attempt.
     */
    String phoneNum = "";
    String psw = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_layout);
        ButterKnife.inject(this);
        etLoginPhone.addTextChangedListener(new TextWatcherLength(etLoginPhone, 11));
        etLoginPhone.setHint(EditView.getAbsSpan(getString(R.string.hint_login_phone), 15));
        etLoginPsw.setHint(EditView.getAbsSpan(getString(R.string.hint_login_pwd), 15));
        etLoginPsw.addTextChangedListener(new TextWatcherLength(etLoginPsw, 16));
    }

    @Override
    @OnClick({R.id.btLoginSubmit, R.id.tvLoginToForget, R.id.tvLoginToRegist})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btLoginSubmit:
                login();
                // The analytics event fires on every submit tap, whether or not validation lets
                // the request go out.
                MobclickAgent.onEvent(LoginActivity.this, "ssz_login_android");
                break;
            case R.id.tvLoginToForget:
                // Forgot-password opens on top of this screen and leaves it on the back stack,
                // while register replaces it through finish.
                Intent forIntent = new Intent(this, ForgetPwdActivity.class);
                startActivity(forIntent);
                break;
            case R.id.tvLoginToRegist:
                Intent regIn = new Intent(this, RegisterActivity.class);
                startActivity(regIn);
                finish();
                break;
            default:
                break;
        }
    }

    private void login() {
        phoneNum = etLoginPhone.getText().toString();
        psw = etLoginPsw.getText().toString();
        // validate shows its own toast, so a false result simply ends here with no request.
        boolean isValidate = validate(phoneNum, psw);
        if (isValidate) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mobile", phoneNum);
            // The same salted MD5 hash is stored in config after success, so the config holds the
            // hash rather than the typed text.
            params.put("password", MD5.encodeByMd5AndSalt(psw));
            params.put("uuid", DeviceUtils.getUniqueId(LoginActivity.this));
            params.put("sysversion", DeviceUtils.getAndroidVersion());
            params.put("devicetype", DeviceUtils.getDeviceType());
            String urlPost = App.baseSszUrl + "/app/login.htm";
            LogicTask<UserInfoData> taskPost = new LogicTask<UserInfoData>(this.loginCallback, this);
            taskPost.execute(new Request(urlPost, params, false));
        }
    }

    /**
     * Posts the map from OkUtils.getMap as a JSON body to POST_USER_INFO, tagged with this
     * activity. It saves the returned user info only when state is not "0" and data is present;
     * for any other response nothing is saved here.
     */
    private void reqUserInfo() {
        Map<String, String> map = OkUtils.getMap();
        {
            LogUtils.i("=== 用户信息 请求地址:" + POST_USER_INFO);
            LogUtils.i("=== 用户信息 请求数据:" + gson.toJson(map));
            OkHttpUtils
                    .postString()
                    .url(POST_USER_INFO)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .tag(LoginActivity.this)
                    .content(gson.toJson(map))
                    .build()
                    .execute(new BaseHttpResponse<UserBankData>(LoginActivity.this, UserBankData.class) {

                        @Override
                        public void onResponse(UserBankData result) {
                            super.onResponse(result);
                            if (result != null) {
                                if (!"0".equals(result.getState()) && result.getData() != null) {
                                    PageUtils.saveUserInfo(result.getData().getUserInfo());
                                }
                            }
                        }
                    });
        }
    }

    LogicCallback<UserInfoData> loginCallback = new LogicCallback<UserInfoData>() {
        @Override
        public void onComplete(UserInfoData result) {
            // A null result and a server error are both treated as a failed login, except error
            // code "9999", which shows the exception dialog without calling loginFail.
            if (result == null) {
                loginFail();
            } else {
                if (result.hasException()) {
                    if (!TextUtils.isEmpty(result.getError().getCode()) && result.getError().getCode().equals("9999")) {
                        DialogUtil.alertExcepDialog(LoginActivity.this);
                    } else {
                        loginFail();
                        DialogUtil.alert(LoginActivity.this, result.getError().getMsg());
                    }
                } else {
                    // A success with no data does nothing, and the user stays on this screen.
                    if (result.getData() != null) {
                        loginSuccess(result.getData());
                        // reqUserInfo starts after loginSuccess has already launched the next
                        // screen and called finish; the request still uses this activity as its
                        // context and tag.
                        reqUserInfo();
                    }
                }
            }
        }
    };

    private void loginFail() {
        PageUtils.loginFail();
    }

    private void loginSuccess(UserBaseInfo user) {
        // The push alias is the user id. Its asynchronous status code is reported to the server by
        // sendStatusToServer whenever the SDK answers.
        JPushInterface.setAlias(this, user.getUserId(), new TagAliasCallback() {

            @Override
            public void gotResult(int status, String alias, Set<String> tags) {
                sendStatusToServer(status);
            }
        });
        ConfigTools.setConfigValue("phoneNum", phoneNum);
        ConfigTools.setConfigValue("password", MD5.encodeByMd5AndSalt(psw));
        PageUtils.loginSuccess(user);
        toPage(user.getIsNewMember());
    }

    /**
     * "1" opens RegisterAfterActivity and any other value opens MainActivity. Both finish the
     * login screen, so back does not return to it.
     */
    private void toPage(String isNewUer) {
        if (isNewUer.equals("1")) {
            Intent intent = new Intent(this, RegisterAfterActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sends the alias status as JSON, with userId and token read from config at the time of the
     * call; the response gets BaseHttpResponse's handling with nothing added.
     */
    private void sendStatusToServer(int status) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", ConfigTools.getConfigValue("userId", ""));
        map.put("token", ConfigTools.getConfigValue("token", ""));
        map.put("returnCode", String.valueOf(status));
        OkHttpUtils
                .postString()
                .url(App.baseUrl + "/setAliasResult.htm")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(gson.toJson(map))
                .build()
                .execute(new BaseHttpResponse<BaseInfo>(LoginActivity.this, BaseInfo.class) {

                    @Override
                    public void onResponse(BaseInfo bean) {
                        super.onResponse(bean);
                    }
                });
    }

    /**
     * Checks the phone first, so only the first failing rule's message is shown; returns true only
     * when both checks pass.
     */
    private boolean validate(String phoneNum, String loginPassword) {
        if (!PageUtils.phoneValidate(phoneNum)) {
            String decsPh = getResources().getString(R.string.login_phone);
            DialogUtil.toast(this, decsPh);
        } else if (!PageUtils.pwdValidate(loginPassword)) {
            String decs = getResources().getString(R.string.pwd_login_valid);
            DialogUtil.toast(this, decs);
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bugtags and MobclickAgent are told of each resume and pause in matching pairs.
        Bugtags.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
        MobclickAgent.onPause(this);
    }

    /**
     * 点击除输入框外的其他地方隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so tapping outside
        // the inputs hides the keyboard.
        InputMethodManager imeManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Bugtags sees every touch before normal dispatch, whichever view then handles it.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
