package com.mobile.ssz.model;

/**
 * 分享内容: title, text, link and logo of a share to WeChat.
 */
public class ZybShareBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	private String url;
	private String logoUrl;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public String getLogoUrl() {
		return logoUrl;
	}
}
