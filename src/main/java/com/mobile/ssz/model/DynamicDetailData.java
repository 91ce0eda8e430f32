/*
 * Response wrapper holding a DynamicDetailInfo payload with BaseInfo's state and error.
 */
package com.mobile.ssz.model;

public class DynamicDetailData extends BaseInfo {
	private DynamicDetailInfo data;

	public DynamicDetailInfo getData() {
		return this.data;
	}

	public void setData(DynamicDetailInfo data) {
		this.data = data;
	}

}
