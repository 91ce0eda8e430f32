/*
 * Holds account figures as BigDecimal, bank card and identity details and amount values as
 * strings, counts as ints, and a nested VipBaseInfo. Every accessor passes its field through
 * unchanged except getBankLogo, which turns the stored logo value into a full address using the
 * static App.baseUrl. That getter therefore depends on App.baseUrl being set before it is called,
 * and reflects any later change to it.
 */
package com.mobile.ssz.model;

import android.text.TextUtils;

import com.mobile.ssz.App;

import java.math.BigDecimal;

public class ZichBaseInfo extends BaseInfo {
	private BigDecimal balance;
	private BigDecimal allMoney;
	private BigDecimal totin;
	private BigDecimal redAmount;
	private BigDecimal frezzeAmount;// 冻结金额	
	
	/**
	 * singleAmt and dayAmt are strings, unlike the BigDecimal amounts above, so they need parsing
	 * before arithmetic.
	 */
	private String singleAmt;
	private String dayAmt;
	private String hasBranch;
	/**
	 * Two String fields share one declaration; both are held as text, not booleans.
	 */
	private String isBindCard,isReal;
	private String prefetchDate;
	private String idCardNo;
	private String bankLogo;
	private String cardNo;
	private String bankName;
	private String flag;
	/**
	 * Both counts default to 0 when unset.
	 */
	private int redNum,profitRedNum;
	private int lessTimes;
	private String realName;
	private VipBaseInfo vipInfo;
	
	public VipBaseInfo getVipInfo() {
		return vipInfo;
	}
	public void setVipInfo(VipBaseInfo vipInfo) {
		this.vipInfo = vipInfo;
	}
	public int getProfitRedNum() {
		return profitRedNum;
	}
	public void setProfitRedNum(int profitRedNum) {
		this.profitRedNum = profitRedNum;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public BigDecimal getBalance() {
		return balance;
	}
	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
	public BigDecimal getAllMoney() {
		return allMoney;
	}
	public void setAllMoney(BigDecimal allMoney) {
		this.allMoney = allMoney;
	}
	public BigDecimal getTotin() {
		return totin;
	}
	public void setTotin(BigDecimal totin) {
		this.totin = totin;
	}
	public String getSingleAmt() {
		return singleAmt;
	}
	public void setSingleAmt(String singleAmt) {
		this.singleAmt = singleAmt;
	}
	public String getDayAmt() {
		return dayAmt;
	}
	public void setDayAmt(String dayAmt) {
		this.dayAmt = dayAmt;
	}
	public String getHasBranch() {
		return hasBranch;
	}
	public void setHasBranch(String hasBranch) {
		this.hasBranch = hasBranch;
	}
	public String getIsBindCard() {
		return isBindCard;
	}
	public void setIsBindCard(String isBindCard) {
		this.isBindCard = isBindCard;
	}
	public int getLessTimes() {
		return lessTimes;
	}
	public void setLessTimes(int lessTimes) {
		this.lessTimes = lessTimes;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getIdCardNo() {
		return idCardNo;
	}
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	/**
	 * Never returns null: a null or empty value gives an empty string. A value containing http: is
	 * returned as is. Otherwise the first two characters are dropped and the rest is appended to
	 * App.baseUrl, so a stored xxlogo.png gives App.baseUrl followed by logo.png; a stored value
	 * of exactly one character makes substring throw.
	 */
	public String getBankLogo() {	
		if(TextUtils.isEmpty(bankLogo))
			return "";
		else{
			if(bankLogo.contains("http:"))
				return bankLogo;
			else			
				return App.baseUrl+bankLogo.substring(2);
		}
	}
	public void setBankLogo(String bankLogo) {
		this.bankLogo = bankLogo;
	}
	public BigDecimal getRedAmount() {
		return redAmount;
	}
	public void setRedAmount(BigDecimal redAmount) {
		this.redAmount = redAmount;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getPrefetchDate() {
		return prefetchDate;
	}
	public void setPrefetchDate(String prefetchDate) {
		this.prefetchDate = prefetchDate;
	}
	public BigDecimal getFrezzeAmount() {
		return frezzeAmount;
	}
	public void setFrezzeAmount(BigDecimal frezzeAmount) {
		this.frezzeAmount = frezzeAmount;
	}
	public String getIsReal() {
		return isReal;
	}
	public void setIsReal(String isReal) {
		this.isReal = isReal;
	}
	public int getRedNum() {
		return redNum;
	}
	public void setRedNum(int redNum) {
		this.redNum = redNum;
	}
}
