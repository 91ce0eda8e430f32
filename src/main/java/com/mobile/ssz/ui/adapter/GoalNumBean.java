/*
 * Holds a nested data object whose only field is a goal count, read through
 * getData().getGoAndSaveGoalNum().
 */
package com.mobile.ssz.ui.adapter;

import com.mobile.ssz.model.BaseInfo;

public class GoalNumBean extends BaseInfo {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private int goAndSaveGoalNum;

		public int getGoAndSaveGoalNum() {
			return goAndSaveGoalNum;
		}
	}
}
