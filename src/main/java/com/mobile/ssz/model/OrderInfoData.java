/*
 * Wraps a reply whose data is a single OrderBaseInfo, null until set.
 */
package com.mobile.ssz.model;

public class OrderInfoData extends BaseInfo {
	private OrderBaseInfo data;

	public OrderBaseInfo getData() {
		return data;
	}

	public void setData(OrderBaseInfo data) {
		this.data = data;
	}

}
