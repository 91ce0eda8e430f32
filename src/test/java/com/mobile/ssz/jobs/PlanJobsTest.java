/*
 * Drives the salary, 52-week, newcomer and finance plans end to end. Each test makes a fresh user
 * and sets up goals or paid deposits on the test server through as(). It then opens screens with
 * Robolectric and follows each started intent with nextStarted and open. What a screen shows is
 * checked against toasts, dialogs and list rows, and again against the server's JSON replies. The
 * field me holds the running test's user, so user() must run before pay(), finance() or any as(me,
 * ...) call. Deposits never pass through a payment screen: pay() places the order and posts the
 * success notice straight to the server, and the test then reloads the plan screen.
 */
package com.mobile.ssz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mobile.ssz.AppTest;
import com.mobile.ssz.R;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.ui.FinanceAddActivity;
import com.mobile.ssz.ui.FinanceDetailActivity;
import com.mobile.ssz.ui.FinanceGuideActivity;
import com.mobile.ssz.ui.FinanceListActivity;
import com.mobile.ssz.ui.GoalAddSalaryActivity;
import com.mobile.ssz.ui.MainActivity;
import com.mobile.ssz.ui.NewcomerActivity;
import com.mobile.ssz.ui.NewcomerGuideActivity;
import com.mobile.ssz.ui.SszMainActivity;
import com.mobile.ssz.ui.SszWebviewActivity;
import com.mobile.ssz.ui.WagesActivity;
import com.mobile.ssz.ui.WagesGuideActivity;
import com.mobile.ssz.ui.WebviewDialogActivity;
import com.mobile.ssz.ui.Week52Activity;
import com.mobile.ssz.ui.Week52SignActivity;
import com.mobile.ssz.ui.ZybInputActivity;
import com.mobile.ssz.view.XListView;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlanJobsTest extends AppTest {

	/**
	 * Set by user() at the start of each test; pay(), finance() and every as(me, ...) call send
	 * their requests as this user.
	 */
	private UserBaseInfo me;

	/** A new logged-in user, kept for the calls below. */
	private void user() {
		me = newUser().getData();
	}

	/** A paid deposit into the goal: the order as ZybInputActivity places it, then LianLian's "0000" notice. */
	private void pay(Object goalId, String amount) {
		// A card is bound before the order is placed; the order's number then comes back as
		// no_order in the reply's data and is what the notice refers to.
		as(me, "/app/ssz/saveBindBank.htm", "bankCode", "0102", "cardNo", "6222020200001234567", "realName", "张三",
				"idCardNo", "110101199001011234");
		String no = as(me, "/app/saveOneMoney.htm", "goalId", goalId, "amount", amount).getAsJsonObject("data")
				.get("no_order").getAsString();
		// The success notice goes straight to the server, so an open plan screen does not show the
		// deposit until the test calls its onRefresh or plays back a result.
		as(me, "/app/receiveNotifyByApp.htm", "no_order", no, "ret_code", "0000");
	}

	/** The savings home, once its header has the server's cards. */
	private SszMainActivity home() {
		SszMainActivity home = Robolectric.buildActivity(SszMainActivity.class).setup().get();
		// Tests click the wages card as soon as home() returns, so the wait on that card's click
		// listener comes first.
		waitFor(() -> home.findViewById(R.id.include_ssz_main_header_wages).hasOnClickListeners());
		return home;
	}

	/**
	 * Returns the latest dialog's alert message, or an empty string when there is no dialog or it
	 * has no tvDlgAlertMsg view, so a check against "" also passes when the latest dialog has
	 * another layout.
	 */
	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView msg = d == null ? null : d.findViewById(R.id.tvDlgAlertMsg);
		return msg == null ? "" : msg.getText().toString();
	}

	/** Taps the pay-day link that ends the plan's first record row; the address of the web screen it opens. */
	private static String payDayLink(Activity plan, ListView rows) {
		// Builds row 0 through the wrapped adapter with no recycled view, so the list need not be
		// laid out; the tag text must carry at least one ClickableSpan, or the [0] index throws.
		TextView tag = wrapped(rows).getView(0, null, rows).findViewById(R.id.tvItemWagesTag);
		((Spanned) tag.getText()).getSpans(0, tag.length(), ClickableSpan.class)[0].onClick(tag);
		// The span's click starts the web screen, and its webUrl extra is what callers match
		// against the welfare page path.
		return nextStarted(plan).getStringExtra("webUrl");
	}

	/**
	 * With no plan yet, the wages card leads through WagesGuideActivity to GoalAddSalaryActivity,
	 * where the amount is checked and a valid one starts the plan.
	 */
	@Test
	public void startASalaryPlan() {
		user();
		SszMainActivity home = home();
		click(home.findViewById(R.id.include_ssz_main_header_wages));
		Intent guideIntent = nextStarted(home);
		assertEquals(WagesGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
		WagesGuideActivity guide = open(guideIntent);
		click(guide.findViewById(R.id.btWageStart));
		GoalAddSalaryActivity add = open(nextStarted(guide));
		// The expected end date is LocalDate.now().plusMonths(12) in the yyyy-MM-dd form that
		// LocalDate.toString gives.
		assertEquals("计划共12个自然月，结束日期" + LocalDate.now().plusMonths(12), text(add, R.id.tvGAddSalaryTime));

		// The remark icon opens the explanation layer as a WebviewDialogActivity whose URL carries
		// the user id; it is opened only to check that it starts.
		click(add.findViewById(R.id.ivGAddSalaryRemark));
		Intent layer = nextStarted(add);
		assertEquals(WebviewDialogActivity.class.getName(), layer.getComponent().getClassName());
		assertTrue(layer.getStringExtra("webUrl").contains("/app/salaryLayer.htm?userId="));
		open(layer);

		EditText money = add.findViewById(R.id.etGAddSalaryMoney);
		// The checks run in this order: empty gives a toast, 0 gives the wrong-amount toast, and
		// 500001 gives the limit dialog rather than a toast. 500001 is one above the 500,000 a
		// month that the dialog names.
		click(add.findViewById(R.id.btnGAddSalarySubmit));
		assertEquals("请输入目标金额", ShadowToast.getTextOfLatestToast());
		money.setText("0");
		click(add.findViewById(R.id.btnGAddSalarySubmit));
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
		money.setText("500001");
		click(add.findViewById(R.id.btnGAddSalarySubmit));
		assertEquals("各银行卡每月支付限额均不超过50万元，请调整每月计划攒工资金额。", dialogText());

		// A valid 2000 starts the plan and the red-packet dialog shows 20.00. Closing that dialog
		// starts WagesActivity, and both the add and guide screens are finishing afterwards.
		money.setText("2000");
		click(add.findViewById(R.id.btnGAddSalarySubmit));
		waitFor(() -> "计划成功开启".equals(ShadowToast.getTextOfLatestToast()));
		Dialog red = ShadowDialog.getLatestDialog();
		assertEquals("20.00", ((TextView) red.findViewById(R.id.tvSlryRedDlgMoney)).getText().toString());
		click(red.findViewById(R.id.ivSlryRedDlgCancle));
		Intent wages = nextStarted(add);
		assertEquals(WagesActivity.class.getName(), wages.getComponent().getClassName());
		assertTrue(add.isFinishing() && guide.isFinishing());
		// The server side is checked too: the plan flag reads "T" and the monthly amount comes
		// back with two decimals. The wages screen shows the same amount grouped with no decimals,
		// so 2000 becomes "2,000".
		JsonObject plan = as(me, "/app/appIndex.htm").getAsJsonObject("data").getAsJsonObject("saveSalaryInfo");
		assertEquals("T", plan.get("isHaveSalaryGoal").getAsString());
		assertEquals("2000.00", plan.get("monthPlanAmount").getAsString());
		TextView monthly = open(wages).findViewById(R.id.tvWagesMonthsAmount);
		waitFor(() -> "2,000".equals(monthly.getText().toString()));
	}

	/**
	 * A plan made straight on the server (type 013, 1000 a month, 12 months) makes the wages card
	 * open WagesActivity at once, with no guide. The test covers the amount change, one deposit
	 * and loading more records.
	 */
	@Test
	public void runTheSalaryPlan() {
		user();
		int goalId = as(me, "/app/ssz/saveGoal.htm", "typeNo", "013", "goalAmount", "1000", "months", "12")
				.getAsJsonObject("data").get("id").getAsInt();
		SszMainActivity home = home();
		click(home.findViewById(R.id.include_ssz_main_header_wages));
		WagesActivity wages = open(nextStarted(home));
		TextView month = wages.findViewById(R.id.tvWagesMonth);
		// Reads paid months over plan months; it turns to 1/12 after the single deposit below.
		waitFor(() -> "0/12".equals(month.getText().toString()));
		assertEquals("1,000", ((TextView) wages.findViewById(R.id.tvWagesMonthsAmount)).getText().toString());
		assertTrue(payDayLink(wages, wages.findViewById(R.id.lvWages)).contains("/goal/wagesGoalWelfare.htm?clientType=APP&userId="));

		// The modify dialog starts with the current amount and no decimals. 0 and 600000 are
		// refused as on the add screen, while 1500 closes the dialog and updates both the screen
		// and the server's monthPlanAmount.
		click(wages.findViewById(R.id.ivWagesMoneyModify));
		Dialog modify = ShadowDialog.getLatestDialog();
		EditText amount = modify.findViewById(R.id.etWageModifyMoney);
		assertEquals("1000", amount.getText().toString());
		amount.setText("0");
		click(modify.findViewById(R.id.tvWageModifyConfirm));
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
		amount.setText("600000");
		click(modify.findViewById(R.id.tvWageModifyConfirm));
		assertEquals("各银行卡每月支付限额均不超过50万元，请调整每月计划攒工资金额。", dialogText());
		amount.setText("1500");
		click(modify.findViewById(R.id.tvWageModifyConfirm));
		waitFor(() -> !modify.isShowing());
		assertEquals("1,500", ((TextView) wages.findViewById(R.id.tvWagesMonthsAmount)).getText().toString());
		assertEquals("1500.00", as(me, "/app/saveSalaryInfo.htm", "goalId", goalId).getAsJsonObject("data")
				.get("monthPlanAmount").getAsString());

		// The deposit button passes the goal id as a string, the plan's display name and type 013
		// to ZybInputActivity; the test checks these extras and then pays on the server without
		// opening that screen.
		click(wages.findViewById(R.id.btnWagesInput));
		Intent input = nextStarted(wages);
		assertEquals(ZybInputActivity.class.getName(), input.getComponent().getClassName());
		assertEquals(String.valueOf(goalId), input.getStringExtra("goalId"));
		assertEquals("攒工资计划", input.getStringExtra("goalName"));
		assertEquals("013", input.getStringExtra("goalType"));

		pay(goalId, "1500");
		// onRefresh reloads the screen after the server-side payment. Afterwards the modify icon
		// is GONE, so the monthly amount can no longer be changed once money is in.
		wages.onRefresh();
		waitFor(() -> "1/12".equals(month.getText().toString()));
		assertEquals("1,500.00", ((TextView) wages.findViewById(R.id.tvWagesSaveMoney)).getText().toString());
		assertEquals(View.GONE, wages.findViewById(R.id.ivWagesMoneyModify).getVisibility());
		XListView list = wages.findViewById(R.id.lvWages);
		// A ListView creates its row views only during layout, so the list is measured and laid
		// out at 1000 by 4000 before texts() walks its children.
		list.measure(1000, 4000);
		list.layout(0, 0, 1000, 4000);
		assertTrue(texts(list).contains("攒入1,500.00元"));
		// With one record on the list there is nothing more to load, and loading more shows the
		// last-item toast.
		wages.onLoadMore();
		assertEquals("已经是最后一条了", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The 52-week card opens the challenge web page with pageFrom week52_start. Its start button
	 * creates the week goal on the server, starts Week52Activity with that goal and finishes the
	 * web screen.
	 */
	@Test
	public void startThe52WeekChallenge() {
		user();
		SszMainActivity home = home();
		click(home.findViewById(R.id.include_ssz_main_header_52zhou));
		Intent page = nextStarted(home);
		assertEquals(SszWebviewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("week52_start", page.getStringExtra("pageFrom"));
		assertTrue(page.getStringExtra("webUrl").contains("/weeksave/homepage.htm?clientType=APP&userId=" + me.getUserId()));
		SszWebviewActivity web = open(page);
		assertEquals(View.VISIBLE, web.findViewById(R.id.llyWeekStart).getVisibility());
		click(web.findViewById(R.id.btnWeekStart));
		Intent week = nextStarted(web);
		assertEquals(Week52Activity.class.getName(), week.getComponent().getClassName());
		assertEquals("006", week.getStringExtra("goalType"));
		// The goalId extra must equal the goal that the server now reports in weekGoalInfo, which
		// was set to "T" by the start button.
		JsonObject info = as(me, "/app/appIndex.htm").getAsJsonObject("data").getAsJsonObject("weekGoalInfo");
		assertEquals("T", info.get("isHaveWeekGoal").getAsString());
		assertEquals(info.get("goalId").getAsString(), week.getStringExtra("goalId"));
		assertTrue(web.isFinishing());
	}

	/**
	 * A week goal made on the server is paid 30 once. The server's dates for this user are then
	 * moved back 7 days, so the save button leads to the check-in screen for week 2, as the
	 * comment below says.
	 */
	@Test
	public void saveWeekByWeekInThe52WeekChallenge() {
		user();
		String goalId = as(me, "/app/setWeekSaveGoal.htm").getAsJsonObject("data").get("goalId").getAsString();
		SszMainActivity home = home();
		click(home.findViewById(R.id.include_ssz_main_header_52zhou));
		Week52Activity week = open(nextStarted(home));
		TextView done = week.findViewById(R.id.tvWeek52Month);
		waitFor(() -> "0/52".equals(done.getText().toString()));

		click(week.findViewById(R.id.ivWeek52Save));
		Intent input = nextStarted(week);
		assertEquals(ZybInputActivity.class.getName(), input.getComponent().getClassName());
		assertEquals(goalId, input.getStringExtra("goalId"));
		assertEquals("52周挑战", input.getStringExtra("goalName"));
		assertEquals("006", input.getStringExtra("goalType"));
		pay(goalId, "30");
		// Plays back ZybInputActivity's return with RESULT_OK and flag true, and the week screen
		// then shows 1/52 and 30.00; the deposit itself was already made by pay().
		shadowOf(week).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("flag", true));
		waitFor(() -> "1/52".equals(done.getText().toString()));
		assertEquals("30.00", ((TextView) week.findViewById(R.id.tvWeek52SaveMoney)).getText().toString());
		XListView list = week.findViewById(R.id.lvWeek52);
		list.measure(1000, 4000);
		list.layout(0, 0, 1000, 4000);
		assertTrue(texts(list).contains("攒入30.00元"));
		// A second tap in the same week brings up the current-week dialog instead of another
		// deposit screen, and its OK button closes the dialog.
		click(week.findViewById(R.id.ivWeek52Save));
		Dialog weekDone = ShadowDialog.getLatestDialog();
		click(weekDone.findViewById(R.id.btn_current_week_Dialog_OK));
		assertTrue(!weekDone.isShowing());

		// A week later the 30 yuan already cover week 2: no deposit, the check-in instead.
		server.backdate(me.getMobile(), 7);
		// A new Week52Activity from a copy of the first one's intent, so the week count is loaded
		// again after the backdate.
		Week52Activity week2 = open(new Intent(week.getIntent()));
		TextView done2 = week2.findViewById(R.id.tvWeek52Month);
		waitFor(() -> "1/52".equals(done2.getText().toString()));
		click(week2.findViewById(R.id.ivWeek52Save));
		Intent signIntent = nextStarted(week2);
		assertEquals(Week52SignActivity.class.getName(), signIntent.getComponent().getClassName());
		Week52SignActivity sign = open(signIntent);
		click(sign.findViewById(R.id.btnWeek52Sign));
		waitFor(() -> "您已成功签到，完成了本周挑战".equals(dialogText()));
		// Closing the check-in success dialog starts MainActivity. The week2 screen is then
		// refreshed by hand and counts the check-in as the second week.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDlgAlertOk));
		assertEquals(MainActivity.class.getName(), nextStarted(sign).getComponent().getClassName());
		week2.onRefresh();
		waitFor(() -> "2/52".equals(done2.getText().toString()));

		ViewPager banners = week2.findViewById(R.id.vpWeek52Banner);
		// The banner pager holds two pages. Each page view is instantiated and tapped, and must
		// start SszWebviewActivity with its own pageFrom, in the order of the pages array.
		assertEquals(2, banners.getAdapter().getCount());
		String[] pages = { "week52_box", "week52_team" };
		for (int i = 0; i < 2; i++) {
			click((View) banners.getAdapter().instantiateItem(banners, i));
			Intent web = nextStarted(week2);
			assertEquals(SszWebviewActivity.class.getName(), web.getComponent().getClassName());
			assertEquals(pages[i], web.getStringExtra("pageFrom"));
			assertTrue(web.getStringExtra("webUrl").contains(".htm?clientType=APP&userId=" + me.getUserId()));
			open(web);
		}
	}

	/**
	 * The newcomer plan (type 015) is started from its guide and shows 0%. One 1000 deposit takes
	 * it to 100%, after which the save button refuses and the guide refuses a second start.
	 */
	@Test
	public void newcomerPlan() {
		user();
		SszMainActivity home = home();
		click(home.findViewById(R.id.include_ssz_main_header_newcomer));
		Intent guideIntent = nextStarted(home);
		assertEquals(NewcomerGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
		assertEquals("015", guideIntent.getStringExtra("typeNo"));
		NewcomerGuideActivity guide = open(guideIntent);
		click(guide.findViewById(R.id.btNewcomerStart));
		NewcomerActivity plan = open(nextStarted(guide));
		assertTrue(guide.isFinishing());
		TextView percent = plan.findViewById(R.id.tvNewcomerPercent);
		waitFor(() -> "0%".equals(percent.getText().toString()));
		assertEquals("1,000", ((TextView) plan.findViewById(R.id.tvNewcomerAmount)).getText().toString());
		assertTrue(payDayLink(plan, plan.findViewById(R.id.lvNewcomerRecords)).contains("/goal/wagesGoalWelfare.htm?clientType=APP&userId="));
		// The guide made the goal, so its id is read from newcomerInfo in the server's index
		// reply.
		String goalId = as(me, "/app/appIndex.htm").getAsJsonObject("data").getAsJsonObject("newcomerInfo").get("goalId").getAsString();

		click(plan.findViewById(R.id.ivNewcomerSave));
		Intent input = nextStarted(plan);
		assertEquals(ZybInputActivity.class.getName(), input.getComponent().getClassName());
		assertEquals(goalId, input.getStringExtra("goalId"));
		assertEquals("015", input.getStringExtra("goalType"));
		// The fixed amount is passed as "1000.00" together with isNewcomerFirstSave; the deposit
		// screen must show it as "1000".
		assertEquals("1000.00", input.getStringExtra("amount"));
		assertTrue(input.getBooleanExtra("isNewcomerFirstSave", false));
		// The deposit screen takes the fixed amount as a plain number and finishes its setup without 系统升级中.
		ZybInputActivity deposit = open(input);
		// tvZybInputDjs gets text once the deposit screen's setup has run, so the dialog and
		// amount checks after it see the finished screen.
		waitFor(() -> text(deposit, R.id.tvZybInputDjs).length() > 0);
		assertEquals("", dialogText());
		assertEquals("1000", text(deposit, R.id.etZybInputZrje));

		pay(goalId, "1000");
		plan.onRefresh();
		waitFor(() -> "100%".equals(percent.getText().toString()));
		assertEquals("1,000.00", ((TextView) plan.findViewById(R.id.tvNewcomerSaveMoney)).getText().toString());
		XListView list = plan.findViewById(R.id.lvNewcomerRecords);
		list.measure(1000, 4000);
		list.layout(0, 0, 1000, 4000);
		assertTrue(texts(list).contains("攒入1,000.00元"));
		click(plan.findViewById(R.id.ivNewcomerSave));
		// Once the goal is full, the save button shows the can't-save-now dialog with tvDTwoTitle
		// instead of starting a deposit.
		assertEquals("暂时不能存入", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDTwoTitle)).getText().toString());

		// A refused second start leaves the button to tap again.
		NewcomerGuideActivity again = open(guideIntent);
		// guideIntent is reused, so the second guide starts with the same typeNo 015 as the first;
		// the refusal comes back as an alert dialog.
		click(again.findViewById(R.id.btNewcomerStart));
		waitFor(() -> dialogText().contains("只能开启一次"));
		assertTrue(again.findViewById(R.id.btNewcomerStart).isClickable());
	}

	/**
	 * A finance plan (type 016) is opened with an end date 100 days out. The rate shown for 100
	 * days is 7.0%, and the day count carries on to the deposit screen.
	 */
	@Test
	public void startAFinancePlan() {
		user();
		// The gift-bag call is made before home(). The add screen's red-packet dialog then shows
		// 35.00元 and is closed before the form is used.
		as(me, "/app/newUserGiftBag.htm");
		deviceClockToday();
		SszMainActivity home = home();
		click(home.findViewById(R.id.include_ssz_main_header_finance));
		Intent guideIntent = nextStarted(home);
		assertEquals(FinanceGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
		assertEquals("016", guideIntent.getStringExtra("typeNo"));
		FinanceGuideActivity guide = open(guideIntent);
		click(guide.findViewById(R.id.btFinanceStart));
		FinanceAddActivity add = open(nextStarted(guide));
		assertTrue(guide.isFinishing());
		// The red-packet dialog appears some time after the add screen opens, so the wait is for a
		// latest dialog that holds ivFinanceRedMoney.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ivFinanceRedMoney) != null);
		Dialog red = ShadowDialog.getLatestDialog();
		assertEquals("35.00元", ((TextView) red.findViewById(R.id.ivFinanceRedMoney)).getText().toString());
		click(red.findViewById(R.id.ivFinanceRedCancle));

		// Pressing Next with no date gives the choose-date toast.
		click(add.findViewById(R.id.btnFinanceNext));
		assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
		click(add.findViewById(R.id.llyFinanceDate));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		LocalDate end = LocalDate.now().plusDays(100);
		// DatePickerDialog.updateDate takes a zero-based month, hence getMonthValue() - 1; the
		// positive button then writes the ISO date into etFinanceDate.
		picker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(end.toString(), ((TextView) add.findViewById(R.id.etFinanceDate)).getText().toString());
		TextView days = add.findViewById(R.id.tvFinanceDays);
		waitFor(() -> "100天".equals(days.getText().toString()));
		assertEquals("7.0%", ((TextView) add.findViewById(R.id.tvFinanceProfit)).getText().toString());

		click(add.findViewById(R.id.btnFinanceNext));
		Intent input = nextStarted(add);
		assertEquals(ZybInputActivity.class.getName(), input.getComponent().getClassName());
		// The first entry in the server's finance list is the plan just made. Its payDay equals
		// the 100 days picked, and its goalId and name must match the intent.
		JsonObject plan = as(me, "/app/financeList.htm").getAsJsonObject("data").getAsJsonArray("financeList").get(0).getAsJsonObject();
		assertEquals(plan.get("goalId").getAsString(), input.getStringExtra("goalId"));
		assertEquals("016", input.getStringExtra("goalType"));
		assertEquals("理财计划1", input.getStringExtra("goalName"));
		assertEquals("100", plan.get("payDay").getAsString());
		ZybInputActivity deposit = open(input);
		waitFor(() -> text(deposit, R.id.tvZybInputDjs).length() > 0);
		// The deposit screen's countdown text equals the day count that the add screen showed,
		// "100天".
		assertEquals(days.getText().toString(), text(deposit, R.id.tvZybInputDjs));
		assertTrue(add.isFinishing());
	}

	/**
	 * Two finance plans are made, ending in 100 and 200 days, and only the first is paid. The test
	 * then checks the list, both detail screens, deleting the unpaid plan and the 100-plan cap in
	 * turn.
	 */
	@Test
	public void listAndOpenFinancePlans() {
		user();
		String paid = finance(100), open = finance(200);
		pay(paid, "1000");
		SszMainActivity home = home();
		click(home.findViewById(R.id.include_ssz_main_header_finance));
		Intent listIntent = nextStarted(home);
		assertEquals(FinanceListActivity.class.getName(), listIntent.getComponent().getClassName());
		FinanceListActivity list = open(listIntent);
		XListView rows = list.findViewById(R.id.lvFinanceList);
		// Here the adapter count runs two above the number of plans: 4 for two plans, and 3 after
		// one is deleted.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
		rows.measure(1000, 4000);
		rows.layout(0, 0, 1000, 4000);
		String shown = texts(rows);
		// Passing shown as the message puts the whole listed text into the failure report.
		assertTrue(shown, shown.contains("理财计划1") && shown.contains("理财计划2") && shown.contains("200天"));
		click(list.findViewById(R.id.btFinanceListAdd));
		Intent add = nextStarted(list);
		assertEquals(FinanceAddActivity.class.getName(), add.getComponent().getClassName());
		assertEquals("016", add.getStringExtra("typeNo"));

		// The paid plan: its order, no more top-up.
		FinanceDetailActivity paidDetail = open(detailOf(list, rows, "理财计划1"));
		TextView total = paidDetail.findViewById(R.id.tvFinaDetailTotal);
		waitFor(() -> "1,000".equals(total.getText().toString()));
		assertEquals(View.GONE, paidDetail.findViewById(R.id.tvFinaDetailzSave).getVisibility());
		assertEquals("100天", ((TextView) paidDetail.findViewById(R.id.tvFinaDetailDays)).getText().toString());
		assertEquals("7.0%", ((TextView) paidDetail.findViewById(R.id.tvFinaDetailProfit)).getText().toString());
		// Visibility and amount are joined into one string so that a failure shows both;
		// View.VISIBLE prints as its int value on both sides.
		assertEquals(View.VISIBLE + " 1,000.00元", paidDetail.findViewById(R.id.llyFinaDetailLender).getVisibility() + " " + text(paidDetail, R.id.tvFinaDetailMoney));

		// The plan not yet paid: top up, then delete it.
		Intent openIntent = detailOf(list, rows, "理财计划2");
		// The row of the second plan must open the goal that finance(200) made.
		assertEquals(open, openIntent.getStringExtra("goalId"));
		FinanceDetailActivity detail = open(openIntent);
		TextView title = detail.findViewById(R.id.tvFinaDetailTitle);
		waitFor(() -> "理财计划2".equals(title.getText().toString()));
		// The 200-day plan shows 7.5%, against 7.0% for the 100-day plan.
		assertEquals("7.5%", ((TextView) detail.findViewById(R.id.tvFinaDetailProfit)).getText().toString());
		// The top-up link only starts ZybInputActivity. The test checks its extras and goes on to
		// delete from the same detail screen.
		click(detail.findViewById(R.id.tvFinaDetailzSave));
		Intent input = nextStarted(detail);
		assertEquals(ZybInputActivity.class.getName(), input.getComponent().getClassName());
		assertEquals(open, input.getStringExtra("goalId"));
		assertEquals("016", input.getStringExtra("goalType"));
		assertEquals("理财计划2", input.getStringExtra("goalName"));
		click(detail.findViewById(R.id.tvFinaDetailDelete));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("理财计划2吗？", ((TextView) confirm.findViewById(R.id.tvGoalDelName)).getText().toString());
		click(confirm.findViewById(R.id.tvGoalDelConfirm));
		// After the confirm, the detail screen finishes with hasDeleted true. The list drops the
		// row once that result is handed to it through receiveResult, as the system would when
		// returning.
		waitFor(detail::isFinishing);
		Intent result = shadowOf(detail).getResultIntent();
		assertTrue(result.getBooleanExtra("hasDeleted", false));
		shadowOf(list).receiveResult(openIntent, Activity.RESULT_OK, result);
		waitFor(() -> rows.getAdapter().getCount() == 3);
		assertEquals(1, as(me, "/app/financeList.htm").getAsJsonObject("data").getAsJsonArray("financeList").size());

		// With 100 plans going, no more may be added.
		for (int i = 0; i < 99; i++)
			finance(30 + i);
		// The paid plan left after the delete plus these 99 make exactly 100. The refreshed list
		// then holds 22 entries, which by the two-above count means 20 plan rows.
		list.onRefresh();
		waitFor(() -> rows.getAdapter().getCount() == 22);
		// At 100 running plans the add button shows the cap dialog, whose text sits in
		// tvDTwoContent.
		click(list.findViewById(R.id.btFinanceListAdd));
		assertEquals("同时进行中的理财计划不能大于100个，请等计划到期再投资",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDTwoContent)).getText().toString());
	}

	/** A new finance plan ending in that many days; its goalId. */
	private String finance(int days) {
		// The end date is sent in ISO form, that many days from today, and no amount is sent for
		// type 016.
		return as(me, "/app/ssz/saveGoal.htm", "typeNo", "016", "goalTime", LocalDate.now().plusDays(days).toString())
				.getAsJsonObject("data").get("id").getAsString();
	}

	/** Taps the list row of that plan and returns the detail screen it starts. */
	private static Intent detailOf(Activity list, XListView rows, String name) {
		// Only rows that already exist as children are searched, so callers lay out the list
		// first. The first row with the name wins, and no match fails with the name as the
		// message.
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			TextView n = row.findViewById(R.id.tvFinaItemName);
			if (n != null && name.equals(n.getText().toString())) {
				click(row.findViewById(R.id.llyFinaItem));
				Intent detail = nextStarted(list);
				assertEquals(FinanceDetailActivity.class.getName(), detail.getComponent().getClassName());
				return detail;
			}
		}
		throw new AssertionError(name);
	}

	/** Every text shown inside the view. */
	private static String texts(View v) {
		// Depth-first walk: a TextView, including any subclass, adds its text and a newline, and a
		// group adds its children's texts in child order. Any other view adds nothing.
		if (v instanceof TextView)
			return ((TextView) v).getText() + "\n";
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}
}
