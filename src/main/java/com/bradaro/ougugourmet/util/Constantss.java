/*
 * Shared static values for the app: a base API address, two parallel lookup arrays and one
 * database handle.
 */
package com.bradaro.ougugourmet.util;

import net.tsz.afinal.FinalDb;

public class Constantss {
	public static String api_url = "http://apiv2.service.example/";
	public static String[] hotel_type_key = { "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\u03f5",
			"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\u0226" };
	/**
	 * Each entry pairs by index with hotel_type_key, so both arrays must keep the same length of
	 * four.
	 */
	public static String[] hotel_type_value = { "8", "9", "10", "24" };
	/**
	 * Never assigned here, so it stays null until other code sets it.
	 */
	public static FinalDb db;
}
