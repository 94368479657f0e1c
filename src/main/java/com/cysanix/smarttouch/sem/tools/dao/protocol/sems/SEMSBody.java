package com.cysanix.smarttouch.sem.tools.dao.protocol.sems;

/** Body of the simple SEMS responses: a transaction ID or one value. */
public class SEMSBody {
	private String tid;
	private String installed_applet_version;
	private String installable_applet_version;
	private String installable_yn;
	private String result_yn;
	private String status;

	public String getTid() {
		return tid;
	}

	public String getInstalledAppletVersion() {
		return installed_applet_version;
	}

	public String getInstallableAppletVersion() {
		return installable_applet_version;
	}

	public String getInstallableYn() {
		return installable_yn;
	}

	public String getResultYn() {
		return result_yn;
	}

	public String getStatus() {
		return status;
	}
}
