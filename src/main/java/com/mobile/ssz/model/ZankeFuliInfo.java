/*
 * Holds the benefit page reply: a string flag for whether a raise day is set, the day as an int,
 * its profit text, and the list of ZankeFuliBaseInfo entries.
 */
package com.mobile.ssz.model;

import java.util.ArrayList;

/**
 * 攒客福利页: payday info and the benefit list.
 */
public class ZankeFuliInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String isSetRaiseDay;
	private int raiseDay;
	private String raiseDayProfit;
	/**
	 * Declared as ArrayList, so getList hands back the concrete type; null until filled.
	 */
	private ArrayList<ZankeFuliBaseInfo> list;

	public String getIsSetRaiseDay() {
		return isSetRaiseDay;
	}

	public int getRaiseDay() {
		return raiseDay;
	}

	public String getRaiseDayProfit() {
		return raiseDayProfit;
	}

	public ArrayList<ZankeFuliBaseInfo> getList() {
		return list;
	}
}
