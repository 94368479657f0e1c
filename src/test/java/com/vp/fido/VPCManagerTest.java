package com.vp.fido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vp.fido.interfaces.VerifyObserver;
import com.vp.fido.publisher.InitASMResultPublisher;
import com.vp.fido.publisher.VerifyResultPublisher;
import com.vp.fido.util.UtilitiesForAndroid;
import com.vp.fido.verify.VerifyResult;

import etri.fido.auth.common.asm.db.ASMDBHelper;
import etri.fido.auth.common.auth.crypto.FakeAndroidKeyStore;
import etri.fido.auth.common.auth.db.AuthDBHelper;
import etri.fido.client.asm.process.ASMManager;
import etri.fido.client.asm.process.ASMRequester;
import etri.fido.client.asm.process.ASMResponder;
import etri.fido.client.process.UAFProcessor;
import etri.fido.rpclient.PropertiesManager;
import etri.fido.rpserver.FidoRpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * FIDO 등록/인증/해지를 VPCManager로 시작해 UAF 클라이언트, ASM, 소프트웨어 인증장치를 거쳐 RP 서버 stand-in과 주고받는다.
 * 지문 검증은 앱처럼 VPCManager.onVerifyResult로 알린다 (1 성공, 0 불일치, -1 취소).
 */
@RunWith(RobolectricTestRunner.class)
public class VPCManagerTest {
	private Context context;
	private FidoRpServer server;
	private final List<VerifyResult> results = new CopyOnWriteArrayList<>();
	private final VerifyObserver ui = new VerifyObserver() {
		@Override
		public void onVerifyResult(Intent data) {
			results.add(UtilitiesForAndroid.getVerifyResultVO(data));
		}
	};

	/** 싱글턴은 테스트마다 새 앱의 DB와 상태로 다시 만든다 (FIDO를 쓰는 화면 테스트도 쓴다). */
	public static void freshFido() throws Exception {
		reset(VPCManager.class, "instance");
		reset(VerifyResultPublisher.class, "instance");
		reset(InitASMResultPublisher.class, "instance");
		reset(com.vp.fido.util.ASMUtility.class, "instance");
		reset(ASMDBHelper.class, "dbHelper");
		reset(AuthDBHelper.class, "dbHelper");
		reset(VPClient.class, "mUsableAuthList");
		ASMManager.getASMList().clear();
		ASMRequester.clear();
		ASMResponder.clear();
		UAFProcessor.clear();
		FakeAndroidKeyStore.install();
	}

	public static void closeFido() throws Exception {
		FakeAndroidKeyStore.uninstall();
		closeDatabase(ASMDBHelper.class);
		closeDatabase(AuthDBHelper.class);
	}

	@Before
	public void setUp() throws Exception {
		freshFido();
		context = RuntimeEnvironment.getApplication();
		server = new FidoRpServer();
		setServerUrl(server.getUrl());
		VerifyResultPublisher.getInstance().addUI(ui);
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		closeFido();
	}

	private static void closeDatabase(Class<?> helper) throws Exception {
		Field instance = helper.getDeclaredField("dbHelper");
		instance.setAccessible(true);
		if (instance.get(null) == null) {
			return;
		}
		Field db = helper.getDeclaredField("m_db");
		db.setAccessible(true);
		((SQLiteDatabase) db.get(instance.get(null))).close();
	}

