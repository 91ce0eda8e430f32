/*
 * Response model for a paged list. The outer object carries BaseInfo's state and error, DataBean
 * holds counters and flags plus the list, and FinanceListBean is one row. Both nested classes are
 * static and extend BaseInfo. Nothing is computed; values are read and written as stored.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;
import java.util.List;

public class FinanceListData extends BaseInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseInfo {

        /**
         * allowCreate is a String flag and allowPlanTotal an int count; nothing here relates the
         * count to financeList's size.
         */
        private String allowCreate;
        private int allowPlanTotal;
        private String queryDate;
        /**
         * A primitive int, so an absent page total reads as 0, the same as an explicit zero.
         */
        private int pageTotal;
        private List<FinanceListBean> financeList;

        public int getPageTotal() {
            return pageTotal;
        }

        public void setPageTotal(int pageTotal) {
            this.pageTotal = pageTotal;
        }

        public String getAllowCreate() {
            return allowCreate;
        }

        public void setAllowCreate(String allowCreate) {
            this.allowCreate = allowCreate;
        }

        public int getAllowPlanTotal() {
            return allowPlanTotal;
        }

        public void setAllowPlanTotal(int allowPlanTotal) {
            this.allowPlanTotal = allowPlanTotal;
        }

        public String getQueryDate() {
            return queryDate;
        }

        public void setQueryDate(String queryDate) {
            this.queryDate = queryDate;
        }

        /**
         * getFinanceList/setFinanceList and getList/setList read and write the same field, so data
         * set under either name is visible through both.
         */
        public List<FinanceListBean> getFinanceList() {
            return financeList;
        }

        public void setFinanceList(List<FinanceListBean> financeList) {
            this.financeList = financeList;
        }

        /**
         * Alias of getFinanceList that returns the same list instance, not a copy.
         */
        public List<FinanceListBean> getList() {
            return financeList;
        }

        public void setList(List<FinanceListBean> financeList) {
            this.financeList = financeList;
        }
    }

    /**
     * One row of the list; its BigDecimal amounts are null when absent, and its goalId reads as 0.
     */
    public static class FinanceListBean extends BaseInfo {

        private long goalId;
        private String goalName;
        private String goalType;
        private BigDecimal realamt;
        private BigDecimal extamt;
        private BigDecimal profit;
        private String payDay;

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

        public BigDecimal getRealamt() {
            return realamt;
        }

        public void setRealamt(BigDecimal realamt) {
            this.realamt = realamt;
        }

        public BigDecimal getExtamt() {
            return extamt;
        }

        public void setExtamt(BigDecimal extamt) {
            this.extamt = extamt;
        }

        public BigDecimal getProfit() {
            return profit;
        }

        public void setProfit(BigDecimal profit) {
            this.profit = profit;
        }

        public String getPayDay() {
            return payDay;
        }

        public void setPayDay(String payDay) {
            this.payDay = payDay;
        }
    }
}
