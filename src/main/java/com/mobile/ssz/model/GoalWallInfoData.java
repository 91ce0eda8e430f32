/*
 * Wraps a GoalWallInfo that only carries a list of GoalWallBaseInfo entries.
 */
package com.mobile.ssz.model;

import java.util.List;

public class GoalWallInfoData extends BaseInfo {
    private GoalWallInfo data;

    public GoalWallInfo getData() {
        return data;
    }

    public void setData(GoalWallInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing GoalWallInfoData instance.
     */
    public class GoalWallInfo {
        private List<GoalWallBaseInfo> list;

        public List<GoalWallBaseInfo> getList() {
            return list;
        }

        public void setList(List<GoalWallBaseInfo> list) {
            this.list = list;
        }
    }
}
