/*
 * Lets the user enter one new password and sends its salted MD5 to the server, either as the login
 * password or as the transfer-out password, depending on the pageFrom extra read in onCreate.
 * onCreate picks the title and hint, and onClick sends a confirm press to save. save validates the
 * text and starts a LogicTask whose callback either stores the new login hash and shows a success
 * dialog, or shows an error dialog. The success dialog is closed after a delay by mHandler,
 * scheduled through delayCloseController, and mHandler then finishes the activity.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.mobile.ssz.ui.util.DelayCloseController;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.MD5;
import com.mobile.ssz.view.TextWatcherLength;

import java.util.HashMap;
import java.util.Map;

/**
 * @FileName: com.mobile.ssz.ui.SetingPwdModifyActivity.java
 * @Function: 修改登录密码 / 重置转出密码
 */

public class SetingPwdModifyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Any value other than "modify_login_pwd" is treated as the transfer-out case in onCreate,
     * save and alertThreadMessage.
     */
    String pageFrom = "";               // 修改登录密码   modify_login_pwd   重置转出密码 modify_zc_pwd

    @InjectView(R.id.llyPwdModifyBack)
    LinearLayout llyPwdModifyBack;              // 返回

    @InjectView(R.id.ivPwdModifyTitle)
    TextView ivPwdModifyTitle;

    @InjectView(R.id.btnPwdModifyConfirm)
    Button btnPwdLogInputConfirm;                  // 确认按钮

    @InjectView(R.id.etPwdModifyPwd)
    EditText etPwdModifyPwd;        // 新密码输入框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwd_modify_layout);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Replaces the empty default with the extra; SetingResetMainActivity sends
            // "modify_zc_pwd" here.
            pageFrom = intent.getStringExtra("pageFrom");
        }
        if (pageFrom.equals("modify_login_pwd")) {
            ivPwdModifyTitle.setText("修改登录密码");
            etPwdModifyPwd.setHint("请设置登录密码");
        } else {
            ivPwdModifyTitle.setText("重置转出密码");
            etPwdModifyPwd.setHint("请设置转出密码");
        }

        etPwdModifyPwd.addTextChangedListener(new TextWatcherLength(etPwdModifyPwd, 16));
    }

    @OnClick({R.id.llyPwdModifyBack, R.id.btnPwdModifyConfirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyPwdModifyBack:
                finish();
                break;
            case R.id.btnPwdModifyConfirm:
                save();
                break;
        }
    }


    /**
     * 保存新登录密码/重置转出密码请求
     */
    private void save() {
        // The text is read once here. validate shows its own error dialog and returns false when
        // PageUtils.pwdValidate rejects the text, and in that case no request is sent.
        final String newPwd = etPwdModifyPwd.getText().toString();

        boolean isValidate = validate(newPwd);
        if (isValidate) {
            Map<String, Object> params = new HashMap<String, Object>();
            // Only the result of MD5.encodeByMd5AndSalt goes into the request map, never the typed
            // text.
            params.put("password", MD5.encodeByMd5AndSalt(newPwd));

            // 设置登录密码 pageFrom    modify_login_pwd
            String urlPost;
            if (pageFrom.equals("modify_login_pwd")) {
                urlPost = App.baseSszUrl + "/app/ssz/setLoginPwd.htm";
            } else {
                // 设置转出密码 pageFrom   modify_zc_pwd
                urlPost = App.baseSszUrl + "/app/ssz/setTurnOutCashPwd.htm";
            }

            LogicTask taskPost = new LogicTask(callback, this, true);
            taskPost.execute(new Request(urlPost, params, false));
        }
    }


    /**
     * A result counts as success only when it is non-null and hasException() is false. A null
     * result falls into the else branch, and because the 9999 check needs a non-null result, it
     * gets the generic pwd_set_failed dialog.
     */
    LogicCallback<CommonUsedInfo> callback = new LogicCallback<CommonUsedInfo>() {

        @Override
        public void onComplete(CommonUsedInfo result) {
            if (result != null && !result.hasException()) {

                // Only a new login password replaces the saved one (a trade password there broke the next auto-login).
                if (pageFrom.equals("modify_login_pwd"))
                    ConfigTools.setConfigValue("password", MD5.encodeByMd5AndSalt(etPwdModifyPwd.getText().toString()));

                alertThreadMessage(SetingPwdModifyActivity.this);
            } else {
                // Error code "9999" gets the shared exception dialog instead of the
                // password-failure message.
                if (result != null && !TextUtils.isEmpty(result.getError().getCode()) && result.getError().getCode().equals("9999")) {
                    DialogUtil.alertExcepDialog(SetingPwdModifyActivity.this);
                } else {
                    String decs = getResources().getString(R.string.pwd_set_failed);
                    String btnText = getResources().getString(R.string.alert_dialog_btn_ok);
                    PageUtils.errorPwd(SetingPwdModifyActivity.this, decs, btnText);
                }
            }
        }
    };

    /**
     * This is the message code the handler reacts to; alertThreadMessage sets it as the
     * controller's close flag.
     */
    private final int CLOSE_ALERTDIALOG = 0;
    private Dialog alertDialog = null;

    /**
     * On CLOSE_ALERTDIALOG it dismisses the success dialog if it is still showing, then finishes
     * the activity whether or not the dialog was open. It must stay declared above
     * delayCloseController, because field initializers run in textual order and the controller
     * would otherwise receive a null handler.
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
            }
        }
    };


    /**
     * 自动关闭提示框
     */
    private DelayCloseController delayCloseController = new DelayCloseController(mHandler);


    /**
     * Builds and shows a title-less success dialog, then schedules delayCloseController on its
     * timer, using a delay that PageUtils.displayTime computes from the message length. For the
     * login case the message has 6 characters, so displayTime(6) sets the delay.
     */
    private void alertThreadMessage(Context context) {

        alertDialog = new Dialog(context, R.style.dialog);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_set_sucess_dialog);

        TextView tvDlgPwdSucessMsg = (TextView) alertDialog.findViewById(R.id.tvDlgPwdSucessMsg);
        String desc;
        // 设置登录密码 pageFrom    modify_login_pwd
        if (pageFrom.equals("modify_login_pwd")) {
            desc = "修改密码成功";
        } else {
            // 设置转出密码 pageFrom   modify_zc_pwd
            desc = "重置密码成功";
        }
        tvDlgPwdSucessMsg.setText(desc);
        if (alertDialog != null) alertDialog.show();

        delayCloseController.setCloseFlags(CLOSE_ALERTDIALOG);
        long time = PageUtils.displayTime(desc.length());
        delayCloseController.getTimer().schedule(delayCloseController, time);
    }


    // ==============================================  密码验证 START ========================================
    // 验证密码
    private boolean validate(String newPwd) {
        // A failed format check shows pwd_login_valid with an OK button; the field is not cleared
        // here.
        if (!PageUtils.pwdValidate(newPwd)) { // 验证密码格式

            String decs = getResources().getString(R.string.pwd_login_valid);
            String btnText = getResources().getString(R.string.alert_dialog_btn_ok);
            PageUtils.errorPwd(this, decs, btnText);

            return false;
        }
        return true;
    }

}
