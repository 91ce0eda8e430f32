/*
 * Models a newcomer-plan reply. Its data holds money amounts as BigDecimal, a percentage,
 * remaining days, flags for saving, editing and whether the plan is over, a start time, an order
 * list with its total count, and nested RaiseDayInfoBean details about extra-interest days.
 * DataBean and RaiseDayInfoBean are static nested classes that do not extend BaseInfo; only the
 * outer class does. No member does more than store or return a value, so any check of the flags or
 * arithmetic on the amounts happens in the code that reads them.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * des 新人计划
 */

public class NewcomerBean extends BaseInfo {

    /**
     * data : {"percent":0,"amount":5000,"average":0,"isCanSave":"N","realMoney":5000,"isCanEdit":"false","allMoney":5000,"remainingDays":30,"newcomerIsOver":"N"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * percent : 0
         * amount : 5000
         * average : 0
         * isCanSave : N
         * realMoney : 5000
         * isCanEdit : false
         * allMoney : 5000
         * remainingDays : 30
         * newcomerIsOver : N
         */

        private int percent;
        /**
         * amount, realMoney, profit and allMoney are BigDecimal, so they keep exact decimal
         * values, and each is null rather than zero when the reply leaves it out.
         */
        private BigDecimal amount;
        private BigDecimal realMoney;
        private BigDecimal profit;//收益
        private BigDecimal allMoney;//总资产
        /**
         * isCanSave and isCanEdit are Strings; the sample shows "N" for one and "false" for the
         * other, so compare each against the literal its own key carries.
         */
        private String isCanSave;
        private String isCanEdit;
        private int remainingDays;
        private String newcomerIsOver;//是否结束 Y是 N否
        /**
         * A long, while remainingDays and percent are ints; 0 when absent.
         */
        private long startTime;
        /**
         * Set independently of orderList, so nothing here keeps it equal to orderList.size().
         */
        private int total_number;
        private List<OrderBaseInfo> orderList;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public BigDecimal getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(BigDecimal realMoney) {
            this.realMoney = realMoney;
        }

        public int getRemainingDays() {
            return remainingDays;
        }

        public void setRemainingDays(int remainingDays) {
            this.remainingDays = remainingDays;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public BigDecimal getProfit() {
            return profit;
        }

        public void setProfit(BigDecimal profit) {
            this.profit = profit;
        }

        public BigDecimal getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(BigDecimal allMoney) {
            this.allMoney = allMoney;
        }

        public String getNewcomerIsOver() {
            return newcomerIsOver;
        }

        public void setNewcomerIsOver(String newcomerIsOver) {
            this.newcomerIsOver = newcomerIsOver;
        }

        public String getIsCanSave() {
            return isCanSave;
        }

        public void setIsCanSave(String isCanSave) {
            this.isCanSave = isCanSave;
        }

        public String getIsCanEdit() {
            return isCanEdit;
        }

        public void setIsCanEdit(String isCanEdit) {
            this.isCanEdit = isCanEdit;
        }

        /**
         * Declared after the accessors above, which makes no difference in Java; it is null when
         * the reply has no such object.
         */
        private RaiseDayInfoBean raiseDayInfo;

        /**
         * 加息天数信息
         */
        public RaiseDayInfoBean getRaiseDayInfo() {
            return raiseDayInfo;
        }

        public void setRaiseDayInfo(RaiseDayInfoBean raiseDayInfo) {
            this.raiseDayInfo = raiseDayInfo;
        }

        public static class RaiseDayInfoBean {

            /**
             * raiseDayProfit is a String while raiseDay is an int, so the caller must parse the
             * profit before any numeric use.
             */
            private String raiseDayProfit;
            private int raiseDay;
            private String raiseDayUrl;
            /**
             * 是否设置加息天数
             */
            private String isSetRaiseDay;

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

        public List<OrderBaseInfo> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderBaseInfo> orderList) {
            this.orderList = orderList;
        }

        public int getTotal_number() {
            return total_number;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }
    }
}
