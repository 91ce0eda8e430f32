/*
 * Shows one saving goal whose id comes from the launching intent, and reloads it every four
 * seconds while the screen is resumed. onResume starts a Timer whose task posts to a main-thread
 * Handler. The handler calls requestData, and detailCallback stores the reply in goalInfo and
 * redraws through refreshPage. onPause cancels the timer. The month and Zyb click paths read
 * goalInfo, so until the first reply the month screen gets a fixed title and the Zyb click does
 * nothing.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.Constants;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.GoalInfoData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.BigDecimalUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.DoubleUtil;
import com.mobile.ssz.view.HorizontalProgressBar;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SszGoalDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate; onDestroy clears it only if it still points to this instance, so a newer
	 * screen's reference survives an older one being destroyed.
	 */
	public static SszGoalDetailActivity instance = null;

	@InjectView(R.id.llyGDetailBack)
	LinearLayout llyGDetailBack;

	@InjectView(R.id.tvGDetailTitle)
	TextView tvGDetailTitle;

	@InjectView(R.id.tvGDetailMbje)
	TextView tvGDetailMbje;

	@InjectView(R.id.tvGDetailYzje)
	TextView tvGDetailYzje;

	@InjectView(R.id.tvGDetailJlje)
	TextView tvGDetailJlje;

	@InjectView(R.id.hpbGDetailProgress)
	HorizontalProgressBar hpbGDetailProgress;

	@InjectView(R.id.tvGDetailZqsy)//收益率
	TextView tvGDetailZqsy;

	@InjectView(R.id.tvGDetailDjsDesc)
	TextView tvGDetailDjsDesc;

	@InjectView(R.id.tvGDetailDjs)//倒计时
	TextView tvGDetailDjs;

	@InjectView(R.id.tvGDetailByxzDesc)
	TextView tvGDetailByxzDesc;

	@InjectView(R.id.tvGDetailByxz)//本月计划储蓄
	TextView tvGDetailByxz;

	@InjectView(R.id.tvGDetailByxzPer)//储蓄完成度
	TextView tvGDetailByxzPer;

	@InjectView(R.id.llyGDetailZqsy)
	LinearLayout llyGDetailZqsy;//周期收益

	@InjectView(R.id.llyGDetailNoZr)//暂未转入
	LinearLayout llyGDetailNoZr;

	@InjectView(R.id.ivGDetailRecords)//攒钱记录
	ImageView ivGDetailRecords;

	@InjectView(R.id.llyGDetailByxz)//本月详情
	LinearLayout llyGDetailByxz;

	@InjectView(R.id.llyGDetailZyb)//转余宝
	LinearLayout llyGDetailZyb;

	/**
	 * Reread from the intent on each resume; onDestroy sets it to an empty string, which makes the
	 * handler skip requests.
	 */
	String goalId;

	GoalBaseInfo goalInfo;

	private Timer timer;

	/**
	 * True from resume until the first reply or pause; it selects which LogicTask constructor
	 * requestData uses.
	 */
	boolean isFirstRequest = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssz_goal_detail_layout);
		ButterKnife.inject(this);
		instance = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		if(intent!=null){
			goalId = intent.getStringExtra("goalId");
		}

		isFirstRequest = true;
		//定时任务，1毫秒后开始，每隔4秒执行一次
		timer = new Timer();
		MyTask task = new MyTask();
		timer.schedule(task, 1L, 4000);
	}

	// 定时任务
	class MyTask extends TimerTask {
		/**
		 * Runs on the Timer's background thread, so it only posts a message; the request and view
		 * updates happen on the main thread.
		 */
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}

	/**
	 * Created with no Looper argument while the activity is constructed on the main thread, so
	 * handleMessage runs there. It ignores msg.what.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(!TextUtils.isEmpty(goalId))
				requestData();
		}
	};

	@OnClick({R.id.llyGDetailBack, R.id.ivGDetailRecords, R.id.llyGDetailByxz, R.id.llyGDetailZyb})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llyGDetailBack:
				finish();
				break;
			case R.id.ivGDetailRecords://攒钱记录
				// User id, token and goal id go to the web page as query parameters; with no
				// stored user id the empty default is sent.
				String userId = ConfigTools.getConfigValue(Constants.USER_ID, "");
				String token = PageUtils.getTokenUtf8();
				String webUrl = App.baseSszUrl + "/app/orderRecords.htm?userId="+userId+"&token="+token+"&goalId=" +goalId;
				Intent webIntent = new Intent(this, SszWebviewActivity.class);
				webIntent.putExtra("title", "攒钱记录");
				webIntent.putExtra("webUrl", webUrl);
				webIntent.putExtra("pageFrom", "page_fund_water");
				startActivity(webIntent);
				break;
			case R.id.llyGDetailByxz://本月详情
				currentMonthDetail();
				break;
			case R.id.llyGDetailZyb://转余宝
				zybClick();
				break;
			default:
				break;
		}
	}

	private void currentMonthDetail(){//本月详情
		// Type "006" opens the weekly screen without a goal id; any other type, or no reply yet,
		// opens the month screen.
		if (goalInfo != null && goalInfo.getType().equals("006")) {// 周周盈
			Intent zzIntent = new Intent(this, ZhouzhInitActivity.class);
			zzIntent.putExtra("pageFrom", "goal_detail");// 目标/周周盈详情页进入
			startActivity(zzIntent);
		} else {// 其他目标
			Intent monthIntent = new Intent(this, GoalMonthActivity.class);
			monthIntent.putExtra("goalId", goalId);
			if (null != goalInfo) {
				monthIntent.putExtra("goalName", goalInfo.getGoalName());
			} else {
				monthIntent.putExtra("goalName", "本月详情");
			}
			startActivity(monthIntent);
		}
	}

	private void zybClick(){//转余宝
		if(null == goalInfo){
			return;
		}
		// Saving must be allowed ("T"), else a dialog explains why not. A type "006" goal whose
		// current week is over gets a second dialog. Otherwise the input screen opens with the
		// goal's id, type and name.
		if (!TextUtils.isEmpty(goalInfo.getIsCanSave())
				&& goalInfo.getIsCanSave().equals("T")) {
			if (goalInfo.getType().equals("006")
					&& goalInfo.getCurrWeekIsOver()
					.equals("T")) {// 本周周周盈已完成
				String title = this.getResources().getString(
						R.string.zyb_week_no_title);
				String content1 = this.getResources().getString(
						R.string.zyb_week_no_content1);
				String content2 = this.getResources().getString(
						R.string.zyb_week_no_content2);
				DialogUtil.alertTitleContent(this, title, content1,
						content2);
			} else {// 转余宝
				if(null == goalInfo){
					return;
				}
				Intent zybIntent = new Intent(this, ZybInputActivity.class);
				zybIntent.putExtra("goalId",
						goalInfo.getId() + "");
				zybIntent.putExtra("goalType",
						goalInfo.getType());
				zybIntent.putExtra("goalName",
						goalInfo.getGoalName());
				startActivity(zybIntent);
			}
		} else {
			String title = this.getResources().getString(
					R.string.zyb_no_title);
			String content = this.getResources().getString(
					R.string.zyb_no_content);
			DialogUtil.alertTitleContent(this, title,
					content);
		}
	}

	private void requestData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("goalId", goalId);
		String urlPost = App.baseSszUrl + "/app/ssz/findGoalDetail.htm";
		LogicTask taskPost;
		if(isFirstRequest){
			taskPost = new LogicTask(detailCallback, this);
		}else{
			// Later ticks pass false as the extra argument, unlike the first request after resume.
			taskPost = new LogicTask(detailCallback, this, false);
		}
		taskPost.execute(new Request(urlPost, params, false));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// timer is null only if the screen pauses without ever resuming. A message already queued
		// can still run one more request after the cancel.
		if (timer != null) {
			timer.cancel();
		}
		isFirstRequest = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		goalId = "";
		isFirstRequest = false;
		if (instance == this) {
			instance = null;
		}
	}

	LogicCallback<GoalInfoData> detailCallback = new LogicCallback<GoalInfoData>() {

		@Override
		public void onComplete(GoalInfoData result) {
			// Cleared on every reply, so later ticks use the other constructor. When
			// handleException returns true the views keep their old values. A null data field also
			// leaves the views as they were, but sets goalInfo to null.
			isFirstRequest = false;
			if (result != null) {
				if (!result.handleException(SszGoalDetailActivity.this)) {
					goalInfo = null;
					goalInfo = result.getData();
					if(null != goalInfo)refreshPage();
				}
			}
		}
	};

	private void refreshPage() {
		tvGDetailTitle.setText(goalInfo.getGoalName());

		tvGDetailMbje.setText(AttrUtils.getIntPrice(goalInfo.getAmount()) + "");
		tvGDetailYzje.setText(AttrUtils.getIntPrice(goalInfo.getRealamt()));
		tvGDetailJlje.setText(AttrUtils.getPrice(goalInfo.getProfit()));
		// getPercent must hold a plain integer string; parseInt throws on a decimal or null.
		// invalidate makes the bar redraw with the new value.
		hpbGDetailProgress.setPercent(Integer.parseInt(goalInfo.getPercent()));
		hpbGDetailProgress.invalidate();
		if (goalInfo.getIsCanSave().equals("T")) {//已转入
			llyGDetailZqsy.setVisibility(View.VISIBLE);
			llyGDetailNoZr.setVisibility(View.GONE);
			// When zeroBigDecimal returns true for sumextprofit, both rates are shown through
			// getPriceOne, joined by a plus sign. Otherwise the unformatted base sum is printed
			// with one percent sign.
			BigDecimal baseProfit=goalInfo.getBaseProfit().add(goalInfo.getExtprofit());//基本收益
			BigDecimal sumextprofit=goalInfo.getSumextprofit();//额外收益
			if(BigDecimalUtils.zeroBigDecimal(sumextprofit)){
				tvGDetailZqsy.setText(AttrUtils.getPriceOne(baseProfit)+"%"+"+"+AttrUtils.getPriceOne(sumextprofit)+"%");
			}else {
				tvGDetailZqsy.setText(baseProfit+"%");
			}
		} else {
			llyGDetailZqsy.setVisibility(View.GONE);
			llyGDetailNoZr.setVisibility(View.VISIBLE);
		}

		// Both branches below overwrite this text, so type "006" ends up showing weekAmount and
		// other types show the raw monthsAmount.
		tvGDetailByxz.setText(AttrUtils.getIntPrice(goalInfo.getMonthsAmount()
				+ ""));// 本月计划存储中
		if (goalInfo.getType().equals("006")) {// 周周盈
			tvGDetailDjsDesc.setText("目标剩余期限(周)");
			tvGDetailByxzDesc.setText("本周目标(元)");
			if (goalInfo.getCurrWeekIsOver().equals("T")) {//是否完成
				tvGDetailByxzPer.setText("已完成");
			} else {
				tvGDetailByxzPer.setText("未完成");
			}
			tvGDetailDjs.setText(goalInfo.getRemainingWeeks() + "");
			tvGDetailByxz.setText(goalInfo.getWeekAmount() + "");
		} else {// 其他目标
			tvGDetailDjsDesc.setText("目标剩余期限(天)");
			tvGDetailByxzDesc.setText("本月目标(元)");
			tvGDetailDjs.setText(goalInfo.getRemainingDays() + "");
			double monthMoney = goalInfo.getMonthsMoney();// 本月存
			// Only a positive planned amount is divided; a zero or negative plan shows 0% and
			// avoids dividing by zero.
			if (goalInfo.getMonthsAmount().doubleValue() > 0) {
				// Ratio rounded to two places, then scaled and rounded. For example, 500 saved
				// of 1000 planned gives 0.5, which becomes 50. The result is clamped to 0..100, so
				// 1500 of 1000 shows 100.
				int per = (int)Math.round(DoubleUtil.round(monthMoney/ goalInfo.getMonthsAmount().doubleValue(), 2) * 100);
				if(per > 100){
					per = 100;
				}else if(per < 0){
					per = 0;
				}
				tvGDetailByxzPer.setText("已完成" + per + "%");
			} else {
				tvGDetailByxzPer.setText("已完成" + 0 + "%");
			}
			tvGDetailByxz.setText(goalInfo.getMonthsAmount() + "");
		}
	}

	/**
	 * 监听返回键，关闭当前页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish is called, and the event still reaches super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
