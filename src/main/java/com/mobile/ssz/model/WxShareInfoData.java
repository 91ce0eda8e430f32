package com.mobile.ssz.model;

/**
 * Wraps one WxShareBaseInfo under data. getData returns null until setData is called.
 */
public class WxShareInfoData extends BaseInfo {

	private WxShareBaseInfo data;

	public WxShareBaseInfo getData() {
		return data;
	}

	public void setData(WxShareBaseInfo data) {
		this.data = data;
	}
}
