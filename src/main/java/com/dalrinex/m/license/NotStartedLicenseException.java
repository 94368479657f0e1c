/*
 * Checked exception that LicenseStore.checkLicense throws when the current time is before a
 * license's rights start time; LicenseManager.checkLicense treats it as valid.
 */
package com.dalrinex.m.license;

/**
 * 
 * Not Started License Exception
 * 
 */
public class NotStartedLicenseException extends Exception {
	
	public NotStartedLicenseException() {
		super();
	}
	public NotStartedLicenseException(String s) {
		super(s);
	}
	public NotStartedLicenseException(Throwable throwable) {
		super(throwable);
	}
	public NotStartedLicenseException(String s, Throwable throwable) {
		super(s, throwable);
	}

}
