package com.mobile.ssz.model;

/**
 * Envelope of the reply that starts the 52-week goal.
 */
public class StartZhouzzBean extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {

		private String goalId;
		private String goalType;

		public String getGoalId() {
			return goalId;
		}

		public String getGoalType() {
			return goalType;
		}
	}
}
