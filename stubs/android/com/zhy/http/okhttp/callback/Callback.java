// Stand-in for the zhy okhttputils library: the reply callback of a request (see RequestCall.execute).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

	/** Runs on okhttp's thread for a 2xx reply; its result goes to onResponse. */
	public abstract T parseNetworkResponse(Response response) throws Exception;

	public abstract void onError(Call call, Exception e);

	public abstract void onResponse(T response);

	public void onBefore(Request request) {
	}

	public void onAfter() {
	}
}
