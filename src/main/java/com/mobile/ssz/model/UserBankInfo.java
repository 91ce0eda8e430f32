/*
 * Pairs a UserBaseInfo with a BankBaseInfo, and also extends BaseInfo, so it carries those
 * inherited members beside the two references.
 */
package com.mobile.ssz.model;

public class UserBankInfo extends BaseInfo {
	private UserBaseInfo userInfo;
	private BankBaseInfo bankInfo;

	public UserBaseInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserBaseInfo userInfo) {
		this.userInfo = userInfo;
	}

	public BankBaseInfo getBankInfo() {
		return bankInfo;
	}

	public void setBankInfo(BankBaseInfo bankInfo) {
		this.bankInfo = bankInfo;
	}
}
