// Stand-in for the web ad/charging platform server of the renvavia SDK (token API, image upload, its web pages).
package kr.co.renvavia.sdk;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens on the setting renvavia.domain (default 127.0.0.1:18991). POST srv/api/token/access (form mbr_id,
 * platform_id ...) issues an access and a refresh token for the member; srv/api/token/refresh (refreshToken)
 * replaces them; srv/api/file/upload (multipart, Authorization: Bearer token) keeps the file, 401 for an unknown
 * token. Answers are {"result":1,"data":[...]} or {"result":0,"error":...}. Other GETs answer a page naming the path.
 */
public class RenvaViaServer {
	private final HttpServer server;
	private final Gson gson = new Gson();
	private final Map<String, String> accessTokens = new HashMap<>();
	private final Map<String, String> refreshTokens = new HashMap<>();
	private final List<String> files = new ArrayList<>();

	public static RenvaViaServer start() throws IOException {
		String[] hostPort = System.getProperty("renvavia.domain", "127.0.0.1:18991").split(":");
		return new RenvaViaServer(hostPort[0], Integer.parseInt(hostPort[1]));
	}

	private RenvaViaServer(String host, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized List<String> files() {
		return new ArrayList<>(files);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = exchange.getRequestBody().readAllBytes();
		int status = 200;
		String answer;
		if (path.equals("/srv/api/token/access")) {
			String member = parseForm(body).get("mbr_id");
			answer = member == null || member.isEmpty() ? error("회원 정보가 없습니다.") : issue(member);
		} else if (path.equals("/srv/api/token/refresh")) {
			String member = refreshTokens.remove(parseForm(body).getOrDefault("refreshToken", ""));
			answer = member == null ? error("만료된 인증 정보입니다.") : issue(member);
		} else if (path.equals("/srv/api/file/upload")) {
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(body, StandardCharsets.ISO_8859_1));
			if (auth == null || !auth.startsWith("Bearer ") || !accessTokens.containsKey(auth.substring(7))) {
				status = 401;
				answer = error("unauthorized");
			} else if (!name.find()) {
				answer = error("파일이 없습니다.");
			} else {
				files.add(name.group(1));
				Map<String, Object> file = new LinkedHashMap<>();
				file.put("fileName", name.group(1));
				file.put("fileUrl", "/srv/files/" + files.size() + "/" + name.group(1));
				answer = ok(file);
			}
		} else {
			answer = "<html><body>" + path + "</body></html>";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", (answer.startsWith("{") ? "application/json" : "text/html") + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String issue(String member) {
		Map<String, Object> token = new LinkedHashMap<>();
		String access = UUID.randomUUID().toString();
		String refresh = UUID.randomUUID().toString();
		accessTokens.put(access, member);
		refreshTokens.put(refresh, member);
		token.put("accessToken", access);
		token.put("refreshToken", refresh);
		token.put("expiresIn", 3600);
		return ok(token);
	}

	private String ok(Object data) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("result", 1);
		m.put("data", Collections.singletonList(data));
		return gson.toJson(m);
	}

	private String error(String message) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("result", 0);
		m.put("error", message);
		return gson.toJson(m);
	}

	private static Map<String, String> parseForm(byte[] body) {
		Map<String, String> map = new HashMap<>();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}
}
