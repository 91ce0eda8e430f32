package com.mobile.ssz.http;

import android.content.Context;

import com.google.gson.Gson;
import com.mobile.ssz.model.BaseInfo;
import com.mobile.ssz.utils.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * An OkHttp callback that parses the reply into T with Gson. A failed reply (state other than "1")
 * is handed to BaseInfo.handleException, which shows its message or leads to the login again.
 */
public class BaseHttpResponse<T> extends Callback<T> {

	protected Gson gson = new Gson();
	protected Context context;
	private Class<T> clazz;

	public BaseHttpResponse(Context context, Class<T> clazz) {
		this.context = context;
		this.clazz = clazz;
	}

	@Override
	public T parseNetworkResponse(Response response) throws Exception {
		return gson.fromJson(response.body().string(), clazz);
	}

	@Override
	public void onError(Call call, Exception e) {
		LogUtils.e("BaseHttpResponse", String.valueOf(e.getMessage()), e);
	}

	@Override
	public void onResponse(T result) {
		if (result instanceof BaseInfo) {
			((BaseInfo) result).handleException(context);
		}
	}
}
