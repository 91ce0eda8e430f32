package com.mobile.ssz.model;

/**
 * Envelope holding PayOrder in data.
 */
public class PayOrderData extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private PayOrder data;

	public PayOrder getData() {
		return data;
	}
}
