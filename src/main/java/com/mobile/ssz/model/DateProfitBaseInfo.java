package com.mobile.ssz.model;

/**
 * 目标期限收益: days until the chosen end date and the best base rate for it.
 */
public class DateProfitBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String dateText;
	private String profit;

	public String getDateText() {
		return dateText;
	}

	public String getProfit() {
		return profit;
	}
}
