package com.telvanix.lib.server;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.telvanix.lib.AllimLib;
import com.telvanix.lib.PushApis;
import com.telvanix.lib.comm.PushInfoManager;
import com.telvanix.lib.comm.SSLHandShakeTimer;
import com.telvanix.lib.config.LbAddressTable;
import com.telvanix.lib.db.DbHelper;
import com.telvanix.lib.db.PushServerInfo;
import com.telvanix.lib.exception.EncryptException;
import com.telvanix.lib.info.LibVersion;
import com.telvanix.lib.protocol.BaseSockClient;
import com.telvanix.lib.protocol.ProtocolException;
import com.telvanix.lib.protocol.PushPacket;
import com.telvanix.lib.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 푸시 서버 연결. 연결 스레드가 LB 서버에서 푸시 서버 목록을 받고 (PushInfoManager), 서버마다 두 번씩 접속해 본다.
 * 모든 서버가 실패하고 LB 가 같은 목록을 다시 주면 스레드가 끝나고 ServerListener 에 알린다.
 * 연결되면 등록 정보로 로그인하고, 메시지를 받아 AllimLib 에 넘긴다.
 * </pre>
 */
public final class ServerConnection implements Runnable {

	private static volatile ServerConnection current = null;

	private final Context context;
	private final ServerListener listener;
	private final ExecutorService sender = Executors.newSingleThreadExecutor();

	/** 0: 실행 중, 1: stopServer() 로 멈추는 중 (스레드가 끝나면 0) */
	private volatile int stopStatus = 0;
	private volatile boolean connected = false;
	private volatile boolean refreshRequested = false;
	private volatile BaseSockClient client = null;
	private volatile String serverVersion = null;

	public ServerConnection(final Context context, final ServerListener listener) {
		this.context = context.getApplicationContext();
		this.listener = listener;
	}

	public static ServerConnection current() {
		return current;
	}

