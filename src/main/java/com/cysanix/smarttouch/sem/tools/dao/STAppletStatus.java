package com.cysanix.smarttouch.sem.tools.dao;

/** Life cycle of an applet on one USIM. */
public class STAppletStatus {
	private String aid;
	private String applet_life_cycle;

	public String getAid() {
		return aid;
	}

	public String getAppletLifeCycle() {
		return applet_life_cycle;
	}

	@Override
	public String toString() {
		return "STAppletStatus" + " aid=" + aid + " applet_life_cycle=" + applet_life_cycle;
	}
}
