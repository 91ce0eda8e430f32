/*
 * Wraps a response whose payload is a single ShakeTimesBaseInfo, read through getData.
 */
package com.mobile.ssz.model;

public class ShakeTimesInfo extends BaseInfo {

	private ShakeTimesBaseInfo data;

	public ShakeTimesBaseInfo getData() {
		return data;
	}

	public void setData(ShakeTimesBaseInfo data) {
		this.data = data;
	}

}
