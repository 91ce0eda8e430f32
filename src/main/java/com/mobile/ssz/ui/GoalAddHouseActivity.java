/*
 * Screen for adding a rent goal: the user enters an amount and picks an end date, and the activity
 * posts both to the server to create the goal. Picking a date goes through saleHandler to a
 * managed DatePickerDialog whose range starts 30 days ahead. The chosen date is written into
 * etGAddHouseDate as year-MM-dd, and each change to that field asks the server for the profit text
 * shown beneath it. Watchers restyle the submit button as the fields fill, and submit validates
 * again, builds the goal name from the date and opens the goal detail screen on success.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.mobile.ssz.model.DateProfitBaseInfo;
import com.mobile.ssz.model.DateProfitInfo;
import com.mobile.ssz.model.GoalInfoData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.view.TextWatcherLength;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class GoalAddHouseActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tvGAddHouseTitle)
    TextView tvGAddHouseTitle;
    @InjectView(R.id.btnGAddHouseSubmit)
    Button btnGAddHouseSubmit;
    @InjectView(R.id.ivGAddHouseImg)
    ImageView ivGAddHouseImg;
    @InjectView(R.id.etGAddHouseMoney)
    EditText etGAddHouseMoney;
    @InjectView(R.id.llyGAddHouseBack)
    LinearLayout llyGAddHouseBack;
    @InjectView(R.id.tvGAddHouseProfitDesc)
    TextView tvGAddHouseProfitDesc;
    @InjectView(R.id.etGAddHouseDate)
    EditText etGAddHouseDate;
    @InjectView(R.id.rlyGAddHouseDate)
    RelativeLayout rlyGAddHouseDate;

    String typeNo = "";
    String typeName = "";
    String typeImgUrl = "";

    String date = "";

    /**
     * Result of saveGoal: when handleException returns false, the detail screen opens with the new
     * id as a string and pageFrom "goal_add", the goal-type screen is closed through its static
     * instance, and this activity finishes. A null result or a handled exception keeps the form
     * open.
     */
    LogicCallback<GoalInfoData> submitCallback = new LogicCallback<GoalInfoData>() {
        @Override
        public void onComplete(GoalInfoData result) {
            if(result != null){
                if (!result.handleException(GoalAddHouseActivity.this)) {
                    if(result.getData() != null){
                        Intent intent = new Intent(GoalAddHouseActivity.this, SszGoalDetailActivity.class);
                        intent.putExtra("pageFrom", "goal_add");
                        intent.putExtra("goalId", result.getData().getId()+"");// 目标ID
                        startActivity(intent);
                        GoalTypeActivity.typeInstance.finish();
                    }
                    // Also runs when getData is null, so a reply without data closes the form
                    // without opening any screen.
                    finish();
                }
            }
        }
    };

    /**
     * Result of getProfitOfGoalTime: hides the description on a null result or a handled
     * exception, otherwise shows the term in days and the highest base annual yield. When getData
     * is null the view keeps its previous visibility and text.
     */
    LogicCallback<DateProfitInfo> profitCallback = new LogicCallback<DateProfitInfo>() {
        @Override
        public void onComplete(DateProfitInfo result) {
            if(result == null){
                tvGAddHouseProfitDesc.setVisibility(View.GONE);
            } else {
                if (result.handleException(GoalAddHouseActivity.this)) {
                    tvGAddHouseProfitDesc.setVisibility(View.GONE);
                } else {
                    DateProfitBaseInfo profitInfo = result.getData();
                    if(profitInfo != null){
                        tvGAddHouseProfitDesc.setVisibility(View.VISIBLE);
                        tvGAddHouseProfitDesc.setText("期限" + profitInfo.getDateText() + "天，基础年化收益率最高" + profitInfo.getProfit());
                    }
                }
            }
        }
    };

    /**
     * Earliest pickable date in milliseconds, fixed once in init and passed to setMinDate.
     */
    private long minTime;

    /**
     * Date the picker opens on, with mMonth zero-based as in Calendar; it starts at minTime's day
     * and then follows the last date the user set.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Stores the picked date and rewrites the date field, which in turn fires the profit request
     * and the submit-button check.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplay();
                }
            };

    /**
     * datePicker posts message 0 here, which opens managed dialog id 1 through showDialog; other
     * codes are ignored.
     */
    Handler saleHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    GoalAddHouseActivity.this.showDialog(1);
                    break;
                default:
                    break;
            }
        }
    };

    LogicCallback<GoalInfoData> deleteCallback = new LogicCallback<GoalInfoData>() {
        @Override
        public void onComplete(GoalInfoData result) {
            if(result != null){
                if (!result.handleException(GoalAddHouseActivity.this)) {

                    finish();
                    SszGoalDetailActivity.instance.finish();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goal_add_house_layout);
        // inject must follow setContentView so the views exist, and init relies on the injected
        // fields.
        ButterKnife.inject(this);
        init();
    }

    @Override
    @OnClick({R.id.llyGAddHouseBack, R.id.btnGAddHouseSubmit, R.id.rlyGAddHouseDate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyGAddHouseBack:
                finish();
                break;
            case R.id.rlyGAddHouseDate:
                datePicker();
                break;
            // Submits only when validate finds both the amount and the date non-empty; otherwise
            // validate has already shown a toast.
            case R.id.btnGAddHouseSubmit:
                String goalJe = etGAddHouseMoney.getText().toString();
                String goalDate = etGAddHouseDate.getText().toString();
                boolean isValidate = validate(goalJe, goalDate);
                if(isValidate){
                    submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 返回目标名称
     */
    private String getGoalName(){
        // Expects the year-MM-dd text written by updateDisplay and strips one leading zero from
        // month and day, so -02-05 becomes 2月5日房租 while a month of 12 stays unchanged.
        String[] arr = etGAddHouseDate.getText().toString().split("-");
        if(arr[1].substring(0, 1).equals("0")){
            arr[1] = arr[1].substring(1);
        }
        if(arr[2].substring(0, 1).equals("0")){
            arr[2] = arr[2].substring(1);
        }
        return arr[1] + "月" + arr[2] + "日房租";
    }

    /**
     * 目标提交
     */
    private void submit() {
        // The name is derived from the date field, so that field must already hold a picked value.
        String goalName = getGoalName();
        String goalJe = etGAddHouseMoney.getText().toString();
        String goalDate = etGAddHouseDate.getText().toString();

        Map<String, Object> params=new HashMap<>();
        params.put("typeNo", typeNo); //目标类型
        params.put("goalName", goalName); //目标名称
        params.put("goalAmount", goalJe); //目标设置的钱
        params.put("goalTime", goalDate); //目标设置的时间

        // The amount and date are sent exactly as typed in the fields, without parsing.
        String urlPost = App.baseSszUrl + "/app/ssz/saveGoal.htm";
        LogicTask taskPost = new LogicTask(submitCallback,GoalAddHouseActivity.this);
        taskPost.execute(new Request(urlPost,params,false));
    }

    /**
     * 初始化
     */
    private void init() {
        // typeNo, typeName and imgUrl come from the launching intent and fill the title and header
        // image.
        Intent intent = getIntent();
        if(intent != null){
            typeNo = intent.getStringExtra("typeNo");
            typeName = intent.getStringExtra("typeName");
            typeImgUrl = intent.getStringExtra("imgUrl");

            tvGAddHouseTitle.setText(typeName);
            DisplayImageOptions options = App.initOptions(0, true, true);
            PageUtils.setImgToImageView(ivGAddHouseImg, options, typeImgUrl, 0);
        }
        addEventToEndDate();
        etGAddHouseMoney.addTextChangedListener(new TextWatcherLength(etGAddHouseMoney, 8));

        // 最早可选日期为30天后，同时作为日期选择框的默认日期
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls an overflowing day into the next month: from the 15th of a 31-day month,
        // 15 + 30 = 45 becomes the 14th of the following month, with today's time of day kept.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 31 - 1);
        minTime=calendar.getTimeInMillis();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        changeSubmitState();
    }


    /**
     * 结束日期监听事件
     */
    private void addEventToEndDate(){
        // Each text change of a non-empty date field sends one profit request; updateDisplay
        // replaces the whole text in one change, so each picked date produces one request.
        etGAddHouseDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s != null && s.length() > 0){
                    requestProfit(s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 输入框监听事件
     */
    private void changeSubmitState() {
        // Each watcher checks the other field once its own field holds text, and styles submit as
        // clickable only when both are non-empty. The date field is filled only by updateDisplay,
        // so its watcher runs on each pick.
        etGAddHouseMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    String date = etGAddHouseDate.getText().toString();
                    if (!TextUtils.isEmpty(date)) {
                        PageUtils.btnClickable(getResources(), btnGAddHouseSubmit);
                    } else {
                        PageUtils.btnUnClickable(getResources(), btnGAddHouseSubmit);
                    }
                }
            }
        });
        etGAddHouseDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    String money = etGAddHouseMoney.getText().toString();
                    if (!TextUtils.isEmpty(money)) {
                        PageUtils.btnClickable(getResources(), btnGAddHouseSubmit);
                    } else {
                        PageUtils.btnUnClickable(getResources(), btnGAddHouseSubmit);
                    }
                }
            }
        });
    }

    /**
     * 根据结束日期请求收益
     */
    private void requestProfit(String endDate){
        // Sends the year-MM-dd end date; profitCallback handles the reply and updates
        // tvGAddHouseProfitDesc.
        Map<String, Object> params=new HashMap<>();
        params.put("dateText", endDate); //结束日期

        String urlPost = App.baseSszUrl + "/app/getProfitOfGoalTime.htm";
        LogicTask taskPost = new LogicTask(profitCallback, GoalAddHouseActivity.this, true);
        taskPost.execute(new Request(urlPost,params,false));
    }


    /**
     * 显示日期Dialog
     */
    private void datePicker(){
        // Goes through saleHandler, so the dialog opens from the main thread's queue after the
        // current click handling returns.
        Message msg = new Message();
        msg.what = 0;
        saleHandler.sendMessage(msg);
    }

    /**
     * 刷新日期
     */
    private void updateDisplay() {
        // Month is zero-based, so mMonth + 1 is shown, and month and day are padded to two digits:
        // mMonth 1 and mDay 5 give -02-05 after the year.
        etGAddHouseDate.setText(new StringBuilder()
                .append(mYear).append("-")
                .append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
                .append("-")
                .append((mDay < 10) ? "0" + mDay : mDay));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Managed dialogs are created once per id and then reused, so the minimum and maximum
        // dates set here stay fixed for later openings; onPrepareDialog only refreshes the shown
        // date.
        DatePickerDialog datePickerDilog = null;

        switch (id) {
            case 1:
                datePickerDilog = new DatePickerDialog(this,
                        mDateSetListener, mYear, mMonth, mDay);
                DatePicker datePicker=datePickerDilog.getDatePicker();

                datePicker.setMinDate(minTime);
                // 最晚可选日期为369天后
                Calendar c2 = Calendar.getInstance();
                // Same day-of-month rollover as in init, adding 369 days to today.
                c2.set(Calendar.DAY_OF_MONTH, c2.get(Calendar.DAY_OF_MONTH) + 370 - 1);
                long maxTime=c2.getTimeInMillis();
                datePicker.setMaxDate(maxTime);


                break;

            default:
                break;
        }

        return datePickerDilog;

    }

    /**
     * Runs before every showing, so a reopened picker starts at the last picked date rather than
     * the one it was created with.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
                break;
            default:
                break;
        }
    }

    /**
     * 验证输入是否符合规定
     *
     * @param goalJe
     *            目标金额
     * @param goalDate
     *            目标日期
     * @return 是否通过验证
     */
    private boolean validate(String goalJe, String goalDate) {
        // Checks the amount before the date and stops at the first empty one, so at most one toast
        // appears per tap.
        boolean result = false;
        if (TextUtils.isEmpty(goalJe)) {
            DialogUtil.toast(this, "请输入目标金额");
            return result;
        } else if (TextUtils.isEmpty(goalDate)) {
            DialogUtil.toast(this, "请输入结束日期");
            return result;
        } else {
            result = true;
            return result;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and consumes the event; other keys go to the base
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
