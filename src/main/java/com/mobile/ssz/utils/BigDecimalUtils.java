package com.mobile.ssz.utils;

import java.math.BigDecimal;

/**
 * Money comparisons and sums on BigDecimal. Values compare by amount, so 1.0 and 1.00 are equal.
 */
public class BigDecimalUtils {

	/** True only for an amount above zero; null and zero and negatives give false. */
	public static boolean zeroBigDecimal(BigDecimal b) {
		return b != null && b.compareTo(BigDecimal.ZERO) > 0;
	}

	/** True when a is at most b, e.g. (500000, 500000) gives true. */
	public static boolean compareSmallStr(BigDecimal a, BigDecimal b) {
		return a.compareTo(b) <= 0;
	}

	public static boolean compareSmallStr(BigDecimal a, String b) {
		return compareSmallStr(a, new BigDecimal(b));
	}

	/** True when a is at least b, e.g. (20, "20") gives true. */
	public static boolean compareBigStr(BigDecimal a, BigDecimal b) {
		return a.compareTo(b) >= 0;
	}

	public static boolean compareBigStr(BigDecimal a, String b) {
		return compareBigStr(a, new BigDecimal(b));
	}

	/** a + b, a null side counting as zero. */
	public static BigDecimal add(BigDecimal a, BigDecimal b) {
		return (a == null ? BigDecimal.ZERO : a).add(b == null ? BigDecimal.ZERO : b);
	}
}
