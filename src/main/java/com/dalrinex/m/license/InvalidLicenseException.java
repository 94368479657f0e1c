package com.dalrinex.m.license;

/**
 * <p>Description : </p>
 * 잘못된 라이센스 형식에서 발생하는 exception. 
 * 
 */
public class InvalidLicenseException extends Exception {

	/**
	 * Stays 0 unless the (String, String) constructor is used. Only a code equal to "NO_RIGHT",
	 * ignoring case, sets it to NO_RIGHT.
	 */
	private int errcode = 0;
	
	private final String STR_NO_RIGHT = "NO_RIGHT";
	/**
	 * This is an instance field, not static, so callers compare getErrorCode() against it through
	 * an exception instance.
	 */
	public final int NO_RIGHT = 1;

	/**
	 * This method constructs an instance.
	 */
	public InvalidLicenseException() {
		super();
	}
	
	/**
	 * @param msg the detail message. 
	 * The detail message is saved for later retrieval by the Throwable.getMessage() method.
	 */
	public InvalidLicenseException(String msg) {
		super(msg);
	}
	
	/**
	 * @param msg the detail message.
	 * The detail message is saved for later retrieval by the Throwable.getMessage() method.
	 * @param errcode
	 * 
	 */
	public InvalidLicenseException(String msg, String errcode) {
		super(msg);
		this.errcode = parseErrorCode(errcode);
	}
	
	/**
	 * @param msg  the detail message. 
	 * The detail message is saved for later retrieval by the Throwable.getMessage() method.
	 * @param cause the cause. A null value is permitted, and indicates that the cause is nonexistent or unknown.
	 */
	public InvalidLicenseException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	/**
	 * @param cause the cause. A null value is permitted, and indicates that the cause is nonexistent or unknown.
	 */
	public InvalidLicenseException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * This method returns the error code.
	 * 에러 code가 설정되어 있지 않으면 0을 돌려준다.
	 *  
	 * @return 라이센스 발급 security 서버에서 넘어온 에러 code. <br>
	 * <code>NO_RIGHT</code>인 경우 {@link #InvalidLicenseException(String, String)} 생성자에서
	 * 사용한 에러 code 값을 돌려준다. <br>
	 * 그밖에는 {@link #InvalidLicenseException()}, {@link #InvalidLicenseException(String)},
	 * {@link #InvalidLicenseException(String, Throwable)}, {@link #InvalidLicenseException(Throwable)}
	 * 등의 생성자 중에 하나를 사용해 생성하거나 에러 코드값이 설정되지 않은 경우 0을 돌려준다.
	 * 
	 */
	public int getErrorCode() {
		return this.errcode;
	}
	
	private int parseErrorCode(String errcode) {
		// Any other code, including null or an unknown string, maps to 0, the same as when no code
		// was given. For example "no_right" gives 1 and "DENIED" gives 0.
		if(errcode != null && errcode.equalsIgnoreCase(STR_NO_RIGHT)) return NO_RIGHT; 
		else return 0;
	}
}
