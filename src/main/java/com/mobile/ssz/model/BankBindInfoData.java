/*
 * Wraps a BankBindInfo as the data payload of a response carrying BaseInfo's state and error.
 */
package com.mobile.ssz.model;

public class BankBindInfoData extends BaseInfo{

	private BankBindInfo data;

	public BankBindInfo getData() {
		return this.data;
	}

	public void setData(BankBindInfo data) {
		this.data = data;
	}
}
