/*
 * A data holder with no logic: an outer object carrying one DataBean, which groups several nested
 * info objects, two double totals, a string flag, a BigDecimal count and a list of GoalBaseInfo.
 * Every class here only stores values through plain getters and setters, so nothing is validated,
 * defaulted or computed; unset object fields stay null and unset numbers stay zero. Money-like
 * values are BigDecimal in some classes and double in others. Fields named is… are Strings rather
 * than booleans, so readers must convert both kinds themselves. Only NewcomerInfoBean,
 * FinanceInfoBean, SaveSalaryInfoBean and ListBean implement Serializable.
 */
package com.mobile.ssz.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Adds one DataBean to what BaseInfo carries; getData returns null until setData is called.
 */
public class AppIndexBean extends BaseInfo {

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The only state this class adds; a holder whose data was never set returns null, so callers
     * check it before reading nested values.
     */
    private DataBean data;

    /**
     * Static nested, so it can be created without an AppIndexBean instance; it does not implement
     * Serializable, so it cannot go through Java serialization as a whole, even though some of its
     * parts can.
     */
    public static class DataBean {

        private NewcomerInfoBean newcomerInfo;
        private FinanceInfoBean financeInfo;
        private GeneralGoalInfoBean generalGoalInfo;
        /**
         * preProfit and amountInGoal are doubles and hold binary approximations: 0.1 plus 0.2 as
         * doubles gives 0.30000000000000004, unlike the BigDecimal fields.
         */
        private double preProfit;
        private WeekGoalInfoBean weekGoalInfo;
        /**
         * Kept as String, not boolean; callers compare the text themselves, and a missing value is
         * null.
         */
        private String isAdd;
        private double amountInGoal;
        private SaveSalaryInfoBean saveSalaryInfo;
        private ActivityInfo activityInfo;

        /**
         * BigDecimal keeps the exact decimal value; compare with compareTo, since equals also
         * checks scale, so 2.0 and 2.00 are not equal.
         */
        private BigDecimal commonGoalNum;
        /**
         * Holds GoalBaseInfo items; the setter stores the reference as given, without copying or
         * checking its contents.
         */
        private List<GoalBaseInfo> list;

        public BigDecimal getCommonGoalNum() {
            return commonGoalNum;
        }

        public void setCommonGoalNum(BigDecimal commonGoalNum) {
            this.commonGoalNum = commonGoalNum;
        }

        public NewcomerInfoBean getNewcomerInfo() {
            return newcomerInfo;
        }

        public void setNewcomerInfo(NewcomerInfoBean newcomerInfo) {
            this.newcomerInfo = newcomerInfo;
        }

        public FinanceInfoBean getFinanceInfo() {
            return financeInfo;
        }

        public void setFinanceInfo(FinanceInfoBean financeInfo) {
            this.financeInfo = financeInfo;
        }

        public GeneralGoalInfoBean getGeneralGoalInfo() {
            return generalGoalInfo;
        }

        public void setGeneralGoalInfo(GeneralGoalInfoBean generalGoalInfo) {
            this.generalGoalInfo = generalGoalInfo;
        }

        public double getPreProfit() {
            return preProfit;
        }

        public void setPreProfit(double preProfit) {
            this.preProfit = preProfit;
        }

        public WeekGoalInfoBean getWeekGoalInfo() {
            return weekGoalInfo;
        }

        public void setWeekGoalInfo(WeekGoalInfoBean weekGoalInfo) {
            this.weekGoalInfo = weekGoalInfo;
        }

        public String getIsAdd() {
            return isAdd;
        }

        public void setIsAdd(String isAdd) {
            this.isAdd = isAdd;
        }

        public double getAmountInGoal() {
            return amountInGoal;
        }

        public void setAmountInGoal(double amountInGoal) {
            this.amountInGoal = amountInGoal;
        }

        public SaveSalaryInfoBean getSaveSalaryInfo() {
            return saveSalaryInfo;
        }

        public void setSaveSalaryInfo(SaveSalaryInfoBean saveSalaryInfo) {
            this.saveSalaryInfo = saveSalaryInfo;
        }

        public List<GoalBaseInfo> getList() {
            return list;
        }

        public void setList(List<GoalBaseInfo> list) {
            this.list = list;
        }

        public ActivityInfo getActivityInfo() {
            return activityInfo;
        }

        public void setActivityInfo(ActivityInfo activityInfo) {
            this.activityInfo = activityInfo;
        }

        /**
         * Holds two strings only; it does not implement Serializable and does no checking of the
         * page URL text.
         */
        public static class ActivityInfo {

            /**
             * A String flag like the other is… fields, compared as text by its readers.
             */
            private String isActivityTime;
            private String activityPageUrl;

