/*
 * Adds a data field wrapping an ArrayList of ActiveMsgBaseInfo on top of BaseInfo.
 */
package com.mobile.ssz.model;

import java.util.ArrayList;

public class ActiveMsgInfoData extends BaseInfo{

	private ActiveMsgInfo data;

	public ActiveMsgInfo getData() {
		return data;
	}

	public void setData(ActiveMsgInfo data) {
		this.data = data;
	}
	
	/**
	 * Non-static inner class, so each instance needs an enclosing ActiveMsgInfoData.
	 */
	public class ActiveMsgInfo{
		private ArrayList<ActiveMsgBaseInfo> list;

		public ArrayList<ActiveMsgBaseInfo> getList() {
			return list;
		}

		public void setList(ArrayList<ActiveMsgBaseInfo> list) {
			this.list = list;
		}
	}

}
