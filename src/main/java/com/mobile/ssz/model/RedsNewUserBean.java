/*
 * Wraps a response whose payload pairs a gift flag with a list of RedBaseInfo red packets.
 */
package com.mobile.ssz.model;

import java.util.List;

public class RedsNewUserBean extends BaseInfo {
	
	private RedDataBean data;
	
	public RedDataBean getData() {
		return data;
	}
	public void setData(RedDataBean data) {
		this.data = data;
	}
	
	/**
	 * Static nested, so it can be built without an outer instance. Both fields stay null until
	 * they are set.
	 */
	public static class RedDataBean {
		/**
		 * 是否有礼包的
		 */
		private String isHaveGift;
		
		/**
		 * 红包列表
		 */
		private List<RedBaseInfo> redList;
		public String getIsHaveGift() {
			return isHaveGift;
		}
		public void setIsHaveGift(String isHaveGift) {
			this.isHaveGift = isHaveGift;
		}
		public List<RedBaseInfo> getRedList() {
			return redList;
		}
		public void setRedList(List<RedBaseInfo> redList) {
			this.redList = redList;
		}
		
		
	}

}
