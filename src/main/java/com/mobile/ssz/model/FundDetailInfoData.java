/*
 * Wraps a single FundDetailInfo in the data field of a BaseInfo subclass; data stays null until
 * setData is called.
 */
package com.mobile.ssz.model;

public class FundDetailInfoData extends BaseInfo {

    private FundDetailInfo data;

    
    public FundDetailInfo getData() {
        return data;
    }

    public void setData(FundDetailInfo data) {
        this.data = data;
    }
}
