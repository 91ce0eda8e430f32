/*
 * Wraps the discover tab's hot topics and articles under data. All three nested classes are
 * non-static inner classes with getters only. Java code can build one only through an outer
 * instance, for example new SeekInfoData().new ArticleInfo(), and their fields are filled only by
 * parsing.
 */
package com.mobile.ssz.model;

import java.util.List;

/**
 * Envelope of the discover tab: hot topics and articles.
 */
public class SeekInfoData extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private SeekInfo data;

	public SeekInfo getData() {
		return data;
	}

	public class SeekInfo {

		private List<TopicSeekInfo> referTopicList;
		private List<ArticleInfo> articleList;

		public List<TopicSeekInfo> getReferTopicList() {
			return referTopicList;
		}

		public List<ArticleInfo> getArticleList() {
			return articleList;
		}
	}

	public class TopicSeekInfo {

		private String topicName;
		/**
		 * A string flag; compare it as text.
		 */
		private String isHot;

		public String getTopicName() {
			return topicName;
		}

		public String getIsHot() {
			return isHot;
		}
	}

	public class ArticleInfo {

		private String name;
		private String description;
		private String imgUrl;
		private String goUrl;

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getGoUrl() {
			return goUrl;
		}
	}
}
