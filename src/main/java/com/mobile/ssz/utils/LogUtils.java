/*
 * Forwards to android.util.Log at info, debug and error levels; each message passes through
 * String.valueOf, so a null message logs as "null" instead of being rejected.
 */
package com.mobile.ssz.utils;

import android.util.Log;

/**
 * Log output under one tag; the caller (an object or null) may be named before the tag.
 */
public class LogUtils {

	/**
	 * Tag for the overloads that take none.
	 */
	private static final String TAG = "ssz";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	/**
	 * caller is not used; only tag and msg reach the log.
	 */
	public static void i(Object caller, String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(Object caller, String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}

	public static void e(Object caller, String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	/**
	 * tr's stack trace is logged after the message.
	 */
	public static void e(Object caller, String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
