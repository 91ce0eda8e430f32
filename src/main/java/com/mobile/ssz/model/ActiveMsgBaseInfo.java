/*
 * Holds one activity notice from a server reply. It has only getters, so its values are set only
 * by parsing and stay as received.
 */
package com.mobile.ssz.model;

/**
 * 活动消息: one activity notice of the message centre.
 */
public class ActiveMsgBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String intro;
	private String bannerImg;
	private String createTime;
	/**
	 * A link string kept as received; nothing here checks or parses it.
	 */
	private String activityInfoUrl;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getIntro() {
		return intro;
	}

	public String getBannerImg() {
		return bannerImg;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getActivityInfoUrl() {
		return activityInfoUrl;
	}
}
