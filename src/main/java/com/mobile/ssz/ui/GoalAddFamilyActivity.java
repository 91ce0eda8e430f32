/*
 * Lets the user create a savings goal of a type passed in through the Intent, by entering a name,
 * an amount and an end date. The end date comes only from a DatePickerDialog that is bounded
 * between about a month and about a year ahead, and is written into the date field as text. Each
 * non-empty change of that text fires a profit lookup whose callback shows or hides a description
 * line. Text watchers on all three inputs switch the submit button's look. Submit validates the
 * three texts, posts them to the saveGoal endpoint, and on success opens the goal detail screen
 * and closes both this screen and the type-selection screen.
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

@SuppressLint("NewApi") public class GoalAddFamilyActivity extends BaseActivity implements
		View.OnClickListener {
	
	/**
	 * Filled by ButterKnife.inject in onCreate; every method below assumes that injection has
	 * already run.
	 */
	@InjectView(R.id.etGAddFamilyDate) EditText etGAddFamilyDate;
	@InjectView(R.id.tvGAddFamilyTitle) TextView tvGAddFamilyTitle;
	@InjectView(R.id.etGAddFamilyName) EditText etGAddFamilyName;
	@InjectView(R.id.rlyGAddFamilyDate) RelativeLayout rlyGAddFamilyDate;
	@InjectView(R.id.tvGAddFamilyProfitDesc) TextView tvGAddFamilyProfitDesc;
	@InjectView(R.id.etGAddFamilyMoney) EditText etGAddFamilyMoney;
	@InjectView(R.id.ivGAddFamilyImg) ImageView ivGAddFamilyImg;
	@InjectView(R.id.llyGAddFamilyBack) LinearLayout llyGAddFamilyBack;
	@InjectView(R.id.btnGAddFamilySubmit) Button btnGAddFamilySubmit;
	
	/**
	 * Overwritten in init from the Intent extras, where a missing extra yields null; typeNo is
	 * sent unchanged as the goal type parameter on submit.
	 */
	String typeNo="";
	String typeName="";
	String typeImgUrl="";
	String date="";
	/**
	 * mYear, mMonth and mDay hold the picker's current selection, with the month zero-based as in
	 * Calendar. init seeds them with the minimum date, onDateSet replaces them, and
	 * onPrepareDialog reads them back.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Earliest selectable instant in milliseconds, computed once in init, including the current
	 * time of day.
	 */
	private long minTime;
	
	/**
	 * Acts only when the result is non-null and handleException reports no error. If data is
	 * present, it opens the detail screen with the new id as a string and finishes the
	 * type-selection screen. This screen finishes whether or not data came back.
	 */
	LogicCallback<GoalInfoData> submitCallback = new LogicCallback<GoalInfoData>() {
		@Override
		public void onComplete(GoalInfoData result) {
			if (result != null) {
				if (!result.handleException(GoalAddFamilyActivity.this)) {
					if(result.getData()!=null){
						Intent intent = new Intent(GoalAddFamilyActivity.this, SszGoalDetailActivity.class);
						intent.putExtra("pageFrom", "goal_add");
						intent.putExtra("goalId", result.getData().getId()+"");
						startActivity(intent);
						GoalTypeActivity.typeInstance.finish();
					}
					finish();
				}
			}
		}
	};
	/**
	 * A null result or a handled error hides the description. A result without data leaves its
	 * visibility unchanged. Otherwise the description shows the term from getDateText and the top
	 * rate from getProfit, for example "365" and "8%" inserted into the fixed Chinese template.
	 */
	LogicCallback<DateProfitInfo> profitCallback = new LogicCallback<DateProfitInfo>() {
		@Override
		public void onComplete(DateProfitInfo result) {
			if(result==null)
				tvGAddFamilyProfitDesc.setVisibility(View.GONE);
			else {
				if(result.handleException(GoalAddFamilyActivity.this))
					tvGAddFamilyProfitDesc.setVisibility(View.GONE);
				else {
					DateProfitBaseInfo profitInfo = result.getData();
					if(profitInfo!=null){
						tvGAddFamilyProfitDesc.setVisibility(View.VISIBLE);
						tvGAddFamilyProfitDesc.setText("期限"+profitInfo.getDateText()+"天，基础年化收益率最高"+profitInfo.getProfit());
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goal_add_family_layout);
		// Injection must come after setContentView, so that the views exist, and before init,
		// which uses the fields right away.
		ButterKnife.inject(this);
		init();
	}
	
	/**
	 * The injector's debounced listeners call this method for all three IDs. Submit reads the
	 * three texts only to validate them; submit() reads them again.
	 */
	@OnClick({R.id.llyGAddFamilyBack,R.id.rlyGAddFamilyDate,R.id.btnGAddFamilySubmit,}) @Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llyGAddFamilyBack:
				this.finish();
				break;
			case R.id.rlyGAddFamilyDate:
				datePicker();
				break;
			case R.id.btnGAddFamilySubmit:
				String goalName = etGAddFamilyName.getText().toString();
				String goalJe = etGAddFamilyMoney.getText().toString();
				String goalDate = etGAddFamilyDate.getText().toString();
				boolean isValidate = validate(goalName,goalJe,goalDate);
				if(isValidate)
					submit();
				break;
			default:
				break;
		}
	}
	
	/**
	 * The amount and the date are sent as the raw field text, with no parsing. The date is in the
	 * yyyy-MM-dd form that updateDisplay writes. The server's reply goes to submitCallback.
	 */
	private void submit(){
		String goalName = etGAddFamilyName.getText().toString();
		String goalJe = etGAddFamilyMoney.getText().toString();
		String goalDate = etGAddFamilyDate.getText().toString();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("typeNo", typeNo);
		params.put("goalName", goalName);
		params.put("goalAmount", goalJe);
		params.put("goalTime", goalDate);
		String urlPost = App.baseSszUrl+"/app/ssz/saveGoal.htm";
		LogicTask taskPost = new LogicTask(submitCallback,this);
		taskPost.execute(new Request(urlPost, params, false));
	}

	private void init() {
		// Sets the name field's hint text, passing 14 as the size argument.
		PageUtils.setHintTextSize(etGAddFamilyName, "想要为父母攒些什么", 14);
		Intent intent = getIntent();
		if(intent!=null){
			typeNo =  intent.getStringExtra("typeNo");
			typeName =  intent.getStringExtra("typeName");
			typeImgUrl =  intent.getStringExtra("imgUrl");
			tvGAddFamilyTitle.setText(typeName);
			DisplayImageOptions options = App.initOptions(0, true,true);
			PageUtils.setImgToImageView(ivGAddFamilyImg, options, typeImgUrl, 0);
		}
		// Registered before changeSubmitState, so when the date text changes, the profit request
		// is issued before the button state is updated.
		addEventToEndDate();
		// Attaches the project's length watchers to the name and amount fields with the limits 10
		// and 8.
		etGAddFamilyName.addTextChangedListener(new TextWatcherCharLen(etGAddFamilyName, 10));
		etGAddFamilyMoney.addTextChangedListener(new TextWatcherLength(etGAddFamilyMoney, 8));
		Calendar calendar = Calendar.getInstance();
		// Calendar is lenient, so the day of month may overflow and rolls into later months: on
		// the 15th of a 31-day month, 15+30 gives day 45, which becomes the 14th of the next
		// month. The result is today plus 30 days, and the default picker date is that same
		// minimum.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)+31-1);
		minTime = calendar.getTimeInMillis();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		changeSubmitState();
	}
	
	/**
	 * Every non-empty change of the date text, including each pick from the dialog, sends one
	 * profit request carrying the full text.
	 */
	private void addEventToEndDate(){
		etGAddFamilyDate.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s!=null && s.length()>0){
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
	
	/**
	 * Each watcher acts only while its own field is non-empty, and enables the button when the
	 * other two fields are also non-empty. Emptying a field leaves the button in its last state,
	 * and validate() still rejects empty fields at submit time.
	 */
	private void changeSubmitState(){
		etGAddFamilyName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s!=null && s.length()>0){
					String money = etGAddFamilyMoney.getText().toString();
					String date= etGAddFamilyDate.getText().toString();
					if(!TextUtils.isEmpty(money) && !TextUtils.isEmpty(date)){
						PageUtils.btnClickable(getResources(), btnGAddFamilySubmit);
					}else{
						PageUtils.btnUnClickable(getResources(), btnGAddFamilySubmit);
					}
				}
			}
		});
		
		etGAddFamilyMoney.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s!=null && s.length()>0){
					String name = etGAddFamilyName.getText().toString();
					String date= etGAddFamilyDate.getText().toString();
					if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(date) ){
						PageUtils.btnClickable(getResources(), btnGAddFamilySubmit);
					}else{
						PageUtils.btnUnClickable(getResources(), btnGAddFamilySubmit);
					}
				}
			}
		});
		
		etGAddFamilyDate.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s!=null && s.length()>0){
					String name = etGAddFamilyName.getText().toString();
					String money= etGAddFamilyMoney.getText().toString();
					if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(money) ){
						PageUtils.btnClickable(getResources(), btnGAddFamilySubmit);
					}else{
						PageUtils.btnUnClickable(getResources(), btnGAddFamilySubmit);
					}
				}
			}
		});
	}

	/**
	 * The end date is sent as dateText in yyyy-MM-dd form, and the reply goes to profitCallback.
	 */
	private void requestProfit(String endDate) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dateText", endDate);
		String urlPost = App.baseSszUrl+"/app/getProfitOfGoalTime.htm";
		LogicTask taskPost = new LogicTask(profitCallback,this,true);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	/**
	 * Stores the picked date and writes it to the field, which then fires the profit and
	 * button-state watchers.
	 */
	private android.app.DatePickerDialog.OnDateSetListener mDateSetListener = new android.app.DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	/**
	 * Posts message 0 instead of showing the dialog directly, so the dialog opens on a later pass
	 * of the handler's looper.
	 */
	private void datePicker() {
		Message msg = new Message();
		msg.what = 0;
		saleHandler.sendMessage(msg);
	}

	/**
	 * Created without an explicit Looper, so it is bound to the thread that builds the activity.
	 * Only what 0 is handled; it shows the managed date dialog.
	 */
	Handler saleHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showDialog(DATE_DIALOG_ID);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Pads the month and the day to two digits. Month index 2 and day 5 give the suffix "-03-05"
	 * after the year, and the month is shifted by one because Calendar months start at zero.
	 */
	private void updateDisplay() {
		etGAddFamilyDate.setText(new StringBuilder().append(mYear).append("-").append(
						(mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1)).append("-").append(
						(mDay < 10) ? "0" + mDay : mDay));
	}

	static final int DATE_DIALOG_ID = 1;
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			DatePickerDialog datePickerDilog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth,mDay);
			DatePicker datePicker = datePickerDilog.getDatePicker();
			datePicker.setMinDate(minTime);
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)+370-1);
			long maxTime = calendar.getTimeInMillis();
			datePicker.setMaxDate(maxTime);
			return datePickerDilog;

		}
		return null;
	}

	/**
	 * Runs before every display of the reused dialog and resets it to the latest stored selection.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		}
	}
	
	LogicCallback<GoalInfoData> deleteCallback = new LogicCallback<GoalInfoData>() {
		@Override
		public void onComplete(GoalInfoData result) {
			if(result!=null){
				if(!result.handleException(GoalAddFamilyActivity.this)){
					finish();
					SszGoalDetailActivity.instance.finish();
				}
			}
		}
	};
	
	/**
	 * Checks the name, then the amount, then the date. Only the first empty field gets a toast.
	 * Only emptiness is tested, not the format or the numeric value.
	 */
	private boolean validate(String goalName,String goalJe,String goalDate){
		boolean valid = false;
		if(TextUtils.isEmpty(goalName)){
			DialogUtil.toast(this, "请输入目标名称");
		}else if(TextUtils.isEmpty(goalJe)){
			DialogUtil.toast(this, "请输入目标金额");
		}else if(TextUtils.isEmpty(goalDate)){
			DialogUtil.toast(this, "请输入结束日期");
		}else{
			valid = true;
		}
		return valid;
	}
	
	/**
	 * Back finishes the screen and consumes the key; every other key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return   true ;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
