/*
 * Groups a BankBaseInfo and a UserBaseInfo in one object that also carries BaseInfo's state and
 * error fields.
 */
package com.mobile.ssz.model;

public class BankBindInfo extends BaseInfo {
	private BankBaseInfo bankInfo;//银行信息
	private UserBaseInfo userInfo;//用户信息
	public BankBaseInfo getBankInfo() {
		return bankInfo;
	}
	public void setBankInfo(BankBaseInfo bankInfo) {
		this.bankInfo = bankInfo;
	}
	public UserBaseInfo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserBaseInfo userInfo) {
		this.userInfo = userInfo;
	}


}
