/*
 * Holds who wrote a reply: their name, avatar link and id, added to the fields BaseInfo provides.
 */
package com.mobile.ssz.model;

public class ReplyBaseInfo extends BaseInfo {

	/**
	 * A fixed serial version id, which Java serialization compares when reading stored instances
	 * back.
	 */
	private static final long serialVersionUID = 1L;
	private String reuserName;//回复人
	private String headimgurl;//回复人头像
	private String reuserId;//回复人id
	public String getReuserName() {
		return reuserName;
	}
	public void setReuserName(String reuserName) {
		this.reuserName = reuserName;
	}
	public String getHeadimgurl() {
		return headimgurl;
	}
	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
	public String getReuserId() {
		return reuserId;
	}
	public void setReuserId(String reuserId) {
		this.reuserId = reuserId;
	}
	@Override
	public String toString() {
		// Lists only the three reply fields, not those inherited from BaseInfo.
		return "ReplyBaseInfo [reuserName=" + reuserName + ", headimgurl="
				+ headimgurl + ", reuserId=" + reuserId + "]";
	}
	
	
}
