/*
 * Holds one red packet or coupon as received, with money values kept as BigDecimal.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;

/**
 * 红包: a cash red packet or a rate coupon (redBigType "2").
 */
public class RedBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * Compare these with compareTo, not equals: equals also checks scale, so 2.0 and 2.00 are not
	 * equal.
	 */
	private BigDecimal amount;
	private BigDecimal profit;
	private String redRule;
	private long endtime;
	private String redBigType;

	public BigDecimal getAmount() {
		return amount;
	}

	public BigDecimal getProfit() {
		return profit;
	}

	public String getRedRule() {
		return redRule;
	}

	public long getEndtime() {
		return endtime;
	}

	public String getRedBigType() {
		return redBigType;
	}
}
