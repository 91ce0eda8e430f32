/*
 * Wraps a single GoalBaseInfo as its data payload.
 */
package com.mobile.ssz.model;

public class GoalInfoData extends BaseInfo {
	
	private GoalBaseInfo data;

	public GoalBaseInfo getData() {
		return data;
	}

	public void setData(GoalBaseInfo data) {
		this.data = data;
	}
}
