/*
 * Checked exception for license XML that fails to parse; setHttpLicenseResponse turns it into
 * HttpResponseFailException.
 */
package com.dalrinex.m.license;

/**
 * XML 파일 파싱에 대한 예외처리
 * 
 *
 */
public class LicenseXmlException extends Exception {

	public LicenseXmlException() {
		super();
	}
	public LicenseXmlException(String s) {
		super(s);
	}
	public LicenseXmlException(Throwable throwable) {
		super(throwable);
	}
	public LicenseXmlException(String s, Throwable throwable) {
		super(s, throwable);
	}
}
