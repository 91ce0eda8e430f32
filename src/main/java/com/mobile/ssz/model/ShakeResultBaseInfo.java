/*
 * Holds one shake result as received; the class has fields for both result kinds side by side.
 */
package com.mobile.ssz.model;

/**
 * 摇一摇结果: a red packet (resultType "1") or a met user ("2").
 */
public class ShakeResultBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * Branch on this value before reading the others. Keys that a reply leaves out stay null, so
	 * the fields of the other result kind read as null.
	 */
	private String resultType;
	private String title;
	private String description;
	private String redId;
	private String userId;
	private String nickName;
	private String headImgUrl;
	private String showMess;

	public String getResultType() {
		return resultType;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getRedId() {
		return redId;
	}

	public String getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public String getShowMess() {
		return showMess;
	}
}
