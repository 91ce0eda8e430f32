/*
 * Holds one message entry tied to a news item or a community post, with its content, its time, a
 * deleted flag and six counters. Three count comments, replies and likes, and three count deleted
 * comments, deleted replies and deleted likes. Every field has a plain getter and setter, and each
 * counter is 0 until set.
 */
package com.mobile.ssz.model;

public class MsgBaseInfo extends BaseInfo {
	/**
	 * A String flag, not a boolean; its allowed values are not defined in this class, so compare
	 * it against what the reply sends.
	 */
	private String isdelete;
	private String newsId;// 新闻Id
	private String releaseId;// 社区动态id
	private String content;// 内容
	private int commentNum;// 数量
	private int replyNum;// 数量
	private int pariseNum;// 数量
	private int delCommentNum;// 数量
	private int delReplyNum;// 数量
	private int delPariseNum;// 数量
	/**
	 * Kept as a String, so any parsing or formatting of the time happens outside this class.
	 */
	private String time;//时间

	public String getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	public int getPariseNum() {
		return pariseNum;
	}

	public void setPariseNum(int pariseNum) {
		this.pariseNum = pariseNum;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReleaseId() {
		return releaseId;
	}

	public void setReleaseId(String releaseId) {
		this.releaseId = releaseId;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getDelCommentNum() {
		return delCommentNum;
	}

	public void setDelCommentNum(int delCommentNum) {
		this.delCommentNum = delCommentNum;
	}

	public int getDelPariseNum() {
		return delPariseNum;
	}

	public void setDelPariseNum(int delPariseNum) {
		this.delPariseNum = delPariseNum;
	}

	public int getDelReplyNum() {
		return delReplyNum;
	}

	public void setDelReplyNum(int delReplyNum) {
		this.delReplyNum = delReplyNum;
	}

}
