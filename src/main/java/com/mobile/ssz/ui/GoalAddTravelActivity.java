/*
 * Lets the user fill in a travel goal (name, amount and end date) and saves it to the server.
 * Intent extras supply the title, the image and the goal type sent with the save. Text watchers
 * cap field lengths, change the submit button's look once all three fields have text, and ask the
 * server for the profit rate whenever the date text changes. The date is picked in a managed
 * DatePickerDialog, opened through saleHandler and limited to roughly 30 to 369 days ahead. Submit
 * checks the fields, posts them, and on success opens the goal detail page and closes this screen.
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

/**
 * <p>
 * 添加旅游目标
 * <p>
 * 
 */
@SuppressLint("NewApi")
public class GoalAddTravelActivity extends BaseActivity implements
		View.OnClickListener {
	@InjectView(R.id.llyGAddTravelBack) 
	LinearLayout llyGAddTravelBack;
	@InjectView(R.id.tvGAddTravelTitle) 
	TextView tvGAddTravelTitle;
	@InjectView(R.id.ivGAddTravelImg)
	ImageView ivGAddTravelImg;
	@InjectView(R.id.etGAddTravelName)
	EditText etGAddTravelName;
	@InjectView(R.id.etGAddTravelMoney)
	EditText etGAddTravelMoney;
	@InjectView(R.id.rlyGAddTravelDate)
	RelativeLayout rlyGAddTravelDate;
	@InjectView(R.id.etGAddTravelDate)
	EditText etGAddTravelDate;
	@InjectView(R.id.btnGAddTravelSubmit)
	Button btnGAddTravelSubmit;
	@InjectView(R.id.tvGAddTravelProfitDesc)
	TextView tvGAddTravelProfitDesc;
	
	/**
	 * Date preselected in the picker and written to the date field; mMonth is zero-based as in
	 * Calendar, so 0 means January.
	 */
	private int mYear, mMonth, mDay;
	/**
	 * Earliest selectable end date in milliseconds, fixed once in init.
	 */
	private long minTime;
	String typeNo = "";
	String typeName = "";
	String typeImgUrl = "";
	String date = "";

	/**
	 * Handles the save response. When handleException returns false and data is present, it opens
	 * the detail page with the new goal's id and closes the goal-type screen through its static
	 * reference. This screen closes whenever handleException returns false, even when there is no
	 * data.
	 */
	LogicCallback<GoalInfoData> submitCallback = new LogicCallback<GoalInfoData>() {
		public void onComplete(GoalInfoData result) {
			if (result != null && !result.handleException(GoalAddTravelActivity.this)) {
				if (result.getData() != null) {
					Intent intent = new Intent(GoalAddTravelActivity.this,
							SszGoalDetailActivity.class);
					intent.putExtra("pageFrom", "goal_add");
					intent.putExtra("goalId", result.getData().getId() + "");
					startActivity(intent);
					
					// finish目标类型选择页面
					GoalTypeActivity.typeInstance.finish();
				}
				// finish添加旅游页面
				GoalAddTravelActivity.this.finish();
			}
		}
	};

	/**
	 * Shows the term and the top base annual rate under the date field. A null result, or one
	 * whose handleException returns true, hides the line; a result with no data leaves it as it
	 * was.
	 */
	LogicCallback<DateProfitInfo> profitCallback = new LogicCallback<DateProfitInfo>() {
		public void onComplete(DateProfitInfo result) {
			if (result == null) {
				tvGAddTravelProfitDesc.setVisibility(View.GONE);
			} else if (result.handleException(GoalAddTravelActivity.this)) {
				tvGAddTravelProfitDesc.setVisibility(View.GONE);
			} else {
				DateProfitBaseInfo profitInfo = result.getData();
				if (profitInfo != null) {
					tvGAddTravelProfitDesc.setVisibility(View.VISIBLE);
					tvGAddTravelProfitDesc.setText("期限"
							+ profitInfo.getDateText() + "天，基础年化收益率最高"
							+ profitInfo.getProfit());
				}
			}
		};
	};

	/**
	 * Runs when the user confirms a date: stores it and rewrites the date field, which in turn
	 * fires the profit request and the submit-state check through the text watchers.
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

	/**
	 * On what 0 opens dialog 1, the date picker; other codes are ignored.
	 */
	Handler saleHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showDialog(1);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Closes this screen and, through its static instance, the goal detail screen when
	 * handleException returns false.
	 */
	LogicCallback<GoalInfoData> deleteCallback = new LogicCallback<GoalInfoData>() {
		public void onComplete(GoalInfoData result) {
			if (result != null && !result.handleException(GoalAddTravelActivity.this)) {
				GoalAddTravelActivity.this.finish();
				SszGoalDetailActivity.instance.finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goal_add_travel_layout);
		ButterKnife.inject(this);
		init();
	}

	@OnClick({ R.id.llyGAddTravelBack, R.id.rlyGAddTravelDate,
			R.id.btnGAddTravelSubmit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llyGAddTravelBack:
			finish();
			break;
		case R.id.rlyGAddTravelDate:
			datePicker();
			break;
		// Reads the three fields and calls submit only when validate finds none of them empty;
		// submit then reads the fields again itself.
		case R.id.btnGAddTravelSubmit:
			String goalName = etGAddTravelName.getText().toString();
			String goalJe = etGAddTravelMoney.getText().toString();
			String goalDate = etGAddTravelDate.getText().toString();
			boolean isValidate = validate(goalName, goalJe, goalDate);
			if (isValidate) {
				submit();
			}
			break;
		}
	}

	private void submit() {
		String goalName = etGAddTravelName.getText().toString();
		String goalJe = etGAddTravelMoney.getText().toString();
		String goalDate = etGAddTravelDate.getText().toString();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("typeNo", typeNo);
		params.put("goalName", goalName);
		params.put("goalAmount", goalJe);
		params.put("goalTime", goalDate);
		// Amount and date are sent as the raw field text, the date in the year-month-day form
		// written by updateDisplay.
		final String urlPost = App.baseSszUrl + "/app/ssz/saveGoal.htm";
		LogicTask taskPost = new LogicTask(submitCallback, GoalAddTravelActivity.this);
		taskPost.execute(new Request(urlPost, params, false));
	}

	private void init() {
		Intent intent = getIntent();
		// A missing extra gives null for that string, so the title would show nothing.
		if (intent != null) {
			typeNo = intent.getStringExtra("typeNo");
			typeName = intent.getStringExtra("typeName");
			typeImgUrl = intent.getStringExtra("imgUrl");

			tvGAddTravelTitle.setText(typeName);

			DisplayImageOptions options = App.initOptions(0, true, true);
			PageUtils.setImgToImageView(ivGAddTravelImg, options, typeImgUrl,
					0);
		}
		
		addEventToEndDate();
		
		// Caps the name at 10 and the amount at 8, as counted by TextWatcherCharLen and
		// TextWatcherLength.
		etGAddTravelName.addTextChangedListener(new TextWatcherCharLen(
				etGAddTravelName, 10));
		etGAddTravelMoney.addTextChangedListener(new TextWatcherLength(
				etGAddTravelMoney, 8));

		
		// 目标期限，目前设定1个月
		Calendar calendar = Calendar.getInstance();
		// Adding 30 days to DAY_OF_MONTH relies on the lenient Calendar rolling over. On the 15th
		// of a 31-day month the field becomes 45, which normalizes to the 14th of the next month.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 31 - 1);
		minTime = calendar.getTimeInMillis();
		
		// The picker's initial date is this minimum, so it first opens on the earliest allowed
		// day.
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		changeSubmitState();
	}
	
	/**
	 * Requests the profit rate on every non-empty change of the date text; clearing the field
	 * sends no request.
	 */
	private void addEventToEndDate() {
		etGAddTravelDate.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				if(s!=null && s.length()>0){
					requestProfit(s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
			
		});
	}
	
	/**
	 * Each watcher re-evaluates the submit button only when its own field is non-empty, and
	 * enables the button if the other two fields also have text. Clearing a field leaves the
	 * button as it was, and the check in onClick runs regardless.
	 */
	private void changeSubmitState() {

		etGAddTravelName.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s!=null && s.length()>0){
					String money = etGAddTravelMoney.getText().toString();
					String date = etGAddTravelDate.getText().toString();
					
					if (TextUtils.isEmpty(money) || TextUtils.isEmpty(date)) {
						PageUtils.btnUnClickable(getResources(), btnGAddTravelSubmit);
					} else {
						PageUtils.btnClickable(getResources(), btnGAddTravelSubmit);
					}
				}
			}
		});
		
		etGAddTravelMoney.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s!=null && s.length()>0){
					
					String name = etGAddTravelName.getText().toString();
					String date = etGAddTravelDate.getText().toString();
					
					if (TextUtils.isEmpty(name) || TextUtils.isEmpty(date)) {
						PageUtils.btnUnClickable(getResources(), btnGAddTravelSubmit);
					} else {
						PageUtils.btnClickable(getResources(), btnGAddTravelSubmit);
					}
				}
			}
		});

		etGAddTravelDate.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s!=null && s.length()>0){
					
					String name = etGAddTravelName.getText().toString();
					String money = etGAddTravelMoney.getText().toString();
					
					if (TextUtils.isEmpty(name) || TextUtils.isEmpty(money)) {
						PageUtils.btnUnClickable(getResources(), btnGAddTravelSubmit);
					} else {
						PageUtils.btnClickable(getResources(), btnGAddTravelSubmit);
					}
				}
			}
		});
		
	}

	private void requestProfit(String endDate) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dateText", endDate);
		final String urlPost = App.baseSszUrl + "/app/getProfitOfGoalTime.htm";
		// Sends the date text as dateText; the response goes to profitCallback.
		LogicTask taskPost = new LogicTask(profitCallback, GoalAddTravelActivity.this,true);
		taskPost.execute(new Request(urlPost, params, false));
	}

	/**
	 * Posts what 0 to saleHandler instead of showing the dialog directly, so the dialog opens on a
	 * later pass of the handler's looper.
	 */
	private void datePicker() {
		Message msg = new Message();
		msg.what = 0;
		saleHandler.sendMessage(msg);
	}

	/**
	 * Formats the chosen date as year-month-day with the month and day zero-padded; mMonth 2 and
	 * mDay 7 give the ending -03-07, because the month is stored zero-based.
	 */
	private void updateDisplay() {
		etGAddTravelDate
				.setText(new StringBuilder()
						.append(mYear)
						.append("-")
						.append((mMonth + 1) < 10 ? "0" + (mMonth + 1)
								: (mMonth + 1))
						.append("-").append((mDay < 10) ? "0" + mDay : mDay));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Built only on the first showDialog(1) and reused on later openings, so the maximum date
		// below is fixed when the picker is first opened.
		DatePickerDialog datePickerDilog = null;
		switch (id) {
		case 1:
			datePickerDilog = new DatePickerDialog(this, mDateSetListener,
					mYear, mMonth, mDay);
			DatePicker datePicker = datePickerDilog.getDatePicker();
			
			datePicker.setMinDate(minTime);
			
			Calendar calendar = Calendar.getInstance();
			// Lenient rollover again, adding 369 days: on the 1st of January in a 365-day year the
			// field becomes 370, which normalizes to the 5th of January of the next year.
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 370 - 1);
			long maxTime = calendar.getTimeInMillis();
			datePicker.setMaxDate(maxTime);

			break;
		default:
			break;
		}
		return datePickerDilog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs before each showing and resets the reused dialog to the stored date, so it matches
		// the last pick.
		switch (id) {
		case 1:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		default:
			break;
		}
	}

	/**
	 * 验证
	 */
	private boolean validate(String goalName, String goalJe, String goalDate) {
		// Checks name, then amount, then date, shows a toast only for the first empty one and
		// returns false; it returns true only when all three have text.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and consumes the key; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
