package com.mobile.ssz.http;

import com.mobile.ssz.utils.ConfigTools;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters that every OkHttp request carries: the logged-in user and token.
 */
public class OkUtils {

	public static Map<String, String> getMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", ConfigTools.getConfigValue("userId", ""));
		map.put("token", ConfigTools.getConfigValue("token", ""));
		return map;
	}
}
