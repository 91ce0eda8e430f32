/*
 * Response wrapper holding a DateProfitBaseInfo payload with BaseInfo's state and error.
 */
package com.mobile.ssz.model;

/** 每日收益信息 */
public class DateProfitInfo extends BaseInfo {

	DateProfitBaseInfo data;

	public DateProfitBaseInfo getData() {
		return data;
	}

	public void setData(DateProfitBaseInfo data) {
		this.data = data;
	}
}
