/*
 * Holds one bank card's details and transfer limits alongside BaseInfo's state and error. Limits
 * exist in two forms: as Strings (singleMoney, dayMoney) and as BigDecimal amounts (singleAmt,
 * dayAmt, monthAmt). Nothing here converts or syncs one form to the other. The logo address is the
 * only derived value.
 */
package com.mobile.ssz.model;

import com.mobile.ssz.App;

import java.math.BigDecimal;

public class BankBaseInfo extends BaseInfo{

private String bankName;
private String bankCode;	                 
private String cardNo;	                 
private String bankLogo;	              
private String bankType;
private String singleMoney;
private String dayMoney;
private String isPaySuccess;
private String isBindCard;//是否绑定银行卡
public String getDayMoney() {
	return dayMoney;
}
public void setDayMoney(String dayMoney) {
	this.dayMoney = dayMoney;
}
public String getIsPaySuccess() {
	return isPaySuccess;
}
public void setIsPaySuccess(String isPaySuccess) {
	this.isPaySuccess = isPaySuccess;
}
public String getIsBindCard() {
	return isBindCard;
}
public void setIsBindCard(String isBindCard) {
	this.isBindCard = isBindCard;
}
public String getSingleMoney() {
	return singleMoney;
}
public void setSingleMoney(String singleMoney) {
	this.singleMoney = singleMoney;
}
public String getBankType() {
	return bankType;
}
public void setBankType(String bankType) {
	this.bankType = bankType;
}
/**
 * Passes the logo through unchanged when it contains "http:". Otherwise it drops the first two
 * characters and prefixes App.baseUrl, so "./a.png" becomes App.baseUrl + "a.png". bankLogo must
 * be set and at least two characters long, or this throws.
 */
public String getBankLogo() {
	return bankLogo.contains("http:")?bankLogo:App.baseUrl+bankLogo.substring(2);
}
public void setBankLogo(String bankLogo) {
	this.bankLogo = bankLogo;
}
public String getCardNo() {
	return cardNo;
}
public void setCardNo(String cardNo) {
	this.cardNo = cardNo;
}
public String getBankCode() {
	return bankCode;
}
public void setBankCode(String bankCode) {
	this.bankCode = bankCode;
}
public String getBankName() {
	return bankName;
}
public void setBankName(String bankName) {
	this.bankName = bankName;
}
/**
 * 
 * 单笔限额
 * 
 */
private BigDecimal singleAmt;
/**
 * 
 * 单日限额
 * 
 */
private BigDecimal dayAmt;

/**
 * 
 * 单月限额
 * 
 */
private BigDecimal monthAmt;
	
public BigDecimal getSingleAmt() {
	return singleAmt;
}
public void setSingleAmt(BigDecimal singleAmt) {
	this.singleAmt = singleAmt;
}
public BigDecimal getDayAmt() {
	return dayAmt;
}
public void setDayAmt(BigDecimal dayAmt) {
	this.dayAmt = dayAmt;
}
public BigDecimal getMonthAmt() {
	return monthAmt;
}
public void setMonthAmt(BigDecimal monthAmt) {
	this.monthAmt = monthAmt;
}
}
