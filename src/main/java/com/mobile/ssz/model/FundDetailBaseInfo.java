/*
 * Holds one fund-flow row as received. The amount is a BigDecimal, so sums over many rows stay
 * exact.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;

/**
 * 资金明细: one row of the fund flow.
 */
public class FundDetailBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String title;
	private String time;
	private String typeNo;
	/**
	 * Null when the reply lacks it; guard before calling add or compareTo.
	 */
	private BigDecimal amount;

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getTypeNo() {
		return typeNo;
	}

	public BigDecimal getAmount() {
		return amount;
	}
}
