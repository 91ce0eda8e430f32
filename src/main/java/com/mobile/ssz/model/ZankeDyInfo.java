/*
 * Holds a list of ZankeDyBaseInfo with a query date kept as a raw string; it is the payload that
 * ZankeDyInfoData exposes as data.
 */
package com.mobile.ssz.model;

import java.util.List;

/**
 * 我的订阅
 * 
 */
public class ZankeDyInfo extends BaseInfo {
	private String queryDate;
	private List<ZankeDyBaseInfo> list;

	public List<ZankeDyBaseInfo> getList() {
		return list;
	}

	public void setList(List<ZankeDyBaseInfo> list) {
		this.list = list;
	}

	public String getQueryDate() {
		return queryDate;
	}

	public void setQueryDate(String queryDate) {
		this.queryDate = queryDate;
	}
}
