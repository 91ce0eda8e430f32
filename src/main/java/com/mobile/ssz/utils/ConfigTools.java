/*
 * Reads and writes string, boolean and int values in one private preferences file; every getter
 * and setter goes through key(), which, when userKey is true, puts the stored userId in front of
 * the key so each logged-in user keeps a separate value.
 */
package com.mobile.ssz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.ssz.App;

import java.io.File;

/**
 * The app's stored values (SharedPreferences). With userKey set, a value is kept per logged-in user.
 */
public class ConfigTools {

	/**
	 * The preferences are looked up again on each call through the application object.
	 */
	private static SharedPreferences prefs() {
		return App.getInstance().getSharedPreferences("ssz_config", Context.MODE_PRIVATE);
	}

	private static String key(String key, boolean userKey) {
		// userId itself is read without a prefix; e.g. userId "42" and key "draft" give
		// "42_draft", and with no userId stored the key becomes "_draft".
		return userKey ? prefs().getString("userId", "") + "_" + key : key;
	}

	public static String getConfigValue(String key, String defValue) {
		return getConfigValue(key, defValue, false);
	}

	public static String getConfigValue(String key, String defValue, boolean userKey) {
		return prefs().getString(key(key, userKey), defValue);
	}

	public static boolean getConfigValue(String key, boolean defValue) {
		return getConfigValue(key, defValue, false);
	}

	public static boolean getConfigValue(String key, boolean defValue, boolean userKey) {
		return prefs().getBoolean(key(key, userKey), defValue);
	}

	public static int getConfigValue(String key, int defValue, boolean userKey) {
		return prefs().getInt(key(key, userKey), defValue);
	}

	public static void setConfigValue(String key, String value) {
		setConfigValue(key, value, false);
	}

	public static void setConfigValue(String key, String value, boolean userKey) {
		// commit writes synchronously, so the value is saved before the method returns.
		prefs().edit().putString(key(key, userKey), value).commit();
	}

	public static void setConfigValue(String key, boolean value) {
		setConfigValue(key, value, false);
	}

	public static void setConfigValue(String key, boolean value, boolean userKey) {
		prefs().edit().putBoolean(key(key, userKey), value).commit();
	}

	public static void setConfigValue(String key, int value) {
		setConfigValue(key, value, false);
	}

	public static void setConfigValue(String key, int value, boolean userKey) {
		prefs().edit().putInt(key(key, userKey), value).commit();
	}

	/** Folder for downloaded files. */
	public static String getSavedFileDir() {
		// getExternalFilesDir returns null when shared storage is not available; the internal
		// files folder is used then.
		File dir = App.getInstance().getExternalFilesDir(null);
		return (dir != null ? dir : App.getInstance().getFilesDir()).getAbsolutePath();
	}
}
