/*
 * Screen where the user sets a new password that is sent as a salted MD5 hash, with an SMS-code
 * step in some modes. init reads the "pageFrom" extra, and that value picks the mode: "forget_pwd"
 * and "zc_reset_pwd" show the code row and post verCode to forgetTurnOutCashPwd, while every other
 * value posts only the password to setTurnOutCashPwd. getYzm requests a code for the stored phone
 * number and runs a 60-second TimeCount, and yzmCallback either shows the masked number or resets
 * the countdown. On a successful save, saveCallback shows a dialog, and DelayCloseController later
 * posts CLOSE_ALERTDIALOG to mHandler, which dismisses it and navigates according to pageFrom.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.model.ZichBaseInfo;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.DelayCloseController;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.MD5;
import com.mobile.ssz.view.TextWatcherLength;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置转出密码
 */
public class PwdZcSetActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tvPwdZcSetYzmget)
    TextView tvPwdZcSetYzmget;
    @InjectView(R.id.etPwdZcSetZcmm)
    EditText etPwdZcSetZcmm;
    @InjectView(R.id.btnPwdZcSetSave)
    Button btnPwdZcSetSave;
    @InjectView(R.id.tvPwdZcSetDesc)
    TextView tvPwdZcSetDesc;
    @InjectView(R.id.etPwdZcSetYzm)
    EditText etPwdZcSetYzm;
    @InjectView(R.id.tvPwdZcSetCancle)
    TextView tvPwdZcSetCancle;
    @InjectView(R.id.llyPwdZcSetCode)
    LinearLayout llyPwdZcSetCode;
    @InjectView(R.id.tvPwdZcSetTitle)
    TextView tvPwdZcSetTitle;

    /**
     * Replaced in init by the intent's "pageFrom" extra and compared with equals in init, save and
     * mHandler to choose the mode.
     */
    String pageFrom = "";
    /**
     * Read only when pageFrom is "money_pwd" and forwarded unchanged to PwdZcInputActivity after a
     * successful save.
     */
    ZichBaseInfo zcInfo;

    /**
     * Created in init and started by getYzm; yzmCallback and onDestroy cancel it.
     */
    TimeCount timeOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwd_zc_set_layout);
        // Must run before init, because init reads the injected views.
        ButterKnife.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Stops any pending countdown ticks, the scheduled close task and a queued close message,
        // so none of them touch views or start activities after the screen is gone.
        if (timeOut != null) {
            timeOut.cancel();
        }
        delayCloseController.cancel();
        mHandler.removeMessages(CLOSE_ALERTDIALOG);
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.tvPwdZcSetCancle, R.id.tvPwdZcSetYzmget, R.id.btnPwdZcSetSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPwdZcSetCancle:
                finish();
                break;
            case R.id.tvPwdZcSetYzmget:
                getYzm();
                break;
            case R.id.btnPwdZcSetSave:
                save();
                break;
            default:
                break;
        }
    }


    /**
     * The recovery modes check both the code and the password, and the other modes check only the
     * password. When a check fails, the validator has already shown its message, so nothing is
     * sent.
     */
    private void save() {
        String newPwd = etPwdZcSetZcmm.getText().toString();
        String verCode = etPwdZcSetYzm.getText().toString();

        boolean isValidate;
        if (pageFrom.equals("forget_pwd") || pageFrom.equals("zc_reset_pwd")) {
            isValidate = validateAll(newPwd, verCode);
        } else {
            isValidate = validate(newPwd);
        }

        if (isValidate) {
            Map<String, Object> params = new HashMap<String, Object>();
            String urlPost;
            // The raw password is never put in the request; only the result of
            // MD5.encodeByMd5AndSalt is sent.
            params.put("password", MD5.encodeByMd5AndSalt(newPwd));

            if (pageFrom.equals("forget_pwd") || pageFrom.equals("zc_reset_pwd")) {
                params.put("verCode", verCode);
                urlPost = App.baseSszUrl + "/app/ssz/forgetTurnOutCashPwd.htm";
            } else {
                urlPost = App.baseSszUrl + "/app/ssz/setTurnOutCashPwd.htm";
            }

            // The server reply is handled by saveCallback.
            LogicTask taskPost = new LogicTask(saveCallback, this, true);
            taskPost.execute(new Request(urlPost, params, false));
        }
    }

    /**
     * Reads the phone number saved under "phoneNum"; when it is empty, nothing happens and the
     * countdown does not start.
     */
    private void getYzm() {
        String phoneNum = ConfigTools.getConfigValue("phoneNum", "");

        if (!TextUtils.isEmpty(phoneNum)) {
            // Starts the countdown before sending so the label is disabled at once; yzmCallback
            // cancels it again when the request fails.
            timeOut.start();

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mobile", phoneNum);
            params.put("isRegist", "F");

            String urlPost = App.baseSszUrl + "/app/ssz/getCode.htm";
            LogicTask taskPost = new LogicTask(yzmCallback, this, false);
            taskPost.execute(new Request(urlPost, params, false));
        }
    }

    private void init() {
        // Hidden by default; only the "forget_pwd" and "zc_reset_pwd" branch below shows the code
        // row.
        llyPwdZcSetCode.setVisibility(View.GONE);

        Intent intent = getIntent();
        if (intent != null) {
            pageFrom = intent.getStringExtra("pageFrom");

            if (pageFrom.equals("money_pwd")) {
                zcInfo = (ZichBaseInfo) intent.getSerializableExtra("zcInfo");
            }
        }

        // Only the recovery branch differs; "money_pwd", "set_pwd" and any other value get the
        // same title and the first-time description.
        if (pageFrom.equals("forget_pwd") || pageFrom.equals("zc_reset_pwd")) {
            tvPwdZcSetTitle.setText("找回转出密码");

            tvPwdZcSetDesc.setVisibility(View.VISIBLE);
            tvPwdZcSetDesc.setText(getResources().getString(R.string.pwd_set_desc));

            llyPwdZcSetCode.setVisibility(View.VISIBLE);
        } else if (pageFrom.equals("money_pwd")) {
            tvPwdZcSetTitle.setText("设置转出密码");
            tvPwdZcSetDesc.setVisibility(View.VISIBLE);
            tvPwdZcSetDesc.setText(getResources().getString(R.string.pwd_set_first_desc));
        } else if (pageFrom.equals("set_pwd")) {
            tvPwdZcSetTitle.setText("设置转出密码");
            tvPwdZcSetDesc.setVisibility(View.VISIBLE);
            tvPwdZcSetDesc.setText(getResources().getString(R.string.pwd_set_first_desc));
        } else {
            tvPwdZcSetTitle.setText("设置转出密码");
            tvPwdZcSetDesc.setVisibility(View.VISIBLE);
            tvPwdZcSetDesc.setText(getResources().getString(R.string.pwd_set_first_desc));
        }

        etPwdZcSetZcmm.addTextChangedListener(new TextWatcherLength(etPwdZcSetZcmm, 16));
        etPwdZcSetYzm.addTextChangedListener(new TextWatcherLength(etPwdZcSetYzm, 6));

        // 60000 ms in total with 1000 ms steps, so the label counts down about 60 times before
        // onFinish restores it.
        timeOut = new TimeCount(60000, 1000);
    }

    /**
     * Inner class so that it can update tvPwdZcSetYzmget directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
        }

        @Override
        public void onFinish() {                        // 计时完毕时触发  
            // Also called directly by yzmCallback right after cancel(), which resets the label
            // without waiting out the 60 seconds.
            tvPwdZcSetYzmget.setText("发送验证码");
            PageUtils.btnClickable(getResources(), tvPwdZcSetYzmget);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the label unclickable on every tick; PageUtils.btnClickable in onFinish is
            // what makes it usable again.
            tvPwdZcSetYzmget.setClickable(false);
            // Integer division drops the remainder, so 45678 ms left shows as 45.
            tvPwdZcSetYzmget.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * A null result is ignored. When handleException returns false, the save counts as a success,
     * so the "isCashPwd" flag is stored and the success dialog is shown.
     */
    LogicCallback<UserInfoData> saveCallback = new LogicCallback<UserInfoData>() {
        @Override
        public void onComplete(UserInfoData result) {
            if (result != null) {
                if (!result.handleException(PwdZcSetActivity.this)) {
                    if (result != null) {
                        ConfigTools.setConfigValue("isCashPwd", "1");

                        alertThreadMessage(PwdZcSetActivity.this);

                    }
                }
            }
        }
    };

    /**
     * A null result or one that handleException handled restores the default description and
     * resets the countdown. A flag of "T" shows the masked number and keeps counting. Any other
     * flag only resets the countdown, and null data also restores the description.
     */
    LogicCallback<CommonUsedInfo> yzmCallback = new LogicCallback<CommonUsedInfo>() {
        @Override
        public void onComplete(CommonUsedInfo result) {
            if (result == null) {
                tvPwdZcSetDesc.setText(getResources().getString(R.string.pwd_set_desc));

                timeOut.cancel();
                timeOut.onFinish();
            } else {
                if (result.handleException(PwdZcSetActivity.this)) {
                    tvPwdZcSetDesc.setText(getResources().getString(R.string.pwd_set_desc));

                    timeOut.cancel();
                    timeOut.onFinish();
                } else {
                    if (result.getData() != null) {
                        if (result.getData().getFlag().equals("T")) {

                            // Builds HTML with grey text around the orange mobile number, which is
                            // passed through AttrUtils.phoneNumXing before Html.fromHtml renders
                            // it.
                            String replayText = "<font color='#b2b2b2'>";
                            replayText += "已经发送短信验证码至";
                            replayText += "</font>";
                            replayText += "<font color='#f86f40'>";
                            replayText += AttrUtils.phoneNumXing(result.getData().getMobile());
                            replayText += "</font>";
                            replayText += "<font color='#b2b2b2'>";
                            replayText += "，请在下框填写验证码";
                            replayText += "</font>";

                            tvPwdZcSetDesc.setText(Html.fromHtml(replayText));

                            // Returning here skips the reset below, so the countdown keeps running
                            // while the user waits for the code.
                            return;

                        }
                    } else {
                        tvPwdZcSetDesc.setText(getResources().getString(R.string.pwd_set_desc));
                    }

                    timeOut.cancel();
                    timeOut.onFinish();
                }
            }
        }
    };

    /**
     * Acts only on CLOSE_ALERTDIALOG. It dismisses the dialog if it is showing, then "money_pwd"
     * opens PwdZcInputActivity with zcInfo, "zc_reset_pwd" just finishes, and every other mode
     * opens SettingMainActivity and finishes.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLOSE_ALERTDIALOG:
                    if (null != alertDialog && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }

                    if (pageFrom.equals("money_pwd")) {
                        Intent intent = new Intent(PwdZcSetActivity.this, PwdZcInputActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("zcInfo", zcInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else if (pageFrom.equals("zc_reset_pwd")) {
                        finish();
                    } else {
                        Intent intent = new Intent(PwdZcSetActivity.this, SettingMainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private Dialog alertDialog = null; //消息对话框
    private final int CLOSE_ALERTDIALOG = 0;
    /**
     * Field initializers run in the order they are written, so mHandler is already assigned when
     * it is passed to the controller here; declaring this field above mHandler would pass null.
     */
    private DelayCloseController delayCloseController = new DelayCloseController(mHandler);

    /**
     * Builds and shows the success dialog, then schedules its automatic close.
     */
    private void alertThreadMessage(Context context) {
        alertDialog = new Dialog(context, R.style.dialog);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_set_sucess_dialog);

        String desc = "密码设置成功";
        TextView tvDlgPwdSucessMsg = (TextView) alertDialog.findViewById(R.id.tvDlgPwdSucessMsg);
        tvDlgPwdSucessMsg.setText(desc);

        if (null != alertDialog) {
            alertDialog.show();
        }

        // Sets CLOSE_ALERTDIALOG on the controller, the only message code that mHandler acts on.
        delayCloseController.setCloseFlags(CLOSE_ALERTDIALOG);
        // The delay comes from PageUtils.displayTime and depends on the message's length.
        long time = PageUtils.displayTime(desc.length());
        // The controller is scheduled as a task on its own timer. Because it was built with
        // mHandler, the close work reaches handleMessage rather than running on the timer thread.
        delayCloseController.getTimer().schedule(delayCloseController, time);
    }


    /**
     * Checks only the password rule in PageUtils.pwdValidate and shows an error dialog with an OK
     * button when it fails.
     */
    private boolean validate(String newPwd) {
        boolean isValid = true;
        if (!PageUtils.pwdValidate(newPwd)) {
            String decs = getResources().getString(R.string.pwd_login_valid);
            String btnText = getResources().getString(R.string.alert_dialog_btn_ok);
            PageUtils.errorPwd(this, decs, btnText);
            isValid = false;
        }

        return isValid;
    }

    /**
     * Checks the code first; a bad code shows a toast, and the password is then not checked at
     * all. isValid becomes true only when both checks pass.
     */
    private boolean validateAll(String newPwd, String verCode) {
        boolean isValid = false;
        if (!PageUtils.yzmValidate(verCode)) {
            String decsYzm = getResources().getString(R.string.regist_yzm);
            DialogUtil.toast(this, decsYzm);
        } else if (!PageUtils.pwdValidate(newPwd)) {

            String decs = getResources().getString(R.string.pwd_login_valid);
            String btnText = getResources().getString(R.string.alert_dialog_btn_ok);
            PageUtils.errorPwd(this, decs, btnText);
        } else {
            isValid = true;
        }

        return isValid;
    }

}
