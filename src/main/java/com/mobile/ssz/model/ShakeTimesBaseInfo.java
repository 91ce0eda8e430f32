/*
 * Holds one count; it reads 0 when the reply lacks number.
 */
package com.mobile.ssz.model;

/**
 * 摇一摇次数: shakes left today.
 */
public class ShakeTimesBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private int number;

	public int getNumber() {
		return number;
	}
}
