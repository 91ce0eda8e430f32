package com.mobile.ssz.model;

/**
 * Envelope holding ZankeFuliInfo in data.
 */
public class ZankeFuliInfoData extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private ZankeFuliInfo data;

	public ZankeFuliInfo getData() {
		return data;
	}
}
