/*
 * Shows the post-registration page, from which the user goes on to the main page, opens the
 * invite-code page, or signs in with WeChat through ShareSDK. A WeChat tap runs authorize. It
 * either jumps straight on when a stored user id exists, or it requests the user's info. The
 * ShareSDK callbacks turn the outcome into message codes 1 to 5, and handleMessage answers those
 * with toasts and, on success, navigation. A successful info request also posts the WeChat profile
 * to the server. The static instance lets RegisterYqmActivity finish this page, and onDestroy
 * clears it and removes the WeChat account.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.tools.utils.UIHandler;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

/**
 *  注册后界面
 */
public class RegisterAfterActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {

    /**
     * The simple class name, sent as the pageFrom extra to MainActivity both by this page and by
     * RegisterYqmActivity.
     */
    protected static final String page_reg = RegisterAfterActivity.class.getSimpleName();

    @InjectView(R.id.tvRegAfterYqm)
    TextView tvRegAfterYqm;

    @InjectView(R.id.tvRegAfterGo)
    TextView tvRegAfterGo;

    @InjectView(R.id.flyRegAfterWx)
    FrameLayout flyRegAfterWx;

    @InjectView(R.id.llyRegAfterBack)
    LinearLayout llyRegAfterBack;

    String phoneNum = "", psw = "";
	/**
	 * Set in onCreate and cleared in onDestroy only while it still refers to this object, so
	 * destroying an older page cannot wipe a newer page's reference.
	 */
	public static RegisterAfterActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_after_activity);
		ButterKnife.inject(this);


        // Paired with ShareSDK.stopSDK in onDestroy.
        ShareSDK.initSDK(this);

        instance = this;
	}

	@OnClick({R.id.tvRegAfterYqm, R.id.tvRegAfterGo, R.id.flyRegAfterWx})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvRegAfterGo:
				goMainPage();
				break;
			case R.id.flyRegAfterWx:
                authorize(new Wechat(this));
				break;
			case R.id.tvRegAfterYqm:
				goYqmPage();
				break;
		}
	}

    @Override
    protected void onDestroy() {
        Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
        // Removing the stored WeChat account means a later visit does not take the stored-user-id
        // shortcut in authorize.
        if (wechat.isValid()) {
            wechat.removeAccount();
        }
        ShareSDK.stopSDK(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    // 直接通过微信进行授权认证
    private void authorize(Platform plat) {
        // A valid platform with a non-empty stored user id counts as already signed in: message 1
        // shows a toast and goes to the main page without asking WeChat again.
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(1, this);
                return;
            }
        }
        // Otherwise shows the signing-in toast (message 2), registers this activity for the
        // callbacks, and requests the user's info; the callbacks below react only to
        // ACTION_USER_INFOR.
        loginWeixin(plat.getName(), null);
        plat.setPlatformActionListener(this);
        plat.SSOSetting(true);
        plat.showUser(null);
    }

    // 进行微信登录操作
    private void loginWeixin(String plat, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = plat;

        UIHandler.sendMessage(msg, this);
    }

    /**
     * Answers the codes posted through UIHandler: 1 stored user found, 2 signing in, 3 cancelled,
     * 4 error, 5 authorized. Codes 1 and 5 also leave for MainActivity and finish this page.
     * Returning false reports the message as not consumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                LogUtils.i("-------用户信息已存在，正在跳转登录操作…--------");
                Toast.makeText(this, R.string.sharesdk_userid_found, Toast.LENGTH_SHORT).show();
                goMainPage();
            }
            break;
            case 2: {
                LogUtils.i("-------使用微信帐号登录中…--------");
                String text = getString(R.string.sharesdk_logining, msg.obj);
                Toast.makeText(this, text, Toast.LENGTH_LONG).show();
            }
            break;
            case 3: {
                LogUtils.i("------授权操作已取消--------");
                Toast.makeText(this, R.string.sharesdk_auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
            case 4: {
                Toast.makeText(this, R.string.sharesdk_auth_error, Toast.LENGTH_SHORT).show();
            }
            break;
            case 5: {
                LogUtils.i("--------授权成功，正在跳转登录操作…-------");
                Toast.makeText(this, R.string.sharesdk_auth_complete, Toast.LENGTH_SHORT).show();
                //转入登录过程中
                goMainPage();
            }
            break;
        }
        return false;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(3, this);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        LogUtils.i("-------onComplete()--------" + "action = " + action);

        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(5, this);
            //保存微信信息至服务器
            saveInfoToServer(res);
        }
    }

    /**
     * Puts headimgurl, nickname and unionid from the WeChat result into the map from
     * OkUtils.getMap() and posts it as a JSON body. If any of the three keys is absent, toString
     * throws and the catch prints it, so no request is made.
     */
    private void saveInfoToServer(HashMap<String, Object> res) {
        try {
            Map<String, String> map = OkUtils.getMap();
            map.put("headimgurl", res.get("headimgurl").toString());
            map.put("nickname", res.get("nickname").toString());
            map.put("unionId", res.get("unionid").toString());

            LogUtils.i("===保存微信信息to server 请求地址:" + POST_SAVE_WX_TO_SERVER);
            LogUtils.i("===保存微信信息to server  请求数据:" + gson.toJson(map));
            OkHttpUtils.postString()
                    .url(POST_SAVE_WX_TO_SERVER)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .tag(this)
                    .content(gson.toJson(map))
                    .build()
                    .execute(new BaseHttpResponse<CommonUsedInfo>(this, CommonUsedInfo.class) {
                                 @Override
                                 public void onResponse(CommonUsedInfo result) {
                                     super.onResponse(result);

                                    if (null != result && !"0".equals(result.getState())) {
                                        if (null == result.getData()) {

                                        }
                                    }
                                 }
                            }
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish removes this page, so pressing back in MainActivity does not return here.
     */
    private void goMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("pageFrom", page_reg);
        startActivity(intent);

        finish();
    }

    private void goYqmPage() {
        Intent intent = new Intent(this, RegisterYqmActivity.class);
        startActivity(intent);
    }


    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(4, this);
        }
        t.printStackTrace();
    }
}
