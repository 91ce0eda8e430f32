/*
 * Drives the deposit, bank-card binding, real-name and after-deposit posting screens end to end
 * under Robolectric, checking what each screen shows against what the server returns to the same
 * user. Each test makes a fresh user and, if it needs them, a bound card and a goal. It then walks
 * from activity to activity by clicking views and opening the intent each one starts, using
 * helpers from the superclass (as, open, nextStarted, waitFor, click, text). Server replies arrive
 * asynchronously, so steps that depend on one poll with waitFor instead of asserting at once. The
 * field me must be set by user() before goal() or any as() call uses it.
 */
package com.mobile.ssz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mobile.ssz.AppTest;
import com.mobile.ssz.R;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.ui.BankDetailActivity;
import com.mobile.ssz.ui.MainActivity;
import com.mobile.ssz.ui.PublishGoalAcivity;
import com.mobile.ssz.ui.RealNameActivity;
import com.mobile.ssz.ui.SaveMoneyActivity;
import com.mobile.ssz.ui.SelfActivity;
import com.mobile.ssz.ui.ZybBankActivity;
import com.mobile.ssz.ui.ZybFailActivity;
import com.mobile.ssz.ui.ZybInputActivity;
import com.mobile.ssz.ui.ZybSucessActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;

/** Deposit into a goal, bank card and real name, after-deposit share and post. */
public class DepositJobsTest extends AppTest {

	/**
	 * The user every helper and test talks to the server as; user() replaces it at the start of
	 * each test.
	 */
	private UserBaseInfo me;

	/** A new logged-in user; with a card, bound through the replacement as ZybBankActivity does. */
	private void user(boolean withCard) {
		// Set before the optional bind so that saveBindBank goes out as this new user.
		me = newUser().getData();
		if (withCard)
			as(me, "/app/ssz/saveBindBank.htm", "realName", "张三", "idCardNo", "110101199001011234", "bankCode", "0102",
					"cardNo", "6222020200112233");
	}

	private String goal(String type, String name) {
		// Fixed target of 5000 due 100 days from today; the returned id is what the tests later
		// pass to payBefore, orderList and the feed check.
		return as(me, "/app/ssz/saveGoal.htm", "typeNo", type, "goalName", name, "goalAmount", "5000", "goalTime",
				LocalDate.now().plusDays(100).toString()).getAsJsonObject("data").get("id").getAsString();
	}

