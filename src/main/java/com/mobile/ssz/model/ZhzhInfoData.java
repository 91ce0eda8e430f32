/*
 * Wrapper extending BaseInfo whose data field holds one ZhzhBaseInfo.
 */
package com.mobile.ssz.model;

public class ZhzhInfoData extends BaseInfo {

	private ZhzhBaseInfo data;

	public ZhzhBaseInfo getData() {
		return data;
	}

	public void setData(ZhzhBaseInfo data) {
		this.data = data;
	}

}
