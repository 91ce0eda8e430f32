/*
 * Wraps a response whose payload is one SelfBaseInfo.
 */
package com.mobile.ssz.model;

public class SelfInfoData extends BaseInfo {

	private SelfBaseInfo data;

	public SelfBaseInfo getData() {
		return data;
	}

	public void setData(SelfBaseInfo data) {
		this.data = data;
	}

}
