/*
 * Response wrapper whose inner DzkBaseInfo carries a total count and a list of OtherBaseInfo
 * entries.
 */
package com.mobile.ssz.model;

import java.util.List;

public class DzkInfoData extends BaseInfo{

	private DzkBaseInfo data;

	public DzkBaseInfo getData() {
		return this.data;
	}

	public void setData(DzkBaseInfo data) {
		this.data = data;
	}
	public class DzkBaseInfo{
		/**
		 * Stored as sent, not derived from comPraiseList, so it can differ from the list's size;
		 * it defaults to 0.
		 */
		private int sizeNum;//点赞总数
		private List<OtherBaseInfo> comPraiseList;//点赞列表
		public int getSizeNum() {
			return sizeNum;
		}
		public void setSizeNum(int sizeNum) {
			this.sizeNum = sizeNum;
		}
		public List<OtherBaseInfo> getComPraiseList() {
			return comPraiseList;
		}
		public void setComPraiseList(List<OtherBaseInfo> comPraiseList) {
			this.comPraiseList = comPraiseList;
		}
		
	}
}
