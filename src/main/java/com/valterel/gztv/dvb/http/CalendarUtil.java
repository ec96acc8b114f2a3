/*
 * Static helpers that turn a Calendar into text: either a date in a caller-given pattern or the
 * Chinese name of its weekday.
 */
package com.valterel.gztv.dvb.http;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期格式化
 */
public class CalendarUtil {

	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/**
	 * 按format格式化日期，如"yyyyMM"、"yyyy.MM.dd"
	 */
	public static String getDayString(Calendar calendar, String format) {
		return new SimpleDateFormat(format).format(calendar.getTime());
	}

	/**
	 * 星期几，如"星期一"
	 */
	public static String getWeekDay(Calendar calendar) {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
		// WEEK_DAYS; e.g. Monday is 2, which gives index 1.
		return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}
}
