package com.dalrinex.m.dcf;

/**
 * <pre>
 * [NotDRMFileException]
 * 
 * 암호화 된 파일이나 DRM 파일이 아닌 경우에 Throw됩니다.
 * </pre>
 *
 * @see	DCFFile
 */

public class NotDRMFileException extends Exception {
	/**
	 * DRMHeader throws this when native decoding reports error code 103. DRMFile.isDRMFormat()
	 * treats it as the file not being DRM.
	 */
	public NotDRMFileException()
	{
		super();
	}
	
	public NotDRMFileException(String s)
	{
		super(s);
	}
	
	public NotDRMFileException(Throwable throwable)
	{
		super(throwable);
	}
	
	public NotDRMFileException(String s, Throwable throwable)
	{
		super(s, throwable);
	}
}
