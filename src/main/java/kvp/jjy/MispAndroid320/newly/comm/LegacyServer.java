package kvp.jjy.MispAndroid320.newly.comm;

import java.net.URI;

/**
 * The legacy payment server's address: the setting obvivik.legacy.server (this machine by default). The addresses
 * the code names (blank where its strings are hidden) keep their path and go to this server.
 */
public final class LegacyServer {

	public static final String SETTING = "obvivik.legacy.server";
	public static final String DEFAULT = "http://127.0.0.1:8490";

	private LegacyServer() {
	}

	public static String base() {
		String base = System.getProperty(SETTING, DEFAULT);
		return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
	}

	/** The host of the legacy server (for the socket clients). */
	public static String host(String named) {
		try {
			return URI.create(base()).getHost();
		} catch (IllegalArgumentException e) {
			return "127.0.0.1";
		}
	}

	/** The address on the legacy server for an address or path the code names. */
	public static String url(String named) {
		if (named == null || named.trim().length() == 0) return base() + "/";
		String path = named.trim();
		if (path.startsWith("http://") || path.startsWith("https://")) {
			try {
				URI uri = URI.create(path);
				path = (uri.getRawPath() == null ? "" : uri.getRawPath()) + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
			} catch (IllegalArgumentException e) {
				path = "/";
			}
		}
		return base() + (path.startsWith("/") ? "" : "/") + path;
	}
}
