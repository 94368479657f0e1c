/*
 * Hostname verification that hands each check to the platform's default HttpsURLConnection
 * verifier.
 */
package com.teltara.solution.ymobilemonitor.library.common;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AcceptAllHostnameVerifier implements HostnameVerifier {
	/**
	 * Captured once at class load, so a default verifier installed later is not seen here.
	 */
	private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public final boolean verify(String arg0, SSLSession arg1) {
		return platformVerifier.verify(arg0, arg1);
	}   
}
