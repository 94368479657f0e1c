// Stand-in for the ALLIM LB server and push server (PushPacket frames; bodies go through the telvanix-native100 stand-in).
package com.telvanix.lib.server;

import com.telvanix.lib.protocol.BaseSockClient;
import com.telvanix.lib.protocol.PushPacket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllimStandInServer {

	private final ServerSocket server;
	private final Set<String> cpIds = ConcurrentHashMap.newKeySet();
	/** service_id → reg_id */
	private final Map<String, String> registrations = new ConcurrentHashMap<>();
	/** reg_id → 연결 */
	private final Map<String, OutputStream> online = new ConcurrentHashMap<>();
	private final Map<String, List<JSONObject>> queued = new ConcurrentHashMap<>();
	private final AtomicInteger nextId = new AtomicInteger(1);
	public final List<String> acked = new CopyOnWriteArrayList<>();
	public final List<String> feedbacks = new CopyOnWriteArrayList<>();
	public final AtomicInteger lbRequests = new AtomicInteger();

	/** 포트 0 은 빈 포트 (앱 설정은 LbAddressTable.LB_DOMAINS 18961) */
	public AllimStandInServer(int port, String... cpIds) throws IOException {
		for (String cp : cpIds) {
			this.cpIds.add(cp);
		}
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					new Thread(() -> serve(socket), "allim-stand-in-client").start();
				} catch (IOException e) {
					return;
				}
			}
		}, "allim-stand-in");
		accept.setDaemon(true);
		accept.start();
	}

	public String lbDomain() {
		return "127.0.0.1:" + server.getLocalPort();
	}

	public String regIdOf(String serviceId) {
		return registrations.get(serviceId);
	}

	public boolean isOnline(String regId) {
		return regId != null && online.containsKey(regId);
	}

	/** 연결되어 있으면 바로, 아니면 다음 연결 때 보낸다 */
	public void push(String regId, String msgId, String title, String content) throws Exception {
		JSONObject msg = new JSONObject();
		msg.put("push_msg_id", msgId);
		msg.put("service_id", serviceOf(regId));
		msg.put("title", title);
		msg.put("content", content);
		OutputStream out = online.get(regId);
		if (out != null) {
			write(out, PushPacket.PUSH, msg);
		} else {
			queued.computeIfAbsent(regId, r -> new CopyOnWriteArrayList<>()).add(msg);
		}
	}

	public void close() throws IOException {
		server.close();
		for (OutputStream out : online.values()) {
			out.close();
		}
	}

	private String serviceOf(String regId) {
		for (Map.Entry<String, String> e : registrations.entrySet()) {
			if (e.getValue().equals(regId)) {
				return e.getKey();
			}
		}
		return null;
	}

	private void serve(Socket socket) {
		String regId = null;
		try (InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
			while (true) {
				PushPacket packet = PushPacket.read(in);
				byte[] body = packet.getBody();
				JSONObject json = body.length == 0 ? new JSONObject()
						: new JSONObject(new String(BaseSockClient.decrypt2(body, body.length), StandardCharsets.UTF_8));
				JSONObject reply = new JSONObject();
				switch (packet.getType()) {
					case PushPacket.LB_REQ:
						lbRequests.incrementAndGet();
						reply.put("version", 1);
						reply.put("servers", new JSONArray().put(new JSONArray().put(0x7F000001).put(server.getLocalPort())));
						reply.put("ssl", false);
						write(out, PushPacket.LB_RESP, reply);
						return;
					case PushPacket.CONNECT:
						regId = json.optString("reg_id", null);
						if (regId != null && !registrations.containsValue(regId)) {
							reply.put("result", 0);
							reply.put("error", "unknown reg_id");
							write(out, PushPacket.CONNACK, reply);
							return;
						}
						reply.put("result", 1);
						reply.put("ver", "1.0.0");
						reply.put("keepalive", 60);
						write(out, PushPacket.CONNACK, reply);
						goOnline(regId, out);
						break;
					case PushPacket.REGISTER:
						String serviceId = json.optString("service_id");
						reply.put("service_id", serviceId);
						if (!cpIds.contains(json.optString("cp_id"))) {
							reply.put("result", 0);
							reply.put("error", "unknown cp_id");
							write(out, PushPacket.REGACK, reply);
							break;
						}
						regId = registrations.computeIfAbsent(serviceId, s -> "R" + nextId.getAndIncrement());
						reply.put("result", 1);
						reply.put("reg_id", regId);
						write(out, PushPacket.REGACK, reply);
						goOnline(regId, out);
						break;
					case PushPacket.UNREGISTER:
						String gone = json.optString("reg_id");
						registrations.values().remove(gone);
						online.remove(gone);
						write(out, PushPacket.UNREGACK, reply.put("result", 1));
						break;
					case PushPacket.PUSHACK:
						acked.add(json.optString("push_msg_id"));
						break;
					case PushPacket.FEEDBACK:
						feedbacks.add(json.optString("push_msg_id") + ":" + json.optInt("feedback"));
						write(out, PushPacket.FEEDBACKACK, reply.put("result", 1));
						break;
					case PushPacket.PINGREQ:
						write(out, PushPacket.PINGRESP, reply);
						break;
					default:
						break;
				}
			}
		} catch (Exception ignored) {
		} finally {
			if (regId != null) {
				online.remove(regId);
			}
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	private void goOnline(String regId, OutputStream out) throws Exception {
		if (regId == null) {
			return;
		}
		online.put(regId, out);
		List<JSONObject> waiting = queued.remove(regId);
		if (waiting != null) {
			for (JSONObject msg : waiting) {
				write(out, PushPacket.PUSH, msg);
			}
		}
	}

	private static void write(OutputStream out, short type, JSONObject json) throws Exception {
		byte[] plain = json.toString().getBytes(StandardCharsets.UTF_8);
		byte[] packet = new PushPacket(type, BaseSockClient.encrypt2(plain, plain.length)).toBytes();
		synchronized (out) {
			out.write(packet);
			out.flush();
		}
	}
}
