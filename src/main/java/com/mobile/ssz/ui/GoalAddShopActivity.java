/*
 * Lets the user create a goal of a type passed in by intent extras: a name, an amount and an end
 * date picked from a dialog limited to 30 to 369 days ahead. A date row click posts a handler
 * message that shows a managed DatePickerDialog. Its listener stores the chosen year, month and
 * day and writes the date text. Each date change asks the server for a profit description and
 * rechecks whether all three fields are filled to enable the submit button. Submit validates that
 * no field is empty, posts the goal, and on success opens the goal detail screen and closes this
 * screen and the type chooser.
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
 * The NewApi suppression covers calls such as DatePickerDialog.getDatePicker and setMinDate, which
 * need newer API levels.
 */
@SuppressLint("NewApi")
public class GoalAddShopActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * The injected view fields are null until ButterKnife.inject runs in onCreate, so init and
	 * every listener must run after it.
	 */
	@InjectView(R.id.llyGAddShopBack)
	LinearLayout llyGAddShopBack;
	@InjectView(R.id.tvGAddShopProfitDesc)
	TextView tvGAddShopProfitDesc;
	@InjectView(R.id.rlyGAddShopDate)
	RelativeLayout rlyGAddShopDate;
	@InjectView(R.id.etGAddShopMoney)
	EditText etGAddShopMoney;
	@InjectView(R.id.tvGAddShopTitle)
	TextView tvGAddShopTitle;
	@InjectView(R.id.etGAddShopName)
	EditText etGAddShopName;
	@InjectView(R.id.etGAddShopDate)
	EditText etGAddShopDate;
	@InjectView(R.id.ivGAddShopImg)
	ImageView ivGAddShopImg;
	@InjectView(R.id.btnGAddShopSubmit)
	Button btnGAddShopSubmit;
	
	/**
	 * Overwritten in init with getStringExtra, which yields null when the extra is absent; submit
	 * then sends that null typeNo.
	 */
	String typeNo = "";
	String typeName = "";
	String typeImgUrl = "";
	String date = "";
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goal_add_shop_layout);
		// Must follow setContentView so the ids resolve, and precede init, which uses the injected
		// views.
		ButterKnife.inject(this);
		
		init();
	}
	
	@Override
	@OnClick({R.id.llyGAddShopBack,R.id.btnGAddShopSubmit,R.id.rlyGAddShopDate})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llyGAddShopBack:
			finish();
			break;
		case R.id.rlyGAddShopDate:
			datePicker();
			break;
		case R.id.btnGAddShopSubmit:
			String goalName = etGAddShopName.getText().toString();
			String goalJe = etGAddShopMoney.getText().toString();
			String goalDate = etGAddShopDate.getText().toString();
			// validate toasts for the first empty field, so submit runs only when all three texts
			// are non-empty.
			boolean isValidate = validate(goalName, goalJe, goalDate);
			if(isValidate){
				submit();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns early on a null result or a handled error, leaving the screen open. When data is
	 * present, it opens the detail screen with the new goal's id as a string and closes the type
	 * chooser through its static instance. It finishes itself whether or not data was returned.
	 */
	LogicCallback<GoalInfoData> submitCallback = new LogicCallback<GoalInfoData>(){
		@Override
		public void onComplete(GoalInfoData result) {
			if(null == result || result.handleException(GoalAddShopActivity.this)){
				return;
			}
			if(result.getData() != null){
				Intent intent = new Intent(GoalAddShopActivity.this, SszGoalDetailActivity.class);
				intent.putExtra("pageFrom", "goal_add");
				intent.putExtra("goalId", result.getData().getId()+"");
				startActivity(intent);
				GoalTypeActivity.typeInstance.finish();
			}
			finish();
		}
	};
	
	/**
	 * Rereads the fields rather than trusting the values checked in onClick. goalAmount is the raw
	 * text, and goalTime is the yyyy-MM-dd text written by updateDisplay.
	 */
	private void submit(){
		String goalName = etGAddShopName.getText().toString();
		String goalJe = etGAddShopMoney.getText().toString();
		String goalDate = etGAddShopDate.getText().toString();
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("typeNo", typeNo);
		params.put("goalName", goalName);
		params.put("goalAmount", goalJe);
		params.put("goalTime", goalDate);
		
		String urlPost = App.baseSszUrl + "/app/ssz/saveGoal.htm";

		LogicTask taskPost = new LogicTask(submitCallback, this);
		taskPost.execute(new Request(urlPost, params, false));
	}

	/**
	 * Extras fill the title and image, length-limiting watchers go on name (10) and amount (8),
	 * and the earliest date is set up. The date watcher that requests profit is added before the
	 * submit-state watchers.
	 */
	private void init(){
		Intent intent = getIntent();
		if(intent != null){
			typeNo = intent.getStringExtra("typeNo");
			typeName = intent.getStringExtra("typeName");
			typeImgUrl = intent.getStringExtra("imgUrl");
			
			tvGAddShopTitle.setText(typeName);
			
			DisplayImageOptions options = App.initOptions(0, true, true);
			PageUtils.setImgToImageView(ivGAddShopImg, options, typeImgUrl, 0);
		}
		
		addEventToEndDate();
		etGAddShopName.addTextChangedListener(new TextWatcherCharLen(etGAddShopName, 10));
		etGAddShopMoney.addTextChangedListener(new TextWatcherLength(etGAddShopMoney, 8));
		
		// With Calendar's default lenient mode, setting the day of month 30 past today rolls into
		// the next month, e.g. day 15 plus 30 becomes day 45 and resolves to the 14th of the
		// following month (in a 31-day month). The time of day is kept.
		Calendar calendar = Calendar.getInstance();
		calendar.set(calendar.DAY_OF_MONTH, calendar.get(calendar.DAY_OF_MONTH)+31-1);
		minTime = calendar.getTimeInMillis();
		// 目标日期
		mYear = calendar.get(Calendar.YEAR);
		// The first dialog opens on the earliest allowed date, since the fields start at minTime's
		// date.
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		changeSubmitState();
	}
	
	private void addEventToEndDate(){
		etGAddShopDate.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Fires on each change, including every setText from updateDisplay, so each picked
				// date sends one profit request; clearing the field sends none.
				if(null != s && s.length() > 0){
					requestProfit(s.toString());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	/**
	 * Three watchers share one rule: whenever a field gains non-empty text, the button is enabled
	 * only if the other two are also non-empty. If the edited field becomes empty, the guard skips
	 * the check and the button keeps its prior state.
	 */
	private void changeSubmitState(){
		etGAddShopName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(null != s && s.length() > 0){
					String money = etGAddShopMoney.getText().toString();
					String date = etGAddShopDate.getText().toString();
					if(!TextUtils.isEmpty(money) && !TextUtils.isEmpty(date)){
						PageUtils.btnClickable(getResources(), btnGAddShopSubmit);
					}else{
						PageUtils.btnUnClickable(getResources(), btnGAddShopSubmit);
					}
				}
			}
		});
		
		etGAddShopMoney.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(null != s && s.length() > 0){
					String name = etGAddShopName.getText().toString();
					String date = etGAddShopDate.getText().toString();
					if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(date)){
						PageUtils.btnClickable(getResources(), btnGAddShopSubmit);
					}else{
						PageUtils.btnUnClickable(getResources(), btnGAddShopSubmit);
					}
				}
			}
		});
		
		etGAddShopDate.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(null != s && s.length() > 0){
					String name = etGAddShopName.getText().toString();
					String money = etGAddShopMoney.getText().toString();
					if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(money)){
						PageUtils.btnClickable(getResources(), btnGAddShopSubmit);
					}else{
						PageUtils.btnUnClickable(getResources(), btnGAddShopSubmit);
					}
				}
			}
		});
	}
	
	/**
	 * 根据结束日期请求收益率
	 */
	LogicCallback<DateProfitInfo> profitCallback = new LogicCallback<DateProfitInfo>(){
		@Override
		public void onComplete(DateProfitInfo result) {
			// A null result or a handled error hides the description. Success with null data
			// leaves whatever text and visibility the previous response set.
			if(null == result){
				tvGAddShopProfitDesc.setVisibility(View.GONE);
				return;
			}else if(result.handleException(GoalAddShopActivity.this)){
				tvGAddShopProfitDesc.setVisibility(View.GONE);
				return;
			}
			DateProfitBaseInfo profitInfo = result.getData();
			if(profitInfo != null){
				tvGAddShopProfitDesc.setVisibility(View.VISIBLE);
				tvGAddShopProfitDesc.setText("期限" + profitInfo.getDateText() + "天，基础年化收益率最高" + profitInfo.getProfit());
			}
		}
	};
	
	/**
	 * Sends the displayed yyyy-MM-dd end date as dateText; the response arrives on profitCallback.
	 */
	private void requestProfit(String endDate){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dateText", endDate);
		
		String urlPost = App.baseSszUrl + "/app/getProfitOfGoalTime.htm";

		LogicTask taskPost = new LogicTask(profitCallback, this, true);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	/**
	 * Posts message 0 to saleHandler instead of opening the dialog directly, so showDialog runs on
	 * the handler's next pass.
	 */
	private void datePicker(){
		Message msg = new Message();
		msg.what = 0;
		saleHandler.sendMessage(msg);
	}
	
	private DatePickerDialog.OnDateSetListener mDateSetListener = 
		new DatePickerDialog.OnDateSetListener() {

		// Stores the selection first, so onPrepareDialog reopens on it, then rewrites the date
		// text, which triggers the profit and submit-state watchers.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};
	
	/**
	 * Calendar months are zero-based, so one is added, and month and day are zero-padded to two
	 * digits, e.g. month 0, day 7 becomes "-01-07".
	 */
	private void updateDisplay() {
		this.etGAddShopDate.setText(new StringBuilder()
				.append(mYear).append("-")
				.append((mMonth + 1) < 10 ? ("0" + (mMonth + 1)) : (mMonth + 1)).append("-")
				.append((mDay < 10) ? ("0" + mDay) : ("" + mDay)));
	}
	
	/**
	 * Created with the no-argument constructor, it runs on the looper of the thread that builds
	 * the activity, the main thread.
	 */
	Handler saleHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The managed dialog calls onCreateDialog only the first time id 1 is shown and
				// onPrepareDialog before every showing.
				showDialog(1);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Earliest selectable instant, set once in init to 30 days from launch.
	 */
	private long minTime ;
	
	// 不同ID对应不同的Dialog
	@Override
	protected Dialog onCreateDialog(int id) {
		// Returns null for any id other than 1. The maximum uses the same lenient rollover as
		// init, 369 days from the moment the dialog is first created.
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			DatePicker datePicker = ((DatePickerDialog)dialog).getDatePicker();
			datePicker.setMinDate(minTime); // 设置最小时间
			Calendar calendar = Calendar.getInstance();
			calendar.set(calendar.DAY_OF_MONTH, calendar.get(calendar.DAY_OF_MONTH)+370-1);
			long maxTime = calendar.getTimeInMillis();
			datePicker.setMaxDate(maxTime);
			break;
		default:
			break;
		}
		return dialog;
	}

	// 在Show之前调用,可以动态更新数据(原型：onPrepareDialog(int id,Dialog dialog))
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		// The dialog object is cached after first creation, so this moves it back to the last
		// chosen or initial date each time it opens.
		case 1:
			((DatePickerDialog)dialog).updateDate(mYear,mMonth,mDay);
			break;
		default:
			break;
		}
	}
	
	// 目标日期
	private int mYear;
	/**
	 * Zero-based month in Calendar's convention; shared by init, the date listener, updateDisplay
	 * and both dialog callbacks.
	 */
	private int mMonth;
	private int mDay;
	
	LogicCallback<GoalInfoData> deleteCallback = new LogicCallback<GoalInfoData>(){
		@Override
		public void onComplete(GoalInfoData result) {
			if(null == result || result.handleException(GoalAddShopActivity.this)){
				return;
			}
			finish();
			SszGoalDetailActivity.instance.finish();
		}
	};
	
	/**
	 * Checks in the order name, amount, date and toasts only the first empty one. It tests
	 * emptiness alone, not whether the amount is numeric.
	 */
	private boolean validate(String goalName,String goalJe,String goalDate){
		boolean isValid = false;
		if(TextUtils.isEmpty(goalName)){
			DialogUtil.toast(GoalAddShopActivity.this, "请输入目标名称");
		}else if(TextUtils.isEmpty(goalJe)){
			DialogUtil.toast(GoalAddShopActivity.this, "请输入目标金额");
		}else if(TextUtils.isEmpty(goalDate)){
			DialogUtil.toast(GoalAddShopActivity.this, "请输入结束日期");
		}else{
			isValid = true;
		}
		return isValid;
	}
	
	/**
	 * Back closes the screen and consumes the event. Other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	finish();
            result = true;
            break;
            default:
            	result = super.onKeyDown(keyCode, event);
            	break;
        }
        return result;
    }

}
