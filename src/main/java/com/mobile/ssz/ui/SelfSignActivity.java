/*
 * Lets the user edit a signature, with a 30-character allowance shown in a count label, and save
 * it to the server. onCreate prefills the field from the trimmed "sign" extra, then initView
 * attaches the length watcher and sets the starting count. Save hides the keyboard and posts the
 * text under the "signatue" key to the updateUserInfo endpoint via LogicTask; infoCallback marks
 * hasInited and finishes once the reply carries data, without copying any returned fields into
 * ConfigTools.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.StrUtils;
import com.mobile.ssz.view.TextWatcherCharLen;

import java.util.HashMap;
import java.util.Map;

public class SelfSignActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.llySelfSignBack)
    LinearLayout llySelfSignBack;
    @InjectView(R.id.etSelfSignInfo)
    EditText etSelfSignInfo;
    @InjectView(R.id.tvSelfSignCount)
    TextView tvSelfSignCount;
    @InjectView(R.id.tvSelfSignSave)
    TextView tvSelfSignSave;

    String sign;
    boolean isMoreChar = false;
    Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_sign_layout);
        ButterKnife.inject(this);
        intent = getIntent();
        if (intent != null) {
            sign = intent.getStringExtra("sign");
        }
        if (!TextUtils.isEmpty(sign)) {
            // The extra is trimmed before display, so leading or trailing spaces are dropped from
            // the field and from what a later save sends.
            etSelfSignInfo.setText(sign.trim());
        }
        initView();
    }

    @Override
    @OnClick({R.id.llySelfSignBack, R.id.tvSelfSignSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llySelfSignBack:
                finish();
                break;
            case R.id.tvSelfSignSave:
                PageUtils.hideKeyBoard(this);
                saveInfo();
                break;
        }
    }

    LogicCallback<UserInfoData> infoCallback = new LogicCallback<UserInfoData>() {

        @Override
        public void onComplete(UserInfoData result) {
            // A non-null data part is the only success signal checked here; its contents are never
            // read.
            if (result != null && !result.handleException(SelfSignActivity.this)) {
                if (result.getData() != null) {
                    ConfigTools.setConfigValue("hasInited", true);
                    finish();
                }
            }
        }
    };

    private void saveInfo() {
        // No emptiness check here: an empty field is sent as an empty string, unlike on the name
        // screen.
        String text = etSelfSignInfo.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("signatue", text);
        String urlPost = App.baseUrl + "/updateUserInfo.htm";
        LogicTask taskPost = new LogicTask(infoCallback, this);
        Request request = new Request(urlPost, params, false);
        taskPost.execute(request);

    }

    private void initView() {
        // Attached after the setText in onCreate, so the watcher has not seen the prefilled text
        // and the count below has to be computed by hand once.
        etSelfSignInfo.addTextChangedListener(new TextWatcherCharLen(etSelfSignInfo, 30, tvSelfSignCount));
        // remaining characters out of the 30 allowed
        long count = 30L - StrUtils.calculateLength(etSelfSignInfo.getText().toString());
        tvSelfSignCount.setText(count + "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns true, so the superclass handler does not run
        // for it.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
