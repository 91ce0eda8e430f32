/*
 * Wraps one GoalMonthInfo in its data field, which stays null until setData runs.
 */
package com.mobile.ssz.model;

public class GoalMonthData extends BaseInfo {
    public GoalMonthInfo getData() {
        return data;
    }

    public void setData(GoalMonthInfo data) {
        this.data = data;
    }

    private GoalMonthInfo data;

}
