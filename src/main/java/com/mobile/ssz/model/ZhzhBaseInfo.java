/*
 * Holds goal details as strings (name, type, end time, amount), state strings such as
 * completedState, firstSave and flag, an end time string, an int week number and an int array of
 * goal week numbers. The fields are declared in two groups with accessors between them, but all
 * members are plain get and set pairs.
 */
package com.mobile.ssz.model;

public class ZhzhBaseInfo extends BaseInfo {
	private String completedState;
	private String firstSave;
	private String endtime;

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getFirstSave() {
		return firstSave;
	}

	public void setFirstSave(String firstSave) {
		this.firstSave = firstSave;
	}

	private String flag;
	private String goalName;
	private String goalType;
	private String goalEndTime;
	/**
	 * Kept as a String, unlike the BigDecimal amounts in ZichBaseInfo, so arithmetic needs a parse
	 * first.
	 */
	private String goalAmount;
	/**
	 * getGoalWeekNo returns this array itself and setGoalWeekNo stores the caller's array, so
	 * edits on either side change this object.
	 */
	private int[] goalWeekNo;
	private int sszWeekNo;
	

	public int getSszWeekNo() {
		return sszWeekNo;
	}

	public void setSszWeekNo(int sszWeekNo) {
		this.sszWeekNo = sszWeekNo;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getCompletedState() {
		return completedState;
	}

	public void setCompletedState(String completedState) {
		this.completedState = completedState;
	}

	public int[] getGoalWeekNo() {
		return goalWeekNo;
	}

	public void setGoalWeekNo(int[] goalWeekNo) {
		this.goalWeekNo = goalWeekNo;
	}

	public String getGoalName() {
		return goalName;
	}

	public void setGoalName(String goalName) {
		this.goalName = goalName;
	}

	public String getGoalEndTime() {
		return goalEndTime;
	}

	public void setGoalEndTime(String goalEndTime) {
		this.goalEndTime = goalEndTime;
	}

	public String getGoalType() {
		return goalType;
	}

	public void setGoalType(String goalType) {
		this.goalType = goalType;
	}

	public String getGoalAmount() {
		return goalAmount;
	}

	public void setGoalAmount(String goalAmount) {
		this.goalAmount = goalAmount;
	}
}
