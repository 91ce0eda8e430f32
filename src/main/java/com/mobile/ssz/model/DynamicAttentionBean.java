package com.mobile.ssz.model;

import java.util.List;

/**
 * Envelope of a page of followers or followees.
 */
public class DynamicAttentionBean extends BaseInfo {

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
		 * A user row (see OtherBaseInfo) plus isNew (new follower) and byAttention (follows me).
		 */
		public static class ListBean extends OtherBaseInfo {

			private String isNew;
			private String byAttention;

			public String getIsNew() {
				return isNew;
			}

			public String getByAttention() {
				return byAttention;
			}
		}
	}
}
