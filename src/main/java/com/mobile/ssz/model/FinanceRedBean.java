/*
 * Response wrapper whose static DataBean holds three display strings. Unlike the other payloads
 * here, DataBean does not extend BaseInfo.
 */
package com.mobile.ssz.model;

import android.text.TextUtils;

public class FinanceRedBean extends BaseInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean{
       private String profitValue;
       private String daysValue;
       private String redAmount;

        public String getProfitValue() {
            // Null or empty falls back to the fixed range "5%-12%", so callers never get null from
            // this getter.
            if(TextUtils.isEmpty(profitValue)){
                return "5%-12%";
            }
            return profitValue;
        }

        public void setProfitValue(String profitValue) {
            this.profitValue = profitValue;
        }

        public String getDaysValue() {
            // Uses the same "5%-12%" fallback as getProfitValue when daysValue is null or empty.
            if(TextUtils.isEmpty(daysValue)){
                return "5%-12%";
            }
            return daysValue;
        }

        public void setDaysValue(String daysValue) {
            this.daysValue = daysValue;
        }

        public String getRedAmount() {
            return redAmount;
        }

        public void setRedAmount(String redAmount) {
            this.redAmount = redAmount;
        }
    }

}
