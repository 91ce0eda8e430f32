/*
 * Covers the savings home and the screens reached from it, driving each one through Robolectric
 * and checking what it shows against the server's JSON. Each test puts a new user into me, then
 * sets up state straight on the server. dreamGoal creates a type 014 goal, and pay binds a card,
 * places an order and sends the success notice, so no payment screen runs. Screens are reached by
 * following started intents with nextStarted and open. Helpers pull the needed view out of list
 * headers, pager pages and shown dialogs, and clickEnabled idles the main looper and asserts the
 * view is enabled before each tap.
 */
package com.mobile.ssz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mobile.ssz.AppTest;
import com.mobile.ssz.R;
import com.mobile.ssz.model.MsgBean;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.ui.DreamAddActivity;
import com.mobile.ssz.ui.DreamGuideActivity;
import com.mobile.ssz.ui.FinanceGuideActivity;
import com.mobile.ssz.ui.GoalListActivity;
import com.mobile.ssz.ui.NewcomerGuideActivity;
import com.mobile.ssz.ui.SaveMoneyActivity;
import com.mobile.ssz.ui.SaveMoneyDetailActivity;
import com.mobile.ssz.ui.SelfMainActivity;
import com.mobile.ssz.ui.SszGoalInfoActivity;
import com.mobile.ssz.ui.SszMainActivity;
import com.mobile.ssz.ui.SszMsgCenter;
import com.mobile.ssz.ui.SszWebviewActivity;
import com.mobile.ssz.ui.WagesGuideActivity;
import com.mobile.ssz.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** Savings jobs: savings home, message centre, dream goals, goal settings, order detail, my goals. */
public class SavingsJobsTest extends AppTest {

	/**
	 * The running test's user. Each test sets it first, and dreamGoal, pay, position and img all
	 * send their requests as this user.
	 */
	private UserBaseInfo me;

	/**
	 * One 500 payment into a 6000 goal: the header total and the goals card both read 500.00, and
	 * the card counts one dream.
	 */
	@Test
	public void savingsHomeShowsAssetsMasksThemAndOpensTheCards() {
		me = newUser().getData();
		pay(dreamGoal("买相机", 6000, 200), 500);
		SszMainActivity home = home();
		// The total lives in a list header, so header() finds the header view that holds
		// tvSszItemZtzzc.
		View head = header(home, R.id.lvSszList, R.id.tvSszItemZtzzc);
		TextView total = head.findViewById(R.id.tvSszItemZtzzc);
		waitFor(() -> "500.00".equals(total.getText().toString()));
		// The expected profit is whatever the server's index reply gives as preProfit, so this
		// check does not rest on any particular rate.
		String expected = as(me, "/app/appIndex.htm").getAsJsonObject("data").get("preProfit").getAsString();
		TextView profit = head.findViewById(R.id.tvSszItemYqsy);
		assertEquals(expected, profit.getText().toString());
		View goals = head.findViewById(R.id.include_ssz_main_header_goals);
		TextView goalsMoney = goals.findViewById(R.id.tvIncludeSszMainTotle);
		assertEquals("1个梦想在路上", text(goals, R.id.tvIncludeSszMainDesc));
		assertEquals("500.00", goalsMoney.getText().toString());

		// the eye toggle masks the amounts (not the expected profit) and shows them again
		clickEnabled(head.findViewById(R.id.togBtnSsszMain));
		assertEquals("****", total.getText().toString());
		assertEquals("****", goalsMoney.getText().toString());
		assertEquals(expected, profit.getText().toString());
		// A second tap on the toggle brings back the same 500.00 texts.
		clickEnabled(head.findViewById(R.id.togBtnSsszMain));
		assertEquals("500.00", total.getText().toString());
		assertEquals("500.00", goalsMoney.getText().toString());

		// the five product cards
		int[] cards = { R.id.include_ssz_main_header_newcomer, R.id.include_ssz_main_header_52zhou,
				R.id.include_ssz_main_header_wages, R.id.include_ssz_main_header_goals, R.id.include_ssz_main_header_finance };
		Class<?>[] screens = { NewcomerGuideActivity.class, SszWebviewActivity.class, WagesGuideActivity.class,
				SaveMoneyActivity.class, FinanceGuideActivity.class };
		// cards and screens are paired by index: each card must start the activity at the same
		// position. Index 1, the 52-week card, must also carry pageFrom week52_start.
		for (int i = 0; i < cards.length; i++) {
			clickEnabled(head.findViewById(cards[i]));
			Intent next = nextStarted(home);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (i == 1)
				assertEquals("week52_start", next.getStringExtra("pageFrom"));
		}
	}

