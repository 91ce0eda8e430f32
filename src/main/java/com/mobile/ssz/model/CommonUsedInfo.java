/*
 * Response wrapper whose data payload is a CommonBaseInfo.
 */
package com.mobile.ssz.model;

public class CommonUsedInfo extends BaseInfo {
	CommonBaseInfo data;

	public CommonBaseInfo getData() {
		return data;
	}

	public void setData(CommonBaseInfo data) {
		this.data = data;
	}
}
