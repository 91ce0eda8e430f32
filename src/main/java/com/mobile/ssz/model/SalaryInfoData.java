/*
 * Wraps a response whose payload is one GoalBaseInfo.
 */
package com.mobile.ssz.model;

public class SalaryInfoData extends BaseInfo {

	private GoalBaseInfo data;
	
	public GoalBaseInfo getData() {
		return data;
	}

	public void setData(GoalBaseInfo data) {
		this.data = data;
	}

}
