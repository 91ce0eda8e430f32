/*
 * Wraps a page of system news as data.list with data.total_number; getData() is null when the
 * reply lacks data.
 */
package com.mobile.ssz.model;

import java.util.List;

/**
 * Envelope of a page of system news.
 */
public class NewsListData extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private NewsList data;

	public NewsList getData() {
		return data;
	}

	/**
	 * This is a non-static inner class, so it is built in Java as new NewsListData().new
	 * NewsList().
	 */
	public class NewsList {

		private int total_number;
		private List<NewsBaseInfo> list;

		public int getTotal_number() {
			return total_number;
		}

		public List<NewsBaseInfo> getList() {
			return list;
		}
	}
}
