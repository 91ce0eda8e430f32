/*
 * Wraps a response whose payload is one RedOpenInfo object, exposed through getData.
 */
package com.mobile.ssz.model;

public class RedOpenInfoData extends BaseInfo {

	private RedOpenBaseInfo data;

	public RedOpenBaseInfo getData() {
		return data;
	}

	public void setData(RedOpenBaseInfo data) {
		this.data = data;
	}

}
