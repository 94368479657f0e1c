// Stand-in for the reward-TV servers of the trend viewer (user API and its web pages).
package com.quataza.paybooctrendv;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Listens on the address of the setting quataza.api.url (default http://127.0.0.1:18981), which the
 * quataza.media.url pages share. POST user/init and user/firstInit (form mediaId, mediaUserId) answer
 * {"code", "registered"}; users are registered by firstInit. Other GETs answer a page naming the path and query.
 */
public class RewardServer {
	private final HttpServer server;
	private final Set<String> registered = new HashSet<>();

	public static RewardServer start() throws IOException {
		URI uri = URI.create(System.getProperty("quataza.api.url", "http://127.0.0.1:18981"));
		return new RewardServer(uri.getHost(), uri.getPort());
	}

	private RewardServer(String host, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized boolean isRegistered(String mediaId, String mediaUserId) {
		return registered.contains(mediaId + "/" + mediaUserId);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String answer;
		String type = "application/json";
		if (path.startsWith("/user/")) {
			Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String key = form.getOrDefault("mediaId", "") + "/" + form.getOrDefault("mediaUserId", "");
			Map<String, Object> json = new LinkedHashMap<>();
			if (form.getOrDefault("mediaUserId", "").isEmpty()) {
				json.put("code", "9001");
				json.put("message", "no media user");
			} else if (path.equals("/user/init")) {
				json.put("code", "0000");
				json.put("registered", registered.contains(key));
			} else if (path.equals("/user/firstInit")) {
				registered.add(key);
				json.put("code", "0000");
			} else {
				json.put("code", "9404");
			}
			answer = new Gson().toJson(json);
		} else {
			type = "text/html";
			answer = "<html><body>" + path + "?" + exchange.getRequestURI().getRawQuery() + "</body></html>";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> map = new HashMap<>();
		for (String pair : body.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}
}
