/*
 * Wraps a page of comments as data.list; getData() is null when the reply lacks data.
 */
package com.mobile.ssz.model;

import java.util.List;

/**
 * Envelope of a page of comments.
 */
public class CommentListData extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private CommentList data;

	public CommentList getData() {
		return data;
	}

	/**
	 * This is a non-static inner class, so Java code can only build it through an outer instance:
	 * new CommentListData().new CommentList().
	 */
	public class CommentList {

		private List<CommentBaseInfo> list;

		public List<CommentBaseInfo> getList() {
			return list;
		}
	}
}