	/** 연결 스레드를 시작한다. 네트워크가 없으면 1 */
	public int startServer() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm != null ? cm.getActiveNetworkInfo() : null;
		if (network == null || !network.isConnected()) {
			Logger2.warn("ServerConnection::startServer() network is not available.");
			return 1;
		}
		current = this;
		new Thread(this, "allim-connection").start();
		return 0;
	}

	public int getStopStatus() {
		return stopStatus;
	}

	public boolean isConnected() {
		return connected;
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public void stopServer() {
		Logger2.debug("ServerConnection::stopServer()");
		stopStatus = 1;
		closeClient();
	}

	/** LB 서버에서 목록을 새로 받아 다시 연결한다 */
	public void refresh() {
		refreshRequested = true;
		closeClient();
	}

	public void register(final Bundle reg) {
		if (reg == null) {
			return;
		}
		JSONObject json = new JSONObject();
		try {
			for (String key : new String[] { "cp_id", "service_id", "additional_info", "public_reg_id", "phone_num" }) {
				json.put(key, reg.getString(key));
			}
			boolean[] reject = reg.getBooleanArray("cate_reject_set");
			if (reject != null) {
				JSONArray set = new JSONArray();
				for (boolean b : reject) {
					set.put(b);
				}
				json.put("cate_reject_set", set);
			}
		} catch (JSONException e) {
			Logger2.warn("ServerConnection::register() " + e.toString());
		}
		send(PushPacket.REGISTER, json);
	}

	public void unregister(final String regId) {
		send(PushPacket.UNREGISTER, object("reg_id", regId));
	}

	public void feedback(final int feedback, final String pushMsgId) {
		JSONObject json = object(PushApis.KEY.PUSH_MSG_ID, pushMsgId);
		try {
			json.put("feedback", feedback);
		} catch (JSONException e) {
			Logger2.warn("ServerConnection::feedback() " + e.toString());
		}
		send(PushPacket.FEEDBACK, json);
	}

	@Override
	public void run() {
		PushInfoManager info = new PushInfoManager(context);
		try {
			boolean needLb = false;
			while (stopStatus == 0) {
				if (refreshRequested) {
					refreshRequested = false;
					needLb = true;
					info.setSkipCompare(true);
				}
				if (needLb || info.getPushIp2().length() == 0 || !info.makeNextServerInfo()) {
					PushServerInfo servers = requestServerList();
					if (servers == null) {
						Logger2.error("ServerConnection::run() no LB server answered.");
						break;
					}
					info.savePushInfo2(servers);
					info.setPushIpPortArray2(servers);
					info.resetAll();
					needLb = false;
					if (info.isPreServerSame()) {
						Logger2.error("ServerConnection::run() the same servers failed again.");
						break;
					}
					continue;
				}
				boolean wasConnected = session(info.getPushIp2(), info.getPushPort2(),
						info.getServerInfo() != null && info.getServerInfo().isUseSsl());
				if (wasConnected) {
					info.resetAll();
				} else {
					info.moveToNextServer();
				}
				if (stopStatus == 0 && !refreshRequested) {
					pause(1000);
				}
			}
		} finally {
			connected = false;
			sender.shutdown();
			if (current == this) {
				current = null;
			}
			stopStatus = 0;
			Logger2.debug("ServerConnection::run() finished.");
			listener.onServerStopped();
		}
	}

	/** 서버 하나와의 연결. 로그인까지 되었으면 true */
	private boolean session(final String ip, final int port, final boolean useSsl) {
		BaseSockClient c = new BaseSockClient(useSsl) {};
		boolean loggedIn = false;
		try {
			client = c;
			c.connect(ip, port);
			if (useSsl) {
				SSLHandShakeTimer timer = new SSLHandShakeTimer(this::closeClient);
				timer.startTimer();
				try {
					c.startHandshake();
				} finally {
					timer.cancelTimer();
				}
			}
			InputStream in = c.getInputStream();
			OutputStream out = c.getOutputStream();

			DbHelper dbHelper = new DbHelper(context);
			Bundle reg = dbHelper.loadRegistration();
			JSONObject connect = object("pkg", context.getPackageName());
			connect.put("ver", LibVersion.NAME);
			connect.put("reg_id", reg != null ? reg.getString("reg_id") : null);
			write(out, PushPacket.CONNECT, connect);

			PushPacket ack = PushPacket.read(in);
			JSONObject json = decode(ack);
			if (ack.getType() != PushPacket.CONNACK || json.optInt("result") != 1) {
				throw new ProtocolException("connection refused: " + json.optString("error"));
			}
			serverVersion = json.optString("ver");
			c.setSoTimeout2(json.optInt("keepalive", 60) - 60);
			loggedIn = true;
			connected = true;
			Logger2.info("ServerConnection::session() connected " + ip + ":" + port);

			Intent order = new Intent(PushApis.INTENT.ACTION_ORDER);
			order.setPackage(context.getPackageName());
			order.putExtra(PushApis.KEY.ORDER, "broadcast_connected");
			context.sendBroadcast(order);

			if (reg != null && reg.getString("reg_id") == null) {
				register(reg);
			}

			boolean pingPending = false;
			while (stopStatus == 0 && !refreshRequested) {
				PushPacket packet;
				try {
					packet = PushPacket.read(in);
				} catch (SocketTimeoutException e) {
					if (pingPending) {
						throw e;
					}
					pingPending = true;
					send(PushPacket.PINGREQ, new JSONObject());
					continue;
				}
				pingPending = false;
				if (!handle(packet)) {
					break;
				}
			}
		} catch (IOException | ProtocolException | JSONException e) {
			Logger2.warn("ServerConnection::session() " + ip + ":" + port + " " + e.toString());
		} finally {
			connected = false;
			closeClient();
		}
		return loggedIn;
	}

	/** 받은 패킷 처리. 서버가 끊으면 false */
	private boolean handle(final PushPacket packet) throws IOException {
		JSONObject json = decode(packet);
		Logger2.protocol("ServerConnection::handle() type = " + packet.getType());
		switch (packet.getType()) {
			case PushPacket.REGACK:
				AllimLib.onRegistered(json.optString("service_id"), json.optInt("result"),
						json.optString("reg_id", null), json.optString("error", null));
				break;
			case PushPacket.PUSH:
				Bundle message = new Bundle();
				for (String key : new String[] { PushApis.KEY.PUSH_MSG_ID, PushApis.KEY.SERVICE_ID, PushApis.KEY.TITLE,
						PushApis.KEY.CONTENT, PushApis.KEY.EXTRA }) {
					message.putString(key, json.optString(key, null));
				}
				AllimLib.onMessage(message);
				send(PushPacket.PUSHACK, object(PushApis.KEY.PUSH_MSG_ID, message.getString(PushApis.KEY.PUSH_MSG_ID)));
				break;
			case PushPacket.FEEDBACKACK:
				AllimLib.notifyResult(PushApis.TYPE_FEEDBACK, json.optInt("result"), json.optString("error", null));
				break;
			case PushPacket.DISCONNECT:
				return false;
			default:
				break;
		}
		return true;
	}

	/** LB 서버들에 차례로 물어 푸시 서버 목록을 받는다 (모두 실패하면 null) */
	private PushServerInfo requestServerList() {
		for (String domain : LbAddressTable.LB_DOMAINS) {
			if (stopStatus != 0) {
				return null;
			}
			BaseSockClient c = new BaseSockClient(false) {};
			try {
				int colon = domain.lastIndexOf(':');
				c.connect(domain.substring(0, colon), Integer.parseInt(domain.substring(colon + 1)));
				c.setSoTimeout2(0);
				write(c.getOutputStream(), PushPacket.LB_REQ, object("pkg", context.getPackageName()));
				PushPacket resp = PushPacket.read(c.getInputStream());
				if (resp.getType() != PushPacket.LB_RESP) {
					throw new ProtocolException("unexpected packet " + resp.getType());
				}
				JSONObject json = decode(resp);
				JSONArray list = json.getJSONArray("servers");
				int[][] servers = new int[list.length()][2];
				for (int i = 0; i < list.length(); i++) {
					servers[i][0] = list.getJSONArray(i).getInt(0);
					servers[i][1] = list.getJSONArray(i).getInt(1);
				}
				return new PushServerInfo(json.optInt("version"), LbAddressTable.LB_DOMAINS.clone(), servers, json.optBoolean("ssl"));
			} catch (IOException | ProtocolException | JSONException | RuntimeException e) {
				Logger2.warn("ServerConnection::requestServerList() " + domain + " " + e.toString());
			} finally {
				try {
					c.close();
				} catch (IOException ignored) {
				}
			}
		}
		return null;
	}

	private void send(final short type, final JSONObject json) {
		if (sender.isShutdown()) {
			Logger2.warn("ServerConnection::send() connection is finished, type = " + type);
			return;
		}
		sender.execute(() -> {
			BaseSockClient c = client;
			if (c == null) {
				Logger2.warn("ServerConnection::send() not connected, type = " + type);
				return;
			}
			try {
				write(c.getOutputStream(), type, json);
			} catch (IOException e) {
				Logger2.warn("ServerConnection::send() " + e.toString());
			}
		});
	}

	private static void write(final OutputStream out, final short type, final JSONObject json) throws IOException {
		byte[] plain = json.toString().getBytes(StandardCharsets.UTF_8);
		try {
			byte[] body = BaseSockClient.encrypt2(plain, plain.length);
			synchronized (out) {
				out.write(new PushPacket(type, body).toBytes());
				out.flush();
			}
		} catch (EncryptException e) {
			throw new IOException(e);
		}
	}

	private static JSONObject decode(final PushPacket packet) throws IOException {
		byte[] body = packet.getBody();
		if (body.length == 0) {
			return new JSONObject();
		}
		try {
			return new JSONObject(new String(BaseSockClient.decrypt2(body, body.length), StandardCharsets.UTF_8));
		} catch (EncryptException | JSONException e) {
			throw new IOException(e);
		}
	}

	private static JSONObject object(final String key, final Object value) {
		JSONObject json = new JSONObject();
		try {
			json.put(key, value);
		} catch (JSONException e) {
			Logger2.warn("ServerConnection::object() " + e.toString());
		}
		return json;
	}

	private void closeClient() {
		BaseSockClient c = client;
		client = null;
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static void pause(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
