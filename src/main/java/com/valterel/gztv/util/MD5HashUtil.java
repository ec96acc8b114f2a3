/*
 * Hashes the UTF-8 bytes of value with MD5 and returns the digest as lowercase hex, rethrowing any
 * checked exception unchecked.
 */
package com.valterel.gztv.util;

import java.security.MessageDigest;

/**
 * 请求签名
 */
public class MD5HashUtil {

	/**
	 * 签名：值的MD5（32位小写十六进制）
	 */
	public static String sign(String value) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(value.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending, so -1 gives "ff"; 16
				// digest bytes always give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
