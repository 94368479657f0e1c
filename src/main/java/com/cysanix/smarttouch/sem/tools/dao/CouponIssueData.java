package com.cysanix.smarttouch.sem.tools.dao;

/** A coupon to issue into the Mobile Touch applet (cpid: coupon ID, ptcode: partner code, fsercode: franchise service code). */
public class CouponIssueData {
	private final String cpid;
	private final String ptcode;
	private final String fsercode;
	private final String validdate;
	private final String verifycode;

	public CouponIssueData(String cpid, String ptcode, String fsercode, String validdate, String verifycode) {
		this.cpid = cpid;
		this.ptcode = ptcode;
		this.fsercode = fsercode;
		this.validdate = validdate;
		this.verifycode = verifycode;
	}

	public String getCpid() {
		return cpid;
	}

	public String getPtcode() {
		return ptcode;
	}

	public String getFsercode() {
		return fsercode;
	}

	public String getValiddate() {
		return validdate;
	}

	public String getVerifycode() {
		return verifycode;
	}

}
