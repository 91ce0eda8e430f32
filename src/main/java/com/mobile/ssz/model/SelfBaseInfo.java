/*
 * Holds the data for the user's own page: their profile, a visitor list and several counts. The
 * counts are primitive ints and read 0 when unset, while the profile and the visitor list stay
 * null.
 */
package com.mobile.ssz.model;

import java.util.List;

public class SelfBaseInfo extends BaseInfo {
	/**
	 * The same UserBaseInfo type that PersonalInfoBean copies into its DataBean.
	 */
	private UserBaseInfo personalUserInfo;// 用户信息
	private List<OtherBaseInfo> guestList;// 访客列表
	/**
	 * Set separately from guestList, so it need not match the list's size.
	 */
	private int guestNum;// 访问量
	private int releaseNum;
	private int pariseNum;
	private int repariseNum;

	
	
	public UserBaseInfo getPersonalUserInfo() {
		return personalUserInfo;
	}

	public void setPersonalUserInfo(UserBaseInfo personalUserInfo) {
		this.personalUserInfo = personalUserInfo;
	}

	public List<OtherBaseInfo> getGuestList() {
		return guestList;
	}

	public void setGuestList(List<OtherBaseInfo> guestList) {
		this.guestList = guestList;
	}

	public int getGuestNum() {
		return guestNum;
	}

	public void setGuestNum(int guestNum) {
		this.guestNum = guestNum;
	}

	public int getReleaseNum() {
		return releaseNum;
	}

	public void setReleaseNum(int releaseNum) {
		this.releaseNum = releaseNum;
	}

	public int getPariseNum() {
		return pariseNum;
	}

	public void setPariseNum(int pariseNum) {
		this.pariseNum = pariseNum;
	}

	public int getRepariseNum() {
		return repariseNum;
	}

	public void setRepariseNum(int repariseNum) {
		this.repariseNum = repariseNum;
	}
}
