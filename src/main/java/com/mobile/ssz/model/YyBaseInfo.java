/*
 * Holds a user's payday settings: a set state and a day as ints, and profit, tequan and a revise
 * state as strings, each read through a getter.
 */
package com.mobile.ssz.model;

/**
 * 发薪日设置: the user's monthly payday and its bonus rate.
 */
public class YyBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private int setState;
	private int raisesDay;
	private String profit;
	private String tequan;
	private String reviseState;

	public int getSetState() {
		return setState;
	}

	public int getRaisesDay() {
		return raisesDay;
	}

	public String getProfit() {
		return profit;
	}

	public String getTequan() {
		return tequan;
	}

	public String getReviseState() {
		return reviseState;
	}
}
