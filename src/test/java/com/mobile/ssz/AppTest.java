package com.mobile.ssz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import sszstub.StubServer;

/**
 * Base of the tests: the app runs in Robolectric against the server replacement, started once on a
 * free loopback port, to which the app's server setting points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static StubServer server;
	private static int phones;
	/** The app's AsyncTask requests (LogicTask) not yet answered. */
	private static final AtomicInteger openTasks = new AtomicInteger();

	@Before
	public void pointAppAtServer() throws IOException {
		if (server == null) {
			server = StubServer.start(0);
		}
		App.baseUrl = App.baseSszUrl = server.base();
		// The app's tasks still run one after another on AsyncTask's own executor, counted.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			openTasks.incrementAndGet();
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					task.run();
				} finally {
					openTasks.decrementAndGet();
				}
			});
		});
		// ButterKnife lets one click through until a posted message runs; one left by an earlier test is gone.
		try {
			Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.setBoolean(null, true);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A request still running when a test ends would answer into the next test's start: each test waits for its own. */
	@After
	public void answerOpenRequests() {
		waitFor(() -> openTasks.get() == 0
				&& OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
				&& shadowOf(Looper.getMainLooper()).isIdle());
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

	/**
	 * Sets the device clock (which the framework's widgets read) to the last second of today: Robolectric's starts in 1970,
	 * while the app computes its date limits from the real time.
	 */
	public static void deviceClockToday() {
		SystemClock.setCurrentTimeMillis(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1000);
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

	/** call(...) as that user: its userId and token go first, then the key/value pairs. */
	public static JsonObject as(UserBaseInfo user, String path, Object... keyValues) {
		Object[] all = new Object[keyValues.length + 4];
		all[0] = "userId";
		all[1] = user.getUserId();
		all[2] = "token";
		all[3] = user.getToken();
		System.arraycopy(keyValues, 0, all, 4, keyValues.length);
		return call(path, all);
	}

	/** call(...) as that logged-in user. */
	public static JsonObject as(UserInfoData user, String path, Object... keyValues) {
		return as(user.getData(), path, keyValues);
	}

	/**
	 * Taps the view, then runs the main looper (ButterKnife re-enables clicks through a posted message).
	 * Returns performClick's answer: whether the view had a click listener.
	 */
	public static boolean click(View view) {
		boolean handled = view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return handled;
	}

	/** Taps the activity's view of that id, as click(View). */
	public static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	/** Taps the dialog's view of that id, as click(View). */
	public static void click(Dialog dialog, int id) {
		click(dialog.findViewById(id));
	}

	/** The text of the TextView of that id inside the view. */
	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The text of the activity's TextView of that id. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The list's own rows, without its headers and footers. */
	public static ListAdapter wrapped(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** Scrolls the list to its last row and lets it settle, which asks for the next page. */
	public static void scrollToEnd(ListView list) {
		int n = list.getAdapter().getCount();
		((AbsListView.OnScrollListener) list).onScroll(list, 0, n, n);
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Puts FakeMediaStore in as the device's media store ("media"), its queries answered with those rows (null: none). */
	public static void fakeMediaStore(Cursor rows) {
		FakeMediaStore.rows = rows;
		FakeMediaStore.scanned = null;
		Robolectric.setupContentProvider(FakeMediaStore.class, "media");
	}

	/**
	 * The device's media store as far as the app needs it: a query answers with the rows given; a scan request (which a
	 * camera intent's output file gets) records the file it names and answers with an entry for it.
	 */
	public static class FakeMediaStore extends ContentProvider {
		public static Cursor rows;
		public static String scanned;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return rows;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
