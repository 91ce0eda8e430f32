/*
 * Wraps a GoalTypeList holding the GoalTypeInfo list and a haveWeekGoal flag string, both stored
 * as given.
 */
package com.mobile.ssz.model;

import java.util.List;

public class GoalTypeListData extends BaseInfo {
    private GoalTypeList data;

    public GoalTypeList getData() {
        return data;
    }

    public void setData(GoalTypeList data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing GoalTypeListData.
     */
    public class GoalTypeList {
        public List<GoalTypeInfo> getList() {
            return list;
        }

        public void setList(List<GoalTypeInfo> list) {
            this.list = list;
        }

        private List<GoalTypeInfo> list;
        
        public String getHaveWeekGoal() {
			return haveWeekGoal;
		}

		public void setHaveWeekGoal(String haveWeekGoal) {
			this.haveWeekGoal = haveWeekGoal;
		}

		/**
		 * Kept as a string flag, separate from the list; nothing here derives it from the entries.
		 */
		private String haveWeekGoal;

    }

}
