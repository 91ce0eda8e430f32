/*
 * Response wrapper whose data payload is an inner BankInfoData holding a list of BankBaseInfo
 * entries; the list is null until set.
 */
package com.mobile.ssz.model;

import java.util.List;

public class BankListInfoData extends BaseInfo {
	public class BankInfoData {
		private List<BankBaseInfo> list;

		public List<BankBaseInfo> getList() {
			return this.list;
		}

		public void setList(List<BankBaseInfo> list) {
			this.list = list;
		}

	}

	private BankInfoData data;

	public BankInfoData getData() {
		return this.data;
	}

	public void setData(BankInfoData data) {
		this.data = data;
	}

}
