package com.mobile.ssz.model;

import java.util.List;

/**
 * Envelope of a page of releases.
 */
public class DynamicListData extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private DyList data;

	public DyList getData() {
		return data;
	}

	/**
	 * Non-static inner class: callers build it as new DynamicListData().new DyList().
	 */
	public class DyList {

		private int total_number;
		private int newsnum;
		private List<DynamicBaseInfo> list;

		public int getTotal_number() {
			return total_number;
		}

		public int getNewsnum() {
			return newsnum;
		}

		public List<DynamicBaseInfo> getList() {
			return list;
		}

		public void setList(List<DynamicBaseInfo> list) {
			this.list = list;
		}
	}
}
