/*
 * Carries progress values for one item: a message, a completion state string, remaining days and a
 * day count as ints, a float percentage and a luckDrawUrl string, all through plain accessors.
 */
package com.mobile.ssz.model;

public class TtBaseInfo extends BaseInfo{
	private String msg;
	private String completeState;
	private int remainDays;
	private String luckDrawUrl;
	private int day;
	/**
	 * Stored as a float; nothing here clamps it to a range such as 0 to 1 or 0 to 100.
	 */
	private float dayspercent;
	
	public String getLuckDrawUrl() {
		return luckDrawUrl;
	}
	public void setLuckDrawUrl(String luckDrawUrl) {
		this.luckDrawUrl = luckDrawUrl;
	}
	public int getDay() {
		return day;
	}
	public void setDay(int day) {
		this.day = day;
	}
	public float getDayspercent() {
		return dayspercent;
	}
	public void setDayspercent(float dayspercent) {
		this.dayspercent = dayspercent;
	}
	public int getRemainDays() {
		return remainDays;
	}
	public void setRemainDays(int remainDays) {
		this.remainDays = remainDays;
	}
	public String getCompleteState() {
		return completeState;
	}
	public void setCompleteState(String completeState) {
		this.completeState = completeState;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
