/*
 * Models a goal summary response. DataBean holds totals such as goalNum, preProfit, totalProfit
 * and amountInGoal, the isHaveGoal and isAdd flags, and a list of ListBean goals. Each ListBean
 * carries per-goal amounts as doubles, its end time as text and several image paths. Only
 * getGoalImg does more than return its field: it falls back from goalImg to a path built from
 * typeImgOfList.
 */
package com.mobile.ssz.model;

import android.text.TextUtils;

import java.util.List;

public class GoalTargetBean extends BaseInfo{

    /**
     * id : 号码
     * goalName : 目标名称
     * endTime : 目标结束时间
     * remainDays : 剩余天数
     * amount : 打款金额
     * percent : 达成率
     * profit : 预计收益
     * monthsAmount : 每月需还金额
     * monthRealAmount : 本月已存金额
     * goalImg : 目标图片
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a GoalTargetBean instance; its counts and
     * money totals are ints and doubles that read 0 when unset.
     */
    public static class DataBean {
        /**
         * Stored as given and not taken from the size of list.
         */
        private int goalNum;

        public int getGoalNum() {
            return goalNum;
        }

        public void setGoalNum(int goalNum) {
            this.goalNum = goalNum;
        }

        public double getPreProfit() {
            return preProfit;
        }

        public void setPreProfit(double preProfit) {
            this.preProfit = preProfit;
        }

        /**
         * preProfit and totalProfit are separate doubles, and neither is summed from the list
         * entries here.
         */
        private double preProfit;

        public String getIsHaveGoal() {
            return isHaveGoal;
        }

        public void setIsHaveGoal(String isHaveGoal) {
            this.isHaveGoal = isHaveGoal;
        }

        /**
         * Flag kept as a string; when unset it reads as null, with no default applied.
         */
        private String isHaveGoal;

        private String isAdd;

        private double totalProfit;

        private double amountInGoal;

        /**
         * The getter hands back the same List reference that was set, so edits made through either
         * are shared.
         */
        private List<ListBean> list;

        public String getIsAdd() {
            return isAdd;
        }

        public void setIsAdd(String isAdd) {
            this.isAdd = isAdd;
        }

        public double getTotalProfit() {
            return totalProfit;
        }

        public void setTotalProfit(double totalProfit) {
            this.totalProfit = totalProfit;
        }

        public double getAmountInGoal() {
            return amountInGoal;
        }

        public void setAmountInGoal(double amountInGoal) {
            this.amountInGoal = amountInGoal;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One goal entry. endTime is text here, not a timestamp, and percent is an int rather than
         * the string that GoalBaseInfo uses.
         */
        public static class ListBean {
            private int id;
            private String goalName;
            private String endTime;
            private int remainDays;
            /**
             * Money amounts here are doubles, unlike the BigDecimal amounts in GoalBaseInfo, so
             * mixing the two needs an explicit conversion.
             */
            private double amount;
            private double extAmount;
            private double profit;
            private double monthsAmount;
            private double monthRealAmount;
            private double realAmount;
            /**
             * May be empty, in which case getGoalImg derives a path from typeImgOfList.
             */
            private String goalImg;

            private String isCanSave;

            public String getIsCanSave() {
                return isCanSave;
            }

            public void setIsCanSave(String isCanSave) {
                this.isCanSave = isCanSave;
            }

            /**
             * Returned unchanged; only typeImgOfList feeds the getGoalImg fallback.
             */
            private String typeImgOfIndex;

            public String getTypeImgOfList() {
                return typeImgOfList;
            }

            public void setTypeImgOfList(String typeImgOfList) {
                this.typeImgOfList = typeImgOfList;
            }

            private String typeImgOfList;

            /**
             * An int here, while GoalBaseInfo and GoalMonthBaseInfo keep percent as a string.
             */
            private int percent;

            public double getProfit() {
                return profit;
            }

            public void setProfit(double profit) {
                this.profit = profit;
            }

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            private String type;

            /**
             * A String here, unlike the int overWeekNum in GoalBaseInfo.
             */
            private String overWeekNum;

            public String getOverWeekNum() {
                return overWeekNum;
            }

            public void setOverWeekNum(String overWeekNum) {
                this.overWeekNum = overWeekNum;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getGoalName() {
                return goalName;
            }

            public void setGoalName(String goalName) {
                this.goalName = goalName;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getExtAmount() {
                return extAmount;
            }

            public void setExtAmount(double extAmount) {
                this.extAmount = extAmount;
            }

            public double getMonthsAmount() {
                return monthsAmount;
            }

            public void setMonthsAmount(double monthsAmount) {
                this.monthsAmount = monthsAmount;
            }

            public double getRealAmount() {
                return realAmount;
            }

            public void setRealAmount(double realAmount) {
                this.realAmount = realAmount;
            }

            public String getGoalImg() {
                // A non-empty goalImg wins; null and "" both fall through, since TextUtils.isEmpty
                // treats them alike.
                if (!TextUtils.isEmpty(goalImg)) {
                    return goalImg;
                } else {
                    // Builds the fallback by inserting _f before every .png occurrence, so a/b.png
                    // becomes a/b_f.png, and a path without .png comes back unchanged.
                    // Precondition: typeImgOfList must be non-null whenever goalImg is empty,
                    // since replace is called on it.
                    return typeImgOfList.replace(".png", "_f.png");
                }
            }

            public void setGoalImg(String goalImg) {
                this.goalImg = goalImg;
            }

            public int getRemainDays() {
                return remainDays;
            }

            public void setRemainDays(int remainDays) {
                this.remainDays = remainDays;
            }

            public String getTypeImgOfIndex() {
                return typeImgOfIndex;
            }

            public void setTypeImgOfIndex(String typeImgOfIndex) {
                this.typeImgOfIndex = typeImgOfIndex;
            }

            public double getMonthRealAmount() {
                return monthRealAmount;
            }

            public void setMonthRealAmount(double monthRealAmount) {
                this.monthRealAmount = monthRealAmount;
            }
        }
    }

}
