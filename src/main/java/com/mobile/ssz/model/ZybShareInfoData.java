/*
 * Wraps one ZybShareInfo as its data field beside the inherited BaseInfo part.
 */
package com.mobile.ssz.model;

public class ZybShareInfoData extends BaseInfo {

	private ZybShareInfo data;

	public ZybShareInfo getData() {
		return data;
	}

	public void setData(ZybShareInfo data) {
		this.data = data;
	}
	
	
}
