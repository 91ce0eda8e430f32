/*
 * Wraps a GoalBaseListInfo, which holds a list of GoalBaseInfo goals with an allGoalsMoney total,
 * an isAdd flag and the totalin and toalext sums, all stored as given.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;
import java.util.List;

public class GoalListInfoData extends BaseInfo {
	
	private GoalBaseListInfo data;

	
	public GoalBaseListInfo getData() {
		return data;
	}

	public void setData(GoalBaseListInfo data) {
		this.data = data;
	}


	/**
	 * Non-static inner class, so an instance needs an enclosing GoalListInfoData; it also extends
	 * BaseInfo itself.
	 */
	public class GoalBaseListInfo extends BaseInfo{
		
		/**
		 * A plain double total, while totalin and toalext are BigDecimal; nothing here adds up the
		 * list to produce it.
		 */
		private double allGoalsMoney;

		public double getAllGoalsMoney() {
			return allGoalsMoney;
		}

		public void setAllGoalsMoney(double allGoalsMoney) {
			this.allGoalsMoney = allGoalsMoney;
		}

		private List<GoalBaseInfo> list ;

		public List<GoalBaseInfo> getList() {
			return list;
		}

		public void setList(List<GoalBaseInfo> list) {
			this.list = list;
		}
		
		private String isAdd;

		public String getIsAdd() {
			return isAdd;
		}

		public void setIsAdd(String isAdd) {
			this.isAdd = isAdd;
		}
		
		private BigDecimal totalin;
		
		private BigDecimal toalext;

		public BigDecimal getTotalin() {
			return totalin;
		}

		public void setTotalin(BigDecimal totalin) {
			this.totalin = totalin;
		}

		public BigDecimal getToalext() {
			return toalext;
		}

		public void setToalext(BigDecimal toalext) {
			this.toalext = toalext;
		}
	}
}
