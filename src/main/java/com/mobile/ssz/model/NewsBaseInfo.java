/*
 * Holds one system news entry as received; createtime and images stay raw strings and are not
 * parsed here.
 */
package com.mobile.ssz.model;

/**
 * 系统消息: one system news entry.
 */
public class NewsBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	/**
	 * The key is createtime in lower case, unlike createTime in the other models.
	 */
	private String createtime;
	private String images;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getImages() {
		return images;
	}
}
