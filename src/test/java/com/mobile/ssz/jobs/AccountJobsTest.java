/*
 * Drives the account screens with Robolectric, one test per job: the splash choice, SMS
 * registration, login, forgotten, login and trade passwords, the screens after registering, the
 * update download, push broadcasts, logout and the re-login prompt on error code 4000. Each test
 * builds its screens, types into their fields and clicks their views. It then checks the latest
 * toast, alert or success dialog, the next started intent, the values kept by ConfigTools and the
 * replies of the login and other endpoints. The helpers at the end read the latest dialog from
 * ShadowDialog and started intents from the activity shadows, so every check depends on the order
 * in which dialogs and intents were produced.
 */
package com.mobile.ssz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mobile.ssz.App;
import com.mobile.ssz.AppTest;
import com.mobile.ssz.R;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.service.UpdateService;
import com.mobile.ssz.ui.ForgetPwdActivity;
import com.mobile.ssz.ui.GoalListActivity;
import com.mobile.ssz.ui.LoginActivity;
import com.mobile.ssz.ui.MainActivity;
import com.mobile.ssz.ui.PwdZcSetActivity;
import com.mobile.ssz.ui.RegisterActivity;
import com.mobile.ssz.ui.RegisterAfterActivity;
import com.mobile.ssz.ui.RegisterYqmActivity;
import com.mobile.ssz.ui.SetingPwdModifyActivity;
import com.mobile.ssz.ui.SetingResetMainActivity;
import com.mobile.ssz.ui.SettingMainActivity;
import com.mobile.ssz.ui.SplashActivity;
import com.mobile.ssz.utils.ConfigTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import cn.jpush.android.api.JPushInterface;

/** Account jobs and the code-4000 re-login: start, register, log in, passwords, log out, update, push. */
public class AccountJobsTest extends AppTest {

	/**
	 * Two splash screens are compared: the first is backed out of and torn down before its delay
	 * ends, and the second is left to run its delay and must open login.
	 */
	@Test
	public void withoutASavedLoginTheAppOpensLogin() {
		ConfigTools.setConfigValue("already_show_guide", true);
		ConfigTools.setConfigValue("app_version", 1, false);
		// Backing out and then pausing, stopping and destroying the first splash must drop its
		// delayed start: runFor(2100) lets the delay pass, yet no next activity is recorded on its
		// shadow.
		ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		runFor(2100);
		assertNull(shadowOf(left.get()).getNextStartedActivity());

		// The second splash is left alone, and after the same 2.1 seconds of run time it has
		// started LoginActivity.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		runFor(2100);
		assertEquals(LoginActivity.class.getName(), name(nextStarted(splash)));
	}

	/**
	 * ShadowToast keeps only the latest toast, so each refused step is checked right after its
	 * click, before the next input changes the state.
	 */
	@Test
	public void registerWithTheSmsCode() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		RegisterActivity reg = open(go(login, R.id.tvLoginToRegist));
		TextView getCode = reg.findViewById(R.id.tvRegMsgYzm);
		// A seven-digit number leaves the get-code view unclickable, and submitting shows the
		// phone-number toast before any request is made.
		type(reg, R.id.etRegPhone, "1381234");
		assertFalse(getCode.isClickable());
		click(reg, R.id.btRegSubmit);
		assertEquals(string(R.string.login_phone), ShadowToast.getTextOfLatestToast());

