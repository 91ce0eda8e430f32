package com.mobile.ssz.model;

/**
 * 通用返回数据: the small payload of action replies (flag, mobile, uploaded image urls, medal type).
 */
public class CommonBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String flag;
	private String mobile;
	private String medalType;
	private String simgurl;
	private String goalImg;

	public String getFlag() {
		return flag;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMedalType() {
		return medalType;
	}

	public String getSimgurl() {
		return simgurl;
	}

	public String getGoalImg() {
		return goalImg;
	}
}
