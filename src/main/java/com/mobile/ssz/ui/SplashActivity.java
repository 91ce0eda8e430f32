/*
 * Startup screen that decides where to go next: the guide when it has not been shown for this app
 * version, otherwise an automatic login with the phone number and password stored in config. Each
 * outcome is sent to the Handler with a two-second delay, 1000 for home, 1001 for the guide and
 * 1002 for the login screen, and each target activity finishes this one. A successful login sets a
 * push alias, records the user, schedules home and then fetches fuller user info in the
 * background. onDestroy drops pending messages and cancels the login task.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.UserBankData;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DeviceUtils;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.utils.SszUrl;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;

/**
 * app启动首页面
 */
public class SplashActivity extends InstrumentedActivity {
    public static final String TAG = SplashActivity.class.getSimpleName();
    boolean isFirstIn = false;
    /**
     * Filled in by isShowUserGuide; it stays 0 when the package lookup fails.
     */
    int currentVersion;
    /**
     * Kept so onDestroy can cancel a login still in flight.
     */
    LogicTask taskPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity_layout);
        ShareSDK.initSDK(this);
        // 展示引导页面
        if (isShowUserGuide()) {
            // The guide path skips login entirely; only autoLogin leads to requestLogin.
            mHandler.sendEmptyMessageDelayed(1001,2000);
        } else {
            // 登陆
            autoLogin();
        }
    }

    private boolean isShowUserGuide() {
        // The guide is skipped only when it was shown before and the saved version is at least the
        // installed one. E.g. saved 12 and installed 13 shows it again, and a missing saved
        // version (-1) shows it for any version code of 0 or more.
        boolean alreayShowGuide = ConfigTools.getConfigValue(
                "already_show_guide", false);
        int lastVersion = ConfigTools.getConfigValue("app_version",
                -1, false);
        try {
            currentVersion = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(this, TAG, e.getMessage(), e);
        }
        if (alreayShowGuide && lastVersion >= currentVersion) {
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.resumePush(getApplicationContext());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing every pending message stops a scheduled goHome, goGuide or goLogin from
        // starting an activity after this one is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (taskPost != null) {
            taskPost.cancel(true);
        }
        super.onDestroy();
    }

    private void requestLogin(String phoneNum, String psw) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", phoneNum);
        params.put("password", psw);
        // 用户当前设备信息
        String uuid = DeviceUtils.getUniqueId(this);
        String sysversion = DeviceUtils.getAndroidVersion();
        String deviceType = DeviceUtils.getDeviceType();
        params.put("uuid", uuid);
        params.put("sysversion", sysversion);
        params.put("devicetype", deviceType);
        // When the in-memory push registration id is empty, the one saved in config is used; if
        // both are empty an empty string is sent.
        if (TextUtils.isEmpty(App.jpushRegid)) {
            App.jpushRegid = ConfigTools.getConfigValue("jpush_reg_id", "");
        }
        params.put("reg_id",App.jpushRegid);
        String urlPost = App.baseSszUrl + "/app/login.htm";
        // The task posts the request and reports its result to loginCallback.
        taskPost = new LogicTask(loginCallback, this, false);
        taskPost.execute(new Request(urlPost, params, false));
    }

    /**
     * 获取用户基本,余额,银行卡信息总接口
     */
    private void reqUserInfo() {
        Gson gson = new Gson();
        // The body comes from OkUtils.getMap, and the request is tagged with this activity. Only a
        // reply with a non-"0" state and data updates the saved user info; failures are ignored,
        // since home is already scheduled by then.
        Map<String, String> map = OkUtils.getMap();
        LogUtils.i("=== 用户信息 请求地址:" + SszUrl.POST_USER_INFO);
        LogUtils.i("=== 用户信息 请求数据:" + gson.toJson(map));
        OkHttpUtils
                .postString()
                .url(SszUrl.POST_USER_INFO)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(this)
                .content(gson.toJson(map))
                .build()
                .execute(new BaseHttpResponse<UserBankData>(this, UserBankData.class) {
                    @Override
                    public void onResponse(UserBankData result) {
                        super.onResponse(result);
                        if (result == null || "0".equals(result.getState()) || result.getData() == null) {
                            return;
                        }
                        PageUtils.saveUserInfo(result.getData().getUserInfo());
                    }
                });
    }

    LogicCallback<UserInfoData> loginCallback = new LogicCallback<UserInfoData>() {
        @Override
        public void onComplete(UserInfoData result) {
            // A null result, or one that handleException flags, goes to loginFail, which clears
            // the login state and schedules the login screen. Only a result that carries data
            // moves on to loginSuccess and the user-info request.
            if (result == null) {
                loginFail();
                return;
            }
            if (result.handleException(SplashActivity.this)) {
                loginFail();
                return;
            }

            if (result.getData() != null) {
                loginSuccess(result.getData());
                reqUserInfo();
            }
        }
    };

    private void loginFail() {
        PageUtils.loginFail();
        mHandler.sendEmptyMessageDelayed(1002, 2000);
    }

    private void loginSuccess(UserBaseInfo user) {

        // 登陆成功之后设置别名
        JPushInterface.setAlias(this, user.getUserId(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
        // 登陆完成
        PageUtils.loginSuccess(user);

        // Home is scheduled before reqUserInfo runs, so navigation does not wait for the user-info
        // reply.
        mHandler.sendEmptyMessageDelayed(1000, 2000);
    }

    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    private void goGuide() {
        Intent intent = new Intent(this, GuideActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    private void goLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    private void autoLogin() {
        String phoneNum = ConfigTools.getConfigValue("phoneNum", "");
        String password = ConfigTools.getConfigValue("password", "");
        // Both stored values must be non-empty to try a login; otherwise the login screen follows
        // after the same two-second delay.
        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(password)) {
            requestLogin(phoneNum, password);
            MobclickAgent.onEvent(this, "ssz_login_android");
        } else {
            // 无保存的账号，进入登录页
            mHandler.sendEmptyMessageDelayed(1002,2000);
        }
    }

    /**
     * Built on the main thread with its looper, so the navigation methods run on the UI thread;
     * codes other than 1000–1002 fall through to the default handling.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    goHome();
                    break;
                case 1001:
                    goGuide();
                    break;
                case 1002:{
                    goLogin();
                }
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
