/*
 * Holds a reply whose payload sits in data, a DataBean with week counts, BigDecimal money sums,
 * flags kept as strings, a start time as a long, and lists of orders, sign-ins and banners, each
 * read through a getter.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * Envelope of the 52-week goal with its deposits and sign-ins.
 */
public class Week52Bean extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	/**
	 * Static nested class, so it can be created without a Week52Bean; with no setters or initial
	 * values, numbers read 0 and objects null until filled from outside.
	 */
	public static class DataBean {

		private int total_number;
		private int overWeekNum;
		/**
		 * Money sums are BigDecimal, so their decimal digits stay exact.
		 */
		private BigDecimal realMoney;
		private BigDecimal profit;
		/**
		 * Kept as strings, not booleans, so their meaning rests on the reply's text.
		 */
		private String currWeekIsOver;
		private String isCanSave;
		private String baoXiangPageUrl;
		private int weekNo;
		private BigDecimal weekAmount;
		private BigDecimal weekMoney;
		private long startTime;
		private List<OrderBaseInfo> orderList;
		private List<SignBaseInfo> signList;
		private List<GoalBaseInfo.BannerList> bannerList;

		public int getTotal_number() {
			return total_number;
		}

		public int getOverWeekNum() {
			return overWeekNum;
		}

		public BigDecimal getRealMoney() {
			return realMoney;
		}

		public BigDecimal getProfit() {
			return profit;
		}

		public String getCurrWeekIsOver() {
			return currWeekIsOver;
		}

		public String getIsCanSave() {
			return isCanSave;
		}

		public String getBaoXiangPageUrl() {
			return baoXiangPageUrl;
		}

		public int getWeekNo() {
			return weekNo;
		}

		public BigDecimal getWeekAmount() {
			return weekAmount;
		}

		public BigDecimal getWeekMoney() {
			return weekMoney;
		}

		public long getStartTime() {
			return startTime;
		}

		public List<OrderBaseInfo> getOrderList() {
			return orderList;
		}

		public List<SignBaseInfo> getSignList() {
			return signList;
		}

		public List<GoalBaseInfo.BannerList> getBannerList() {
			return bannerList;
		}
	}
}
