package com.mobile.ssz.utils;

import com.google.gson.Gson;
import com.mobile.ssz.model.PayOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers for the LianLian payment SDK: the order goes in as JSON text and its result string
 * comes back as JSON.
 */
public class BaseHelper {

	/** The order's fields under their own names (card_no, no_agree, ...); null fields are left out. */
	public static String toJSONString(PayOrder order) {
		return new Gson().toJson(order);
	}

	/** Text that is not a JSON object gives an empty object, so optString still works on it. */
	public static JSONObject string2JSON(String str) {
		try {
			return new JSONObject(str);
		} catch (JSONException | NullPointerException e) {
			return new JSONObject();
		}
	}
}
