/*
 * Shows the settings screen: the app version, a back button, logout and two password entries.
 * Changing the login password first asks for the old one in a dialog. verifyOldPwd checks its
 * format and posts its salted MD5 hash, and infoCallback then either opens the modify screen or
 * reports the error; both share the pwdDialog and etPwdModifyYmm fields that oldPwdConfirm fills.
 * Logout posts to the server and, through logoutCallback, clears the stored login data and returns
 * to the login screen. The views come from ButterKnife, so they can be used only after inject runs
 * in onCreate.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mobile.ssz.ActivityManager;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.MD5;
import com.mobile.ssz.view.TextWatcherLength;

import java.util.HashMap;
import java.util.Map;

public class SettingMainActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.tvSettingMainLogout)
    TextView tvSettingMainLogout;
    @InjectView(R.id.tvSettingMainVersion)
    TextView tvSettingMainVersion;
    @InjectView(R.id.rlySettingMainXgdlmm)
    RelativeLayout rlySettingMainXgdlmm;
    @InjectView(R.id.llySettingMainBack)
    LinearLayout llySettingMainBack;
    @InjectView(R.id.rlySettingMainCzzcmm)
    RelativeLayout rlySettingMainCzzcmm;

    /**
     * pwdDialog and etPwdModifyYmm are replaced by each oldPwdConfirm call and read later by
     * infoCallback, validate and hidePwdDialog. pwdDialog stays null until the first call.
     */
    Dialog pwdDialog;
    EditText etPwdModifyYmm;
    String oldPwd;

    // 修改登录密码写死 pageFrom
    LogicCallback<CommonUsedInfo> infoCallback = new LogicCallback<CommonUsedInfo>() {
        @Override
        public void onComplete(CommonUsedInfo result) {
            // A null result and every error branch clear the typed password, so the user must
            // enter it again. Code 9999 gets the general exception dialog, and any other code gets
            // the server-password message.
            if (result == null) {
                etPwdModifyYmm.setText("");
            } else if (result.hasException()) {
                if(result.getError().getCode().equals("9999")){
                    DialogUtil.alertExcepDialog(SettingMainActivity.this);
                    etPwdModifyYmm.setText("");
                }else {
                    String decs = SettingMainActivity.this.getResources().getString(R.string.pwd_login_server);
                    String btnText = SettingMainActivity.this.getResources().getString(R.string.alert_dialog_btn_ok);
                    PageUtils.errorPwd(SettingMainActivity.this,decs,btnText,pwdDialog);
                    etPwdModifyYmm.setText("");
                }
            } else {

                // On success the modify screen opens and the old-password dialog is closed if it
                // is still showing.
                Intent zcIntent = new Intent(SettingMainActivity.this,SetingPwdModifyActivity.class);
                zcIntent.putExtra("pageFrom", "modify_login_pwd");
                startActivity(zcIntent);
                hidePwdDialog();
            }
        }
    };

    LogicCallback<CommonUsedInfo> logoutCallback = new LogicCallback<CommonUsedInfo>() {
        @Override
        public void onComplete(CommonUsedInfo result) {
            // logoutSuccess runs only when the result is non-null and handleException returns
            // false; a null result leaves the user logged in.
            if (result == null)
                return;

            if (!result.handleException(SettingMainActivity.this))
                logoutSuccess();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_main_layout);
        // inject must follow setContentView, because it looks up the bound views in the layout
        // that was just set.
        ButterKnife.inject(this);

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 asks for basic package info only. For versionName "2.3" the label reads "随手攒
            // v2.3". If the lookup fails, the stack trace is printed and the label keeps its
            // layout text.
            info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            tvSettingMainVersion.setText("随手攒 v"+version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    @OnClick({R.id.tvSettingMainLogout, R.id.rlySettingMainXgdlmm, R.id.llySettingMainBack, R.id.rlySettingMainCzzcmm})
    public void onClick(View v) {
        // userId and token are read on every click, even for cases that do not build a URL.
        String userId = ConfigTools.getConfigValue("userId", "");
        String token = PageUtils.getTokenUtf8();
        switch (v.getId()) {
            case R.id.rlySettingMainAbout:
                // With userId 42 and token abc this gives baseSszUrl +
                // "/app/toStory.htm?clientType=APP&userId=42&token=abc". The two web cases below
                // follow the same pattern with their own path, title and pageFrom.
                String webUrl = App.baseSszUrl + "/app/toStory.htm"+"?clientType=APP&userId="+userId+"&token="+token;
                Intent intent = new Intent(SettingMainActivity.this, SszWebviewActivity.class);
                intent.putExtra("title",  "关于随手攒");
                intent.putExtra("webUrl", webUrl);
                intent.putExtra("pageFrom", "page_about");
                startActivity(intent);
                break;
            case R.id.rlySettingMainAqbz:
                String sUrl = App.baseSszUrl + "/app/toSafeHome.htm"+"?clientType=APP&userId="+userId+"&token="+token;
                Intent sIntent = new Intent(SettingMainActivity.this, SszWebviewActivity.class);
                sIntent.putExtra("title",  "安全保障");
                sIntent.putExtra("webUrl", sUrl );
                sIntent.putExtra("pageFrom", "page_safe");
                startActivity(sIntent);
                break;
            case R.id.rlySettingMainCjwt:
                String qUrl = App.baseSszUrl + "/app/getQuestion.htm"+"?clientType=APP&userId="+userId+"&token="+token;
                Intent qIntent = new Intent(SettingMainActivity.this, SszWebviewActivity.class);
                qIntent.putExtra("title",  "常见问题");
                qIntent.putExtra("webUrl", qUrl);
                qIntent.putExtra("pageFrom", "page_problem");
                startActivity(qIntent);
                break;
            case R.id.rlySettingMainCustomer:
                alertCustomerDialog();
                break;
            case R.id.llySettingMainBack:
                finish();
                break;
            case R.id.rlySettingMainXgdlmm:
                oldPwdConfirm();
                break;
            case R.id.rlySettingMainCzzcmm:
                resetPwd();
                break;
            case R.id.tvSettingMainLogout:
                logout();
                break;
            default:
                break;
        }
    }

    private void resetPwd() {
        // A missing isCashPwd counts as "0". Only the exact string "1" opens the reset screen;
        // every other value opens the set-password screen with pageFrom "set_pwd".
        String isCashPwd = ConfigTools.getConfigValue("isCashPwd","0");
        if(isCashPwd.equals("1")){
            Intent reIntent = new Intent(SettingMainActivity.this,SetingResetMainActivity.class);
            startActivity(reIntent);
        }else {
            Intent zcIntent = new Intent(SettingMainActivity.this,PwdZcSetActivity.class);
            zcIntent.putExtra("pageFrom", "set_pwd");
            startActivity(zcIntent);
        }
    }

    private void oldPwdConfirm() {
        // A new dialog is built on every call and replaces the previous pwdDialog and
        // etPwdModifyYmm, so the callbacks act on the latest dialog.
        pwdDialog = new Dialog(this, R.style.dialog);
        pwdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pwdDialog.setContentView(R.layout.pwd_modify_dialog_layout);
        etPwdModifyYmm = (EditText)pwdDialog.findViewById(R.id.etPwdModifyYmm);
        TextView tvDesc = (TextView)pwdDialog.findViewById(R.id.tvPwdModifyDesc);
        tvDesc.setText("为保障您的信息安全，重置登录密码前请填写原密码");

        final TextView tvPwdModifyConfirm = (TextView)pwdDialog.findViewById(R.id.tvPwdModifyConfirm);
        // Confirm starts disabled and is enabled only while the text is non-empty and
        // PageUtils.pwdLength accepts it.
        PageUtils.btnUnClickable(getResources(),tvPwdModifyConfirm);

        // Two watchers are attached: TextWatcherLength with a limit of 16, and the one below that
        // toggles the confirm button.
        etPwdModifyYmm.addTextChangedListener(new TextWatcherLength(etPwdModifyYmm,16));
        etPwdModifyYmm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0){
                    boolean pwdValidate = PageUtils.pwdLength(etPwdModifyYmm.getText().toString());
                    if (pwdValidate) {
                        PageUtils.btnClickable(getResources(),tvPwdModifyConfirm);
                    }  else {
                        PageUtils.btnUnClickable(getResources(),tvPwdModifyConfirm);
                    }
                }else{
                    // Deleting the last character takes this branch and disables confirm again.
                    PageUtils.btnUnClickable(getResources(),tvPwdModifyConfirm);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvPwdModifyConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is saved in the oldPwd field and passed to verifyOldPwd, whose
                // parameter shadows that field.
                oldPwd = etPwdModifyYmm.getText().toString();
                verifyOldPwd(oldPwd);
            }
        });
        View tvPwdModifyCancle = pwdDialog.findViewById(R.id.tvPwdModifyCancle);
        tvPwdModifyCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdDialog.dismiss();
            }
        });
        // If show throws BadTokenException, the error is swallowed and setup continues with the
        // dialog not shown.
        try{
            pwdDialog.show();
        }catch (WindowManager.BadTokenException e){

        }
        // These are set after show: the back key dismisses the dialog, but a touch outside it does
        // not.
        pwdDialog.setCancelable(true);
        pwdDialog.setCanceledOnTouchOutside(false);
    }

    @SuppressLint("NewApi")
    private void verifyOldPwd(String oldPwd) {
        // The format is checked locally first; a failure shows an error and sends nothing.
        boolean isValidate = validate(oldPwd);
        if (isValidate) {
            Map<String, Object> params = new HashMap<String, Object>();
            // Only the salted MD5 hash of the old password goes into the request parameters.
            params.put("password", MD5.encodeByMd5AndSalt(oldPwd));
            String urlPost = App.baseSszUrl + "/app/ssz/validateOldLoginPwd.htm";
            LogicTask taskPost = new LogicTask(infoCallback, SettingMainActivity.this);
            taskPost.execute(new Request(urlPost, params, false));
        }
        // This runs on both paths: right after the request is handed to LogicTask, or after a
        // failed validation.
        hidePwdDialog();
    }

    private boolean validate(String newPwd) {
        boolean isValid = true;
        // On a rejected password the error dialog offers a reset button, the field is cleared and
        // false is returned. Here newPwd receives the old password typed in the dialog.
        if (!PageUtils.pwdValidate(newPwd)) {
            String decs = getResources().getString(R.string.pwd_login_valid);
            String btnText = getResources().getString(R.string.alert_dialog_btn_reset);
            PageUtils.errorPwd(SettingMainActivity.this,decs,btnText,pwdDialog);
            etPwdModifyYmm.setText("");
            isValid = false;
        }
        return isValid;
    }

    private void logout() {
        // The logout request sends an empty parameter map, and its result reaches logoutCallback.
        Map<String, Object> params = new HashMap<String, Object>();
        String urlPost = App.baseSszUrl + "/app/loginOut.htm";
        LogicTask taskPost = new LogicTask(logoutCallback, this, true);
        taskPost.execute(new Request(urlPost, params, false));
    }

    private void logoutSuccess() {
        // Login state is cleared in this order: PageUtils.loginFail, then the stored phone number
        // and password, then App.checkedId is reset to radioSsz. After that LoginActivity is
        // started before ActivityManager.appexit runs, and the JPush alias is set last.
        PageUtils.loginFail();
        ConfigTools.setConfigValue("phoneNum","");
        ConfigTools.setConfigValue("password", "");
        App.checkedId = R.id.radioSsz;
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        ActivityManager.getInstance().appexit();
        JPushInterface.setAlias(SettingMainActivity.this, "", null);
    }

    private void alertCustomerDialog() {
        // The dialog is local, so each tap builds a fresh one. Its only button dismisses it, and a
        // BadTokenException on show is logged instead of thrown.
        final Dialog alertDialog = new Dialog(SettingMainActivity.this, R.style.dialog);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_customer_dialog);
        alertDialog.findViewById(R.id.tvCustomerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        try{
            alertDialog.show();
        }catch (android.view.WindowManager.BadTokenException e){
            Log.e("SettingMainActivity","close dialog");
        }
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    private void hidePwdDialog(){
        // The null check covers calls made before oldPwdConfirm has created a dialog, and
        // isShowing skips a dialog that is already closed.
        if (pwdDialog != null && pwdDialog.isShowing()){
            pwdDialog.dismiss();
        }
    }
}
