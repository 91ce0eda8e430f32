package com.mobile.ssz.model;

/**
 * 资金明细分类: one filter type of the fund flow.
 */
public class FundSortBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String typeNo;
	private String typeName;

	public String getTypeNo() {
		return typeNo;
	}

	public String getTypeName() {
		return typeName;
	}
}
