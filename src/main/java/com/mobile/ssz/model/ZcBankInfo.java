package com.mobile.ssz.model;

/**
 * 转出结果: payload of a withdraw reply (not read by the app).
 */
public class ZcBankInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;
}
