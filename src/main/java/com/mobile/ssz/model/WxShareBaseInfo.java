package com.mobile.ssz.model;

/**
 * 微信分享内容: the invite share (title, content, url, logoUrl), same fields as ZybShareBaseInfo.
 */
public class WxShareBaseInfo extends ZybShareBaseInfo {

	private static final long serialVersionUID = 1L;
}
