/*
 * Carries one saving goal as fields with getters and setters: amounts as BigDecimal, week and
 * month progress counts, start and end times as longs, image paths, flags kept as strings, and the
 * attached DreamRedInfo and red list. No method computes one field from another; each is stored as
 * given. Several getters replace a null, empty or negative value with a default when read and
 * leave the field itself untouched, so callers can use the result directly.
 */
package com.mobile.ssz.model;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

public class GoalBaseInfo extends BaseInfo {

	private String currWeekIsOver;

	private int weekNo;

	private int remainingWeeks;

	private BigDecimal needMoneyToOver;

	private DreamRedInfo dreamRedInfo;

	/**
	 * The getter hands back the same reference that was set, so changes to the list are seen
	 * through both.
	 */
	private List<RedBaseInfo> redList;

	private BigDecimal allMoney;

	private int overWeekNum;

	/**
	 * realamt and realMoney are separate fields with their own accessors; setting one leaves the
	 * other unchanged.
	 */
	private BigDecimal realamt;

	private BigDecimal realMoney;

	private long startTime;

	private long endTime;

	private String goalTypeImg;

	/**
	 * goalId is a long while id further down is an int; the two are stored separately.
	 */
	private long goalId;

	private String goalMess;

	private String goalImg;

	private String isWithdraw;

	private BigDecimal extamt;

	private int goalDays;

	private String goalTypeImg_F;

	private String goalTypeImg_X;

	private BigDecimal monthsAmount;

	private BigDecimal monthRemainMoney;

	/**
	 * Kept as text, not derived from realamt or amount.
	 */
	private String percent;

	private BigDecimal profit;

	public String getProfitPer() {
		return profitPer;
	}

	public void setProfitPer(String profitPer) {
		this.profitPer = profitPer;
	}

	/**
	 * Text value stored next to the BigDecimal profit; neither is computed from the other.
	 */
	private String profitPer;

	private int total_number;
	/**
	 * These flags are held as strings, and their accepted values are not checked here.
	 */
	private String isCanDelete;
	private String isCanSave;

	private BigDecimal weekAmount;
	private BigDecimal weekMoney;

	/**
	 * Written by setMonthMoney, whose parameter is named monthsMoney; this is a different field
	 * from the double monthsMoney declared further down.
	 */
	private BigDecimal monthMoney;

	private int planMonthNum;

	private int overMonthNum;

	/**
	 * 本月是否存过
	 */
	private String currMonthIsOver;

	/**
	 * 领取日期
	 */
	private long beginSaveDate;

	public BigDecimal getNeedMoneyToOver() {
		return needMoneyToOver;
	}

	public void setNeedMoneyToOver(BigDecimal needMoneyToOver) {
		this.needMoneyToOver = needMoneyToOver;
	}

	public DreamRedInfo getDreamRedInfo() {
		return dreamRedInfo;
	}

	public void setDreamRedInfo(DreamRedInfo dreamRedInfo) {
		this.dreamRedInfo = dreamRedInfo;
	}

	public List<RedBaseInfo> getRedList() {
		return redList;
	}

	public void setRedList(List<RedBaseInfo> redList) {
		this.redList = redList;
	}

	public long getGoalId() {
		return goalId;
	}

	public void setGoalId(long goalId) {
		this.goalId = goalId;
	}

	public String getGoalMess() {
		return goalMess;
	}

	public void setGoalMess(String goalMess) {
		this.goalMess = goalMess;
	}

	public String getGoalImg() {
		// Returns "" for null so callers can treat the result as a string without a null check;
		// any set value, empty or not, comes back unchanged.
		return goalImg == null ? "" : goalImg;
	}

	public BigDecimal getExtamt() {
		// A null extamt yields a fresh zero BigDecimal built on each call, so callers can add or
		// compare without a null check; the field itself stays null.
		return extamt == null ? new BigDecimal("0") : extamt;
	}

