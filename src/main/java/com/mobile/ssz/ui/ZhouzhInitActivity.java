/*
 * Screen for a 52-week saving challenge with two pages in a view pager: a week page with a 52-cell
 * grid, and a feed of dynamic entries. Each resume posts to weeksave.htm, and the returned info,
 * kept in the info field, decides by its flag whether the pre-start panel with the submit bar or
 * the in-progress panel with finished weeks is shown. The submit button, depending on that flag,
 * shows either an alert or a confirm dialog; confirming posts to setWeekSaveGoal.htm and switches
 * the page to its started state. Selecting the second page starts a timer that, through a Handler,
 * re-requests the feed every ten seconds and sends back the queryDate from the previous reply.
 * Returning to the first page or destroying the activity cancels that timer.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.ZankeDyBaseInfo;
import com.mobile.ssz.model.ZankeDyInfoData;
import com.mobile.ssz.model.ZhzhBaseInfo;
import com.mobile.ssz.model.ZhzhInfoData;
import com.mobile.ssz.model.ZhzhUnitInfo;
import com.mobile.ssz.ui.adapter.ZhzhDynamicListAdapter;
import com.mobile.ssz.ui.adapter.ZhzhGridAdapter;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.view.GridViewNoScroll;
import com.mobile.ssz.view.ListViewOfLinearLayout;
import com.mobile.ssz.view.ViewPagerWrapContentHeight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own OnClickListener for the back bar, both tab labels and the submit button.
 */
public class ZhouzhInitActivity extends BaseActivity implements View.OnClickListener {
	// UI components
	ScrollView msvScroll;
	TextView tvZhouInitWeek;
	TextView tvZhouInitDynamic;
	LinearLayout llyZhouInitSubmit;
	LinearLayout llyZhouInitBack;
	
	// used for week
	Button btZhouInitSubmit;
	LinearLayout llyZhouInit1Lay;
	TextView tvZhouInit1stTotal;
	
	GridViewNoScroll gvZhouInitGrid;
	ZhzhGridAdapter gridAdapter;
	/**
	 * Backing list for the grid adapter, refilled to 52 entries indexed "1" to "52" by
	 * initGridData; week number n maps to position n-1.
	 */
	List<ZhzhUnitInfo> gridList = new ArrayList<ZhzhUnitInfo>();
	
	LinearLayout llyZhouInit2Lay;
	TextView tvZhouInit2WeekCount;
	TextView tvZhouInit2FinState;
	
	// view pager
	private ViewPagerWrapContentHeight mViewPager;
	/**
	 * Fixed pages of the pager: position 0 is the week view and position 1 is the dynamic list;
	 * MyPagerAdapter serves these same View objects instead of creating new ones.
	 */
	private ArrayList<View> mPageViews;
	
	// used for dynamic
	ListViewOfLinearLayout listView;
	ZhzhDynamicListAdapter listAdapter;
	/**
	 * Shared with the list adapter; the dynamic callback refills it in place.
	 */
	List<ZankeDyBaseInfo> listData = new ArrayList<ZankeDyBaseInfo>();
	
	// frame layout
	LayoutInflater mInflater;
	private ViewGroup mainViewGroup;
	
	// data
	String queryDate = ""; // for dynamic
	String pageFrom;
	/**
	 * Latest week info from weeksave.htm; it is null until the first reply arrives, which
	 * startSubmit and selectWeek check.
	 */
	ZhzhBaseInfo info;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		if (intent != null) {
			pageFrom = intent.getStringExtra("pageFrom");
		}
		mInflater = getLayoutInflater();
		mainViewGroup = (ViewGroup) mInflater.inflate(R.layout.zhzh_init_layout, null);
		
		ViewGroup firstView = (ViewGroup) mInflater.inflate(R.layout.zhzh_week_layout, null);
		// Binds the week page's views and fills and attaches the grid before the page list is
		// built from it.
		initFirstView(firstView);

		listView = new ListViewOfLinearLayout(this);
		listView.setOrientation(LinearLayout.VERTICAL);
		// Padding is in pixels: 20 above and below the feed rows.
		listView.setPadding(0, 20, 0, 20);
		listAdapter = new ZhzhDynamicListAdapter(this, listData);
		listView.setAdapter(listAdapter);
		
		mPageViews = new ArrayList<View>();
		mPageViews.add(firstView);
		mPageViews.add(listView);
		
