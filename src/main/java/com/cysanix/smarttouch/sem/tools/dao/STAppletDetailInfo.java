package com.cysanix.smarttouch.sem.tools.dao;

/** SEMS details of one applet. */
public class STAppletDetailInfo {
	private String aid;
	private String applet_name;
	private String applet_desc;
	private String applet_version;
	private String partner_name;

	public String getAid() {
		return aid;
	}

	public String getAppletName() {
		return applet_name;
	}

	public String getAppletDesc() {
		return applet_desc;
	}

	public String getAppletVersion() {
		return applet_version;
	}

	public String getPartnerName() {
		return partner_name;
	}

	@Override
	public String toString() {
		return "STAppletDetailInfo" + " aid=" + aid + " applet_name=" + applet_name + " applet_desc=" + applet_desc + " applet_version=" + applet_version + " partner_name=" + partner_name;
	}
}
