package com.mobile.ssz.model;

import java.util.List;

/**
 * Envelope of a page of the message centre (activity and system messages).
 */
public class MsgBean extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {

		private int total_number;
		private List<ListBean> list;

		public int getTotal_number() {
			return total_number;
		}

		public List<ListBean> getList() {
			return list;
		}

		/**
		 * type "1" is an activity with banner and link, any other type a system text; createTime in seconds.
		 */
		public static class ListBean {

			private String id;
			private String type;
			private String title;
			private String intro;
			private String content;
			private String bannerImg;
			private String activityInfoUrl;
			private long createTime;

			public String getId() {
				return id;
			}

			public String getType() {
				return type;
			}

			public String getTitle() {
				return title;
			}

			public String getIntro() {
				return intro;
			}

			public String getContent() {
				return content;
			}

			public String getBannerImg() {
				return bannerImg;
			}

			public String getActivityInfoUrl() {
				return activityInfoUrl;
			}

			public long getCreateTime() {
				return createTime;
			}
		}
	}
}
