/*
 * Tests the app's start-up path with Robolectric. Each test seeds ConfigTools values, builds
 * SplashActivity, waits or steps time, and then checks which activity the splash starts next. The
 * three cases are a first run (guide, then login), a saved login (the main screen and its tabs),
 * and a refused saved login (back to login).
 */
package com.mobile.ssz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mobile.ssz.AppTest;
import com.mobile.ssz.R;
import com.mobile.ssz.utils.ConfigTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTabHost;

public class StartTest extends AppTest {

	@Test
	public void firstRunShowsTheGuideThenLogin() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		runFor(2100);
		Intent guide = nextStarted(splash);
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		GuideActivity guideActivity = open(guide);
		guideActivity.findViewById(R.id.btnGuideStart).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(guideActivity).getComponent().getClassName());
		// A first run leaves the guide marked as shown and app_version stored as 1, so the next
		// start skips the guide.
		assertTrue(ConfigTools.getConfigValue("already_show_guide", false));
		assertEquals(1, ConfigTools.getConfigValue("app_version", -1, false));
	}

	@Test
	public void savedLoginReachesTheMainScreenWithItsTabs() {
		newUser();
		ConfigTools.setConfigValue("already_show_guide", true);
		ConfigTools.setConfigValue("app_version", 1, false);
		// The token is emptied first, so the wait below passes only once the saved login stores a
		// fresh token.
		ConfigTools.setConfigValue("token", "");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> !ConfigTools.getConfigValue("token", "").isEmpty());
		runFor(2100);
		Intent main = nextStarted(splash);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		MainActivity mainActivity = open(main);
		ShadowTabHost tabs = shadowOf(mainActivity.getTabHost());
		String[] screens = {SszMainActivity.class.getName(), SecondMainActivity.class.getName(), SelfMainActivity.class.getName()};
		for (int i = 0; i < 3; i++) {
			// Tabs are tagged "tag1" to "tag3": i = 0 reads "tag1" and expects SszMainActivity.
			Intent tab = shadowOf(tabs.getSpecByTag("tag" + (i + 1))).getContentAsIntent();
			assertEquals(screens[i], tab.getComponent().getClassName());
			assertTrue(!open(tab).isFinishing());
		}
	}

	@Test
	public void refusedLoginClearsTheSessionAndOpensLogin() {
		String phone = registerUser("abc123");
		login(phone, "abc123");
		// A wrong stored password makes the automatic login fail; the wait below passes once the
		// token has been cleared.
		ConfigTools.setConfigValue("password", "wrong1");
		ConfigTools.setConfigValue("already_show_guide", true);
		ConfigTools.setConfigValue("app_version", 1, false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> ConfigTools.getConfigValue("token", "").isEmpty());
		runFor(2100);
		assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
	}
}
