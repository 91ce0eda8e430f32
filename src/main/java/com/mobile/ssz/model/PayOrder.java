package com.mobile.ssz.model;

/**
 * 支付订单: the pending deposit order handed to the payment SDK.
 */
public class PayOrder {

	private String no_order;
	private String card_no;
	private String no_agree;

	public String getNo_order() {
		return no_order;
	}

	public String getCard_no() {
		return card_no;
	}

	public String getNo_agree() {
		return no_agree;
	}
}
