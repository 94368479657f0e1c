package com.cysanix.smarttouch.sem.tools.dao;

/** An applet on the USIM as SEMS lists it. */
public class STAppletInfo {
	private String aid;
	private String applet_name;
	private String applet_version;
	private String applet_life_cycle;

	public String getAid() {
		return aid;
	}

	public String getAppletName() {
		return applet_name;
	}

	public String getAppletVersion() {
		return applet_version;
	}

	public String getAppletLifeCycle() {
		return applet_life_cycle;
	}

	@Override
	public String toString() {
		return "STAppletInfo" + " aid=" + aid + " applet_name=" + applet_name + " applet_version=" + applet_version + " applet_life_cycle=" + applet_life_cycle;
	}
}
