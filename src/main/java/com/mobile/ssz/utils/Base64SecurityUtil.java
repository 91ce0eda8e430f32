package com.mobile.ssz.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 for the identity and bank-card fields sent to the server (realName, idCardNo, cardNo),
 * which go with encrypt "0".
 */
public class Base64SecurityUtil {

	/** UTF-8 bytes of s as one line of standard Base64, e.g. "abc" gives "YWJj". */
	public static String getEncryptString(String s) {
		return Base64.encodeToString(s.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
	}
}
