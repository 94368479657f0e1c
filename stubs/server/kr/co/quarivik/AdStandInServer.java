// Stand-in for the Quarivik audio-ad server (/sync, /syncLog, /syncComplete and the ads' media files).
package kr.co.quarivik;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

import kr.co.quarivik.api.param.SyncCompleteParam;
import kr.co.quarivik.api.param.SyncLogParam;
import kr.co.quarivik.api.param.SyncParam;
import kr.co.quarivik.api.result.SyncResult;
import kr.co.quarivik.model.AdInfo;
import kr.co.quarivik.model.HitLog;
import kr.co.quarivik.model.HostAppStatus;
import kr.co.quarivik.model.PlayLog;
import kr.co.quarivik.model.SyncedAdInfo;
import kr.co.quarivik.model.SystemConfig;

public class AdStandInServer {

	/** 호스트 앱 상태를 암호화하는 공개키 (짝: SdkConfig.encodedKey) */
	private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5Ywm5a7RRtfU6hpxdCnAj7tu6MXpHBm8fGf+0lrDVmEmHt5qYLIy1funGpeiLII6odQs98y0OUThrlMmw0yyPjeqOFaxcrjUZPPWTU4kssdTZVyL8wErnoPbwARwzbuFfILje0pRrnwzk61ZGTWI6Metaggni6eUo3zsAMOStQYMm9ZE7gdnFl+K4vhMMGcM5WGQp77ccVswL5o4Rr6LMcFw+a3TRNGFm7jAVWVLJV3tT2ZzRP4co+Ssf94pHNa6iuwEngCFBOhhBzW8jAgd5XICeFrKZGmfoQj5jjM0V5WUE/EHjH02ba54Gn9Mk0GyuIiPALE27Np0PkFtafkQHwIDAQAB";

	/** 단말(deviceId 헤더)별 상태 */
	public static class Device {
		public final long firstSyncTstp = System.currentTimeMillis();
		volatile long lastPlayTstp;
		public final Map<Integer, Integer> validPlays = new ConcurrentHashMap<>();
		public final Map<Integer, Integer> hits = new ConcurrentHashMap<>();
		public final List<PlayLog> playLogs = new CopyOnWriteArrayList<>();
		public final List<HitLog> hitLogs = new CopyOnWriteArrayList<>();
		public volatile Map<String, String> lastHeaders;
		public volatile SyncParam lastSync;
		public volatile int adCount = -1;
	}

	private final HttpServer http;
	private final Set<String> appIds = ConcurrentHashMap.newKeySet();
	private final Map<Integer, AdInfo> ads = new ConcurrentHashMap<>();
	private final Map<String, byte[]> media = new ConcurrentHashMap<>();
	private final Map<String, Device> devices = new ConcurrentHashMap<>();
	private final List<SystemConfig> systemConfigs = new CopyOnWriteArrayList<>();
	private volatile long systemConfigVersion;
	/** 받은 요청 경로 순서 */
	public final List<String> calls = new CopyOnWriteArrayList<>();

	private final Gson requestGson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
	private final Gson responseGson = new GsonBuilder()
			.registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
			.create();

