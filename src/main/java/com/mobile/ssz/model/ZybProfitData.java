/*
 * Carries one response payload about a user's earnings and red packets as plain mutable fields:
 * amounts, packet lists, identity and bank-binding flags, a weekly goal and the server time. No
 * method computes or validates anything; each getter returns the field exactly as its setter
 * stored it, so object fields stay null and numeric ones stay 0 until set. ZybProfitDataInfo wraps
 * one instance in its data field.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ZybProfitData extends BaseInfo {
	
	private BankBaseInfo bankInfo;
	/**
	 * Whole-unit int amounts, unlike the BigDecimal amounts below, so these two fields cannot hold
	 * fractional values.
	 */
	private int singleSaveMoney;//单笔投资总额
	private int singleRedMoney;//单笔最大红包
	/**
	 * An int flag whose values get no meaning in this class, so readers must agree on them with
	 * the sender.
	 */
	private int isPastDay;//是否投资过期
	
	
	public int getIsPastDay() {
		return isPastDay;
	}
	public void setIsPastDay(int isPastDay) {
		this.isPastDay = isPastDay;
	}
	
	/**
	 * Stored as received, with no unit conversion or comparison to the device clock in this class.
	 */
	private long currTime;//服务器当前时间
	
	

	public long getCurrTime() {
		return currTime;
	}
	public void setCurrTime(long currTime) {
		this.currTime = currTime;
	}
	private int comRedNum;//总的红包个数

	/**
	 * Declared as List, so any List implementation may be set, and the setter keeps the same
	 * reference it was given.
	 */
	private List<RedProfitBaseInfo> profitRedList;//已分配红包列表
	public int getComRedNum() {
		return comRedNum;
	}
	public void setComRedNum(int comRedNum) {
		this.comRedNum = comRedNum;
	}

	public List<RedProfitBaseInfo> getProfitRedList() {
		return profitRedList;
	}
	public void setProfitRedList(List<RedProfitBaseInfo> profitRedList) {
		this.profitRedList = profitRedList;
	}

	private BigDecimal noRedExtProfit;//体验金收益
	
	
	public BigDecimal getNoRedExtProfit() {
		return noRedExtProfit;
	}
	public void setNoRedExtProfit(BigDecimal noRedExtProfit) {
		this.noRedExtProfit = noRedExtProfit;
	}
	
	/**
	 * Declared as the concrete ArrayList, unlike profitRedList, so its setter rejects other List
	 * types at compile time.
	 */
	private ArrayList<RedCashBaseInfo>cashRedLis;//红包列表

	public ArrayList<RedCashBaseInfo> getCashRedLis() {
		return cashRedLis;
	}
	public void setCashRedLis(ArrayList<RedCashBaseInfo> cashRedLis) {
		this.cashRedLis = cashRedLis;
	}
	private RedProfitBaseInfo preProfitRed;//立即拆开的红包
	
	
	public RedProfitBaseInfo getPreProfitRed() {
		return preProfitRed;
	}
	public void setPreProfitRed(RedProfitBaseInfo preProfitRed) {
		this.preProfitRed = preProfitRed;
	}
	
	/**
	 * Nullable BigDecimal with no default of zero, so arithmetic on the getter's result needs a
	 * null check.
	 */
	private BigDecimal redMoney;//注册可拆红包额度
	
	
	public BigDecimal getRedMoney() {
		return redMoney;
	}
	public void setRedMoney(BigDecimal redMoney) {
		this.redMoney = redMoney;
	}
	private BigDecimal twentyRedMount;//注册可拆红包20个额度
	
	
	public BigDecimal getTwentyRedMount() {
		return twentyRedMount;
	}
	public void setTwentyRedMount(BigDecimal twentyRedMount) {
		this.twentyRedMount = twentyRedMount;
	}
	
	
	
	
	public int getSingleSaveMoney() {
		return singleSaveMoney;
	}
	public void setSingleSaveMoney(int singleSaveMoney) {
		this.singleSaveMoney = singleSaveMoney;
	}
	public int getSingleRedMoney() {
		return singleRedMoney;
	}
	public void setSingleRedMoney(int singleRedMoney) {
		this.singleRedMoney = singleRedMoney;
	}
	/**
	 * Identity fields kept as plain strings with no format checking in this class.
	 */
	private String idCardNo;//身份证号
	private String realName;//真实姓名
	
	
	public String getIdCardNo() {
		return idCardNo;
	}
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	/**
	 * Day counts here and in profitDayNum are strings, so any numeric use needs parsing outside
	 * this class.
	 */
	private String goalDays;//目标天数
	
	
	public String getGoalDays() {
		return goalDays;
	}
	public void setGoalDays(String goalDays) {
		this.goalDays = goalDays;
	}
	private BigDecimal weekAmount;//周目标收益
	private String weekRemark;//周目标备注
	
	
	public BigDecimal getWeekAmount() {
		return weekAmount;
	}
	public void setWeekAmount(BigDecimal weekAmount) {
		this.weekAmount = weekAmount;
	}
	public String getWeekRemark() {
		return weekRemark;
	}
	public void setWeekRemark(String weekRemark) {
		this.weekRemark = weekRemark;
	}
	public BankBaseInfo getBankInfo() {
		return bankInfo;
	}
	public void setBankInfo(BankBaseInfo bankInfo) {
		this.bankInfo = bankInfo;
	}
	private BigDecimal profit;//总收益
	private BigDecimal sumextprofit;//体验金累计收益
	
	
	public BigDecimal getProfit() {
		return profit;
	}
	public void setProfit(BigDecimal profit) {
		this.profit = profit;
	}
	public BigDecimal getSumextprofit() {
		return sumextprofit;
	}
	public void setSumextprofit(BigDecimal sumextprofit) {
		this.sumextprofit = sumextprofit;
	}
	private BigDecimal extProfit;//体验金
	
	
	public BigDecimal getExtProfit() {
		return extProfit;
	}
	public void setExtProfit(BigDecimal extProfit) {
		this.extProfit = extProfit;
	}
	private String profitDayNum;//红包天数
	
	
	public String getProfitDayNum() {
		return profitDayNum;
	}
	public void setProfitDayNum(String profitDayNum) {
		this.profitDayNum = profitDayNum;
	}
	/**
	 * These two flags are strings while isPastDay is an int, so they are compared by string value
	 * rather than numerically.
	 */
	private String isBindBank;//是否绑卡
	
	
	public String getIsBindBank() {
		return isBindBank;
	}
	public void setIsBindBank(String isBindBank) {
		this.isBindBank = isBindBank;
	}
	private String isReal;//是否实名

	
	public String getIsReal() {
		return isReal;
	}
	public void setIsReal(String isReal) {
		this.isReal = isReal;
	}
	
	
	
	
}
