/*
 * Holds a deposit group's month label and that month's actual rebate amount. SaveGroupInfo returns
 * it at position 0.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;

/**
 * 存款分组统计类
 */
public class SaveGroupMonth extends BaseInfo {

	private static final long serialVersionUID = 1L;
	private String month;//月份
	/**
	 * BigDecimal keeps the amount exact. It is null until set.
	 */
	private BigDecimal monthRealAmount;//月实际返利
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public BigDecimal getMonthRealAmount() {
		return monthRealAmount;
	}
	public void setMonthRealAmount(BigDecimal monthRealAmount) {
		this.monthRealAmount = monthRealAmount;
	}
	
}
