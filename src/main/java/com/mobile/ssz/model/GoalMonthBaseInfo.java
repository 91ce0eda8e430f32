/*
 * Describes one month of a goal with its month number, amount, realamt and a percent string, each
 * stored as given without checks or derivation.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;

public class GoalMonthBaseInfo extends BaseInfo {
	/**
	 * Held as text, so it is not computed from realamt and amount here.
	 */
	private String percent;
	private int month;
	private BigDecimal realamt;
	private BigDecimal amount;

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public BigDecimal getRealamt() {
		return realamt;
	}

	public void setRealamt(BigDecimal realamt) {
		this.realamt = realamt;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

}
