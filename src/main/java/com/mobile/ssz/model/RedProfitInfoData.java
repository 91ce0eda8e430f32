/*
 * Wraps a response whose payload object holds a list of RedProfitBaseInfo entries.
 */
package com.mobile.ssz.model;

import java.util.List;

public class RedProfitInfoData extends BaseInfo {

	private RedPreProFitList data;

	public RedPreProFitList getData() {
		return data;
	}

	public void setData(RedPreProFitList data) {
		this.data = data;
	}
	
	/**
	 * Inner and non-static, so each instance is tied to an enclosing RedProfitInfoData.
	 */
	public class RedPreProFitList {

		private List<RedProfitBaseInfo> list;

		public List<RedProfitBaseInfo> getList() {
			return list;
		}

		public void setList(List<RedProfitBaseInfo> list) {
			this.list = list;
		}
		
	}

}
