package com.dalrinex.m.dcf;

/**
 * <pre>
 * [FileNotExistsException]
 * 
 * 해당 객체와 연관된 파일(Header, MD, DCF 등)이 존재하지 않는 경우에 Throw됩니다.
 * </pre>
 *
 * @see	DCFFile
 */

public class FileNotExistsException extends Exception {
	/**
	 * Only constructor, so every throw site has to supply a message string.
	 */
	public FileNotExistsException(String message) {
		
	}
}
