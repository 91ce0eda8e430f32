/*
 * Guide screen for finance plans that keeps the typeNo from its intent. When the start button is
 * tapped, it records an analytics event, opens FinanceAddActivity with that typeNo and closes
 * itself. The back row just closes the screen.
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
import com.umeng.analytics.MobclickAgent;

public class FinanceGuideActivity extends SszBaseAcitivity {

    @InjectView(R.id.llyFinanceGuidBack)
    LinearLayout llyFinanceGuidBack;
    @InjectView(R.id.btFinanceStart)
    Button btFinanceStart;
    String typeNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_guide);
        ButterKnife.inject(this);
        initViews();
    }

    void initViews() {
        // Because the override at the bottom has an empty body, these titles are not applied
        // anywhere.
        initHeader(R.id.llyFinanceGuidBack, "理财计划", "随手攒");
        if(getIntent()!=null){
            // typeNo is null if the intent lacks it, and it is forwarded unchanged.
            typeNo=getIntent().getStringExtra("typeNo");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.llyFinanceGuidBack)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.btFinanceStart)
    public void addNewcomer(View view) {
        MobclickAgent.onEvent(this, "ssz_finance_android");
        // startActivity returns without waiting for the new screen, so the button is clickable
        // again before this method ends.
        btFinanceStart.setClickable(false);
        startActivity(new Intent(this, FinanceAddActivity.class).putExtra("typeNo",typeNo));
        btFinanceStart.setClickable(true);
        // Finishing removes the guide from the back stack, so backing out of FinanceAddActivity
        // does not return here.
        finish();
    }

    // The header is left as laid out; no extra setup here.
    @Override
    protected void initHeader(int id, String title, String back) {}
}