	static void reset(Class<?> type, String field) throws Exception {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	private void setServerUrl(String url) {
		context.getSharedPreferences(PropertiesManager.PREF_NAME, Context.MODE_PRIVATE).edit()
				.putString(PropertiesManager.KEY_SERVER_URL, url).commit();
	}

	private void await(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** 다음 UI 결과 */
	private VerifyResult nextResult() throws InterruptedException {
		await("a FIDO result", () -> !results.isEmpty());
		return results.remove(0);
	}

	private VPCManager initASM() throws InterruptedException {
		final boolean[] finished = {false};
		VPCManager manager = VPCManager.getInstance(context);
		manager.setVPCManagerCallback(() -> finished[0] = true);
		manager.doOperation("InitASM", "", 0, "");
		await("InitASM", () -> finished[0]);
		return manager;
	}

	private VerifyResult operate(VPCManager manager, String op, String aaid, int verify) throws InterruptedException {
		manager.doOperation(op, aaid, 2, "VP10");
		manager.onVerifyResult(verify);
		return nextResult();
	}

	private void register(VPCManager manager) throws InterruptedException {
		VerifyResult result = operate(manager, "Reg", "2216#0002", 1);
		assertEquals("Reg", result.getOperationCode());
		assertEquals(1200, result.getResult());
	}

	@Test
	public void initASMInstallsTheDefaultAuthenticator() throws Exception {
		VPCManager manager = initASM();

		assertTrue(manager.isFirstExeInitFinished());
		assertTrue(ASMDBHelper.getInstance(context).isAAIDAuthenticatorInstalled("2216#0002"));
		KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
		keyStore.load(null);
		assertTrue(keyStore.containsAlias("2216#0002")); // wrap key protected by the key store
		assertTrue(results.isEmpty());
	}

	@Test
	public void registerStoresTheNewKeyAtTheServer() throws Exception {
		VPCManager manager = initASM();

		VerifyResult result = operate(manager, "Reg", "2216#0002", 1);

		assertEquals("Reg", result.getOperationCode());
		assertEquals(1200, result.getResult());
		assertEquals(3, result.getRequestType());
		assertEquals(1, server.getRegistrations().size());
		assertEquals("2216#0002", server.getRegistrations().get(0).aaid);
		assertNotNull(ASMDBHelper.getInstance(context).getKeyIds("2216#0002", server.getAppID()));
	}

	@Test
	public void authenticateSignsWithTheRegisteredKey() throws Exception {
		VPCManager manager = initASM();
		register(manager);

		VerifyResult first = operate(manager, "Auth", "2216#0002", 1);
		VerifyResult second = operate(manager, "Auth", "2216#0002", 1);

		assertEquals("Auth", first.getOperationCode());
		assertEquals(1200, first.getResult());
		assertTrue(first.getPostData().contains("\"signCounter\":1"));
		assertEquals(1200, second.getResult());
		assertEquals(2, server.getRegistrations().get(0).signCounter);
	}

	@Test
	public void deregisterRemovesTheKeyOnBothSides() throws Exception {
		VPCManager manager = initASM();
		register(manager);

		manager.doOperation("Dereg", "2216#0002", 0, "");
		VerifyResult result = nextResult();

		assertEquals("Dereg", result.getOperationCode());
		assertEquals(1200, result.getResult());
		assertTrue(server.getRegistrations().isEmpty());
		assertNull(ASMDBHelper.getInstance(context).getKeyIds("2216#0002", server.getAppID()));
	}

	@Test
	public void authenticatorTheAppDidNotAskForIsNotUsed() throws Exception {
		VPCManager manager = initASM();

		VerifyResult result = operate(manager, "Reg", "2216#0009", 1);

		assertEquals(2, result.getRequestType());
		assertEquals(5, result.getResult()); // NO_SUITABLE_AUTHENTICATOR
		assertTrue(server.getRegistrations().isEmpty());
	}

	@Test
	public void cancelledOrFailedVerificationRegistersNothing() throws Exception {
		VPCManager manager = initASM();

		VerifyResult cancelled = operate(manager, "Reg", "2216#0002", -1);
		VerifyResult mismatch = operate(manager, "Reg", "2216#0002", 0);

		assertEquals(3, cancelled.getResult()); // USER_CANCELLED
		assertEquals(1, mismatch.getResult());
		assertTrue(server.getRegistrations().isEmpty());
		assertNull(ASMDBHelper.getInstance(context).getKeyIds("2216#0002", server.getAppID()));
	}

	@Test
	public void badServerRepliesEndTheOperation() throws Exception {
		VPCManager manager = initASM();

		// 등록이 없는 사용자의 인증 요청은 서버가 거절하고, 그 상태 코드가 그대로 전달된다.
		VerifyResult refused = operate(manager, "Auth", "2216#0002", 1);
		assertEquals(1, refused.getRequestType());
		assertEquals(1404, refused.getResult());

		HttpServer garbage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		garbage.createContext("/", ex -> {
			byte[] body = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		garbage.start();
		try {
			setServerUrl("http://127.0.0.1:" + garbage.getAddress().getPort());
			assertEquals(7400, operate(manager, "Reg", "2216#0002", 1).getResult());
		} finally {
			garbage.stop(0);
		}

		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		setServerUrl("http://127.0.0.1:" + closedPort);
		assertEquals(7404, operate(manager, "Reg", "2216#0002", 1).getResult());
		assertTrue(server.getRegistrations().isEmpty());
	}
}