		mainViewGroup = (ViewGroup) mInflater.inflate(R.layout.zhzh_init_layout, null);
		msvScroll = (ScrollView) mainViewGroup.findViewById(R.id.msvScroll);
		llyZhouInitBack = (LinearLayout) mainViewGroup.findViewById(R.id.llyZhouInitBack);
		llyZhouInitBack.setOnClickListener(this);
		
		tvZhouInitWeek = (TextView) mainViewGroup.findViewById(R.id.tvZhouInitWeek);
		tvZhouInitWeek.setOnClickListener(this);
		// The week tab starts selected to match the pager's initial position 0.
		tvZhouInitWeek.setSelected(true);
		
		tvZhouInitDynamic = (TextView) mainViewGroup.findViewById(R.id.tvZhouInitDynamic);
		tvZhouInitDynamic.setOnClickListener(this);
		
		llyZhouInitSubmit = (LinearLayout) mainViewGroup.findViewById(R.id.llyZhouInitSubmit);
		btZhouInitSubmit = (Button) mainViewGroup.findViewById(R.id.btZhouInitSubmit);
		btZhouInitSubmit.setOnClickListener(this);
		
		mViewPager = (ViewPagerWrapContentHeight) mainViewGroup.findViewById(R.id.myviewpager);
		setContentView(mainViewGroup);
		
