/*
 * Null-safe and whitespace-safe string checks; defaultString rests on hasText, and hasText rests
 * on hasLength.
 */
package kr.co.quarivik.utils;

/**
 * StringUtils
 * 간단한 문자열 유틸리티 클래스
 */
public abstract class StringUtils {

	/**
	 * 입력한 문자열이 null이거나 공백 문자만 있을 때 "" 을 반환
	 * @param str String
	 * @return String
	 */
	public static String defaultString(String str) {
		return !hasText(str) ? "" : str;
	}
	
	/**
	 * 문자열이 null이 아니고 길이가 0이 아닐 때 true
	 * @param str
	 * @return
	 */
	public static boolean hasLength(CharSequence str) {
		return (str != null && str.length() > 0);
	}
	
	public static boolean hasLength(String str) {
		// The cast selects the CharSequence overload; without it, this method would call itself
		// forever.
		return hasLength((CharSequence) str);
	}
	
	/**
	 * 문자열에 공백이 아닌 문자가 하나라도 있을 때 true
	 * @param str
	 * @return
	 */
	public static boolean hasText(CharSequence str) {
		if (!hasLength(str)) {
			return false;
		}
		int strLen = str.length();
		for (int i = 0; i < strLen; i++) {
			// The first non-whitespace character decides the result, so "  a" is true and "\t\n"
			// is false.
			if (!Character.isWhitespace(str.charAt(i))) {
				return true;
			}
		}
		return false;
	}
}
