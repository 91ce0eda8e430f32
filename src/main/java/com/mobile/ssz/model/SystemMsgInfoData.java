/*
 * Wraps a list of SystemMsgBaseInfo items in the nested SystemMsgInfo, exposed as data;
 * SystemMsgInfo is a non-static inner class, so creating one with new needs an enclosing
 * SystemMsgInfoData.
 */
package com.mobile.ssz.model;

import java.util.ArrayList;

public class SystemMsgInfoData extends BaseInfo {
	private SystemMsgInfo data;

	public class SystemMsgInfo {
		private ArrayList<SystemMsgBaseInfo> list;

		public ArrayList<SystemMsgBaseInfo> getList() {
			return list;
		}

		public void setList(ArrayList<SystemMsgBaseInfo> list) {
			this.list = list;
		}
	}

	public SystemMsgInfo getData() {
		return data;
	}

	public void setData(SystemMsgInfo data) {
		this.data = data;
	}
}
