/*
 * Lets the user enter a monthly salary-saving amount and start a salary savings plan on the
 * server, then shows a reward dialog and moves on to the plan screen. On create, the views are
 * bound and the amount field gets its watchers. The optional "salaryInfo" extra fills typeNo and
 * month (or their defaults) and the header texts. The submit button runs validate and then submit,
 * which posts to saveGoal.htm; submitCallback shows the dialog built by createRedDialog. Closing
 * that dialog through its icon calls closeDlgHandle, which opens WagesActivity and finishes both
 * this screen and WagesGuideActivity.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.ActivityManager;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.AppIndexBean;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.GoalInfoData;
import com.mobile.ssz.model.RedBaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.BigDecimalUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.SszUrl;
import com.mobile.ssz.utils.photo.ActivityPhtotoPop;
import com.mobile.ssz.view.RoundImageView;
import com.mobile.ssz.view.TextWatcherLength;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class GoalAddSalaryActivity extends ActivityPhtotoPop implements
		View.OnClickListener {
	/**
	 * These fields are bound by ButterKnife.inject in onCreate and are null before that call.
	 */
	@InjectView(R.id.btnGAddSalarySubmit)
	Button btnGAddSalarySubmit;
	@InjectView(R.id.etGAddSalaryMoney)
	EditText etGAddSalaryMoney;
	@InjectView(R.id.ivGAddSalaryImg)
	RoundImageView ivGAddSalaryImg;
	@InjectView(R.id.ivGAddSalaryRemark)
	ImageView ivGAddSalaryRemark;
	@InjectView(R.id.llyGAddSalaryBack)
	LinearLayout llyGAddSalaryBack;
	@InjectView(R.id.tvGAddSalaryMoney)
	TextView tvGAddSalaryMoney;
	@InjectView(R.id.tvGAddSalaryTime)
	TextView tvGAddSalaryTime;

	/**
	 * Kept as a field so the cancel icon's listener can dismiss the same dialog it was created
	 * for.
	 */
	Dialog redNewDlg;

	AppIndexBean.DataBean.SaveSalaryInfoBean salaryInfo;

	/**
	 * typeNo and month are sent with each submit; initVar replaces these initial values with the
	 * intent's data or with "013" and 12.
	 */
	String typeNo = "";
	int month = 0;
	String desc = "";
	String imgPath = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goal_add_salary_layout);

		ButterKnife.inject(this);

		initView();
	}

	@Override
	@OnClick({ R.id.llyGAddSalaryBack, R.id.btnGAddSalarySubmit,R.id.ivGAddSalaryRemark })
	public void onClick(View v) {
		// One handler serves the three clickable ids wired by the injector. Submission happens
		// only when validate accepts the raw text of the amount field.
		switch (v.getId()) {
		case R.id.llyGAddSalaryBack:
			finish();
			break;
		case  R.id.ivGAddSalaryRemark:
			toWebSaveDesc();
			break;
		case R.id.btnGAddSalarySubmit:
			String goalJe = etGAddSalaryMoney.getText().toString();
			boolean isValidate = validate(goalJe);
			if (isValidate) {
				submit();
			}
			break;
		default:
			break;
		}
	}

	private void toWebSaveDesc() {
		String userId = ConfigTools.getConfigValue("userId", "");
		String token = PageUtils.getTokenUtf8();
		// The page URL carries the stored userId and the UTF-8 token from PageUtils as query
		// parameters.
		String webUrl = SszUrl.POST_H5_SALARY_LAYER + "?userId="+userId+"&token="+token;
		Intent sIntent = new Intent(this, WebviewDialogActivity.class);
		sIntent.putExtra("webUrl", webUrl);
		startActivity(sIntent);
	}

	private void submit() {
		// The amount is reread from the field and sent as typed, because validate has already
		// accepted it. months goes as a string, so 12 becomes "12".
		String goalJe = etGAddSalaryMoney.getText().toString();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("typeNo", typeNo);
		params.put("goalName", "攒工资计划");
		params.put("goalAmount", goalJe);
		params.put("months", month + "");

		String urlPost = App.baseSszUrl + "/app/ssz/saveGoal.htm";
		LogicTask taskPost = new LogicTask(submitCallback, this);
		taskPost.execute(new Request(urlPost, params, false));
	}

	LogicCallback<GoalInfoData> submitCallback = new LogicCallback<GoalInfoData>() {
		@Override
		public void onComplete(GoalInfoData result) {
			// A null result, or one whose handleException reports true, ends here with no toast
			// and no dialog. A success without data shows the toast but no dialog.
			if (result == null) {
				return;
			}
			if (result.handleException(GoalAddSalaryActivity.this)) {
				return;
			}

			DialogUtil.toast(GoalAddSalaryActivity.this, "计划成功开启");
			if (result.getData() != null) {
				GoalBaseInfo info = result.getData();
				createRedDialog(info);
			}
		}
	};

	private void createRedDialog(final GoalBaseInfo goalInfo) {
		redNewDlg = new Dialog(this, R.style.Theme_Light_Dialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater
				.inflate(R.layout.salary_red_dialog, null);

		redNewDlg.setContentView(dialogView);
		TextView tvSlryRedDlgMoney = (TextView) (dialogView
				.findViewById(R.id.tvSlryRedDlgMoney));
		TextView tvSlryRedDlgDesc = (TextView) (dialogView
				.findViewById(R.id.tvSlryRedDlgDesc));
		TextView tvSlryRedDlgTime = (TextView) (dialogView
				.findViewById(R.id.tvSlryRedDlgTime));
		// Only the first red packet is shown. With a null or empty list, or a null first entry,
		// the three texts are left unset.
		if (goalInfo.getRedList() != null && goalInfo.getRedList().size() > 0
			&& goalInfo.getRedList().get(0) != null) {
			RedBaseInfo redInfo= goalInfo.getRedList().get(0);
			tvSlryRedDlgMoney.setText(AttrUtils.getPrice(redInfo.getAmount()));
			tvSlryRedDlgDesc.setText(""+ redInfo.getRedRule());
			SimpleDateFormat imgFormat = new SimpleDateFormat("yyyy年MM月dd日");
			// getEndtime is multiplied by 1000 because Date expects milliseconds, so the value is
			// treated as seconds; for example, 86400 becomes one day after the epoch.
			tvSlryRedDlgTime.setText("有效期至"
					+ DateUtil.convertYearMonDay(new Date(
					1000L * redInfo.getEndtime()), imgFormat));
		}
		ImageView ivSlryRedDlgCancle = (ImageView) (dialogView
				.findViewById(R.id.ivSlryRedDlgCancle));
		ivSlryRedDlgCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				redNewDlg.dismiss();
				closeDlgHandle(goalInfo);
			}
		});
		// A BadTokenException from show, raised when the window can no longer host the dialog, is
		// swallowed so the network callback does not crash the app.
		try {
			redNewDlg.show();
		}catch (WindowManager.BadTokenException e){}
		// With back-key and outside-touch dismissal turned off, the cancel icon is the route by
		// which closeDlgHandle gets run.
		redNewDlg.setCancelable(false);
		redNewDlg.setCanceledOnTouchOutside(false);
	}

	/**
	 * 红包对话框关闭后跳转中转界面
	 * @param goalInfo 返回的业务计划对象
	 */
	private void closeDlgHandle(GoalBaseInfo goalInfo) {
		// Only the goal id, type and monthly plan amount are copied into the bean that
		// WagesActivity receives as the "goal" extra.
		AppIndexBean.DataBean.SaveSalaryInfoBean saveSalaryInfo = new AppIndexBean.DataBean.SaveSalaryInfoBean();
		saveSalaryInfo.setGoalId(goalInfo.getId());
		saveSalaryInfo.setTypeNo(goalInfo.getType());
		saveSalaryInfo.setMonthPlanAmount(goalInfo.getMonthsAmount());

		startActivity(new Intent(this, WagesActivity.class).putExtra("goal", saveSalaryInfo));
		// The guide screen is finished along with this one, so going back from WagesActivity skips
		// both.
		ActivityManager.getInstance().finishActivityWithClassName(
				WagesGuideActivity.class);
		finish();
	}

	private void initView() {
		// Two watchers are attached to the amount field: TextWatcherLength with an argument of 8,
		// and the one in changeSubmitState that toggles the submit button.
		etGAddSalaryMoney.addTextChangedListener(new TextWatcherLength(etGAddSalaryMoney, 8));
		changeSubmitState();
		Intent intent = getIntent();
		if(intent != null) {
			salaryInfo = (AppIndexBean.DataBean.SaveSalaryInfoBean) getIntent()
					.getSerializableExtra("salaryInfo");
			// initVar runs even with a null extra, so the defaults are always set. The text and
			// image setup below needs salaryInfo and is skipped when it is null.
			initVar(salaryInfo);
			if (salaryInfo == null) {
				return;
			}
			setTimeDesc(salaryInfo.getEndTimeTitle());
			setMoneyDesc(salaryInfo.getRewardTitle());
			DisplayImageOptions options = App.initOptions(
					0, true, true);
			PageUtils.setImgToImageView(ivGAddSalaryImg,
					options, salaryInfo.getGoalTypeImg_F(), 0);
		}
	}

	private void setTimeDesc(String timeDesc) {
		if(TextUtils.isEmpty(timeDesc)) {
			// setTimeDesc is only reached with a non-null salaryInfo, so this fallback can read
			// its end time; with month 12 it describes a 12-month plan.
			tvGAddSalaryTime.setText("计划共" + month
					+ "个自然月，结束日期" + salaryInfo.getEndTime());
		} else {
			tvGAddSalaryTime.setText("" + timeDesc);
		}
	}

	private void setMoneyDesc(String moneyDesc) {
		if(TextUtils.isEmpty(moneyDesc)) {
			// A fixed reward message is shown when the server sends no reward title.
			tvGAddSalaryMoney.setText("每月攒工资1000元及以上可获得奖励");
		} else {
			tvGAddSalaryMoney.setText(moneyDesc +"");
		}
	}

	/**
	 * 属性初始化
	 */
	private void initVar(AppIndexBean.DataBean.SaveSalaryInfoBean salaryInfo) {
		// A missing bean, an empty type number or a non-positive month count each fall back to
		// type "013" and 12 months. For example, a month count of 0 or -3 gives 12, while 6 is
		// kept.
		if (salaryInfo == null) {
			typeNo = "013";
			month = 12;
			desc = getResources().getString(R.string.add_goal_salary_remark);
		} else {
			if (TextUtils.isEmpty(salaryInfo.getTypeNo())) {
				typeNo = "013";
			} else {
				typeNo = salaryInfo.getTypeNo();
			}

			if (salaryInfo.getFixedPlanMonthNum() <= 0) {
				month = 12;
			} else {
				month = salaryInfo.getFixedPlanMonthNum();
			}

			if (TextUtils.isEmpty(salaryInfo.getMonthJieLongDes())) {
				desc = getResources().getString(R.string.add_goal_salary_remark);
			}

		}
	}

	/**
	 * 输入框变比监听
	 */
	private void changeSubmitState() {
		etGAddSalaryMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field disables the submit button through PageUtils, and any text
				// enables it. Whether the text is a valid amount is only checked later, by
				// validate.
				if (s != null && s.length() > 0) {
					PageUtils.btnClickable(getResources(), btnGAddSalarySubmit);
				} else{
					PageUtils.btnUnClickable(getResources(), btnGAddSalarySubmit);
				}
			}
		});
	}

	/**
	 * 开启计划时数据合法性验证
	 */
	private boolean validate(String goalJe) {
		boolean valid = false;
		if (TextUtils.isEmpty(goalJe)) {
			DialogUtil.toast(this, "请输入目标金额");
		} else if (!isNumber(goalJe) || !BigDecimalUtils
				.zeroBigDecimal(new BigDecimal(goalJe) )) {
			DialogUtil.toast(this, "请输入正确的金额");
		} else {
			BigDecimal input = new BigDecimal(goalJe.toString());
			// The amount is compared against 500000 with compareSmallStr. When that check is
			// false, the user gets an alert about the monthly bank-card limit instead of a toast,
			// and valid stays false.
			boolean flag = BigDecimalUtils.compareSmallStr(input,
					new BigDecimal(500000));
			if (!flag) {
				DialogUtil.alert(this, "各银行卡每月支付限额均不超过50万元，请调整每月计划攒工资金额。");
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * Any string BigDecimal can parse counts as a number, so forms like "1e3" or "-5" pass here
	 * and are left to the other checks in validate.
	 */
	private boolean isNumber(String text) {
		try {
			new BigDecimal(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen directly and returns true, so the key is consumed and not
		// passed on.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
