/*
 * Shows a saving-salary plan from the goal passed in the intent under "goal": a paged list of its
 * orders fetched from the server, plus summary figures such as profit, saved amount, monthly plan
 * amount and remaining days. Each resume or pull-to-refresh resets the list to page one and bumps
 * refreshSeq. postWagesList then sends the request whose response initData renders, replacing the
 * list on page one and appending on later pages. The edit icon opens a dialog whose confirmed
 * amount is validated, posted, and written back into both the label and salaryInfo; other taps
 * open web pages or the deposit screen.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.AppIndexBean;
import com.mobile.ssz.model.CommentInfoData;
import com.mobile.ssz.model.WagesBean;
import com.mobile.ssz.ui.adapter.WagesAdapter;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.BigDecimalUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.utils.SszUrl;
import com.mobile.ssz.view.XListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 攒工资主页面
 */
public class WagesActivity extends SszBaseAcitivity implements XListView.IXListViewListener {


    @InjectView(R.id.lvWages)
    XListView lvWages;

    @InjectView(R.id.tvIncludeHeaderRight)
    TextView tvIncludeHeaderRight;

    @InjectView(R.id.tvWagesProfit)
    TextView tvWagesProfit;

    @InjectView(R.id.tvWagesSaveMoney)
    TextView tvWagesSaveMoney;

    @InjectView(R.id.tvWagesMonthsAmount)
    TextView tvWagesMonthsAmount;

    @InjectView(R.id.ivWagesMoneyModify)
    ImageView ivWagesMoneyModify;

    @InjectView(R.id.ivWagesMonthsHelp)
    ImageView ivWagesMonthsHelp;

    @InjectView(R.id.tvWagesMonthCount)
    TextView tvWagesMonthCount;

    @InjectView(R.id.tvWagesMonth)
    TextView tvWagesMonth;

    @InjectView(R.id.tvWagesRemainDays)
    TextView tvWagesRemainDays;

    private WagesAdapter adapter;

    /**
     * Held in a field so the save response can dismiss the dialog that sent it; each open replaces
     * it with a new Dialog.
     */
    Dialog modifyDialog;

    /**
     * Total row count from the last response; compared against currentPage times the page size of
     * 20 to decide whether more pages exist.
     */
    private int totalNum;
    /**
     * Set from each list response; only "T" lets the input button open the deposit screen, so
     * before the first response arrives the button shows the alert instead.
     */
    private String isCanSave;
    /**
     * Raised on each refresh so that responses to requests sent before it are ignored.
     */
    private int refreshSeq;


