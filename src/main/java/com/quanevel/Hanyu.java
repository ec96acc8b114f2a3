/*
 * Turns the Chinese characters in a string into toneless lowercase pinyin through pinyin4j. One
 * output format is configured in the constructor and reused for every character.
 */
package com.quanevel;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 汉字转拼音
 */
public class Hanyu {
	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	public Hanyu() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	/** 把字符串中的汉字换成不带声调的拼音（各字以空格隔开），其他字符照原样 */
	public String getStringPinYin(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			String[] pinyin = null;
			// A null array and an exception both mean the character is copied unchanged below.
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (Exception e) {
				pinyin = null;
			}
			// A character with several readings gets only the first. A space goes before the
			// reading unless one is already there, and another goes after it, so "A", two Chinese
			// characters, "B" becomes "A p1 p2 B" before the final trim.
			if (pinyin != null && pinyin.length > 0) {
				if (sb.length() > 0 && sb.charAt(sb.length() - 1) != ' ') {
					sb.append(' ');
				}
				sb.append(pinyin[0]).append(' ');
			} else {
				sb.append(c);
			}
		}
		return sb.toString().trim();
	}
}
