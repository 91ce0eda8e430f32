/*
 * Drives screens that no navigation reaches, through Robolectric against the app's server. Each
 * test seeds a user and its data with server calls, builds an activity, taps its views, and
 * asserts the text, toasts, dialogs and started intents that result. A test follows the intent one
 * screen starts into the next through nextStarted and open, so the steps inside a test only work
 * in their written order. The helpers at the end build the seed data: finishedGoal saves a goal
 * and then pays its full amount through pay, and pictures fills a media-store cursor with
 * temporary JPEG files.
 */
package com.mobile.ssz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mobile.ssz.AppTest;
import com.mobile.ssz.R;
import com.mobile.ssz.model.ActiveMsgBaseInfo;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.model.NewsBaseInfo;
import com.mobile.ssz.model.OtherBaseInfo;
import com.mobile.ssz.model.SystemMsgBaseInfo;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.model.ZichBaseInfo;
import com.mobile.ssz.ui.AlbumActivity;
import com.mobile.ssz.ui.GalleryActivity;
import com.mobile.ssz.ui.GoalMonthActivity;
import com.mobile.ssz.ui.GoalTargetListActivity;
import com.mobile.ssz.ui.GoalTypeActivity;
import com.mobile.ssz.ui.MoneyRedActivity;
import com.mobile.ssz.ui.MsgCenterActivity;
import com.mobile.ssz.ui.NewsListActivity;
import com.mobile.ssz.ui.OtherActivity;
import com.mobile.ssz.ui.PwdZcInputActivity;
import com.mobile.ssz.ui.PwdZcSetActivity;
import com.mobile.ssz.ui.SelfDynamicActivity;
import com.mobile.ssz.ui.SelfZyActivity;
import com.mobile.ssz.ui.SszGoalDetailActivity;
import com.mobile.ssz.ui.TiantianZanDetailActivity;
import com.mobile.ssz.ui.YyzanDetailActivity;
import com.mobile.ssz.ui.ZhouzhInitActivity;
import com.mobile.ssz.ui.ZichDetailActivity;
import com.mobile.ssz.ui.ZjMainActivity;
import com.mobile.ssz.ui.ZkflMainActivity;
import com.mobile.ssz.ui.ZksEditActivity;
import com.mobile.ssz.ui.ZybShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import javax.imageio.ImageIO;

/** The screens no navigation reaches, each started with the extras its code reads. */
public class LegacyJobsTest extends AppTest {

