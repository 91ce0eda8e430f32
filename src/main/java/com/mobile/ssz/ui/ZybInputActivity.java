/*
 * Drives the screen where a user enters an amount to save toward a goal, picks an interest red and
 * a cash red, and pays through MobileSecurePayer. onCreate reads the goal from the intent and
 * calls requestProfit, whose callback stores profitInfo and builds the page through initPage and
 * handleRed; most later steps read profitInfo and do little before it arrives. Typing an amount
 * recomputes the expected earnings from the rate text shown in tvZybInputNhsyl. From two
 * characters on, it also asks the server for cash reds, which fill redCashList and
 * chooseCashRedInfo. Save validates and submits the order with the chosen red ids, and the payer's
 * Handler result leads to a notify request and the success page, or straight to the failure page.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.Constants;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.lianlian.MobileSecurePayer;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.model.MoneyRedBean;
import com.mobile.ssz.model.PayOrder;
import com.mobile.ssz.model.PayOrderData;
import com.mobile.ssz.model.RedProfitBaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.ZybProfitData;
import com.mobile.ssz.model.ZybProfitDataInfo;
import com.mobile.ssz.ui.adapter.RedMoneyAdapter;
import com.mobile.ssz.ui.adapter.RedProfitAdapter;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.BaseHelper;
import com.mobile.ssz.utils.BigDecimalUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.EditView;
import com.mobile.ssz.view.TextWatcherCharLen;
import com.mobile.ssz.view.TextWatcherLength;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONObject;

public class ZybInputActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tvZybInputProfFxq)      TextView tvZybInputProfFxq;
    @InjectView(R.id.tvZybInputJxhbje)       TextView tvZybInputJxhbje;
    @InjectView(R.id.tvZybInputBack)         TextView tvZybInputBack;
    @InjectView(R.id.tvZybInputProfKtfy)     TextView tvZybInputProfKtfy;
    @InjectView(R.id.tvZybInputTitle)        TextView tvZybInputTitle;
    @InjectView(R.id.llyZybInputPlain)       LinearLayout llyZybInputPlain;
    @InjectView(R.id.pbZybInputCashRed)      ProgressBar pbZybInputCashRed;
    @InjectView(R.id.llyZybInputJxhb)        LinearLayout llyZybInputJxhb;
    @InjectView(R.id.tvZybInputJlje)         TextView tvZybInputJlje;
    @InjectView(R.id.etZybInputBz)           EditText etZybInputBz;
    @InjectView(R.id.cbZybInputAgree)        CheckBox cbZybInputAgree;
    @InjectView(R.id.vZybInputRedCashLine)   View vZybInputRedCashLine;
    @InjectView(R.id.tvZybInputHbje)         TextView tvZybInputHbje;
    @InjectView(R.id.vZybInputRedBtmLine)    View vZybInputRedBtmLine;
    @InjectView(R.id.tvZybInputError)        TextView tvZybInputError;
    @InjectView(R.id.tvZybInputNhsyl)        TextView tvZybInputNhsyl;
    @InjectView(R.id.etZybInputZrje)         EditText etZybInputZrje;
    @InjectView(R.id.tvZybInputProfTzzx)     TextView tvZybInputProfTzzx;
    @InjectView(R.id.btnZybInputSave)        Button btnZybInputSave;
    @InjectView(R.id.llyZybInputHb)          LinearLayout llyZybInputHb;
    @InjectView(R.id.vZybInputRedTopLine)    View vZybInputRedTopLine;
    @InjectView(R.id.tvZybInputDjs)          TextView tvZybInputDjs;
    /**
     * Goal fields are read from the launching intent in onCreate. goalId is sent with every server
     * request, and goalType "006" changes how the amount field, its watcher and validate behave.
     */
    String         goalId        = "";
    String         goalName      = "";
    String         goalType      = "";
    /**
     * Read from the intent only when goalType is "015". initPage then prefills the amount from the
     * amount string and locks the field.
     */
    boolean        isNewcomerFirstSave = false;
    String         amount =    "";
    /** 初始化请求返回的收益信息 */
    ZybProfitData  profitInfo;
    /** 利息奖励列表 **/
    Dialog         profitListDlg;
    List<RedProfitBaseInfo> redProList    = new ArrayList<>();
    /**
     * Interest red id sent as profitRedId by submit. "0" is used when no red is chosen; handleRed
     * and the dialog row one past the last red both set it.
     */
    String         chooseProRedId = "";


    /** 现金红包列表 */
    List<MoneyRedBean.DataBean.ListBean> redCashList    = new ArrayList<>();
    /**
     * Cash red now chosen, or null for none. submit refuses to send while redCashList has entries
     * and this is still null.
     */
    MoneyRedBean.DataBean.ListBean chooseCashRedInfo;
    /**
     * Adapter, server data and empty-state view of the cash red dialog. They are kept so
     * displayRedCashDialog can refresh the existing dialog instead of building a new one;
     * cashRedData is replaced on each successful cash red response.
     */
    RedMoneyAdapter cashRedAdapter;
    MoneyRedBean.DataBean cashRedData;
    Dialog redListDlg;
    View tvRedMoneyEmpty;

    /** 初始化零钱宝请求  */
    LogicCallback<ZybProfitDataInfo> profitCallback = new LogicCallback<ZybProfitDataInfo>() {
        // A null result closes the screen, because the page is built from this data.
        // handleException deals with server errors itself, and a true return stops here before
        // profitInfo is touched.
        @Override
        public void onComplete(ZybProfitDataInfo result) {
            if(result==null){
                finish();
                return;
            }
            if (result.handleException(ZybInputActivity.this)) {
                return;
            }

            profitInfo = result.getData();
            if (profitInfo != null) {
                initPage(profitInfo);
            }
        }
    };
    LogicCallback<PayOrderData> zybCallback = new LogicCallback<PayOrderData>() {
        // Runs after submit. The returned order goes to payLianlian, and its number is kept in
        // orderNo for the success or failure page.
        @Override
        public void onComplete(PayOrderData result) {
            if (result == null || result.handleException(ZybInputActivity.this)){
                return;
            }
            if (result.getData() != null) {
                payLianlian(result.getData());
                orderNo = result.getData().getNo_order();
            }
        }
    };

    /** 链连支付回调Handle  */
    private Handler mHandler = createHandler();
    String strResultLlian ;// 链连宝支付返回结果
    String orderNo = "";
    String actualPayMoney ; // 实际转入金额
    /**  通知第三方支付结果 */
    LogicCallback<CommonUsedInfo> notifyCallback = new LogicCallback<CommonUsedInfo>() {
        // The notify response is not inspected: a null or error result also opens the success
        // page, using the result string the Handler stored.
        @Override
        public void onComplete(CommonUsedInfo result) {

            changePage(strResultLlian);

        }
    };

    /**
     * Views are injected before the hint and initView use them. Result 500 with flag false is set
     * up front; only changePage replaces it with flag true, so every other exit reports false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zyb_input_layout);
        ButterKnife.inject(this);
        etZybInputZrje.setHint(EditView.getAbsSpan("请输入攒钱金额",15));
        initView();
        setResult(500, new Intent().putExtra("flag", false));
        Intent intent = getIntent();
        if (intent != null) {
            goalId = intent.getStringExtra("goalId");
            goalName = intent.getStringExtra("goalName");
            goalType = intent.getStringExtra("goalType");
            if(!TextUtils.isEmpty(goalName)){
                tvZybInputTitle.setText(goalName);
            }
            // amount and the newcomer flag are read only for goal type "015". Otherwise they keep
            // their defaults of "" and false.
            if (goalType.equals("015")){
                isNewcomerFirstSave = intent.getBooleanExtra("isNewcomerFirstSave",false);
                amount = intent.getStringExtra("amount");
            }
        }
        // Loads the profit data with a progress indicator. The amount watcher is already attached,
        // but computeProfit and computeRedCash do nothing until profitCallback has set profitInfo.
        requestProfit(true);
    }

    @OnClick({R.id.tvZybInputBack, R.id.tvZybInputProfFxq,   R.id.tvZybInputProfTzzx,
            R.id.tvZybInputProfKtfy, R.id.btnZybInputSave, R.id.llyZybInputPlain, R.id.llyZybInputJxhb, R.id
            .llyZybInputAgree, R.id.llyZybInputHb})
    @Override
    public void onClick(View v) {
        // userId and token are read fresh on every click and appended to the web page URLs built
        // below.
        String userId = ConfigTools.getConfigValue("userId", "");
        String token = PageUtils.getTokenUtf8();
        switch (v.getId()) {
            case R.id.tvZybInputBack:
                finish();
                break;

            case R.id.llyZybInputPlain:
                String sUrl = App.baseSszUrl + "/app/incomeDetail.htm?clientType=APP" +
                        "&userId=" + userId + "&token=" + token;
                Intent sIntent = new Intent(this,SszWebviewActivity.class);
                sIntent.putExtra("title","玖富债权类计划");
                sIntent.putExtra("webUrl",sUrl);
                sIntent.putExtra("pageFrom","page_zyb_qz");
                startActivity(sIntent);
                break;
            case R.id.llyZybInputJxhb:
                // The row stays unclickable until profitRedList re-enables it after the dialog is
                // shown, which blocks a second tap in between.
                llyZybInputJxhb.setClickable(false);
                if (profitInfo != null) {
                    profitRedList(profitInfo);
                }
                break;
            case R.id.llyZybInputHb:
                // Re-enabled by displayRedCashDialog or createCashRedDialog once the dialog is up.
                llyZybInputHb.setClickable(false);
                String in = etZybInputZrje.getText().toString();
                displayRedCashDialog();
                break;
            case R.id.tvZybInputProfTzzx:    //投资咨询服务协议
                Intent tzzxIntent = new Intent(this, SszWebviewActivity.class);
                String tzzxUrl = App.baseSszUrl + "/app/agreement.htm?clientType=" + "APP" + "&userId=" + userId + "&token=" + token;
                tzzxIntent.putExtra("title", "投资咨询及管理服务协议");
                tzzxIntent.putExtra("webUrl", tzzxUrl);
                tzzxIntent.putExtra("pageFrom", "page_zyb_server");
                startActivity(tzzxIntent);
                break;
            case R.id.tvZybInputProfFxq:
                Intent fxqIntent = new Intent(this, SszWebviewActivity.class);
                String fxqUrl = App.baseSszUrl + "/app/risk.htm?clientType=" + "APP" + "&userId=" + userId + "&token=" + token;
                fxqIntent.putExtra("title", "投资资金风险提示书 ");  // 风险提示书
                fxqIntent.putExtra("webUrl", fxqUrl);
                fxqIntent.putExtra("pageFrom", "page_zyb_server");
                startActivity(fxqIntent);
                break;
            case R.id.tvZybInputProfKtfy:
                Intent fyIntent = new Intent(this, SszWebviewActivity.class);
                String fyUrl = App.baseSszUrl + "/app/fuyouJin.htm?clientType=" + "APP" + "&userId=" + userId + "&token=" + token;
                fyIntent.putExtra("title", "开通富友相关协议");
                fyIntent.putExtra("webUrl", fyUrl);
                fyIntent.putExtra("pageFrom", "page_zyb_server");
                startActivity(fyIntent);
                break;
            case R.id.btnZybInputSave:
                saveMoney();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves what the page cannot rebuild without a new request: the profit data, both red
        // choices and the two typed texts.
        LogUtils.d("===========onSaveInstanceState========");
        outState.putString("goalId", goalId);
        outState.putString("chooseProRedId", chooseProRedId);
        outState.putSerializable("profitInfo", profitInfo);
        outState.putSerializable("chooseCashRedInfo",chooseCashRedInfo);
        outState.putString("zrje", etZybInputZrje.getText().toString());
        outState.putString("bz", etZybInputBz.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        LogUtils.d("===========onRestoreInstanceState========");
        // profitInfo is restored before computeRedCash, which does nothing without it. Setting the
        // amount text afterwards fires the amount watcher, which recomputes earnings and may
        // request cash reds again, resetting redCashList.
        super.onRestoreInstanceState(savedState);

        goalId = savedState.getString("goalId");
        chooseProRedId = savedState.getString("chooseProRedId");

        profitInfo = (ZybProfitData) savedState.getSerializable("profitInfo");
        chooseCashRedInfo = (MoneyRedBean.DataBean.ListBean) savedState.getSerializable("chooseCashRedInfo");
        if (chooseCashRedInfo != null){
            computeRedCash(chooseCashRedInfo.getAmount());
        }
        etZybInputZrje.setText(savedState.getString("zrje"));
        etZybInputBz.setText(savedState.getString("bz"));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 4145 reruns validate on the current amount. When it passes, the confirm
        // dialog is shown instead of submitting directly.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 4145) {
            String zrje = etZybInputZrje.getText().toString();
            boolean isValidate = validate(zrje);
            if (isValidate) {
                confirm();
            }
        }
    }

    /**
     *   触发页面关闭销毁对象
     *
     */
    @Override
    protected void onDestroy() {
        // Cancels any dialog that was built, then clears and nulls both red lists. Code that runs
        // later, such as a late cash red response, sees a null redCashList, which postCashRed and
        // isChooseCashRed check for.
        if (profitListDlg != null) {
            profitListDlg.cancel();
        }
        redProList.clear();
        redProList = null;
        if (redListDlg != null){
            redListDlg.cancel();
        }
        redCashList.clear();
        redCashList = null;
        super.onDestroy();
    }

    private void saveMoney() {
        // Does nothing until profitInfo has loaded. With bind state "1", an amount that passes
        // validate is submitted and an analytics event is logged, while a failing amount only
        // disables save. Any other bind state opens ZybBankActivity with the identity fields,
        // using request code 0x103.
        if (profitInfo != null) {
            if ("1".equals(profitInfo.getIsBindBank())) {
                 // 已绑卡，校验转入金额
                String zrje = etZybInputZrje.getText().toString();
                boolean isValidate = validate(zrje);

                if (isValidate) {
                    submit();
                    MobclickAgent.onEvent(this, "ssz_zyb_android");

                } else {
                    PageUtils.btnUnClickable(getResources(), btnZybInputSave);
                }
            } else {       // 未实名或者已实名未绑卡或者绑卡状态失败，跳转绑卡页
                Intent zybIntent = new Intent(this, ZybBankActivity.class);
                zybIntent.putExtra("pageForm", "zyb_page");
                if (profitInfo != null) {
                    zybIntent.putExtra("isBindBank", profitInfo.getIsBindBank());
                    zybIntent.putExtra("isReal", profitInfo.getIsReal());
                    zybIntent.putExtra("realName", profitInfo.getRealName());
                    zybIntent.putExtra("idCardNo", profitInfo.getIdCardNo());
                } else {
                    zybIntent.putExtra("isBindBank", "0");
                    zybIntent.putExtra("isReal", "0");
                }
                startActivityForResult(zybIntent, 0x103);
            }
        }
    }

    private void requestProfit(boolean isShowProgress){
        // Posts goalId to payBefore.htm. profitCallback receives the reply, and isShowProgress
        // decides whether LogicTask shows a progress indicator.
        Map<String, Object> params = new HashMap<>();
        params.put("goalId", goalId);

        String urlPost = App.baseSszUrl + "/app/payBefore.htm";
        LogicTask taskPost = new LogicTask(profitCallback, this, isShowProgress);
        taskPost.execute(new Request(urlPost, params,false));
    }
    /**
     * 点击第一个弹出框奖励列表
     **/
    private void profitRedList(ZybProfitData profitData) {

        // redProList is refilled in place rather than replaced, because createProfitDialog handed
        // this same list object to its adapter.
        List<RedProfitBaseInfo> profitRedList = profitData.getProfitRedList();
        redProList.clear();
        redProList.addAll(profitRedList);
        displayProfitDialog();
        llyZybInputJxhb.setClickable(true);
    }

    private void displayProfitDialog() {
        // Builds the dialog on first use. Later calls only show it again, with the refilled
        // redProList.
        if (profitListDlg == null) {
            createProfitDialog();
        } else if (!profitListDlg.isShowing()) {
            profitListDlg.show();
        }
    }

    private void displayRedCashDialog(){
        // The first tap builds the dialog from the latest cashRedData. Later taps reload the
        // adapter from cashRedData before showing, so reds fetched for a changed amount appear.
        if (redListDlg == null) {
            createCashRedDialog(cashRedData);
        } else {
            if (!redListDlg.isShowing()) {
                initCashData(cashRedAdapter,cashRedData);
                redListDlg.show();
            }
            llyZybInputHb.setClickable(true);
        }
    }
    /**
     * 现金红包
     * @param input
     */
    public void postCashRed(String input){
        // Clears the current list first, so until a response arrives isChooseCashRed treats the
        // user as having no cash reds. A request is sent only for non-empty input accepted by
        // BigDecimalUtils.zeroBigDecimal. While it is in flight, the progress bar shows and save
        // is disabled; the JSON body carries amount and goalId, and the request is tagged with
        // this activity.
        if (redCashList != null){
            redCashList.clear();
        }
        if (!TextUtils.isEmpty(input) && BigDecimalUtils.zeroBigDecimal(new BigDecimal(input))){
            pbZybInputCashRed.setVisibility(View.VISIBLE);
            PageUtils.btnUnClickable(getResources(),btnZybInputSave);
            Map<String, String> map = OkUtils.getMap();
            map.put("amount", input);
            map.put("goalId", goalId);
            OkHttpUtils.postString().url(Post_Get_MoneyRed)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .tag(this)
                    .content(gson.toJson(map))
                    .build()
                    .execute(new BaseHttpResponse<MoneyRedBean>(ZybInputActivity.this, MoneyRedBean.class) {
                        @Override
                        public void onResponse(MoneyRedBean bean) {
                            super.onResponse(bean);
                            pbZybInputCashRed.setVisibility(View.GONE);
                            // A null bean, missing data or state "0" counts as no cash reds, and
                            // the row is made clickable again. Because the list was cleared above,
                            // isChooseCashRed is true here, so the agreement box alone decides
                            // whether save is re-enabled.
                            if(bean == null || bean.getData() == null || "0".equals(bean.getState())){
                                llyZybInputHb.setClickable(true);
                                if (cbZybInputAgree.isChecked() && isChooseCashRed()) {
                                    PageUtils.btnClickable(getResources(), btnZybInputSave);
                                }
                                return;
                            }
                            // setDefaultCashRed runs before cashRedData is replaced. It can make
                            // redCashList the very list object held by cashRedData, and the
                            // dialog's item clicks rely on that to map a position to a red.
                            if (bean != null && !"0".equals(bean.getState())){
                                if (bean.getData() != null){
                                    setDefaultCashRed(bean.getData());
                                    cashRedData = bean.getData();
                                }
                                llyZybInputHb.setClickable(true);
                            }
                        }
                    });
        }

    }
    /**
     * 设置默认选中的现金红包，无可用红包时按已有红包金额显示
     */
    private void setDefaultCashRed(MoneyRedBean.DataBean redData){
        // When the server offers reds, the first one is preselected and its amount is added to the
        // base red money shown. With none, the choice is cleared and save is re-enabled if the box
        // is checked and an amount is typed. The row then stays with the base red money when
        // profitInfo's red money passes zeroBigDecimal; otherwise it is hidden.
        if (redData.getList() != null && redData.getList().size() > 0){
            // redCashList now points to the server's list, so a later clear in postCashRed also
            // empties the list inside cashRedData.
            redCashList = redData.getList();
            chooseCashRedInfo = redCashList.get(0);
            if (tvZybInputHbje.getVisibility()!=View.VISIBLE){
                tvZybInputHbje.setVisibility(View.VISIBLE);
            }
            computeRedCash(chooseCashRedInfo.getAmount());
            displayCashRedView();
        }else {
            if (redCashList != null){
                redCashList.clear();
            }
            String zrje = etZybInputZrje.getText().toString();
            if (cbZybInputAgree.isChecked() && !TextUtils.isEmpty(zrje)) {
                PageUtils.btnClickable(getResources(), btnZybInputSave);
            }
            chooseCashRedInfo = null;
            if (profitInfo != null && BigDecimalUtils.zeroBigDecimal(profitInfo.getRedMoney())){
                displayCashRedView();
                computeRedCash(new BigDecimal(0));
            }else {
                llyZybInputHb.setVisibility(View.GONE);
            }
        }
    }

    private void displayCashRedView() {
        // The line between the cash row and the interest row is shown only when the interest row
        // is visible. handleRed later sets the same line by its own rule.
        llyZybInputHb.setVisibility(View.VISIBLE);
        vZybInputRedTopLine.setVisibility(View.VISIBLE);
        if (llyZybInputJxhb.getVisibility() == View.VISIBLE) {
            vZybInputRedCashLine.setVisibility(View.VISIBLE);
        } else {
            vZybInputRedCashLine.setVisibility(View.GONE);
        }
    }

    /** 累加红包金额 */
    private void computeRedCash(BigDecimal chooseRedCash) {
        // Shows profitInfo's base red money plus the chosen cash red, formatted by
        // getRealDollarPrice with "元" appended. For example, base 5 and a chosen red of 10 show
        // 15, and passing 0 shows the base alone. Does nothing before profitInfo loads.
        if (profitInfo != null) {

            BigDecimal redsMoney = profitInfo.getRedMoney().add(chooseRedCash);
            tvZybInputHbje.setText(AttrUtils.getRealDollarPrice(redsMoney) + "元");
        }
    }

    private void initCashData(RedMoneyAdapter adapter,MoneyRedBean.DataBean data){
        // A missing adapter or missing data only shows the empty view, and only once the dialog
        // exists. Otherwise the adapter gets the expiry flag, server time and list, and the empty
        // view is shown exactly when that list is null or empty.
        if(data == null || adapter == null){
            if (tvRedMoneyEmpty != null){
                tvRedMoneyEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }
        adapter.setPassDay(data.getIsPastDay());
        adapter.setCurrTime(data.getCurrTime());
        adapter.setList(data.getList());
        if (data.getList() == null || data.getList().size() == 0) {
            if (tvRedMoneyEmpty != null){
                tvRedMoneyEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvRedMoneyEmpty != null){
                tvRedMoneyEmpty.setVisibility(View.GONE);
            }
        }
    }

    /** 点击现金红包弹出层 */
    private void createCashRedDialog(MoneyRedBean.DataBean cashRedData) {
        // The header shows the count and total of profitInfo's reds. Taps index into redCashList
        // rather than the adapter, so both must hold the same entries. The chosen red's amount
        // updates the total through computeRedCash, and the adapter marks the tapped position.
        redListDlg = new Dialog(this, R.style.Theme_Light_Dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.activity_money_redlist, null);
        Window window = redListDlg.getWindow();
        DialogUtil.setAnimDlgStyle(window);

        redListDlg.setContentView(dialogView);

        TextView tvRedMoneyRedRemark = (TextView) dialogView.findViewById(R.id.tvRedMoneyRedRemark);
        TextView tvRedMoneyRedAmount = (TextView) dialogView.findViewById(R.id.tvRedMoneyRedAmount);

        tvRedMoneyRedRemark.setText("共有"+ profitInfo.getComRedNum() +"个红包");
        tvRedMoneyRedAmount.setText(AttrUtils.getRealDollarPrice(profitInfo.getRedMoney())+"元");
        TextView tvRedMoneyBlueMoney = (TextView) dialogView.findViewById(R.id.tvRedMoneyBlueMoney);
        ListView xlvRedList = (ListView) dialogView.findViewById(R.id.xlvRedList);
        tvRedMoneyEmpty = dialogView.findViewById(R.id.tvRedMoneyEmpty);

        cashRedAdapter = new RedMoneyAdapter(this,null);
        xlvRedList.setAdapter(cashRedAdapter);
        initCashData(cashRedAdapter,cashRedData);
        xlvRedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                chooseCashRedInfo = redCashList.get(pos);
                cashRedAdapter.setSelectposition(pos);
                redListDlg.dismiss();
                if (chooseCashRedInfo != null){
                   computeRedCash(chooseCashRedInfo.getAmount());
                }
            }
        });
        ImageView ivRedMoneyBack = (ImageView) dialogView.findViewById(R.id.ivRedMoneyBack);
        ivRedMoneyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redListDlg.dismiss();
            }
        });
        try {
            redListDlg.show();
        } catch (WindowManager.BadTokenException e) {
        }
        // These flags are set after show: back closes the dialog, but a tap outside does not.
        redListDlg.setCancelable(true);
        redListDlg.setCanceledOnTouchOutside(false);
        llyZybInputHb.setClickable(true);
    }

    private void createProfitDialog() {
        // The adapter starts from redProList and the current chooseProRedId, so a red preselected
        // by handleRed appears marked. Server time and the expiry flag are applied only when
        // profitInfo is present.
        profitListDlg = new Dialog(this, R.style.Theme_Light_Dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.red_profit_dialog_layout, null);
        Window window = profitListDlg.getWindow();
        DialogUtil.setAnimDlgStyle(window);
        profitListDlg.setContentView(dialogView);

        ImageView ivZybDlgRedExpClose = (ImageView) dialogView.findViewById(R.id.ivZybDlgRedExpClose);    // 收起
        ListView lvZybDlgRedExpList = (ListView) dialogView.findViewById(R.id.lvZybDlgRedExpList);        // 红包列表总模块
        final RedProfitAdapter redAdapter = new RedProfitAdapter(this, redProList, chooseProRedId);
        lvZybDlgRedExpList.setAdapter(redAdapter);
        if (profitInfo != null) {
            redAdapter.setCurrTime(profitInfo.getCurrTime());
            redAdapter.setPassDay(profitInfo.getIsPastDay());
            redAdapter.notifyDataSetChanged();
        }
        lvZybDlgRedExpList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // A position one past the last red selects "0", meaning no interest red. The rate
                // text is updated before computeProfit, because computeProfit parses
                // tvZybInputNhsyl, so the new earnings reflect the choice.
                if (pos == redProList.size()) {
                    redAdapter.setChooseId("0");
                    chooseProRedId = "0";
                    setRedProfitValue(null);
                } else {
                    redAdapter.setChooseId(redProList.get(pos).getRedId());
                    chooseProRedId = redProList.get(pos).getRedId();
                    setRedProfitValue(redProList.get(pos));
                }
                redAdapter.notifyDataSetChanged();
                profitListDlg.dismiss();
                String in = etZybInputZrje.getText().toString();
                if (!TextUtils.isEmpty(in)){
                    BigDecimal input = new BigDecimal(in);
                    computeProfit(input);
                }
            }
        });
        ivZybDlgRedExpClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profitListDlg.dismiss();
            }
        });
        try {
            profitListDlg.show();
        } catch (WindowManager.BadTokenException e) {
        }
        profitListDlg.setCancelable(true);
        profitListDlg.setCanceledOnTouchOutside(false);
    }

    /** 设置升息卷相关信息  */
    private void setRedProfitValue(RedProfitBaseInfo redProInfo) {
        // No red restores the base rate text and shows "暂不使用". Otherwise the label is "+", the
        // red's profit, "%" and the first two characters of its type text; for example, a profit
        // of 1.5 gives "+1.5%" followed by those characters. setProfitRedText then rebuilds the
        // rate using the red's type.
        if (redProInfo == null) {
            tvZybInputJxhbje.setText("暂不使用");
            setProfitRedText(new BigDecimal("0"), "");
        } else {
            String redProfit = redProInfo.getProfit().toString();
            String subRedType = "";
            if (!TextUtils.isEmpty(redProInfo.getRedTypeInfo())){
                 subRedType = redProInfo.getRedTypeInfo().substring(0, 2);
            }
            tvZybInputJxhbje.setText("+" + redProfit + "%" + subRedType);
            setProfitRedText(redProInfo.getProfit(), redProInfo.getRedType());

        }
    }

    /** 提交确认，资金转入  */
    private void submit() {
        // Sends goal, interest red id, amount, remark, the base red money ("0" without profitInfo)
        // and the chosen cash red id. If cash reds are on offer but none is chosen, only a toast
        // is shown and nothing is sent. With no offer, prepareAmountRed is sent empty.
        String zrje = etZybInputZrje.getText().toString();
        String bz = etZybInputBz.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("goalId", goalId);
        params.put("profitRedId", chooseProRedId);
        params.put("amount", zrje);
        params.put("remark", bz);
        if(profitInfo != null){
            params.put("reds", profitInfo.getRedMoney() + "");
        }else {
            params.put("reds", 0 + "");
        }
        if (redCashList != null && redCashList.size() > 0 && chooseCashRedInfo == null){
            DialogUtil.toast(ZybInputActivity.this, "请重新选择红包");
        }else {
            params.put("prepareAmountRed",chooseCashRedInfo == null?"":chooseCashRedInfo.getId() +"");
            String urlPost = App.baseSszUrl + "/app/saveOneMoney.htm";
            LogicTask taskPost = new LogicTask(zybCallback, this, true);
            taskPost.execute(new Request(urlPost, params,false));
        }
    }

     // 调用链连宝支付接口
    private void payLianlian(PayOrder order) {
        // The order is rejected locally when its card number has fewer than 14 characters and it
        // has no agreement number. Otherwise it is turned into JSON and passed to
        // MobileSecurePayer with mHandler; the 1 passed here matches the Handler's case 1.
        if (order.getCard_no().length() < 14 && TextUtils.isEmpty(order.getNo_agree())) {
            Toast.makeText(ZybInputActivity.this, "卡前置模式，必须填入正确银行卡卡号或者协议号", Toast.LENGTH_LONG).show();
        } else {
            String content4Pay = BaseHelper.toJSONString(order);
            MobileSecurePayer msp = new MobileSecurePayer();
            msp.payAuth(content4Pay, mHandler, 1, ZybInputActivity.this, false);

        }
    }

    /**   创建Handle回调  */
    @SuppressLint("HandlerLeak")
    private  Handler createHandler() {
        // The Handler is built during field initialisation, so it uses the looper of the thread
        // that constructs the activity. It reads the amount at callback time. A ret_code of "0000"
        // sends the notify request; any other code goes to the failure page, and so does a missing
        // one, since optString then returns an empty string.
        return new Handler() {
            public void handleMessage(Message msg) {
                strResultLlian = (String) msg.obj;
                String inputJe = etZybInputZrje.getText().toString();
                String redStr = tvZybInputHbje.getText().toString();
                if (!TextUtils.isEmpty(inputJe) && !TextUtils.isEmpty(redStr)){
                    redStr.substring(0, redStr.length()-1);
                }
                switch (msg.what) {
                    case 1: {  // 链连支付返回码
                        // 将output转换成JSONObject。
                        JSONObject objContent = BaseHelper.string2JSON(strResultLlian);
                        // 获取支付返回的参数
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        String noOrder = objContent.optString("no_order");
                        // actualPayMoney is the typed amount, not a value from the payment result,
                        // and both result pages show it.
                        actualPayMoney = inputJe; // 金额
                        String oidPaybill = objContent.optString("oid_paybill");
                        String resultPay = objContent.optString("result_pay");
                        if ("0000".equals(retCode)) {
                            requestNotify(retCode, retMsg, noOrder, inputJe, oidPaybill, resultPay);
                        } else {
                            changeFailPage(strResultLlian);
                        }
                    }
                    break;

                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     *  链连宝金额转入成功
     * @param strResultLlian
     */
    private void changePage(String strResultLlian){
        // Opens the success page, switches the result to flag true and finishes. The card number
        // is cut to its last four characters, so a number ending in 7890 is shown as 尾号7890; an
        // empty number is passed as "".
        Intent zybIntent = new Intent(ZybInputActivity.this, ZybSucessActivity.class);
        zybIntent.putExtra("pageFrom", "zyb_sucess");
        zybIntent.putExtra("goalId", goalId);
        zybIntent.putExtra("orderNo", orderNo);
        zybIntent.putExtra("strRes", strResultLlian);
        zybIntent.putExtra("money", actualPayMoney);
        zybIntent.putExtra("bankName", profitInfo.getBankInfo().getBankName());
        String cardNo = profitInfo.getBankInfo().getCardNo();
        if(TextUtils.isEmpty(cardNo)){
            zybIntent.putExtra("cardNo", "");
        }else{
            zybIntent.putExtra("cardNo", "尾号" + cardNo.substring(cardNo.length() - 4));
        }
        startActivity(zybIntent);
        setResult(500, new Intent().putExtra("flag", true));
        finish();
    }
    /**
     *  链连宝金额转入失败
     */
    private void changeFailPage(String strResultLlian){
        // Carries the same extras as the success page except pageFrom. The activity result stays
        // at the flag false set in onCreate.
        Intent zybIntent = new Intent(ZybInputActivity.this, ZybFailActivity.class);
        zybIntent.putExtra("goalId", goalId);
        zybIntent.putExtra("orderNo", orderNo);
        zybIntent.putExtra("strRes", strResultLlian);
        zybIntent.putExtra("money", actualPayMoney);
        zybIntent.putExtra("bankName", profitInfo.getBankInfo().getBankName());
        String cardNo = profitInfo.getBankInfo().getCardNo();
        if(TextUtils.isEmpty(cardNo)){
            zybIntent.putExtra("cardNo", "");
        }else{
            zybIntent.putExtra("cardNo", "尾号" + cardNo.substring(cardNo.length() - 4));
        }
        startActivity(zybIntent);
        finish();
    }
     // 通知第三方支付结果
    private void requestNotify(String retCode, String retMsg, String noOrder, String inputJe, String oidPaybill, String resultPay) {
        // Forwards the payment fields to receiveNotifyByApp.htm, with the typed amount as
        // money_order. notifyCallback opens the success page once the call completes.
        Map<String, Object> params = new HashMap<>();
        params.put("ret_code", retCode);
        params.put("ret_msg", retMsg);
        params.put("no_order", noOrder);
        params.put("money_order", inputJe);
        params.put("oid_paybill", oidPaybill);
        params.put("result_pay", resultPay);

        String urlPost = App.baseSszUrl + "/app/receiveNotifyByApp.htm";
        LogicTask taskPost = new LogicTask(notifyCallback, this);
        taskPost.execute(new Request(urlPost, params,false));
    }

    /**
     * 初始化页面内容
     * @param info
     */
    private void initPage(ZybProfitData info) {
        /**  剩余投资天数 */
        SpannableString mspDjs = AttrUtils.setSpanText(info.getGoalDays() + "天", "天");
        // Days remaining, with "天" styled by setSpanText. The rate text is set next, before any
        // computeProfit call, which reads it back.
        tvZybInputDjs.setText(mspDjs);
        /** 收益率  */
        setProfitInitText(info);

        if (isNewcomerFirstSave){
            // Prefills the integer part of amount; for example, "100.50" becomes "100" through
            // intValue. This fires the amount watcher.
            etZybInputZrje.setText(new BigDecimal(amount).intValue() + "");
        }
        // 类型006或新手首次存入时，金额不可编辑
        if (goalType.equals("006") || isNewcomerFirstSave) {
            // For a locked amount, a weekAmount accepted by zeroBigDecimal replaces the text.
            // Earnings are then computed directly from whatever text is present, and the remark
            // comes from the server.
            etZybInputZrje.setFocusable(false);
            etZybInputZrje.setEnabled(false);

            boolean isZero = BigDecimalUtils.zeroBigDecimal(info.getWeekAmount());
            if (isZero) {
                etZybInputZrje.setText(AttrUtils.getIntPrice(info.getWeekAmount()) + "");
            }
            String weekJe = etZybInputZrje.getText().toString();
            if (!TextUtils.isEmpty(weekJe)) {
                computeProfit(new BigDecimal(weekJe));
            }

            etZybInputBz.setText(info.getWeekRemark());
        } else {
            etZybInputZrje.setFocusable(true);
            etZybInputZrje.setEnabled(true);
        }
        StringBuilder sbQz = new StringBuilder();
        sbQz.append(Constants.ZYB_MIN_MONEY + "元起攒");
        if ( info != null && !TextUtils.isEmpty("1") && info.getIsBindBank().equals("1") ){
            sbQz.append("，" + "单笔上限" + AttrUtils.getIntPrice(info.getBankInfo().getSingleMoney()) + "元");
        }

        handleRed(info);
    }

    /**
     * Sets the visibility of the interest red row, the cash red row and their three dividers. With
     * interest reds, the middle line shows; with only cash reds, it hides; with neither, the top
     * and bottom lines hide too. The server's preselected interest red becomes chooseProRedId, or
     * "0" when there is none. This overrides the middle line set by displayCashRedView.
     */
    private void handleRed(ZybProfitData info) {
        boolean hasProReds;
        boolean hasCashReds;
        if (info.getProfitRedList() != null && info.getProfitRedList().size() > 0) {
            llyZybInputJxhb.setVisibility(View.VISIBLE);
            hasProReds = true;
            /** 升息券 ID */
            if(info.getPreProfitRed() == null){
                chooseProRedId = "0";
                tvZybInputJxhbje.setText("暂不使用");
            }else{
                RedProfitBaseInfo redProInfo = info.getPreProfitRed();
                tvZybInputJxhbje.setText("+" + redProInfo.getProfit() + "%" + redProInfo.getRedTypeInfo() );
                chooseProRedId = redProInfo.getRedId();
            }
        } else {
            llyZybInputJxhb.setVisibility(View.GONE);
            chooseProRedId = "0";
            hasProReds = false;
        }
        hasCashReds = false;
        if(info != null){
            /** 现金红包 */
            BigDecimal redMoney = info.getRedMoney();
            if (BigDecimalUtils.zeroBigDecimal(redMoney)) {
                displayCashRedView();
                tvZybInputHbje.setText(AttrUtils.getRealDollarPrice(redMoney) + "元");
                hasCashReds = true;
            } else {
                llyZybInputHb.setVisibility(View.GONE);
                hasCashReds = false;
            }
        }
        if (hasCashReds || hasProReds) {
            if (hasProReds) {
                vZybInputRedCashLine.setVisibility(View.VISIBLE);
            } else {
                vZybInputRedCashLine.setVisibility(View.GONE);
            }
            vZybInputRedTopLine.setVisibility(View.VISIBLE);
            vZybInputRedBtmLine.setVisibility(View.VISIBLE);
        }else {
            vZybInputRedTopLine.setVisibility(View.GONE);
            vZybInputRedBtmLine.setVisibility(View.GONE);
        }
    }
    /**
     * 收益计划年化收益率
     * @param info
     */
    private void setProfitInitText(ZybProfitData info) {

        // The base rate is profit plus extProfit. When sumextprofit passes zeroBigDecimal, the
        // text becomes base "%+" extra "%"; otherwise it is base "%". computeProfit parses this
        // text, so it depends on these two shapes.
        BigDecimal bProfit = BigDecimalUtils.add(info.getProfit(), info.getExtProfit());
        String baseProfit = AttrUtils.getPriceOne(bProfit);

        String sumExtProfit = AttrUtils.getPriceOne(info.getSumextprofit());

        boolean isBigZreo = BigDecimalUtils.zeroBigDecimal(info.getSumextprofit());
        if (isBigZreo) {
            String pro = baseProfit + "%" + "+" + sumExtProfit + "%";
            SpannableString msp2 = AttrUtils.setSpan2Text(pro);
            tvZybInputNhsyl.setText(msp2);
        } else {
            SpannableString msp = AttrUtils.setSpanText(baseProfit + "%");
            tvZybInputNhsyl.setText(msp);
        }
    }

    private void setProfitRedText(BigDecimal  chooseProfitValue,String redType) {
        // For red type "25", the chosen value is the full rate and the extra shown is its
        // difference from the base; for example, base 6 and value 8 give base%+2%. Other types add
        // the chosen value to noRedExtProfit, so 0.5 plus a 1.0 red shows base%+1.5%. A sum that
        // fails zeroBigDecimal shows the base alone.
        BigDecimal bProfit = BigDecimalUtils.add(profitInfo.getProfit(), profitInfo.getExtProfit());
        String baseProfit = AttrUtils.getPriceOne(bProfit);

        if (!TextUtils.isEmpty(redType) && redType.equals("25")){
            BigDecimal extPro = chooseProfitValue.subtract(new BigDecimal(baseProfit));
            String profit = baseProfit + "%" + "+" + AttrUtils.getPriceOne(extPro) + "%";
            SpannableString mspZz = AttrUtils.setSpan2Text(profit);
            tvZybInputNhsyl.setText(mspZz);
        }else {
            BigDecimal eProfit = BigDecimalUtils.add(profitInfo.getNoRedExtProfit(), chooseProfitValue);
            String extProfit = AttrUtils.getPriceOne(eProfit);

            boolean isBigZreo = BigDecimalUtils.zeroBigDecimal(eProfit);
            if (isBigZreo) {
                String pro = baseProfit + "%" + "+" + extProfit + "%";
                SpannableString msp2 = AttrUtils.setSpan2Text(pro);
                tvZybInputNhsyl.setText(msp2);
            } else {
                SpannableString msp = AttrUtils.setSpanText(baseProfit + "%");
                tvZybInputNhsyl.setText(msp);
            }
        }

    }

    private void initView() {
        // The remark and amount get the project's length watchers with limits 10 and 7. The
        // agreement box enables save only when it is checked and an amount is typed.
        etZybInputBz.addTextChangedListener(new TextWatcherCharLen(etZybInputBz, 10));

        etZybInputZrje.addTextChangedListener(new TextWatcherLength(etZybInputZrje, 7));
        cbZybInputAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String input = etZybInputZrje.getText().toString();
                if (isChecked && !TextUtils.isEmpty(input)) {
                    PageUtils.btnClickable(getResources(), btnZybInputSave);
                } else {
                    PageUtils.btnUnClickable(getResources(), btnZybInputSave);
                }
            }
        });
        // Fires on every change to the amount, including setText from initPage and restore. For
        // types other than "006", save is disabled first and re-enabled at the end only when the
        // box is checked and isChooseCashRed allows it, so the button follows the latest input.
        etZybInputZrje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!goalType.equals("006")){
                    PageUtils.btnUnClickable(getResources(), btnZybInputSave);
                    if (s != null && s.length() > 0) {
                        BigDecimal input = new BigDecimal(s.toString());
                        boolean min = BigDecimalUtils.compareBigStr(input, Constants.ZYB_MIN_MONEY);
                        boolean max = BigDecimalUtils.compareSmallStr(input, Constants.ZYB_MAX_MONEY);
                        // Out-of-range input skips the earnings calculation. A failed minimum
                        // check shows "多攒多得" and a failed maximum check shows "****"; when both
                        // fail, the maximum text wins because it is set last.
                        if (min && max) {
                            computeProfit(input);
                        } else {
                            if (!min) {
                                tvZybInputJlje.setText("多攒多得");
                            }
                            if (!max) {
                                tvZybInputJlje.setText("****");
                            }
                            PageUtils.btnUnClickable(getResources(), btnZybInputSave);
                        }
                        // Cash reds are requested only from two characters on, so a single digit
                        // sends no request. The reply may change redCashList and re-enable save
                        // itself.
                        if (s.length() > 1){
                            postCashRed(s.toString());
                        }
                        if (cbZybInputAgree.isChecked() && isChooseCashRed()) {
                            PageUtils.btnClickable(getResources(), btnZybInputSave);
                        }
                    } else {
                        tvZybInputJlje.setText("多攒多得");
                        PageUtils.btnUnClickable(getResources(), btnZybInputSave);
                    }
                }else {
                    // Type "006" skips the range checks and never disables save here. An empty
                    // text does nothing.
                    if (s != null && s.length() > 0) {
                        BigDecimal inputWeek = new BigDecimal(s.toString());
                        computeProfit(inputWeek);
                        if (cbZybInputAgree.isChecked() && isChooseCashRed()) {
                            PageUtils.btnClickable(getResources(), btnZybInputSave);
                        }
                        if (s.length() > 1){
                            postCashRed(s.toString());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean isChooseCashRed() {
        // True when there is no list, the list is empty, or a cash red is chosen. It is false only
        // when reds are offered and none is picked; for example, three offered and none chosen
        // gives false.
        return redCashList == null || redCashList.size() <= 0 || chooseCashRedInfo != null;
    }

    private void computeProfit(BigDecimal inputMoney) {
        // Reads the rate back from tvZybInputNhsyl instead of profitInfo, so any interest red
        // already applied counts. For "5.0%+1.2%", indexOf gives 3 and the base 5.0; splitting on
        // "%" gives "5.0" and "+1.2", the "+" is dropped, and the sum is 6.2. Text with one part
        // uses the base alone, and the result is written to tvZybInputJlje.
        String sylStr = tvZybInputNhsyl.getText().toString();
        if (profitInfo != null && !TextUtils.isEmpty(sylStr)) {
            int start= sylStr.indexOf("%");
            BigDecimal baseProfit= new BigDecimal(sylStr.substring(0,start));
            String[] arr= sylStr.split("%");
            BigDecimal sumProfit ;
            if(arr.length > 1){
                 BigDecimal extProfit= new BigDecimal(arr[1].substring(1));
                  sumProfit = baseProfit.add(extProfit);
            }else {
                 sumProfit = baseProfit;
            }
            BigDecimal sumMoney = computeOneProfit(inputMoney, sumProfit, profitInfo.getProfitDayNum());

            SpannableString msp = new SpannableString("元");
            msp.setSpan(new AbsoluteSizeSpan(16, true), 0, msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvZybInputJlje.setText(sumMoney.toString());
        }
    }

    /** 计算玖富理财金收益    收益=投入金额*（玖富理财金收益/100）*投资天数/365  */
    private BigDecimal computeOneProfit(BigDecimal inputMoney, BigDecimal profit, String profitDay) {
        // 实际收益：本金*收益率*天数 = profit*(inputMoney/100)*(profitDay/365)
        // = profit * inputMoney * profitDay / 100 / 365 = sy;
        BigDecimal sy = profit.multiply(inputMoney).multiply(new BigDecimal(profitDay)).divide(new BigDecimal(100)).divide(new BigDecimal(365), 2, BigDecimal.ROUND_HALF_UP);
        // Divides by 100 exactly, then by 365, rounding half up to 2 places. For example, rate
        // 6.2, amount 1000 and 30 days give 186000, then 1860 after dividing by 100, then 5.0958…
        // after dividing by 365, returned as 5.10.
        return sy;
    }

    /** 确认转入  */
    private void confirm() {
        // Shows the typed amount with "元". Confirm submits and then closes, while modify only
        // closes. Back cancels the dialog, but an outside tap does not.
        final Dialog alertDialog = new Dialog(this, R.style.dialog);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.zyb_confirm_dialog_layout);
        TextView tvZybCDialogJe = (TextView) alertDialog.findViewById(R.id.tvZybCDialogJe);
        tvZybCDialogJe.setText(etZybInputZrje.getText() + "元");
        alertDialog.findViewById(R.id.tvZybCDialogConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
                alertDialog.dismiss();
            }
        });
        alertDialog.findViewById(R.id.tvZybCDialogModify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        try {
            alertDialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**  金额校验  */
    private boolean validate(String zrje) {
        // An empty amount fails. Goal type "006" accepts any non-empty amount, and other types
        // need an integer of at least 20, so "19" fails and "20" passes.
        return !TextUtils.isEmpty(zrje) && (goalType.equals("006") || Integer.parseInt(zrje) >= 20) ;
    }
}
