/*
 * Lets a newly registered user bind an invite code. initView keeps the submit button disabled
 * until the text passes PageUtils.yqmValidate, and submit checks it again before posting it as
 * JSON to Post_Yqm. A reply with a non-"0" state and non-null data opens a success dialog. It also
 * schedules the DelayCloseController, which is built around mHandler, with CLOSE_ALERTDIALOG as
 * its flag. The handler's CLOSE_ALERTDIALOG case dismisses the dialog and calls goMainPage, which
 * opens MainActivity and closes both this page and RegisterAfterActivity. onDestroy cancels that
 * pending close.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.ui.util.DelayCloseController;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.EditView;
import com.mobile.ssz.view.TextWatcherLength;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.MediaType;

/**
 *  邀请码绑定界面
 */
public class RegisterYqmActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.btnRegYqmSubmit)
    Button btnRegYqmSubmit;

    @InjectView(R.id.etRegYqm)
    EditText etRegYqm;

    @InjectView(R.id.llyRegYqmBack)
    LinearLayout llyRegYqmBack;

    TimeCount time;

    String phoneNum = "", psw = "";

    /**
     * Its only case dismisses the dialog if it is still showing and then moves on; any other what
     * value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case CLOSE_ALERTDIALOG:
                    if (null != alertDialog && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }

                    goMainPage();

                    break;
            }
        }
    };

    private DelayCloseController delayCloseController = new DelayCloseController(mHandler);
    private Dialog alertDialog = null;
    /**
     * Declared final with a constant initializer, so it is a compile-time constant and can serve
     * as the case label above even though it is declared after mHandler.
     */
    private final int CLOSE_ALERTDIALOG = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_yqm_activity);
        ButterKnife.inject(this);
        time = new TimeCount(60000, 1000);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the controller and dropping queued CLOSE_ALERTDIALOG messages keeps
        // goMainPage from running after this activity is gone.
        delayCloseController.cancel();
        mHandler.removeMessages(CLOSE_ALERTDIALOG);
        super.onDestroy();
    }

    @OnClick({R.id.llyRegYqmBack, R.id.btnRegYqmSubmit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.llyRegYqmBack:
                finish();
                break;
            case R.id.btnRegYqmSubmit:
                submit();
                break;
        }
    }

    private void submit() {
        Map<String, String> map = OkUtils.getMap();
        // validate trims the text before checking it, but the untrimmed text is what gets sent; an
        // invalid code only shows a toast and sends nothing.
        if(validate(etRegYqm.getText().toString())) {
            map.put("inviteCode", etRegYqm.getText().toString());

            LogUtils.i("=== 请求地址:" + Post_Yqm);
            LogUtils.i("=== 请求数据:" + gson.toJson(map));
            OkHttpUtils.postString()
                    .url(Post_Yqm)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .tag(this)
                    .content(gson.toJson(map))
                    .build()
                    .execute(new BaseHttpResponse<CommonUsedInfo>(this, CommonUsedInfo.class) {
                                 @Override
                                 public void onResponse(CommonUsedInfo result) {
                                     super.onResponse(result);

                                     // Only a non-"0" state with non-null data counts as bound;
                                     // this method adds nothing for other replies beyond
                                     // super.onResponse.
                                     if (null != result && !"0".equals(result.getState())) {
                                         if (null != result.getData()) {

                                             //绑定成功对话框
                                             alertThreadMessage();

                                         }
                                     }
                                 }
                             }
                    );
        }

    }

    /**
     * 显示消息
     */
    private void alertThreadMessage() {
        alertDialog = new Dialog(this, R.style.dialog);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_set_sucess_dialog);
        String desc = "邀请关系绑定成功";
        TextView tvDlgPwdSucessMsg = (TextView) alertDialog.findViewById(R.id.tvDlgPwdSucessMsg);
        tvDlgPwdSucessMsg.setText(desc);
        if (null != alertDialog) {
            alertDialog.show();
        }
        // The close delay comes from PageUtils.displayTime applied to the message length, 8
        // characters here, and the controller itself is the task handed to its own timer.
        delayCloseController.setCloseFlags(CLOSE_ALERTDIALOG);
        long time = PageUtils.displayTime(desc.length());
        delayCloseController.getTimer().schedule(delayCloseController, time);
    }

    private void goMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("pageFrom", RegisterAfterActivity.page_reg);
        startActivity(intent);

        // instance is the RegisterAfterActivity set in its onCreate; finishing it as well means
        // neither registration page stays behind MainActivity.
        RegisterAfterActivity.instance.finish();

        finish();
    }

    private void initView() {
        // The button starts disabled, and the watcher below re-enables it.
        PageUtils.btnUnClickable(this.getResources(), btnRegYqmSubmit);

        etRegYqm.setHint(EditView.getAbsSpan(getString(R.string.hint_yqm), 15));

        etRegYqm.addTextChangedListener(new TextWatcherLength(etRegYqm, 20));

        etRegYqm.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled only for non-blank text that yqmValidate accepts untrimmed, and
                // re-evaluated on every edit; for example, three spaces trim to empty and keep the
                // button disabled.
                if (null != s && s.length() > 0 && !TextUtils.isEmpty(s.toString().trim())
                        && PageUtils.yqmValidate(etRegYqm.getText().toString())) {
                    PageUtils.btnClickable(getResources(), btnRegYqmSubmit);
                } else {
                    PageUtils.btnUnClickable(getResources(), btnRegYqmSubmit);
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
     * Returns false and toasts the regist_yqm string when the trimmed code fails
     * PageUtils.yqmValidate, and true otherwise.
     */
    private boolean validate(String yqm) {
        boolean flag = true;

        if (!PageUtils.yqmValidate(yqm.trim())) {
            String decsYzm = getResources().getString(R.string.regist_yqm);
            DialogUtil.toast(this, decsYzm);
            flag = false;
        }

        return flag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page and returns false, leaving the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键返回
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

    }
}
