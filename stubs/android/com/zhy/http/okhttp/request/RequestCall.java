// Stand-in for the zhy okhttputils library: a built request; execute() runs it on okhttp3 and answers on the main thread.
package com.zhy.http.okhttp.request;

import java.io.IOException;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

	private final Request request;

	public RequestCall(Request request) {
		this.request = request;
	}

	/**
	 * onBefore runs at once; the reply is parsed on okhttp's thread, then onResponse (or onError,
	 * also for a non-2xx status) and onAfter run on the main thread. A cancelled call gets no callback.
	 */
	public <T> void execute(final Callback<T> callback) {
		final Handler main = OkHttpUtils.getInstance().getMainHandler();
		callback.onBefore(request);
		OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				deliverError(main, call, e, callback);
			}

			@Override
			public void onResponse(final Call call, Response response) {
				try {
					if (!response.isSuccessful()) {
						deliverError(main, call, new IOException("HTTP " + response.code()), callback);
						return;
					}
					final T result = callback.parseNetworkResponse(response);
					main.post(new Runnable() {
						@Override
						public void run() {
							if (!call.isCanceled()) {
								callback.onResponse(result);
								callback.onAfter();
							}
						}
					});
				} catch (Exception e) {
					deliverError(main, call, e, callback);
				} finally {
					response.close();
				}
			}
		});
	}

	private static void deliverError(Handler main, final Call call, final Exception e, final Callback<?> callback) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (!call.isCanceled()) {
					callback.onError(call, e);
					callback.onAfter();
				}
			}
		});
	}
}
