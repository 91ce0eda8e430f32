/*
 * Tests LogicTask end to end against local servers set up on the spot. post builds a bare
 * activity, runs a LogicTask for a Request whose callback stores the parsed reply and sets a flag,
 * and drives the main looper until the flag is set. One test serves a canned JSON error reply from
 * a JDK HttpServer and checks both the parsed BaseInfo and the posted body; the other targets a
 * port with nothing listening and expects the callback to get null.
 */
package com.mobile.ssz.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mobile.ssz.AppTest;
import com.mobile.ssz.model.BaseInfo;
import com.mobile.ssz.model.Request;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class LogicTaskTest extends AppTest {

	/**
	 * One-element arrays let the anonymous callback write results that the test reads afterwards;
	 * reply and called are kept apart because a null reply is a valid outcome.
	 */
	private final Object[] reply = new Object[1];
	private final boolean[] called = new boolean[1];

	private void post(String url, Map<String, Object> params) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new LogicTask(new LogicCallback<BaseInfo>() {
			@Override
			public void onComplete(BaseInfo result) {
				reply[0] = result;
				called[0] = true;
			}
		}, activity, false).execute(new Request(url, params, false));
		// The callback is delivered through the main looper, which waitFor keeps running; the wait
		// fails after ten seconds if it never comes.
		waitFor(() -> called[0]);
	}

	@Test
	public void postsTheRequestAndParsesTheReply() throws Exception {
		final String[] sent = new String[1];
		// Port 0 lets the system pick a free loopback port, read back through getAddress when the
		// URL is built.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/app/check.htm", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			for (int b; (b = in.read()) >= 0; ) body.write(b);
			sent[0] = body.toString("UTF-8");
			// The reply carries a state, an error code and a message but no data, which is what
			// isEmptyData is checked against below.
			byte[] out = "{\"state\":\"0\",\"error\":{\"code\":\"2005\",\"msg\":\"none\"}}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		http.start();
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("mobile", "13800000000");
			post("http://127.0.0.1:" + http.getAddress().getPort() + "/app/check.htm", params);
		} finally {
			// Stopping in finally frees the port even if the request throws; the captured body and
			// reply outlive the server.
			http.stop(0);
		}
		BaseInfo info = (BaseInfo) reply[0];
		assertEquals("0", info.getState());
		assertEquals("2005", info.getError().getCode());
		assertTrue(info.isEmptyData());
		assertTrue(sent[0].contains("\"mobile\":\"13800000000\""));
		// The body holds more than the given params: LogicTask also adds token and appVersion
		// keys.
		assertTrue(sent[0].contains("\"token\""));
		assertTrue(sent[0].contains("\"appVersion\""));
	}

	@Test
	public void nothingListeningGivesNull() throws Exception {
		int port;
		// Opening and closing a ServerSocket on port 0 yields a port that was just free, so the
		// connection is refused.
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		post("http://127.0.0.1:" + port + "/app/check.htm", new HashMap<String, Object>());
		// called proves the callback ran, so the null reply is the task's answer to the refused
		// connection, not a timeout.
		assertTrue(called[0]);
		assertNull(reply[0]);
	}
}
