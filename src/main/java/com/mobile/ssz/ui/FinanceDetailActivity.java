/*
 * Shows one finance plan fetched by goal id and offers to open an input screen for it, delete it,
 * or open its contract and creditor pages. onCreate reads goalId and goalSize from the intent and
 * calls requestData. The reply is kept in baseInfo and drawn by initPage, which picks one of two
 * layouts from the plan's total. onClick routes the five wired views, but zybClick and
 * gotoProtocol do nothing until baseInfo has arrived. Deleting goes through a confirm dialog to
 * delete, which uses goalListSize to decide whether the list screen closes as well.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.FinanceBean;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.BigDecimalUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 理财计划详情
 * 
 */
public class FinanceDetailActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.tvFinaDetailTitle)
	TextView tvFinaDetailTitle;//名称
	@InjectView(R.id.tvFinaDetailDays)
	TextView tvFinaDetailDays;//天数
	@InjectView(R.id.tvFinaDetailTotal)
	TextView tvFinaDetailTotal;//总额
	@InjectView(R.id.tvFinaDetailProfit)
	TextView tvFinaDetailProfit;//收益率
	@InjectView(R.id.tvFinaDetailStartTime)
	TextView tvFinaDetailStartTime;//开始时间
	@InjectView(R.id.tvFinaDetailEndTime)
	TextView tvFinaDetailEndTime;//结束时间
	@InjectView(R.id.tvFinaDetailRed)
	TextView tvFinaDetailRed;//红包
	@InjectView(R.id.tvFinaDetailMoney)
	TextView tvFinaDetailMoney;//金额
	/**
	 * Opens the input screen through zybClick, and is shown only in initPage's first branch and
	 * hidden in the other.
	 */
	@InjectView(R.id.tvFinaDetailzSave)
	TextView tvFinaDetailzSave;
	@InjectView(R.id.tvFinaDetailDelete)
	TextView tvFinaDetailDelete;//删除

	@InjectView(R.id.llyFinaDetailBack)
	LinearLayout llyFinaDetailBack;
	@InjectView(R.id.llyFinaDetailDays)
	LinearLayout llyFinaDetailDays;//天数
	@InjectView(R.id.llyFinaDetailProfit)
	LinearLayout llyFinaDetailProfit;//收益
	@InjectView(R.id.llyFinaDetailStartTime)
	LinearLayout llyFinaDetailStartTime;//开始时间
	@InjectView(R.id.llyFinaDetailEndTime)
	LinearLayout llyFinaDetailEndTime;//结束时间
	@InjectView(R.id.llyFinaDetailRed)
	LinearLayout llyFinaDetailRed;//红包
	@InjectView(R.id.llyFinaDetailMoney)
	LinearLayout llyFinaDetailMoney;//金额
	@InjectView(R.id.llyFinaDetailProtocol)
	LinearLayout llyFinaDetailProtocol;//理财合同
	@InjectView(R.id.llyFinaDetailLender)
	LinearLayout llyFinaDetailLender;//债权信息

	/**
	 * Set only from the intent and null if the extra is absent; it keys both the detail and the
	 * delete request.
	 */
	String goalId;
	/**
	 * Number passed as goalSize, 0 when absent; delete compares it with 1.
	 */
	int goalListSize;
	/**
	 * Null until the detail reply arrives; zybClick and gotoProtocol check it, while the other
	 * handlers use it directly.
	 */
	FinanceBean.DataBean baseInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finance_detail_layout);
		ButterKnife.inject(this);
		Intent data = getIntent();
		if (data != null) {
			goalId = data.getStringExtra("goalId");
			goalListSize = data.getIntExtra("goalSize", 0);
		}
		// The request is fired only after injection because the reply's initPage writes to the
		// injected views.
		requestData();
	}

	@OnClick({ R.id.llyFinaDetailBack, R.id.tvFinaDetailzSave,
			R.id.tvFinaDetailDelete, R.id.llyFinaDetailProtocol, R.id.llyFinaDetailLender })
	@Override
	public void onClick(View v) {
		// Both values are read on every click, although only the protocol and lender cases use
		// them.
		String userId = ConfigTools.getConfigValue("userId", "");
		String token = PageUtils.getTokenUtf8();
		switch (v.getId()) {
		case R.id.llyFinaDetailBack:
			finish();
			break;
		case R.id.tvFinaDetailDelete:
			deleteGoal();
			break;
		case R.id.llyFinaDetailProtocol:
			gotoProtocol(userId, token);
			break;
		case R.id.llyFinaDetailLender:
			gotoLender(userId, token);
			break;
		case R.id.tvFinaDetailzSave:
			zybClick();
			break;
		default:
			break;
		}
	}

	/**
	 * Only an allowPay of "T" opens the input screen; any other value, null included, shows the
	 * explanatory dialog instead.
	 */
	private void zybClick() {
		if (baseInfo != null) {
			if ("T".equals(baseInfo.getAllowPay())) {
				Intent intent = new Intent(this, ZybInputActivity.class);
				intent.putExtra("goalId", baseInfo.getGoalId() + "");
				intent.putExtra("goalType", baseInfo.getGoalType());
				intent.putExtra("goalName", baseInfo.getGoalName());
				startActivity(intent);
			} else {
				String title = getResources().getString(R.string.zyb_no_title);
				String content = getResources().getString(R.string.zyb_no_content);
				DialogUtil.alertTitleContent(this, title, content);
			}
		}
	}
	private void gotoProtocol(String userId, String token) {
		if (baseInfo != null){
			// The contract link carries the user, token and order number as query parameters and
			// is opened with ACTION_VIEW, so the system chooses the app that shows it.
			String contractUrl = App.baseSszUrl + "/ssz/contractDownload.htm?userId=" + userId
					+ "&token=" + token + "&orderNo=" + baseInfo.getOrderNo();
			Uri contractUri = Uri.parse(contractUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, contractUri);
			startActivity(intent);
		}
	}

	private void gotoLender(String userId, String token) {
		// Without a creditor URL the tap does nothing; because the query is appended after "?",
		// the stored URL is expected to have no query of its own.
		if (!TextUtils.isEmpty(baseInfo.getCreditorURL())) {
			String url = baseInfo.getCreditorURL() + "?clientType=APP&userId=" + userId + "&token=" + token + "&orderNo=" + baseInfo.getOrderNo();
			Intent intent = new Intent(FinanceDetailActivity.this, SszWebviewActivity.class);
			intent.putExtra("title", "债权信息");
			intent.putExtra("webUrl", url);
			intent.putExtra("pageFrom", "page_zyb_qz");//由哪里到h5
			startActivity(intent);
		}
	}

	private void requestData() {
		Map<String, String> params = OkUtils.getMap();
		params.put("goalId", goalId);
		LogUtils.i("======理财计划详情 请求地址："+ POST_FINANCE_DETAIL);
		LogUtils.i("======理财计划详情 请求数据："+gson.toJson(params));
		// The body is the params map serialized to JSON and sent as a UTF-8 JSON string, and the
		// request is tagged with this activity.
		OkHttpUtils.postString()
				.url(POST_FINANCE_DETAIL)
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.tag(this)
				.content(gson.toJson(params))
				.build()
				.execute(new BaseHttpResponse<FinanceBean>(this, FinanceBean.class){

					@Override
					public void onResponse(FinanceBean bean) {
						super.onResponse(bean);
						// A state of "0" counts as failure and leaves the page untouched; any
						// other state with data is stored first and then drawn, so the click
						// handlers and initPage use the same bean.
						if (bean != null && !"0".equals(bean.getState())){
							if (bean.getData() != null){
								baseInfo = bean.getData();
								initPage(bean.getData());
							}
						}
					}
				});
	}

	/**
	 * 删除提示
	 */
	private void deleteGoal() {
		// A fresh dialog with no title bar is built on each tap, and its text is the goal name
		// followed by "吗？".
		final Dialog alertDialog = new Dialog(this, R.style.dialog);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.ssz_goal_del_dialog_layout);
		TextView tvGoalDelName = (TextView) alertDialog
				.findViewById(R.id.tvGoalDelName);
		tvGoalDelName.setText(baseInfo.getGoalName() + "吗？");

		alertDialog.findViewById(R.id.tvGoalDelConfirm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is dismissed before delete so it does not stay on screen
						// while the request runs.
						if (alertDialog != null && alertDialog.isShowing()) {
							alertDialog.dismiss();
						}
						delete();
					}
				});
		alertDialog.findViewById(R.id.tvGoalDelCancle).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (alertDialog != null && alertDialog.isShowing()) {
							alertDialog.dismiss();
						}
					}
				});
		// show can throw BadTokenException when the activity's window is no longer valid, in which
		// case the dialog is simply not shown.
		try {
			alertDialog.show();
		} catch (WindowManager.BadTokenException e) {}
		// The back key closes the dialog, but touches outside it do not.
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 删除
	 */
	private void delete() {
		Map<String, String> params = OkUtils.getMap();
		params.put("goalId", goalId + "");
		String urlPost = App.baseSszUrl + "/app/ssz/deleteGoal.htm";
		LogUtils.i("======理财计划删除 请求地址："+ urlPost);
		LogUtils.i("======理财计划删除 请求数据："+gson.toJson(params));
		OkHttpUtils.postString()
				.url(urlPost)
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.tag(this)
				.content(gson.toJson(params))
				.build()
				.execute(new BaseHttpResponse<FinanceBean>(this, FinanceBean.class){

					@Override
					public void onResponse(FinanceBean bean) {
						super.onResponse(bean);
						if (bean != null && !"0".equals(bean.getState())){
							// With more than one plan the list gets RESULT_OK with
							// hasDeleted=true; with 1 or the default 0 the list activity is
							// finished as well, so deleting the only plan closes both screens.
							if (goalListSize > 1){
								setResult(RESULT_OK, new Intent().putExtra("hasDeleted", true));
							} else {
								// instants is a static reference on FinanceListActivity, and this
								// line needs it to be set.
								FinanceListActivity.instants.finish();
							}
							FinanceDetailActivity.this.finish();
						}
					}
				});
	}

	private void initPage(FinanceBean.DataBean baseInfo){
		// One year-month-day pattern is shared by all three date fields.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		tvFinaDetailTitle.setText(baseInfo.getGoalName());
		tvFinaDetailDays.setText(baseInfo.getPayDay() + "天");

		BigDecimal redBigDecimal = new BigDecimal("0");
		// The total adds the red amount when present: an amount of 100 with a red of 5 gives 105,
		// and a null red gives 100.
		BigDecimal redTotalAmount = (baseInfo.getRedAmount() == null) ? baseInfo.getAmount() : baseInfo.getAmount().add(baseInfo.getRedAmount());
		tvFinaDetailTotal.setText(AttrUtils.getRealDollarPrice(redTotalAmount));

		// zeroBigDecimal's result on the total picks the layout. False shows save and delete,
		// hides the red, start, money, contract and creditor rows, and fills the plain profit and
		// getEndDate. True takes the other branch.
		if (!BigDecimalUtils.zeroBigDecimal(redTotalAmount)) {
			tvFinaDetailzSave.setVisibility(View.VISIBLE);
			tvFinaDetailDelete.setVisibility(View.VISIBLE);
			llyFinaDetailRed.setVisibility(View.GONE);
			llyFinaDetailStartTime.setVisibility(View.GONE);
			llyFinaDetailMoney.setVisibility(View.GONE);
			llyFinaDetailProtocol.setVisibility(View.GONE);
			llyFinaDetailLender.setVisibility(View.GONE);

			tvFinaDetailProfit.setText(baseInfo.getProfit()+"%");
			tvFinaDetailEndTime.setText(DateUtil.convertYearMonDay(baseInfo.getEndDate(),sdf));
		} else {
			tvFinaDetailzSave.setVisibility(View.GONE);
			// The red row appears only when a red amount exists and zeroBigDecimal returns true
			// for it.
			if (baseInfo.getRedAmount() != null && BigDecimalUtils.zeroBigDecimal(baseInfo.getRedAmount())) {
				llyFinaDetailRed.setVisibility(View.VISIBLE);
				tvFinaDetailRed.setText(AttrUtils.getPrice(baseInfo.getRedAmount()));
			} else {
				llyFinaDetailRed.setVisibility(View.GONE);
			}
			// This branch dates the plan by order time and goal end time, not by the end date used
			// in the first branch.
			tvFinaDetailStartTime.setText(DateUtil.convertYearMonDay(baseInfo.getOrderTime(),sdf));
			tvFinaDetailEndTime.setText(DateUtil.convertYearMonDay(baseInfo.getGoalEndTime(),sdf));
			// The money shown is extAmount plus extProfitAmount: 100 and 2.5 give getPrice's text
			// for 102.5 followed by 元.
			tvFinaDetailMoney.setText(AttrUtils.getPrice(baseInfo.getExtAmount().add(baseInfo.getExtProfitAmount())) + "元");
			// The creditor row is shown only when isHaveCreditor is "T"; an empty or null value
			// hides it.
			if (!TextUtils.isEmpty(baseInfo.getIsHaveCreditor()) && baseInfo.getIsHaveCreditor().equals("T")) {
				llyFinaDetailLender.setVisibility(View.VISIBLE);
			} else {
				llyFinaDetailLender.setVisibility(View.GONE);
			}
			tvFinaDetailProfit.setText(getProfit(baseInfo));
		}
	}

	/**
	 * Builds the base rate plus an optional extra: if getPriceOne gives "6.5" and "1.2", the text
	 * is "6.5%+1.2%", and an extra of "0.0" or below leaves just "6.5%".
	 */
	private String getProfit(FinanceBean.DataBean baseInfo){
		StringBuilder sb = new StringBuilder();

		sb.append(AttrUtils.getPriceOne(baseInfo.getOrderProfit())).append("%");
		String exPro = AttrUtils.getPriceOne(baseInfo.getExtprofit());
		// The extra is compared after formatting, so getPriceOne's output must parse as a number.
		if (Double.parseDouble(exPro) > 0){
			sb.append("+").append(exPro).append("%");
		}
		return sb.toString();
	}

}
