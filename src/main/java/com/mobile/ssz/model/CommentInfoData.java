/*
 * Response wrapper whose data payload is a CommentBaseInfo.
 */
package com.mobile.ssz.model;

public class CommentInfoData extends BaseInfo {
	CommentBaseInfo data;

	public CommentBaseInfo getData() {
		return data;
	}

	public void setData(CommentBaseInfo data) {
		this.data = data;
	}
	
}