	public void setExtamt(BigDecimal extamt) {
		this.extamt = extamt;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getIsWithdraw() {
		return isWithdraw;
	}

	public void setIsWithdraw(String isWithdraw) {
		this.isWithdraw = isWithdraw;
	}

	public int getGoalDays() {
		return goalDays;
	}

	public void setGoalDays(int goalDays) {
		this.goalDays = goalDays;
	}

	/***
	 * 目标类型 左上角
	 */
	public String getGoalTypeImg() {
		// Same null-to-"" rule as getGoalImg; getGoalTypeImg_F and getGoalTypeImg_X below follow
		// it too.
		return goalTypeImg == null ? "" : goalTypeImg;
	}

	public void setGoalTypeImg(String goalTypeImg) {
		this.goalTypeImg = goalTypeImg;
	}

	public String getGoalTypeImg_F() {
		return goalTypeImg_F == null ? "" : goalTypeImg_F;
	}

	public void setGoalTypeImg_F(String goalTypeImg_F) {
		this.goalTypeImg_F = goalTypeImg_F;
	}

	public String getGoalTypeImg_X() {
		return goalTypeImg_X == null ? "" : goalTypeImg_X;
	}

	public void setGoalTypeImg_X(String goalTypeImg_X) {
		this.goalTypeImg_X = goalTypeImg_X;
	}

	public BigDecimal getMonthsAmount() {
		// Zero when null, like getExtamt; getMonthMoney applies the same rule.
		return monthsAmount == null ? new BigDecimal("0") : monthsAmount;
	}

	public void setMonthsAmount(BigDecimal monthsAmount) {
		this.monthsAmount = monthsAmount;
	}

	public BigDecimal getMonthMoney() {
		return monthMoney == null ? new BigDecimal("0") : monthMoney;
	}

	public void setMonthMoney(BigDecimal monthsMoney) {
		this.monthMoney = monthsMoney;
	}

	public String getCurrMonthIsOver() {
		// Unlike getCurrWeekIsOver, this returns the raw value, so null is possible.
		return currMonthIsOver;
	}

	public void setCurrMonthIsOver(String currMonthIsOver) {
		this.currMonthIsOver = currMonthIsOver;
	}

	public long getBeginSaveDate() {
		return beginSaveDate;
	}

	public void setBeginSaveDate(long beginSaveDate) {
		this.beginSaveDate = beginSaveDate;
	}

	public BigDecimal getRealMoney() {
		return realMoney;
	}

	public void setRealMoney(BigDecimal realMoney) {
		this.realMoney = realMoney;
	}

	public BigDecimal getAllMoney() {
		return allMoney;
	}

	public void setAllMoney(BigDecimal allMoney) {
		this.allMoney = allMoney;
	}

	public int getOverWeekNum() {
		return overWeekNum;
	}

	public void setOverWeekNum(int overWeekNum) {
		this.overWeekNum = overWeekNum;
	}

	public BigDecimal getMonthPlanAmount() {
		return monthPlanAmount;
	}

	public void setMonthPlanAmount(BigDecimal monthPlanAmount) {
		this.monthPlanAmount = monthPlanAmount;
	}

	public int getPlanMonthNum() {
		return planMonthNum;
	}

	public void setPlanMonthNum(int planMonthNum) {
		this.planMonthNum = planMonthNum;
	}

	public int getOverMonthNum() {
		return overMonthNum;
	}

	public void setOverMonthNum(int overMonthNum) {
		this.overMonthNum = overMonthNum;
	}

	private BigDecimal monthPlanAmount;

	public void setGoalImg(String goalImg) {
		this.goalImg = goalImg;
	}

	public String getIsCanDelete() {
		return isCanDelete;
	}

	public void setIsCanDelete(String isCanDelete) {
		this.isCanDelete = isCanDelete;
	}

	public String getIsCanSave() {
		return isCanSave;
	}

	public void setIsCanSave(String isCanSave) {
		this.isCanSave = isCanSave;
	}

	public BigDecimal getWeekAmount() {
		return weekAmount;
	}

	public void setWeekAmount(BigDecimal weekAmount) {
		this.weekAmount = weekAmount;
	}

	public BigDecimal getWeekMoney() {
		return weekMoney;
	}

	public void setWeekMoney(BigDecimal weekMoney) {
		this.weekMoney = weekMoney;
	}

	public String getCurrWeekIsOver() {
		// TextUtils.isEmpty is true for both null and "", so an unset or blank value reads as "F";
		// any other text is returned as stored.
		return TextUtils.isEmpty(currWeekIsOver) ? "F" : currWeekIsOver;
	}

	public void setCurrWeekIsOver(String currWeekIsOver) {
		this.currWeekIsOver = currWeekIsOver;
	}

	public int getWeekNo() {
		return weekNo;
	}

	public void setWeekNo(int weekNo) {
		this.weekNo = weekNo;
	}

	public int getRemainingWeeks() {
		// Clamped only when read: a stored -3 returns 0 and a stored 5 returns 5, while the field
		// keeps the raw value.
		return remainingWeeks < 0 ? 0 : remainingWeeks;
	}

	public void setRemainingWeeks(int remainingWeeks) {
		this.remainingWeeks = remainingWeeks;
	}

	private int id;

	private int userId;

	private BigDecimal amount;

	private String status;

	private String goalName;

	private int realcnt;

	private String type;

	private int remainingDays;
	private int remainingMonths;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public int getRealcnt() {
		return realcnt;
	}

	public void setRealcnt(int realcnt) {
		this.realcnt = realcnt;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getRemainingDays() {
		// Same read-time clamp as getRemainingWeeks, so a stored -2 returns 0.
		return remainingDays < 0 ? 0 : remainingDays;
	}

	public void setRemainingDays(int remainingDays) {
		if (remainingDays < 0) {
			this.remainingDays = 0;
		}
		this.remainingDays = remainingDays;
	}

	public int getRemainingMonths() {
		return remainingMonths;
	}

	public void setRemainingMonths(int remainingMonths) {
		this.remainingMonths = remainingMonths;
	}

	public BigDecimal getMonthRemainMoney() {
		return monthRemainMoney;
	}

	public void setMonthRemainMoney(BigDecimal monthRemainMoney) {
		this.monthRemainMoney = monthRemainMoney;
	}

	public int getTotal_number() {
		return total_number;
	}

	public void setTotal_number(int total_number) {
		this.total_number = total_number;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public BigDecimal getRealamt() {
		return realamt;
	}

	public void setRealamt(BigDecimal realamt) {
		this.realamt = realamt;
	}

	public BigDecimal getProfit() {
		return profit;
	}

	public void setProfit(BigDecimal profit) {
		this.profit = profit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getGoalName() {
		return goalName;
	}

	public void setGoalName(String goalName) {
		this.goalName = goalName;
	}

	/**
	 * These three have only getters here, and each getter returns a fresh zero BigDecimal when its
	 * field is null.
	 */
	private BigDecimal baseProfit;
	private BigDecimal extprofit;
	private BigDecimal sumextprofit;
	/**
	 * Primitive double, so it reads 0.0 when unset; it is not the BigDecimal monthMoney that
	 * setMonthMoney writes.
	 */
	private double monthsMoney;
	/**
	 * Returned without the empty-string default that the other image getters apply.
	 */
	private String goalTypeImgUrl;

	public BigDecimal getBaseProfit() {
		return baseProfit == null ? new BigDecimal("0") : baseProfit;
	}

	public BigDecimal getExtprofit() {
		return extprofit == null ? new BigDecimal("0") : extprofit;
	}

	public BigDecimal getSumextprofit() {
		return sumextprofit == null ? new BigDecimal("0") : sumextprofit;
	}

	public double getMonthsMoney() {
		return monthsMoney;
	}

	public String getGoalTypeImgUrl() {
		return goalTypeImgUrl;
	}

	/**
	 * Static nested class, so it can be created on its own without a GoalBaseInfo; it only pairs a
	 * goUrl with an imgUrl.
	 */
	public static class BannerList {
		public String getGoUrl() {
			return goUrl;
		}

		public void setGoUrl(String goUrl) {
			this.goUrl = goUrl;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		private String goUrl;
		private String imgUrl;
	}

	/**
	 * Non-static inner class, so an instance needs an enclosing GoalBaseInfo, as in goal.new
	 * DreamRedInfo(); it also extends BaseInfo on its own. Its flags are set and read
	 * independently, and none is derived from another.
	 */
	public class DreamRedInfo extends BaseInfo {

		private boolean isToGetPage;

		private boolean isToReceivedPage;

		/**
		 * Named in the boolean bean style, where an is-getter pairs with a set-method named
		 * without the is prefix.
		 */
		public boolean isToGetPage() {
			return isToGetPage;
		}

		public void setToGetPage(boolean isToGetPage) {
			this.isToGetPage = isToGetPage;
		}

		public boolean isToReceivedPage() {
			return isToReceivedPage;
		}

		public void setToReceivedPage(boolean isToReceivedPage) {
			this.isToReceivedPage = isToReceivedPage;
		}

		/**
		 * 是否有资格领取圆梦红包
		 */
		private String isHaveChance;

		/**
		 * 是否已经领取
		 */
		private String isHaveGet;

		/**
		 * 是否存过
		 */
		private String isHaveUse;

		/**
		 * String flags, so their values are not checked here, and an unset one returns null.
		 */
		public String getIsHaveChance() {
			return isHaveChance;
		}

		public void setIsHaveChance(String isHaveChance) {
			this.isHaveChance = isHaveChance;
		}

		public String getIsHaveGet() {
			return isHaveGet;
		}

		public void setIsHaveGet(String isHaveGet) {
			this.isHaveGet = isHaveGet;
		}

		public String getIsHaveUse() {
			return isHaveUse;
		}

		public void setIsHaveUse(String isHaveUse) {
			this.isHaveUse = isHaveUse;
		}

	}
}