    /**
     * Goal read from the intent in initViews; its goalId keys every request, and its
     * monthPlanAmount is updated in place after a successful edit so the dialog prefills the new
     * value.
     */
    private AppIndexBean.DataBean.SaveSalaryInfoBean salaryInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages);
        ButterKnife.inject(this);
        initViews();

    }

    @Override
    protected void initHeader(int headerLayoutId, String headerTitle, String headerRightTitle) {
        super.initHeader(headerLayoutId, headerTitle, headerRightTitle);
        tvIncludeHeaderRight.setVisibility(View.VISIBLE);

        // The reward page URL carries userId, token and the goal's goalId as query parameters;
        // nothing happens on tap if no goal was passed in.
        tvIncludeHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = ConfigTools.getConfigValue("userId", "");
                String token = PageUtils.getTokenUtf8();
                if (salaryInfo != null) {
                    String webUrl = new StringBuilder().append(SszUrl.POST_H5_SALARY_REWARD).append("?clientType=APP&userId=").append(userId)
                            .append("&token=").append(token).append("&goalId=").append(salaryInfo.getGoalId()).toString();
                    Intent sIntent = new Intent(WagesActivity.this, SszWebviewActivity.class);
                    sIntent.putExtra("webUrl", webUrl);
                    sIntent.putExtra("title", "攒工资奖励");
                    sIntent.putExtra("pageFrom", "page_salary_reward");
                    startActivity(sIntent);
                }

            }
        });
    }

    void initViews() {
        initHeader(R.id.includeHeaderWages, "攒工资计划", "随手攒");


        salaryInfo = (AppIndexBean.DataBean.SaveSalaryInfoBean) getIntent().getSerializableExtra("goal");

        totalNum = 0;

        // A goalId of 0 is treated the same as a missing goal: the user is told, and the screen is
        // left without enabling the list.
        if (salaryInfo == null || salaryInfo.getGoalId() == 0) {
            Toast.makeText(WagesActivity.this, "未找到攒工资计划", Toast.LENGTH_SHORT).show();
            onBackPressed();
        } else {

            lvWages.setPullLoadEnable(true);
            lvWages.setPullRefreshEnable(true);
            lvWages.setXListViewListener(this);
            lvWages.resetPage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is fetched again each time the screen returns to the front, including after coming
        // back from the deposit or web screens.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        lvWages.resetPage();
        // Incremented before the request is built so postWagesList captures the new value; any
        // response still in flight from before this refresh then fails the seq check and is
        // dropped.
        refreshSeq++;
        postWagesList();
        // The list's refresh and load-more spinners are stopped at once rather than when the
        // response arrives.
        stopLoadMore();
    }

    private void stopLoadMore() {
        lvWages.stopLoadMore();
        lvWages.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        stopLoadMore();
        // With 20 rows per page, totalNum 45 on page 2 gives 40 < 45, so page 3 is requested; on
        // page 3, 60 >= 45 and only the toast is shown.
        if (lvWages.currentPage() * 20 >= totalNum) {
            DialogUtil.toast(this, "已经是最后一条了");
        } else {
            lvWages.nextPage();
            postWagesList();
        }
    }

    private void postWagesList() {
        Map<String, String> map = OkUtils.getMap();
        map.put("goalId", salaryInfo.getGoalId() + "");
        map.put("pageSize", "20");
        map.put("num", lvWages.currentPage() + "");
        // Both the sequence number and the page are captured now, since refreshSeq and the list's
        // current page may change before the response comes back.
        final int seq = refreshSeq;
        final int page = lvWages.currentPage();

        OkHttpUtils.postString()
                .url(Post_Get_WagesList)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(this)
                .content(gson.toJson(map))
                .build()
                .execute(new BaseHttpResponse<WagesBean>(this, WagesBean.class) {
                    boolean loaded = false;

                    @Override
                    public void onResponse(WagesBean bean) {
                        super.onResponse(bean);
                        // A stale response is dropped here; loaded stays false, so onAfter still
                        // reports its page as failed.
                        if (seq != refreshSeq) return;
                        // State "0" or a null data block leaves the screen unchanged and counts as
                        // a failed load.
                        if (bean != null && !"0".equals(bean.getState())) {
                            if (bean.getData() != null) {
                                loaded = true;
                                initData(bean.getData());
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // A page that did not load is requested again on the next load-more.
                        if (!loaded) {
                            lvWages.pageFailed(page);
                        }
                    }
                });
    }

    @OnClick(R.id.btnWagesInput)
    public void wagesinput(View view) {
        if (!TextUtils.isEmpty(isCanSave) && isCanSave.equals("T")) {
            // The deposit screen receives goalId and the goal's type number as strings.
            startActivity(new Intent(this, ZybInputActivity.class)
                    .putExtra("goalId", salaryInfo.getGoalId() + "")
                    .putExtra("goalName", "攒工资计划")
                    .putExtra("goalType", salaryInfo.getTypeNo() + ""));
            return;
        } else {
            String title = getResources().getString(R.string.zyb_no_title);
            String content = getResources().getString(R.string.zyb_no_content);
            DialogUtil.alertTitleContent(this, title, content);
            return;
        }
    }

    @OnClick(R.id.ivWagesMoneyModify)
    public void wagesMoneyModify(View view) {
        createModifyDlg();

    }

    /**
     * 攒工资帮助说明
     */
    @OnClick(R.id.ivWagesMonthsHelp)
    public void helpClick() {

        String userId = ConfigTools.getConfigValue("userId", "");
        String token = PageUtils.getTokenUtf8();
        // Unlike the reward page, the help URL carries only userId and token, with no goalId.
        String sUrl = new StringBuilder().append(POST_H5_WAGES_HELP).append("?clientType=APP&userId=").append(userId)
                .append("&token=").append(token).toString();
        Intent sIntent = new Intent(this, SszWebviewActivity.class);
        sIntent.putExtra("title", "攒工资计划");
        sIntent.putExtra("webUrl", sUrl);
        sIntent.putExtra("pageFrom", "page_newcomer");
        startActivity(sIntent);
    }


    /**
     * 创建修改对话框
     */
    private void createModifyDlg() {
        modifyDialog = new Dialog(this, R.style.dialog);
        modifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        modifyDialog.setContentView(R.layout.wages_modify_dialog);

        EditText etWageModifyMoney = (EditText) modifyDialog.findViewById(R.id.etWageModifyMoney);
        if (salaryInfo != null) {
            // intValue drops any fraction, so a plan amount of 1500.75 is prefilled as "1500"; the
            // cursor is then moved to the end of that text.
            etWageModifyMoney.setText("" + salaryInfo.getMonthPlanAmount().intValue());

            Editable etext = etWageModifyMoney.getText();
            Selection.setSelection(etext, etext.length());
        }
        TextView tvWageModifyConfirm = (TextView) modifyDialog.findViewById(R.id.tvWageModifyConfirm);
        TextView tvWageModifyCancle = (TextView) modifyDialog.findViewById(R.id.tvWageModifyCancle);

        // Wired before show so the confirm button's enabled state already matches the prefilled
        // text.
        setDlgConfirm(etWageModifyMoney, tvWageModifyConfirm);

        tvWageModifyCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyDialog.dismiss();
            }
        });

        // show can throw BadTokenException when the activity's window is no longer valid; the
        // dialog is then simply not shown.
        try {
            modifyDialog.show();
        } catch (WindowManager.BadTokenException e) {
        }

        modifyDialog.setCancelable(true);
        modifyDialog.setCanceledOnTouchOutside(false);
    }

    private void setDlgConfirm(final EditText etInput, final TextView tvConfirm) {

        // Sets the initial enabled state once; the watcher below keeps it in step with each edit,
        // so confirm is disabled while the field is empty.
        setConfirmClick(tvConfirm, etInput.getText());

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWagesModify(etInput.getText());
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setConfirmClick(tvConfirm, s);
            }
        });

    }


    /**
     * 保存
     *
     * @param etInput
     */
    private void saveWagesModify(final Editable etInput) {
        // Nothing is sent unless isValidate accepts the text; isValidate shows its own message for
        // each rejection it explains.
        if (isValidate(etInput)) {//验证输入
            Map<String, String> map = OkUtils.getMap();

            map.put("goalId", salaryInfo.getGoalId() + "");
            // The amount is sent exactly as typed, as a string.
            map.put("monthPlanAmount", etInput.toString() + "");

            LogUtils.i("===保存攒工资的修改 请求地址:" + POST_SALARY_MODIFY);
            LogUtils.i("===保存攒工资的修改 请求数据:" + gson.toJson(map));

            OkHttpUtils.postString()
                    .url(POST_SALARY_MODIFY)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .tag(this)
                    .content(gson.toJson(map))
                    .build()
                    .execute(new BaseHttpResponse<CommentInfoData>(this, CommentInfoData.class) {
                        @Override
                        public void onResponse(CommentInfoData bean) {
                            super.onResponse(bean);
                            if (bean != null && !"0".equals(bean.getState())) {
                                if (bean.getData() != null) {

                                    // Updating salaryInfo as well as the label means the next
                                    // dialog opens with the saved amount rather than the one
                                    // passed in the intent.
                                    tvWagesMonthsAmount.setText(AttrUtils.getIntPrice(new BigDecimal(etInput.toString()))+"");
                                    salaryInfo.setMonthPlanAmount(new BigDecimal(etInput.toString()));

                                    if (modifyDialog != null) {
                                        modifyDialog.dismiss();
                                    }
                                }
                            }
                        }
                    });
        }

    }


    //设置EditText输入按钮是否可用
    private void setConfirmClick(TextView tvConfirm, Editable etContent) {
        if (etContent == null || TextUtils.isEmpty(etContent.toString())) {
            PageUtils.btnUnClickable(getResources(), tvConfirm);
        } else {
            PageUtils.btnClickable(getResources(), tvConfirm);
        }

    }

    private void initData(WagesBean.DataBean bean) {
        // The adapter is created on the first successful response and reused afterwards.
        if (adapter == null) {
            adapter = new WagesAdapter(WagesActivity.this, null);
            lvWages.setAdapter(adapter);
        }
        // The modify icon is hidden when BigDecimalUtils.zeroBigDecimal reports true for the saved
        // amount, and shown otherwise.
        if (BigDecimalUtils.zeroBigDecimal(bean.getRealMoney())) {
            ivWagesMoneyModify.setVisibility(View.GONE);
        } else {
            ivWagesMoneyModify.setVisibility(View.VISIBLE);
        }

        totalNum = bean.getTotal_number();
        isCanSave = bean.getIsCanSave();
        // Shows completed months over planned months, for example 3/12.
        tvWagesMonth.setText(bean.getOverMonthNum() + "/" + bean.getPlanMonthNum());
        tvWagesProfit.setText(AttrUtils.getPrice(bean.getProfit()) + "");
        tvWagesSaveMoney.setText(AttrUtils.getPrice(bean.getRealMoney()) + "");
        tvWagesMonthsAmount.setText(AttrUtils.getIntPrice(bean.getMonthPlanAmount()) + "");
        tvWagesRemainDays.setText(bean.getRemainingDays() + "天");
        tvWagesMonthCount.setText(bean.getPlanMonthNum() + "个月");
        // Only ever sets the flag to true; nothing here clears it on a later response.
        if ("T".equals(bean.getCurrMonthIsOver())) {
            adapter.setCurrentMonthIsOver(true);
        }


        adapter.setGoalCreateTime(bean.getStartTime());
        adapter.setRaiseDayInfo(bean.getRaiseDayInfo());

        // The last-item footer shows once the current page covers the total: page 2 with 35 rows
        // gives 40 >= 35.
        adapter.setShowLastItem(lvWages.currentPage() * 20 >= totalNum ? true : false);
        // Page one replaces the list so a refresh does not repeat old rows; later pages are
        // appended.
        if (lvWages.currentPage() == 1) {
            adapter.setList(bean.getOrderList());
        } else {
            adapter.addList(bean.getOrderList());
        }

    }

    //验证修改金额
    private boolean isValidate(Editable etInputs) {
        // An empty field returns false without a message, since confirm is already disabled in
        // that case.
        if (etInputs == null || TextUtils.isEmpty(etInputs.toString())) {
            return false;
        } else {
            String etInput = etInputs.toString();
            if (TextUtils.isEmpty(etInput)) {
                DialogUtil.toast(this, "请输入目标金额");
                return false;
            }
            if (!BigDecimalUtils.zeroBigDecimal(new BigDecimal(etInput))) {
                DialogUtil.toast(this, "请输入正确的金额");
                return false;
            }
            BigDecimal input = new BigDecimal(etInput.toString());
            // The amount is checked against 500000 with BigDecimalUtils.compareSmallStr; a false
            // result shows the monthly card-limit alert and rejects the input.
            boolean flag = BigDecimalUtils.compareSmallStr(input, new BigDecimal(500000));
            if (!flag) {
                DialogUtil.alert(this, "各银行卡每月支付限额均不超过50万元，请调整每月计划攒工资金额。");
                return false;
            }
            return true;
        }

    }


}
