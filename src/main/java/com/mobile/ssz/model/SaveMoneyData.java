/*
 * Wraps a deposit-list response whose payload object holds a list of SaveMoneyInfo entries.
 */
package com.mobile.ssz.model;

import java.util.List;

/**
 * 存款列表model类
 */
public class SaveMoneyData extends BaseInfo {

	private static final long serialVersionUID = 1L;
	private SaveMoneyDataBase data;
	public SaveMoneyDataBase getData() {
		return data;
	}
	public void setData(SaveMoneyDataBase data) {
		this.data = data;
	}
	/**
	 * Inner and non-static, so each payload instance belongs to an enclosing SaveMoneyData.
	 */
	public class SaveMoneyDataBase{
		private List<SaveMoneyInfo> list;

		public List<SaveMoneyInfo> getList() {
			return list;
		}

		public void setList(List<SaveMoneyInfo> list) {
			this.list = list;
		}
		
	}
}
