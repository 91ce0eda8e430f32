package com.mobile.ssz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import sszstub.StubServer;

/**
 * Base of the tests: the app runs in Robolectric against the server replacement, started once on a
 * free loopback port, to which the app's server setting points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static StubServer server;
	private static int phones;

	@Before
	public void pointAppAtServer() throws IOException {
		if (server == null) {
			server = StubServer.start(0);
		}
		App.baseUrl = App.baseSszUrl = server.base();
		// ButterKnife lets one click through until a posted message runs; one left by an earlier test is gone.
		try {
			Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.setBoolean(null, true);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until done answers true (requests run on real threads). */
	public static void waitFor(Callable<Boolean> done) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!done.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out");
				}
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Lets the main looper's clock run on, for the app's delayed messages. */
	public static void runFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits for the activity to start another screen and returns that intent. */
	public static Intent nextStarted(final Activity activity) {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Builds, creates and shows the activity that the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** A phone number no other test used. */
	public static String newPhone() {
		return String.format("139%08d", ++phones + (int) (System.nanoTime() % 1000) * 10000);
	}

	/** Posts the key/value pairs as JSON to the server replacement, as the app does, and returns the reply. */
	public static JsonObject call(String path, Object... keyValues) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			body.put((String) keyValues[i], keyValues[i + 1]);
		}
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/json");
			try (OutputStream os = c.getOutputStream()) {
				os.write(new Gson().toJson(body).getBytes("UTF-8"));
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = c.getInputStream()) {
				for (int b; (b = in.read()) >= 0; ) out.write(b);
			}
			return new Gson().fromJson(out.toString("UTF-8"), JsonObject.class);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Registers a new user with the code that the replacement sent, and returns the phone. */
	public static String registerUser(String password) {
		String phone = newPhone();
		call("/app/ssz/getCode.htm", "mobile", phone, "isRegist", "T");
		call("/app/register.htm", "mobile", phone, "verifCode", server.lastCode(phone), "password", password);
		return phone;
	}

	/** Logs the app in as that user the way LoginActivity does, keeping the login for the next start. */
	public static UserInfoData login(String phone, String password) {
		UserInfoData user = new Gson().fromJson(call("/app/login.htm", "mobile", phone, "password", password), UserInfoData.class);
		PageUtils.loginSuccess(user.getData());
		ConfigTools.setConfigValue("phoneNum", phone);
		ConfigTools.setConfigValue("password", password);
		return user;
	}

	/** A new user, logged in. */
	public static UserInfoData newUser() {
		return login(registerUser("abc123"), "abc123");
	}
}
