/*
 * Shows the user's savings goals as swipeable pages in a list header, with the selected goal's
 * bill records grouped by month below them. onCreate requests the goal list, and its callback
 * rebuilds the list adapter and the header (pages, dots, month-target text and dream button), then
 * requests bills for the goal at currentIndex. Swiping, pulling to refresh and EventBus events all
 * reload through the same request methods. A sequence number discards replies to older bill
 * requests. currentIndex, curGoalId and currentGoalType are the selection state that every path
 * reads and writes, and that is saved across instance-state restores.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.GoalListInfoData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.SaveGroupInfo;
import com.mobile.ssz.model.SaveGroupMonth;
import com.mobile.ssz.model.SaveMoneyData;
import com.mobile.ssz.model.SaveMoneyInfo;
import com.mobile.ssz.model.SaveOrderBaseInfo;
import com.mobile.ssz.ui.adapter.SaveMoneyGroupAdapter;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.BigDecimalUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.SszUrl;
import com.mobile.ssz.view.RoundImageView;
import com.mobile.ssz.view.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 存钱页面
 */
public class SaveMoneyActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	@InjectView(R.id.ivSaveMoneyDream)
	ImageView ivSaveMoneyDream;

	@InjectView(R.id.llySaveMoneyDots)
	LinearLayout llySaveMoneyDots;

	@InjectView(R.id.ivSaveMoneySave)
	ImageView ivSaveMoneySave;

	@InjectView(R.id.tvSaveMoneyDreamDot)
	TextView tvSaveMoneyDreamDot;

	@InjectView(R.id.flySaveMoneyDream)
	FrameLayout flySaveMoneyDream;

	@InjectView(R.id.ivSaveMoneyAddGoal)
	ImageView ivSaveMoneyAddGoal;

	@InjectView(R.id.llySaveMoneyBack)
	LinearLayout llySaveMoneyBack;

	@InjectView(R.id.lvSaveMoneyList)
	XListView lvSaveMoneyList;

	/**
	 * Lives inside the list header and is replaced each time the header is rebuilt.
	 */
	private ViewPager vPageSaveMoney;
	private TextView tvRemarkSavemoney;
	/**
	 * One inflated page per goal, kept in the same order as goalList; MyPagerAdapter serves pages
	 * from it by position.
	 */
	private ArrayList<View> mPageViews;
	private LayoutInflater mInflater;
	private Dialog dialog;
	/**
	 * Incremented on each bill request; a reply is shown only if its captured number still equals
	 * this value.
	 */
	private int listRequestSeq = 0;
	/**
	 * One dot per goal. An enabled dot is grey and the disabled dot marks the shown page.
	 */
	private ImageView[] dots;
	MyPagerAdapter viewpageAdapter;

	private List<GoalBaseInfo> goalList = new ArrayList<GoalBaseInfo>();
	SaveMoneyGroupAdapter listAdapter;
	/**
	 * Month groups shown by the list adapter. The list is cleared before each bill request and
	 * filled by handleGroupData.
	 */
	ArrayList<SaveGroupInfo> categroyList = new ArrayList<SaveGroupInfo>();

	/**
	 * Kept so the previous header can be removed before a new one is added on reload.
	 */
	LinearLayout headLayout;
	/**
	 * Last goal-list payload; addGoalClick reads its isAdd flag.
	 */
	GoalListInfoData.GoalBaseListInfo info = null;

	/**
	 * Index into goalList of the goal shown; it must stay below goalList.size() whenever dots or
	 * goals are indexed with it.
	 */
	int currentIndex = 0;
	/**
	 * Id of the goal to select after the next goal-list load; 0 selects none, so the current index
	 * is kept.
	 */
	int curGoalId = 0;
	String currentGoalType;

	/**
	 * Static handle to the live screen; onDestroy clears it only if it still points here.
	 */
	public static SaveMoneyActivity instants = null;

	public final static String EVENT_GOAL_DEL = "event_delete_goal";
	public final static String EVENT_GOAL_IMG = "goal_img_modify";
	public final static String EVENT_GOAL_ADD = "event_add_goal";
	public final static String EVENT_DREAM_GET = "event_dream_get";
	public final static String EVENT_ZYB = "event_zyb";
	public final static String PAGE_FROM_SAVE_MONEY = "save_money";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_money_layout);
		// Views must be bound before requestData, because its callback writes to them.
		ButterKnife.inject(this);
		instants = this;
		mInflater = getLayoutInflater();
		mPageViews = new ArrayList<View>();
		Intent intent = getIntent();
		if (intent != null) {
			// Without a goalId extra this stays 0, so the first load shows the goal at index 0.
			curGoalId = intent.getIntExtra("goalId", 0);
			currentGoalType = intent.getStringExtra("goalType");
		}
		requestData(false);
		// Events arriving before registration are not received.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Subscriber(tag = SaveMoneyActivity.EVENT_GOAL_DEL)
	private void delGoalBack(boolean hasMsg) {
		// Falls back to the first goal. initListHead still moves to curGoalId if that id appears
		// in the new list.
		currentIndex = 0;
		requestData(false);
	}

	@Subscriber(tag = SaveMoneyActivity.EVENT_GOAL_IMG)
	private void updateGoalImg(Map<String, Object> map) {
		// The map must hold an Integer under goalId; a missing key unboxes null and throws.
		curGoalId = (Integer) map.get("goalId");
		requestData(false);
	}

	@Subscriber(tag = SaveMoneyActivity.EVENT_GOAL_ADD)
	private void addGoalBack(int goalId) {
		curGoalId = goalId;
		requestData(false);
	}

	@Subscriber(tag = SaveMoneyActivity.EVENT_DREAM_GET)
	private void dreamGet(int goalId) {
		curGoalId = goalId;
		// Same reload as the other events, but with true passed to LogicTask.
		requestData(true);
	}

	@Subscriber(tag = SaveMoneyActivity.EVENT_ZYB)
	private void zybBack(String goalId) {
		try {
			// The id arrives as a string (zybClick sends it that way). Non-numeric text gives 0,
			// which keeps the current index.
			curGoalId = Integer.parseInt(goalId);
		} catch (Exception e) {
			curGoalId = 0;
		}
		requestData(false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("currentIndex", currentIndex);
		outState.putInt("curGoalId", curGoalId);
		outState.putString("currentGoalType", currentGoalType);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored values are read by the goal-list callback when it rebuilds the header.
		currentIndex = savedInstanceState.getInt("currentIndex");
		curGoalId = savedInstanceState.getInt("curGoalId");
		currentGoalType = savedInstanceState.getString("currentGoalType");
	}

	@Override
	@OnClick({ R.id.llySaveMoneyBack, R.id.ivSaveMoneyHelp, R.id.ivSaveMoneyAddGoal, R.id.ivSaveMoneySave,
			R.id.ivSaveMoneyDream })
	public void onClick(View v) {
		// Each id listed in @OnClick maps to one action; other ids are ignored.
		switch (v.getId()) {
		case R.id.llySaveMoneyBack:
			finish();
			break;
		case R.id.ivSaveMoneyHelp:// 帮助
			toHelp();

			break;
		case R.id.ivSaveMoneyAddGoal:
			addGoalClick();
			break;
		case R.id.ivSaveMoneySave:
			zybClick();
			break;
		case R.id.ivSaveMoneyDream:
			goDreamClick();
			break;
		default:
			break;
		}
	}

	public void toHelp() {
		String userId = ConfigTools.getConfigValue("userId", "");
		String token = PageUtils.getTokenUtf8();
		// userId and token go in the query string of the help page opened in the web view.
		String sUrl = POST_H5_DREAM_HELP + "?clientType=APP&userId=" + userId + "&token=" + token;
		Intent sIntent = new Intent(this, SszWebviewActivity.class);
		sIntent.putExtra("title", "新手计划");
		sIntent.putExtra("webUrl", sUrl);
		sIntent.putExtra("pageFrom", "page_newcomer");
		startActivity(sIntent);
	}

	private void goDreamClick() {
		// Which page opens depends on flags that initDreamBtn set on this goal: toGetPage opens
		// the claim page, toReceivedPage opens the lookup page, and with neither flag set nothing
		// happens.
		GoalBaseInfo goalInfo = goalList.get(currentIndex);
		if (goalInfo != null) {
			String userId = ConfigTools.getConfigValue("userId", "");
			String token = PageUtils.getTokenUtf8();
			if (goalInfo.getDreamRedInfo() != null) {
				if (goalInfo.getDreamRedInfo().isToGetPage()) {
					String sUrl = SszUrl.POST_H5_DREAM_GET + "?clientType=APP&userId=" + userId + "&token=" + token + "&goalId=" + goalInfo.getId();
					toWebPage(sUrl, "page_save_money_get");
				} else if (goalInfo.getDreamRedInfo().isToReceivedPage()) {
					String sUrl = SszUrl.POST_H5_DREAM_SEARCH + "?clientType=APP&userId=" + userId + "&token=" + token + "&goalId=" + goalInfo.getId();
					toWebPage(sUrl, "page_save_money_search");
				}
			}
		}
	}

	private void toWebPage(String url, String pageFrom) {
		Intent sIntent = new Intent(this, SszWebviewActivity.class);
		sIntent.putExtra("title", "梦想助力金");
		sIntent.putExtra("webUrl", url);
		// The extra carries curGoalId, the last goal picked by a swipe or an event, not the id
		// placed in the URL.
		sIntent.putExtra("goalId", curGoalId);
		sIntent.putExtra("pageFrom", pageFrom);
		startActivity(sIntent);
	}

	private void addGoalClick() {

		// Adding is allowed only when the last goal-list reply said "T"; before any reply, info is
		// null and the limit dialog shows.
		if (info != null && "T".equals(info.getIsAdd())) {
			Intent intent = new Intent(this, DreamAddActivity.class);
			intent.putExtra("pageFrom", PAGE_FROM_SAVE_MONEY);
			startActivity(intent);
		} else {
			String title = getResources().getString(R.string.goal_max_title);
			String content = getResources().getString(R.string.goal_max_content);
			DialogUtil.alertTitleContent(SaveMoneyActivity.this, title, content);
		}
	}

	// 获取目标列表
	private void requestData(boolean isProgress) {
		Map<String, Object> params = new HashMap<String, Object>();
		String urlPost = App.baseSszUrl + "/app/goGoalList.htm";
		// isProgress is handed to LogicTask; only dreamGet passes true. The reply always goes to
		// sszCallback.
		LogicTask taskPost = new LogicTask(sszCallback, this, isProgress);
		taskPost.execute(new Request(urlPost, params, false));
	}

	// 界面逻辑初始化
	LogicCallback<GoalListInfoData> sszCallback = new LogicCallback<GoalListInfoData>() {

		@Override
		public void onComplete(GoalListInfoData result) {
			if (result != null) {
				// A reply that handleException reports as handled, or one without data, leaves the
				// screen as it was.
				if (!result.handleException(SaveMoneyActivity.this) && result.getData() != null) {
					info = result.getData();
					goalList.clear();
					// Both lists are cleared together so the rebuilt pages stay aligned with
					// goalList.
					mPageViews.clear();
					if (info.getList() != null) {
						goalList.addAll(info.getList());
					}

					// Only when index 0 is selected does the type come from the first goal;
					// otherwise initListHead sets it when curGoalId matches.
					if (currentIndex == 0 && goalList.size() > 0) {
						currentGoalType = goalList.get(currentIndex).getType();
					}

					// The adapter is created with the type known now; listCallback sets the type
					// again once initListHead has picked the goal.
					initListView();
					initListHead();// 头部ViewPager初始化
				}
			}
		}
	};

	/**
	 * Rebuilds the header from goalList: one page per goal, the dots, the pager, the month text
	 * and the dream button. It then starts the bill request for the selected goal.
	 */
	private void initListHead() {
		if (headLayout != null) {
			// Without removing it, each reload would stack another header on the list.
			lvSaveMoneyList.removeHeaderView(headLayout);
		}
		headLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.save_money_listitem_top, null);
		tvRemarkSavemoney = (TextView) headLayout.findViewById(R.id.tvRemarkSavemoney);

		for (int i = 0; i < goalList.size(); i++) {
			GoalBaseInfo info = goalList.get(i);
			ViewGroup vPage = (ViewGroup) mInflater.inflate(R.layout.save_money_viewpager_item, null);
			initPagerView(vPage, info);
			mPageViews.add(vPage);

			// Example: goals with ids 5, 9 and 12 and curGoalId 9 give currentIndex 1. With no
			// match, the previous index is kept.
			if (curGoalId > 0 && curGoalId == info.getId()) {
				currentIndex = i;
				currentGoalType = info.getType();
			}
		}

		vPageSaveMoney = (ViewPager) headLayout.findViewById(R.id.vPageSaveMoney);
		// Runs after the index is chosen, since it disables dots[currentIndex].
		initDots();

		viewpageAdapter = new MyPagerAdapter();
		vPageSaveMoney.setAdapter(viewpageAdapter);
		// The listener is attached after this call, so the initial selection does not trigger
		// onPageSelected and a second bill request.
		vPageSaveMoney.setCurrentItem(currentIndex);// 设置当前要显示的view
		vPageSaveMoney.setOnPageChangeListener(new PageChangeListener());

		if (goalList != null && goalList.size() > 0) {
			// With no goals, no bill request is sent and the list stays empty.
			categroyList.clear();
			// 根据当前目标查询列表
			requestListData(goalList.get(currentIndex).getId());
			// 初始化梦想助力金
			initDreamBtn(goalList.get(currentIndex));
		}
		lvSaveMoneyList.addHeaderView(headLayout);
		// 设置本月目标值
		if (goalList.size() > 0) {
			setMonthValue(goalList.get(currentIndex));
		}
	}

	/**
	 * Clears both navigation flags, then sets at most one of them. If isHaveChance is F, the
	 * button is hidden. Chance T with get F shows the button and dot and sets toGetPage. Get T
	 * with use F shows the button without the dot and sets toReceivedPage. Use T hides it. Other
	 * combinations leave the visibility unchanged.
	 */
	private void initDreamBtn(GoalBaseInfo goalInfo) {
		if (goalInfo != null && goalInfo.getDreamRedInfo() != null) {
			GoalBaseInfo.DreamRedInfo dreamInfo = goalInfo.getDreamRedInfo();
			dreamInfo.setToGetPage(false);
			dreamInfo.setToReceivedPage(false);
			if ("F".equals(dreamInfo.getIsHaveChance())) {
				flySaveMoneyDream.setVisibility(View.GONE);
			} else if ("F".equals(dreamInfo.getIsHaveGet()) && "T".equals(dreamInfo.getIsHaveChance())) {
				flySaveMoneyDream.setVisibility(View.VISIBLE);
				ivSaveMoneyDream.setVisibility(View.VISIBLE);
				tvSaveMoneyDreamDot.setVisibility(View.VISIBLE);
				dreamInfo.setToGetPage(true);
			} else if ("T".equals(dreamInfo.getIsHaveGet()) && "F".equals(dreamInfo.getIsHaveUse())) {
				flySaveMoneyDream.setVisibility(View.VISIBLE);
				ivSaveMoneyDream.setVisibility(View.VISIBLE);
				tvSaveMoneyDreamDot.setVisibility(View.GONE);
				dreamInfo.setToReceivedPage(true);
			} else if ("T".equals(dreamInfo.getIsHaveUse())) {
				flySaveMoneyDream.setVisibility(View.GONE);
			}
		}

	}

	private void setMonthValue(GoalBaseInfo info) {
		BigDecimal monthAmount = info.getMonthsAmount();

		// When zeroBigDecimal returns true, compareBigStr of month money against the month amount
		// chooses between the done text (green icon) and the remaining-money text (gray icon).
		// Otherwise the goal counts as finished early.
		boolean moreZero = BigDecimalUtils.zeroBigDecimal(monthAmount);
		if (moreZero) {// 判断是否达到目标金额

			boolean isFinishMonth = BigDecimalUtils.compareBigStr(info.getMonthMoney(), monthAmount);
			if (isFinishMonth) {// 判断月目标是否已经达到
				drawLeft(tvRemarkSavemoney, R.drawable.mark_green_icon);
				tvRemarkSavemoney.setText("已完成本月目标" + AttrUtils.getIntPrice(monthAmount) + "元，棒棒哒");
			} else {
				drawLeft(tvRemarkSavemoney, R.drawable.mark_gray_icon);
				tvRemarkSavemoney
						.setText("本月目标" + AttrUtils.getIntPrice(monthAmount) + "元，还需努力攒" + AttrUtils.getIntPrice(info.getMonthRemainMoney()) + "元");
			}
		} else {
			drawLeft(tvRemarkSavemoney, R.drawable.mark_green_icon);
			tvRemarkSavemoney.setText("超前完成目标，太棒啦");
		}
	}

	// 设置文字左侧图标
	private void drawLeft(TextView textView, int rId) {
		Drawable drawable = getResources().getDrawable(rId);
		// setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
		// would have zero size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, null, null);
	}

	private void initDots() {
		int size = goalList.size();
		// With no goals, the old dots and array are left as they were.
		if (size > 0) {
			dots = new ImageView[size];
			llySaveMoneyDots.removeAllViews();
			for (int i = 0; i < size; i++) {
				ImageView iv = new ImageView(this);
				iv.setImageResource(R.drawable.save_money_viewpager_dots);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// A 10-pixel gap separates the dots.
				params.leftMargin = 10;
				llySaveMoneyDots.addView(iv, params);

				dots[i] = iv;
				dots[i].setEnabled(true);// 都设为灰色
			}

			// currentIndex must be below size here, or this indexes past the array.
			dots[currentIndex].setEnabled(false);// 设置初始页位白色
		}
	}

	private void initListView() {
		// A new adapter is built on each goal-list load, sharing the same categroyList instance.
		listAdapter = new SaveMoneyGroupAdapter(this, currentGoalType, categroyList);
		lvSaveMoneyList.setAdapter(listAdapter);

		lvSaveMoneyList.setPullRefreshEnable(true);
		// Only pull-to-refresh is used; load-more is off, and onLoadMore just stops the footer.
		lvSaveMoneyList.setPullLoadEnable(false);
		lvSaveMoneyList.setXListViewListener(this);
	}

	/**
	 * 设置当前的引导页
	 */
	private void setCurrentDot(int position) {
		// Ignores out-of-range positions and the page already shown; with 3 goals, position 3
		// returns at once.
		if (position < 0 || position > goalList.size() - 1 || currentIndex == position) {
			return;
		}
		dots[position].setEnabled(false);
		// The new dot is disabled and the old dot re-enabled before currentIndex moves, because
		// the old index is still needed here.
		dots[currentIndex].setEnabled(true);
		currentIndex = position;

		currentGoalType = goalList.get(currentIndex).getType();
	}

	/**
	 * 请求账单列表数据
	 * 
	 * @param goalId
	 */
	private void requestListData(int goalId) {
		// Dismissed before a new dialog is made, so only the latest request's dialog is tracked.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = DialogUtil.getRunningDialog(this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("goalId", goalId + "");
		String urlPost = App.baseSszUrl + "/app/orderList.htm";
		// Example: two quick swipes issue seq 1 and 2. If reply 1 arrives after request 2 was
		// sent, 1 no longer equals listRequestSeq and the reply is dropped.
		final int seq = ++listRequestSeq;
		LogicTask taskPost = new LogicTask(new LogicCallback<SaveMoneyData>() {

			@Override
			public void onComplete(SaveMoneyData result) {
				// Only the response to the most recent bill request is shown.
				if (seq == listRequestSeq) {
					listCallback.onComplete(result);
				}
			}
		}, this, false);
		taskPost.execute(new Request(urlPost, params, false));
	}

	LogicCallback<SaveMoneyData> listCallback = new LogicCallback<SaveMoneyData>() {

		@Override
		public void onComplete(SaveMoneyData result) {
			// The dialog is dismissed for any reply that passes the sequence check, including
			// failures.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			if (result != null) {
				if (!result.handleException(SaveMoneyActivity.this) && result.getData() != null) {

					List<SaveMoneyInfo> list = result.getData().getList();
					// A null list is treated as empty, so handleGroupData still adds the
					// start-of-plan entry.
					if (list == null) {
						list = new ArrayList<SaveMoneyInfo>();
					}
					handleGroupData(list);
					// 初始化信息
					listAdapter.setGoalType(currentGoalType);
					listAdapter.notifyDataSetChanged();
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Cleared only if no newer instance has replaced the handle.
		if (instants == this) {
			instants = null;
		}
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}

	private void zybClick() {
		if (goalList != null && goalList.size() > currentIndex) {
			GoalBaseInfo goalInfo = goalList.get(currentIndex);
			if (goalInfo != null) {
				// Saving is allowed only when isCanSave is exactly "T"; an empty or other value
				// shows the dialog.
				if (TextUtils.isEmpty(goalInfo.getIsCanSave()) || !goalInfo.getIsCanSave().equals("T")) {
					String title = getResources().getString(R.string.zyb_no_title);
					String content = getResources().getString(R.string.zyb_no_content);
					DialogUtil.alertTitleContent(SaveMoneyActivity.this, title, content);
				} else {
					Intent zybIntent = new Intent(this, ZybInputActivity.class);
					// The id is sent as a string; zybBack parses it back to an int.
					zybIntent.putExtra("goalId", goalInfo.getId() + "");
					zybIntent.putExtra("goalType", goalInfo.getType());
					zybIntent.putExtra("goalName", goalInfo.getGoalName());
					startActivity(zybIntent);
				}
			}
		}
	}

	/**
	 * 添加新的月份
	 */
	private void addnewGoal() {
		// Builds a month group with zero real amount and a single start-of-plan entry, then
		// appends it to categroyList.
		SaveGroupInfo sgInfo = new SaveGroupInfo();
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
		String month = DateUtil.getCurrentDate(format);
		// Stays -1 with no goal, and the month is then the current date's month.
		long time = -1;

		if (goalList != null && goalList.size() > currentIndex) {
			GoalBaseInfo goalInfo = goalList.get(currentIndex);
			if (goalInfo != null) {
				time = goalInfo.getStartTime();
				// startTime is in seconds, so it is scaled to milliseconds before formatting.
				month = DateUtil.getYearMonth(goalInfo.getStartTime() * 1000L, format);
			}
		}

		SaveGroupMonth gInfo = new SaveGroupMonth();
		gInfo.setMonth(month);
		gInfo.setMonthRealAmount(new BigDecimal(0));
		sgInfo.setMonthInfo(gInfo);

		List<SaveOrderBaseInfo> orderlist = new ArrayList<SaveOrderBaseInfo>();
		orderlist.add(getSaveInfo(time));
		sgInfo.setOrderList(orderlist);
		categroyList.add(sgInfo);
	}

	private SaveOrderBaseInfo getSaveInfo(long time) {
		SaveOrderBaseInfo info = new SaveOrderBaseInfo();
		info.setCreatetime(time);
		// Order type -1 marks this synthetic start entry, as opposed to a bill from the server.
		info.setOrdertype(-1);
		info.setWeekTime(DateUtil.convertWeek(time * 1000L));
		info.setExtamount(new BigDecimal(0));
		// time is in seconds; times 1000 gives milliseconds (long arithmetic, so no int overflow).
		info.setDayTime(DateUtil.convertDay(new Date(time * 1000)) + "");
		info.setRemark("梦想计划已开始，勒紧腰带也要坚持！");
		return info;
	}

	/**
	 * 处理分组数据
	 * 
	 * @param list
	 */
	private void handleGroupData(List<SaveMoneyInfo> list) {
		// Each SaveMoneyInfo becomes one group, in reply order. Example: if the goal started in
		// March and the last bill of the last group is also in March, the start entry joins that
		// group. Otherwise a new start month group is appended.
		if (list.size() == 0) {
			addnewGoal();
		} else {
			for (int i = 0; i < list.size(); i++) {
				SaveGroupInfo sgInfo = new SaveGroupInfo();
				SaveMoneyInfo smInfo = list.get(i);
				SaveGroupMonth gInfo = new SaveGroupMonth();
				gInfo.setMonth(smInfo.getMonth());
				gInfo.setMonthRealAmount(smInfo.getMonthRealAmount());
				sgInfo.setMonthInfo(gInfo);
				sgInfo.setOrderList(smInfo.getOrderList());
				categroyList.add(sgInfo);
			}

			if (goalList != null && goalList.size() > currentIndex) {
				GoalBaseInfo goalInfo = goalList.get(currentIndex);
				if (goalInfo != null) {
					long time = goalInfo.getStartTime() * 1000L;

					SaveMoneyInfo s = list.get(list.size() - 1);
					List<SaveOrderBaseInfo> l = s.getOrderList();
					// Reads the last order of the last month; that month's order list must not be
					// empty.
					SaveOrderBaseInfo bean = l.get(l.size() - 1);
					long time2 = bean.getCreatetime() * 1000L;

					if (DateUtil.isSameMonth(time, time2)) {
						categroyList.get(categroyList.size() - 1).addItem(getSaveInfo(goalInfo.getStartTime()));
						return;
					}
				}
			}
			// 添加新的月份
			addnewGoal();
		}
	}

	/**
	 * ViewPager适配器
	 * 
	 */
	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mPageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		private int mChildCount = 0;

		@Override
		public void notifyDataSetChanged() {
			// Records the page count so getItemPosition can force every existing page to be
			// recreated after a data change.
			mChildCount = getCount();
			super.notifyDataSetChanged();
		}

		@Override
		public int getItemPosition(Object object) {
			// Returns POSITION_NONE for the next mChildCount calls, so each old page is dropped
			// and recreated; later calls use the default.
			if (mChildCount > 0) {
				mChildCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mPageViews.get(position));
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null saves no pager state, so restoreState has nothing to read.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public Object instantiateItem(View container, int pos) {
			((ViewPager) container).addView(mPageViews.get(pos));

			return mPageViews.get(pos);
		}
	}

	/**
	 * ViewPager监听器
	 * 
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int pos) {
			// Moves the dot and currentIndex first, so later reads of currentIndex see the new
			// page.
			setCurrentDot(pos);

			curGoalId = goalList.get(pos).getId();
			currentGoalType = goalList.get(pos).getType();
			// 修改本月目标值
			setMonthValue(goalList.get(pos));
			initDreamBtn(goalList.get(pos));
			// 重置账单列表
			categroyList.clear();

			requestListData(curGoalId);
		}
	}

	/**
	 * 初始化ViewPager
	 * 
	 * @param vPageItem
	 * @param goalInfo
	 */
	private void initPagerView(ViewGroup vPageItem, final GoalBaseInfo goalInfo) {

		TextView tvSMVpagerItemName = (TextView) vPageItem.findViewById(R.id.tvSMVpagerItemName);
		tvSMVpagerItemName.setText(goalInfo.getGoalName());

		TextView tvSMVpagerItemGoal = (TextView) vPageItem.findViewById(R.id.tvSMVpagerItemGoal);
		tvSMVpagerItemGoal.setText("目标" + AttrUtils.getIntPrice(goalInfo.getAmount()));

		RoundImageView tvSMVpagerItemType = (RoundImageView) vPageItem.findViewById(R.id.ivSMVpagerItemType);
		DisplayImageOptions options = App.initOptions(0, true, false);

		final String goalImgUrl = PageUtils.getGoalImgUrl(goalInfo);

		PageUtils.setImgToImageView(tvSMVpagerItemType, options, goalImgUrl, 0);

		TextView tvSMVpagerItemSaved = (TextView) vPageItem.findViewById(R.id.tvSMVpagerItemSaved);
		tvSMVpagerItemSaved.setText(AttrUtils.getPrice(goalInfo.getRealMoney()));

		TextView tvSMVpagerItemIncome = (TextView) vPageItem.findViewById(R.id.tvSMVpagerItemIncome);
		tvSMVpagerItemIncome.setText(AttrUtils.getPrice(goalInfo.getProfit()));

		// Percent must be a numeric string, or parseInt throws. Values are clamped to 0–100: 130
		// shows 100 and -5 shows 0.
		int progerss = Integer.parseInt(goalInfo.getPercent());

		if (progerss < 0) {
			progerss = 0;
		}
		if (progerss > 100) {
			progerss = 100;
		}
		TextView tvSMVpagerItemPercent = (TextView) vPageItem.findViewById(R.id.tvSMVpagerItemPercent);
		tvSMVpagerItemPercent.setText("已完成" + progerss + "%");

		TextView tvSMVpagerItemTime = (TextView) vPageItem.findViewById(R.id.tvSMVpagerItemTime);
		tvSMVpagerItemTime.setText("剩余" + goalInfo.getRemainingDays() + "天");

		LinearLayout llySMVpagerItem = (LinearLayout) vPageItem.findViewById(R.id.llySMVpagerItem);
		// Tapping a page opens goal details, passing the serialized goal, the goal count and the
		// image URL.
		llySMVpagerItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (goalInfo != null) {

					Intent infoIntent = new Intent(SaveMoneyActivity.this, SszGoalInfoActivity.class);

					infoIntent.putExtra("pageFrom", PAGE_FROM_SAVE_MONEY);
					infoIntent.putExtra("goalSize", goalList.size());
					infoIntent.putExtra("goalImgUrl", goalImgUrl);
					Bundle bundle = new Bundle();
					bundle.putSerializable("goalInfo", goalInfo);
					infoIntent.putExtras(bundle);
					startActivity(infoIntent);

				}
			}
		});

	}

	@Override
	public void onRefresh() {
		if (goalList != null) {
			// Clears the groups and requests bills for the shown goal. onLoad then stops the
			// refresh indicator immediately, without waiting for the reply.
			categroyList.clear();
			requestListData(goalList.get(currentIndex).getId());
		}
		onLoad();
	}

	private void onLoad() {
		lvSaveMoneyList.stopRefresh();
		lvSaveMoneyList.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		onLoad();
	}

}
