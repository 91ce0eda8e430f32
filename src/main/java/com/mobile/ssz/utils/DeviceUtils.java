/*
 * Returns values read from the platform: the Android ID, the OS release name, the model and the
 * API level.
 */
package com.mobile.ssz.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about the device that the login sends along.
 */
public class DeviceUtils {

	public static String getUniqueId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The ID can come back null, so callers get an empty string instead.
		return id == null ? "" : id;
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceType() {
		return Build.MODEL;
	}

	public static int getSDKVersionNumber() {
		return Build.VERSION.SDK_INT;
	}
}
