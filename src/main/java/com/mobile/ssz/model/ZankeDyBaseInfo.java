/*
 * Carries one message: a title, a content and a creation time, all strings, the time included, so
 * no date parsing happens here.
 */
package com.mobile.ssz.model;

/**
 * 挑战动态: one event of other users' challenges.
 */
public class ZankeDyBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String msgTitle;
	private String msgContent;
	private String msgCreateTime;

	public String getMsgTitle() {
		return msgTitle;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgCreateTime() {
		return msgCreateTime;
	}
}