		// newPhone gives a fresh number, so the code request and the final registration are not
		// refused as a known member.
		String phone = newPhone();
		type(reg, R.id.etRegPhone, phone);
		assertTrue(getCode.isClickable());
		click(reg, R.id.tvRegMsgYzm);
		TextView desc = reg.findViewById(R.id.tvRegYzmDesc);
		// The description view turns visible only once the code request has come back; its text
		// starts with the first three digits of the number and the get-code view then shows its
		// countdown text.
		waitFor(() -> desc.getVisibility() == View.VISIBLE);
		assertTrue(getCode.getText().toString().startsWith("重新获取("));
		assertTrue(desc.getText().toString().startsWith("验证码已发送至" + phone.substring(0, 3)));
		// A made-up five-digit code is refused with the code toast, even though the password
		// itself is valid.
		type(reg, R.id.etRegYzm, "12345");
		type(reg, R.id.etRegPsw, "abc123");
		click(reg, R.id.btRegSubmit);
		assertEquals(string(R.string.regist_yzm), ShadowToast.getTextOfLatestToast());
		// server.lastCode gives the code sent to this number. With it, a three-letter password
		// still fails with the password-rule toast.
		type(reg, R.id.etRegYzm, server.lastCode(phone));
		type(reg, R.id.etRegPsw, "abc");
		click(reg, R.id.btRegSubmit);
		assertEquals(string(R.string.pwd_login_valid), ShadowToast.getTextOfLatestToast());

