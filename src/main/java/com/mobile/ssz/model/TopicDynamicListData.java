/*
 * Wraps one set of topic dynamics and exposes it as data. The nested TopicDynamicList carries a
 * total count, a guide description, a banner image string and a list of DynamicBaseInfo. Every
 * member is a plain get and set pair apart from toString.
 */
package com.mobile.ssz.model;

import java.util.List;

public class TopicDynamicListData extends BaseInfo {
	/**
	 * Non-static inner class, so new instances need an enclosing TopicDynamicListData.
	 */
	public class TopicDynamicList {
		private int total_number;
		private String topicGuideDesc;
		private List<DynamicBaseInfo> list;
		private String topicBannerImg;
		public String getTopicGuideDesc() {
			return topicGuideDesc;
		}
		public void setTopicGuideDesc(String topicGuideDesc) {
			this.topicGuideDesc = topicGuideDesc;
		}
		public int getTotal_number() {
			return total_number;
		}
		public void setTotal_number(int total_number) {
			this.total_number = total_number;
		}
		
		public String getTopicBannerImg() {
			return topicBannerImg;
		}
		public void setTopicBannerImg(String topicBannerImg) {
			this.topicBannerImg = topicBannerImg;
		}
		public List<DynamicBaseInfo> getList() {
			return list;
		}
		public void setList(List<DynamicBaseInfo> list) {
			this.list = list;
		}
		
	}

	private TopicDynamicList data;

	public TopicDynamicList getData() {
		return data;
	}

	public void setData(TopicDynamicList data) {
		this.data = data;
	}

	/**
	 * Prints data through its own toString; TopicDynamicList has no override, so the output shows
	 * Object's default class-and-hash form.
	 */
	@Override
	public String toString() {
		return "MostPraiseListData [data=" + data + "]";
	}
}
