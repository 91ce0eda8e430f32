/*
 * Wrapper extending BaseInfo whose data field holds one ZichBaseInfo.
 */
package com.mobile.ssz.model;

public class ZcInfoData extends BaseInfo {

	private ZichBaseInfo data;

	public ZichBaseInfo getData() {
		return data;
	}

	public void setData(ZichBaseInfo data) {
		this.data = data;
	}

}
