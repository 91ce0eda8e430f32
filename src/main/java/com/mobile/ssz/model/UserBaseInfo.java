/*
 * Holds a user as parsed from a reply, covering login data, profile, real-name state and bank card
 * state. The only setters are for isReal, realName, idCardNo, isBindCard and cardNo, so these are
 * the fields a screen can update in place. Every other value stays as received. Absent keys leave
 * the strings null and the two int counts at 0.
 */
package com.mobile.ssz.model;

/**
 * 用户信息: the logged-in user or a user profile; flags are "1"/"0" or "T"/"F" strings.
 */
public class UserBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String userId;
	/**
	 * OkUtils.getMap sends userId and token read from ConfigTools, under the same names as these
	 * two fields.
	 */
	private String token;
	private String userName;
	private String nickName;
	private String mobile;
	private String headimgurl;
	private String sex;
	private String age;
	private String industry;
	private String signatue;
	private String code;
	private String inited;
	private String isNewMember;
	private String isCashPwd;
	/**
	 * This is an int, so a missing key reads as 0 rather than null.
	 */
	private int shareableGoalCount;
	/**
	 * Flags like isForbidden are strings; compare them with equals against the expected text, not
	 * with ==.
	 */
	private String isForbidden;
	private String isOfficial;
	private String isReal;
	private String realName;
	private String idCardNo;
	private String isBindCard;
	private String cardNo;
	private int attentionNum;

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getUserName() {
		return userName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getSex() {
		return sex;
	}

	public String getAge() {
		return age;
	}

	public String getIndustry() {
		return industry;
	}

	public String getSignatue() {
		return signatue;
	}

	public String getCode() {
		return code;
	}

	public String getInited() {
		return inited;
	}

	public String getIsNewMember() {
		return isNewMember;
	}

	public String getIsCashPwd() {
		return isCashPwd;
	}

	public int getShareableGoalCount() {
		return shareableGoalCount;
	}

	public String getIsForbidden() {
		return isForbidden;
	}

	public String getIsOfficial() {
		return isOfficial;
	}

	public String getIsReal() {
		return isReal;
	}

	public void setIsReal(String isReal) {
		this.isReal = isReal;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getIsBindCard() {
		return isBindCard;
	}

	public void setIsBindCard(String isBindCard) {
		this.isBindCard = isBindCard;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public int getAttentionNum() {
		return attentionNum;
	}
}
