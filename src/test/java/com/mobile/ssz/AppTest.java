package com.mobile.ssz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.Callable;

import sszstub.StubServer;

/**
 * Base of the tests: the app runs in Robolectric against the server replacement, started once on a
 * free loopback port, to which the app's server setting points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static StubServer server;

	@Before
	public void pointAppAtServer() throws IOException {
		if (server == null) {
			server = StubServer.start(0);
		}
		App.baseUrl = App.baseSszUrl = server.base();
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
}
