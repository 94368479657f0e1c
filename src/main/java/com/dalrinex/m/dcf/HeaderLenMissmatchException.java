package com.dalrinex.m.dcf;

/**
 * <pre>
 * [HeaderLenMissmatchException]
 * 
 * 해당 파일의 Header 길이 값이 Header의 길이와 다른 경우에 Throw됩니다.
 * </pre>
 *
 * @see	DCFFile
 */

public class HeaderLenMissmatchException extends Exception {
	/**
	 * Only constructor, so every throw site has to supply a message string.
	 */
	public HeaderLenMissmatchException(String message) {
		
	}
}
