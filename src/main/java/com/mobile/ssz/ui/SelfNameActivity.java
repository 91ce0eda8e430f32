/*
 * Lets the user edit a display name and save it to the server. onCreate prefills the field from
 * the "name" extra; tapping save hides the keyboard and, for non-empty text, posts it to the
 * updateUserInfo endpoint through a LogicTask built with infoCallback. When the reply passes
 * handleException and carries data, the callback copies the returned name and head image URL into
 * ConfigTools, marks hasInited and closes the screen; otherwise the screen stays open.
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
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.view.TextWatcherCharLen;

import java.util.HashMap;
import java.util.Map;

public class SelfNameActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.llySelfNameBack)
    LinearLayout llySelfNameBack;
    @InjectView(R.id.etSelfNameInfo)
    EditText etSelfNameInfo;
    @InjectView(R.id.tvSelfNameSave)
    TextView tvSelfNameSave;

    String name;
    Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_name_layout);
        // Must follow setContentView and precede the setText below, since the view fields are null
        // until injected.
        ButterKnife.inject(this);
        intent = getIntent();
        if(intent!=null){
            name = intent.getStringExtra("name");
        }
        // A missing extra leaves name null, and TextUtils.isEmpty treats null and empty alike, so
        // the field then keeps its layout default.
        if(!TextUtils.isEmpty(name)){
            etSelfNameInfo.setText(name);
        }
        // The length watcher is attached after the prefill, so it does not see the initial
        // setText.
        initView();
    }

    @Override
    @OnClick({R.id.llySelfNameBack, R.id.tvSelfNameSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llySelfNameBack:
                finish();
                break;
            case R.id.tvSelfNameSave:
                PageUtils.hideKeyBoard(this);
                saveInfo();
                break;
        }
    }

    LogicCallback<UserInfoData> infoCallback = new LogicCallback<UserInfoData>() {

        @Override
        public void onComplete(UserInfoData result) {
            // A null result, or one for which handleException returns true, ends here without
            // saving anything or finishing.
            if (result != null && !result.handleException(SelfNameActivity.this)) {
                if (result.getData() != null) {
                    UserBaseInfo info = result.getData();
                    ConfigTools.setConfigValue("userName", info.getUserName());
                    ConfigTools.setConfigValue("headImgUrl", info.getHeadimgurl());
                    ConfigTools.setConfigValue("hasInited", true);
                    finish();
                }
            }
        }
    };

    private void saveInfo() {
        String text = etSelfNameInfo.getText().toString();
        // Empty input sends nothing and shows a prompt toast instead; whitespace-only text is not
        // empty to TextUtils.isEmpty and is sent as is.
        if(!TextUtils.isEmpty(text)){
            Map<String, Object> params = new HashMap<>();
            params.put("userName", text);
            String urlPost = App.baseUrl + "/updateUserInfo.htm";
            LogicTask taskPost = new LogicTask(infoCallback, this);
            Request request = new Request(urlPost, params, false);
            taskPost.execute(request);
        }else{
            DialogUtil.toast(this, "请输入攒客名称");
        }

    }

    private void initView() {
        etSelfNameInfo.addTextChangedListener(new TextWatcherCharLen(etSelfNameInfo, 10));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here by returning true, so the superclass never handles it; every other
        // key goes through to super.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
