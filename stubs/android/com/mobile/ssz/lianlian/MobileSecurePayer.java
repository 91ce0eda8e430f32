// Stand-in for the LianLian pay SDK: no payment can be made here, so every pay request is answered as not paid.
package com.mobile.ssz.lianlian;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

	/**
	 * Answers through handler (message what, obj = result JSON) with a ret_code other than "0000",
	 * the code of a made payment.
	 */
	public boolean payAuth(String content, Handler handler, int what, Activity activity, boolean isTest) {
		JSONObject result = new JSONObject();
		try {
			result.put("ret_code", "9999");
			result.put("ret_msg", "支付未完成");
			result.put("no_order", new JSONObject(content).optString("no_order"));
		} catch (JSONException e) {
			// content not JSON: the reply goes without no_order
		}
		handler.obtainMessage(what, result.toString()).sendToTarget();
		return true;
	}
}
