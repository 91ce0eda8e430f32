/*
 * Wraps a reply whose data is one OtherBaseInfo object, null until set.
 */
package com.mobile.ssz.model;

public class OtherListData extends BaseInfo {
	private OtherBaseInfo data;

	public OtherBaseInfo getData() {
		return data;
	}

	public void setData(OtherBaseInfo data) {
		this.data = data;
	}

}
