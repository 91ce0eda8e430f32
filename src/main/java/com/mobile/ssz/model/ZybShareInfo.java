/*
 * Holds two share payloads of the same ZybShareBaseInfo type, one per share target, each set and
 * read independently and null until set.
 */
package com.mobile.ssz.model;

public class ZybShareInfo extends BaseInfo {
	
	private ZybShareBaseInfo toCicle;
	private ZybShareBaseInfo toFriend;
	
	public ZybShareBaseInfo getToCicle() {
		return toCicle;
	}
	public void setToCicle(ZybShareBaseInfo toCicle) {
		this.toCicle = toCicle;
	}
	public ZybShareBaseInfo getToFriend() {
		return toFriend;
	}
	public void setToFriend(ZybShareBaseInfo toFriend) {
		this.toFriend = toFriend;
	}
	
}
