/*
 * Wraps a reply whose data is a list of MsgBaseInfo message entries, null until set.
 */
package com.mobile.ssz.model;

import java.util.List;

public class MsgListData extends BaseInfo {
	private List<MsgBaseInfo> data;

	public List<MsgBaseInfo> getData() {
		return data;
	}

	public void setData(List<MsgBaseInfo> data) {
		this.data = data;
	}
}
