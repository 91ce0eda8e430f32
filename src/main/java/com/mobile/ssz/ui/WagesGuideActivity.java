/*
 * Shows the saving-salary guide screen. initViews keeps the salaryInfo extra from the intent, and
 * the back layout finishes the activity. The start button records an analytics event and opens
 * GoalAddSalaryActivity, passing the same salaryInfo under the same key.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.model.AppIndexBean;
import com.umeng.analytics.MobclickAgent;

/**
 * 攒工资引导界面
 */
public class WagesGuideActivity extends SszBaseAcitivity {


    @InjectView(R.id.llyWageGuidBack)
    LinearLayout llyWageGuidBack;

    @InjectView(R.id.btWageStart)
    Button btWageStart;

    AppIndexBean.DataBean.SaveSalaryInfoBean salaryInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wages_guide);

        ButterKnife.inject(this);
        initViews();
    }


    void initViews() {
        if (getIntent() != null) {
            // salaryInfo stays null when the extra is absent, and that null is later passed on
            // unchanged.
            salaryInfo = (AppIndexBean.DataBean.SaveSalaryInfoBean)
                    getIntent().getSerializableExtra("salaryInfo");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 返回
     *
     * @param view
     */
    @OnClick(R.id.llyWageGuidBack)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.btWageStart)
    public void addNewcomer(View view) {
        // Logs the analytics event ssz_wage_android before leaving this screen.
        MobclickAgent.onEvent(this, "ssz_wage_android");


        // startActivity returns before the next screen appears, so the button is made clickable
        // again within this same call.
        btWageStart.setClickable(false);
        //跳转

        Intent intent = new Intent(this, GoalAddSalaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("salaryInfo", salaryInfo);
        intent.putExtras(bundle);
        startActivity(intent);


        btWageStart.setClickable(true);
    }


}
