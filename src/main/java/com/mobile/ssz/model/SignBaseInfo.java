/*
 * Holds one sign record on top of BaseInfo: a week number as BigDecimal, a creation time as a
 * primitive long that reads 0 until set, and a message string.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;

public class SignBaseInfo extends BaseInfo{
	private BigDecimal weekNo;
	private long createtime;
	private String signMsg;
	
	public String getSignMsg() {
		return signMsg;
	}
	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}
	public BigDecimal getWeekNo() {
		return weekNo;
	}
	public void setWeekNo(BigDecimal weekNo) {
		this.weekNo = weekNo;
	}
	public long getCreatetime() {
		return createtime;
	}
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
}
