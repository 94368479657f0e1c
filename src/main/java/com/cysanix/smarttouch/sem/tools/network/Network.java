package com.cysanix.smarttouch.sem.tools.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.cymetor.utils.LOG;

/**
 * HTTP access to the SmartTouch servers (SEMS, OTA, NRMS, OP). Their base address is the setting
 * "smarttouch.server.url" (a system property), which points at this machine.
 */
public class Network {
	public static final String SERVER_URL_SETTING = "smarttouch.server.url";
	private static final int TIMEOUT = 15000;

	public static String getServerUrl() {
		return System.getProperty(SERVER_URL_SETTING, "http://127.0.0.1:18940");
	}

	public static String getServerMessage(String url, String appKey) throws Exception {
		return getServerMessage(url, appKey, null, "GET");
	}

	/**
	 * Sends the request with the app key header and returns the response text; an error status
	 * still returns the server's text so that its error block can be read.
	 */
	public static String getServerMessage(String url, String appKey, String body, String method) throws Exception {
		LOG.info(">> getServerMessage() %s %s", method, url);
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setConnectTimeout(TIMEOUT);
			con.setReadTimeout(TIMEOUT);
			con.setRequestMethod(method);
			con.setRequestProperty("Accept", "application/json");
			if (appKey != null) {
				con.setRequestProperty("X-App-Key", appKey);
			}
			if (body != null) {
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = con.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int code = con.getResponseCode();
			InputStream in = code >= 400 ? con.getErrorStream() : con.getInputStream();
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) > 0;) {
				buf.write(chunk, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} finally {
			con.disconnect();
		}
	}
}
