// Stand-in for the TMS push API server (the *.m calls over HTTP); its MQTT push server is MqttStandInBroker.
package com.tms.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tms.sdk.push.mqtt.MqttStandInBroker;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TmsStandInServer {

	public static class Device {
		public final String appUserId;
		public final String uuid;
		public volatile String custId = "";
		public volatile String pushToken = "";
		public volatile String notiFlag = "Y";
		public volatile String mktFlag = "Y";
		volatile boolean session;
		volatile boolean sessionTested;
		public final List<String> reads = new CopyOnWriteArrayList<>();
		public final List<String> clicks = new CopyOnWriteArrayList<>();
		public final List<String> deletes = new CopyOnWriteArrayList<>();

		Device(String appUserId, String uuid) {
			this.appUserId = appUserId;
			this.uuid = uuid;
		}
	}

	private final HttpServer http;
	public final MqttStandInBroker broker;
	private final Set<String> appKeys = ConcurrentHashMap.newKeySet();
	private final Map<String, Device> devicesByUuid = new ConcurrentHashMap<>();
	private final Map<String, Device> devicesById = new ConcurrentHashMap<>();
	private final AtomicInteger nextId = new AtomicInteger(1);
	private final SecureRandom random = new SecureRandom();
	/** 받은 API 이름 순서 */
	public final List<String> calls = new CopyOnWriteArrayList<>();
	/** deviceCert.m 이 돌려줄 license, sdkHalt (null 이면 보내지 않는다) */
	public volatile String license;
	public volatile String sdkHalt;

	/** 포트 0 은 빈 포트 (앱 설정은 TMS_SERVER_URL 18931, TMS_PRIVATE_SERVER_URL 18932) */
	public TmsStandInServer(int apiPort, int pushPort, String... appKeys) throws IOException {
		for (String key : appKeys) {
			this.appKeys.add(key);
		}
		broker = new MqttStandInBroker(pushPort);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", apiPort), 0);
		http.createContext("/", this::handle);
		http.createContext("/img/", this::image);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	public String apiUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public Device device(String appUserId) {
		return devicesById.get(appUserId);
	}

	/** appUserId 토픽으로 푸시를 보낸다. 받을 연결이 있었으면 true */
	public boolean push(String appUserId, JSONObject message) {
		return broker.publish(appUserId, message.toString()) > 0;
	}

	public void stop() throws IOException {
		http.stop(0);
		broker.close();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String api = exchange.getRequestURI().getPath().substring(1);
		calls.add(api);
		JSONObject response;
		try {
			JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			response = answer(api, body.optString("id"), body.optJSONObject("d") != null ? body.optJSONObject("d") : new JSONObject());
		} catch (JSONException e) {
			response = result("400", "bad request");
		}
		byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** 리치 푸시 이미지: /img/{너비}x{높이}.png 크기의 PNG */
	private void image(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/img/".length()).replace(".png", "");
		String[] size = name.split("x");
		BufferedImage img = new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(200, png.size());
		try (OutputStream out = exchange.getResponseBody()) {
			png.writeTo(out);
		}
	}

	private JSONObject answer(String api, String id, JSONObject d) throws JSONException {
		if ("deviceCert.m".equals(api)) {
			if (!appKeys.contains(d.optString("appKey"))) {
				return result("101", "unknown appKey");
			}
			String uuid = d.optString("uuid");
			Device device = devicesByUuid.computeIfAbsent(uuid, u -> {
				Device created = new Device("U" + nextId.getAndIncrement(), u);
				devicesById.put(created.appUserId, created);
				return created;
			});
			device.pushToken = d.optString("pushToken");
			device.custId = d.optString("custId");
			device.session = true;
			JSONObject r = result("000", "ok");
			r.put("appUserId", device.appUserId);
			r.put("encKey", hex(16));
			r.put("collectApiLogFlag", "N");
			r.put("collectPrivateLogFlag", "N");
			r.put("privateFlag", "Y");
			r.put("privateProtocol", "T");
			putFlags(r, device);
			if (license != null) {
				r.put("license", license);
			}
			if (sdkHalt != null) {
				r.put("sdkHalt", sdkHalt);
			}
			return r;
		}

		Device device = devicesById.get(id);
		if (device == null || !device.session) {
			return result("900", "session expired");
		}
		JSONObject r = result("000", "ok");
		switch (api) {
			case "login.m":
				device.custId = d.optString("custId");
				return putFlags(r, device);
			case "logout.m":
				device.custId = "";
				return putFlags(r, device);
			case "setConfig.m":
				device.notiFlag = d.optString("notiFlag");
				device.mktFlag = d.optString("mktFlag");
				return putFlags(r, device);
			case "readMsg.m":
				collect(d.optJSONArray("reads"), device.reads);
				return r;
			case "clickMsg.m":
				collect(d.optJSONArray("clicks"), device.clicks);
				return r;
			case "deleteMsg.m":
				collect(d.optJSONArray("reads"), device.deletes);
				return r;
			case "getSignKey.m":
				r.put("signKey", hex(16));
				r.put("signPw", hex(8));
				return r;
			case "collectLog.m":
				return r;
			case "sessionErrorTest.m":
				// 처음에는 세션을 끊고 세션 오류를, 세션을 다시 만든 뒤에는 성공을 준다
				if (!device.sessionTested) {
					device.sessionTested = true;
					device.session = false;
					return result("900", "session expired");
				}
				device.sessionTested = false;
				return r;
			default:
				return result("404", "unknown api " + api);
		}
	}

	private static void collect(JSONArray items, List<String> into) {
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				if (item != null) {
					into.add(item.optString("msgId"));
				}
			}
		}
	}

	private static JSONObject putFlags(JSONObject r, Device device) throws JSONException {
		r.put("notiFlag", device.notiFlag);
		r.put("mktFlag", device.mktFlag);
		return r;
	}

	private static JSONObject result(String code, String msg) {
		JSONObject r = new JSONObject();
		try {
			r.put("code", code);
			r.put("msg", msg);
		} catch (JSONException ignored) {
		}
		return r;
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}
}
