/*
 * Holds one order: its number, creation time, a day value, contract and creditor links, a receipt
 * message, String flags for sharing and for having a creditor, a remark, a period, an order type,
 * and four money values. The money values cover principal, an extra amount, profit and
 * extra-interest profit. The money values and the period are BigDecimal so they stay exact, and
 * every member is a plain getter or setter with no logic.
 */
package com.mobile.ssz.model;

import java.math.BigDecimal;

public class OrderBaseInfo extends BaseInfo {
    /**
     * A long, so a large value still fits; 0 when absent.
     */
    private long createtime;
    private String orderNo;//订单id
    private String day;
    private String contractURL;//合同链接
    private String creditorURL;//债权链接

    private String signMsg;//回执
    /**
     * isCanShare and isHaveCreditor are Strings, not booleans, so callers compare them against the
     * literal values the reply sends.
     */
    private String isCanShare;
    private String isHaveCreditor;
    private String remark;//备注
    private BigDecimal amount;//本金
    /**
     * extamount and extprofit sit beside amount and profit; this class never adds them together,
     * so the caller computes any total.
     */
    private BigDecimal extamount;
    private BigDecimal profit;//收益
    private BigDecimal extprofit;//加息收益
    /**
     * A BigDecimal, so compare it with compareTo rather than equals when scales may differ: 4 and
     * 4.0 are unequal under equals but compareTo returns 0.
     */
    private BigDecimal weekNo;//周期
    private String ordertype;//product 定期 currentday 日息计划

    public BigDecimal getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(BigDecimal weekNo) {
        this.weekNo = weekNo;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getIsCanShare() {
        return isCanShare;
    }

    public void setIsCanShare(String isCanShare) {
        this.isCanShare = isCanShare;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsHaveCreditor() {
        return isHaveCreditor;
    }

    public void setIsHaveCreditor(String isHaveCreditor) {
        this.isHaveCreditor = isHaveCreditor;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getExtamount() {
        return extamount;
    }

    public void setExtamount(BigDecimal extamount) {
        this.extamount = extamount;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }

    public BigDecimal getExtprofit() {
        return extprofit;
    }

    public void setExtprofit(BigDecimal extprofit) {
        this.extprofit = extprofit;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getContractURL() {
        return contractURL;
    }

    public void setContractURL(String contractURL) {
        this.contractURL = contractURL;
    }

    public String getCreditorURL() {
        return creditorURL;
    }

    public void setCreditorURL(String creditorURL) {
        this.creditorURL = creditorURL;
    }
}