	@Test
	public void withdrawTheBalanceOfAFinishedGoalToTheCard() {
		// A bound card and a goal paid up to its full 100 leave 100.00 withdrawable, and the asset
		// screen must show that amount before its confirm button does anything.
		UserBaseInfo me = newUser().getData();
		bindCard(me, "0308");
		finishedGoal(me, "007", "100");
		ZichDetailActivity zich = Robolectric.buildActivity(ZichDetailActivity.class).setup().get();
		TextView balance = zich.findViewById(R.id.tvZcDetaiDzcje);
		// The balance text is filled after a server reply, so waiting on it keeps the tap from
		// reaching a screen that has no amount yet.
		waitFor(() -> balance.getText().toString().contains("100.00"));
		click(zich, R.id.btnZcDetailConfirm);
		Intent set = nextStarted(zich);
		assertEquals(PwdZcSetActivity.class.getName(), set.getComponent().getClassName());
		// The password typed on the screen this intent opens, zc1234, is the only password the
		// later transfer dialog accepts.
		assertEquals("money_pwd", set.getStringExtra("pageFrom"));
		PwdZcSetActivity setPwd = open(set);
		((EditText) setPwd.findViewById(R.id.etPwdZcSetZcmm)).setText("zc1234");
		click(setPwd, R.id.btnPwdZcSetSave);
		// The success message sits in a dialog that appears only after the server answers, so the
		// test waits for its view before reading it.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvDlgPwdSucessMsg) != null);
		assertEquals("密码设置成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDlgPwdSucessMsg)).getText().toString());
		Intent next = nextStarted(setPwd);
		assertEquals(PwdZcInputActivity.class.getName(), next.getComponent().getClassName());
		PwdZcInputActivity input = open(next);
		assertEquals("100.00", ((TextView) input.findViewById(R.id.tvPwdZcInputKzcje)).getText().toString());

		// Tapping the city row before a province is chosen changes nothing, and the confirm that
		// follows still names the province, so the province check comes first.
		click(input, R.id.llyPwdZcInputCity);
		click(input, R.id.btnPwdZcInputConfirm);
		assertEquals("请选择所在省份", ShadowToast.getTextOfLatestToast());
		click(input, R.id.llyPwdZcInputProv);
		// Item 2 of the province list unlocks the city row, and item 2 of the city list that
		// follows fills 苏州市, so both picks depend on the order in which the screen builds these
		// lists.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertTrue(input.findViewById(R.id.llyPwdZcInputCity).isClickable());
		click(input, R.id.btnPwdZcInputConfirm);
		assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());
		click(input, R.id.llyPwdZcInputCity);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("苏州市", ((EditText) input.findViewById(R.id.etPwdZcInputCity)).getText().toString());
		// The province picker is only opened here to check its title and is never answered, so the
		// chosen city stays and the next confirm reaches the branch-name check.
		click(input, R.id.llyPwdZcInputProv);
		assertEquals("请选择省份", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		click(input, R.id.btnPwdZcInputConfirm);
		assertEquals("请输入支行名称", ShadowToast.getTextOfLatestToast());
		((EditText) input.findViewById(R.id.etPwdZcInputZhName)).setText("苏州分行营业部");
		click(input, R.id.btnPwdZcInputConfirm);

		// With every field filled, confirm opens the password dialog, which refuses an empty entry
		// and then a four-character one with toasts before it sends anything.
		Dialog pwd = ShadowDialog.getLatestDialog();
		click(pwd, R.id.tvPwdZcDialogConfirm);
		assertEquals("请输入转出密码", ShadowToast.getTextOfLatestToast());
		((EditText) pwd.findViewById(R.id.etPwdZcDialogMm)).setText("zc12");
		click(pwd, R.id.tvPwdZcDialogConfirm);
		assertEquals("请输入有效的转出密码", ShadowToast.getTextOfLatestToast());
		((EditText) pwd.findViewById(R.id.etPwdZcDialogMm)).setText("zc9999");
		// A well-formed but wrong password goes to the server, whose error dialog offers a retry
		// that closes only itself and leaves the password dialog open for another attempt.
		click(pwd, R.id.tvPwdZcDialogConfirm);
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvPwdZcErrorRenew) != null);
		Dialog wrong = ShadowDialog.getLatestDialog();
		click(wrong, R.id.tvPwdZcErrorRenew);
		assertTrue(pwd.isShowing());
		((EditText) pwd.findViewById(R.id.etPwdZcDialogMm)).setText("zc1234");
		click(pwd, R.id.tvPwdZcDialogConfirm);
		// The input screen finishing marks success; afterwards the balance must read 0.00 and the
		// withdrawal flow queried with typeNo 4 must total the 100.00 that went out.
		waitFor(input::isFinishing);
		assertEquals("转出成功", ShadowToast.getTextOfLatestToast());
		JsonObject assets = as(me, "/app/ssz/assetDetail.htm").getAsJsonObject("data");
		assertEquals("0.00", assets.get("balance").getAsString());
		JsonObject flow = as(me, "/app/capitalList.htm", "typeNo", "4").getAsJsonObject("data");
		assertEquals("100.00", flow.get("totalAmount").getAsString());

