/*
 * Holds public start and period counters for timing the stages of DRM work, shared through a
 * lazily created instance. Callers set the fields directly, and format turns a duration into text.
 */
package com.dalrinex.m.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class TimeChecker {

	public long timeAccesTimeCheckStart = 0;
	public long timeAccesTimeCheckPeriod = 0;

	public long timeDecFileStart = 0;
	public long timeDecFilePeriod = 0;
	public long timeDecFileTotal = 0;

	public long timeInputStart=0, timeInputPeriod=0;
	public long timeOutputStart=0, timeOutputPeriod=0;

	public long timeDownloadStart=0, timeDownloadPeriod=0;
	
	public long timeLoadCertificateStart=0, timeLoadCertificatePeriod=0;
	public long timeLoadPrivateKeyStart=0, timeLoadPrivateKeyPeriod=0;

	public long timeBmpLoadStart=0, timeBmpLoadPeriod=0;
	
	public long timeGetDCFHeaderStart=0, timeGetDCFHeaderPeriod=0;
	public long timeGetLicenseStart=0, timeGetLicensePeriod=0;

	private NumberFormat formatter = new DecimalFormat("#.######");
	
	private static TimeChecker _timeChecker;

	
	/**
	 * Resets the access, decrypt, input/output, bitmap and download counters only. The
	 * certificate, private key, DCF header and license counters keep their values.
	 */
	public void reflesh(){
		this.timeAccesTimeCheckStart = 0;   // access 
		this.timeAccesTimeCheckPeriod = 0;

		this.timeDecFileStart = 0;          // decrypt file
		this.timeDecFilePeriod = 0;
		this.timeDecFileTotal = 0;
	    
		this.timeInputStart=0;  
		this.timeInputPeriod=0;
		this.timeOutputStart=0; 
		this.timeOutputPeriod=0;
		
		this.timeBmpLoadStart=0; 
		this.timeBmpLoadPeriod=0;
		
		this.timeDownloadStart=0; 
		this.timeDownloadPeriod=0;
	}

	/**
	 * The class still has its default public constructor, so separate instances can exist beside
	 * this shared one.
	 */
	public synchronized static TimeChecker getInstance(){
		if (_timeChecker == null)
			_timeChecker = new TimeChecker();
		return _timeChecker;
	}
	
	
	/**
	 * Divides by 1,000,000, so a nanosecond count becomes milliseconds, with up to six decimals.
	 * Example: 2,500,000 gives "2.5".
	 */
	public String format(long nanoTimeMSec) {
		float fsec = (float) nanoTimeMSec / 1000000;
		return formatter.format(fsec);
	}

}