	/** 포트 0 은 빈 포트 (SDK 기본 설정은 18941) */
	public AdStandInServer(int port, String... appIds) throws IOException {
		for (String appId : appIds) {
			this.appIds.add(appId);
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** 광고 등록 / 수정: 음원과 배너는 이 서버가 내려준다 */
	public void putAd(AdInfo ad, byte[] sound, byte[] banner) {
		Date now = new Date();
		ad.setAdUpdateDttm(now);
		if (sound != null) {
			media.put("/media/" + ad.getAdSeq() + "/sound.mp3", sound);
			ad.setSoundUrl(url() + "/media/" + ad.getAdSeq() + "/sound.mp3");
			ad.setSoundUpdateDttm(now);
		}
		if (banner != null) {
			media.put("/media/" + ad.getAdSeq() + "/banner.png", banner);
			ad.setBannerUrl(url() + "/media/" + ad.getAdSeq() + "/banner.png");
			ad.setBannerUpdateDttm(now);
		}
		ads.put(ad.getAdSeq(), ad);
	}

	public void putSystemConfig(String key, String value) {
		SystemConfig config = new SystemConfig();
		config.setKey(key);
		config.setValue(value);
		systemConfigs.removeIf(c -> c.getKey().equals(key));
		systemConfigs.add(config);
		systemConfigVersion++;
	}

	public Device device(String deviceId) {
		return devices.get(deviceId);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		calls.add(path);
		try {
			if (path.startsWith("/media/")) {
				byte[] data = media.get(path);
				send(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data, "application/octet-stream");
				return;
			}
			Map<String, String> headers = new HashMap<>();
			exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (!appIds.contains(headers.get("appid"))) {
				json(exchange, 422, "{\"errorCode\":3,\"errorMessage\":\"Unknown appId " + headers.get("appid") + "\"}");
				return;
			}
			Device device = devices.computeIfAbsent(String.valueOf(headers.get("deviceid")), id -> new Device());
			device.lastHeaders = headers;
			switch (path) {
			case "/sync":
				SyncParam param = requestGson.fromJson(body, SyncParam.class);
				device.lastSync = param;
				record(device, param);
				json(exchange, 200, responseGson.toJson(sync(device, param, headers)));
				break;
			case "/syncLog":
				record(device, requestGson.fromJson(body, SyncLogParam.class));
				json(exchange, 200, "{}");
				break;
			case "/syncComplete":
				device.adCount = requestGson.fromJson(body, SyncCompleteParam.class).getAdCount();
				json(exchange, 200, "{}");
				break;
			default:
				send(exchange, 404, new byte[0], "text/plain");
			}
		} catch (Exception e) {
			json(exchange, 500, "{}");
		}
	}

	private void record(Device device, SyncLogParam param) {
		if (param.getPlayLogList() != null) {
			for (PlayLog playLog : param.getPlayLogList()) {
				device.playLogs.add(playLog);
				if (playLog.getPlayStatus() >= 1) {
					device.validPlays.merge(playLog.getAdSeq(), 1, Integer::sum);
				}
				device.lastPlayTstp = Math.max(device.lastPlayTstp, playLog.getPlayDttm().getTime());
			}
		}
		if (param.getHitLogList() != null) {
			for (HitLog hitLog : param.getHitLogList()) {
				device.hitLogs.add(hitLog);
				device.hits.merge(hitLog.getAdSeq(), 1, Integer::sum);
			}
		}
	}

	private SyncResult sync(Device device, SyncParam param, Map<String, String> headers) throws Exception {
		Map<Integer, Date> synced = new HashMap<>();
		if (param.getSyncedAdInfoList() != null) {
			for (SyncedAdInfo info : param.getSyncedAdInfoList()) {
				synced.put(info.getAdSeq(), info.getAdUpdateDttm());
			}
		}
		SyncResult result = new SyncResult();
		int targetTime = 0;
		for (AdInfo ad : ads.values()) {
			boolean expired = ad.isExpirable(device.validPlays.getOrDefault(ad.getAdSeq(), 0), device.hits.getOrDefault(ad.getAdSeq(), 0));
			if (expired) {
				if (synced.containsKey(ad.getAdSeq())) {
					result.getExpiredAdSeqList().add(ad.getAdSeq());
				}
				continue;
			}
			targetTime |= ad.getTargetTime();
			Date deviceCopy = synced.get(ad.getAdSeq());
			if (deviceCopy == null || deviceCopy.before(ad.getAdUpdateDttm())) {
				result.getAdInfoList().add(ad);
			}
		}
		for (Integer adSeq : synced.keySet()) {
			if (!ads.containsKey(adSeq)) {
				result.getExpiredAdSeqList().add(adSeq);
			}
		}
		if (param.getSystemConfigVersion() != systemConfigVersion) {
			result.setSystemConfigList(new ArrayList<>(systemConfigs));
		}
		result.setSystemConfigVersion(systemConfigVersion);

		HostAppStatus status = new HostAppStatus();
		status.setTargetTime(targetTime);
		status.setFirstSyncTstp(device.firstSyncTstp);
		status.setLastSyncTstp(System.currentTimeMillis());
		status.setLastPlayTstp(device.lastPlayTstp);
		status.setSdkVersionCode(Integer.parseInt(headers.get("sdkversioncode")));
		status.setMinSdkVersion(1);
		status.setHostAppPriorityStrategy(CommonConstants.HOST_APP_PRIORITY_STRATEGY_FIRST_SYNC);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY))));
		result.setEncryptedHostAppStatus(Base64.getEncoder().encodeToString(cipher.doFinal(new Gson().toJson(status).getBytes(StandardCharsets.UTF_8))));
		if (device.lastPlayTstp > 0) {
			result.setLastPlayDttm(new Date(device.lastPlayTstp));
		}
		return result;
	}

	private static void json(HttpExchange exchange, int status, String body) throws IOException {
		send(exchange, status, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
	}

	private static void send(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream output = exchange.getResponseBody()) {
			output.write(body);
		}
	}
}
