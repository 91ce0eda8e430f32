/*
 * Holds a user's profile inside one nested DataBean, either filled from a parsed response or built
 * from a UserBaseInfo plus a follow flag. The two-argument constructor copies nine values from the
 * UserBaseInfo into a fresh DataBean and stores it through setData. It leaves medalNum, praiseNum
 * and isOfficial unset. Every getter returns the stored value as it is, except getIsAttention,
 * which falls back to "F".
 */
package com.mobile.ssz.model;

import android.text.TextUtils;

public class PersonalInfoBean extends BaseInfo {

	private DataBean data;

	public PersonalInfoBean() {
	}

	/**
	 * info must not be null, since its getters are called right away. The isAtten argument is
	 * stored as given.
	 */
	public PersonalInfoBean(UserBaseInfo info, String isAtten) {

		DataBean dataBean = new DataBean();
		dataBean.setAge(info.getAge());
		// String.valueOf turns the count into text, for example 12 becomes "12", because DataBean
		// keeps all of its counts as strings.
		dataBean.setAttentionNum(String.valueOf(info.getAttentionNum()));
		dataBean.setHeadimgurl(info.getHeadimgurl());
		dataBean.setIndustry(info.getIndustry());
		dataBean.setIsAttention(isAtten);
		dataBean.setSex(info.getSex());
		dataBean.setSignatue(info.getSignatue());
		dataBean.setUserId(info.getUserId());
		dataBean.setUserName(info.getUserName());

		setData(dataBean);
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// error and state are inherited from BaseInfo, so the text shows the response status next
		// to the payload.
		return "PersonalInfoBean [data=" + data + ", error=" + error
				+ ", state=" + state + "]";
	}

	/**
	 * Static nested, so the constructor above can create it without an enclosing instance. Every
	 * field is a String, including the counts.
	 */
	public static class DataBean {

		private String userId;
		private String userName;
		private String headimgurl;
		private String sex;
		private String age;
		private String industry;
		private String signatue;
		private String medalNum;
		private String praiseNum;
		private String attentionNum;
		// F 表示没关注 T表示已关注
		private String isAttention;
		// 是否是官方账号 0:不是 1：是
		private String isOfficial;

		public String getIsOfficial() {
			return isOfficial;
		}

		public void setIsOfficial(String isOfficial) {
			this.isOfficial = isOfficial;
		}

		public String getIsAttention() {
			// A null or empty flag reads as "F", meaning not followed, so callers comparing with
			// "T" or "F" never get null. For example, a response without this field yields "F".
			return TextUtils.isEmpty(isAttention) ? "F" : isAttention;
		}

		public void setIsAttention(String isAttention) {
			this.isAttention = isAttention;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getHeadimgurl() {
			return headimgurl;
		}

		public void setHeadimgurl(String headimgurl) {
			this.headimgurl = headimgurl;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getAge() {
			return age;
		}

		public void setAge(String age) {
			this.age = age;
		}

		public String getIndustry() {
			return industry;
		}

		public void setIndustry(String industry) {
			this.industry = industry;
		}

		public String getSignatue() {
			return signatue;
		}

		public void setSignatue(String signatue) {
			this.signatue = signatue;
		}

		public String getMedalNum() {
			return medalNum;
		}

		public void setMedalNum(String medalNum) {
			this.medalNum = medalNum;
		}

		public String getPraiseNum() {
			return praiseNum;
		}

		public void setPraiseNum(String praiseNum) {
			this.praiseNum = praiseNum;
		}

		public String getAttentionNum() {
			return attentionNum;
		}

		public void setAttentionNum(String attentionNum) {
			this.attentionNum = attentionNum;
		}

		@Override
		public String toString() {
			// Prints the raw isAttention, so an unset flag shows as null here even though
			// getIsAttention returns "F". isOfficial is not included.
			return "DataBean [userId=" + userId + ", userName=" + userName
					+ ", headimgurl=" + headimgurl + ", sex=" + sex + ", age="
					+ age + ", industry=" + industry + ", signatue="
					+ signatue + ", medalNum=" + medalNum + ", praiseNum="
					+ praiseNum + ", attentionNum=" + attentionNum
					+ ", isAttention=" + isAttention + "]";
		}

	}
}
