/*
 * Wraps one ZybProfitData as its data field beside the inherited BaseInfo part.
 */
package com.mobile.ssz.model;

public class ZybProfitDataInfo extends BaseInfo {
	
	private ZybProfitData data;

	public ZybProfitData getData() {
		return data;
	}

	public void setData(ZybProfitData data) {
		this.data = data;
	}
}
