/*
 * Collects a savings goal's name, amount and end date, shows the rate offered for that end date,
 * and submits the goal. initPage reads the pageFrom extra, installs the text watchers and sets the
 * picker's starting date and lower bound. Tapping the date row goes through saleHandler to a
 * managed DatePickerDialog, and the picked date is written back as text; every change of that text
 * fires a rate request whose reply fills tvDreamProfitDesc. Submit checks that all three fields
 * have text, posts them as JSON and, on a non-"0" state with data, routes by pageFrom before
 * closing.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.ActivityManager;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.DateProfitBaseInfo;
import com.mobile.ssz.model.DateProfitInfo;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.GoalInfoData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.utils.photo.ActivityPhtotoPop;
import com.mobile.ssz.view.TextWatcherLength;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.simple.eventbus.EventBus;

/**
 * 添加梦想页面
 */
@SuppressLint("NewApi")
public class DreamAddActivity extends ActivityPhtotoPop implements View.OnClickListener {
	@InjectView(R.id.rlyDreamDate)
	RelativeLayout rlyDreamDate;
	@InjectView(R.id.etDreamMoney)
	EditText etDreamMoney;
	@InjectView(R.id.etDreamDate)
	EditText etDreamDate;
	@InjectView(R.id.etDreamName)
	EditText etDreamName;
	@InjectView(R.id.btnDreamSubmit)
	Button btnDreamSubmit;
	@InjectView(R.id.llyDreamAddBack)
	LinearLayout llyDreamAddBack;
	/**
	 * Picker state shared by initPage, the date listener, updateDisplay and onPrepareDialog;
	 * mMonth is zero-based as in Calendar, so 0 is January.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Earliest selectable moment in epoch milliseconds, set once in initPage and read when the
	 * dialog is first built.
	 */
	private long minTime;
	String date = "";
	/**
	 * Caller tag from the intent; toPage compares it with goal_list, ssz_main_goal_add and
	 * save_money, and for null or any other value it only closes the screen.
	 */
	String pageFrom;
	@InjectView(R.id.tvDreamProfitDesc)
	TextView tvDreamProfitDesc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dream_add);
		ButterKnife.inject(this);
		initPage();
	}

	@Override
	@OnClick({R.id.llyDreamAddBack,R.id.rlyDreamDate,R.id.btnDreamSubmit})
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.llyDreamAddBack:
				finish();
				break;
			case R.id.rlyDreamDate:
				datePicker();
				break;
			case R.id.btnDreamSubmit:
				// Raw text is used without trimming, so a field holding only spaces passes
				// validate.
				String goalName = etDreamName.getText().toString();
				String goalJe = etDreamMoney.getText().toString();
				String goalDate = etDreamDate.getText().toString();
				boolean isValidate = validate(goalName, goalJe, goalDate);
				if (isValidate) {
					addDream();
				}
				break;

		}
	}
	/**
	 * 新增梦想接口
	 */
	private void addDream() {
		// Starts from OkUtils' parameter map and adds typeNo 014 plus the three raw field values;
		// the map is serialized once for the log and again as the request body.
		Map<String, String> map = OkUtils.getMap();
		map.put("typeNo", "014");
		map.put("goalName", etDreamName.getText().toString());
		map.put("goalAmount", etDreamMoney.getText().toString());
		map.put("goalTime", etDreamDate.getText().toString());
		LogUtils.i("======新增攒钱圆梦 请求地址：" + POST_DREAMS_ADD);
		LogUtils.i("======新增攒钱圆梦 请求数据：" + gson.toJson(map));
		OkHttpUtils
				.postString()
				.url(POST_DREAMS_ADD)
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.tag(this)
				.content(
						gson.toJson(map)
				).build()
				.execute(new BaseHttpResponse<GoalInfoData>(this,
						GoalInfoData.class) {
					@Override
					public void onResponse(GoalInfoData bean) {
						super.onResponse(bean);
						// A null bean or a state of "0" counts as failure: the screen stays open
						// and nothing more happens here.
						if(null != bean && !"0".equals(bean.getState())){
							if(null != bean.getData()){
								toPage(bean.getData());
							}
						}
					}
				});
	}
	private void toPage(GoalBaseInfo baseInfo) {
		if(!TextUtils.isEmpty(pageFrom)){
			// goal_list asks ActivityManager to finish DreamGuideActivity, ssz_main_goal_add opens
			// the save screen for the new goal and does the same, and save_money posts the new id
			// on the event bus under event_add_goal; in every case this screen then finishes.
			if(pageFrom.equals("goal_list")){
				ActivityManager.getInstance().finishActivityWithClassName(DreamGuideActivity.class);
			}else if(pageFrom.equals("ssz_main_goal_add")){ // 登记 成功后跳到存钱页
				Intent intent = new Intent(this, SaveMoneyActivity.class);
				intent.putExtra("goalId",baseInfo.getId());
				intent.putExtra("goalType",baseInfo.getType());
				startActivity(intent);
				ActivityManager.getInstance().finishActivityWithClassName(DreamGuideActivity.class);
			}else if(pageFrom.equals("save_money")){
				EventBus.getDefault().post(Integer.valueOf(baseInfo.getId()), "event_add_goal");
			}
		}
		finish();
	}
	private void initPage() {
		if (getIntent() != null) {
			pageFrom = getIntent().getStringExtra("pageFrom");
		}
		addEventToEndDate();
		etDreamName.addTextChangedListener(new TextWatcherLength(etDreamName,10));
		etDreamMoney.addTextChangedListener(new TextWatcherLength(etDreamMoney,8));
		Calendar calendar = Calendar.getInstance();
		// 最早可选日期为30天后
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 31 - 1);
		// Calendar is lenient, so adding 30 to the day rolls into the next month: day 20 of a
		// 31-day month becomes day 50, which resolves to day 19 of the following month. The
		// current time of day is kept, and the picker opens on this minimum.
		minTime = calendar.getTimeInMillis();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		changeSubmitState();
	}

	private void addEventToEndDate() {
		etDreamDate.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires on every change of the date text, including the one made by updateDisplay,
				// so each picked date sends one rate request; an emptied field sends none.
				if(null != s && s.length()>0){
					requestProfit(s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Each watcher enables the submit button when its own field is non-empty and the other two
	 * also have text, and disables it otherwise. When its own field becomes empty it returns
	 * without touching the button, so the state from the previous change remains.
	 */
	private void changeSubmitState() {
		etDreamName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (null != s && s.length() > 0) {
					String money = etDreamMoney.getText().toString();
					String date = etDreamDate.getText().toString();
					if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(date)) {
						PageUtils.btnClickable(getResources(), btnDreamSubmit);
					} else {
						PageUtils.btnUnClickable(getResources(), btnDreamSubmit);
					}
				}
			}
		});
		etDreamMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (null != s && s.length() > 0) {
					String name = etDreamName.getText().toString();
					String date = etDreamDate.getText().toString();
					if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(date)) {
						PageUtils.btnClickable(getResources(), btnDreamSubmit);
					} else {
						PageUtils.btnUnClickable(getResources(), btnDreamSubmit);
					}
				}
			}
		});
		etDreamDate.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (null != s && s.length() > 0) {
					String name = etDreamName.getText().toString();
					String money = etDreamMoney.getText().toString();
					if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(money)) {
						PageUtils.btnClickable(getResources(), btnDreamSubmit);
					} else {
						PageUtils.btnUnClickable(getResources(), btnDreamSubmit);
					}
				}
			}
		});

	}

	/**
	 * Hides the rate line when there is no result or when handleException reports an error; a
	 * result without data leaves the line as it was. Otherwise the text combines the returned day
	 * count and top yearly rate.
	 */
	LogicCallback<DateProfitInfo> profitCallback = new LogicCallback<DateProfitInfo>() {
		@Override
		public void onComplete(DateProfitInfo result) {
			if (result == null) {
				tvDreamProfitDesc.setVisibility(View.GONE);
				return;
			}
			if ( result.handleException(DreamAddActivity.this)) {
				tvDreamProfitDesc.setVisibility(View.GONE);
				return;
			}
			DateProfitBaseInfo profitInfo = result.getData();
			if(null != profitInfo){
				tvDreamProfitDesc.setVisibility(View.VISIBLE);
				tvDreamProfitDesc.setText("期限"+profitInfo.getDateText()+"天，基础年化收益率最高"+profitInfo.getProfit());
			}
		}
	};
	/**
	 * 请求 结束时间收益率接口
	 *
	 * @param endDate 结束日期
	 */
	private void requestProfit(String endDate) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dateText", endDate);
		// Unlike addDream, this request goes through LogicTask with a plain parameter map rather
		// than a JSON body.
		String urlPost = App.baseSszUrl + "/app/getProfitOfGoalTime.htm";
		LogicTask taskPost = new LogicTask(profitCallback, this, true);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	private void datePicker() {
		// Showing the dialog is deferred through saleHandler; message 0 is the only one it acts
		// on.
		Message msg = new Message();
		msg.what = 0;
		saleHandler.sendMessage(msg);
	}
	
	Handler saleHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showDialog(1);
				break;
			
			default:
				break;
			}
		}
	};

	// the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year,
				int monthOfYear, int dayOfMonth) {
			// Stores the picked date first, so onPrepareDialog reopens the dialog on it.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	// updates the date in the TextView
	private void updateDisplay() {
		// Pads month and day to two digits and shifts the month from zero-based: mMonth 2 and mDay
		// 5 give text ending in -03-05. This setText also fires the date watchers, which request
		// the rate and update the submit button.
		etDreamDate.setText(
				new StringBuilder()
						.append(mYear).append("-")
						.append((mMonth + 1 < 10) ? "0" + (mMonth + 1) : (mMonth + 1)).append("-")
						.append((mDay < 10) ? "0" + (mDay) : (mDay)));
	}
	
	/**
	 * Activity caches managed dialogs per id, so this runs only the first time id 1 is shown and
	 * the bounds below are fixed then; later openings go only through onPrepareDialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		DatePickerDialog datePickerDilog = null;
		switch (id) {
		case 1:
			datePickerDilog = new DatePickerDialog(this, mDateSetListener,
					mYear, mMonth, mDay);
			DatePicker datePicker = datePickerDilog.getDatePicker();
			datePicker.setMinDate(minTime);// 设置最小时间
			Calendar maxCalendar = Calendar.getInstance();
			// The upper bound is 369 days after today at 23:59:59, with the same lenient month
			// rollover as the lower bound, so the whole of the last day can be chosen.
			maxCalendar.set(
					Calendar.DAY_OF_MONTH,
					maxCalendar.get(Calendar.DAY_OF_MONTH) + 370 - 1);
			maxCalendar.set(
					Calendar.HOUR_OF_DAY,23);
			maxCalendar.set(
					Calendar.MINUTE, 59);
			maxCalendar.set(
					Calendar.SECOND, 59);
			long maxTime = maxCalendar.getTimeInMillis(); // 设置最大时间
			datePicker.setMaxDate(maxTime);
			break;
		}
		return datePickerDilog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		// Resyncs the cached dialog with the last picked date each time it is shown.
		case 1:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		}
	}
	private boolean validate(String goalName, String goalJe, String goalDate ){
		// Checks name, amount and date in that order and shows a toast only for the first empty
		// one; the result is true only when all three have text.
		boolean isValid = false;
		if(TextUtils.isEmpty(goalName)){
			DialogUtil.toast(this,"请输入目标名称");
		}else if(TextUtils.isEmpty(goalJe)){
			DialogUtil.toast(this,"请输入目标金额");
		}else if(TextUtils.isEmpty(goalDate)){
			DialogUtil.toast(this,"请输入结束日期");
		}else{
			isValid = true;
		}
		return isValid;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen directly and reports the event as handled, so the
		// superclass never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
