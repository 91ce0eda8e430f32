/*
 * Creates a savings goal of a type chosen on an earlier screen. The caller passes a type number,
 * name and image URL, and the user enters a name, an amount and an end date picked from a date
 * dialog with fixed minimum and maximum dates. Picking a date writes it into the date field as
 * yyyy-MM-dd, and each non-empty change of that field requests the base profit for that date and
 * shows it below the form. Text watchers on the three inputs enable or disable the submit button.
 * Submit validates the fields and posts them, and a successful save opens the goal detail screen
 * and closes this screen and the type screen.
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
import com.mobile.ssz.view.TextWatcherCharLen;
import com.mobile.ssz.view.TextWatcherLength;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi") public class GoalAddMoreActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.etGAddMoreDate)
	 EditText					etGAddMoreDate;
	@InjectView(R.id.ivGAddMoreImg)
	 ImageView					ivGAddMoreImg;
	@InjectView(R.id.btnGAddMoreSubmit)
	 Button						btnGAddMoreSubmit;
	@InjectView(R.id.etGAddMoreName)
	 EditText					etGAddMoreName;
	@InjectView(R.id.tvGAddMoreTitle)
	 TextView					tvGAddMoreTitle;
	@InjectView(R.id.tvGAddMoreProfitDesc)
	 TextView					tvGAddMoreProfitDesc;
	@InjectView(R.id.etGAddMoreMoney)
	 EditText					etGAddMoreMoney;
	@InjectView(R.id.llyGAddMoreBack)
	 LinearLayout			llyGAddMoreBack;
	@InjectView(R.id.rlyGAddMoreDate)
	 RelativeLayout			rlyGAddMoreDate;
	/**
	 * typeNo is sent with the save request, while typeName and typeImgUrl fill the title and the
	 * image. init replaces these defaults with the intent extras, which are null when an extra is
	 * absent.
	 */
	String						typeNo		= "", typeName = "", typeImgUrl = "", date = "";
	LogicCallback<GoalInfoData>		submitCallback	= new LogicCallback<GoalInfoData>() {

															@Override
															public void onComplete(GoalInfoData result) {
																// Proceeds only when a result arrived and
																// handleException returned false. In that case this
																// screen finishes even when the result holds no
																// data.
																if (result != null && !result.handleException(GoalAddMoreActivity.this)) {

																	// 跳转目标成功页面
																	if (result.getData() != null) {
																		Intent intent = new Intent(GoalAddMoreActivity.this, SszGoalDetailActivity.class);
																		intent.putExtra("pageFrom", "goal_add");
																		// The new goal's id is passed as a string, and
																		// pageFrom tells the detail screen that it was
																		// opened right after creating a goal.
																		intent.putExtra("goalId", result.getData().getId() + "");
																		startActivity(intent);
																		GoalTypeActivity.typeInstance.finish();
																	}

																	finish();
																}
															}

														};
	LogicCallback<DateProfitInfo>	profitCallback	= new LogicCallback<DateProfitInfo>() {

															@Override
															public void onComplete(DateProfitInfo result) {
																// Hides the profit line when no result arrives or
																// handleException returns true. A result without
																// data leaves the line as it was.
																if (result == null) {
																	tvGAddMoreProfitDesc.setVisibility(View.GONE);
																} else if (result.handleException(GoalAddMoreActivity.this)) {
																	tvGAddMoreProfitDesc.setVisibility(View.GONE);
																} else {
																	DateProfitBaseInfo profitInfo = result.getData();
																	if (profitInfo != null) {
																		tvGAddMoreProfitDesc.setVisibility(View.VISIBLE);
																		// Shows the term in days and the highest base annual
																		// rate from the response.
																		tvGAddMoreProfitDesc.setText("期限" + profitInfo.getDateText() + "天，基础年化收益率最高" + profitInfo.getProfit());
																	}
																}
															}
														};
	/**
	 * Earliest selectable date in milliseconds. It is computed once in init and applied to the
	 * picker when the dialog is created.
	 */
	private long					minTime;
	/**
	 * mYear, mMonth and mDay hold the date the picker opens on. They start at minTime's date and
	 * then follow the last picked date.
	 */
	private int						mYear;
	/**
	 * Zero-based, as Calendar and DatePicker use it, so January is 0.
	 */
	private int						mMonth;
	private int						mDay;
	private DatePickerDialog.OnDateSetListener	mDateSetListener	= new DatePickerDialog.OnDateSetListener() {
																			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
																				mYear = year;
																				mMonth = monthOfYear;
																				mDay = dayOfMonth;
																				// Writing the date into the field fires that field's
																				// watchers, which request the profit and recheck the
																				// submit button.
																				updateDisplay();
																			}
																		};

	/**
	 * Message 0 calls showDialog(1). The managed dialog is built in onCreateDialog the first time
	 * and refreshed in onPrepareDialog on every showing.
	 */
	Handler										saleHandler			= new Handler() {
																			public void handleMessage(Message msg) {
																				switch (msg.what) {
																					case 0:
																						showDialog(1);
																					break;
																				}
																			};

																		};

	LogicCallback<GoalInfoData>		deleteCallback	= new LogicCallback<GoalInfoData>() {

															@Override
															public void onComplete(GoalInfoData result) {
																// On a result with no error, closes this screen and
																// the goal detail screen held in
																// SszGoalDetailActivity.instance.
																if (result != null && !result.handleException(GoalAddMoreActivity.this)) {
																	finish();
																	SszGoalDetailActivity.instance.finish();
																}
															}
														};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goal_add_more_layout);
		// Injection must run before init, because init reads every bound view.
		ButterKnife.inject(this);
		init();
	}

	@Override
	@OnClick({ R.id.llyGAddMoreBack, R.id.rlyGAddMoreDate, R.id.btnGAddMoreSubmit })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llyGAddMoreBack:// 返回
				finish();
				break;
			case R.id.rlyGAddMoreDate:// 日期
				datePicker();
				break;
			case R.id.btnGAddMoreSubmit:// 提交
				String goalName = etGAddMoreName.getText().toString();
				String goalJe = etGAddMoreMoney.getText().toString();
				String goalDate = etGAddMoreDate.getText().toString();
				// validate returns true only when all three texts are non-empty, and submit reads
				// the three fields again itself.
				boolean isValidate = validate(goalName, goalJe, goalDate);
				if (isValidate) {
					submit();
				}
				break;
			default:
				break;
		}
	}

	/** 提交数据 */
	private void submit() {
		String goalName = etGAddMoreName.getText().toString();
		String goalJe = etGAddMoreMoney.getText().toString();
		String goalDate = etGAddMoreDate.getText().toString();

		// The keys are the request parameter names. The amount and the date are sent as the raw
		// field text, so the date goes as the yyyy-MM-dd string from updateDisplay.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("typeNo", typeNo);
		map.put("goalName", goalName);
		map.put("goalAmount", goalJe);
		map.put("goalTime", goalDate);

		String urlPost = App.baseSszUrl + "/app/ssz/saveGoal.htm";
		LogicTask taskPost = new LogicTask(submitCallback, GoalAddMoreActivity.this);
		taskPost.execute(new Request(urlPost, map, false));
	}

	/** 初始化控件 */
	private void init() {
		PageUtils.setHintTextSize(etGAddMoreMoney, "多少元", 14);
		PageUtils.setHintTextSize(etGAddMoreDate, "期限31-370天", 14);

		Intent destIntent = getIntent();
		if (destIntent != null) {
			typeNo = destIntent.getStringExtra("typeNo");
			typeName = destIntent.getStringExtra("typeName");
			typeImgUrl = destIntent.getStringExtra("imgUrl");
			tvGAddMoreTitle.setText(typeName);
			// 设置图片
			DisplayImageOptions options = App.initOptions(0, true, true);
			PageUtils.setImgToImageView(ivGAddMoreImg, options, typeImgUrl, 0);
		}

		// 添加结束日期时间监听,请求基础收益
		addEventToEndDate();

		// 添加控件输入限制
		etGAddMoreName.addTextChangedListener(new TextWatcherCharLen(etGAddMoreName, 10));
		// Caps the amount field at the length passed here (8), while the name field gets its own
		// character-length watcher with 10.
		etGAddMoreMoney.addTextChangedListener(new TextWatcherLength(etGAddMoreMoney, 8));

		// 最早可选日期为31天后
		Calendar calendar = Calendar.getInstance();
		// Calendar is lenient by default, so a day past the end of the month rolls into the next
		// month. On the 15th of a 31-day month, 15 + 31 - 1 = 45 becomes the 14th of the next
		// month. The minimum is therefore 30 days after today, at the current time of day.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 31 - 1);
		minTime = calendar.getTimeInMillis();

		// The picker first opens on the minimum date.
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		// 提交按钮是否可用
		changeSubmitState();
	}

	/** 结束日期,请求基础收益 */
	private void addEventToEndDate() {
		// Fires for typed and programmatic changes alike, including the setText in updateDisplay,
		// and sends one profit request per non-empty change. It is registered before the
		// submit-state watchers on the same field, so it runs first.
		etGAddMoreDate.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (null != s && s.length() > 0) {
					requestProfit(s.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/** 提交按钮是否可用 */
	private void changeSubmitState() {
		// Each of the three watchers acts only when its own field becomes non-empty. It then
		// enables the button only if the other two fields are non-empty as well. When its own
		// field is emptied, the watcher does nothing and the button keeps its previous state.
		etGAddMoreName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (null != s && s.length() > 0) {
					String money = etGAddMoreMoney.getText().toString();
					String date = etGAddMoreDate.getText().toString();
					if (TextUtils.isEmpty(money) || TextUtils.isEmpty(date)) {
						PageUtils.btnUnClickable(getResources(), btnGAddMoreSubmit);
					} else {
						PageUtils.btnClickable(getResources(), btnGAddMoreSubmit);
					}
				}

			}
		});

		// Same rule as the name watcher, checking the name and date fields.
		etGAddMoreMoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (null != s && s.length() > 0) {
					String name = etGAddMoreName.getText().toString();
					String date = etGAddMoreDate.getText().toString();
					if (TextUtils.isEmpty(name) || TextUtils.isEmpty(date)) {
						PageUtils.btnUnClickable(getResources(), btnGAddMoreSubmit);
					} else {
						PageUtils.btnClickable(getResources(), btnGAddMoreSubmit);
					}
				}

			}
		});

		// Same rule, checking the name and money fields. It runs after the profit watcher added in
		// addEventToEndDate.
		etGAddMoreDate.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (null != s && s.length() > 0) {
					String name = etGAddMoreName.getText().toString();
					String money = etGAddMoreMoney.getText().toString();
					if (TextUtils.isEmpty(name) || TextUtils.isEmpty(money)) {
						PageUtils.btnUnClickable(getResources(), btnGAddMoreSubmit);
					} else {
						PageUtils.btnClickable(getResources(), btnGAddMoreSubmit);
					}
				}

			}
		});
	}

	/** 请求基础利润 ,传递结束日期*/
	private void requestProfit(String endDate) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("dateText", endDate);

		String urlPost = App.baseSszUrl + "/app/getProfitOfGoalTime.htm";
		// The callback shows or hides the profit line according to the response.
		LogicTask taskPost = new LogicTask(profitCallback, GoalAddMoreActivity.this,true);
		taskPost.execute(new Request(urlPost, map, false));
	}

	/** 选择日期 */
	private void datePicker() {
		Message msg = new Message();
		msg.what = 0;
		// Opening goes through saleHandler, so showDialog runs when the main thread handles the
		// message and not inside the click itself.
		saleHandler.sendMessage(msg);
	}

	/**
	 * Formats the stored date as yyyy-MM-dd, adding 1 to the zero-based month and padding month
	 * and day below 10. For example, mMonth 2 and mDay 5 give month 03 and day 05.
	 */
	private void updateDisplay() {
		// 将选择的日期以yyyy-MM-dd格式显示,month从0开始,所以此处需要+1
		etGAddMoreDate.setText(new StringBuilder().append(mYear).append("-").append((mMonth + 1) < 10 ? ("0" + (mMonth + 1)) : (mMonth + 1)).append("-").append((mDay < 10) ? "0" + mDay : mDay));

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case 1: {
				// Built only the first time showDialog(1) runs, after which the dialog is reused.
				// The maximum date computed below stays as it was at the first opening, while
				// onPrepareDialog updates the date shown.
				DatePickerDialog datePickerDilog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
				DatePicker datePicker = datePickerDilog.getDatePicker();
				datePicker.setMinDate(minTime);

				// 最晚可选日期为370天后
				Calendar calendar = Calendar.getInstance();
				// Uses the same rollover as the minimum, so the maximum is 369 days after today.
				calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 370 - 1);
				long maxTime = calendar.getTimeInMillis();

				datePicker.setMaxDate(maxTime);
				dialog = datePickerDilog;
			}
			break;
			default:
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			// Moves the reused dialog to the stored date each time it is shown, so it opens on the
			// last picked date.
			case 1:
				((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
			default:
			break;
		}
	}

	/** 校验输入框 */
	private boolean validate(String goalName, String goalJe, String goalDate) {
		// Checks the name, then the amount, then the date, and only the first empty field gets a
		// toast.
		boolean valid = false;
		if (TextUtils.isEmpty(goalName)) {
			DialogUtil.toast(this, "请输入目标名称");
		} else if (TextUtils.isEmpty(goalJe)) {
			DialogUtil.toast(this, "请输入目标金额");
		} else if (TextUtils.isEmpty(goalDate)) {
			DialogUtil.toast(this, "请输入结束日期");
		} else {
			valid = true;
		}
		return valid;
	}

	// 返回按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key finishes the screen directly and returns true so the base class does not
		// handle it as well. Any other key goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
