/*
 * Lets the user pick one of two sex values and save the choice to the server. The choice lives in
 * the sex field: onCreate seeds it from the "sex" extra, and tapping either row calls chooseFemale
 * or chooseMale, which swap the visible check image and overwrite sex. Saving posts sex to the
 * updateUserInfo endpoint through a LogicTask built with infoCallback, whose handler stores the
 * returned sex and head image URL in ConfigTools, marks hasInited and finishes.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.utils.ConfigTools;

import java.util.HashMap;
import java.util.Map;

public class SelfSexActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.llySelfSexBack)
    LinearLayout llySelfSexBack;
    @InjectView(R.id.rlySelfSexMale)
    RelativeLayout rlySelfSexMale;
    @InjectView(R.id.rlySelfSexFemale)
    RelativeLayout rlySelfSexFemale;
    @InjectView(R.id.tvSelfSexSave)
    TextView tvSelfSexSave;

    @InjectView(R.id.ivSelfSexFemale)
    ImageView ivSelfSexFemale;
    @InjectView(R.id.ivSelfSexMale)
    ImageView ivSelfSexMale;

    String sex;
    Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_sex_layout);
        ButterKnife.inject(this);
        intent = getIntent();
        if (intent != null) {
            sex = intent.getStringExtra("sex");
        }
        // Only the two exact strings preselect a row; a missing or different extra leaves both
        // images as the layout set them and leaves sex holding the extra as given.
        if ("女".equals(sex)) {
            chooseFemale();
        } else if ("男".equals(sex)) {
            chooseMale();
        }
    }

    @Override
    @OnClick({R.id.llySelfSexBack, R.id.tvSelfSexSave, R.id.rlySelfSexMale, R.id.rlySelfSexFemale})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llySelfSexBack:
                finish();
                break;
            // Unlike the name and sign screens, no keyboard is hidden before saving, as this
            // screen binds no text field.
            case R.id.tvSelfSexSave:
                saveInfo();
                break;
            case R.id.rlySelfSexMale:
                chooseMale();
                break;
            case R.id.rlySelfSexFemale:
                chooseFemale();
                break;
        }
    }

    /**
     * Hides the other check image before showing this one, so after the call only the female check
     * is visible, and records the matching value in sex.
     */
    private void chooseFemale() {
        ivSelfSexMale.setVisibility(View.GONE);
        ivSelfSexFemale.setVisibility(View.VISIBLE);
        sex = "女";
    }

    private void chooseMale() {
        ivSelfSexFemale.setVisibility(View.GONE);
        ivSelfSexMale.setVisibility(View.VISIBLE);
        sex = "男";
    }

    LogicCallback<UserInfoData> infoCallback = new LogicCallback<UserInfoData>() {

        @Override
        public void onComplete(UserInfoData result) {
            // Nothing is stored and the screen stays open unless the result is non-null,
            // handleException returns false and data is present.
            if (result != null && !result.handleException(SelfSexActivity.this)) {
                if (result.getData() != null) {
                    UserBaseInfo info = result.getData();
                    ConfigTools.setConfigValue("userSex", info.getSex());
                    ConfigTools.setConfigValue("headImgUrl", info.getHeadimgurl());
                    ConfigTools.setConfigValue("hasInited", true);
                    finish();
                }
            }
        }
    };

    private void saveInfo() {
        Map<String, Object> params = new HashMap<>();
        // If no row was chosen and no extra was given, sex is still null here and goes into the
        // map as a null value.
        params.put("sex", sex);
        String urlPost = App.baseUrl + "/updateUserInfo.htm";
        LogicTask taskPost = new LogicTask(infoCallback, this);
        Request request = new Request(urlPost, params, false);
        taskPost.execute(request);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
