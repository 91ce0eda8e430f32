/*
 * Describes one network call. It has a target URL, an optional parameter map and two flags, one
 * marking a GET request and one marking a static resource. Each public constructor fills a
 * different subset of these. A flag a constructor does not take stays false, so the default is a
 * non-GET, non-resource call.
 */
package com.mobile.ssz.model;

import java.util.Map;

public class Request<T> {
	private String url;
	/**
	 * The map is stored by reference, so later changes the caller makes to it show up in this
	 * request.
	 */
	private Map<String, Object> params;
	private boolean isGet = false;
	private boolean isResource = false;
	
	
	
	/**
	 * Private, so outside code cannot create a Request without going through a constructor that
	 * takes a URL.
	 */
	private Request(){}
	/**
	 * @param url 请求地址
	 * @param params 请求参数
	 */
	public Request(String url, Map<String, Object> params) {
		this.url = url;
		this.params = params;
		isGet = false;
		isResource = false;
	}
	/**
	 * @param url 请求地址
	 * @param params 请求参数
	 * @param isGet 是否为get请求
	 */
	public Request(String url, Map<String, Object> params, boolean isGet) {
		this.url = url;
		this.params = params;
		this.isGet = isGet;
		isResource = false;
	}
	
	/**
	 * @param url 请求地址
	 * @param params 请求参数
	 * @param isGet 是否为get请求
	 * @param isResource 是否是静态资源
	 */
	public Request(String url, Map<String, Object> params, boolean isGet, boolean isResource) {
		this.url = url;
		this.params = params;
		this.isResource = isResource;
		this.isGet = isGet;
	}
	
	/**
	 * params stays null here, so anything reading getParams must handle a missing map.
	 */
	public Request(String url, boolean isGet){
		this.url = url;
		this.isGet = isGet;
	}
	
	public boolean isResource() {
		return isResource;
	}
	public void setResource(boolean isResource) {
		this.isResource = isResource;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Map<String, Object> getParams() {
		return params;
	}
	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	public boolean isGet() {
		return isGet;
	}

	public void setGet(boolean isGet) {
		this.isGet = isGet;
	}
	
}
