/*
 * Describes one red packet's expected profit, together with its id, type, display description,
 * remark and end time.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;

public class RedProfitBaseInfo extends BaseInfo {

	private Double profit; // 预计收益
	private String redId;// 红包ID
	private String redType; // 红包类型
	private String redTypeInfo;// 红包类型描述（返回给用户展示）
	private String remark; // 备注
	private long endtime;

	public long getEndtime() {
		return endtime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public String getRedId() {
		return redId;
	}

	public void setRedId(String redId) {
		this.redId = redId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRedType() {
		return redType;
	}

	public void setRedType(String redType) {
		this.redType = redType;
	}

	public String getRedTypeInfo() {
		return redTypeInfo;
	}

	public void setRedTypeInfo(String redTypeInfo) {
		this.redTypeInfo = redTypeInfo;
	}

	/**
	 * Going through Double.toString keeps the decimal text. For example, 0.1 gives exactly 0.1,
	 * not the long binary expansion that new BigDecimal(0.1) would give. profit must be set first,
	 * because unboxing a null Double throws NullPointerException.
	 */
	public BigDecimal getProfit() {
		return new BigDecimal(Double.toString(profit));
	}

	public void setProfit(Double profit) {
		this.profit = profit;
	}

}
