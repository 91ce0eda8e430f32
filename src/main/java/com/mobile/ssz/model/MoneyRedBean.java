/*
 * Carries a reply whose data holds an expiry flag, a current time and a list of entries, each with
 * a percentage, a rule code, a type, minimum and maximum money and day bounds, an end time, a
 * state and an amount. The outer class and each ListBean extend BaseInfo, while DataBean is a
 * plain holder that does not. Field names match the keys in the sample reply quoted below, and
 * that match is what lets each key land in its field. No member computes anything; each one stores
 * or returns a value.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;
import java.util.List;

public class MoneyRedBean extends BaseInfo {

    /**
     * data : {"isPastDay":0,"currTime":1541409600,"list":[{"id":1315,"profit":6,"redRule":"提现","redMaxMoney":6,"redType":"profit","redMinDays":15,"remark":"加息券","redMinMoney":50,"endtime":1544083200,"state":"W","acceptUserId":0,"statetime":0,"amount":100,"redMaxDays":30}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without a MoneyRedBean instance; unlike ListBean it does not
     * extend BaseInfo, so it has no state accessors of its own.
     */
    public static class DataBean {
        /**
         * isPastDay : 0
         * currTime : 1541409600
         * list : [{"id":1315,"profit":6,"redRule":"提现","redMaxMoney":6,"redType":"profit","redMinDays":15,"remark":"加息券","redMinMoney":50,"endtime":1544083200,"state":"W","acceptUserId":0,"statetime":0,"amount":100,"redMaxDays":30}]
         */

        private int isPastDay;//0 否 1是 是否过期
        /**
         * Kept as a long rather than an int, so a value beyond 2147483647 still fits; endtime has
         * the same type, so the two can be compared without conversion.
         */
        private long currTime;//当前时间
        /**
         * Stays null if never set, so check it before iterating.
         */
        private List<ListBean> list;

        public int getIsPastDay() {
            return isPastDay;
        }

        public void setIsPastDay(int isPastDay) {
            this.isPastDay = isPastDay;
        }

        public long getCurrTime() {
            return currTime;
        }

        public void setCurrTime(long currTime) {
            this.currTime = currTime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry in the list; extending BaseInfo is what lets getState and setState below
         * override inherited accessors rather than stand alone.
         */
        public static class ListBean extends BaseInfo {
            /**
             * id : 1315
             * profit : 6
             * redRule : 提现
             * redMaxMoney : 6
             * redType : profit
             * redMinDays : 15
             * remark : 加息券
             * redMinMoney : 50
             * endtime : 1544083200
             * state : W
             * acceptUserId : 0
             * statetime : 0
             * amount : 100
             * redMaxDays : 30
             */

            private int id;
            /**
             * Stored as the percentage number itself, so 18.8 means 18.8 percent; nothing here
             * divides it by 100.
             */
            private double profit;//百分比（18.8）
            private String redRule;//跟周期相关 "redRule": "D30"
            /**
             * Upper money bound held as a double, unlike amount, which is a BigDecimal; nothing in
             * this class checks it against redMinMoney.
             */
            private double redMaxMoney;
            private String redType;//asset 本金加息券  proft收益加息券
            /**
             * Together with redMaxDays this gives a day range; both are ints that read 0 when the
             * key is absent.
             */
            private int redMinDays;
            private String remark;
            private double redMinMoney;//金额
            /**
             * A long like currTime, and 0 when absent.
             */
            private long endtime;
            // "state" (W/U) is BaseInfo's field: a second one here made Gson refuse the whole reply.
            private int acceptUserId;
            /**
             * An int, while endtime and currTime are longs, so a value above 2147483647 would not
             * fit here.
             */
            private int statetime;
            /**
             * BigDecimal keeps the decimal value exact, so sums of amounts pick up no
             * floating-point error; it is null, not zero, when absent.
             */
            private BigDecimal amount;
            private int redMaxDays;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getProfit() {
                return profit;
            }

            public void setProfit(double profit) {
                this.profit = profit;
            }

            public String getRedRule() {
                return redRule;
            }

            public void setRedRule(String redRule) {
                this.redRule = redRule;
            }

            public double getRedMaxMoney() {
                return redMaxMoney;
            }

            public void setRedMaxMoney(double redMaxMoney) {
                this.redMaxMoney = redMaxMoney;
            }

            public String getRedType() {
                return redType;
            }

            public void setRedType(String redType) {
                this.redType = redType;
            }

            public int getRedMinDays() {
                return redMinDays;
            }

            public void setRedMinDays(int redMinDays) {
                this.redMinDays = redMinDays;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public double getRedMinMoney() {
                return redMinMoney;
            }

            public void setRedMinMoney(double redMinMoney) {
                this.redMinMoney = redMinMoney;
            }

            public long getEndtime() {
                return endtime;
            }

            public void setEndtime(long endtime) {
                this.endtime = endtime;
            }

            /**
             * Overrides BaseInfo's accessors, which read and write BaseInfo's own state field; the
             * sample value is "W".
             */
            @Override
            public String getState() {
                return state;
            }

            @Override
            public void setState(String state) {
                this.state = state;
            }

            public int getAcceptUserId() {
                return acceptUserId;
            }

            public void setAcceptUserId(int acceptUserId) {
                this.acceptUserId = acceptUserId;
            }

            public int getStatetime() {
                return statetime;
            }

            public void setStatetime(int statetime) {
                this.statetime = statetime;
            }

            public BigDecimal getAmount() {
                return amount;
            }

            public void setAmount(BigDecimal amount) {
                this.amount = amount;
            }

            public int getRedMaxDays() {
                return redMaxDays;
            }

            public void setRedMaxDays(int redMaxDays) {
                this.redMaxDays = redMaxDays;
            }
        }
    }


}