		// The screen opened again on the spent balance: the refusal is shown, not 转出成功.
		PwdZcInputActivity stale = open(next);
		click(stale, R.id.llyPwdZcInputProv);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		click(stale, R.id.llyPwdZcInputCity);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		((EditText) stale.findViewById(R.id.etPwdZcInputZhName)).setText("苏州分行营业部");
		click(stale, R.id.btnPwdZcInputConfirm);
		Dialog again = ShadowDialog.getLatestDialog();
		((EditText) again.findViewById(R.id.etPwdZcDialogMm)).setText("zc1234");
		click(again, R.id.tvPwdZcDialogConfirm);
		// The refusal comes back in an alert dialog, not a toast, so the test waits for that
		// dialog's message view.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvDlgAlertMsg) != null);
		assertEquals("转出金额须大于0且不超过可转出余额", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDlgAlertMsg)).getText().toString());
	}

	@Test
	public void withdrawWithNothingToWithdrawAsksForAValidAmount() {
		UserBaseInfo me = newUser().getData();
		bindCard(me, "0102");
		ZichDetailActivity zich = Robolectric.buildActivity(ZichDetailActivity.class).setup().get();
		waitFor(() -> ((TextView) zich.findViewById(R.id.tvZcDetaiDzcje)).getText().length() > 0);
		// With nothing withdrawable the confirm button stays disabled, so the input screen is
		// built directly from a zcInfo extra parsed out of the asset reply.
		assertTrue(!zich.findViewById(R.id.btnZcDetailConfirm).isEnabled());
		ZichBaseInfo zcInfo = new Gson().fromJson(as(me, "/app/ssz/assetDetail.htm").get("data"), ZichBaseInfo.class);
		PwdZcInputActivity input = Robolectric.buildActivity(PwdZcInputActivity.class, new Intent().putExtra("zcInfo", zcInfo))
				.setup().get();
		// A zero amount is refused on the device with a toast, before any password dialog opens.
		click(input, R.id.btnPwdZcInputConfirm);
		assertEquals("请输入有效的转出金额", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void typedGoalsAreMadeFromTheirTypeAndShownWithTheirMonths() {
		UserBaseInfo me = newUser().getData();
		// Robolectric's framework clock starts at 1970 midnight, so the date picker's time of day would precede the
		// minimum the screen sets (30 days on, at the time of day now), which a device's picker never does: the
		// framework clock is moved on to the last minute of today.
		long lastMinute = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 60000;
		ShadowSystemClock.advanceBy(Duration.ofMillis(lastMinute - SystemClock.uptimeMillis()));
		// Each name builds the class name, view ids and resource names of one add screen, and
		// these screens sit at rows 1 to 5 of the six-row type list.
		String[] screens = { "Shop", "Travel", "House", "Family", "More" };
		Intent added = null;
		for (int i = 0; i < screens.length; i++) {
			GoalTypeActivity types = Robolectric.buildActivity(GoalTypeActivity.class).setup().get();
			ListView list = types.findViewById(R.id.lvGoalTypeList);
			// The type list loads its six rows from the server, so each pass waits for them before
			// clicking a row.
			waitFor(() -> list.getAdapter().getCount() == 6);
			clickItem(list, i + 1);
			Intent next = nextStarted(types);
			assertEquals("com.mobile.ssz.ui.GoalAdd" + screens[i] + "Activity", next.getComponent().getClassName());
			Activity add = open(next);
			// Only the first screen is also checked for the empty-name toast, by submitting before
			// anything is typed.
			if (i == 0) {
				click(add, id("btnGAdd" + screens[i] + "Submit"));
				assertEquals("请输入目标名称", ShadowToast.getTextOfLatestToast());
			}
			// The third screen gets no name typed, and the third goal in the list is later
			// expected to have a name ending in 日房租.
			if (i != 2)
				((EditText) add.findViewById(id("etGAdd" + screens[i] + "Name"))).setText("目标" + i);
			((EditText) add.findViewById(id("etGAdd" + screens[i] + "Money"))).setText("3000");
			click(add, id("rlyGAdd" + screens[i] + "Date"));
			((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			TextView profit = add.findViewById(id("tvGAdd" + screens[i] + "ProfitDesc"));
			waitFor(() -> profit.getText().toString().startsWith("期限"));
			assertTrue(profit.getText().toString().endsWith("6.0%"));
			click(add, id("btnGAdd" + screens[i] + "Submit"));
			added = nextStarted(add);
			assertEquals(SszGoalDetailActivity.class.getName(), added.getComponent().getClassName());
			// Submitting opens the goal detail and finishes both the add screen and the type list,
			// which is why each pass builds a new type list.
			assertTrue(add.isFinishing() && types.isFinishing());
		}
		JsonArray goals = as(me, "/app/allGoalList.htm").getAsJsonObject("data").getAsJsonArray("list");
		assertEquals(5, goals.size());
		assertTrue(goals.get(2).getAsJsonObject().get("goalName").getAsString().endsWith("日房租"));
		// The saved goals come back in the list in the order they were made, and the first one
		// carries typeNo 011.
		assertEquals("011", goals.get(0).getAsJsonObject().get("typeNo").getAsString());

		// added holds the intent from the last pass, so the detail page shows 目标4 and its 3000
		// amount grouped as 3,000.
		ActivityController<SszGoalDetailActivity> detail = Robolectric.buildActivity(SszGoalDetailActivity.class, added).setup();
		SszGoalDetailActivity page = detail.get();
		waitFor(() -> "目标4".equals(((TextView) page.findViewById(R.id.tvGDetailTitle)).getText().toString()));
		assertEquals("3,000", ((TextView) page.findViewById(R.id.tvGDetailMbje)).getText().toString());
		click(page, R.id.llyGDetailByxz);
		Intent month = nextStarted(page);
		// The detail screen is destroyed through its controller once its month intent has been
		// taken, so only the month screen runs from here on.
		detail.pause().stop().destroy();
		assertEquals(GoalMonthActivity.class.getName(), month.getComponent().getClassName());
		assertEquals("目标4", month.getStringExtra("goalName"));
		GoalMonthActivity months = open(month);
		TextView left = months.findViewById(R.id.tvGMonthYzje);
		waitFor(() -> left.getText().length() > 0);
		assertEquals("3,000", left.getText().toString());
		assertEquals("目标4", ((TextView) months.findViewById(R.id.tvGMonthTitle)).getText().toString());
		// The month screen must list at least two rows for a goal that is two months or more away.
		assertTrue(((ListView) months.findViewById(R.id.lvGMonthList)).getAdapter().getCount() >= 2);
	}

	@Test
	public void olderProductsOpenFromTheWelfareList() {
		// A second user with a paid week-save goal is set up before the test user exists.
		UserBaseInfo other = newUser().getData();
		bindCard(other, "0102");
		String week = as(other, "/app/setWeekSaveGoal.htm").getAsJsonObject("data").get("goalId").getAsString();
		pay(other, week, "10");
		UserBaseInfo me = newUser().getData();
		bindCard(me, "0102");
		finishedGoal(me, "007", "100");

		ZkflMainActivity fuli = Robolectric.buildActivity(ZkflMainActivity.class).setup().get();
		ListView list = fuli.findViewById(R.id.lvZkFlMainList);
		// The welfare list has seven rows: row 0 holds the salary-day entry, row 4 the week
		// challenge and row 6 the daily streak, and these are the positions clicked below.
		waitFor(() -> list.getAdapter().getCount() == 7);
		View top = list.getAdapter().getView(0, null, list);
		assertEquals("点击设置", ((TextView) top.findViewById(R.id.tvZkflSalaryDate)).getText().toString());
		click(top.findViewById(R.id.rlyZkflSalary));
		Intent pay = nextStarted(fuli);
		assertEquals(YyzanDetailActivity.class.getName(), pay.getComponent().getClassName());
		YyzanDetailActivity yyz = open(pay);
		waitFor(() -> yyz.findViewById(R.id.rlyYyzSet).getVisibility() == View.VISIBLE);
		click(yyz, R.id.rlyYyzanDate);
		AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
		// The day picker offers days 1 to 28, and item 14 counts from zero, so it is day 15; the
		// label reads 每月15日 and the server's raisesDay becomes 15.
		assertEquals(28, days.getListView().getAdapter().getCount());
		shadowOf(days).clickOnItem(14);
		assertEquals("每月15日", ((TextView) yyz.findViewById(R.id.tvYyzanDate)).getText().toString());
		click(yyz, R.id.btYyzanSetting);
		click(ShadowDialog.getLatestDialog(), R.id.tvDYyzConfirm);
		waitFor(() -> yyz.findViewById(R.id.rlyYyzDetail).getVisibility() == View.VISIBLE);
		assertEquals("15", ((TextView) yyz.findViewById(R.id.tvYyzDetailDate)).getText().toString());
		assertEquals(15, as(me, "/app/monthsave.htm").getAsJsonObject("data").get("raisesDay").getAsInt());

		click(list.getAdapter().getView(4, null, list).findViewById(R.id.tvZkflItemFinish));
		Intent zz = nextStarted(fuli);
		assertEquals("zanke_fuli", zz.getStringExtra("pageFrom"));
		// The week screen is built through a controller so that it can be destroyed before the
		// streak screen opens.
		ActivityController<ZhouzhInitActivity> zhouzh = Robolectric.buildActivity(ZhouzhInitActivity.class, zz).setup();
		ZhouzhInitActivity init = zhouzh.get();
		waitFor(() -> init.findViewById(R.id.llyZhouInitSubmit).getVisibility() == View.VISIBLE);
		click(init, R.id.btZhouInitSubmit);
		Dialog start = ShadowDialog.getLatestDialog();
		// The start dialog shows the end date 52 weeks from today in the yyyy-MM-dd form that
		// LocalDate.toString produces.
		assertEquals(LocalDate.now().plusWeeks(52).toString(), ((TextView) start.findViewById(R.id.tvDiaGADate)).getText().toString());
		click(start, R.id.tvDiaGAConfirm);
		TextView weekNo = init.findViewById(R.id.tvZhouInit2WeekCount);
		waitFor(() -> "第1周挑战：".equals(weekNo.getText().toString()));
		assertEquals("3", as(me, "/app/weeksave.htm").getAsJsonObject("data").get("flag").getAsString());
		click(init, R.id.tvZhouInitDynamic);
		TextView[] dynamic = new TextView[1];
		// The one-element array lets the lambda hand back the view it finds, since a lambda can
		// only capture effectively final locals.
		waitFor(() -> (dynamic[0] = init.findViewById(R.id.tvZhzhDyItemContent)) != null);
		assertTrue(dynamic[0].getText().toString().endsWith("完成了52周挑战第1周"));
		zhouzh.pause().stop().destroy();

		click(list.getAdapter().getView(6, null, list).findViewById(R.id.tvZkflItemFinish));
		Intent tt = nextStarted(fuli);
		assertEquals(TiantianZanDetailActivity.class.getName(), tt.getComponent().getClassName());
		TiantianZanDetailActivity streak = open(tt);
		TextView title = streak.findViewById(R.id.tvTTzDetailTitle);
		// A streak of one day with 20 more to go means the draw comes at 21 days.
		waitFor(() -> "连续攒钱1天".equals(title.getText().toString()));
		assertEquals("再坚持20天就能抽奖咯", ((TextView) streak.findViewById(R.id.tvTTzDetailContent)).getText().toString());
	}

	@Test
	public void olderPersonalPagesShowPostsVisitorsAndFollowed() {
		UserBaseInfo other = newUser().getData();
		UserBaseInfo me = newUser().getData();
		// The test user posts once and follows the other user, and the other user visits the test
		// user's home page, so the post, follow and visitor counts each read 1.
		as(me, "/createRelease.htm", "content", "今天存了一笔", "imageCount", 0);
		as(me, "/recallAttention.htm", "attUserId", other.getUserId());
		as(other, "/userHomePage.htm", "targetUserId", me.getUserId());

		ZjMainActivity zj = Robolectric.buildActivity(ZjMainActivity.class).setup().get();
		TextView visitors = zj.findViewById(R.id.tvZjMainVisiNum);
		waitFor(() -> "1".equals(visitors.getText().toString()));
		assertEquals("1", ((TextView) zj.findViewById(R.id.ibZjMainDyCount)).getText().toString());
		assertEquals("1", ((TextView) zj.findViewById(R.id.ibZjMainAttenCount)).getText().toString());
		RecyclerView strip = zj.findViewById(R.id.recyViewiewZjMain);
		// The visitor strip is a RecyclerView, which adds its children only after layout, so the
		// looper runs for a while before its first child is tapped.
		runFor(100);
		click(strip.getChildAt(0));
		Intent visitor = nextStarted(zj);
		assertEquals(OtherActivity.class.getName(), visitor.getComponent().getClassName());
		// Tapping a visitor opens OtherActivity with that visitor's user id under TARGET_USER_ID.
		assertEquals(other.getUserId(), visitor.getStringExtra(OtherActivity.TARGET_USER_ID));

		click(zj, R.id.llyZjMainDy);
		Intent posts = nextStarted(zj);
		assertEquals(SelfDynamicActivity.class.getName(), posts.getComponent().getClassName());
		SelfDynamicActivity mine = open(posts);
		ListView postList = mine.findViewById(R.id.rlvSelfDynamicXList);
		waitFor(() -> wrapped(postList).getCount() == 1);
		assertEquals("今天存了一笔", ((DynamicBaseInfo) wrapped(postList).getItem(0)).getContent());

		click(zj, R.id.llyZjMainZy);
		Intent friends = nextStarted(zj);
		assertEquals(SelfZyActivity.class.getName(), friends.getComponent().getClassName());
		SelfZyActivity zy = open(friends);
		ListView people = zy.findViewById(R.id.xlvDzkList);
		waitFor(() -> wrapped(people).getCount() == 1);
		// The single followed user in the list is the other user, whose id the row item carries.
		assertEquals(other.getUserId(), ((OtherBaseInfo) wrapped(people).getItem(0)).getUserId());
	}

	@Test
	public void olderMessageScreensListActivityAndSystemMessages() {
		UserBaseInfo me = newUser().getData();
		bindCard(me, "0102");
		MsgCenterActivity center = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
		// A new user with a bound card has exactly one activity message and two system messages,
		// the card-binding one listed first.
		ListView active = center.findViewById(R.id.lvMsgCenterActive);
		waitFor(() -> active.getAdapter().getCount() == 1);
		assertEquals("新手计划", ((ActiveMsgBaseInfo) active.getAdapter().getItem(0)).getTitle());
		// The system tab's list loads only after the tab is selected, so its count is waited on
		// after the click.
		click(center, R.id.tvMsgCenterSys);
		assertTrue(center.findViewById(R.id.tvMsgCenterSys).isSelected());
		ListView system = center.findViewById(R.id.lvMsgCenterSys);
		waitFor(() -> system.getAdapter().getCount() == 2);
		assertEquals("银行卡绑定成功", ((SystemMsgBaseInfo) system.getAdapter().getItem(0)).getTitle());
		assertEquals("欢迎加入", ((SystemMsgBaseInfo) system.getAdapter().getItem(1)).getTitle());

		// The news list shows the same two system messages in the same order.
		NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		ListView list = news.findViewById(R.id.rlvNewsListXList);
		waitFor(() -> wrapped(list).getCount() == 2);
		assertEquals("银行卡绑定成功", ((NewsBaseInfo) wrapped(list).getItem(0)).getTitle());
	}

	@Test
	public void multiPhotoEditorPostsTheTextThenEachPhoto() throws IOException {
		UserBaseInfo me = newUser().getData();
		// Ten pictures is one more than the album lets the user pick, so the tenth tap raises the
		// limit toast and the counter stops at 9/9.
		pictures(10);
		ActivityController<ZksEditActivity> editor = Robolectric.buildActivity(ZksEditActivity.class).setup();
		ZksEditActivity edit = editor.get();
		((EditText) edit.findViewById(R.id.etZksContents)).setText("九张图");
		click(edit, R.id.ibZksPlusPhoto);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(pop.getContentView().findViewById(R.id.item_popupwindows_Photo));
		Intent albumIntent = nextStarted(edit);
		assertEquals(AlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
		AlbumActivity album = open(albumIntent);
		GridView grid = album.findViewById(R.id.gvAlbumGrid);
		assertEquals(10, grid.getAdapter().getCount());
		for (int i = 0; i < 10; i++)
			clickItem(grid, i);
		assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
		TextView done = album.findViewById(R.id.tvAlbumDone);
		assertEquals("完成(9/9)", done.getText().toString());
		click(done);
		assertTrue(album.isFinishing());

		// Pausing and resuming the editor makes it pick up the album's selection, which fills its
		// grid with nine photos.
		editor.pause().resume();
		GridView photos = edit.findViewById(R.id.gvZksGridview);
		assertEquals(9, photos.getAdapter().getCount());
		clickItem(photos, 0);
		Intent galleryIntent = nextStarted(edit);
		// The gallery opens on the tapped photo's index, passed as the ID extra.
		assertEquals(0, galleryIntent.getIntExtra("ID", -1));
		GalleryActivity gallery = open(galleryIntent);
		assertEquals("1/9", text(gallery, R.id.tvGalleryTitle));
		// Deleting in the gallery drops the count from 9 to 8, so the published post must end up
		// with eight images.
		click(gallery, R.id.tvGalleryDel);
		assertEquals("1/8", text(gallery, R.id.tvGalleryTitle));

		click(edit, R.id.tvZksHeadPublish);
		// The post's text is stored by the time the editor finishes, but its images arrive
		// afterwards, so the content is checked at once while the image count is waited on.
		waitFor(edit::isFinishing);
		JsonObject post = as(me, "/myReleases.htm").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
		assertEquals("九张图", post.get("content").getAsString());
		waitFor(() -> as(me, "/myReleases.htm").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject()
				.getAsJsonArray("images").size() == 8);
		editor.pause().stop().destroy();
	}

	@Test
	public void goalTargetListReturnsThePickedGoalWithResult497() {
		UserBaseInfo me = newUser().getData();
		bindCard(me, "0102");
		// A 200 goal paid 100 gives the 完成进度50% progress text, and with the unpaid 500 goal also
		// saved, the target list holds one row.
		String goalId = saveGoal(me, "008", "去云南", "200");
		pay(me, goalId, "100");
		saveGoal(me, "010", "家用", "500");
		GoalTargetListActivity targets = Robolectric.buildActivity(GoalTargetListActivity.class).setup().get();
		// Result code 497 is set as soon as the screen starts, before any pick, and still holds
		// after the pick, which also returns the goal as JSON in the bean extra.
		assertEquals(497, shadowOf(targets).getResultCode());
		ListView list = targets.findViewById(R.id.lvGoalTargetList);
		waitFor(() -> list.getAdapter().getCount() == 1);
		clickItem(list, 0);
		assertTrue(targets.isFinishing());
		assertEquals(497, shadowOf(targets).getResultCode());
		JsonObject bean = new Gson().fromJson(shadowOf(targets).getResultIntent().getStringExtra("bean"), JsonObject.class);
		assertEquals("去云南", bean.get("goaltitle").getAsString());
		assertEquals("完成进度50%", bean.get("goalContent").getAsString());
	}

	@Test
	public void moneyRedListOffersTheCashPacketsTheAmountMayUse() {
		UserBaseInfo me = newUser().getData();
		as(me, "/app/newUserGiftBag.htm");
		String goalId = saveGoal(me, "007", "新电脑", "8000");
		// Only redmoneycount feeds the header, giving 共有3个红包; the 600.0 amount and goalId go to
		// the packet query.
		MoneyRedActivity reds = Robolectric.buildActivity(MoneyRedActivity.class, new Intent().putExtra("amount", 600.0)
				.putExtra("goalId", goalId).putExtra("redmoneycount", "3").putExtra("money", "35")).setup().get();
		assertEquals("共有3个红包", ((TextView) reds.findViewById(R.id.tvRedMoneyRedRemark)).getText().toString());
		ListView list = reds.findViewById(R.id.xlvRedList);
		waitFor(() -> list.getAdapter().getCount() == 2);
		runFor(100);
		// The first packet is preselected at 10.00元, and picking row 1 switches it to 5.00元.
		assertEquals("10.00元", ((TextView) reds.findViewById(R.id.tvRedMoneyBlueMoney)).getText().toString());
		clickItem(list, 1);
		runFor(100);
		assertEquals("5.00元", ((TextView) reds.findViewById(R.id.tvRedMoneyBlueMoney)).getText().toString());
		Intent result = shadowOf(reds).getResultIntent();
		// The pick returns result code 500, with wuguize echoing the 600.0 amount and youguize
		// holding the packet's value as a BigDecimal.
		assertEquals(500, shadowOf(reds).getResultCode());
		assertEquals(600.0, result.getDoubleExtra("wuguize", 0), 0);
		assertEquals(new BigDecimal("5.00"), result.getSerializableExtra("youguize"));

		// Without the amount and packet extras the screen shows a failure toast and finishes at
		// once.
		MoneyRedActivity missing = Robolectric.buildActivity(MoneyRedActivity.class, new Intent().putExtra("goalId", goalId)).setup().get();
		assertEquals("获取信息失败,请重试", ShadowToast.getTextOfLatestToast());
		assertTrue(missing.isFinishing());
	}

	@Test
	public void depositSharePageSharesTheDepositToWechatAndCloses() {
		UserBaseInfo me = newUser().getData();
		bindCard(me, "0102");
		String goalId = saveGoal(me, "007", "新电脑", "8000");
		String order = pay(me, goalId, "200");
		ZybShareActivity share = Robolectric.buildActivity(ZybShareActivity.class, new Intent().putExtra("goalId", goalId)
				.putExtra("actualPayMoney", "200.00").putExtra("orderNo", order).putExtra("strRes", "")).setup().get();
		assertEquals("200元", ((TextView) share.findViewById(R.id.tvZybShareJe)).getText().toString());
		// The screen opens a dialog while it loads, and the tap waits until that dialog is no
		// longer showing.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(share, R.id.btnZybShareSubmit);
		assertEquals(View.VISIBLE, share.findViewById(R.id.rlyZybShareFriend).getVisibility());
		// Sharing to friends ends with the 分享未完成 toast and the screen finishing.
		click(share, R.id.llyZybShareFriend);
		assertEquals("分享未完成", ShadowToast.getTextOfLatestToast()); // handed to ShareSDK, whose stand-in does no share
		assertTrue(share.isFinishing());
	}

	// ---- helpers ----

	private static int id(String name) {
		// Looks up a view id from its name in the app's package, so the loops can build names such
		// as etGAddShopName; getIdentifier returns 0 for an unknown name.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.mobile.ssz");
	}

	private static void clickItem(AbsListView list, int position) {
		// Clicks the row with a freshly built row view and the adapter's item id, then idles the
		// main looper so that work posted by the click runs before the asserts.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static String saveGoal(UserBaseInfo me, String type, String name, String amount) {
		// The goal's deadline is two months from today, and its id is read from data.goalId in the
		// reply.
		return as(me, "/app/ssz/saveGoal.htm", "typeNo", type, "goalName", name, "goalAmount", amount, "goalTime",
				LocalDate.now().plusMonths(2).toString()).getAsJsonObject("data").get("goalId").getAsString();
	}

	/** A deposit whose payment the pay service reported as made ("0000"), as only a test may do. */
	private static String pay(UserBaseInfo me, String goalId, String amount) {
		// The order number comes back as no_order, and the notice that follows must quote it.
		String order = as(me, "/app/saveOneMoney.htm", "goalId", goalId, "amount", amount).getAsJsonObject("data").get("no_order")
				.getAsString();
		as(me, "/app/receiveNotifyByApp.htm", "no_order", order, "ret_code", "0000");
		return order;
	}

	/** The device's picture store holding that many small JPEG files. */
	private static void pictures(int count) throws IOException {
		// A single DATA column holds each picture's file path.
		MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		for (int i = 0; i < count; i++) {
			File f = File.createTempFile("pic", ".jpg");
			f.deleteOnExit();
			// Each picture is one pixel wider than the last, from 40 to 40 + count - 1 (49 for i =
			// 9) by 30, so no two files are alike.
			BufferedImage img = new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB);
			ImageIO.write(img, "jpg", f);
			rows.addRow(new Object[] { f.getAbsolutePath() });
		}
		// The cursor becomes what the device's picture store answers, which is what the album
		// reads.
		fakeMediaStore(rows);
	}

	private static void bindCard(UserBaseInfo me, String bankCode) {
		// Only the bank code varies between callers; the name, identity number and card number are
		// fixed.
		as(me, "/app/ssz/saveBindBank.htm", "realName", "张三", "idCardNo", "110101199003077777", "cardNo", "6225880112345678",
				"bankCode", bankCode, "encrypt", "0");
	}

	/** A goal of that type saved to its full amount, so it is finished and its money withdrawable. */
	private static String finishedGoal(UserBaseInfo me, String type, String amount) {
		// The same amount serves as the goal's target and as its payment, so the goal is fully
		// saved.
		String goalId = saveGoal(me, type, "新手机", amount);
		pay(me, goalId, amount);
		return goalId;
	}
}
