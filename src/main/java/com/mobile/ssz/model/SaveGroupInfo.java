/*
 * Presents one month's group in a deposit list as a flat sequence. Position 0 is the month summary
 * and each later position is one deposit order. getItemCount and getItem share this layout, so a
 * caller can walk positions 0 to count minus one.
 */
package com.mobile.ssz.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 存款分组列表Item model
 */
public class SaveGroupInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private SaveGroupMonth monthInfo;// 分组统计基本信息
	private List<SaveOrderBaseInfo> orderList = new ArrayList<SaveOrderBaseInfo>();// 存款列表

	public SaveGroupInfo() {
	}

	public SaveGroupInfo(SaveGroupMonth monthInfo, List<SaveOrderBaseInfo> orderList) {
		this.monthInfo = monthInfo;
		// The given list is kept, not copied. A null list here makes addItem and getItemCount
		// throw.
		this.orderList = orderList;
	}

	public void addItem(SaveOrderBaseInfo orderInfo) {
		orderList.add(orderInfo);
	}

	public Object getItem(int pos) {
		// For example, with three orders, positions 1 to 3 map to orderList indexes 0 to 2.
		// Position 0 returns monthInfo even when it is null.
		return pos == 0 ? monthInfo : orderList.get(pos - 1);
	}

	public int getItemCount() {
		// The summary slot is always counted, so a group with no orders reports 1.
		return orderList.size() + 1;
	}

	public SaveGroupMonth getMonthInfo() {
		return monthInfo;
	}

	public void setMonthInfo(SaveGroupMonth monthInfo) {
		this.monthInfo = monthInfo;
	}

	public List<SaveOrderBaseInfo> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<SaveOrderBaseInfo> orderList) {
		this.orderList = orderList;
	}

}
