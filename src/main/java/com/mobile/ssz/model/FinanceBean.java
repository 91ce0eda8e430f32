/*
 * Response model for one record: the outer object carries BaseInfo's state and error, and the
 * static nested DataBean holds the record's fields. DataBean also extends BaseInfo, so the payload
 * has its own state and error fields and the same check methods, separate from the outer ones.
 * Every member is a plain getter or setter; nothing is computed or validated here.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;

public class FinanceBean extends BaseInfo {


    private DataBean data;

    /**
     * Null until setData is called or the payload is filled in, so callers check it before reading
     * fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an outer FinanceBean instance, unlike the inner payload
     * classes of AppUpdateInfo or DzkInfoData.
     */
    public static class DataBean extends BaseInfo {

        /**
         * allowPay, isCanShare and isHaveCreditor are Strings, not booleans, so callers compare
         * text and must handle null themselves; no default is applied here.
         */
        private String allowPay;     //是否允许支付
        /**
         * A primitive long, so an id missing from the source reads as 0 rather than null.
         */
        private long goalId;
        private String goalName;
        private String goalType;
        /**
         * Money values use BigDecimal to keep exact decimals. Each is null when absent, so sums or
         * comparisons need a null check first.
         */
        private BigDecimal amount;
        private BigDecimal redAmount;
        private BigDecimal extAmount;
        private BigDecimal extProfitAmount;
        private String orderNo;
        private BigDecimal profit;
        private BigDecimal orderProfit;
        private BigDecimal extprofit;
        /**
         * orderTime, goalEndTime and endDate are plain longs with no unit or time zone handling
         * here; unset values read as 0.
         */
        private long orderTime;
        private long goalEndTime;
        /**
         * payDay is kept as a String rather than a number or date, and is returned unparsed.
         */
        private String payDay;
        private String remark;
        private String isCanShare;
        private String isHaveCreditor;
        /**
         * contractURL and creditorURL are returned exactly as stored, unlike
         * BankBaseInfo.getBankLogo, which prefixes a base URL.
         */
        private String contractURL;
        private String creditorURL;
        private long  endDate;

        /**
         * Returned as stored; no base URL is added.
         */
        private String goalTypeImg;        //目标类型图片

        public String getAllowPay() {
            return allowPay;
        }

        public void setAllowPay(String allowPay) {
            this.allowPay = allowPay;
        }

        public long getGoalId() {
            return goalId;
        }

        public void setGoalId(long goalId) {
            this.goalId = goalId;
        }

        public String getGoalName() {
            return goalName;
        }

        public void setGoalName(String goalName) {
            this.goalName = goalName;
        }

        public String getGoalType() {
            return goalType;
        }

        public void setGoalType(String goalType) {
            this.goalType = goalType;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public BigDecimal getRedAmount() {
            return redAmount;
        }

        public void setRedAmount(BigDecimal redAmount) {
            this.redAmount = redAmount;
        }

        public BigDecimal getExtAmount() {
            return extAmount;
        }

        public void setExtAmount(BigDecimal extAmount) {
            this.extAmount = extAmount;
        }

        public BigDecimal getExtProfitAmount() {
            return extProfitAmount;
        }

        public void setExtProfitAmount(BigDecimal extProfitAmount) {
            this.extProfitAmount = extProfitAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public BigDecimal getProfit() {
            return profit;
        }

        public void setProfit(BigDecimal profit) {
            this.profit = profit;
        }

        public BigDecimal getOrderProfit() {
            return orderProfit;
        }

        public void setOrderProfit(BigDecimal orderProfit) {
            this.orderProfit = orderProfit;
        }

        public BigDecimal getExtprofit() {
            return extprofit;
        }

        public void setExtprofit(BigDecimal extprofit) {
            this.extprofit = extprofit;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
        }

        public long getGoalEndTime() {
            return goalEndTime;
        }

        public void setGoalEndTime(long goalEndTime) {
            this.goalEndTime = goalEndTime;
        }

        public String getPayDay() {
            return payDay;
        }

        public void setPayDay(String payDay) {
            this.payDay = payDay;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getIsCanShare() {
            return isCanShare;
        }

        public void setIsCanShare(String isCanShare) {
            this.isCanShare = isCanShare;
        }

        public String getIsHaveCreditor() {
            return isHaveCreditor;
        }

        public void setIsHaveCreditor(String isHaveCreditor) {
            this.isHaveCreditor = isHaveCreditor;
        }

        public String getContractURL() {
            return contractURL;
        }

        public void setContractURL(String contractURL) {
            this.contractURL = contractURL;
        }

        public String getCreditorURL() {
            return creditorURL;
        }

        public void setCreditorURL(String creditorURL) {
            this.creditorURL = creditorURL;
        }

        public String getGoalTypeImg() {
            return goalTypeImg;
        }

        public void setGoalTypeImg(String goalTypeImg) {
            this.goalTypeImg = goalTypeImg;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }
    }
}
