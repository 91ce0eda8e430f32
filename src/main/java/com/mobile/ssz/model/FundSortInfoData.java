/*
 * Wraps a FundSortInfo, which only holds a list of FundSortBaseInfo, under the data field.
 */
package com.mobile.ssz.model;

import java.util.List;

public class FundSortInfoData extends BaseInfo {

    public FundSortInfo getData() {
        return data;
    }

    public void setData(FundSortInfo data) {
        this.data = data;
    }

    private FundSortInfo data;

    /**
     * Non-static inner class, so creating one directly needs an enclosing FundSortInfoData
     * instance.
     */
    public class FundSortInfo {
        public List<FundSortBaseInfo> getList() {
            return list;
        }

        public void setList(List<FundSortBaseInfo> list) {
            this.list = list;
        }

        private List<FundSortBaseInfo> list;
    }

}
