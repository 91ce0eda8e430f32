/*
 * Holds monthly goal progress: the lessGoalAmt, realamt and missAmt amounts, a lessMonth count,
 * and a list of GoalMonthBaseInfo month records. Every field is set and read as is, with no
 * defaults for null.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;
import java.util.List;

public class GoalMonthInfo extends BaseInfo {
	
	private BigDecimal lessGoalAmt;
	private BigDecimal realamt;
	public BigDecimal getLessGoalAmt() {
		return lessGoalAmt;
	}
	public void setLessGoalAmt(BigDecimal lessGoalAmt) {
		this.lessGoalAmt = lessGoalAmt;
	}
	public BigDecimal getRealamt() {
		return realamt;
	}
	public void setRealamt(BigDecimal realamt) {
		this.realamt = realamt;
	}
	private int lessMonth;
	private BigDecimal missAmt;
	/**
	 * Each entry carries its own month, amount and realamt; the top-level realamt is stored
	 * separately and not summed from them.
	 */
	private List<GoalMonthBaseInfo> list;
	public int getLessMonth() {
		return lessMonth;
	}
	public void setLessMonth(int lessMonth) {
		this.lessMonth = lessMonth;
	}
	public BigDecimal getMissAmt() {
		return missAmt;
	}
	public void setMissAmt(BigDecimal missAmt) {
		this.missAmt = missAmt;
	}
	public List<GoalMonthBaseInfo> getList() {
		return list;
	}
	public void setList(List<GoalMonthBaseInfo> list) {
		this.list = list;
	}
}
