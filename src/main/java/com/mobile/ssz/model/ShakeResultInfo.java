/*
 * Wraps a response whose payload is a single ShakeResultBaseInfo, read through getData.
 */
package com.mobile.ssz.model;

public class ShakeResultInfo extends BaseInfo {

	private ShakeResultBaseInfo data;

	public ShakeResultBaseInfo getData() {
		return data;
	}

	public void setData(ShakeResultBaseInfo data) {
		this.data = data;
	}

}
