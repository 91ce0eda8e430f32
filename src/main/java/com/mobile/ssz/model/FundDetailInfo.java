/*
 * Holds one page of fund detail records: a FundDetailBaseInfo list, a total_number count and a
 * totalAmount sum. Each is set and read on its own.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;
import java.util.List;

public class FundDetailInfo extends BaseInfo {
	/**
	 * Kept apart from list, so it does not change when the list is replaced or changes size.
	 */
	private int total_number;
	private List<FundDetailBaseInfo> list;
	
	private BigDecimal totalAmount;

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public List<FundDetailBaseInfo> getList() {
		return list;
	}

	public void setList(List<FundDetailBaseInfo> list) {
		this.list = list;
	}

	public int getTotal_number() {
		return total_number;
	}

	public void setTotal_number(int total_number) {
		this.total_number = total_number;
	}
}
