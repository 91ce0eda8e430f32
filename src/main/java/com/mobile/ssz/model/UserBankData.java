/*
 * Wrapper extending BaseInfo whose data field holds one UserBankInfo.
 */
package com.mobile.ssz.model;

public class UserBankData extends BaseInfo {
	private UserBankInfo data;

	public UserBankInfo getData() {
		return data;
	}

	public void setData(UserBankInfo data) {
		this.data = data;
	}
}
