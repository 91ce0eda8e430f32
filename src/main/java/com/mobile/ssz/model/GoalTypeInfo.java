/*
 * Holds one goal type as received. All four fields are strings with getters only, and each is null
 * when the reply lacks its key.
 */
package com.mobile.ssz.model;

/**
 * 目标类型: one entry of the goal type catalogue.
 */
public class GoalTypeInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String typeNo;
	private String typeName;
	private String imgurl;
	private String remark;

	public String getTypeNo() {
		return typeNo;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getRemark() {
		return remark;
	}
}
