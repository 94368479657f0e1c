package com.cysanix.smarttouch.sem.tools.dao;

/** A membership to issue into the Mobile Touch applet. */
public class MembershipIssueData {
	private final String ptcode;
	private final String fsercode;
	private final String trackinfo;

	public MembershipIssueData(String ptcode, String fsercode, String trackinfo) {
		this.ptcode = ptcode;
		this.fsercode = fsercode;
		this.trackinfo = trackinfo;
	}

	public String getPtcode() {
		return ptcode;
	}

	public String getFsercode() {
		return fsercode;
	}

	public String getTrackinfo() {
		return trackinfo;
	}

}
