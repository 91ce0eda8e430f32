package com.mobile.ssz.model;

import java.math.BigDecimal;

/**
 * 拆红包结果: amount and rule text of an opened red packet.
 */
public class RedOpenBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private BigDecimal amount;
	private String title;

	public BigDecimal getAmount() {
		return amount;
	}

	public String getTitle() {
		return title;
	}
}
