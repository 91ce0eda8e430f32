/*
 * Groups the deposits of one month as received. month is a string, and the month total is an exact
 * BigDecimal.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * 存款月份分组: the deposits of one month.
 */
public class SaveMoneyInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String month;
	private BigDecimal monthRealAmount;
	/**
	 * Null when the reply lacks orderList.
	 */
	private List<SaveOrderBaseInfo> orderList;

	public String getMonth() {
		return month;
	}

	public BigDecimal getMonthRealAmount() {
		return monthRealAmount;
	}

	public List<SaveOrderBaseInfo> getOrderList() {
		return orderList;
	}
}