	/**
	 * Ten payments give the message centre 22 messages. The first load lists 20, a scroll to the
	 * end loads the last 2, and a further scroll gives the last-item toast.
	 */
	@Test
	public void messageCentreListsPagesAndOpensARow() {
		me = newUser().getData();
		int goal = dreamGoal("旅行", 20000, 300);
		for (int i = 0; i < 10; i++)
			pay(goal, 100); // each: a card-bound and a deposit message; with the 2 of registering, 22
		SszMainActivity home = home();
		// The unread dot on the home must be showing before the centre is opened.
		waitFor(() -> home.findViewById(R.id.tvSszMainMsgPoint).getVisibility() == View.VISIBLE);
		clickEnabled(home.findViewById(R.id.flySszMainMsg));
		SszMsgCenter centre = open(nextStarted(home));
		XListView list = centre.findViewById(R.id.xlvSszMsgCenter);
		waitFor(() -> wrapped(list).getCount() == 20);
		assertEquals("存款成功", ((MsgBean.DataBean.ListBean) wrapped(list).getItem(0)).getTitle());

		scrollToEnd(list);
		waitFor(() -> wrapped(list).getCount() == 22);
		scrollToEnd(list);
		assertEquals("已经是最后一条了", ShadowToast.getTextOfLatestToast());

		// Keeps the last index among the 22 whose type is "1"; that row is the one tapped below.
		int activity = -1;
		for (int i = 0; i < 22; i++)
			if ("1".equals(((MsgBean.DataBean.ListBean) wrapped(list).getItem(i)).getType()))
				activity = i;
		// getView builds the row fresh from the wrapped adapter, so the row need not be on screen
		// to be tapped.
		View row = wrapped(list).getView(activity, null, list);
		clickEnabled(row.findViewById(R.id.rlMsgCenter));
		Intent page = nextStarted(centre);
		assertEquals(SszWebviewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("新手计划", page.getStringExtra("title"));
		assertTrue(page.getStringExtra("webUrl").startsWith(server.base() + "/ssz/help/newUserHelp.htm?clientType=APP&userId=" + me.getUserId()));
		// Once a row has been opened, the server's unread count is 0.
		assertEquals(0, as(me, "/getMessCenterNum.htm").getAsJsonObject("data").get("messCenterNum").getAsInt());
	}

	/**
	 * A dream goal is refused until its name, date and amount are all given. The picker limits the
	 * date, and the profit line follows the server's rate for that date. Submitting creates a type
	 * 014 goal and opens its SaveMoneyActivity.
	 */
	@Test
	public void dreamGoalIsCheckedQuotedAndCreated() {
		me = newUser().getData();
		deviceClockToday();
		SszMainActivity home = home();
		View goals = header(home, R.id.lvSszList, R.id.include_ssz_main_header_goals).findViewById(R.id.include_ssz_main_header_goals);
		// With no goals the card shows the start prompt and leads to DreamGuideActivity rather
		// than the goals screen.
		waitFor(() -> text(goals, R.id.tvIncludeSszMainDesc).equals("定一个小目标，开始攒钱吧"));
		clickEnabled(goals);
		Intent toGuide = nextStarted(home);
		assertEquals(DreamGuideActivity.class.getName(), toGuide.getComponent().getClassName());
		DreamGuideActivity guide = open(toGuide);
		clickEnabled(guide.findViewById(R.id.btDreamGuideStart));
		DreamAddActivity add = open(nextStarted(guide));
		EditText name = add.findViewById(R.id.etDreamName), amount = add.findViewById(R.id.etDreamMoney);
		View submit = add.findViewById(R.id.btnDreamSubmit);

		clickEnabled(submit);
		assertEquals("请输入目标名称", ShadowToast.getTextOfLatestToast());
		amount.setText("5000");
		name.setText("旅行基金");
		assertFalse(submit.isEnabled()); // no date yet: the button is off, and the code's own check answers
		// performClick is used instead of clickEnabled, which would fail on the disabled button.
		// Android still calls the click listener, so the screen's own missing-date check shows the
		// toast.
		submit.performClick();
		assertEquals("请输入结束日期", ShadowToast.getTextOfLatestToast());

		// the picker allows 30 to 369 days from today
		LocalDate today = LocalDate.now();
		// day() turns the picker's millisecond bounds into local dates, from today plus 30 to
		// today plus 369.
		DatePickerDialog picker = datePicker(add);
		assertEquals(today.plusDays(30), day(picker.getDatePicker().getMinDate()));
		assertEquals(today.plusDays(369), day(picker.getDatePicker().getMaxDate()));
		pick(picker, today.plusDays(100));
		assertEquals(today.plusDays(100).toString(), text(add, R.id.etDreamDate));
		// The rate is asked of the server with the same date text, so the description check
		// follows whatever the server returns for 100 days.
		String rate = call("/app/getProfitOfGoalTime.htm", "dateText", today.plusDays(100).toString())
				.getAsJsonObject("data").get("profit").getAsString();
		waitFor(() -> text(add, R.id.tvDreamProfitDesc).equals("期限100天，基础年化收益率最高" + rate));
		assertTrue(submit.isEnabled());

		// Clearing the amount once a date is set gives the amount toast, so that check runs apart
		// from the date check.
		amount.setText("");
		clickEnabled(submit);
		assertEquals("请输入目标金额", ShadowToast.getTextOfLatestToast());
		amount.setText("5000");
		clickEnabled(submit);
		Intent toSave = nextStarted(add);
		assertEquals(SaveMoneyActivity.class.getName(), toSave.getComponent().getClassName());
		assertTrue(add.isFinishing());
		assertTrue(guide.isFinishing());
		// The new goal comes first in the server's goGoalList, and its id reaches
		// SaveMoneyActivity as an int extra.
		JsonObject made = as(me, "/app/goGoalList.htm").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
		assertEquals(made.get("id").getAsInt(), toSave.getIntExtra("goalId", 0));
		assertEquals("014", toSave.getStringExtra("goalType"));
		assertEquals("旅行基金", made.get("goalName").getAsString());
		assertEquals("5000.00", made.get("amount").getAsString());
		// endTime comes in seconds and is multiplied by 1000 because day() takes milliseconds.
		assertEquals(today.plusDays(100), day(made.get("endTime").getAsLong() * 1000));
	}

	/** Two goals in the pager (the second added with "+"), each with its bills; help and dream bonus pages. */
	@Test
	public void dreamGoalsPagerShowsEachGoalsBillsAndBonus() {
		// The camera goal is paid 500 of 1000, which gives its 50% page and one bill row. The
		// second goal has no bills, so while it is the current page the bill list is empty and the
		// bonus entry is GONE.
		me = newUser().getData();
		deviceClockToday();
		int camera = dreamGoal("买相机", 1000, 200);
		pay(camera, 500);
		SaveMoneyActivity save = saveMoney();
		waitFor(() -> pageCount(save) == 1 && orderRows(save).contains("500.00"));
		assertEquals(View.VISIBLE, save.findViewById(R.id.flySaveMoneyDream).getVisibility());

		// "+" adds a second goal, which the pager then shows
		clickEnabled(save.findViewById(R.id.ivSaveMoneyAddGoal));
		Intent toAdd = nextStarted(save);
		assertEquals("save_money", toAdd.getStringExtra("pageFrom"));
		DreamAddActivity add = open(toAdd);
		((EditText) add.findViewById(R.id.etDreamName)).setText("去旅行");
		((EditText) add.findViewById(R.id.etDreamMoney)).setText("3000");
		pick(datePicker(add), LocalDate.now().plusDays(120));
		clickEnabled(add.findViewById(R.id.btnDreamSubmit));
		waitFor(() -> pageCount(save) == 2);
		ViewPager pager = pages(save);
		// The pager follows the server's list order, so position() gives where the new goal must
		// sit, and it must be the current item.
		assertEquals(position("去旅行"), pager.getCurrentItem());
		assertEquals("目标3,000", text(pageNamed(save, "去旅行"), R.id.tvSMVpagerItemGoal));
		waitFor(() -> orderRows(save).isEmpty());
		assertEquals(View.GONE, save.findViewById(R.id.flySaveMoneyDream).getVisibility());

		// the camera goal's page: its bill and the bonus (half of the amount saved)
		pager.setCurrentItem(position("买相机"));
		waitFor(() -> orderRows(save).contains("500.00"));
		assertEquals("已完成50%", text(pageNamed(save, "买相机"), R.id.tvSMVpagerItemPercent));
		assertEquals(View.VISIBLE, save.findViewById(R.id.flySaveMoneyDream).getVisibility());
		assertEquals(View.VISIBLE, save.findViewById(R.id.tvSaveMoneyDreamDot).getVisibility());

		clickEnabled(save.findViewById(R.id.ivSaveMoneyHelp));
		assertTrue(nextStarted(save).getStringExtra("webUrl").startsWith(server.base() + "/ssz/help/dreamHelp.htm?clientType=APP"));
		clickEnabled(save.findViewById(R.id.ivSaveMoneyDream));
		Intent bonus = nextStarted(save);
		assertEquals("page_save_money_get", bonus.getStringExtra("pageFrom"));
		assertTrue(bonus.getStringExtra("webUrl").contains("/goal/getDreamGoal.htm?clientType=APP"));
		assertTrue(bonus.getStringExtra("webUrl").endsWith("&goalId=" + camera));

		// the page (as its web view loads it) hands out the bonus; leaving it refreshes the pager
		assertTrue(get(bonus.getStringExtra("webUrl")).contains("已领取助力金"));
		SszWebviewActivity web = open(bonus);
		// Leaving the web screen by its back row makes the pager refresh. The dot then hides, and
		// the next bonus tap opens the search page rather than the get page.
		clickEnabled(web.findViewById(R.id.llyWvHeadBack));
		waitFor(() -> save.findViewById(R.id.tvSaveMoneyDreamDot).getVisibility() == View.GONE);
		clickEnabled(save.findViewById(R.id.ivSaveMoneyDream));
		assertEquals("page_save_money_search", nextStarted(save).getStringExtra("pageFrom"));
	}

	/** A new picture from the camera and from the gallery; deleting a goal. */
	@Test
	public void goalSettingsChangeThePictureAndDeleteTheGoal() throws IOException {
		// Changes the picture of the unpaid guitar goal twice and then deletes it. The camera
		// goal, with 500 in it, stays and offers no delete.
		me = newUser().getData();
		fakeMediaStore(null);
		int camera = dreamGoal("买相机", 1000, 200);
		pay(camera, 500);
		int guitar = dreamGoal("学吉他", 2000, 100);
		SaveMoneyActivity save = saveMoney();
		waitFor(() -> pageCount(save) == 2);
		clickEnabled(pageNamed(save, "学吉他").findViewById(R.id.llySMVpagerItem));
		Intent toInfo = nextStarted(save);
		assertEquals(SszGoalInfoActivity.class.getName(), toInfo.getComponent().getClassName());
		SszGoalInfoActivity info = open(toInfo);
		assertEquals("学吉他", text(info, R.id.tvGInfoName));

		// camera: the picture is written where the app asked, then cropped and uploaded
		clickEnabled(info.findViewById(R.id.flyGInfoType));
		// The type row opens a popup. As the asserted actions show, item_popupwindows_pic leads to
		// the capture intent and item_popupwindows_camera to the gallery pick.
		clickEnabled(shown(R.id.item_popupwindows_pic).findViewById(R.id.item_popupwindows_pic));
		Intent shot = nextStarted(info);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
		assertTrue(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null);
		// The picture must exist at FakeMediaStore.scanned before the result is played back,
		// because cropAndUpload checks that the crop intent names that same path.
		writeJpeg(new File(FakeMediaStore.scanned));
		// The capture result is played back as RESULT_OK with no data intent.
		shadowOf(info).receiveResult(shot, Activity.RESULT_OK, null);
		cropAndUpload(info, FakeMediaStore.scanned);
		waitFor(() -> !img(guitar).isEmpty());
		String first = img(guitar);
		byte[] stored = bytes(first);
		// The stored bytes start with 0xFF 0xD8, the JPEG start-of-image marker, so what the
		// server stored is a JPEG.
		assertTrue((stored[0] & 0xff) == 0xff && (stored[1] & 0xff) == 0xd8);

		// gallery
		clickEnabled(info.findViewById(R.id.flyGInfoType));
		clickEnabled(shown(R.id.item_popupwindows_camera).findViewById(R.id.item_popupwindows_camera));
		Intent pick = nextStarted(info);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File chosen = new File(info.getCacheDir(), "chosen.jpg");
		writeJpeg(chosen);
		// The gallery result passes a file Uri to a JPEG in the cache directory, and the crop
		// intent must then name that file's path.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
		cropAndUpload(info, chosen.getPath());
		waitFor(() -> !img(guitar).equals(first));
		String second = img(guitar);
		clickEnabled(info.findViewById(R.id.llyGInfoBack));
		// A one-element array lets the lambda keep the started intent, since a lambda cannot
		// assign a local. Each try taps the page again until the intent carries the second picture
		// URL, in case the pager still holds the old one.
		Intent[] again = new Intent[1];
		waitFor(() -> {
			clickEnabled(pageNamed(save, "学吉他").findViewById(R.id.llySMVpagerItem));
			return second.equals((again[0] = nextStarted(save)).getStringExtra("goalImgUrl"));
		});

		// delete: asked first, then gone from the pager and from the server's lists
		info = open(again[0]);
		clickEnabled(info.findViewById(R.id.tvGInfoDelete));
		Dialog ask = shown(R.id.tvGoalDelName);
		assertEquals("学吉他吗？", ((TextView) ask.findViewById(R.id.tvGoalDelName)).getText().toString());
		clickEnabled(ask.findViewById(R.id.tvGoalDelConfirm));
		SszGoalInfoActivity deleting = info;
		waitFor(deleting::isFinishing);
		// Deleting finishes the settings screen and leaves one page; pageNamed fails unless that
		// page is the camera goal's.
		waitFor(() -> pageCount(save) == 1);
		pageNamed(save, "买相机");
		// The server's allGoalList now holds only the camera goal.
		assertEquals(1, as(me, "/app/allGoalList.htm").getAsJsonObject("data").getAsJsonArray("list").size());

		// a goal with money in it offers no delete
		clickEnabled(pageNamed(save, "买相机").findViewById(R.id.llySMVpagerItem));
		SszGoalInfoActivity kept = open(nextStarted(save));
		// The camera goal has 500 in it, and its settings screen keeps the delete row GONE.
		assertEquals(View.GONE, kept.findViewById(R.id.tvGInfoDelete).getVisibility());
	}

	/** Amount, rate, term, contract; creditor only for an order that has one; share. */
	@Test
	public void depositOrderShowsItsTermsContractCreditorAndShare() {
		// A 500 order and a 50 order into one goal. Only the 500 order has a creditor row, and
		// both show amount, rate and term.
		me = newUser().getData();
		int goal = dreamGoal("买相机", 5000, 200);
		// big is the order number of the 500 deposit, and the contract page must name it.
		String big = pay(goal, 500);
		pay(goal, 50);
		SaveMoneyActivity save = saveMoney();
		waitFor(() -> orderRows(save).size() == 2);

		SaveMoneyDetailActivity detail = openOrder(save, "500.00");
		JsonObject goalView = as(me, "/app/goGoalList.htm").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
		waitFor(() -> text(detail, R.id.tvSMDetialTotal).equals("500.00"));
		assertEquals(goalView.get("profitPer").getAsString() + "%", text(detail, R.id.tvSMDetailProfit));
		// Days left are the whole days from now to endTime, both in seconds. Integer division
		// drops any part of a day, so the count can be one less than the days between the two
		// dates.
		long days = (goalView.get("endTime").getAsLong() - System.currentTimeMillis() / 1000) / 86400;
		assertEquals(days + "天", text(detail, R.id.tvSMDetailDate));
		// The 500 order shows a lender row and a share icon; the 50 order below hides the lender
		// row.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.llySMDetailLender).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ivSMDetailShareIcon).getVisibility());

		clickEnabled(detail.findViewById(R.id.llySMDetailProtocol));
		Intent contract = nextStarted(detail);
		assertEquals(Intent.ACTION_VIEW, contract.getAction());
		assertTrue(contract.getDataString().startsWith(server.base() + "/ssz/contractDownload.htm?userId=" + me.getUserId()));
		// get() fetches the contract the view intent points at, and it must contain the 500
		// order's number.
		assertTrue(get(contract.getDataString()).contains("合同编号：" + big));
		clickEnabled(detail.findViewById(R.id.llySMDetailLender));
		Intent creditor = nextStarted(detail);
		assertEquals("债权信息", creditor.getStringExtra("title"));
		assertTrue(get(creditor.getStringExtra("webUrl")).contains("出借金额：500.00元"));

		// the panel opens and asks for the share texts; WeChat is picked once they are there (else tapped again)
		waitFor(() -> {
			clickEnabled(detail.findViewById(R.id.ivSMDetailShareIcon));
			assertEquals(View.VISIBLE, detail.findViewById(R.id.rlySMDetailFriend).getVisibility());
			runFor(100);
			clickEnabled(detail.findViewById(R.id.llySMDetailFriend));
			assertEquals(View.GONE, detail.findViewById(R.id.rlySMDetailFriend).getVisibility());
			// The toast saying the share did not finish ends the loop. Until then the icon is
			// tapped again, and each round asserts that the panel opens and then closes on the
			// pick.
			return "分享未完成".equals(ShadowToast.getTextOfLatestToast());
		});

		// The 50 order's screen is opened from the same goals screen, which is still open behind
		// the first detail.
		SaveMoneyDetailActivity small = openOrder(save, "50.00");
		waitFor(() -> text(small, R.id.tvSMDetialTotal).equals("50.00"));
		assertEquals(View.GONE, small.findViewById(R.id.llySMDetailLender).getVisibility());
	}

	/** Every goal of the user in "my goals"; a row opens its settings, a delete there refreshes the list. */
	@Test
	public void myGoalsListsEveryGoalAndOpensItsSettings() {
		// Four goals of three kinds: a paid dream goal, a 2000 salary plan (013), a week goal
		// (006) and an unpaid dream goal. Each row shows its remaining time in weeks for 006 and
		// in days otherwise.
		me = newUser().getData();
		pay(dreamGoal("买相机", 1000, 200), 500);
		as(me, "/app/ssz/saveGoal.htm", "typeNo", "013", "goalAmount", "2000", "months", "12");
		as(me, "/app/setWeekSaveGoal.htm");
		dreamGoal("学吉他", 2000, 100);
		// The my-goals entry sits on SelfMainActivity, which is built directly with Robolectric.
		SelfMainActivity self = Robolectric.buildActivity(SelfMainActivity.class).setup().get();
		clickEnabled(self.findViewById(R.id.rlyMeMainGoal));
		GoalListActivity goals = open(nextStarted(self));
		ListView list = goals.findViewById(R.id.lvGList);
		waitFor(() -> wrapped(list).getCount() == 4);
		JsonArray all = as(me, "/app/allGoalList.htm").getAsJsonObject("data").getAsJsonArray("list");
		// Rows and the server's allGoalList are compared index by index, so the list must keep the
		// server's order.
		for (int i = 0; i < 4; i++) {
			JsonObject g = all.get(i).getAsJsonObject();
			View row = wrapped(list).getView(i, null, list);
			assertEquals(g.get("goalName").getAsString(), text(row, R.id.tvGItemName));
			String left = "006".equals(g.get("type").getAsString()) ? g.get("remainingWeeks").getAsString() + "周"
					: g.get("remainingDays").getAsString() + "天";
			assertEquals("剩余" + left, text(row, R.id.tvGItemTime));
		}

		assertEquals("学吉他", all.get(0).getAsJsonObject().get("goalName").getAsString());
		// Taps the first goal row, which the server lists as the unpaid guitar goal, so its
		// settings screen offers delete.
		list.performItemClick(wrapped(list).getView(0, null, list), 1, 0);
		Intent toInfo = nextStarted(goals);
		assertEquals("goal_list", toInfo.getStringExtra("pageFrom"));
		SszGoalInfoActivity info = open(toInfo);
		assertEquals("学吉他", text(info, R.id.tvGInfoName));
		clickEnabled(info.findViewById(R.id.tvGInfoDelete));
		clickEnabled(shown(R.id.tvGoalDelConfirm).findViewById(R.id.tvGoalDelConfirm));
		waitFor(info::isFinishing);
		// The list reloads only once the settings screen's result, with its own code and intent,
		// is handed back to it.
		shadowOf(goals).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		waitFor(() -> wrapped(list).getCount() == 3);
		assertNotEquals("学吉他", text(wrapped(list).getView(0, null, list), R.id.tvGItemName));
	}

	// ---- helpers ----

	/** The savings tab as MainActivity's TabHost starts it. */
	private static SszMainActivity home() {
		// Returns as soon as the activity is set up; each caller waits for the header text it
		// needs before tapping.
		return Robolectric.buildActivity(SszMainActivity.class).setup().get();
	}

	/** The dream goals screen, opened from the savings home's goals card. */
	private static SaveMoneyActivity saveMoney() {
		SszMainActivity home = home();
		View goals = header(home, R.id.lvSszList, R.id.include_ssz_main_header_goals).findViewById(R.id.include_ssz_main_header_goals);
		// Waiting for the dream-count text means the card has goals; with none, the card starts
		// DreamGuideActivity instead.
		waitFor(() -> text(goals, R.id.tvIncludeSszMainDesc).endsWith("个梦想在路上"));
		clickEnabled(goals);
		return open(nextStarted(home));
	}

	/** Taps a view, which must be enabled, after letting the main looper run (the click debouncer re-arms there). */
	private static void clickEnabled(View v) {
		// The enabled check fails the test at once instead of letting a tap on a disabled view go
		// unnoticed.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(v.isEnabled());
		click(v);
	}

	/** The header view of the activity's list that holds the view viewId. */
	private static View header(Activity a, int listId, int viewId) {
		ListView list = a.findViewById(listId);
		// In a HeaderViewListAdapter the header positions come first, so positions 0 to
		// getHeaderViewsCount() - 1 are the headers. Each one is rebuilt by getView and searched
		// for viewId.
		for (int i = 0; i < list.getHeaderViewsCount(); i++) {
			View h = ((HeaderViewListAdapter) list.getAdapter()).getView(i, null, list);
			if (h.findViewById(viewId) != null)
				return h;
		}
		throw new AssertionError("no header holds the view");
	}

	/** The number of goals in the pager, 0 before the first list arrived. */
	private static int pageCount(SaveMoneyActivity save) {
		ListView list = save.findViewById(R.id.lvSaveMoneyList);
		// The pager is only looked for once the list has an adapter and at least two header views;
		// before that the count is 0, not a failed lookup.
		return list.getAdapter() == null || list.getHeaderViewsCount() < 2 ? 0 : pages(save).getAdapter().getCount();
	}

	private static ViewPager pages(SaveMoneyActivity save) {
		return header(save, R.id.lvSaveMoneyList, R.id.vPageSaveMoney).findViewById(R.id.vPageSaveMoney);
	}

	/** The pager's page of the goal of that name (after the window has laid the screen out). */
	private static View pageNamed(SaveMoneyActivity save, String name) {
		// runFor(50) comes before the search so the pager's children are in place. Only pages the
		// pager has created are searched, and a name with no page fails.
		runFor(50);
		ViewPager pager = pages(save);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (name.equals(text(pager.getChildAt(i), R.id.tvSMVpagerItemName)))
				return pager.getChildAt(i);
		throw new AssertionError("no page of " + name);
	}

	/** The position of the goal of that name in the server's list, which the pager follows. */
	private int position(String name) {
		// Returns -1 when no goal has that name, which then fails the position check it feeds.
		JsonArray l = as(me, "/app/goGoalList.htm").getAsJsonObject("data").getAsJsonArray("list");
		for (int i = 0; i < l.size(); i++)
			if (name.equals(l.get(i).getAsJsonObject().get("goalName").getAsString()))
				return i;
		return -1;
	}

	/** The amounts of the deposit rows in the bill list. */
	private static List<String> orderRows(SaveMoneyActivity save) {
		ListView list = save.findViewById(R.id.lvSaveMoneyList);
		List<String> l = new ArrayList<String>();
		Adapter rows = wrapped(list);
		// Rows with no amount view, or an empty one, are skipped, and a null adapter gives an
		// empty list.
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			TextView money = row.findViewById(R.id.tvSMItemOrderMoney);
			if (money != null && !money.getText().toString().isEmpty())
				l.add(money.getText().toString());
		}
		return l;
	}

