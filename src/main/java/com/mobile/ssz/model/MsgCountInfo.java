/*
 * Wraps a message-count reply: data holds a MsgCountBase of int counters for medals, new medals,
 * the message centre, news, new followers and newly followed posts.
 */
package com.mobile.ssz.model;

public class MsgCountInfo extends BaseInfo {
	/**
	 * Package-private, unlike the other fields in these models, so code in this package can reach
	 * it without the getter.
	 */
	MsgCountBase data;

	public MsgCountBase getData() {
		return data;
	}

	public void setData(MsgCountBase data) {
		this.data = data;
	}

	/**
	 * Non-static inner class; each counter is an int that reads 0 until set.
	 */
	public class MsgCountBase {
		private int medalNum;
		private int newMedalNum;// 新增勋章的消息数
		private int messCenterNum;// 消息中心消息数
		private int newsnum;// 新闻消息数
		private int newAttentionMeNum;// 新关注我的人数消息数
		private int newReleaseNum;// 新关注的社区动态数

		public int getMedalNum() {
			return medalNum;
		}

		public void setMedalNum(int medalNum) {
			this.medalNum = medalNum;
		}

		public int getNewMedalNum() {
			return newMedalNum;
		}

		public void setNewMedalNum(int newMedalNum) {
			this.newMedalNum = newMedalNum;
		}

		public int getMessCenterNum() {
			return messCenterNum;
		}

		public void setMessCenterNum(int messCenterNum) {
			this.messCenterNum = messCenterNum;
		}

		public int getNewsnum() {
			return newsnum;
		}

		public void setNewsnum(int newsnum) {
			this.newsnum = newsnum;
		}

		public int getNewAttentionMeNum() {
			return newAttentionMeNum;
		}

		public void setNewAttentionMeNum(int newAttentionMeNum) {
			this.newAttentionMeNum = newAttentionMeNum;
		}

		public int getNewReleaseNum() {
			return newReleaseNum;
		}

		public void setNewReleaseNum(int newReleaseNum) {
			this.newReleaseNum = newReleaseNum;
		}

	}

}
