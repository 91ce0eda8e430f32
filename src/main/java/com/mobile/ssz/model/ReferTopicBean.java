/*
 * Wraps two topic lists under data: referList and searchList. Both entry classes carry the same
 * topicId and topicName fields, but only ReferListBean has setters, so only it can be filled in
 * code.
 */
package com.mobile.ssz.model;

import java.util.List;

/**
 * Envelope of the recommended and searchable topics.
 */
public class ReferTopicBean extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	/**
	 * This is a static nested class, so Java code can build it without an outer ReferTopicBean
	 * instance.
	 */
	public static class DataBean {

		private List<ReferListBean> referList;
		private List<SearchListBean> searchList;

		public List<ReferListBean> getReferList() {
			return referList;
		}

		public List<SearchListBean> getSearchList() {
			return searchList;
		}

		public static class ReferListBean {

			private String topicId;
			private String topicName;

			public String getTopicId() {
				return topicId;
			}

			public void setTopicId(String topicId) {
				this.topicId = topicId;
			}

			public String getTopicName() {
				return topicName;
			}

			public void setTopicName(String topicName) {
				this.topicName = topicName;
			}
		}

		/**
		 * A read-only twin of ReferListBean.
		 */
		public static class SearchListBean {

			private String topicId;
			private String topicName;

			public String getTopicId() {
				return topicId;
			}

			public String getTopicName() {
				return topicName;
			}
		}
	}
}
