/*
 * Wraps a response whose only payload is one RedBaseInfo.
 */
package com.mobile.ssz.model;

public class RedInfoData extends BaseInfo {

	private RedBaseInfo data;

	public RedBaseInfo getData() {
		return data;
	}

	public void setData(RedBaseInfo data) {
		this.data = data;
	}

}
