/*
 * Models one edit entry: text content plus one typed attachment, an image URL, a topic id or a
 * ZKEditGoal, chosen by the ZKEditType value. isEmpty combines content and type to decide whether
 * the entry holds anything, clearType drops the attachment, and hasGoal reads a separate goallist
 * counter. getContent trims on read while the stored value stays untrimmed.
 */
package com.mobile.ssz.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ZKEditBean {

	/**
	 * 类型
	 */
	public static enum ZKEditType {
		/**
		 * 图片
		 */
		Image,
		/**
		 * 话题
		 */
		Topic,
		/**
		 * 目标
		 */
		Goal;
	}
	
	/**
	 * 内容
	 */
	private String content;
	
	/**
	 * 类型
	 */
	private ZKEditType type;
	
	/**
	 * 图片类型时的url
	 */
	private String ImageUrl;
	
	/**
	 * 话题类型时的topic id
	 */
	private String topic;
	
	/**
	 * 目标类型时的goal
	 */
	private ZKEditGoal goal;
	
	/**
	 * 判断有没有目标
	 */
	private int goallist;
	
	/**
	 * Separate from goal; neither clearType nor isEmpty reads it.
	 */
	private GoalBaseInfo goalInfo;
	
	public GoalBaseInfo getGoalInfo() {
		return goalInfo;
	}

	public void setGoalInfo(GoalBaseInfo goalInfo) {
		this.goalInfo = goalInfo;
	}

	public int getGoallist() {
		return goallist;
	}

	public void setGoallist(int goallist) {
		this.goallist = goallist;
	}

	/**
	 * Returns null or an empty string unchanged and trims anything else, so callers see no leading
	 * or trailing whitespace.
	 */
	public String getContent() {
		if (!TextUtils.isEmpty(content)) {
			return content.trim();
		}
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ZKEditType getType() {
		return type;
	}

	public void setType(ZKEditType type) {
		this.type = type;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public ZKEditGoal getGoal() {
		return goal;
	}

	public void setGoal(ZKEditGoal goal) {
		this.goal = goal;
	}
	
	/**
	 * Resets type, ImageUrl and goal, leaving topic, goalInfo and goallist as they are.
	 */
	public void clearType() {
		type = null;
		ImageUrl = null;
		goal = null;
	}
	
	/**
	 * Non-blank content always makes the entry non-empty. With blank content (null, empty or
	 * whitespace only) the type decides: a null type, Image without a URL, Topic whatever its
	 * topic, or Goal without a goal gives true; Image with a URL or Goal with a goal gives false.
	 */
	public boolean isEmpty() {
		
		boolean iscontentEmpty = TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim());
		
		if (iscontentEmpty) {
			if (type == null) {
				return true;
				
			}else if (type == ZKEditType.Image && TextUtils.isEmpty(ImageUrl)) {
				return true;
				
			}else if (type == ZKEditType.Topic) {
				return true;
				
			}else if(type == ZKEditType.Goal && goal == null) {
				return true;
			}else {
				return false;
			}
		}
		
		return false;
	}

	/**
	 * Any positive goallist counts; zero or a negative value means no goal.
	 */
	public boolean hasGoal() {
		if (goallist > 0) {
			return true;
		}
		return false;
	}

	public static class ZKEditGoal implements Serializable{
		private int id;
		private String goalContent;
		private String goaltitle;
		private String goalurl;
		
		public String getGoalurl() {
			return goalurl;
		}
		public void setGoalurl(String goalurl) {
			this.goalurl = goalurl;
		}
		public String getGoaltitle() {
			return goaltitle;
		}
		public void setGoaltitle(String goaltitle) {
			this.goaltitle = goaltitle;
		}
		public String getGoalContent() {
			return goalContent;
		}
		public void setGoalContent(String goalContent) {
			this.goalContent = goalContent;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
	}

}
