/*
 * One unit of progress: an index and a finished state, both kept as strings, so comparing two
 * indexes compares text, not numbers.
 */
package com.mobile.ssz.model;

public class ZhzhUnitInfo extends BaseInfo {
	
	private String index;
	/**
	 * 0：未完成，1：完成
	 */
	private String isFinished;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getIsFinished() {
		return isFinished;
	}

	public void setIsFinished(String isFinished) {
		this.isFinished = isFinished;
	}
	


}
