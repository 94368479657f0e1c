// Stand-in for SKT's SmartTouch servers (NRMS permissions, SEMS applet management, OTA scripts) of NetworkFeatures.
package smarttouch;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartTouchServer {
	private static final String ISD_AID = "A000000151000000";
	private final Gson gson = new Gson();
	private final HttpServer server;
	private final Map<String, Map<String, Object>> grants = new HashMap<>();
	// applet AID -> version the server can install
	private final Map<String, String> catalog = new HashMap<>();
	// iccid/aid -> installed version
	private final Map<String, String> installed = new HashMap<>();
	private final Map<String, String[]> transactions = new HashMap<>();
	private final Map<String, String[]> sessions = new HashMap<>();
	private int serial;

	public SmartTouchServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** NRMS: what the app key with this NOP key may use */
	public synchronized void grant(String appKey, String nopKey, List<String> components, List<String> aids, List<String> partners) {
		Map<String, Object> grant = new HashMap<>();
		grant.put("nop_key", nopKey);
		grant.put("components", components);
		grant.put("aids", aids);
		grant.put("partners", partners);
		grants.put(appKey, grant);
	}

	public synchronized void catalog(String aid, String version) {
		catalog.put(aid.toUpperCase(), version);
	}

	public synchronized String installedVersion(String iccid, String aid) {
		return installed.get(iccid + "/" + aid.toUpperCase());
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String[] path = ex.getRequestURI().getPath().substring(1).split("/");
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		String method = ex.getRequestMethod();
		JsonObject body = method.equals("GET") || method.equals("DELETE") && ex.getRequestHeaders().getFirst("Content-Type") == null
				? new JsonObject() : gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
		Object reply;
		if (path[0].equals("nrms")) {
			Map<String, Object> grant = grants.get(ex.getRequestHeaders().getFirst("X-App-Key"));
			reply = grant == null || !grant.get("nop_key").equals(query.get("nop_key")) ? fail("401", null) : ok(grant);
		} else if (path[0].equals("sems")) {
			reply = sems(path, query, method);
		} else if (path[0].equals("ota")) {
			reply = path.length == 3 ? openSession(body) : runSession(path[3], body);
		} else {
			reply = fail("404", null);
		}
		byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private Object sems(String[] path, Map<String, String> query, String method) {
		if (!"usim".equals(path[2]) || path.length < 6) {
			return path[2].equals("device") ? ok(map("result_yn", "Y")) : fail("404", null);
		}
		String iccid = path[3];
		String aid = path[5].toUpperCase();
		String action = path.length > 6 ? path[6] : method.equals("POST") ? "install" : method.equals("DELETE") ? "delete" : "";
		String key = iccid + "/" + aid;
		switch (action) {
		case "version":
			return ok(map("installed_applet_version", installed.get(key), "installable_applet_version", catalog.get(aid)));
		case "installable":
			return ok(map("installable_yn", catalog.containsKey(aid) && !installed.containsKey(key) ? "Y" : "N"));
		case "status":
			return ok(map("aid", aid, "applet_life_cycle", installed.containsKey(key) ? "INSTALLED" : "NONE"));
		case "install":
			if (!catalog.containsKey(aid)) {
				return fail("999", "E_NO_APPLET");
			}
			if (installed.containsKey(key)) {
				return fail("999", "E_INSTALLED");
			}
			break;
		default:
			if (!installed.containsKey(key)) {
				return fail("999", "E_NOT_INSTALLED");
			}
		}
		String tid = "T" + (++serial);
		transactions.put(tid, new String[] { action, iccid, aid });
		return ok(map("tid", tid));
	}

	private Object openSession(JsonObject request) {
		String tid = request.has("tid") && !request.get("tid").isJsonNull() ? request.get("tid").getAsString() : null;
		String[] tx = tid == null ? null : transactions.remove(tid);
		if (tx == null || !tx[1].equals(request.get("iccid").getAsString()) || !tx[2].equalsIgnoreCase(request.get("aid").getAsString())) {
			return fail("404", null);
		}
		String aid = tx[2];
		String tlv = String.format("4F%02X%s", aid.length() / 2, aid);
		String command;
		switch (tx[0]) {
		case "install": {
			String data = String.format("%02X%s%02X%s%02X%s0100C900", aid.length() / 2, aid, aid.length() / 2, aid, aid.length() / 2, aid);
			command = String.format("80E60C00%02X%s", data.length() / 2, data);
			break;
		}
		case "delete":
			command = String.format("80E40000%02X%s", tlv.length() / 2, tlv);
			break;
		case "lock":
		case "blocking":
			command = String.format("80F04083%02X%s", tlv.length() / 2, tlv);
			break;
		default:
			command = String.format("80F04007%02X%s", tlv.length() / 2, tlv);
		}
		String id = "S" + (++serial);
		sessions.put(id, tx);
		List<String> apdus = new ArrayList<>();
		apdus.add(String.format("00A40400%02X%s", ISD_AID.length() / 2, ISD_AID));
		apdus.add(command);
		return ok(map("session_id", id, "status", "continue", "apdus", apdus));
	}

	private Object runSession(String id, JsonObject result) {
		String[] tx = sessions.remove(id);
		if (tx == null) {
			return fail("404", null);
		}
		for (com.google.gson.JsonElement response : result.getAsJsonArray("responses")) {
			if (!response.getAsString().endsWith("9000")) {
				return fail("500", null);
			}
		}
		String key = tx[1] + "/" + tx[2];
		if (tx[0].equals("install")) {
			installed.put(key, catalog.get(tx[2]));
		} else if (tx[0].equals("delete")) {
			installed.remove(key);
		}
		return ok(map("session_id", id, "status", "done"));
	}

	private static Map<String, Object> ok(Object body) {
		return map("header", map("result_code", "000", "result_msg", "OK"), "body", body);
	}

	private static Map<String, Object> fail(String resultCode, String semsError) {
		Map<String, Object> out = map("header", map("result_code", resultCode, "result_msg", "FAIL"));
		if (semsError != null) {
			out.put("error", map("category", "nfc", "code", semsError));
		}
		return out;
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] != null) {
				m.put((String) kv[i], kv[i + 1]);
			}
		}
		return m;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> out = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return out;
	}
}
