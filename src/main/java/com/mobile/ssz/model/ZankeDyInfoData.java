/*
 * Wrapper extending BaseInfo whose data field holds one ZankeDyInfo with its list and query date.
 */
package com.mobile.ssz.model;

/**
 * 我的订阅
 * 
 */
public class ZankeDyInfoData extends BaseInfo {

	private ZankeDyInfo data;

	public ZankeDyInfo getData() {
		return data;
	}

	public void setData(ZankeDyInfo data) {
		this.data = data;
	}

}
