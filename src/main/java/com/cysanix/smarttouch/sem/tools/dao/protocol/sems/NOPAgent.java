package com.cysanix.smarttouch.sem.tools.dao.protocol.sems;

import android.net.Uri;

/** Who sends a SEMS request: client type (PHONE or EMUL), MDN, package, component and NOP key. */
public class NOPAgent {
	private final String clientType;
	private final String clientId;
	private final String pkgName;
	private final String compId;
	private final String nopKey;

	public NOPAgent(String clientType, String clientId, String pkgName, String compId, String nopKey) {
		this.clientType = clientType;
		this.clientId = clientId;
		this.pkgName = pkgName;
		this.compId = compId;
		this.nopKey = nopKey;
	}

	/** Appends the agent as query parameters. */
	public String appendTo(Uri.Builder builder) {
		return builder.appendQueryParameter("client_type", clientType)
				.appendQueryParameter("client_id", clientId)
				.appendQueryParameter("pkg_name", pkgName)
				.appendQueryParameter("comp_id", compId)
				.appendQueryParameter("nop_key", nopKey)
				.build().toString();
	}
}
