package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.mobile.ssz.model.ZcInfoData;
import com.mobile.ssz.model.ZichBaseInfo;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.BigDecimalUtils;
import com.mobile.ssz.utils.ConfigTools;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the account figures returned by assetDetail.htm and routes to the password, fund-record
 * and help screens. The figures are fetched again on every resume.
 */
@SuppressLint("NewApi")
public class ZichDetailActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tvZcDetailDjje)
    TextView tvZcDetailDjje;
    @InjectView(R.id.tvZcDetaiDesc)
    TextView tvZcDetaiDesc;
    @InjectView(R.id.btnZcDetailConfirm)
    Button btnZcDetailConfirm;
    @InjectView(R.id.tvZcDetailMbzc)
    TextView tvZcDetailMbzc;
    @InjectView(R.id.tvZcDetaiDzcje)
    TextView tvZcDetaiDzcje;
    @InjectView(R.id.tvZcDetailZjls)
    TextView tvZcDetailZjls;
    @InjectView(R.id.ivZcDetailDjjeHelp)
    ImageView ivZcDetailDjjeHelp;
    @InjectView(R.id.tvZcDetailZzc)
    TextView tvZcDetailZzc;
    @InjectView(R.id.llyZcDetailBack)
    LinearLayout llyZcDetailBack;

    /**
     * Holds the last successful response. It stays null until the first one arrives, and is passed
     * on as is by the confirm button.
     */
    ZichBaseInfo zcInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zich_detail_layout);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here rather than in onCreate keeps the figures current after returning from
        // the password screens or the web page.
        requestZc();
    }

    @Override
    @OnClick({R.id.llyZcDetailBack, R.id.tvZcDetailZjls, R.id.btnZcDetailConfirm, R.id.ivZcDetailDjjeHelp})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyZcDetailBack:
                finish();
                break;
            case R.id.btnZcDetailConfirm:
                // Only the config value "1" opens the input screen. Any other value, including the
                // default "0", opens the set screen with pageFrom "money_pwd". Both routes carry
                // zcInfo.
                if (ConfigTools.getConfigValue("isCashPwd", "0").equals("1")) {
                    Intent intent = new Intent(ZichDetailActivity.this, PwdZcInputActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zcInfo", zcInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    Intent pwdIntent = new Intent(this, PwdZcSetActivity.class);
                    pwdIntent.putExtra("pageFrom", "money_pwd");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zcInfo", zcInfo);
                    pwdIntent.putExtras(bundle);
                    startActivity(pwdIntent);
                }
                break;

            case R.id.tvZcDetailZjls:
                String userId = ConfigTools.getConfigValue("userId", "");
                String token = PageUtils.getTokenUtf8();
                // userId and token travel as query parameters. An empty userId still yields a URL,
                // with "userId=" left blank.
                String webUrl = App.baseSszUrl + "/app/accountRecord.htm?clientType=APP&userId=" + userId
                        + "&token=" + token;
                Intent webIntent = new Intent(ZichDetailActivity.this, SszWebviewActivity.class);
                webIntent.putExtra("title", "资金流水");
                webIntent.putExtra("webUrl", webUrl);
                webIntent.putExtra("pageFrom", "page_fund_water");
                startActivity(webIntent);
                break;

            case R.id.ivZcDetailDjjeHelp:
                alertHelp();
                break;

            default:
                break;
        }
    }

    private void requestZc() {
        Map<String, Object> params = new HashMap<String, Object>();
        String urlPost = App.baseSszUrl + "/app/ssz/assetDetail.htm";
        LogicTask taskPost = new LogicTask(callback, ZichDetailActivity.this, true);
        taskPost.execute(new Request(urlPost, params, false));
    }

    LogicCallback<ZcInfoData> callback = new LogicCallback<ZcInfoData>() {

        @Override
        public void onComplete(ZcInfoData result) {
            // A null result, a handled exception or null data all leave zcInfo and the shown
            // figures unchanged from the previous load.
            if (result != null) {
                boolean hasException = result.handleException(ZichDetailActivity.this);

                if (!hasException) {
                    if (result.getData() != null) {
                        zcInfo = result.getData();
                        initZc(zcInfo);
                    }
                }
            }
        }
    };

    private void initZc(ZichBaseInfo zcInfo) {
        tvZcDetailZzc.setText(AttrUtils.getPrice(zcInfo.getAllMoney()));
        tvZcDetaiDzcje.setText(AttrUtils.getPrice(zcInfo.getBalance()));
        tvZcDetailMbzc.setText(AttrUtils.getPrice(zcInfo.getTotin()));
        tvZcDetailDjje.setText(AttrUtils.getPrice(zcInfo.getFrezzeAmount()));

        // getIsBindCard() and getFlag() must be non-null here, since equals is called on them. The
        // button is shown only when the card flag is not "0" and the flag is not "T".
        if (zcInfo.getIsBindCard().equals("0")) {
            btnZcDetailConfirm.setVisibility(View.GONE);
            tvZcDetaiDesc.setText(getResources().getString(R.string.zichan_no_bank_desc));
        } else {
            if (zcInfo.getFlag().equals("T")) {
                btnZcDetailConfirm.setVisibility(View.GONE);
                tvZcDetaiDesc.setText(getResources().getString(R.string.zichan_auto_desc));
            } else {
                btnZcDetailConfirm.setVisibility(View.VISIBLE);
                tvZcDetaiDesc.setText(getResources().getString(R.string.zichan_manual_desc));

                // The button is made clickable only when BigDecimalUtils.zeroBigDecimal returns
                // true for the balance. Otherwise it stays visible but unclickable.
                boolean hasBalance = BigDecimalUtils.zeroBigDecimal(zcInfo.getBalance());
                if (hasBalance) {
                    PageUtils.btnClickable(getResources(), btnZcDetailConfirm);
                } else {
                    PageUtils.btnUnClickable(getResources(), btnZcDetailConfirm);
                }
            }
        }
    }

    private void alertHelp() {
        final Dialog alertDialog = new Dialog(this, R.style.dialog);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_zc_help_dialog);

        View exitDlgBtn = alertDialog.findViewById(R.id.tvDlgZcHelpBtn);
        exitDlgBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // show() throws BadTokenException once the activity's window is gone. Catching it avoids a
        // crash, and the dialog simply does not appear.
        try {
            alertDialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.e("", "close dialog");
        }
        // These are set after show() but still govern later back presses and outside touches.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
    }

}
