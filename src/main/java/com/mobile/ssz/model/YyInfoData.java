package com.mobile.ssz.model;

/**
 * Envelope holding YyBaseInfo in data.
 */
public class YyInfoData extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private YyBaseInfo data;

	public YyBaseInfo getData() {
		return data;
	}
}
