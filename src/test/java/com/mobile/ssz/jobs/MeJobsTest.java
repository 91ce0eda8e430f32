/*
 * Tests the Me tab and the screens it opens: web pages, the profile editors, the fund statement
 * and the medal wall. The field me is set at the start of every test, by newUser or appLogin, and
 * deposit, web and the asserts all read it, so each test has to set it first. web taps a row,
 * opens the web screen that row starts, and checks that the loaded URL carries the user's id,
 * token and app version. js reaches the page's bridge object by reflection, the way the page's
 * script would. profile, edit, type and saveAndWait together walk a profile edit from the Me tab
 * through the edit screen and back.
 */
package com.mobile.ssz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mobile.ssz.App;
import com.mobile.ssz.AppTest;
import com.mobile.ssz.R;
import com.mobile.ssz.http.HttpUtils;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.ui.FundDetailActivity;
import com.mobile.ssz.ui.LoginActivity;
import com.mobile.ssz.ui.MedalListActivity;
import com.mobile.ssz.ui.SelfActivity;
import com.mobile.ssz.ui.SelfItActivity;
import com.mobile.ssz.ui.SelfMainActivity;
import com.mobile.ssz.ui.SelfNameActivity;
import com.mobile.ssz.ui.SelfSexActivity;
import com.mobile.ssz.ui.SelfSignActivity;
import com.mobile.ssz.ui.SszWebviewActivity;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.ImageUtil;
import com.mobile.ssz.view.XListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MeJobsTest extends AppTest {

	/**
	 * The user every helper and assert in a test acts for.
	 */
	private UserBaseInfo me;

	/** Paid deposits into a new dream goal: the orders as ZybInputActivity places them, then LianLian's "0000" notices. */
	private void deposit(int times, int amount) {
		// Reads the new goal's id from data.id in the save reply.
		String goal = as(me, "/app/ssz/saveGoal.htm", "typeNo", "014", "goalName", "旅行", "goalAmount", "100000", "goalTime",
				LocalDate.now().plusDays(100).toString()).getAsJsonObject("data").get("id").getAsString();
		as(me, "/app/ssz/saveBindBank.htm", "bankCode", "0102", "cardNo", "6222020200001234567", "realName", "张三", "idCardNo",
				"110101199001011234");
		// Each pass places one order and posts its notice, so deposit(21, 100) stores 21 payments
		// totalling 2100.
		for (int i = 0; i < times; i++) {
			String no = as(me, "/app/saveOneMoney.htm", "goalId", goal, "amount", amount).getAsJsonObject("data").get("no_order")
					.getAsString();
			as(me, "/app/receiveNotifyByApp.htm", "no_order", no, "ret_code", "0000");
		}
	}

	/** A tap, then 1 ms of the main looper's clock: ButterKnife lets one tap through per main-looper turn. */
	private static void clickThenRunFor1ms(Activity a, int id) {
		a.findViewById(id).performClick();
		// Without this millisecond, a second tap in the same looper turn would be dropped.
		runFor(1);
	}

	/** Logs a new user in as LoginActivity does, through the app's HTTP layer, which keeps the session cookie. */
	private void appLogin() throws IOException {
		String phone = registerUser("abc123");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", phone);
		params.put("password", "abc123");
		// Logging in through HttpUtils rather than the test's own calls leaves the session cookie
		// in the app, which the web pages are then checked to send.
		Object reply = HttpUtils.doPost(new Request(App.baseSszUrl + "/app/login.htm", params, false), RuntimeEnvironment.getApplication());
		me = new Gson().fromJson((String) reply, UserInfoData.class).getData();
		// Marking the login and storing the phone number leaves the app logged in as this user;
		// the Me tab later shows this number masked.
		PageUtils.loginSuccess(me);
		ConfigTools.setConfigValue("phoneNum", phone);
	}

	/** GET of the URL with the cookie, as the WebView does. */
	private static byte[] bytes(String url, String cookie) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The connection carries only the given Cookie header, so an empty string sends the
		// request with no session.
		URLConnection c = new URL(url).openConnection();
		c.setRequestProperty("Cookie", cookie);
		try (InputStream in = c.getInputStream()) {
			// Reads one byte at a time until read returns -1, so the result is the whole body, and
			// the bytes are compared exactly later.
			for (int b; (b = in.read()) >= 0;)
				out.write(b);
		}
		return out.toByteArray();
	}

	private static String get(String url, String cookie) throws IOException {
		// The web pages are decoded as UTF-8, so the Chinese text in a reply survives.
		return new String(bytes(url, cookie), "UTF-8");
	}

	/** Calls a method of the JS-bridge object the screen gave its WebView under that name, as the page does. */
	private static void js(WebView web, String name, String method, Object... args) throws Exception {
		// shadowOf returns whatever object the screen registered under that JavaScript name.
		Object bridge = shadowOf(web).getJavascriptInterface(name);
		// Every public method with that name is called with the same arguments, so overloads
		// taking different parameters would fail.
		for (Method m : bridge.getClass().getMethods())
			if (m.getName().equals(method)) {
				// setAccessible allows the call when the bridge's class is not public, even though
				// the method itself is.
				m.setAccessible(true);
				m.invoke(bridge, args);
			}
	}

	/** The Me tab with the logged-in user, its asset data and counts loaded. */
	private SelfMainActivity meTab() {
		SelfMainActivity tab = Robolectric.buildActivity(SelfMainActivity.class).setup().get();
		// Both counts are filled by separate replies, so the tab counts as loaded only once each
		// text is non-empty.
		waitFor(() -> text(tab, R.id.tvMeMainRedCount).length() > 0 && text(tab, R.id.tvMeMainMedalCount).length() > 0);
		return tab;
	}

	/** Taps the row and opens the web screen it starts, checking what it was handed and what it loads. */
	private SszWebviewActivity web(Activity from, int row, String path, String pageFrom) {
		clickThenRunFor1ms(from, row);
		Intent next = nextStarted(from);
		assertEquals(SszWebviewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(pageFrom, next.getStringExtra("pageFrom"));
		SszWebviewActivity page = open(next);
		String url = shadowOf((WebView) page.findViewById(R.id.webViewSsz)).getLastLoadedUrl();
		// The URL is passed as the message, so a failing check shows what was actually loaded.
		assertTrue(url, url.startsWith(server.base() + path + "?"));
		assertTrue(url, url.contains("userId=" + me.getUserId() + "&token=" + me.getToken()));
		// The version parameter must be the last one in the query.
		assertTrue(url, url.endsWith("&appVersion=1"));
		return page;
	}

	private static String loaded(SszWebviewActivity page) {
		return shadowOf((WebView) page.findViewById(R.id.webViewSsz)).getLastLoadedUrl();
	}

	@Test
	public void meTabShowsTheUserAndOpensTheVipPageWithItsShare() throws Exception {
		me = newUser().getData();
		// The gift bag gives the user red packets, and one 10000 deposit makes the user VIP and
		// lights three medals, which the counts and the dot then show.
		as(me, "/app/newUserGiftBag.htm");
		deposit(1, 10000);
		SelfMainActivity tab = meTab();
		String phone = ConfigTools.getConfigValue("phoneNum", "");
		// The phone is masked by keeping its first three digits and everything from index 7, so an
		// eleven-digit number shows three digits, ****, and the last four.
		assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(tab, R.id.tvMeMainSelfPhone));
		assertEquals(me.getUserName(), text(tab, R.id.tvMeMainSelfName));
		waitFor(() -> tab.findViewById(R.id.tvMeMainSelfVIP).getVisibility() == View.VISIBLE);
		assertEquals("VIP攒客", text(tab, R.id.tvMeMainSelfVIP));
		JsonObject assets = as(me, "/app/ssz/assetDetail.htm").getAsJsonObject("data");
		assertEquals(assets.get("redNum").getAsString(), text(tab, R.id.tvMeMainRedCount));
		assertTrue(assets.get("redNum").getAsInt() > 0);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.llyMeMainRedCount).getVisibility());
		assertEquals("3", text(tab, R.id.tvMeMainMedalCount));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.tvSelfMedalCirclePoint).getVisibility());

		SszWebviewActivity vip = web(tab, R.id.tvMeMainSelfVIP, "/app/vip.htm", "page_vip");
		WebView web = vip.findViewById(R.id.webViewSsz);
		// Calling clickOnAndroid as the page would opens the share panel; tapping above the panel
		// closes it, and a second call opens it again.
		js(web, "androidJs", "clickOnAndroid");
		runFor(10);
		assertEquals(View.VISIBLE, vip.findViewById(R.id.rlyVipShareFriend).getVisibility());
		clickThenRunFor1ms(vip, R.id.llyVipShareAbove);
		assertEquals(View.GONE, vip.findViewById(R.id.rlyVipShareFriend).getVisibility());
		js(web, "androidJs", "clickOnAndroid");
		runFor(10);
		assertEquals(View.VISIBLE, vip.findViewById(R.id.rlyVipShareFriend).getVisibility());
		// The tap is repeated until the 分享未完成 toast appears, and toasts are cleared before each
		// try so that an earlier toast cannot satisfy the check.
		waitFor(() -> {
			ShadowToast.reset();
			vip.findViewById(R.id.llyVipShareFriend).performClick();
			runFor(10);
			return "分享未完成".equals(ShadowToast.getTextOfLatestToast());
		});
		assertEquals(View.GONE, vip.findViewById(R.id.rlyVipShareFriend).getVisibility());
	}

	@Test
	public void helpPagesRedRecordsAndCustomerServiceOpenWithTheSession() throws Exception {
		// This test checks the session cookie, so it logs in through the app's HTTP layer rather
		// than by creating the user directly.
		appLogin();
		as(me, "/app/newUserGiftBag.htm");
		SelfMainActivity tab = meTab();
		// The row ids are kept as strings so that they fit one String array next to the paths and
		// pageFrom values, and they are parsed back to int in the loop.
		String[][] pages = { { "" + R.id.rlyMeMainRed, "/app/redRecords.htm", "page_red" },
				{ "" + R.id.rlySettingMainCjwt, "/app/getQuestion.htm", "page_about" },
				{ "" + R.id.rlySettingMainAqbz, "/ssz/toSafeHome.htm", "page_about" },
				{ "" + R.id.rlySettingMainAbout, "/app/toStory.htm", "page_about" } };
		for (String[] p : pages) {
			SszWebviewActivity page = web(tab, Integer.parseInt(p[0]), p[1], p[2]);
			// Each page opened from the Me tab labels its back button 我 and finishes when that
			// button is tapped.
			assertEquals("我", text(page, R.id.tvWvHeadBack));
			String cookie = CookieManager.getInstance().getCookie(loaded(page));
			assertTrue(cookie, cookie.contains("SSZ_JSESSIONID="));
			clickThenRunFor1ms(page, R.id.llyWvHeadBack);
			assertTrue(page.isFinishing());
		}
		// The customer-service row opens a dialog rather than a page, and that dialog closes from
		// its own button.
		clickThenRunFor1ms(tab, R.id.rlySettingMainCustomer);
		Dialog customer = ShadowDialog.getLatestDialog();
		assertTrue(customer.isShowing());
		customer.findViewById(R.id.tvCustomerBtn).performClick();
		assertTrue(!customer.isShowing());
	}

	@Test
	public void aPageAnsweringTokenExpiredLeadsToLogin() throws Exception {
		me = newUser().getData();
		SelfMainActivity tab = meTab();
		// Logging out invalidates the token that the web page's URL still carries.
		as(me, "/app/loginOut.htm");
		SszWebviewActivity page = web(tab, R.id.rlyMeMainRed, "/app/redRecords.htm", "page_red");
		WebView web = page.findViewById(R.id.webViewSsz);
		// Fetched without a cookie, the page's body holds an error whose code is 4000.
		String html = get(loaded(page), "");
		assertTrue(html, html.contains("{\"error\":{\"code\":\"4000\""));
		// Finishing the page makes the client load a javascript: URL that passes the page source
		// to local_obj.showSource.
		shadowOf(web).getWebViewClient().onPageFinished(web, loaded(page));
		assertTrue(loaded(page).startsWith("javascript:window.local_obj&&window.local_obj.showSource("));
		// Feeding the body to showSource by hand is what raises the expired-login dialog, whose OK
		// button starts LoginActivity and finishes the page.
		js(web, "local_obj", "showSource", html);
		Dialog expired = ShadowDialog.getLatestDialog();
		assertEquals("登录已过期，请重新登录", ((TextView) expired.findViewById(R.id.tvDlgAlertMsg)).getText().toString());
		expired.findViewById(R.id.tvDlgAlertOk).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());
		assertTrue(page.isFinishing());
	}

	/** The profile screen as the Me tab opens it, with the user's data loaded. */
	private ActivityController<SelfActivity> profile() {
		SelfMainActivity tab = meTab();
		clickThenRunFor1ms(tab, R.id.rlyMeMainSelf);
		// The profile screen is built from the intent the tab started, and its phone text marks
		// when the user's data has loaded.
		ActivityController<SelfActivity> c = Robolectric.buildActivity(SelfActivity.class, nextStarted(tab)).setup();
		waitFor(() -> text(c.get(), R.id.tvSelfMainPhone).length() > 0);
		return c;
	}

	/** Taps the profile row and opens the edit screen it starts. */
	private static <T extends Activity> T edit(SelfActivity self, int row, Class<T> screen) {
		clickThenRunFor1ms(self, row);
		Intent next = nextStarted(self);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return open(next);
	}

	/** Types the text one character at a time, as the keyboard does. */
	private static void type(Activity a, int id, String s) {
		// Appending one character at a time runs the field's input filters and text watchers on
		// each character, which is what the length caps below depend on.
		EditText et = a.findViewById(id);
		for (char c : s.toCharArray())
			et.append(String.valueOf(c));
	}

	private static void saveAndWait(Activity a, int save) {
		clickThenRunFor1ms(a, save);
		// An edit screen finishes only once its save has been accepted, so waiting on finishing
		// waits for the server.
		waitFor(a::isFinishing);
	}

	@Test
	public void editingTheProfileStoresEachChangeAndShowsItOnReturn() {
		me = newUser().getData();
		ActivityController<SelfActivity> c = profile();
		SelfActivity self = c.get();
		assertEquals(me.getUserName(), text(self, R.id.tvSelfMainZkm));

		SelfNameActivity name = edit(self, R.id.rlySelfMainZkm, SelfNameActivity.class);
		assertEquals(me.getUserName(), text(name, R.id.etSelfNameInfo));
		((EditText) name.findViewById(R.id.etSelfNameInfo)).setText("");
		type(name, R.id.etSelfNameInfo, "攒钱小能手");
		saveAndWait(name, R.id.tvSelfNameSave);
		SelfSexActivity sex = edit(self, R.id.rlySelfMainSex, SelfSexActivity.class);
		clickThenRunFor1ms(sex, R.id.rlySelfSexFemale);
		assertEquals(View.VISIBLE, sex.findViewById(R.id.ivSelfSexFemale).getVisibility());
		assertEquals(View.GONE, sex.findViewById(R.id.ivSelfSexMale).getVisibility());
		saveAndWait(sex, R.id.tvSelfSexSave);
		SelfItActivity age = edit(self, R.id.rlySelfMainAge, SelfItActivity.class);
		assertEquals("年龄", text(age, R.id.ivSelfItTitle));
		type(age, R.id.etSelfAgeInfo, "28");
		saveAndWait(age, R.id.tvSelfItSave);
		SelfItActivity it = edit(self, R.id.rlySelfMainIt, SelfItActivity.class);
		assertEquals("行业", text(it, R.id.ivSelfItTitle));
		// The industry is typed with spaces around it and is expected back as 互联网, both on the
		// screen and on the server.
		type(it, R.id.etSelfItInfo, " 互联网 ");
		saveAndWait(it, R.id.tvSelfItSave);
		SelfSignActivity sign = edit(self, R.id.rlySelfMainSign, SelfSignActivity.class);
		type(sign, R.id.etSelfSignInfo, "每天攒一点");
		saveAndWait(sign, R.id.tvSelfSignSave);

		// Pausing and resuming the profile makes it reload, and the last field saved, the
		// signature, marks when the reload is done.
		c.pause().resume();
		waitFor(() -> text(self, R.id.tvSelfMainSign).equals("每天攒一点"));
		assertEquals(Arrays.asList("攒钱小能手", "女", "28", "互联网"), Arrays.asList(text(self, R.id.tvSelfMainZkm),
				text(self, R.id.tvSelfMainSex), text(self, R.id.tvSelfMainAge), text(self, R.id.tvSelfMainIt)));
		JsonObject stored = as(me, "/app/getUserInfo.htm").getAsJsonObject("data").getAsJsonObject("userInfo");
		// All five stored fields are joined into one string so that a single assert shows every
		// mismatch at once.
		assertEquals("攒钱小能手|女|28|互联网|每天攒一点", stored.get("userName").getAsString() + "|" + stored.get("sex").getAsString() + "|"
				+ stored.get("age").getAsString() + "|" + stored.get("industry").getAsString() + "|" + stored.get("signatue").getAsString());
		SelfMainActivity tab = meTab();
		assertEquals("攒钱小能手", text(tab, R.id.tvMeMainSelfName));
	}

	@Test
	public void anAvatarPickedFromTheGalleryIsCroppedAndUploaded() throws Exception {
		me = newUser().getData();
		SelfActivity self = profile().get();
		clickThenRunFor1ms(self, R.id.rlySelfMainHeader);
		Dialog pop = ShadowDialog.getLatestDialog();
		// The view with this id is the one labelled 从相册中选择, and it starts the pick.
		TextView gallery = pop.findViewById(R.id.item_popupwindows_camera);
		assertEquals("从相册中选择", gallery.getText().toString());
		gallery.performClick();
		Intent pick = nextStarted(self);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// The picked photo's URI is passed on unchanged as the data of the crop intent.
		shadowOf(self).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		Intent crop = nextStarted(self);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(photo, crop.getData());
		// A 300 by 300 bitmap plays the role of the crop result returned in the data extra.
		Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		shadowOf(self).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// The new avatar URL is stored in the config only after the upload succeeds, so the test
		// waits for it.
		waitFor(() -> !ConfigTools.getConfigValue("headImgUrl", "").isEmpty());
		String url = ConfigTools.getConfigValue("headImgUrl", "");
		assertEquals(url, as(me, "/app/getUserInfo.htm").getAsJsonObject("data").getAsJsonObject("userInfo").get("headimgurl").getAsString());
		assertSame(cropped, ((BitmapDrawable) ((ImageView) self.findViewById(R.id.rivSelfMainImg)).getDrawable()).getBitmap());
		// The uploaded file must match, byte for byte, the cropped bitmap encoded as JPEG at
		// quality 80.
		byte[] sent = ImageUtil.bitmap2BytesJPG(cropped, 80);
		assertTrue(Arrays.equals(sent, bytes(url, "")));
	}

	@Test
	public void profileEditsRefuseEmptyInputAndCapTheLength() {
		me = newUser().getData();
		SelfActivity self = profile().get();
		SelfNameActivity name = edit(self, R.id.rlySelfMainZkm, SelfNameActivity.class);
		((EditText) name.findViewById(R.id.etSelfNameInfo)).setText("");
		clickThenRunFor1ms(name, R.id.tvSelfNameSave);
		assertEquals("请输入攒客名称", ShadowToast.getTextOfLatestToast());
		// The name is capped at ten characters, so the eleventh character and later letters are
		// refused.
		type(name, R.id.etSelfNameInfo, "一二三四五六七八九十百");
		assertEquals("一二三四五六七八九十", text(name, R.id.etSelfNameInfo));
		type(name, R.id.etSelfNameInfo, "ab");
		assertEquals("一二三四五六七八九十", text(name, R.id.etSelfNameInfo));

		SelfItActivity age = edit(self, R.id.rlySelfMainAge, SelfItActivity.class);
		clickThenRunFor1ms(age, R.id.tvSelfItSave);
		assertEquals("请输入年龄", ShadowToast.getTextOfLatestToast());
		// The age field keeps three digits.
		type(age, R.id.etSelfAgeInfo, "1234");
		assertEquals("123", text(age, R.id.etSelfAgeInfo));

		SelfItActivity it = edit(self, R.id.rlySelfMainIt, SelfItActivity.class);
		// An industry made only of spaces counts as empty.
		type(it, R.id.etSelfItInfo, "   ");
		clickThenRunFor1ms(it, R.id.tvSelfItSave);
		assertEquals("请输入行业信息", ShadowToast.getTextOfLatestToast());
		((EditText) it.findViewById(R.id.etSelfItInfo)).setText("");
		// The industry cap is 15 characters: 5 Chinese characters plus 10 letters.
		type(it, R.id.etSelfItInfo, "金融服务业abcdefghijklmn");
		assertEquals("金融服务业abcdefghij", text(it, R.id.etSelfItInfo));

		SelfSignActivity sign = edit(self, R.id.rlySelfMainSign, SelfSignActivity.class);
		// The counter starts at 30. The figures only add up if two Latin letters count as one:
		// 攒钱ab uses 3 and leaves 27, and the 27 Chinese characters kept after it bring the counter
		// to 0.
		assertEquals("30", text(sign, R.id.tvSelfSignCount));
		type(sign, R.id.etSelfSignInfo, "攒钱ab");
		assertEquals("27", text(sign, R.id.tvSelfSignCount));
		type(sign, R.id.etSelfSignInfo, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
		assertEquals("攒钱ab一二三四五六七八九十一二三四五六七八九十一二三四五六七", text(sign, R.id.etSelfSignInfo));
		assertEquals("0", text(sign, R.id.tvSelfSignCount));
		JsonObject stored = as(me, "/app/getUserInfo.htm").getAsJsonObject("data").getAsJsonObject("userInfo");
		// Nothing in this test is saved, so the stored name is still the original one.
		assertEquals(me.getUserName(), stored.get("userName").getAsString());
	}

	/** The texts of the views of the list's row. */
	private static String row(ListView list, int pos, int... ids) {
		// The row position is shifted past the list's header views, so pos 0 is the first data
		// row.
		View v = list.getAdapter().getView(list.getHeaderViewsCount() + pos, null, list);
		StringBuilder b = new StringBuilder();
		for (int id : ids)
			b.append(b.length() > 0 ? "|" : "").append(((TextView) v.findViewById(id)).getText());
		return b.toString();
	}

	@Test
	public void fundStatementPagesAndFiltersByType() {
		me = newUser().getData();
		// 21 deposits of 100 make 2100 in all, more than the 20 rows the first page shows.
		deposit(21, 100);
		SelfMainActivity tab = meTab();
		clickThenRunFor1ms(tab, R.id.rlyMeMainFund);
		Intent next = nextStarted(tab);
		assertEquals(FundDetailActivity.class.getName(), next.getComponent().getClassName());
		FundDetailActivity fund = open(next);
		XListView list = fund.findViewById(R.id.xlvFundDetailList);
		// The list wraps its adapter to add header and footer views, so the row count is read from
		// the wrapped adapter.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(() -> rows.getCount() == 20);
		assertEquals("账户总资产(元)", text(fund, R.id.tvFundDetailTotalDesc));
		assertEquals("2,100.00", text(fund, R.id.tvFundDetailTotal));
		assertEquals(2100, as(me, "/app/ssz/assetDetail.htm").getAsJsonObject("data").get("allMoney").getAsInt());
		int[] cells = { R.id.vFundDetialItemTitle, R.id.tvFundDetailItemAmount };
		assertEquals("存入旅行|+100.00", row(list, 0, cells));
		// Scrolling to the end loads the 21st row, and scrolling again finds nothing more and
		// shows the last-row toast.
		scrollToEnd(list);
		waitFor(() -> rows.getCount() == 21);
		scrollToEnd(list);
		assertEquals("已经是最后一条了", ShadowToast.getTextOfLatestToast());
		assertEquals(21, rows.getCount());

		clickThenRunFor1ms(fund, R.id.tvFundDetailSort);
		assertEquals("收起", text(fund, R.id.tvFundDetailSort));
		GridView types = fund.findViewById(R.id.gridViewFundPop);
		waitFor(() -> types.getAdapter().getCount() == 5);
		String[] names = new String[5];
		for (int i = 0; i < 5; i++)
			names[i] = ((TextView) types.getAdapter().getView(i, null, types)).getText().toString();
		assertEquals(Arrays.asList("全部", "存入", "收益", "红包", "转出"), Arrays.asList(names));
		// The grid's position 1 is 存入, which hides the grid and limits the list to deposits: 累计攒钱
		// with 2100.00 and 20 rows on the first page.
		types.performItemClick(null, 1, 1);
		assertEquals(View.GONE, fund.findViewById(R.id.llyFundDetailGrid).getVisibility());
		waitFor(() -> "累计攒钱(元)".equals(text(fund, R.id.tvFundDetailTotalDesc)));
		assertEquals("2,100.00", text(fund, R.id.tvFundDetailTotal));
		assertEquals(20, rows.getCount());

		clickThenRunFor1ms(fund, R.id.tvFundDetailSort);
		waitFor(() -> types.getAdapter().getCount() == 5);
		// Position 4 is 转出; with no withdrawals the total reads 0.00, the list is empty and the
		// no-record view shows.
		types.performItemClick(null, 4, 4);
		waitFor(() -> "累计转出(元)".equals(text(fund, R.id.tvFundDetailTotalDesc)));
		assertEquals("0.00", text(fund, R.id.tvFundDetailTotal));
		assertEquals(0, rows.getCount());
		assertEquals(View.VISIBLE, fund.findViewById(R.id.llyFundDetailNoOrder).getVisibility());
	}

	/** A medal cell: its name, and whether it is lit (no grey filter). */
	private static String medal(GridView grid, int pos) {
		// Child 0 of a cell is the medal image and child 1 its name; a lit medal is one whose
		// image has no color filter.
		LinearLayout cell = (LinearLayout) grid.getAdapter().getView(pos, null, grid);
		return ((TextView) cell.getChildAt(1)).getText() + (((ImageView) cell.getChildAt(0)).getColorFilter() == null ? "|lit" : "|unlit");
	}

	@Test
	public void medalWallShowsLitAndUnlitMedalsAndSharesALitCard() {
		me = newUser().getData();
		// One deposit of 100 lights only the first-deposit medal, so the tab shows 1 with a dot.
		deposit(1, 100);
		SelfMainActivity tab = meTab();
		assertEquals("1", text(tab, R.id.tvMeMainMedalCount));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.tvSelfMedalCirclePoint).getVisibility());
		clickThenRunFor1ms(tab, R.id.rlyMeMainMedal);
		// Tapping the medal row hides the dot right away, and the server's new-medal count drops
		// to 0 once the wall opens.
		assertEquals(View.GONE, tab.findViewById(R.id.tvSelfMedalCirclePoint).getVisibility());
		Intent next = nextStarted(tab);
		assertEquals(MedalListActivity.class.getName(), next.getComponent().getClassName());
		MedalListActivity wall = open(next);
		GridView save = wall.findViewById(R.id.gvSaveMoneyList), community = wall.findViewById(R.id.gvCommunityMedalList);
		waitFor(() -> save.getAdapter().getCount() == 5);
		assertEquals(4, community.getAdapter().getCount());
		assertEquals("初次攒钱|lit", medal(save, 0));
		assertEquals("攒钱达人|unlit", medal(save, 1));
		assertEquals("初次发布|unlit", medal(community, 0));
		assertEquals(0, as(me, "/userNewsNums.htm").getAsJsonObject("data").get("newMedalNum").getAsInt());

		// Tapping an unlit medal shows the condition for earning it, and tapping a lit one opens a
		// share card with the medal, its description and the user's name.
		save.performItemClick(null, 1, 1);
		assertEquals("累计存入1000元可获得", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMedalItemName)).getText().toString());
		save.performItemClick(null, 0, 0);
		Dialog card = ShadowDialog.getLatestDialog();
		assertEquals("我获得了「初次攒钱」勋章|完成第一笔存款|" + me.getUserName(), ((TextView) card.findViewById(R.id.tvMedalShareTitle)).getText()
				+ "|" + ((TextView) card.findViewById(R.id.tvMedalShareDesc)).getText() + "|"
				+ ((TextView) card.findViewById(R.id.tvMedalShareUsername)).getText());
		assertEquals(View.VISIBLE, card.findViewById(R.id.ivMedalShareQq).getVisibility());
		card.findViewById(R.id.ivMedalShareQq).performClick();
		// The first share target reports that its app is missing or too old, and the next share
		// ends with 分享未完成.
		assertEquals("QQ未安装或版本过低,无法进行分享", ShadowToast.getTextOfLatestToast());
		card.findViewById(R.id.ivMedalShareWeixin).performClick();
		runFor(10);
		assertEquals("分享未完成", ShadowToast.getTextOfLatestToast());
	}
}
