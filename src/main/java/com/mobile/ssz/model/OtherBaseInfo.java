/*
 * Holds another user's row as received, together with a list of that user's releases. isAttention
 * is the only field with a setter, so it is the one value that code can change after parsing.
 * DynamicAttentionBean.DataBean.ListBean extends this class, so any field added here also appears
 * in follow rows.
 */
package com.mobile.ssz.model;

import java.util.List;

/**
 * 用户条目: another user as shown in praise, visitor and follow lists.
 */
public class OtherBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String userName;
	private String headimgurl;
	private String isOfficial;
	private String sex;
	private String age;
	private String industry;
	private String signatue;
	private String isAttention;
	private String points;
	/**
	 * distance is a string. Per Constants, hasDistance "1" means the distance is known, so check
	 * hasDistance before showing it.
	 */
	private String distance;
	private String hasDistance;
	/**
	 * Null when the reply has no list key.
	 */
	private List<DynamicBaseInfo> list;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getIsOfficial() {
		return isOfficial;
	}

	public String getSex() {
		return sex;
	}

	public String getAge() {
		return age;
	}

	public String getIndustry() {
		return industry;
	}

	public String getSignatue() {
		return signatue;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public String getPoints() {
		return points;
	}

	public String getDistance() {
		return distance;
	}

	public String getHasDistance() {
		return hasDistance;
	}

	public List<DynamicBaseInfo> getList() {
		return list;
	}
}
