/*
 * Lets the user pick a target date for a finance goal, shows the profit and day count the server
 * returns for that date, and creates the goal before moving on to ZybInputActivity. onCreate
 * injects the views and sets the picker's starting date and a text watcher. onResume fetches the
 * red amount and summary data each time the screen comes back. A picked date is written into
 * etFinanceDate, whose watcher posts it to requestProfit, and the next button posts the same text
 * as goalTime. All three requests post a JSON body built from OkUtils.getMap and act only when the
 * response state is not "0" and its data is present.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.DateProfitBaseInfo;
import com.mobile.ssz.model.DateProfitInfo;
import com.mobile.ssz.model.FinanceRedBean;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.GoalInfoData;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.BigDecimalUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Map;

import okhttp3.MediaType;

@SuppressLint("NewApi")
public class FinanceAddActivity extends SszBaseAcitivity implements View.OnClickListener{
    @InjectView(R.id.llyZhouInitBack)
    LinearLayout llyZhouInitBack;
    @InjectView(R.id.llyFinancePlain)
    LinearLayout llyFinancePlain;
    @InjectView(R.id.tvIncludeHeaderTitle)
    TextView tvIncludeHeaderTitle;
    @InjectView(R.id.btnFinanceNext)
    Button btnFinanceNext;
    @InjectView(R.id.rlyFinanceSafe)
    RelativeLayout rlyFinanceSafe;
    @InjectView(R.id.tvFinanceProfit)
    TextView tvFinanceProfit;
    @InjectView(R.id.etFinanceDate)
    EditText etFinanceDate;
    @InjectView(R.id.llyFinanceDate)
    LinearLayout llyFinanceDate;
    @InjectView(R.id.tvFinanceDaysDesc)
    TextView tvFinanceDaysDesc;
    @InjectView(R.id.tvFinanceDays)
    TextView tvFinanceDays;
    @InjectView(R.id.rlyFinancePlan)
    RelativeLayout rlyFinancePlan;
    @InjectView(R.id.tvFinanceNhsylDesc)
    TextView tvFinanceNhsylDesc;
    
    DateProfitBaseInfo profitInfo;
    /**
     * Read from the launching intent's typeNo extra in initViews and sent unchanged with the goal
     * request. It stays null if the extra is absent.
     */
    String typeNo;

    // 日期选择器相关
    private int mYear;
    /**
     * Holds the date the picker shows and the text field displays. mMonth is zero-based as in
     * Calendar, so updateDisplay adds one.
     */
    private int mMonth;
    private int mDay;
    /**
     * Earliest selectable time in epoch milliseconds, set once in initViews to 30 days ahead.
     */
    private long minTime;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, because inject fails on any required
        // view it cannot find. inject must come before initViews, which uses the fields.
        setContentView(R.layout.activity_finance_add);
        ButterKnife.inject(this);
        initViews();
    }

    /**
     * Overridden with an empty body; the title text is set in initViews instead.
     */
    @Override
    protected void initHeader(int includeId, String headerTitle,
            String rightWords) {
    }

    @OnClick({ R.id.llyFinanceDate, R.id.rlyFinanceSafe, R.id.rlyFinancePlan,
            R.id.llyFinancePlain, R.id.btnFinanceNext, R.id.llyZhouInitBack })
    @Override
    public void onClick(View view) {
        Intent intent;
        // userId and token are read on every click, so the web links always carry current values.
        String userId = ConfigTools.getConfigValue("userId", "");
        String token = PageUtils.getTokenUtf8();
        switch (view.getId()) {
        case R.id.llyZhouInitBack:
            finish();
            break;
        case R.id.llyFinancePlain:
        // Both plan rows open the same income-detail page in SszWebviewActivity, with the user id
        // and token passed as query parameters.
        case R.id.rlyFinancePlan: {
            String sUrl = App.baseSszUrl + "/app/incomeDetail.htm?clientType=APP&userId="
                    + userId + "&token=" + token;
            intent = new Intent(this, SszWebviewActivity.class);
            intent.putExtra("title", "安盈债权类计划");
            intent.putExtra("webUrl", sUrl);
            intent.putExtra("pageFrom", "page_zyb_qz");
            startActivity(intent);
        }
            break;
        // The safety page also gets a back label.
        case R.id.rlyFinanceSafe: {
            String webUrl = POST_H5_SAFE + "?clientType=APP&userId="
                    + userId + "&token=" + token;
            intent = new Intent(this, SszWebviewActivity.class);
            intent.putExtra("title", "安盈");
            intent.putExtra("webUrl", webUrl);
            intent.putExtra("backWord", "返回");
            intent.putExtra("pageFrom", "page_zanzu_9four");
            startActivity(intent);
        }
            break;
        case R.id.llyFinanceDate:
            datePicker();
            break;
        case R.id.btnFinanceNext:
            if (validate(etFinanceDate.getText().toString())) {
                MobclickAgent.onEvent(this, "ssz_finance_android");
                // Clicks are turned off before the request so a second tap cannot add the goal
                // twice. addFinanceGoal's response handler turns them back on.
                btnFinanceNext.setClickable(false);
                addFinanceGoal();
            }
            break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the red amount dialog can appear again each
        // time the screen returns.
        requestRed();
    }
    
    void initViews() {
        tvIncludeHeaderTitle.setText("自选理财期限");
        if (null != getIntent()) {
            typeNo = getIntent().getStringExtra("typeNo");
            final Calendar calendar = Calendar.getInstance();
            // Calendar is lenient, so going past the month end rolls into the next month. For
            // example, day 15 of a 31-day month becomes day 45, which is day 14 of the next month.
            // The time of day is kept, so minTime is 30 days from now to the millisecond.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 31 - 1);
            minTime = calendar.getTimeInMillis();
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Each non-empty change of the field triggers one profit request. updateDisplay
            // replaces the text in a single setText, so one pick gives one request.
            etFinanceDate.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                        int before, int count) {
                    if (null != s && s.length() > 0) {
                        requestProfit(s.toString());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });
        }
    }
    
    /**
     * 请求理财计划的红包金额
     */
    private void requestRed() {
        Map<String, String> map = OkUtils.getMap();
        LogUtils.i("======请求理财计划的红包 请求地址："+POST_FINANCE_RED);
        LogUtils.i("======请求理财计划的红包 请求数据："+gson.toJson(map));
        OkHttpUtils.postString()
        .url(POST_FINANCE_RED)
        .mediaType(MediaType.parse("application/json; charset=utf-8"))
        .tag(this)
        .content(gson.toJson(map))
        .build()
        .execute(new BaseHttpResponse<FinanceRedBean>(this, FinanceRedBean.class) {
            @Override
            public void onResponse(FinanceRedBean response) {
                super.onResponse(response);
                if (null != response) {
                    if (!"0".equals(response.getState())) {
                        if (null != response.getData()) {
                            initPage(response.getData());
                        }
                    }
                }
            }
        });
    }
    
    private void addFinanceGoal() {
        Map<String, String> map = OkUtils.getMap();
        // goalTime is the year-MM-dd text that updateDisplay wrote; validate has already checked
        // that it is not empty.
        map.put("typeNo", typeNo);
        map.put("goalTime", etFinanceDate.getText().toString());
        LogUtils.i("======添加理财计划 请求地址："+POST_GOAL_ADD);
        LogUtils.i("======添加理财计划 请求数据："+gson.toJson(map));
        OkHttpUtils.postString()
        .url(POST_GOAL_ADD)
        .mediaType(MediaType.parse("application/json; charset=utf-8"))
        .tag(this)
        .content(gson.toJson(map))
        .build()
        .execute(new BaseHttpResponse<GoalInfoData>(this, GoalInfoData.class) {
            @Override
            public void onResponse(GoalInfoData response) {
                super.onResponse(response);
                // The button is re-enabled as soon as a response arrives, whatever its state, so a
                // rejected request can be retried.
                btnFinanceNext.setClickable(true);
                if (null != response) {
                    if (!"0".equals(response.getState())) {
                        if (null != response.getData()) {
                            toPage(response.getData());
                        }
                    }
                }
            }
        });
    }
    /**
     * The goal id is turned into text before it is passed on. finish removes this screen, so Back
     * from ZybInputActivity does not return here.
     */
    private void toPage(GoalBaseInfo goalInfo) {
        Intent zybIntent = new Intent(this, ZybInputActivity.class);
        zybIntent.putExtra("goalId", goalInfo.getId() + "");
        zybIntent.putExtra("goalType", goalInfo.getType());
        zybIntent.putExtra("goalName", goalInfo.getGoalName());
        startActivity(zybIntent);
        finish();
    }

    private void initPage(FinanceRedBean.DataBean data) {
        // new BigDecimal throws NumberFormatException if redAmount is non-empty but not numeric.
        // The dialog shows only when BigDecimalUtils.zeroBigDecimal returns true for the parsed
        // amount, while the profit and day summaries are set either way.
        if (!TextUtils.isEmpty(data.getRedAmount())) {
            if (BigDecimalUtils.zeroBigDecimal(new BigDecimal(data.getRedAmount()))) {
                DialogUtil.getFinanceRedDlg(FinanceAddActivity.this, data.getRedAmount());
            }
        }
        setProfit(data.getProfitValue(), tvFinanceNhsylDesc);
        setDays(data.getDaysValue() + "", tvFinanceDaysDesc);
    }

    private void requestProfit(String dateText) {
        Map<String, String> map = OkUtils.getMap();
        // dateText is the field's full current text, as passed by the watcher.
        map.put("dateText", dateText);

        LogUtils.i("======根据日期请求年化 请求地址："+POST_PROFIT_EDNDATE);
        LogUtils.i("======根据日期请求年化 请求数据："+gson.toJson(map));
        OkHttpUtils.postString()
        .url(POST_PROFIT_EDNDATE)
        .mediaType(MediaType.parse("application/json; charset=utf-8"))
        .tag(this)
        .content(gson.toJson(map))
        .build()
        .execute(new BaseHttpResponse<DateProfitInfo>(this, DateProfitInfo.class) {
            @Override
            public void onResponse(DateProfitInfo response) {
                super.onResponse(response);
                if (null != response) {
                    if (!"0".equals(response.getState())) {
                        if (null != response.getData()) {
                            profitInfo = response.getData();
                            tvFinanceProfit.setText(response.getData().getProfit());
                            // The day label uses the response's dateText field, followed by 天.
                            tvFinanceDays.setText(response.getData().getDateText() + "天");
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Opens the picker through saleHandler rather than directly, so showDialog runs on a later
     * pass of the main loop, after the click has finished.
     */
    private void datePicker() {
        Message msg = new Message();
        msg.what = 0;
        saleHandler.sendMessage(msg);// 通知更新
    }
    
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper. Only what
     * 0 is handled, and it shows managed dialog 1.
     */
    Handler saleHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 0:
                System.out.println("------666666666666666------");
                // 弹出日期
                showDialog(1);
                break;
            }
        };
    };
    private void updateDisplay() {
        // The month is shifted from zero-based, and month and day are padded to two digits; for
        // example, mMonth 2 and mDay 5 give ...-03-05. setText then fires the watcher and a profit
        // request.
        etFinanceDate.setText(new StringBuilder().append(mYear).append("-")
                .append(((mMonth + 1) < 10) ? "0" + (mMonth + 1) : (mMonth + 1))
                .append("-")
                .append((mDay < 10) ? "0" + mDay : mDay));
    }
    /**
     * Stores the chosen date first, so updateDisplay formats it and onPrepareDialog reopens the
     * picker on it.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDisplay();
        }
    };

    @Override
    @SuppressLint("NewApi")
    protected Dialog onCreateDialog(int id) {
        // Activity calls this only the first time dialog 1 is shown and reuses that instance
        // afterwards, so both limits are fixed at the first opening. Opened on day 0, the picker
        // allows day 30 through day 369.
        switch (id) {
        case 1:
            DatePickerDialog datePickerDilog = new DatePickerDialog(this,
                    mDateSetListener, mYear, mMonth, mDay);
            DatePicker datePicker = datePickerDilog.getDatePicker();
            datePicker.setMinDate(minTime);
            Calendar calendar = Calendar.getInstance();
            LogUtils.i("当前日期："+calendar.get(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 370 - 1);
            // Moves the upper limit to the last second of that day rather than the current time of
            // day.
            calendar.set(Calendar.HOUR_OF_DAY, 23); // 24小时制 
            calendar.set(Calendar.MINUTE, 59); 
            calendar.set(Calendar.SECOND, 59); 
            LogUtils.i("最长天数："+370);
            LogUtils.i("最远日期："+calendar.get(Calendar.DAY_OF_MONTH));
            long maxTime = calendar.getTimeInMillis();
            datePicker.setMaxDate(maxTime);
            return datePickerDilog;
        }
        // Any other id gets no dialog.
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
        // Runs before every showing and moves the reused dialog to the last chosen date.
        case 1:
            ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
            break;
        }
    }
    
    /**
     * AttrUtils builds the styled text; the caller passes the target view, here
     * tvFinanceNhsylDesc.
     */
    private void setProfit(String profit, TextView tvProfit){
        SpannableString mspProfit = AttrUtils.setSpan2Text(profit);
        tvProfit.setText(mspProfit);
    }
    
    private void setDays(String days, TextView tvDays){
        // The day text is joined with the 天 unit by AttrUtils.setSpanText.
        SpannableString mspDjs = AttrUtils.setSpanText(days, "天");
        tvDays.setText(mspDjs);
    }
    
    /**
     * Only emptiness is checked. On empty text a toast asks for a date and nothing is sent.
     */
    private boolean validate(String goalDate) {
        if (TextUtils.isEmpty(goalDate)) {
            DialogUtil.toast(FinanceAddActivity.this, "请选择日期");
            return false;
        }
        return true;
    }
    
    
}
