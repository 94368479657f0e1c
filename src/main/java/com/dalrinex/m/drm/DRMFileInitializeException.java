package com.dalrinex.m.drm;

/**
 * <pre>
 * [DRMFileInitializeException]
 * 
 * 해당 DRMFile 파일 객체를 초기화하는 중에 오류가 발생된 경우에 Throw 됩니다.
 * </pre>
 *
 * @see	DRMFile
 */

public class DRMFileInitializeException extends Exception {
	/**
	 * DRMHeader throws this for any native decode failure other than error codes 101 and 103.
	 * DRMFile.isDRMFormat() ignores it and still reports DRM.
	 */
	public DRMFileInitializeException() {}
	
	public DRMFileInitializeException(String s)
	{
		super(s);
	}
	
	public DRMFileInitializeException(Throwable throwable)
	{
		super(throwable);
	}
	
	public DRMFileInitializeException(String s, Throwable throwable)
	{
		super(s, throwable);
	}
}
