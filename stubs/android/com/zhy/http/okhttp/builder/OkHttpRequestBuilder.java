// Stand-in for the zhy okhttputils library: common part (url, tag) of the POST request builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {

	protected String url;
	protected Object tag;

	@SuppressWarnings("unchecked")
	public B url(String url) {
		this.url = url;
		return (B) this;
	}

	@SuppressWarnings("unchecked")
	public B tag(Object tag) {
		this.tag = tag;
		return (B) this;
	}

	protected abstract RequestBody body();

	public RequestCall build() {
		Request.Builder builder = new Request.Builder().url(url).post(body());
		if (tag != null) {
			builder.tag(tag);
		}
		return new RequestCall(builder.build());
	}
}