		type(reg, R.id.etRegPsw, "abc123");
		click(reg, R.id.btRegSubmit);
		// Success opens the after-registration screen and keeps the number and a non-empty token
		// in ConfigTools. The login endpoint then answers state 1 for this number and password.
		assertEquals(RegisterAfterActivity.class.getName(), name(nextStarted(reg)));
		assertEquals(phone, ConfigTools.getConfigValue("phoneNum", ""));
		assertFalse(ConfigTools.getConfigValue("token", "").isEmpty());
		assertEquals("1", call("/app/login.htm", "mobile", phone, "password", "abc123").get("state").getAsString());
	}

	/**
	 * Logging in with the same number and password twice leads to different screens: the first
	 * login goes to the after-registration screen and a later one goes to MainActivity.
	 */
	@Test
	public void logInAsNewThenAsKnownMember() {
		String phone = registerUser("abc123");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.etLoginPhone, phone + "0"); // a pasted number past the limit leaves the screen open
		// A five-digit number is refused with the phone toast and a two-letter password with the
		// password-rule toast, both checked locally before any request.
		type(login, R.id.etLoginPhone, "12345");
		click(login, R.id.btLoginSubmit);
		assertEquals(string(R.string.login_phone), ShadowToast.getTextOfLatestToast());
		type(login, R.id.etLoginPhone, phone);
		type(login, R.id.etLoginPsw, "ab");
		click(login, R.id.btLoginSubmit);
		assertEquals(string(R.string.pwd_login_valid), ShadowToast.getTextOfLatestToast());
		// A well-formed wrong password reaches the server; waitFor polls until the showing alert
		// carries the wrong-number-or-password message.
		type(login, R.id.etLoginPsw, "xyz789");
		click(login, R.id.btLoginSubmit);
		waitFor(() -> "手机号或密码错误".equals(alertText()));

		type(login, R.id.etLoginPsw, "abc123");
		click(login, R.id.btLoginSubmit);
		assertEquals(RegisterAfterActivity.class.getName(), name(nextStarted(login)));
		// A freshly built login screen with the same credentials now goes to MainActivity and
		// keeps the password in ConfigTools.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(again, R.id.etLoginPhone, phone);
		type(again, R.id.etLoginPsw, "abc123");
		click(again, R.id.btLoginSubmit);
		assertEquals(MainActivity.class.getName(), name(nextStarted(again)));
		assertEquals("abc123", ConfigTools.getConfigValue("password", ""));
	}

	/**
	 * The login screen built here stays under the forgotten-password screen and is used again once
	 * that screen has finished.
	 */
	@Test
	public void resetAForgottenPasswordThenLogIn() {
		String phone = registerUser("abc123");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		ForgetPwdActivity forget = open(go(login, R.id.tvLoginToForget));
		type(forget, R.id.evForgetPwdPhone, phone);
		click(forget, R.id.tvForgetPwdMsgYzm);
		TextView desc = forget.findViewById(R.id.tvForgetPwdYzmDesc);
		waitFor(() -> desc.getVisibility() == View.VISIBLE);
		// A four-digit code that was never sent gives the code toast; the sent code then resets
		// the password, the success dialog shows and the screen finishes.
		type(forget, R.id.evForgetPwdYzm, "1234");
		type(forget, R.id.evForgetPsw, "new456");
		click(forget, R.id.btForgetPwdSubmit);
		assertEquals(string(R.string.regist_yzm), ShadowToast.getTextOfLatestToast());
		type(forget, R.id.evForgetPwdYzm, server.lastCode(phone));
		click(forget, R.id.btForgetPwdSubmit);
		waitFor(() -> "密码重置成功".equals(successText()));
		waitFor(forget::isFinishing);

		// The new password logs in from the same login screen, and the login endpoint now answers
		// state 0 for the old password.
		type(login, R.id.etLoginPhone, phone);
		type(login, R.id.etLoginPsw, "new456");
		click(login, R.id.btLoginSubmit);
		assertEquals(RegisterAfterActivity.class.getName(), name(nextStarted(login)));
		assertEquals("0", call("/app/login.htm", "mobile", phone, "password", "abc123").get("state").getAsString());
	}

	/**
	 * The WeChat bind step ends in the auth-error toast and leaves the screen open. The go-on view
	 * then opens MainActivity with pageFrom set to this screen and finishes it.
	 */
	@Test
	public void weChatBindingIsNotDoneAndTheScreenGoesOn() {
		newUser();
		RegisterAfterActivity after = Robolectric.buildActivity(RegisterAfterActivity.class).setup().get();
		click(after, R.id.flyRegAfterWx);
		waitFor(() -> string(R.string.sharesdk_auth_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(after.isFinishing());
		Intent main = go(after, R.id.tvRegAfterGo);
		assertEquals(MainActivity.class.getName(), name(main));
		assertEquals("RegisterAfterActivity", main.getStringExtra("pageFrom"));
		assertTrue(after.isFinishing());
	}

	/**
	 * The second user, me, is the one whose invite binding is checked, and the first user's code
	 * is the invite code.
	 */
	@Test
	public void inviteCodeIsCheckedThenBound() {
		UserBaseInfo inviter = newUser().getData();
		UserBaseInfo me = newUser().getData();
		RegisterAfterActivity after = Robolectric.buildActivity(RegisterAfterActivity.class).setup().get();
		RegisterYqmActivity yqm = open(go(after, R.id.tvRegAfterYqm));
		View submit = yqm.findViewById(R.id.btnRegYqmSubmit);
		// The submit view stays disabled for an empty field and for a two-character code; clicking
		// it anyway still gives the invite-code toast.
		assertFalse(submit.isEnabled());
		type(yqm, R.id.etRegYqm, "12");
		assertFalse(submit.isEnabled());
		click(yqm, R.id.btnRegYqmSubmit);
		assertEquals(string(R.string.regist_yqm), ShadowToast.getTextOfLatestToast());
		type(yqm, R.id.etRegYqm, "");
		assertFalse(submit.isEnabled());

		// A real code enables submit. Binding shows the success dialog, opens MainActivity with
		// pageFrom and finishes both the after-registration and the invite screens.
		type(yqm, R.id.etRegYqm, inviter.getCode());
		assertTrue(submit.isEnabled());
		click(yqm, R.id.btnRegYqmSubmit);
		waitFor(() -> "邀请关系绑定成功".equals(successText()));
		Intent main = nextStarted(yqm);
		assertEquals(MainActivity.class.getName(), name(main));
		assertEquals("RegisterAfterActivity", main.getStringExtra("pageFrom"));
		assertTrue(after.isFinishing() && yqm.isFinishing());
		// Binding again for the same user is refused with the already-bound message in the error
		// object.
		assertEquals("已绑定过邀请人", as(me, "/app/saveInviteCode.htm", "inviteCode", inviter.getCode()).getAsJsonObject("error")
				.get("msg").getAsString());
	}

	/**
	 * Opening MainActivity for a new user shows a gift dialog listing four red packets. Closing it
	 * leaves the main screen open, and the gift endpoint then reports F for isHaveGift.
	 */
	@Test
	public void newUserGetsTheGiftRedPackets() {
		UserBaseInfo me = newUser().getData();
		RegisterAfterActivity after = Robolectric.buildActivity(RegisterAfterActivity.class).setup().get();
		MainActivity main = open(go(after, R.id.tvRegAfterGo));
		// Another dialog may be the latest one first, so the wait also requires the gift list
		// view.
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.lvRedNewDlgList) != null);
		Dialog gift = ShadowDialog.getLatestDialog();
		assertEquals(4, ((ListView) gift.findViewById(R.id.lvRedNewDlgList)).getAdapter().getCount());
		gift.findViewById(R.id.ivRedNewDlgCancle).performClick();
		assertFalse(gift.isShowing());
		assertFalse(main.isFinishing());
		assertEquals("F", as(me, "/app/newUserGiftBag.htm").getAsJsonObject("data").get("isHaveGift").getAsString());
	}

	/**
	 * Setting ssz.newestVersion to 2 leads to an update dialog titled with version 2; finally
	 * clears the property so later tests see no update.
	 */
	@Test
	public void olderAppDownloadsTheUpdateAndInstallsIt() throws Exception {
		System.setProperty("ssz.newestVersion", "2");
		try {
			newUser();
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			Dialog dlg = updateDialog();
			dlg.findViewById(R.id.btnUpdateAppConfirm).performClick();
			// Confirming starts UpdateService. Robolectric only records started services, so the
			// test builds and runs that service itself with external storage marked mounted.
			Intent service = shadowOf(main).getNextStartedService();
			assertEquals(UpdateService.class.getName(), name(service));
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
			// nextInstall waits for the package-view intent; the file it points at must hold the
			// downloaded body and be named ssz.apk.
			Intent install = nextInstall(main);
			assertEquals("SSZ-APK version 2", downloaded(install));
			assertEquals("ssz.apk", install.getData().getLastPathSegment());
		} finally {
			System.clearProperty("ssz.newestVersion");
		}
	}

	/**
	 * With ssz.minVersion also 2 the update is forced: confirming shows a progress dialog, and the
	 * test then waits for System.exit instead of letting it end the JVM.
	 */
	@Test
	public void forcedUpdateDownloadsThenInstallsAndQuits() throws Exception {
		System.setProperty("ssz.newestVersion", "2");
		System.setProperty("ssz.minVersion", "2");
		// The current security manager is saved so it can be restored right after the wait and
		// again in finally.
		SecurityManager before = System.getSecurityManager();
		try {
			newUser();
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			updateDialog().findViewById(R.id.btnUpdateAppConfirm).performClick();
			assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pbDownload) != null);
			final int[] exit = { -1 };
			// The replacement manager allows every permission check, but turns System.exit into a
			// SecurityException after recording the status.
			System.setSecurityManager(new SecurityManager() {
				@Override
				public void checkPermission(Permission perm) {
				}

				@Override
				public void checkExit(int status) {
					exit[0] = status;
					throw new SecurityException("exit " + status);
				}
			});
			// The main looper is idled in 10 ms steps for up to 10 seconds until an exit status is
			// recorded. If none comes, exit stays -1 and the assertion for 0 fails.
			long end = System.currentTimeMillis() + 10000;
			while (exit[0] < 0 && System.currentTimeMillis() < end) {
				try {
					shadowOf(Looper.getMainLooper()).idle();
				} catch (SecurityException quit) {
					// UpdateApp ends the process once the installer has been started
				}
				Thread.sleep(10);
			}
			// Restoring the manager before the assertions keeps a failing assertion from running
			// under the exit-blocking manager; finally restores it again when something is thrown
			// earlier.
			System.setSecurityManager(before);
			assertEquals(0, exit[0]);
			Intent install = nextInstall(main);
			assertEquals("SSZ-APK version 2", downloaded(install));
		} finally {
			System.setSecurityManager(before);
			System.clearProperty("ssz.newestVersion");
			System.clearProperty("ssz.minVersion");
		}
	}

	/**
	 * The registration id from JPushInterface is sent back in the registration broadcast, followed
	 * by a connection-change broadcast. After the main looper has run, ConfigTools holds that id
	 * under jpush_reg_id.
	 */
	@Test
	public void pushStoresTheRegistrationIdAndOpensTheSavingsTab() {
		Application app = RuntimeEnvironment.getApplication();
		String regId = JPushInterface.getRegistrationID(app);
		app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, regId));
		app.sendBroadcast(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, true));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(regId, ConfigTools.getConfigValue("jpush_reg_id", ""));

		newUser();
		// App.checkedId is set to the Me tab first, so a tag1 tab after the notification comes
		// from the notification path and not from the stored choice.
		App.checkedId = R.id.radioMe;
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
		shadowOf(Looper.getMainLooper()).idle();
		// The started intent is read from the application shadow because the receiver starts
		// MainActivity from the application. It carries NEW_TASK and CLEAR_TOP and the
		// notification id 7.
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), name(opened));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
		assertEquals(7, opened.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0));
		MainActivity main = open(opened);
		assertEquals("tag1", main.getTabHost().getCurrentTabTag());
	}

	/**
	 * oldPwdDialog is called again before each try, so the fields and the confirm view belong to
	 * the dialog that is showing at that moment.
	 */
	@Test
	public void changeTheLoginPassword() {
		UserBaseInfo me = newUser().getData();
		SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
		Dialog old = oldPwdDialog(settings, R.id.rlySettingMainXgdlmm);
		TextView confirm = old.findViewById(R.id.tvPwdModifyConfirm);
		((TextView) old.findViewById(R.id.etPwdModifyYmm)).setText("abc12");
		assertFalse(confirm.isClickable());
		((TextView) old.findViewById(R.id.etPwdModifyYmm)).setText("abc!23");
		confirm.performClick();
		assertEquals(string(R.string.pwd_login_valid), alertText());
		old = oldPwdDialog(settings, R.id.rlySettingMainXgdlmm);
		((TextView) old.findViewById(R.id.etPwdModifyYmm)).setText("wrong99");
		old.findViewById(R.id.tvPwdModifyConfirm).performClick();
		waitFor(() -> string(R.string.pwd_login_server).equals(alertText()));

		old = oldPwdDialog(settings, R.id.rlySettingMainXgdlmm);
		((TextView) old.findViewById(R.id.etPwdModifyYmm)).setText("abc123");
		old.findViewById(R.id.tvPwdModifyConfirm).performClick();
		// The right old password opens the modify screen with pageFrom modify_login_pwd. There a
		// five-character password fails the rule, and a six-character one succeeds, is kept in
		// ConfigTools and logs in.
		Intent next = nextStarted(settings);
		assertEquals("modify_login_pwd", next.getStringExtra("pageFrom"));
		SetingPwdModifyActivity modify = open(next);
		type(modify, R.id.etPwdModifyPwd, "new45");
		click(modify, R.id.btnPwdModifyConfirm);
		assertEquals(string(R.string.pwd_login_valid), alertText());
		type(modify, R.id.etPwdModifyPwd, "new456");
		click(modify, R.id.btnPwdModifyConfirm);
		waitFor(() -> "修改密码成功".equals(successText()));
		waitFor(modify::isFinishing);
		assertEquals("new456", ConfigTools.getConfigValue("password", ""));
		assertEquals("1", call("/app/login.htm", "mobile", me.getMobile(), "password", "new456").get("state").getAsString());
	}

	/**
	 * With no trade password set, the row opens PwdZcSetActivity with pageFrom set_pwd. Saving
	 * returns to settings and stores isCashPwd as 1.
	 */
	@Test
	public void setThenChangeTheTradePassword() {
		UserBaseInfo me = newUser().getData();
		SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
		Intent set = go(settings, R.id.rlySettingMainCzzcmm);
		assertEquals("set_pwd", set.getStringExtra("pageFrom"));
		PwdZcSetActivity zc = open(set);
		type(zc, R.id.etPwdZcSetZcmm, "zc1234");
		click(zc, R.id.btnPwdZcSetSave);
		waitFor(() -> "密码设置成功".equals(successText()));
		assertEquals(SettingMainActivity.class.getName(), name(nextStarted(zc)));
		assertEquals("1", ConfigTools.getConfigValue("isCashPwd", ""));

		// After the save, a freshly built settings screen sends the same row to the reset screen
		// instead of the set screen.
		settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
		SetingResetMainActivity reset = open(go(settings, R.id.rlySettingMainCzzcmm));
		// A wrong old trade password gives the trade-password alert. The right one opens the
		// modify screen with pageFrom modify_zc_pwd.
		Dialog old = oldPwdDialog(reset, R.id.rlySettingReMainModify);
		((TextView) old.findViewById(R.id.etPwdModifyYmm)).setText("zc0000");
		old.findViewById(R.id.tvPwdModifyConfirm).performClick();
		waitFor(() -> string(R.string.pwd_zhuanchu_server).equals(alertText()));
		old = oldPwdDialog(reset, R.id.rlySettingReMainModify);
		((TextView) old.findViewById(R.id.etPwdModifyYmm)).setText("zc1234");
		old.findViewById(R.id.tvPwdModifyConfirm).performClick();
		Intent next = nextStarted(reset);
		assertEquals("modify_zc_pwd", next.getStringExtra("pageFrom"));
		SetingPwdModifyActivity modify = open(next);
		type(modify, R.id.etPwdModifyPwd, "zc5678");
		click(modify, R.id.btnPwdModifyConfirm);
		waitFor(() -> "重置密码成功".equals(successText()));
		// The old-trade-password endpoint accepts the new trade password, while the login password
		// kept in ConfigTools stays abc123.
		assertEquals("1", as(me, "/app/ssz/validateOldCashPwd.htm", "password", "zc5678").get("state").getAsString());
		assertEquals("abc123", ConfigTools.getConfigValue("password", ""));
	}

	/**
	 * The trade password is set through the endpoint, and the user then logs in again before the
	 * settings screen is built, so its row opens the reset screen.
	 */
	@Test
	public void recoverTheTradePasswordWithAnSmsCode() {
		String phone = registerUser("abc123");
		UserBaseInfo me = login(phone, "abc123").getData();
		as(me, "/app/ssz/setTurnOutCashPwd.htm", "password", "zc1234");
		me = login(phone, "abc123").getData();
		SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
		SetingResetMainActivity reset = open(go(settings, R.id.rlySettingMainCzzcmm));
		Intent forget = go(reset, R.id.rlySettingReMainWj);
		assertEquals("forget_pwd", forget.getStringExtra("pageFrom"));
		PwdZcSetActivity zc = open(forget);
		// The code request fills the description once the code is sent. A made-up code, then a
		// three-character password, are refused before the sent code and a six-character password
		// save.
		click(zc, R.id.tvPwdZcSetYzmget);
		TextView desc = zc.findViewById(R.id.tvPwdZcSetDesc);
		waitFor(() -> desc.getText().toString().startsWith("已经发送短信验证码至"));
		type(zc, R.id.etPwdZcSetYzm, "123");
		type(zc, R.id.etPwdZcSetZcmm, "zc7777");
		click(zc, R.id.btnPwdZcSetSave);
		assertEquals(string(R.string.regist_yzm), ShadowToast.getTextOfLatestToast());
		type(zc, R.id.etPwdZcSetYzm, server.lastCode(phone));
		type(zc, R.id.etPwdZcSetZcmm, "zc7");
		click(zc, R.id.btnPwdZcSetSave);
		assertEquals(string(R.string.pwd_login_valid), alertText());
		type(zc, R.id.etPwdZcSetZcmm, "zc7777");
		click(zc, R.id.btnPwdZcSetSave);
		waitFor(() -> "密码设置成功".equals(successText()));
		assertEquals("1", as(me, "/app/ssz/validateOldCashPwd.htm", "password", "zc7777").get("state").getAsString());
	}

	/**
	 * Logging out opens login, finishes settings and empties token and phoneNum. The x defaults
	 * make a missing key fail the check, so the keys must be present and empty. The old token then
	 * gets error 4000.
	 */
	@Test
	public void logOutEndsTheTokenAndOpensLogin() {
		UserBaseInfo me = newUser().getData();
		SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
		click(settings, R.id.tvSettingMainLogout);
		assertEquals(LoginActivity.class.getName(), name(nextStarted(settings)));
		assertTrue(settings.isFinishing());
		assertEquals("", ConfigTools.getConfigValue("token", "x"));
		assertEquals("", ConfigTools.getConfigValue("phoneNum", "x"));
		JsonObject after = as(me, "/app/getUserInfo.htm");
		assertEquals("4000", after.getAsJsonObject("error").get("code").getAsString());
	}

	/**
	 * The extra login for the same user is made before the goal list is built. The goal list's
	 * loading then ends in the re-login alert, whose OK view opens login and finishes the screen.
	 */
	@Test
	public void code4000AsksToLogInAgain() {
		UserBaseInfo me = newUser().getData();
		call("/app/login.htm", "mobile", me.getMobile(), "password", "abc123");
		GoalListActivity goals = Robolectric.buildActivity(GoalListActivity.class).setup().get();
		waitFor(() -> "登录已过期，请重新登录".equals(alertText()));
		ShadowDialog.getLatestDialog().findViewById(R.id.tvDlgAlertOk).performClick();
		assertEquals(LoginActivity.class.getName(), name(nextStarted(goals)));
		waitFor(goals::isFinishing);
	}

	// ---- helpers ----

	private static String name(Intent intent) {
		// An implicit intent has no component, so this throws a NullPointerException; callers pass
		// only intents started for a screen class.
		return intent.getComponent().getClassName();
	}

	private static String string(int id) {
		// Resolves through the Robolectric application, so the expected text is the app's own
		// resource string.
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * setText runs the field's text watchers, so views that react to input are updated before the
	 * next check.
	 */
	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Clicks the view and returns the screen that this leads to. */
	private static Intent go(Activity activity, int id) {
		click(activity, id);
		return nextStarted(activity);
	}

	/** The message of the latest alert dialog (DialogUtil.alert / alert1Btn, PageUtils.errorPwd), or null. */
	private static String alertText() {
		// A latest dialog that is no longer showing counts as no alert, so waitFor keeps polling
		// until a new alert is up. successText has no such check.
		Dialog d = ShadowDialog.getLatestDialog();
		TextView t = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.tvDlgAlertMsg);
		return t == null ? null : t.getText().toString();
	}

	/** The message of the latest auto-closing success dialog, or null. */
	private static String successText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A latest dialog of another kind has no success message view and gives null.
		TextView t = d == null ? null : (TextView) d.findViewById(R.id.tvDlgPwdSucessMsg);
		return t == null ? null : t.getText().toString();
	}

	/** Taps the row that asks for the old password and returns its dialog. */
	private static Dialog oldPwdDialog(Activity activity, int row) {
		// If the row opened no dialog, d is null and the check throws. If it opened another kind
		// of dialog, the assertion fails.
		click(activity, row);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.findViewById(R.id.etPwdModifyYmm) != null);
		return d;
	}

	/** Waits for MainActivity's version check to show the update dialog, titled with the newest version. */
	private static Dialog updateDialog() {
		// Other dialogs may come first, so the wait also requires the update title view.
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tvUpdateAppTitle) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		// The title carries 2, the value the update tests put in ssz.newestVersion.
		assertEquals("发现新版本2", ((TextView) d.findViewById(R.id.tvUpdateAppTitle)).getText().toString());
		return d;
	}

	/** The content of the package file that the install intent names. */
	private static String downloaded(Intent install) throws Exception {
		// Reads the whole file at the intent's path as UTF-8 so the exact downloaded body is
		// compared.
		return new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8");
	}

	/** Waits for the installer to be started for a downloaded package. */
	private static Intent nextInstall(Activity any) {
		// The one-element array lets the polling lambda hand the found intent back out.
		final Intent[] found = new Intent[1];
		waitFor(() -> {
			// Each poll drains every start recorded so far. The last package-view intent is kept,
			// and every other intent is dropped from the queue.
			for (Intent i; (i = shadowOf(any).getNextStartedActivity()) != null; ) {
				if (Intent.ACTION_VIEW.equals(i.getAction()) && "application/vnd.android.package-archive".equals(i.getType())) {
					found[0] = i;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}
}
