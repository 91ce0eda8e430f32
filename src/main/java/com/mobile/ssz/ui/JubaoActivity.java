/*
 * Runs the report screen for one posted item: the user toggles at most one of four reason rows or
 * types a free-text reason. The commit label is colored and enabled only while one of these is
 * present. selectId holds the chosen row's id and is shared by the click handler, the text watcher
 * and commit. commit maps that id to a type code and posts it with the text to the report
 * endpoint, and the response callback closes the screen once the server reports no error.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.view.TextWatcherCharLen;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报
 */
public class JubaoActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.ivJbSq)
    ImageView ivJbSq;
    @InjectView(R.id.tvJbHeadCommit)
    TextView tvJbHeadCommit;
    @InjectView(R.id.ivJbWf)
    ImageView ivJbWf;
    @InjectView(R.id.tvJbHeadCancle)
    TextView tvJbHeadCancle;
    @InjectView(R.id.etJbQtReson)
    EditText etJbQtReson;
    @InjectView(R.id.rlyJbQt)
    RelativeLayout rlyJbQt;
    @InjectView(R.id.rlyJbWf)
    RelativeLayout rlyJbWf;
    @InjectView(R.id.ivJbGg)
    ImageView ivJbGg;
    @InjectView(R.id.ivJbQt)
    ImageView ivJbQt;
    @InjectView(R.id.rlyJbSq)
    RelativeLayout rlyJbSq;
    @InjectView(R.id.rlyJbGg)
    RelativeLayout rlyJbGg;
    /**
     * Id of the currently selected reason row, or 0 when none. At most one row is selected,
     * because selecting a row resets the other three icons.
     */
    int selectId = 0;
    String releaseId;//动态id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jubao_activity_layout);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        // releaseId stays null when there is no intent or no "releaseId" extra, and is then sent
        // as null in the report.
        if (intent != null)
            releaseId = intent.getStringExtra("releaseId");
        // initView runs after inject, so its setClickable(false) comes after ButterKnife's
        // setOnClickListener calls, which on Android mark a view clickable; in the other order the
        // commit label would start out enabled.
        initView();
    }

    @OnClick({R.id.tvJbHeadCancle, R.id.tvJbHeadCommit, R.id.rlyJbGg, R.id.rlyJbSq, R.id.rlyJbWf, R.id.rlyJbQt})
    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every handled click, including the cancel and commit labels.
        PageUtils.hideKeyBoard(JubaoActivity.this);
        switch (v.getId()) {
            case R.id.tvJbHeadCancle:
                finish();
                break;
            case R.id.tvJbHeadCommit:
                commit();
                break;
            case R.id.rlyJbGg:
                // Tapping the already selected row clears the choice: setTextUnClick runs while
                // selectId still holds this row's id, the icon is reset and selectId returns to 0.
                // Otherwise this row becomes the only checked icon.
                if (selectId == R.id.rlyJbGg) {
                    setTextUnClick();
                    ivJbGg.setImageResource(R.drawable.plugin_camera_default);
                    selectId = 0;
                } else {
                    setTextClickable();
                    ivJbGg.setImageResource(R.drawable.plugin_camera_choosed);
                    ivJbSq.setImageResource(R.drawable.plugin_camera_default);
                    ivJbWf.setImageResource(R.drawable.plugin_camera_default);
                    ivJbQt.setImageResource(R.drawable.plugin_camera_default);
                    selectId = R.id.rlyJbGg;
                }
                break;
            case R.id.rlyJbSq:
                if (selectId == R.id.rlyJbSq) {
                    setTextUnClick();
                    ivJbSq.setImageResource(R.drawable.plugin_camera_default);
                    selectId = 0;
                } else {
                    setTextClickable();
                    ivJbSq.setImageResource(R.drawable.plugin_camera_choosed);
                    ivJbGg.setImageResource(R.drawable.plugin_camera_default);
                    ivJbWf.setImageResource(R.drawable.plugin_camera_default);
                    ivJbQt.setImageResource(R.drawable.plugin_camera_default);
                    selectId = R.id.rlyJbSq;
                }
                break;
            case R.id.rlyJbWf:
                if (selectId == R.id.rlyJbWf) {
                    setTextUnClick();
                    ivJbWf.setImageResource(R.drawable.plugin_camera_default);
                    selectId = 0;
                } else {
                    setTextClickable();
                    ivJbWf.setImageResource(R.drawable.plugin_camera_choosed);
                    ivJbSq.setImageResource(R.drawable.plugin_camera_default);
                    ivJbGg.setImageResource(R.drawable.plugin_camera_default);
                    ivJbQt.setImageResource(R.drawable.plugin_camera_default);
                    selectId = R.id.rlyJbWf;
                }
                break;
            case R.id.rlyJbQt:
                if (selectId == R.id.rlyJbQt) {
                    setTextUnClick();
                    ivJbQt.setImageResource(R.drawable.plugin_camera_default);
                    selectId = 0;
                } else {
                    setTextClickable();
                    ivJbQt.setImageResource(R.drawable.plugin_camera_choosed);
                    ivJbWf.setImageResource(R.drawable.plugin_camera_default);
                    ivJbSq.setImageResource(R.drawable.plugin_camera_default);
                    ivJbGg.setImageResource(R.drawable.plugin_camera_default);
                    selectId = R.id.rlyJbQt;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the commit label in the header color and lets it receive clicks.
     */
    private void setTextClickable() {
        tvJbHeadCommit.setTextColor(getResources().getColor(R.color.head_bg_color));
        tvJbHeadCommit.setClickable(true);
    }

    /**
     * Disables commit only when the reason text is empty; any typed text, even spaces, returns
     * early and leaves the label as it is.
     */
    private void setTextUnClick() {
        String reason = etJbQtReson.getText().toString();
        if (!TextUtils.isEmpty(reason)) {
            return;
        }
        // Only empty text gets past the check above, so both branches end up graying the label
        // here.
        if (selectId == R.id.rlyJbQt) {
            String text = etJbQtReson.getText().toString();
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
                tvJbHeadCommit.setTextColor(getResources().getColor(R.color.text_gray_color));
            }
        } else {
            tvJbHeadCommit.setTextColor(getResources().getColor(R.color.text_gray_color));
        }
        tvJbHeadCommit.setClickable(false);
    }

    private void initView() {
        setTextUnClick();
        // TextWatcherCharLen is registered with 50 before the watcher below, and text watchers are
        // called in the order they were added.
        etJbQtReson.addTextChangedListener(new TextWatcherCharLen(etJbQtReson, 50));
        etJbQtReson.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text enables commit. Cleared text disables it only when no reason row
                // is selected (selectId 0), so a chosen row keeps commit enabled.
                if (s != null && s.length() > 0) {
                    setTextClickable();
                } else if (selectId <= 0) {
                    setTextUnClick();
                }
            }
        });
    }

    /**
     * Finishes the screen only for a non-null result whose handleException call returns false; a
     * null result leaves the user on the form.
     */
    LogicCallback<CommonUsedInfo> msgCallback = new LogicCallback<CommonUsedInfo>() {
        @Override
        public void onComplete(CommonUsedInfo result) {
            if (result != null) {
                if (!result.handleException(JubaoActivity.this)) {
                    finish();
                }
            }
        }
    };

    /**
     * With the third row (rlyJbWf) chosen and no text, typeId is "003" and the report goes out
     * with empty text. With no row chosen and the text "spam", typeId is "" and the text alone
     * carries the reason.
     */
    private void commit() {
        String reason = etJbQtReson.getText().toString();
        String typeId = "";
        if (selectId == R.id.rlyJbGg)
            typeId = "001";
        if (selectId == R.id.rlyJbSq)
            typeId = "002";
        if (selectId == R.id.rlyJbWf)
            typeId = "003";
        if (selectId == R.id.rlyJbQt)
            typeId = "004";
        // The text is not trimmed here, so whitespace alone counts as a reason.
        if (!TextUtils.isEmpty(typeId) || !TextUtils.isEmpty(reason)) {
            Map<String, Object> params = new HashMap<String, Object>();
            // userId and token come from stored config and default to empty strings.
            params.put("userId", ConfigTools.getConfigValue("userId", ""));
            params.put("token", ConfigTools.getConfigValue("token", ""));
            params.put("releaseId", releaseId);
            params.put("commentId", "");
            params.put("typeId", typeId);
            params.put("text", etJbQtReson.getText().toString());

            String urlPost = App.baseUrl + "/report.htm";
            LogicTask<CommonUsedInfo> taskPost = new LogicTask<CommonUsedInfo>(this.msgCallback, this, true);
            taskPost.execute(new Request(urlPost, params, false));
        } else {
            // Reached only when no row is selected and the text is empty.
            DialogUtil.toast(JubaoActivity.this, "请选择或输入举报原因");
        }
    }
}
