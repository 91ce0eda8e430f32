/*
 * Wraps, in the static nested DataBean, money amounts as BigDecimal, month and day counts as ints,
 * state flags as strings, a list of OrderBaseInfo and a nested RaiseDayInfoBean. The outer class
 * adds only the data reference to BaseInfo. Both nested classes are static, so they can be created
 * without an outer WagesBean. Nothing here computes or checks how fields relate, such as
 * planMonthNum against overMonthNum; callers read each value as it was set.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;
import java.util.List;

public class WagesBean extends BaseInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Held as a String rather than a boolean, so a caller must compare it against the exact
         * text the source sends; an unset value is null.
         */
        private String isCanSave;
        /**
         * The three money values are BigDecimal, so they keep exact decimal digits; unset ones are
         * null, not zero.
         */
        private BigDecimal realMoney;
        private BigDecimal monthPlanAmount;
        /**
         * The int counters read 0 when never set, which cannot be told apart from a real zero.
         */
        private int total_number;
        private String currMonthIsOver;
        /**
         * An int, unlike the long createtime in SignBaseInfo, so it cannot hold a millisecond
         * epoch value, which exceeds the int range.
         */
        private int startTime;
        private BigDecimal profit;
        private int remainingDays;
        private int overMonthNum;
        private int planMonthNum;
        /**
         * Returned by reference, so changes made to the list obtained from getOrderList are seen
         * through this bean.
         */
        private List<OrderBaseInfo> orderList;
        private RaiseDayInfoBean raiseDayInfo;

        public String getIsCanSave() {
            return isCanSave;
        }

        public void setIsCanSave(String isCanSave) {
            this.isCanSave = isCanSave;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getRemainingDays() {
            return remainingDays;
        }

        public void setRemainingDays(int remainingDays) {
            this.remainingDays = remainingDays;
        }

        public BigDecimal getProfit() {
            return profit;
        }

        public void setProfit(BigDecimal profit) {
            this.profit = profit;
        }

        public int getOverMonthNum() {
            return overMonthNum;
        }

        public void setOverMonthNum(int overMonthNum) {
            this.overMonthNum = overMonthNum;
        }

        public BigDecimal getMonthPlanAmount() {
            return monthPlanAmount;
        }

        public void setMonthPlanAmount(BigDecimal monthPlanAmount) {
            this.monthPlanAmount = monthPlanAmount;
        }

        public BigDecimal getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(BigDecimal realMoney) {
            this.realMoney = realMoney;
        }

        public int getTotal_number() {
            return total_number;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }

        public int getPlanMonthNum() {
            return planMonthNum;
        }

        public void setPlanMonthNum(int planMonthNum) {
            this.planMonthNum = planMonthNum;
        }

        public RaiseDayInfoBean getRaiseDayInfo() {
            return raiseDayInfo;
        }

        public void setRaiseDayInfo(RaiseDayInfoBean raiseDayInfo) {
            this.raiseDayInfo = raiseDayInfo;
        }

        public String getCurrMonthIsOver() {
            return currMonthIsOver;
        }

        public void setCurrMonthIsOver(String currMonthIsOver) {
            this.currMonthIsOver = currMonthIsOver;
        }

        public List<OrderBaseInfo> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderBaseInfo> orderList) {
            this.orderList = orderList;
        }

        /**
         * Raise day details: an int day, a set-state string, a profit kept as a String rather than
         * BigDecimal, and a URL string.
         */
        public static class RaiseDayInfoBean {

            private int raiseDay;
            private String isSetRaiseDay;
            private String raiseDayProfit;
            private String raiseDayUrl;

            public String getRaiseDayUrl() {
                return raiseDayUrl;
            }

            public void setRaiseDayUrl(String raiseDayUrl) {
                this.raiseDayUrl = raiseDayUrl;
            }

            public String getRaiseDayProfit() {
                return raiseDayProfit;
            }

            public void setRaiseDayProfit(String raiseDayProfit) {
                this.raiseDayProfit = raiseDayProfit;
            }

            public int getRaiseDay() {
                return raiseDay;
            }

            public void setRaiseDay(int raiseDay) {
                this.raiseDay = raiseDay;
            }

            public String getIsSetRaiseDay() {
                return isSetRaiseDay;
            }

            public void setIsSetRaiseDay(String isSetRaiseDay) {
                this.isSetRaiseDay = isSetRaiseDay;
            }
        }
    }
}
