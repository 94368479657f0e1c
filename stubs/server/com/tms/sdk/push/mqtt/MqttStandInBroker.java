// Stand-in for the TMS MQTT push server: a small MQTT 3.1.1 broker (CONNECT, SUBSCRIBE, PUBLISH at QoS 0, PINGREQ, DISCONNECT).
package com.tms.sdk.push.mqtt;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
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

public class MqttStandInBroker {

	private final ServerSocket server;
	private final Map<Socket, Set<String>> subscriptions = new ConcurrentHashMap<>();
	public final List<String> clientIds = new CopyOnWriteArrayList<>();

	public MqttStandInBroker(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					new Thread(() -> serve(socket), "mqtt-stand-in-client").start();
				} catch (IOException e) {
					return;
				}
			}
		}, "mqtt-stand-in");
		accept.setDaemon(true);
		accept.start();
	}

	public String url() {
		return "tcp://127.0.0.1:" + server.getLocalPort();
	}

	public boolean isSubscribed(String topic) {
		for (Set<String> topics : subscriptions.values()) {
			if (topics.contains(topic)) {
				return true;
			}
		}
		return false;
	}

	/** 구독한 연결 수만큼 보낸다 */
	public int publish(String topic, String payload) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		writeString(body, topic);
		body.writeBytes(payload.getBytes(StandardCharsets.UTF_8));
		int sent = 0;
		for (Map.Entry<Socket, Set<String>> e : subscriptions.entrySet()) {
			if (e.getValue().contains(topic)) {
				try {
					write(e.getKey(), 0x30, body.toByteArray());
					sent++;
				} catch (IOException ignored) {
				}
			}
		}
		return sent;
	}

	public void close() throws IOException {
		server.close();
		for (Socket s : subscriptions.keySet()) {
			s.close();
		}
	}

	private void serve(Socket socket) {
		subscriptions.put(socket, ConcurrentHashMap.newKeySet());
		try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
			while (true) {
				int header = in.read();
				if (header < 0) {
					break;
				}
				int length = 0, shift = 0, b;
				do {
					b = in.readUnsignedByte();
					length |= (b & 0x7f) << shift;
					shift += 7;
				} while ((b & 0x80) != 0);
				byte[] body = new byte[length];
				in.readFully(body);
				switch (header >> 4) {
					case 1: // CONNECT: protocol name, level, flags, keep alive, client id
						int p = 2 + ((body[0] & 0xff) << 8 | (body[1] & 0xff)) + 4;
						int idLength = (body[p] & 0xff) << 8 | (body[p + 1] & 0xff);
						clientIds.add(new String(body, p + 2, idLength, StandardCharsets.UTF_8));
						write(socket, 0x20, new byte[] {0, 0});
						break;
					case 3: // PUBLISH from a client: QoS 1 is acknowledged
						if (((header >> 1) & 3) == 1) {
							int topicLength = (body[0] & 0xff) << 8 | (body[1] & 0xff);
							write(socket, 0x40, new byte[] {body[2 + topicLength], body[3 + topicLength]});
						}
						break;
					case 8: { // SUBSCRIBE: granted QoS 0
						ByteArrayOutputStream ack = new ByteArrayOutputStream();
						ack.write(body, 0, 2);
						for (int i = 2; i < body.length; ) {
							int n = (body[i] & 0xff) << 8 | (body[i + 1] & 0xff);
							subscriptions.get(socket).add(new String(body, i + 2, n, StandardCharsets.UTF_8));
							i += 2 + n + 1;
							ack.write(0);
						}
						write(socket, 0x90, ack.toByteArray());
						break;
					}
					case 10: // UNSUBSCRIBE
						for (int i = 2; i < body.length; ) {
							int n = (body[i] & 0xff) << 8 | (body[i + 1] & 0xff);
							subscriptions.get(socket).remove(new String(body, i + 2, n, StandardCharsets.UTF_8));
							i += 2 + n;
						}
						write(socket, 0xB0, new byte[] {body[0], body[1]});
						break;
					case 12: // PINGREQ
						write(socket, 0xD0, new byte[0]);
						break;
					case 14: // DISCONNECT
						return;
					default:
						break;
				}
			}
		} catch (IOException ignored) {
		} finally {
			subscriptions.remove(socket);
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static void writeString(ByteArrayOutputStream out, String s) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		out.write(bytes.length >> 8);
		out.write(bytes.length & 0xff);
		out.writeBytes(bytes);
	}

	private static void write(Socket socket, int header, byte[] body) throws IOException {
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		packet.write(header);
		int length = body.length;
		do {
			int digit = length % 128;
			length /= 128;
			packet.write(length > 0 ? digit | 0x80 : digit);
		} while (length > 0);
		packet.writeBytes(body);
		OutputStream out = socket.getOutputStream();
		synchronized (socket) {
			out.write(packet.toByteArray());
			out.flush();
		}
	}
}
