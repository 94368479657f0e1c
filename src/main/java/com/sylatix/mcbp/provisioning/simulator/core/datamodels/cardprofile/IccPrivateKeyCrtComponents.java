/*
 * Holds five strings, serialized under the JSON keys p, q, dp, dq and u, and stores each one
 * upper-case.
 */
package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

import flexjson.JSON;

public class IccPrivateKeyCrtComponents {

	@JSON(name = "p")
	private String p ;

	@JSON(name = "q")
	private String q ;

	@JSON(name = "dp")
	private String dp ;

	@JSON(name = "dq")
	private String dq ;

	@JSON(name = "u")
	private String u ;

	public String getP() {
		return p;
	}

	/**
	 * Every setter upper-cases its input, so values set as lower-case text come back upper-case. A
	 * null argument throws NullPointerException.
	 */
	public void setP(String p) {
		this.p = p.toUpperCase();
	}

	public String getQ() {
		return q;
	}

	public void setQ(String q) {
		this.q = q.toUpperCase();
	}

	public String getDp() {
		return dp;
	}

	public void setDp(String dp) {
		this.dp = dp.toUpperCase();
	}

	public String getDq() {
		return dq;
	}

	public void setDq(String dq) {
		this.dq = dq.toUpperCase();
	}

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u.toUpperCase();
	}

}
