package com.bradaro.ougugourmet.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OuguDate {

	/**
	 * c follows Calendar.DAY_OF_WEEK, 1 (Sunday) to 7; any other value returns the prefix alone.
	 */
	public static String getWeek(int c) {
		String Week = "\ufffd\ufffd";
		switch (c) {
		case Calendar.SUNDAY:
			Week += " \ufffd\ufffd";
			break;
		case Calendar.MONDAY:
			Week += " \u04bb";
			break;
		case Calendar.TUESDAY:
			Week += " \ufffd\ufffd";
			break;
		case Calendar.WEDNESDAY:
			Week += " \ufffd\ufffd";
			break;
		case Calendar.THURSDAY:
			Week += " \ufffd\ufffd";
			break;
		case Calendar.FRIDAY:
			Week += " \ufffd\ufffd";
			break;
		case Calendar.SATURDAY:
			Week += " \ufffd\ufffd";
			break;
		}
		return Week;
	}

	// Advances the given calendar through the next 14 days, starting with its current day.
	public static List<String> getweeklist(Calendar c) {
		List<String> weeklist = new ArrayList<String>();
		// Step back one day so the first pass lands on the starting day; c ends 13 days later.
		c.add(Calendar.DATE, -1);
		for (int j = 0; j < 14; j++) {
			c.add(Calendar.DATE, 1);
			weeklist.add(getWeek(c.get(Calendar.DAY_OF_WEEK)));
		}
		return weeklist;
	}

	// Advances the given calendar through the next 14 days, starting with its current day.
	public static List<String> getDate(Calendar c) {
		List<String> datelist = new ArrayList<String>();
		c.add(Calendar.DATE, -1);
		for (int i = 0; i < 14; i++) {
			c.add(Calendar.DATE, 1);
			// MONTH is zero-based, hence +1; 5 March gives "3.5", unpadded.
			datelist.add((c.get(Calendar.MONTH) + 1 + "." + c
					.get(Calendar.DATE)));
		}
		return datelist;
	}
}
