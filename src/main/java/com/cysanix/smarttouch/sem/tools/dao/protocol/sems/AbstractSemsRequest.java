package com.cysanix.smarttouch.sem.tools.dao.protocol.sems;

import android.net.Uri;

import com.cysanix.smarttouch.sem.tools.network.Network;

/** Builds request URLs under the SEMS server's base address. */
public abstract class AbstractSemsRequest {
	protected Uri.Builder url(String... path) {
		Uri.Builder builder = Uri.parse(Network.getServerUrl()).buildUpon();
		for (String segment : path) {
			builder.appendPath(segment);
		}
		return builder;
	}
}
