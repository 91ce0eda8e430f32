/*
 * Wrapper extending BaseInfo whose data field holds one ZcBankInfo.
 */
package com.mobile.ssz.model;

public class ZcBankInfoData extends BaseInfo {
	private ZcBankInfo data;

	public ZcBankInfo getData() {
		return data;
	}

	public void setData(ZcBankInfo data) {
		this.data = data;
	}

}
