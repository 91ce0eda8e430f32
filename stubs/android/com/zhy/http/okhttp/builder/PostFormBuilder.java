// Stand-in for the zhy okhttputils library: builder of a form POST (multipart when files are added).
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private final List<Object[]> files = new ArrayList<Object[]>();

	public PostFormBuilder params(Map<String, String> params) {
		// Adds the given entries to those already set, so calling it twice merges both maps,
		// unlike the library, whose params(Map) replaces the stored map.
		this.params.putAll(params);
		return this;
	}

	public PostFormBuilder addFile(String name, String fileName, File file) {
		files.add(new Object[] { name, fileName, file });
		return this;
	}

	@Override
	protected RequestBody body() {
		if (files.isEmpty()) {
			FormBody.Builder form = new FormBody.Builder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				form.add(e.getKey(), e.getValue());
			}
			return form.build();
		}
		MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for (Map.Entry<String, String> e : params.entrySet()) {
			multi.addFormDataPart(e.getKey(), e.getValue());
		}
		for (Object[] f : files) {
			String fileName = (String) f[1];
			String type = URLConnection.guessContentTypeFromName(fileName);
			multi.addFormDataPart((String) f[0], fileName,
					RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), (File) f[2]));
		}
		return multi.build();
	}
}
