package com.mobile.ssz.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of double values.
 */
public class DoubleUtil {

	/** v rounded half up to scale decimals, e.g. round(0.125, 2) gives 0.13. */
	public static double round(double v, int scale) {
		return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