            public String getActivityPageUrl() {
                return activityPageUrl;
            }

            public void setActivityPageUrl(String activityPageUrl) {
                this.activityPageUrl = activityPageUrl;
            }

            public String getIsActivityTime() {
                return isActivityTime;
            }

            public void setIsActivityTime(String isActivityTime) {
                this.isActivityTime = isActivityTime;
            }
        }

        /**
         * Serializable with no serialVersionUID, so the runtime derives one from the class shape;
         * adding or removing a field changes it, and copies serialized before the change no longer
         * read back.
         */
        public static class NewcomerInfoBean implements Serializable {

            /**
             * goalId is a long here but an int in WeekGoalInfoBean and SaveSalaryInfoBean; a value
             * above 2147483647 fits only this one.
             */
            private long goalId;
            private String typeNo;
            private String isStartNewcomer;
            private String title;
            private String description;
            /**
             * Same name and type as GeneralGoalInfoBean's field, but the two classes share no
             * supertype, so code reading both handles each separately.
             */
            private BigDecimal commonGoalAllMoney;

            public long getGoalId() {
                return goalId;
            }

            public void setGoalId(long goalId) {
                this.goalId = goalId;
            }

            public String getTypeNo() {
                return typeNo;
            }

            public void setTypeNo(String typeNo) {
                this.typeNo = typeNo;
            }

            public String getIsStartNewcomer() {
                return isStartNewcomer;
            }

            public void setIsStartNewcomer(String isStartNewcomer) {
                this.isStartNewcomer = isStartNewcomer;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public BigDecimal getCommonGoalAllMoney() {
                return commonGoalAllMoney;
            }

            public void setCommonGoalAllMoney(BigDecimal commonGoalAllMoney) {
                this.commonGoalAllMoney = commonGoalAllMoney;
            }
        }

        /**
         * Serializable with the same derived-version rule as NewcomerInfoBean; its field types
         * String, int and BigDecimal are all serializable too.
         */
        public static class FinanceInfoBean implements Serializable {

            private String typeNo;
            private String title;
            private String isHaveFinanceGoal;
            private String description;
            /**
             * A plain int count, zero when never set, so an unset count cannot be told apart from
             * a real zero.
             */
            private int countFinanceGoal;
            /**
             * BigDecimal here, whereas WeekGoalInfoBean and SaveSalaryInfoBean keep allMoney as a
             * double; moving a value between them needs BigDecimal.valueOf or doubleValue.
             */
            private BigDecimal allMoney;

            public String getTypeNo() {
                return typeNo;
            }

