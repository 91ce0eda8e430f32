/*
 * Wrapper extending BaseInfo whose data field holds one UserBaseInfo.
 */
package com.mobile.ssz.model;

public class UserInfoData extends BaseInfo {

	private UserBaseInfo data;

	public UserBaseInfo getData() {
		return data;
	}

	public void setData(UserBaseInfo data) {
		this.data = data;
	}

}
