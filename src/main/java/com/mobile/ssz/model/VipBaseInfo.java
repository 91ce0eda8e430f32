package com.mobile.ssz.model;

/**
 * 会员信息: VIP flag, name and page of the user.
 */
public class VipBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String isVip;
	private String vipName;
	private String vipPageUrl;

	public String getIsVip() {
		return isVip;
	}

	public String getVipName() {
		return vipName;
	}

	public String getVipPageUrl() {
		return vipPageUrl;
	}
}