		// mPageViews must already hold both pages here, since the adapter reads its size and
		// entries.
		mViewPager.setAdapter(new MyPagerAdapter());
		mViewPager.setOnPageChangeListener(new PageChangeListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llyZhouInitBack:
			finish();
			break;
			
		case R.id.tvZhouInitWeek:
			// When this changes the page, PageChangeListener.onPageSelected updates the tab
			// selection, the submit bar and the poll timer.
			mViewPager.setCurrentItem(0);
			break;
			
		case R.id.tvZhouInitDynamic:
			mViewPager.setCurrentItem(1);
			break;
			
		case R.id.btZhouInitSubmit: {
			startSubmit();
			break;
		}

		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-fetches week info on every resume, so coming back to the screen refreshes the panel
		// state.
		requestWeek();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			// Stops further timer ticks once the activity is destroyed.
			timer.cancel();
		}
	}
	
	private void startSubmit() {
		// There is nothing to act on until weekCallback has stored info.
		if (info == null) {
			return;
		}
		// Flag "1" only shows the goal_max alert and "2" asks for confirmation; any other flag,
		// such as "3" once started, does nothing.
		if (info.getFlag().equals("1")) {
			String title = getResources().getString(R.string.goal_max_title);
			String content = getResources().getString(R.string.goal_max_content);
			DialogUtil.alertTitleContent(this, title, content);
		} else if (info.getFlag().equals("2")) {
			confirm();
		}
	}
	
	/**
	 * On a non-null, exception-free reply with data, flips the week page to its started panel
	 * without waiting for a fresh weeksave.htm reply.
	 */
	LogicCallback<CommonUsedInfo> setCallback = new LogicCallback<CommonUsedInfo>() {
		@Override
		public void onComplete(CommonUsedInfo result) {
			if (result != null 
					&& !result.handleException(ZhouzhInitActivity.this) 
					&& result.getData() != null) {
				llyZhouInit2Lay.setVisibility(View.VISIBLE);
				llyZhouInit1Lay.setVisibility(View.GONE);
				llyZhouInitSubmit.setVisibility(View.GONE);
				
				if (info != null) {
					// Marks the local copy as started, so selectWeek keeps the submit bar hidden
					// and startSubmit ignores further clicks.
					info.setFlag("3");
				}
				// Shows the first-week label and the unfinished state directly, then rebuilds all
				// 52 cells as unfinished.
				tvZhouInit2WeekCount.setText("第1周挑战：");
				tvZhouInit2FinState.setText("未完成");
				initGridData();
				
				if ("zanke_fuli".equals(pageFrom)) {
					
				}
			}
		}
	};

	private void setWeek() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Posts with an empty parameter map; the reply is handled by setCallback.
		String urlPost = App.baseSszUrl + "/app/setWeekSaveGoal.htm";
		LogicTask taskPost = new LogicTask(setCallback, this, true);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	LogicCallback<ZhzhInfoData> weekCallback = new LogicCallback<ZhzhInfoData>() {
		@Override
		public void onComplete(ZhzhInfoData result) {
			if (result != null 
					&& !result.handleException(ZhouzhInitActivity.this) 
					&& result.getData() != null) {
				// Stored before refreshing, so later clicks and tab changes see the same info.
				info = result.getData();
				refreshPage(info);
			}
		}
	};
	
	private void requestWeek() {
		Map<String, Object> params = new HashMap<String, Object>();
		String urlPost = App.baseSszUrl + "/app/weeksave.htm";
		LogicTask taskPost = new LogicTask(weekCallback, this, true);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	private void refreshPage(ZhzhBaseInfo info) {
		// Flag "3" shows the in-progress panel and marks finished weeks; any other flag shows the
		// pre-start panel with the submit bar and the goal amount.
		if(info.getFlag().equals("3")) { // challenge already started
			llyZhouInit2Lay.setVisibility(View.VISIBLE);
			llyZhouInit1Lay.setVisibility(View.GONE);
			llyZhouInitSubmit.setVisibility(View.GONE);
			refreshWeekPage(info);
		} else {
			llyZhouInit1Lay.setVisibility(View.VISIBLE);
			llyZhouInitSubmit.setVisibility(View.VISIBLE);
			llyZhouInit2Lay.setVisibility(View.GONE);
			tvZhouInit1stTotal.setText(info.getGoalAmount());
		}
	}
	
	private void refreshWeekPage(ZhzhBaseInfo info) {
		tvZhouInit2WeekCount.setText("第" + info.getSszWeekNo() + "周挑战：");
		if (info.getCompletedState().equals("1")) {
			tvZhouInit2FinState.setText("已完成");
		} else {
			tvZhouInit2FinState.setText("未完成");
		}
		// Each entry is a 1-based week number, so week 3 marks gridList position 2; values must
		// lie in 1 to 52, or get throws IndexOutOfBoundsException.
		int[] finish = info.getGoalWeekNo();
		for (int i = 0; i < finish.length; ++i) {
			ZhzhUnitInfo unitInfo = gridList.get(finish[i] - 1);
			System.out.println("index = " + unitInfo.getIndex());
			unitInfo.setIsFinished("true");
		}
		// Redraws the grid after the cell flags were changed in place.
		gridAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Always keeps the new queryDate, but replaces the list only when the reply holds at least one
	 * entry; a null or empty list leaves the previous entries shown.
	 */
	LogicCallback<ZankeDyInfoData> dynamicCallback = new LogicCallback<ZankeDyInfoData>() {
		@Override
		public void onComplete(ZankeDyInfoData result) {
			if (result != null 
					&& !result.handleException(ZhouzhInitActivity.this) 
					&& result.getData() != null) {
				queryDate = result.getData().getQueryDate();
				List<ZankeDyBaseInfo> list = result.getData().getList();
				if (list!= null && list.size() > 0) {
					listData.clear();
					listData.addAll(list);
					// Sets a new adapter over the refilled listData, so the list view is given the
					// new rows.
					listAdapter = new ZhzhDynamicListAdapter(ZhouzhInitActivity.this, listData);
					listView.setAdapter(listAdapter);
				}
			}
		}
	};
	
	/**
	 * Created with the activity on the main thread, so its messages run there; each message,
	 * whatever its what value, triggers one dynamic request.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			requestDynamic();
		};
	};  
	
	private Timer timer;
	/**
	 * Runs on the Timer's own thread, so it only posts a message and leaves the request to the
	 * handler.
	 */
	class MyTask extends TimerTask {
		
		@Override
		public void run() {
			Message message = new Message();  
			message.what = 1;
			handler.sendMessage(message);
		}
		
	}
	
	private void requestDynamic() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Sends back the previous reply's queryDate, which is empty on the first poll.
		params.put("queryDate", queryDate);
		String urlPost = App.baseSszUrl + "/app/challengeDynamic.htm";
		LogicTask taskPost = new LogicTask(dynamicCallback, this, false);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	private void initFirstView(ViewGroup firstView) {
		tvZhouInitWeek = (TextView) firstView.findViewById(R.id.tvZhouInitWeek);
		tvZhouInitDynamic = (TextView) firstView.findViewById(R.id.tvZhouInitDynamic);
		tvZhouInit1stTotal = (TextView) firstView.findViewById(R.id.tvZhouInit1stTotal);
		// The grid list must be filled before the adapter is built on it.
		initGridData();
		gvZhouInitGrid = (GridViewNoScroll) firstView.findViewById(R.id.gvZhouInitGrid);
		gridAdapter = new ZhzhGridAdapter(this, gridList);
		gvZhouInitGrid.setAdapter(gridAdapter);
		
		llyZhouInit1Lay = (LinearLayout) firstView.findViewById(R.id.llyZhouInit1Lay);
		llyZhouInit2Lay = (LinearLayout) firstView.findViewById(R.id.llyZhouInit2Lay);
		tvZhouInit2WeekCount = (TextView) firstView.findViewById(R.id.tvZhouInit2WeekCount);
		tvZhouInit2FinState = (TextView) firstView.findViewById(R.id.tvZhouInit2FinState);
	}
	
	private void initGridData() {
		gridList.clear();
		// Builds cells 1 to 52 with string indexes, all unfinished; clearing first keeps the count
		// at 52 on repeated calls.
		for (int i = 1; i <= 52; ++i) {
			ZhzhUnitInfo info = new ZhzhUnitInfo();
			info.setIndex(i + "");
			info.setIsFinished("false");
			gridList.add(info);
		}
	}
	
	class MyPagerAdapter extends PagerAdapter {
		
		@Override
		public int getCount() {
			return mPageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The key returned by instantiateItem is the page view itself, so an identity
			// comparison is enough.
			return (view == object);
		}

		@Override
		public void destroyItem(View container , int position, Object object) {
			((ViewPager)container).removeView(mPageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(mPageViews.get(position));
			return mPageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so restoreState has nothing to read.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
			
		}

		@Override
		public void finishUpdate(View arg0) {
			
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int pos) {
			// Page 0 stops polling; any other page starts a new poll.
			if (pos == 0) {
				selectWeek();
				if (timer != null) {
					timer.cancel();
				}
			} else {
				selectDynamic();
				// The first tick comes after 1 ms and then every 10,000 ms, so the feed loads at
				// once and refreshes every ten seconds.
				timer = new Timer();
				MyTask task = new MyTask();
		        timer.schedule(task, 1, 10000);
			}
		}

	}
	
	private void selectWeek() {
		tvZhouInitWeek.setSelected(true);
		tvZhouInitDynamic.setSelected(false);
		// The submit bar stays hidden once the challenge has started.
		if (info != null && info.getFlag().equals("3")) {
			llyZhouInitSubmit.setVisibility(View.GONE);
		} else {
			llyZhouInitSubmit.setVisibility(View.VISIBLE);
		}
	}
	
	private void selectDynamic() {
		// The submit bar is hidden on the dynamic page whatever the flag is.
		llyZhouInitSubmit.setVisibility(View.GONE);
		tvZhouInitWeek.setSelected(false);
		tvZhouInitDynamic.setSelected(true);
	}
	
	/**
	 *  Shows a custom dialog asking to confirm the start of the challenge.
	 *
	 */
	private void confirm() {
		// Uses the app's dialog style and the custom confirm layout, with no title bar.
		final Dialog alertDialog = new Dialog(this, R.style.dialog);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.confirm_goal_add_layout);
		
		TextView tvTitle = (TextView) alertDialog.findViewById(R.id.tvDiaGTitle);
		tvTitle.setText("是否确定开始");
		
		TextView tvAname = (TextView) alertDialog.findViewById(R.id.tvDiaGAName);
		tvAname.setText("52周攒钱挑战");
		
		TextView tvAdateDesc = (TextView) alertDialog.findViewById(R.id.tvDiaGADateDesc);
		tvAdateDesc.setText("挑战结束日期：");
		
		TextView tvDiaGAFirst = (TextView) alertDialog.findViewById(R.id.tvDiaGAFirst);
		tvDiaGAFirst.setVisibility(View.VISIBLE);
		
		TextView tvAdate = (TextView) alertDialog.findViewById(R.id.tvDiaGADate);
		// info is non-null here, because startSubmit returns early without it.
		tvAdate.setText(info.getEndtime());
		
		alertDialog.findViewById(R.id.tvDiaGAConfirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The start request is sent before the dialog is dismissed; its result arrives in
				// setCallback.
				setWeek();
				alertDialog.dismiss();
			}
		});
		
		alertDialog.findViewById(R.id.tvDiaGACancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		
        try {
        	alertDialog.show();
		} catch (WindowManager.BadTokenException e) {
			// activity window is no longer valid
		}
		// The back key can dismiss the dialog, but a touch outside it cannot.
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the activity directly and reports the key as handled.
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