	/** SszMain's goal card → SaveMoneyActivity → "存一笔" → ZybInputActivity, once payBefore has answered. */
	private ZybInputActivity depositScreen() {
		SaveMoneyActivity saveMoney = Robolectric.buildActivity(SaveMoneyActivity.class).setup().get();
		// The click is retried inside waitFor until an activity start is queued, because the
		// screen may not start anything before its own load has answered.
		waitFor(() -> {
			saveMoney.findViewById(R.id.ivSaveMoneySave).performClick();
			return shadowOf(saveMoney).peekNextStartedActivity() != null;
		});
		Intent next = nextStarted(saveMoney);
		assertEquals(ZybInputActivity.class.getName(), next.getComponent().getClassName());
		ZybInputActivity input = open(next);
		TextView days = input.findViewById(R.id.tvZybInputDjs);
		// A non-empty days field is taken as the sign that payBefore has answered and the screen
		// is ready for input.
		waitFor(() -> days.getText().length() > 0);
		return input;
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Types the deposit amount and waits for moneyRedList's answer to it. */
	private static void amount(ZybInputActivity input, String amount) {
		type(input, R.id.etZybInputZrje, amount);
		// Waiting for this progress bar to leave VISIBLE keeps later assertions from reading
		// values computed for the previous amount.
		waitFor(() -> input.findViewById(R.id.pbZybInputCashRed).getVisibility() != View.VISIBLE);
	}

	/** Clicks the view and returns the toast it shows. */
	private static String toastOf(Activity a, int id) {
		// Resetting first means a toast left over from an earlier click can't be returned; if this
		// click shows none, the result is null.
		ShadowToast.reset();
		click(a, id);
		return ShadowToast.getTextOfLatestToast();
	}

	/** ZybBankActivity's four checks in their order, then the bank picked at that row of the picker. */
	private static void fillBankForm(ZybBankActivity bank, String name, String id, int bankRow, String card) {
		// A null name skips the name and ID-number checks. This is the change-card path, where the
		// real name is already filled in and locked.
		if (name != null) {
			assertEquals("请输入真实姓名", toastOf(bank, R.id.tvZybBankSave));
			type(bank, R.id.etZyRealName, name);
			assertEquals("请输入身份证号", toastOf(bank, R.id.tvZybBankSave));
			type(bank, R.id.etZybRealSfzh, id);
		}
		assertEquals("请选择银行", toastOf(bank, R.id.tvZybBankSave));
		bank.findViewById(R.id.llyZybBankYh).performClick();
		// The picker opens as an AlertDialog, possibly only after something loads, so the row
		// click waits until it is showing. Row 0 ends up as one bank and row 5 as another, per the
		// tests' later assertions.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(picker).clickOnItem(bankRow);
		assertEquals("请输入银行卡号", toastOf(bank, R.id.tvZybBankSave));
		type(bank, R.id.etZybBankYhkh, card);
		bank.findViewById(R.id.tvZybBankSave).performClick();
		// The bind screen finishing is the signal that the server accepted the card.
		waitFor(bank::isFinishing);
		assertEquals("银行卡绑定成功", successText());
	}

	/** The text of the last success dialog, which closes itself by timer. */
	private static String successText() {
		// Reads whatever dialog is latest, so call it straight after the action that shows the
		// success dialog, before any other dialog opens.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDlgPwdSucessMsg)).getText().toString();
	}

	/** Clicks the row of the ListView in the latest dialog. */
	private static void pickRow(int listId, int row) {
		android.widget.ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
		// Building the row view from the adapter and passing it to performItemClick fires the
		// list's item listener as a tap would. Idling the main looper then runs what it posts, so
		// labels are updated before the caller reads them.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Test code only: the LianLian stand-in answers every payment as not made. This hands the app's pay-result
	 * handler the reply the SDK gives for a made payment ("0000", result_pay SUCCESS) in place of the stand-in's.
	 */
	private static void paidAsTheSdkWouldAnswer(ZybInputActivity input) throws Exception {
		Field f = ZybInputActivity.class.getDeclaredField("mHandler");
		f.setAccessible(true);
		Handler pay = (Handler) f.get(input);
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 10000;
		// Runs main-looper tasks one at a time until a what=1 message waits on the pay handler,
		// failing after 10 seconds. Sleeping when idle leaves time for background work to post.
		while (!pay.hasMessages(1)) {
			assertTrue("no pay request", System.currentTimeMillis() < end);
			if (main.isIdle())
				Thread.sleep(10);
			else
				main.runOneTask();
		}
		// Removing the queued message drops the not-paid reply before the handler sees it.
		pay.removeMessages(1);
		Field no = ZybInputActivity.class.getDeclaredField("orderNo");
		no.setAccessible(true);
		// The reply carries the activity's own orderNo and the typed amount, so the app matches it
		// to this order; nanoTime keeps oid_paybill unique per run.
		JSONObject reply = new JSONObject().put("ret_code", "0000").put("ret_msg", "交易成功").put("no_order", no.get(input))
				.put("money_order", text(input, R.id.etZybInputZrje)).put("oid_paybill", "2016" + System.nanoTime())
				.put("result_pay", "SUCCESS");
		// Queued on the handler's looper, so it runs when the test next lets the main looper
		// advance.
		pay.obtainMessage(1, reply.toString()).sendToTarget();
	}

	@Test
	public void depositIntoADreamGoalGoesToLianLianAndStaysUnpaid() {
		user(true);
		// Called before the deposit screen loads, so anything it grants is already present when
		// the screen fetches its lists.
		as(me, "/app/newUserGiftBag.htm");
		String goalId = goal("014", "旅行");
		ZybInputActivity input = depositScreen();
		// Fetched directly so the expected days and profit come from the same source the screen
		// used instead of being hard-coded.
		JsonObject before = as(me, "/app/payBefore.htm", "goalId", goalId).getAsJsonObject("data");
		assertEquals(before.get("goalDays").getAsString() + "天", text(input, R.id.tvZybInputDjs));
		assertEquals("+1.0%加息券", text(input, R.id.tvZybInputJxhbje));

		CheckBox agree = input.findViewById(R.id.cbZybInputAgree);
		View save = input.findViewById(R.id.btnZybInputSave);
		// Typed "8.5" comes out as what 确认转入 reads: a whole number.
		for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("8.5".toCharArray()))
			input.findViewById(R.id.etZybInputZrje).dispatchKeyEvent(key);
		// The field drops the dot, so the keys 8 . 5 leave "85".
		assertEquals("85", text(input, R.id.etZybInputZrje));
		waitFor(() -> input.findViewById(R.id.pbZybInputCashRed).getVisibility() != View.VISIBLE);
		amount(input, "10");
		agree.setChecked(true);
		assertEquals("多攒多得", text(input, R.id.tvZybInputJlje));
		// With 10 typed and the agreement ticked, the click starts nothing and leaves the button
		// disabled.
		click(input, R.id.btnZybInputSave);
		assertFalse(save.isEnabled());
		assertEquals(null, shadowOf(input).getNextStartedActivity());
		amount(input, "2000000");
		assertEquals("****", text(input, R.id.tvZybInputJlje));
		// At a valid 600 the save button follows the checkbox: disabled while it is unticked,
		// enabled once ticked again.
		agree.setChecked(false);
		amount(input, "600");
		// A 10元 red packet is preselected for 600; picking row 1 below switches it to 5元.
		assertEquals("10元", text(input, R.id.tvZybInputHbje));
		assertFalse(save.isEnabled());
		agree.setChecked(true);
		assertTrue(save.isEnabled());
		click(input, R.id.llyZybInputJxhb);
		pickRow(R.id.lvZybDlgRedExpList, 0);
		assertEquals("+1.0%加息", text(input, R.id.tvZybInputJxhbje));
		assertEquals(before.get("profit").getAsString() + "%+1.0%", text(input, R.id.tvZybInputNhsyl));
		click(input, R.id.llyZybInputHb);
		pickRow(R.id.xlvRedList, 1);
		assertEquals("5元", text(input, R.id.tvZybInputHbje));
		// Expected earnings = (profit + 1) × 600 × profitDayNum / 100 / 365, half-up to two
		// places. For example, profit 5 and profitDayNum 100 give 6 × 600 × 100 / 100 / 365 =
		// 9.86.
		BigDecimal rate = before.get("profit").getAsBigDecimal().add(BigDecimal.ONE);
		assertEquals(rate.multiply(new BigDecimal(600)).multiply(before.get("profitDayNum").getAsBigDecimal())
				.divide(new BigDecimal(100)).divide(new BigDecimal(365), 2, RoundingMode.HALF_UP).toString(),
				text(input, R.id.tvZybInputJlje));
		type(input, R.id.etZybInputBz, "机票");

		// No paid reply is delivered, so this save lands on ZybFailActivity.
		save.performClick();
		Intent fail = nextStarted(input);
		assertEquals(ZybFailActivity.class.getName(), fail.getComponent().getClassName());
		ZybFailActivity failed = open(fail);
		assertEquals("工商银行 尾号2233", text(failed, R.id.tvZybFailCxk));
		assertEquals("￥600", text(failed, R.id.llyZybFailZqZcJe));
		// The unpaid order still exists on the server, with the 5.00 packet as extamount, the
		// remark and isCanShare F. Meanwhile orderList for the goal is still empty.
		JsonObject order = as(me, "/app/orderInfo.htm", "orderNo", fail.getStringExtra("orderNo")).getAsJsonObject("data");
		assertEquals("600.00", order.get("amount").getAsString());
		assertEquals("5.00", order.get("extamount").getAsString());
		assertTrue(order.get("extprofit").getAsDouble() > 0);
		assertEquals("机票", order.get("remark").getAsString());
		assertEquals("F", order.get("isCanShare").getAsString());
		assertEquals(0, as(me, "/app/orderList.htm", "goalId", goalId).getAsJsonObject("data").getAsJsonArray("list").size());
		failed.findViewById(R.id.btnZybFail).performClick();
		Intent home = nextStarted(failed);
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// The fail screen's button returns home with isShowDialog false, unlike the post path,
		// which sets it true.
		assertFalse(home.getBooleanExtra("isShowDialog", true));
	}

	@Test
	public void withNoCardTheDepositScreenBindsOneWithRealNameThenPays() {
		user(false);
		goal("014", "买相机");
		ZybInputActivity input = depositScreen();
		amount(input, "100");
		((CheckBox) input.findViewById(R.id.cbZybInputAgree)).setChecked(true);
		// Without a card, saving opens the bind screen with pageForm zyb_page instead of paying.
		input.findViewById(R.id.btnZybInputSave).performClick();
		Intent bind = nextStarted(input);
		assertEquals(ZybBankActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("zyb_page", bind.getStringExtra("pageForm"));
		ZybBankActivity bank = open(bind);
		fillBankForm(bank, "李四", "11010119900101123X", 0, "6222020200445566");
		assertEquals(4145, shadowOf(bank).getResultCode());
		JsonObject info = as(me, "/app/getUserInfo.htm").getAsJsonObject("data");
		assertEquals("李四", info.getAsJsonObject("userInfo").get("realName").getAsString());
		assertEquals("1", info.getAsJsonObject("userInfo").get("isReal").getAsString());
		assertEquals("6222020200445566", info.getAsJsonObject("bankInfo").get("cardNo").getAsString());

		// The bank screen's result is handed to the input screen with receiveResult, since the two
		// activities were built separately. That result brings up the confirm dialog showing the
		// amount.
		shadowOf(input).receiveResult(bind, 4145, shadowOf(bank).getResultIntent());
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("100元", ((TextView) confirm.findViewById(R.id.tvZybCDialogJe)).getText().toString());
		confirm.findViewById(R.id.tvZybCDialogConfirm).performClick();
		Intent fail = nextStarted(input);
		assertEquals(ZybFailActivity.class.getName(), fail.getComponent().getClassName());
		assertEquals("100.00", as(me, "/app/orderInfo.htm", "orderNo", fail.getStringExtra("orderNo")).getAsJsonObject("data")
				.get("amount").getAsString());
	}

	@Test
	public void bindViewAndChangeTheCardFromTheProfile() {
		user(false);
		// The controller is kept so that pause().resume() can make the profile reload after the
		// bind.
		ActivityController<SelfActivity> selfScreen = Robolectric.buildActivity(SelfActivity.class).setup();
		SelfActivity self = selfScreen.get();
		waitFor(() -> text(self, R.id.tvSelfMainPhone).length() > 0);
		self.findViewById(R.id.rlySelfMainBank).performClick();
		Intent bind = nextStarted(self);
		assertEquals(ZybBankActivity.class.getName(), bind.getComponent().getClassName());
		fillBankForm(open(bind), "王五", "110101199202021234", 0, "6222020200778899");
		selfScreen.pause().resume();
		// The profile's bank row uses four spaces before the tail digits, unlike the fail screen's
		// single space.
		waitFor(() -> text(self, R.id.tvSelfMainBank).equals("工商银行    尾号8899"));

		// With a card bound, the same row now opens BankDetailActivity instead of the bind screen.
		self.findViewById(R.id.rlySelfMainBank).performClick();
		Intent detail = nextStarted(self);
		assertEquals(BankDetailActivity.class.getName(), detail.getComponent().getClassName());
		BankDetailActivity card = open(detail);
		assertEquals("工商银行", text(card, R.id.tvBDetailName));
		assertEquals("储蓄卡", text(card, R.id.tvBDetailType));
		assertEquals("6222020200778899", text(card, R.id.ivBDetailCardNo));
		assertEquals("￥5万", text(card, R.id.tvBDetailDbxe));
		assertEquals(View.VISIBLE, card.findViewById(R.id.tvBDetailChange).getVisibility());

		card.findViewById(R.id.tvBDetailChange).performClick();
		Intent change = nextStarted(card);
		assertEquals("bank_detail", change.getStringExtra("pageForm"));
		// With pageForm bank_detail the name comes prefilled and unfocusable, which is why
		// fillBankForm gets null for name and ID below.
		ZybBankActivity bank = open(change);
		assertEquals("王五", text(bank, R.id.etZyRealName));
		assertFalse(bank.findViewById(R.id.etZyRealName).isFocusable());
		fillBankForm(bank, null, null, 5, "6225880011223344");
		// A successful change starts a new detail screen showing the new card.
		Intent changed = nextStarted(bank);
		assertEquals(BankDetailActivity.class.getName(), changed.getComponent().getClassName());
		BankDetailActivity after = open(changed);
		assertEquals("招商银行", text(after, R.id.tvBDetailName));
		assertEquals("6225880011223344", text(after, R.id.ivBDetailCardNo));
		assertEquals("0308", as(me, "/app/getUserInfo.htm").getAsJsonObject("data").getAsJsonObject("bankInfo").get("bankCode")
				.getAsString());
	}

	@Test
	public void realNameCheckFromTheProfile() {
		user(false);
		ActivityController<SelfActivity> selfScreen = Robolectric.buildActivity(SelfActivity.class).setup();
		SelfActivity self = selfScreen.get();
		waitFor(() -> text(self, R.id.tvSelfMainPhone).length() > 0);
		self.findViewById(R.id.rlySelfMainCard).performClick();
		Intent next = nextStarted(self);
		assertEquals(RealNameActivity.class.getName(), next.getComponent().getClassName());
		RealNameActivity real = open(next);
		// The save checks run in order, name before ID number; each toast appears only while its
		// field is empty.
		assertEquals("请输入真实姓名", toastOf(real, R.id.tvRealSave));
		type(real, R.id.etRealName, "赵六");
		assertEquals("请输入身份证号", toastOf(real, R.id.tvRealSave));
		type(real, R.id.etRealSfzh, "110101198803031234");
		real.findViewById(R.id.tvRealSave).performClick();
		waitFor(real::isFinishing);
		assertEquals("实名认证成功", successText());
		JsonObject user = as(me, "/app/getUserInfo.htm").getAsJsonObject("data").getAsJsonObject("userInfo");
		assertEquals("1", user.get("isReal").getAsString());
		assertEquals("赵六", user.get("realName").getAsString());
		// Resuming reloads the profile, which then shows the verified row with the ID number.
		selfScreen.pause().resume();
		waitFor(() -> self.findViewById(R.id.rlySelfMainCardYes).getVisibility() == View.VISIBLE);
		assertEquals("110101198803031234", text(self, R.id.tvSelfMainCardYes));
	}

	@Test
	public void afterAPaidDepositTheUserPostsAboutTheGoalAndIsOfferedTheShare() throws Exception {
		user(true);
		String goalId = goal("014", "环球旅行");
		ZybInputActivity input = depositScreen();
		amount(input, "1000");
		((CheckBox) input.findViewById(R.id.cbZybInputAgree)).setChecked(true);
		input.findViewById(R.id.btnZybInputSave).performClick();
		// Replaces the pay result with a made payment, so the flow ends on the success screen
		// instead of the fail screen.
		paidAsTheSdkWouldAnswer(input);
		Intent done = nextStarted(input);
		assertEquals(ZybSucessActivity.class.getName(), done.getComponent().getClassName());
		String orderNo = done.getStringExtra("orderNo");
		// A paid order turns isCanShare to T, where the unpaid one in the first test stayed F.
		assertEquals("T", as(me, "/app/orderInfo.htm", "orderNo", orderNo).getAsJsonObject("data").get("isCanShare").getAsString());
		ZybSucessActivity sucess = open(done);
		assertEquals("成功攒一笔  1,000元", text(sucess, R.id.ivZybSucessMoney));

		sucess.findViewById(R.id.llyZybPublish).performClick();
		Intent publishIntent = nextStarted(sucess);
		assertEquals(PublishGoalAcivity.class.getName(), publishIntent.getComponent().getClassName());
		PublishGoalAcivity publish = open(publishIntent);
		waitFor(() -> text(publish, R.id.tvPubGoalName).equals("环球旅行"));
		// The post editor opens prefilled with the hashtag.
		assertEquals("#攒钱打卡#", text(publish, R.id.etPubGoalContent));
		// Appends 500 copies of one character, which pushes the text over the editor's limit and
		// shows the error view.
		type(publish, R.id.etPubGoalContent, "#攒钱打卡#" + new String(new char[500]).replace('\0', '好'));
		assertEquals(View.VISIBLE, publish.findViewById(R.id.etPubGoalError).getVisibility());
		// Whitespace-only content leaves the submit header unclickable.
		type(publish, R.id.etPubGoalContent, "   ");
		assertFalse(publish.findViewById(R.id.tvPubGoalHeadSubmit).isClickable());
		type(publish, R.id.etPubGoalContent, "#攒钱打卡#又离旅行近了一步");
		// Going back with edits asks for confirmation; "continue" keeps the editor open so the
		// submit below still runs.
		click(publish, R.id.llyPubGoalHeadBack);
		Dialog leave = ShadowDialog.getLatestDialog();
		assertEquals("退出此次编辑？", ((TextView) leave.findViewById(R.id.tvAlertContent)).getText().toString());
		leave.findViewById(R.id.tvAlertContinue).performClick();
		publish.findViewById(R.id.tvPubGoalHeadSubmit).performClick();
		Intent home = nextStarted(publish);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(home.getBooleanExtra("isShowDialog", false));
		boolean posted = false;
		// Searches the first 20 feed posts for one holding both the posted text and the goal id;
		// the feed itself is printed if none matches.
		JsonArray feed = as(me, "/zanzuSquare.htm", "num", "1", "pageSize", "20").getAsJsonObject("data").getAsJsonArray("newReleaseList");
		for (JsonElement p : feed)
			posted |= p.toString().contains("又离旅行近了一步") && p.toString().contains(goalId);
		assertTrue(feed.toString(), posted);

		MainActivity main = open(home);
		// Home opened with isShowDialog true shows the share dialog. Sharing to friends without
		// finishing shows 分享未完成 and leaves the main screen open.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.llyZybShareDlgFriend) != null);
		click(ShadowDialog.getLatestDialog(), R.id.llyZybShareDlgFriend);
		assertEquals("分享未完成", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}
}
