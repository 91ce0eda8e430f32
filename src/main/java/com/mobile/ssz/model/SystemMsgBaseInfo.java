package com.mobile.ssz.model;

/**
 * 系统通知: one entry of the message centre's system tab.
 */
public class SystemMsgBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String content;
	private String createTime;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}
}
