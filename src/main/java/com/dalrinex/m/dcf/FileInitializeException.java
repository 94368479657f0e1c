package com.dalrinex.m.dcf;

/**
 * <pre>
 * [FileInitializeException]
 * 
 * 해당 DCF 파일 객체를 초기화하는 중에 오류가 발생된 경우에 Throw 됩니다.
 * </pre>
 *
 * @see	DCFFile
 */

public class FileInitializeException extends Exception {
	/**
	 * Checked exception. The four constructors mirror Exception's, so a message, a cause or both
	 * can be carried.
	 */
	public FileInitializeException() {}
	
	public FileInitializeException(String s)
	{
		super(s);
	}
	
	public FileInitializeException(Throwable throwable)
	{
		super(throwable);
	}
	
	public FileInitializeException(String s, Throwable throwable)
	{
		super(s, throwable);
	}
}
