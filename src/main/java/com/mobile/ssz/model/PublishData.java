/*
 * Wraps a response whose payload is a single DynamicBaseInfo, read through getData.
 */
package com.mobile.ssz.model;

public class PublishData extends BaseInfo {

	private DynamicBaseInfo data;

	public DynamicBaseInfo getData() {
		return data;
	}

	public void setData(DynamicBaseInfo data) {
		this.data = data;
	}

}
