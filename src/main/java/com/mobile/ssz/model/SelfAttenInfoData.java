/*
 * Wraps the list of people the user follows, with their count carried separately as sizeNum.
 */
package com.mobile.ssz.model;

import java.util.List;

public class SelfAttenInfoData extends BaseInfo {
	private AttenBaseInfo data;

	public AttenBaseInfo getData() {
		return data;
	}

	public void setData(AttenBaseInfo data) {
		this.data = data;
	}

	/**
	 * Inner and non-static, so each instance belongs to an enclosing SelfAttenInfoData.
	 */
	public class AttenBaseInfo {
		private List<OtherBaseInfo> comAttentionList;
		/**
		 * Set independently of the list, so it need not equal comAttentionList.size().
		 */
		private int sizeNum;// 关注的人的个数

		public int getSizeNum() {
			return sizeNum;
		}

		public void setSizeNum(int sizeNum) {
			this.sizeNum = sizeNum;
		}

		public List<OtherBaseInfo> getComAttentionList() {
			return comAttentionList;
		}

		public void setComAttentionList(List<OtherBaseInfo> comAttentionList) {
			this.comAttentionList = comAttentionList;
		}

	}

}
