/*
 * Holds one comment as received, with a nested ReplyBaseInfo for the reply target. Only the two
 * reuser fields can be changed after parsing.
 */
package com.mobile.ssz.model;

/**
 * 评论: one comment of a release; recomment names the user replied to.
 */
public class CommentBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String commentId;
	private String userId;
	private String userName;
	private String headimgurl;
	private String comment;
	private String createTime;
	private String time;
	private String level;
	/**
	 * Null when the reply carries no recomment object, so check it before reading from it.
	 */
	private ReplyBaseInfo recomment;
	/**
	 * reuserId and reuserName are the only writable fields. They stay null until a reply key of
	 * the same name or a setter call fills them.
	 */
	private String reuserId;
	private String reuserName;

	public String getCommentId() {
		return commentId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getComment() {
		return comment;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getTime() {
		return time;
	}

	public String getLevel() {
		return level;
	}

	public ReplyBaseInfo getRecomment() {
		return recomment;
	}

	public String getReuserId() {
		return reuserId;
	}

	public void setReuserId(String reuserId) {
		this.reuserId = reuserId;
	}

	public String getReuserName() {
		return reuserName;
	}

	public void setReuserName(String reuserName) {
		this.reuserName = reuserName;
	}
}
