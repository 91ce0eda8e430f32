package com.mobile.ssz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.ssz.ui.GuideActivity;
import com.mobile.ssz.ui.LoginActivity;
import com.mobile.ssz.ui.MainActivity;
import com.mobile.ssz.ui.RegisterAfterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

import java.time.Duration;

/**
 * Runs the app in its host, not a test: Robolectric starts the manifest's launcher activity against
 * the running server replacement (the app's setting ssz.server) and prints each screen it reaches and
 * the texts it shows. With -Dssz.phone and -Dssz.password it logs that user in at the login screen
 * and goes on to the main screen, whose three tabs it prints.
 * The build's default test run leaves it out; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRun {

	@Test
	public void run() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int step = 0; next != null && step < 10; step++) {
			Activity screen = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			settle();
			show(screen);
			if (screen instanceof GuideActivity) {
				screen.findViewById(R.id.btnGuideStart).performClick();
			} else if (screen instanceof LoginActivity && System.getProperty("ssz.phone") != null) {
				((EditText) screen.findViewById(R.id.etLoginPhone)).setText(System.getProperty("ssz.phone"));
				((EditText) screen.findViewById(R.id.etLoginPsw)).setText(System.getProperty("ssz.password", ""));
				screen.findViewById(R.id.btLoginSubmit).performClick();
			} else if (screen instanceof RegisterAfterActivity) {
				screen.findViewById(R.id.tvRegAfterGo).performClick();
			} else if (screen instanceof MainActivity) {
				ShadowTabHost tabs = shadowOf(((MainActivity) screen).getTabHost());
				for (int i = 1; i <= 3; i++) {
					Intent tab = shadowOf(tabs.getSpecByTag("tag" + i)).getContentAsIntent();
					Activity tabScreen = Robolectric.buildActivity(
							Class.forName(tab.getComponent().getClassName()).asSubclass(Activity.class), tab).setup().get();
					settle();
					show(tabScreen);
				}
				break;
			}
			next = null;
			for (int i = 0; i < 100 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(50);
				next = shadowOf(screen).getNextStartedActivity();
			}
		}
	}

	/** Lets replies arrive and the app's delayed steps run. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	private static void show(Activity screen) {
		StringBuilder texts = new StringBuilder();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
