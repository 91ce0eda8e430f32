/*
 * Holds one deposit order: its week number, date text, order number, deposit and trial-money
 * amounts with their profits, a remark, a creation time and an order type. Money values are
 * BigDecimal, so sums and comparisons stay exact rather than rounded as with double.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;

/**
 * 存款列表基本model
 */
public class SaveOrderBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;
	/**
	 * A primitive, so it reads 0 when the response leaves it out. The same holds for createtime
	 * and ordertype.
	 */
	private int weekTime; // 周数期数
	private String dayTime;// 日期时间
	private String orderNo;// 订单号
	/**
	 * The BigDecimal fields stay null when unset, unlike the primitive ones, so callers adding
	 * amounts must check for null first.
	 */
	private BigDecimal amount;// 存款金额
	private BigDecimal extamount;// 体验金
	private BigDecimal profit;// 收益
	private BigDecimal extprofit;// 体验金收益
	private String remark;// 备注
	private long createtime;//订单创建时间
	private int ordertype;
	/**
	 * The accessors say orderno while the field is orderNo. Code keyed on getter names sees
	 * orderno, and code keyed on field names sees orderNo.
	 */
	public String getOrderno() {
		return orderNo;
	}
	public void setOrderno(String orderno) {
		this.orderNo = orderno;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public BigDecimal getExtamount() {
		return extamount;
	}
	public void setExtamount(BigDecimal extamount) {
		this.extamount = extamount;
	}
	public BigDecimal getProfit() {
		return profit;
	}
	public void setProfit(BigDecimal profit) {
		this.profit = profit;
	}
	public BigDecimal getExtprofit() {
		return extprofit;
	}
	public void setExtprofit(BigDecimal extprofit) {
		this.extprofit = extprofit;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getDayTime() {
		return dayTime;
	}
	public void setDayTime(String dayTime) {
		this.dayTime = dayTime;
	}
	public int getWeekTime() {
		return weekTime;
	}
	public void setWeekTime(int weekTime) {
		this.weekTime = weekTime;
	}
	public long getCreatetime() {
		return createtime;
	}
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
	public int getOrdertype() {
		return ordertype;
	}
	public void setOrdertype(int ordertype) {
		this.ordertype = ordertype;
	}
}
