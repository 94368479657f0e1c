package com.dalrinex.m.license;

/**
 * <p>Description : </p>
 * 만료된 라이센스를 읽을 때 발생하는 exception. 
 * 
 */
public class ExpiredLicenseException extends Exception {

	/**
	 * This method constructs an instance.
	 */
	public ExpiredLicenseException() {
		// Checked exception, so every caller reading a license must catch or declare it. All four
		// constructors only hand their arguments to Exception.
		super();
	}
	
	/**
	 * @param msg the detail message.
	 * The detail message is saved for later retrieval by the Throwable.getMessage() method.
	 */
	public ExpiredLicenseException(String msg) {
		super(msg);
	}
	
	/**
	 * @param cause the cause.
	 * A null value is permitted, and indicates that the cause is 
	 * nonexistent or unknown.
	 */
	public ExpiredLicenseException(Throwable cause) {		
		super(cause);
	}
	
	/**
	 * @param msg the detail message.
	 * The detail message is saved for later retrieval by the Throwable.getMessage() method.
	 * @param cause the cause. A null value is permitted, and indicates that 
	 * the cause is nonexistent or unknown.
	 */
	public ExpiredLicenseException(String msg, Throwable cause) {		
		super(msg, cause);
	}	
}
