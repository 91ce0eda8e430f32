/*
 * Wraps two lists of DynamicBaseInfo, a selected list and a new list, plus a total count, in the
 * inner class DyList exposed as data. Callers read the two lists separately through their own
 * getters; nothing here merges them or checks the count against their sizes.
 */
package com.mobile.ssz.model;

import java.util.List;

public class ZanzuSquareData extends BaseInfo {
	private static final long serialVersionUID = 1L;

	/**
	 * Non-static inner class, so new instances need an enclosing ZanzuSquareData.
	 */
	public class DyList {
		private int total_number;
		private List<DynamicBaseInfo> selectReleaseList;
		private List<DynamicBaseInfo> newReleaseList;
		public int getTotal_number() {
			return total_number;
		}

		public void setTotal_number(int total_number) {
			this.total_number = total_number;
		}

		public List<DynamicBaseInfo> getSelectReleaseList() {
			return selectReleaseList;
		}

		public void setSelectReleaseList(List<DynamicBaseInfo> selectReleaseList) {
			this.selectReleaseList = selectReleaseList;
		}

		public List<DynamicBaseInfo> getNewReleaseList() {
			return newReleaseList;
		}

		public void setNewReleaseList(List<DynamicBaseInfo> newReleaseList) {
			this.newReleaseList = newReleaseList;
		}

		/**
		 * Prints both release lists but omits total_number.
		 */
		@Override
		public String toString() {
			return "DyList [selectReleaseList="+selectReleaseList+", newReleaseList="+newReleaseList+"]";
		}
	}

	private DyList data;

	public DyList getData() {
		return data;
	}

	public void setData(DyList data) {
		this.data = data;
	}

	
}
