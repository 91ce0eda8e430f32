/*
 * Carries a red-packet cash response: its id, its type, the packet count, the available balance
 * and, when the count is one, the single packet's amount.
 */
package com.mobile.ssz.model;

public class RedCashBaseInfo extends BaseInfo {

	private String redId;// 红包ID
	private String type;// 红包类型
	/**
	 * As a primitive double it reads 0.0 when it was never set. That cannot be told apart from a
	 * real zero amount.
	 */
	private double redAmount; //单个红包的金额(个数为1的时候才会返回)
	private int number;//个数
	private double limit;//可用余额

	public String getRedId() {
		return redId;
	}

	public void setRedId(String redId) {
		this.redId = redId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getRedAmount() {
		return redAmount;
	}

	public void setRedAmount(double redAmount) {
		this.redAmount = redAmount;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public double getLimit() {
		return limit;
	}

	public void setLimit(double limit) {
		this.limit = limit;
	}

}