	/** Taps the bill row of that amount and opens the order screen it starts. */
	private static SaveMoneyDetailActivity openOrder(SaveMoneyActivity save, String amount) {
		ListView list = save.findViewById(R.id.lvSaveMoneyList);
		Adapter rows = wrapped(list);
		// Takes the first row whose amount text matches exactly, so "50.00" does not match
		// "500.00". A tap on its full row opens the order.
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			TextView money = row.findViewById(R.id.tvSMItemOrderMoney);
			if (money != null && amount.equals(money.getText().toString())) {
				clickEnabled(row.findViewById(R.id.llySMItemFull));
				return open(nextStarted(save));
			}
		}
		throw new AssertionError("no row of " + amount);
	}

	/** Taps the end-date row and returns the date picker it shows. */
	private static DatePickerDialog datePicker(DreamAddActivity add) {
		clickEnabled(add.findViewById(R.id.rlyDreamDate));
		// Searches every dialog shown so far, oldest first, and takes the first DatePickerDialog
		// still showing, so closed pickers from earlier taps are passed over.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof DatePickerDialog && d.isShowing())
				return (DatePickerDialog) d;
		throw new AssertionError("no date picker");
	}

	/** The showing dialog that holds the view (other screens' loading dialogs may have come up since). */
	private static Dialog shown(int viewId) {
		List<Dialog> all = ShadowDialog.getShownDialogs();
		// Searches newest first, so the latest showing dialog that holds the view wins.
		for (int i = all.size() - 1; i >= 0; i--)
			if (all.get(i).isShowing() && all.get(i).findViewById(viewId) != null)
				return all.get(i);
		throw new AssertionError("no dialog holds the view");
	}

	private static void pick(DatePickerDialog picker, LocalDate d) {
		// updateDate takes a zero-based month, hence getMonthValue() - 1.
		picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
		clickEnabled(picker.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	private static LocalDate day(long millis) {
		// Converts in the JVM's default zone, the same zone that LocalDate.now() uses in the
		// tests.
		return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	/** The crop screen the app starts on that picture hands back the cropped picture. */
	private static void cropAndUpload(SszGoalInfoActivity info, String path) {
		// The crop screen is never run. The intent's action and data path are checked, and a 60 by
		// 40 bitmap is played back in the "data" extra.
		Intent crop = nextStarted(info);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(path, crop.getData().getPath());
		Bitmap cut = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		cut.eraseColor(0xff3366cc);
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cut));
	}

	private static void writeJpeg(File f) throws IOException {
		// Creates the parent directory first, then writes an 80 by 60 bitmap as a JPEG at quality
		// 90.
		f.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** The goal's picture URL as the server has it. */
	private String img(int goalId) {
		// goalImg stays empty until an uploaded picture is stored, which the waits in the settings
		// test rely on.
		return as(me, "/app/ssz/findGoalDetail.htm", "goalId", String.valueOf(goalId)).getAsJsonObject("data").get("goalImg").getAsString();
	}

	private static byte[] bytes(String url) {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads one byte at a time until read() returns -1; an IOException fails the test.
			for (int b; (b = in.read()) >= 0;)
				out.write(b);
			return out.toByteArray();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** A page as the web view (or browser) would load it. */
	private static String get(String url) {
		try {
			// The String constructor that takes a charset name can throw
			// UnsupportedEncodingException, an IOException, and that is turned into a test failure
			// as well.
			return new String(bytes(url), "UTF-8");
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** A dream goal (typeNo 014) ending in the given number of days; returns its id. */
	private int dreamGoal(String name, int amount, int days) {
		// Amount and end date are sent as strings, the date as today plus days in ISO form.
		return as(me, "/app/ssz/saveGoal.htm", "typeNo", "014", "goalName", name, "goalAmount", String.valueOf(amount),
				"goalTime", LocalDate.now().plusDays(days).toString()).getAsJsonObject("data").get("id").getAsInt();
	}

	/** A paid deposit: the order the app would make, and the pay SDK's "0000" reply handed on. Returns the order number. */
	private String pay(int goalId, int amount) {
		// Binds a card for the user before each order; the order's number comes back as no_order.
		as(me, "/app/ssz/saveBindBank.htm", "realName", "张三", "idCardNo", "11010119900307123X", "cardNo",
				"6222020200112233445", "bankCode", "0102");
		String no = as(me, "/app/saveOneMoney.htm", "goalId", String.valueOf(goalId), "amount", String.valueOf(amount))
				.getAsJsonObject("data").get("no_order").getAsString();
		as(me, "/app/receiveNotifyByApp.htm", "ret_code", "0000", "no_order", no);
		// The number is returned so tests can find the order by it, as the contract check does.
		return no;
	}
}
