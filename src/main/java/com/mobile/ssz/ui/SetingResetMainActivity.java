/*
 * Shows a settings page with back, forgot-password and change-password entries. Forgot-password
 * hands off to PwdZcSetActivity. Change-password opens a dialog that asks for the current
 * password, checks its format, and posts its salted MD5 to validateOldCashPwd. When the server
 * accepts it, oldPwdCallback opens SetingPwdModifyActivity in its "modify_zc_pwd" mode and
 * finishes this page. pwdDialog and etPwdModifyYmm are rebuilt each time the dialog opens and are
 * read later by validate and the callback.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.MD5;
import com.mobile.ssz.view.TextWatcherLength;

import java.util.HashMap;
import java.util.Map;

/**
 * @FileName: com.mobile.ssz.ui.SetingResetMainActivity.java
 * @Function: 设置重置密码首页
 */
public class SetingResetMainActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.llySettingReMainBack)
    LinearLayout llySettingReMainBack;
    @InjectView(R.id.rlySettingReMainWj)
    RelativeLayout rlySettingReMainWj;
    @InjectView(R.id.rlySettingReMainModify)
    RelativeLayout rlySettingReMainModify;

    /**
     * Recreated on every change-password tap; validate and the callbacks use whichever dialog was
     * built last.
     */
    Dialog pwdDialog;                 // 确认原密码对话框

    EditText etPwdModifyYmm;
    /**
     * Set from the dialog's text on each confirm tap, before verification.
     */
    String oldPwd;                  // 原始密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_reset_main_layout);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.llySettingReMainBack, R.id.rlySettingReMainWj, R.id.rlySettingReMainModify})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 返回
            case R.id.llySettingReMainBack:
                finish();
                break;
            // 忘记密码
            case R.id.rlySettingReMainWj:
                forgetPwd();
                break;
            // 修改密码
            case R.id.rlySettingReMainModify:
                oldPwdConfirm();
                break;
        }
    }


    /**
     * 忘记密码
     */
    private void forgetPwd() {

        Intent zcIntent = new Intent(this, PwdZcSetActivity.class);
        zcIntent.putExtra("pageFrom", "forget_pwd");
        startActivity(zcIntent);
        // Finishing removes this page from the back stack, so going back from the next page skips
        // it.
        finish();   // 关闭当前页面
    }

    /**
     * 输入原密码
     */
    private void oldPwdConfirm() {
        pwdDialog = new Dialog(this, R.style.dialog);
        pwdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pwdDialog.setContentView(R.layout.pwd_modify_dialog_layout);

        etPwdModifyYmm = (EditText) pwdDialog.findViewById(R.id.etPwdModifyYmm);
        TextView tvPwdModifyDesc = (TextView) pwdDialog.findViewById(R.id.tvPwdModifyDesc);

        tvPwdModifyDesc.setText("为保障您的信息安全，重置转出密码前请填写原密码");

        final TextView tvPwdModifyConfirm = (TextView) pwdDialog.findViewById(R.id.tvPwdModifyConfirm);

        // The confirm button starts unclickable, and only the watcher below switches it to
        // clickable.
        PageUtils.btnUnClickable(getResources(), tvPwdModifyConfirm);

        etPwdModifyYmm.addTextChangedListener(new TextWatcherLength(etPwdModifyYmm, 16));
        etPwdModifyYmm.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text, or text that fails PageUtils.pwdLength, keeps or puts the button
                // back in the unclickable state.
                if (s != null && s.length() > 0) {
                    // 密码长度验证通过
                    if (PageUtils.pwdLength(etPwdModifyYmm.getText().toString())) {
                        PageUtils.btnClickable(getResources(), tvPwdModifyConfirm);
                    } else {
                        PageUtils.btnUnClickable(getResources(), tvPwdModifyConfirm);
                    }
                } else {
                    PageUtils.btnUnClickable(getResources(), tvPwdModifyConfirm);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvPwdModifyConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                oldPwd = etPwdModifyYmm.getText().toString();
                verifyOldPwd(oldPwd); // 验证原密码
            }
        });

        pwdDialog.findViewById(R.id.tvPwdModifyCancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pwdDialog.dismiss();
            }
        });

        // Android throws BadTokenException when the activity's window token is no longer valid;
        // catching it makes the tap do nothing instead of crashing.
        try {
            pwdDialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
        // The back key may cancel the dialog, but touches outside it do not.
        pwdDialog.setCancelable(true);
        pwdDialog.setCanceledOnTouchOutside(false);
    }


    // ==============================================  密码验证 START ========================================

    /**
     * 验证原密码
     */
    @SuppressLint("NewApi")
    private void verifyOldPwd(String oldPwd) {

        // 验证密码
        boolean isValidate = validate(oldPwd);

        // Only the salted hash of the old password is sent, and the result arrives in
        // oldPwdCallback.
        if (isValidate) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("password", MD5.encodeByMd5AndSalt(oldPwd)); // 原密码
            String urlPost = App.baseSszUrl + "/app/ssz/validateOldCashPwd.htm";
            LogicTask taskPost = new LogicTask(oldPwdCallback, this);
            taskPost.execute(new Request(urlPost, params, false));
        }

        // Runs in both cases, so the dialog closes as soon as the request starts, or after
        // validate has shown its error.
        hidePwdDialog();
    }

    // 隐藏dailog
    private void hidePwdDialog() {
        if (pwdDialog != null && pwdDialog.isShowing()) {
            pwdDialog.dismiss();
        }
    }

    // 验证密码
    private boolean validate(String newPwd) {
        if (!PageUtils.pwdValidate(newPwd)) { // 验证密码格式

            String decs = getResources().getString(R.string.pwd_login_valid);
            // Here the button text comes from alert_dialog_btn_reset and pwdDialog is passed
            // along, unlike the shorter error call in the modify page.
            String btnText = getResources().getString(R.string.alert_dialog_btn_reset);
            PageUtils.errorPwd(this, decs, btnText, pwdDialog);

            // Clearing the field also fires the text watcher, which puts the confirm button back
            // in the unclickable state.
            etPwdModifyYmm.setText("");
            return false;
        }
        return true;
    }


    LogicCallback<CommonUsedInfo> oldPwdCallback = new LogicCallback<CommonUsedInfo>() {

        @Override
        public void onComplete(CommonUsedInfo result) {

            // A null result only clears the field; the dialog was already hidden by verifyOldPwd,
            // and this branch shows nothing itself.
            if (result == null) {
                etPwdModifyYmm.setText("");
            } else if (result.hasException(SetingResetMainActivity.this)) { // 公共异常

                // An exception reported for this context shows pwd_zhuanchu_server with the reset
                // button and clears the field for another try.
                String decs = getResources().getString(R.string.pwd_zhuanchu_server);
                String btnText = getResources().getString(R.string.alert_dialog_btn_reset);
                PageUtils.errorPwd(SetingResetMainActivity.this, decs, btnText, pwdDialog);
                etPwdModifyYmm.setText("");
            } else {

                // 跳转设置新转出密码
                Intent intent = new Intent(SetingResetMainActivity.this, SetingPwdModifyActivity.class);
                // "modify_zc_pwd" makes SetingPwdModifyActivity show the transfer-out title and
                // post to setTurnOutCashPwd.htm.
                intent.putExtra("pageFrom", "modify_zc_pwd");
                startActivity(intent);

                pwdDialog.dismiss();
                finish(); // 关闭当前页面
            }
        }
    };
// ==============================================  密码验证 END ========================================
}
