/*
 * Carries a failed reply's code and message as plain strings; both start null and change only
 * through the setters.
 */
package com.mobile.ssz.model;

import java.io.Serializable;

/**
 * 错误信息: code and message of a failed reply.
 */
public class BaseError implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
