package com.cysanix.smarttouch.sem.tools.dao;

/** A ticket to issue into the Mobile Touch applet. */
public class TicketIssueData {
	private final String ticketid;
	private final String ptcode;
	private final String fsercode;
	private final String bookingno;
	private final String runningtime;
	private final String authcode;

	public TicketIssueData(String ticketid, String ptcode, String fsercode, String bookingno, String runningtime, String authcode) {
		this.ticketid = ticketid;
		this.ptcode = ptcode;
		this.fsercode = fsercode;
		this.bookingno = bookingno;
		this.runningtime = runningtime;
		this.authcode = authcode;
	}

	public String getTicketid() {
		return ticketid;
	}

	public String getPtcode() {
		return ptcode;
	}

	public String getFsercode() {
		return fsercode;
	}

	public String getBookingno() {
		return bookingno;
	}

	public String getRunningtime() {
		return runningtime;
	}

	public String getAuthcode() {
		return authcode;
	}

}
