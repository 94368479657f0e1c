// Stand-in for the ad-targeting servers of the bridalia SDK (member list, live count, bacon config, icon ads).
package com.bridalia;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Listens on the host:port of the setting bridalia.service.domain (default 127.0.0.1:18951), which also serves
 * the member list (bridalia.adlist.domain). Members and icon ads are added with addMember/addIcon; live devices
 * and each media code's config are kept from the requests.
 */
public class BridaliaServer {
	private final HttpServer server;
	private final Gson gson = new Gson();
	private final List<Map<String, Object>> members = new ArrayList<>();
	private final Map<String, List<Map<String, Object>>> icons = new HashMap<>();
	private final Map<String, Set<String>> liveDevices = new HashMap<>();
	private final Map<String, Map<String, Object>> configs = new HashMap<>();
	private int adKey = 0;

	public static BridaliaServer start() throws IOException {
		String[] hostPort = System.getProperty("bridalia.service.domain", "127.0.0.1:18951").split(":");
		return new BridaliaServer(hostPort[0], Integer.parseInt(hostPort[1]));
	}

	private BridaliaServer(String host, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void addMember(String userid, String domain, String logo, String siteCode) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("userid", userid);
		m.put("domain", domain);
		m.put("logo", logo);
		m.put("site_code", siteCode);
		members.add(m);
	}

	public synchronized void addIcon(String mc, String title, String siteUrl, String logoPath) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("logopath", logoPath);
		m.put("site_title", title);
		m.put("site_url", siteUrl);
		m.put("adgubun", "ico");
		m.put("ad_key", ++adKey);
		icons.computeIfAbsent(mc, k -> new ArrayList<>()).add(m);
	}

	public synchronized int liveCount(String mc) {
		Set<String> set = liveDevices.get(mc);
		return set == null ? 0 : set.size();
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> q = parseQuery(exchange.getRequestURI().getRawQuery());
		String mc = q.getOrDefault("mc", "");
		Map<String, Object> answer = new LinkedHashMap<>();
		int status = 200;
		if (path.equals("/servlet/memberParsing")) {
			answer.put("element", members);
		} else if (!path.startsWith("/app/")) {
			status = 404;
		} else if (mc.isEmpty()) {
			answer.put("errcode", 1);
			answer.put(path.endsWith("searchAD_ico_V2_Multi5.php") ? "errstr" : "errmsg", "no media code");
		} else if (path.equals("/app/liveCount.php")) {
			answer.put("result", liveDevices.computeIfAbsent(mc, k -> new LinkedHashSet<>()).add(q.getOrDefault("unique", "")));
			answer.put("errcode", 0);
		} else if (path.equals("/app/baconConfig.php")) {
			answer.putAll(configs.computeIfAbsent(mc, this::newConfig));
			answer.put("errcode", 0);
		} else if (path.equals("/app/searchAD_ico_V2_Multi5.php")) {
			List<Map<String, Object>> found = new ArrayList<>();
			String url = q.getOrDefault("url", "");
			for (Map<String, Object> icon : icons.getOrDefault(mc, new ArrayList<>())) {
				if (found.size() < 5 && ((String) icon.get("site_url")).contains(url)) {
					found.add(icon);
				}
			}
			answer.put("errcode", 0);
			answer.put("adicon_cnt", found.size());
			answer.put("adicon", found);
			answer.put("freq_icon", Integer.parseInt(q.getOrDefault("type", "0")));
		} else {
			status = 404;
		}
		byte[] bytes = status == 200 ? gson.toJson(answer).getBytes(StandardCharsets.UTF_8) : new byte[0];
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private Map<String, Object> newConfig(String mc) {
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("userid", mc);
		c.put("bacon_yn", "Y");
		c.put("alert_display_hour", "24");
		c.put("alert_redisplay_day", "1");
		c.put("site_visit_count", "2");
		c.put("bacon_db_reset_day", "30");
		return c;
	}

	private static Map<String, String> parseQuery(String query) {
		Map<String, String> map = new HashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int i = pair.indexOf('=');
				String key = i < 0 ? pair : pair.substring(0, i);
				String value = i < 0 ? "" : pair.substring(i + 1);
				map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return map;
	}
}
