package com.mobile.ssz.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the lists and detail screens. Methods taking a long say whether it is in seconds
 * (as the server sends times) or in milliseconds.
 */
public class DateUtil {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/** seconds is a server time in seconds, e.g. 1500000000 with "yyyy-MM-dd" gives "2017-07-14". */
	public static String convertYearMonDay(long seconds, SimpleDateFormat format) {
		return format.format(new Date(seconds * 1000L));
	}

	public static String convertYearMonDay(Date date, SimpleDateFormat format) {
		return format.format(date);
	}

	/**
	 * How long ago time is, seen from now: "刚刚" under a minute, "5分钟前", "3小时前" on the same
	 * day, "昨天 HH:mm", "M月d日" in the same year, else "yyyy年M月d日".
	 */
	public static String converTime(Date time, Date now) {
		long diff = now.getTime() - time.getTime();
		if (diff < MINUTE) {
			return "刚刚";
		}
		if (diff < HOUR) {
			return diff / MINUTE + "分钟前";
		}
		if (isSameDay(time, now)) {
			return diff / HOUR + "小时前";
		}
		if (isYesterday(time, now)) {
			return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(time);
		}
		if (field(time, Calendar.YEAR) == field(now, Calendar.YEAR)) {
			return new SimpleDateFormat("M月d日", Locale.CHINA).format(time);
		}
		return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(time);
	}

	/** Same as above with both times in milliseconds. */
	public static String converTime(long timeMillis, long nowMillis) {
		return converTime(new Date(timeMillis), new Date(nowMillis));
	}

	/** Two-digit day of the month, e.g. "05". */
	public static String convertDay(Date date) {
		return new SimpleDateFormat("dd", Locale.CHINA).format(date);
	}

	/** Month with its unit, e.g. "7月". */
	public static String convertMonth(Date date) {
		return new SimpleDateFormat("M月", Locale.CHINA).format(date);
	}

	/** Today as convertDay gives it. */
	public static String getCurrDay() {
		return convertDay(new Date());
	}

	/** millis as "yyyy-MM-dd". */
	public static String formatTimeToYMD(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
	}

	/** millis as "MM月dd日", e.g. "07月14日". */
	public static String formatLongToMonthsString(long millis) {
		return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(millis));
	}

	/**
	 * Calendar days from startMillis until endMillis, e.g. an end tomorrow at any hour gives 1, an
	 * end today 0 and an end yesterday -1.
	 */
	public static int daysBetween(long endMillis, long startMillis) {
		return (int) Math.round((double) (dayStart(endMillis) - dayStart(startMillis)) / DAY);
	}

	public static String getCurrentDate(SimpleDateFormat format) {
		return format.format(new Date());
	}

	public static String getYearMonth(long millis, SimpleDateFormat format) {
		return format.format(new Date(millis));
	}

	/** Day of the week as java.util.Calendar numbers it: 1 for Sunday through 7 for Saturday. */
	public static int convertWeek(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c.get(Calendar.DAY_OF_WEEK);
	}

	public static boolean isSameMonth(long millis1, long millis2) {
		Date d1 = new Date(millis1);
		Date d2 = new Date(millis2);
		return field(d1, Calendar.YEAR) == field(d2, Calendar.YEAR)
				&& field(d1, Calendar.MONTH) == field(d2, Calendar.MONTH);
	}

	/** Month header: "本月" for now's month, "M月" within now's year, else "yyyy年M月". */
	public static String converDateMonth(Date month, Date now) {
		if (isSameMonth(month.getTime(), now.getTime())) {
			return "本月";
		}
		if (field(month, Calendar.YEAR) == field(now, Calendar.YEAR)) {
			return new SimpleDateFormat("M月", Locale.CHINA).format(month);
		}
		return new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(month);
	}

	/** True when date falls on the calendar day before now's. */
	public static boolean isYesterday(Date date, Date now) {
		Calendar c = Calendar.getInstance();
		c.setTime(now);
		c.add(Calendar.DAY_OF_MONTH, -1);
		return isSameDay(date, c.getTime());
	}

	private static boolean isSameDay(Date d1, Date d2) {
		return field(d1, Calendar.YEAR) == field(d2, Calendar.YEAR)
				&& field(d1, Calendar.DAY_OF_YEAR) == field(d2, Calendar.DAY_OF_YEAR);
	}

	private static int field(Date d, int field) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c.get(field);
	}

	private static long dayStart(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
