package com.mobile.ssz.model;

/**
 * Unlike the neighbouring models, this class does not extend BaseInfo. flag has package
 * visibility.
 */
public class YzmBaseInfo{
	String flag;
	
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
}