            public void setTypeNo(String typeNo) {
                this.typeNo = typeNo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIsHaveFinanceGoal() {
                return isHaveFinanceGoal;
            }

            public void setIsHaveFinanceGoal(String isHaveFinanceGoal) {
                this.isHaveFinanceGoal = isHaveFinanceGoal;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getCountFinanceGoal() {
                return countFinanceGoal;
            }

            public void setCountFinanceGoal(int countFinanceGoal) {
                this.countFinanceGoal = countFinanceGoal;
            }

            public BigDecimal getAllMoney() {
                return allMoney;
            }

            public void setAllMoney(BigDecimal allMoney) {
                this.allMoney = allMoney;
            }
        }

        /**
         * Does not implement Serializable, unlike the newcomer and finance beans; three of its
         * fields are text flags rather than booleans.
         */
        public static class GeneralGoalInfoBean {

            private String allGoalIsOver;
            private String allGoalProgressComplete;
            private String title;
            private String description;
            private String allMonthGoalIsOver;
            /**
             * An int count, separate from DataBean.commonGoalNum, which is a BigDecimal; nothing
             * here keeps the two in step.
             */
            private int commonGoingGoalNum;
            private BigDecimal commonGoalAllMoney;

            public String getAllGoalProgressComplete() {
                return allGoalProgressComplete;
            }

            public void setAllGoalProgressComplete(String allGoalProgressComplete) {
                this.allGoalProgressComplete = allGoalProgressComplete;
            }

            public BigDecimal getCommonGoalAllMoney() {
                return commonGoalAllMoney;
            }

            public void setCommonGoalAllMoney(BigDecimal commonGoalAllMoney) {
                this.commonGoalAllMoney = commonGoalAllMoney;
            }

            public int getCommonGoingGoalNum() {
                return commonGoingGoalNum;
            }

            public void setCommonGoingGoalNum(int commonGoingGoalNum) {
                this.commonGoingGoalNum = commonGoingGoalNum;
            }

            public String getAllMonthGoalIsOver() {
                return allMonthGoalIsOver;
            }

            public void setAllMonthGoalIsOver(String allMonthGoalIsOver) {
                this.allMonthGoalIsOver = allMonthGoalIsOver;
            }

            public String getAllGoalIsOver() {
                return allGoalIsOver;
            }

            public void setAllGoalIsOver(String allGoalIsOver) {
                this.allGoalIsOver = allGoalIsOver;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        /**
         * Does not implement Serializable; its amounts are doubles and goalId is an int, so its
         * numbers follow double rounding and int range.
         */
        public static class WeekGoalInfoBean {

            private String typeNo;
            private String isHaveWeekGoal;
            private String description;
            private int goalId;
            /**
             * allMoney and weekAmount are doubles, so comparing sums with == can fail on tiny
             * rounding gaps even when the printed values look equal.
             */
            private double allMoney;
            private String currWeekIsOver;
            /**
             * A plain image string and its _F and _X variants are stored side by side, with no
             * rule tying them together.
             */
            private String goalTypeImg;
            private String goalTypeImg_F;
            private String goalTypeImg_X;
            /**
             * overWeekNum and weekNo are ints that default to 0, so an unset value reads the same
             * as a real zero.
             */
            private int overWeekNum;
            private double weekAmount;
            private int weekNo;

            public int getWeekNo() {
                return weekNo;
            }

            public void setWeekNo(int weekNo) {
                this.weekNo = weekNo;
            }

            public int getOverWeekNum() {
                return overWeekNum;
            }

            public void setOverWeekNum(int overWeekNum) {
                this.overWeekNum = overWeekNum;
            }

            public double getWeekAmount() {
                return weekAmount;
            }

            public void setWeekAmount(double weekAmount) {
                this.weekAmount = weekAmount;
            }

            public String getGoalTypeImg() {
                return goalTypeImg;
            }

            public void setGoalTypeImg(String goalTypeImg) {
                this.goalTypeImg = goalTypeImg;
            }

            public String getTypeNo() {
                return typeNo;
            }

            public void setTypeNo(String typeNo) {
                this.typeNo = typeNo;
            }

            public String getIsHaveWeekGoal() {
                return isHaveWeekGoal;
            }

            public void setIsHaveWeekGoal(String isHaveWeekGoal) {
                this.isHaveWeekGoal = isHaveWeekGoal;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getGoalId() {
                return goalId;
            }

            public void setGoalId(int goalId) {
                this.goalId = goalId;
            }

            public double getAllMoney() {
                return allMoney;
            }

            public void setAllMoney(double allMoney) {
                this.allMoney = allMoney;
            }

            public String getGoalTypeImg_F() {
                return goalTypeImg_F;
            }

            public void setGoalTypeImg_F(String goalTypeImg_F) {
                this.goalTypeImg_F = goalTypeImg_F;
            }

            public String getGoalTypeImg_X() {
                return goalTypeImg_X;
            }

            public void setGoalTypeImg_X(String goalTypeImg_X) {
                this.goalTypeImg_X = goalTypeImg_X;
            }

            public String getCurrWeekIsOver() {
                return currWeekIsOver;
            }

            public void setCurrWeekIsOver(String currWeekIsOver) {
                this.currWeekIsOver = currWeekIsOver;
            }
        }

        /**
         * Serializable, but its list field is typed as List, which is not itself Serializable; the
         * list instance stored there must be serializable, as ArrayList is, or serializing this
         * object throws NotSerializableException.
         */
        public static class SaveSalaryInfoBean implements Serializable {

            private String description;
            private String isHaveSalaryGoal;
            private String currMonthIsOver;
            private String rewardTitle;
            private String continueSaveReward;
            private String endTimeTitle;
            private String typeNo;
            private String isHaveOrder;
            /**
             * An int, unlike NewcomerInfoBean's long goalId, so values beyond int range cannot be
             * held here.
             */
            private int goalId;
            private String monthJieLongDes;
            private String goalTypeImg;
            private String goalTypeImg_F;//福利
            private String goalTypeImg_X;//限时
            /**
             * planMonthNum, fixedPlanMonthNum, overMonthNum and currMonthNum are independent ints;
             * none is checked against another, so this class accepts, for example, overMonthNum
             * larger than planMonthNum.
             */
            private int planMonthNum;
            /**
             * monthPlanAmount and mostRedAmount are BigDecimal, but allMoney below is a double, so
             * any arithmetic mixing them needs an explicit conversion.
             */
            private BigDecimal monthPlanAmount;
            /**
             * endTime is held as raw text; no parsing or format check happens here.
             */
            private String endTime;
            private int overMonthNum;
            /**
             * Holds ListBean entries; the setter stores the reference as passed.
             */
            private List<ListBean> list;
            private BigDecimal mostRedAmount;
            private int fixedPlanMonthNum;
            private int currMonthNum;

            public int getCurrMonthNum() {
                return currMonthNum;
            }

            public void setCurrMonthNum(int currMonthNum) {
                this.currMonthNum = currMonthNum;
            }

            /**
             * Declared between the methods rather than with the other fields; its position changes
             * nothing, and like every double field it reads 0.0 until set.
             */
            private double allMoney;

            public String getEndTimeTitle() {
                return endTimeTitle;
            }

            public void setEndTimeTitle(String endTimeTitle) {
                this.endTimeTitle = endTimeTitle;
            }

            public String getRewardTitle() {
                return rewardTitle;
            }

            public void setRewardTitle(String rewardTitle) {
                this.rewardTitle = rewardTitle;
            }

            public int getFixedPlanMonthNum() {
                return fixedPlanMonthNum;
            }

            public void setFixedPlanMonthNum(int fixedPlanMonthNum) {
                this.fixedPlanMonthNum = fixedPlanMonthNum;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public BigDecimal getMostRedAmount() {
                return mostRedAmount;
            }

            public void setMostRedAmount(BigDecimal mostRedAmount) {
                this.mostRedAmount = mostRedAmount;
            }

            public String getMonthJieLongDes() {
                return monthJieLongDes;
            }

            public void setMonthJieLongDes(String monthJieLongDes) {
                this.monthJieLongDes = monthJieLongDes;
            }


            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public int getOverMonthNum() {
                return overMonthNum;
            }

            public void setOverMonthNum(int overMonthNum) {
                this.overMonthNum = overMonthNum;
            }

            public int getPlanMonthNum() {
                return planMonthNum;
            }

            public void setPlanMonthNum(int planMonthNum) {
                this.planMonthNum = planMonthNum;
            }

            public String getIsHaveOrder() {
                return isHaveOrder;
            }

            public void setIsHaveOrder(String isHaveOrder) {
                this.isHaveOrder = isHaveOrder;
            }

            public String getCurrMonthIsOver() {
                return currMonthIsOver;
            }

            public void setCurrMonthIsOver(String currMonthIsOver) {
                this.currMonthIsOver = currMonthIsOver;
            }

            public String getContinueSaveReward() {
                return continueSaveReward;
            }

            public void setContinueSaveReward(String continueSaveReward) {
                this.continueSaveReward = continueSaveReward;
            }

            public String getIsHaveSalaryGoal() {
                return isHaveSalaryGoal;
            }

            public void setIsHaveSalaryGoal(String isHaveSalaryGoal) {
                this.isHaveSalaryGoal = isHaveSalaryGoal;
            }

            public String getGoalTypeImg() {
                return goalTypeImg;
            }

            public void setGoalTypeImg(String goalTypeImg) {
                this.goalTypeImg = goalTypeImg;
            }

            public String getTypeNo() {
                return typeNo;
            }

            public void setTypeNo(String typeNo) {
                this.typeNo = typeNo;
            }

            public int getGoalId() {
                return goalId;
            }

            public void setGoalId(int goalId) {
                this.goalId = goalId;
            }

            public BigDecimal getMonthPlanAmount() {
                return monthPlanAmount;
            }

            public void setMonthPlanAmount(BigDecimal monthPlanAmount) {
                this.monthPlanAmount = monthPlanAmount;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public double getAllMoney() {
                return allMoney;
            }

            public void setAllMoney(double allMoney) {
                this.allMoney = allMoney;
            }

            public String getGoalTypeImg_F() {
                return goalTypeImg_F;
            }

            public void setGoalTypeImg_F(String goalTypeImg_F) {
                this.goalTypeImg_F = goalTypeImg_F;
            }

            public String getGoalTypeImg_X() {
                return goalTypeImg_X;
            }

            public void setGoalTypeImg_X(String goalTypeImg_X) {
                this.goalTypeImg_X = goalTypeImg_X;
            }
        }

        /**
         * Serializable, so a serializable list of these can be written along with
         * SaveSalaryInfoBean; both fields are Strings.
         */
        public static class ListBean implements Serializable {

            /**
             * The count is kept as a String, so readers must parse it themselves, for example with
             * Integer.parseInt, and handle null or non-numeric text.
             */
            private String continueMonthNum;//连存月份
            private String rewardRemark;//奖励说明

            public String getContinueMonthNum() {
                return continueMonthNum;
            }

            public void setContinueMonthNum(String continueMonthNum) {
                this.continueMonthNum = continueMonthNum;
            }

            public String getRewardRemark() {
                return rewardRemark;
            }

            public void setRewardRemark(String rewardRemark) {
                this.rewardRemark = rewardRemark;
            }
        }
    }
}
