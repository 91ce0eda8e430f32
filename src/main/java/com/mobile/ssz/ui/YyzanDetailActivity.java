/*
 * Shows the user's monthly payday setting and lets them set or change it. At start it builds 28
 * day labels and fetches the current state from the monthsave endpoint. The response goes into
 * baseInfo and decides which panel is shown: the detail panel or the setting panel. On the setting
 * panel the user picks a day in a single-choice dialog and then confirms it in a second dialog.
 * submit() then posts the day as raisesDay to the setmonth endpoint, and that response again
 * replaces baseInfo and switches to the detail panel. chooseDate carries the picked day between
 * the dialog and the request.
 */
package com.mobile.ssz.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.Constants;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.YyBaseInfo;
import com.mobile.ssz.model.YyInfoData;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.Map;

public class YyzanDetailActivity extends BaseActivity implements OnClickListener{
	@InjectView(R.id.tvYyzanDate)TextView tvYyzanDate;
	@InjectView(R.id.tvYyzDetailDate)TextView tvYyzDetailDate;//您设定的每月**日发放
	@InjectView(R.id.btYyzanSetting)Button btYyzanSetting;//预约丰裕宝
	@InjectView(R.id.rivYyzDetailHeadImg)ImageView rivYyzDetailHeadImg;
	@InjectView(R.id.tvYyzDetailChange)TextView tvYyzDetailChange;//改变丰裕宝设置
	@InjectView(R.id.llyYyzanSetFirst)LinearLayout llyYyzanSetFirst;//预计每月收益随机详情显示page
	@InjectView(R.id.rlyYyzDetail)RelativeLayout rlyYyzDetail;//已经设置过见面page
	@InjectView(R.id.tvYyzanCurProfit)TextView tvYyzanCurProfit;//未设置当前收益
	@InjectView(R.id.llyYyzDetailBack)LinearLayout llyYyzDetailBack;//返回
	@InjectView(R.id.tvYyzanFirstProfit)TextView tvYyzanFirstProfit;//设置月收益随机详情显示
	@InjectView(R.id.tvYyzanDetailCur)TextView tvYyzanDetailCur;//设置丰裕宝详情看到的当前月收益
	@InjectView(R.id.rlyYyzanDate)RelativeLayout rlyYyzanDate;//选择日期
	@InjectView(R.id.rlyYyzSet)RelativeLayout rlyYyzSet;//丰裕宝设置页
	/**
	 * The dialog is built once on first use and kept for later calls, together with the builder
	 * that made it.
	 */
	AlertDialog dateDialog;
	AlertDialog.Builder builder;
	/**
	 * Index i holds the label for day i+1, so the dialog position and the day number always differ
	 * by one.
	 */
	String[] items;
	/**
	 * Day of the month (1 to 28) that is sent as raisesDay. It stays 0 until the user picks a day
	 * or opens the change page.
	 */
	int chooseDate = 0;
	/**
	 * Stays null until the first detail response that has data. Later it is replaced by every set
	 * response that has data.
	 */
	YyBaseInfo baseInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yyzan_detail_layout);
		ButterKnife.inject(this);
		// items has to be filled before any date dialog can be built. The request is asynchronous,
		// so its callback runs after onCreate has returned.
		initSetData();
		requestDetail();
	}
	
	@OnClick({R.id.llyYyzDetailBack,R.id.tvYyzDetailChange,R.id.rlyYyzanDate,R.id.btYyzanSetting})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.llyYyzDetailBack:
			finish();
			break;
		case R.id.tvYyzDetailChange://改变
			initChangePage();
			break;
		case R.id.rlyYyzanDate://点击选择日期
			// A negative day is clamped to 0. alertDateDialog then passes -1 as the checked index,
			// so the list opens with nothing preselected.
			int selected = baseInfo.getRaisesDay();
			if(selected < 0){
				selected = 0;
			}
			alertDateDialog(selected);
			break;
		case R.id.btYyzanSetting://点击预约
			// The button is checked against the label text, not chooseDate. On the change page the
			// label is filled in advance, so the check passes there.
			String date = tvYyzanDate.getText().toString();
			boolean isValidate = validate(date);
			if(isValidate){
				confirm();
			}else{
				DialogUtil.toast(this, "请选择发薪日");
			}
			break;
		default:
			break;
		}
	}

	//重新设置
	private void initChangePage() {
		rlyYyzSet.setVisibility(View.VISIBLE);
		rlyYyzDetail.setVisibility(View.GONE);
		tvYyzDetailChange.setVisibility(View.GONE);
		llyYyzanSetFirst.setVisibility(View.GONE);
		// Fills the label and chooseDate from the saved setting. For example, raisesDay 15 gives
		// the label "每月15日" and chooseDate 15, so confirming without a new pick resends 15.
		tvYyzanCurProfit.setText(baseInfo.getProfit());
		tvYyzanDate.setText("每月"+baseInfo.getRaisesDay()+"日");
		chooseDate = baseInfo.getRaisesDay();
	}
	
	//获取数据
	LogicCallback<YyInfoData> detailCallback = new LogicCallback<YyInfoData>(){

		@Override
		public void onComplete(YyInfoData result) {
			// The result is used only when it is non-null and handleException reports nothing it
			// had to handle. A response without data leaves the page and baseInfo unchanged.
			if(result != null && !result.handleException(YyzanDetailActivity.this)){
				if(result.getData() != null){
					baseInfo = result.getData();
					initPage(baseInfo);
				}
			}
		}
		
	};
	
	//设置资金
	LogicCallback<YyInfoData> setCallback = new LogicCallback<YyInfoData>(){

		@Override
		public void onComplete(YyInfoData result) {
			if(result != null && !result.handleException(YyzanDetailActivity.this)){
				if(result.getData() != null){
					baseInfo = result.getData();
					rlyYyzSet.setVisibility(View.GONE);
					rlyYyzDetail.setVisibility(View.VISIBLE);
					initDetailPage(baseInfo);
				}
			}
		}
		
	};
	
	private void requestDetail() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The parameter map is empty, so this request sends no fields of its own.
		String urlPost = App.baseSszUrl + "/app/monthsave.htm";
		LogicTask taskPost = new LogicTask(detailCallback, this);
		taskPost.execute(new Request(urlPost,params,false));
	}
	
	//根据状态显示
	private void initPage(YyBaseInfo info) {
		// Only setState 1 shows the detail panel. Any other value shows the setting panel, and
		// initSetPage then treats 0 separately.
		if(baseInfo.getSetState() == 1){
			rlyYyzSet.setVisibility(View.GONE);
			rlyYyzDetail.setVisibility(View.VISIBLE);
			initDetailPage(baseInfo);
		}else{
			rlyYyzSet.setVisibility(View.VISIBLE);
			rlyYyzDetail.setVisibility(View.GONE);
			initSetPage(baseInfo);
		}
	}

	//丰裕宝设置页
	private void initSetPage(YyBaseInfo info) {
		tvYyzDetailChange.setVisibility(View.GONE);
		// The button starts disabled and is turned on by the watcher once the label has text.
		PageUtils.btnUnClickable(getResources(), btYyzanSetting);
		tvYyzanDate.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(s != null && s.length() > 0)
					PageUtils.btnClickable(getResources(), btYyzanSetting);
				else
					PageUtils.btnUnClickable(getResources(), btYyzanSetting);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		// With state 0 the tequan text is shown in the first-time block. Any other state hides
		// that block.
		if(info.getSetState() == 0){//未设置
			llyYyzanSetFirst.setVisibility(View.VISIBLE);
			tvYyzanFirstProfit.setText(info.getTequan());
		}else{
			llyYyzanSetFirst.setVisibility(View.GONE);
		}
		tvYyzanCurProfit.setText(info.getProfit());
	}
	
	//丰裕宝详情
	private void initDetailPage(YyBaseInfo info) {
		// The change link is shown only when reviseState is exactly "T".
		if(info.getReviseState().equals("T")){
			tvYyzDetailChange.setVisibility(View.VISIBLE);
		}else{
			tvYyzDetailChange.setVisibility(View.GONE);
		}
		setHeadImg();
		// The day is turned into a String first. setText with an int would be read as a string
		// resource id, not as text.
		tvYyzDetailDate.setText(info.getRaisesDay()+"");//您设定的每月**日发放
		tvYyzanDetailCur.setText(info.getProfit());
	}
	
	private void setHeadImg() {
		// The image URL comes from config and defaults to "". PageUtils also gets the small
		// default header drawable as its fallback.
		String headUrl = ConfigTools.getConfigValue(Constants.HEAD_IMG_URL, "");
		DisplayImageOptions options = App.initOptions(R.drawable.header_default_small, true, false);
		PageUtils.setImgToImageView(rivYyzDetailHeadImg, options, headUrl, R.drawable.header_default_small);
	}
	
	
	//二次提示
	private void confirm(){
		final Dialog alertDialog = new Dialog(this, R.style.dialog);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.confirm_dialog_yyz_layout);
		TextView tvDYyzDate = (TextView) alertDialog.findViewById(R.id.tvDYyzDate);
		String date = tvYyzanDate.getText().toString();
		tvDYyzDate.setText(date);
		
		alertDialog.findViewById(R.id.tvDYyzConfirm).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The set request starts before the dialog closes, and its result arrives later
				// through setCallback.
				submit();
				alertDialog.dismiss();
			}
		});
		
		alertDialog.findViewById(R.id.tvDYyzCancle).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		// show() can throw BadTokenException when the activity's window is no longer valid. The
		// exception is caught, so the dialog simply does not appear.
		try {
			alertDialog.show();
		} catch (WindowManager.BadTokenException e) {
		}
		
		// The back key can close the dialog, but a touch outside it does not.
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
	}
	
	private void initSetData(){
		// 28 entries, so every offered day exists in every month.
		int len = 28;
		items = new String[len];
		for(int i=0; i<len; i++){
			items[i] = "每月"+(i+1)+"日";
		}
	}
	
	private void alertDateDialog(int selected){
		if(dateDialog == null){
			builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择发薪日");
			// Turns the day number into a list index: day 15 gives checked index 14, and 0 gives
			// -1, which means nothing is checked.
			builder.setSingleChoiceItems(items, selected-1, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,
						int pos) {
					tvYyzanDate.setText(items[pos]);
					// Turns the position back into a day: position 0 becomes day 1 with the label
					// "每月1日".
					chooseDate = pos+1;
					dateDialog.dismiss();
				}
			});
			dateDialog = builder.show();
		}else{
			// Nothing is done while the dialog is already on screen, which prevents showing it
			// twice.
			if(!dateDialog.isShowing()){
				builder.setSingleChoiceItems(items, selected-1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int pos) {
						tvYyzanDate.setText(items[pos]);
						chooseDate = pos+1;
						dateDialog.dismiss();
					}
				});
				dateDialog.show();
			}
		}
		// These settings are applied again on every call, whether the dialog was just built or
		// reused.
		dateDialog.setCancelable(true);
		dateDialog.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * Returns false for a null or empty string and true for any other text.
	 */
	private boolean validate(String date){
		if(TextUtils.isEmpty(date)){
			return false;
		}
		return true;
	}
	
	private void submit(){
		String text = tvYyzanDate.getText().toString();
		if(!TextUtils.isEmpty(text)){
			Map<String, Object> params = new HashMap<String, Object>();
			// The day is sent as a string, for example chooseDate 15 is sent as "15".
			params.put("raisesDay", chooseDate+"");
			String urlPost = App.baseSszUrl + "/app/setmonth.htm";
			LogicTask taskPost = new LogicTask(setCallback, this);
			taskPost.execute(new Request(urlPost,params,false));
		}else{
			DialogUtil.toast(this, "请输入发薪日");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen, and returning true stops the event from reaching the
		// base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
