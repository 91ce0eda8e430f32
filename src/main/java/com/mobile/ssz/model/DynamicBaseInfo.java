/*
 * Holds one release of the feed as parsed from a reply, with its images, goal data, counters and
 * first comments. Only parise, liked, comms and commentList have setters, so those are the parts a
 * screen can change in place after parsing. Every other field keeps the received value.
 */
package com.mobile.ssz.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态: one release (post) of the feed with its counts and first comments.
 */
public class DynamicBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String releaseId;
	private String userId;
	private String userName;
	private String headimgurl;
	private String isOfficial;
	private String content;
	private String type;
	/**
	 * Null, not empty, when the reply has no images key; check it before iterating or taking its
	 * size.
	 */
	private ArrayList<ImageBaseInfo> images;
	private String goalImg;
	private String goalName;
	private String goalMess;
	private String createTime;
	private String time;
	private String date;
	private String level;
	/**
	 * The int counters default to 0 when the key is absent, so a missing count reads as zero
	 * rather than failing.
	 */
	private int parise;
	private String liked;
	private int comms;
	private List<CommentBaseInfo> commentList;
	/**
	 * This is a String here but an int in DynamicDetailInfo, so compare it as text in this class.
	 */
	private String isdelete;

	public String getReleaseId() {
		return releaseId;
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

	public String getIsOfficial() {
		return isOfficial;
	}

	public String getContent() {
		return content;
	}

	public String getType() {
		return type;
	}

	public ArrayList<ImageBaseInfo> getImages() {
		return images;
	}

	public String getGoalImg() {
		return goalImg;
	}

	public String getGoalName() {
		return goalName;
	}

	public String getGoalMess() {
		return goalMess;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getTime() {
		return time;
	}

	public String getDate() {
		return date;
	}

	public String getLevel() {
		return level;
	}

	public int getParise() {
		return parise;
	}

	public void setParise(int parise) {
		this.parise = parise;
	}

	public String getLiked() {
		return liked;
	}

	public void setLiked(String liked) {
		this.liked = liked;
	}

	public int getComms() {
		return comms;
	}

	public void setComms(int comms) {
		this.comms = comms;
	}

	public List<CommentBaseInfo> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<CommentBaseInfo> commentList) {
		this.commentList = commentList;
	}

	public String getIsdelete() {
		return isdelete;
	}
}
