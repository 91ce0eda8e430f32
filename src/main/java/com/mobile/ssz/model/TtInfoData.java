/*
 * Wrapper extending BaseInfo whose data field holds one TtBaseInfo.
 */
package com.mobile.ssz.model;

public class TtInfoData extends BaseInfo {

	private TtBaseInfo data;

	public TtBaseInfo getData() {
		return data;
	}

	public void setData(TtBaseInfo data) {
		this.data = data;
	}

}
