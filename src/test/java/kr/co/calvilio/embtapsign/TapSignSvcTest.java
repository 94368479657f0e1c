package kr.co.calvilio.embtapsign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowTelephonyManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;

import kr.co.calvilio.embtapsign.cert.TapsignCardInfo;
import kr.co.dranodex.rfemv.EmvTestCard;
import kvp.jjy.MispAndroid320.tapsign.comms.KSW_CS_HttpNet;
import kvp.jjy.ObviVik.R;

/** TapSignSvc's APIs against the stand-in TapSign server, with test cards tapped on the NFC reader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EmvTestCard.ShadowIsoDepCard.class)
public class TapSignSvcTest {
	private static final String PHONE = "01012345678";
	private static final String PIN = "135792";
	private static final String CARD_NO = "4111111111111111";
	private static final String KVP_CARD_CODE = "VS123456017";

	private final LinkedList<Bundle> results = new LinkedList<>();
	private final EmvTestCard card = new EmvTestCard(CARD_NO, "2912", "A0000000031010");
	private TapSignServer server;
	private Activity activity;
	private ShadowTelephonyManager telephony;
	private TapSignSvc svc;

	@Before
	public void setUp() throws Exception {
		server = TapSignServer.start(0);
		System.setProperty(TapSignServer.SETTING, server.url());
		server.registerCard(CARD_NO, "2912", "123", "12", "홍길동", "테스트카드", KVP_CARD_CODE);
		ShadowNfcAdapter.setNfcHardwareExists(true);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		activity = Robolectric.setupActivity(Activity.class);
		shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true);
		telephony = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		telephony.setLine1Number("+821012345678");
		telephony.setSubscriberId("450081234567890");
		svc = new TapSignSvc(activity, results::add);
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(TapSignServer.SETTING);
	}

	@Test
	public void issuesACertificateForTheTappedCard() throws Exception {
		prepareIssue();
		// the reader files were copied from res/raw by SmtUtil.CopyIfNotExist and NFC dispatch is on
		try (InputStream raw = activity.getResources().openRawResource(R.raw.dongleaidlist)) {
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(new File(activity.getFilesDir(), "dongleaidlist.dat").toPath()));
		}
		ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(activity));
		assertSame(activity, nfc.getEnabledActivity());

		Bundle weak = call(bundle(15, "sessionId", sessionId, "tapSignPwd", "123456"));
		assertEquals("L001508", weak.getString("resultCode"));
		assertEquals("연속된 숫자 3자리 이상 사용할 수 없습니다.", weak.getString("resultMsg"));

		Bundle issued = call(bundle(15, "sessionId", sessionId, "tapSignPwd", PIN));
		assertEquals("0000", issued.getString("resultCode"));
		TapsignCardInfo info = issued.getParcelable("card");
		assertEquals(issued.getString("tsserial"), info.getCardUniqKey());
		assertEquals("테스트카드", info.getCardName());
		assertEquals("홍길동", info.getOwnName());
		assertEquals(KVP_CARD_CODE, info.getKvpCardCode());
		assertEquals("1234", info.getCardCode());
		assertEquals("56", info.getIssuerCode());
		assertTrue(new File(info.getCardImagePath()).length() > 0);

		svc.requestTapSignService(bundle(301));
		assertSame(activity, nfc.getDisabledActivity());
	}

	@Test
	public void listsSelectsValidatesAndDeletesCards() throws Exception {
		String serial = issue();
		Bundle list = call(bundle(101));
		ArrayList<TapsignCardInfo> cards = list.getParcelableArrayList("cardList");
		assertEquals(1, list.getInt("cardListCount"));
		assertEquals(serial, cards.get(0).getCardUniqKey());
		assertEquals(serial, ((TapsignCardInfo) call(bundle(100, "tsserial", serial)).getParcelable("card")).getCardUniqKey());

		call(bundle(103, "tsserial", serial));
		Bundle main = call(bundle(109));
		assertEquals(109, main.getInt("apiId"));
		assertEquals(serial, main.getString("tsserial"));

		assertEquals("0000", call(bundle(104, "tsserial", serial, "tapSignPwd", PIN)).getString("resultCode"));
		assertEquals("0000", call(bundle(105, "tsserial", serial)).getString("resultCode"));
		assertEquals("S0922", call(bundle(104, "tsserial", serial, "tapSignPwd", PIN)).getString("resultCode"));

		assertEquals("0000", call(bundle(102, "tsserial", serial)).getString("resultCode"));
		assertEquals(0, call(bundle(101)).getInt("cardListCount"));
		assertEquals("L010009", call(bundle(100, "tsserial", serial)).getString("resultCode"));
		assertEquals("", call(bundle(109)).getString("tsserial"));
	}

	@Test
	public void verifiesThePinAndSignsData() throws Exception {
		String serial = issue();
		assertEquals("0000", call(bundle(201, "tsserial", serial, "tapSignPwd", PIN)).getString("resultCode"));
		assertEquals("L020109", call(bundle(201, "tsserial", serial, "tapSignPwd", "246813")).getString("resultCode"));

		Bundle signed = call(bundle(202, "tsserial", serial, "tapSignPwd", PIN, "tid", "T0001", "amout", "15000", "intMonth", "00"));
		assertEquals("0000", signed.getString("resultCode"));
		assertEquals("T0001", signed.getString("tid"));
		assertFalse(signed.getString("authId").isEmpty());
	}

	@Test
	public void apisAreRefusedUntilInitSucceedsOnASupportedPhone() {
		assertEquals("L010101", call(bundle(101)).getString("resultCode"));

		telephony.setSubscriberId(null);
		Bundle init = call(bundle(0));
		assertEquals("L010003", init.getString("resultCode"));
		assertFalse(init.getBoolean("checkUsable"));
		assertEquals("L020201", call(bundle(202, "tsserial", "1", "tapSignPwd", PIN)).getString("resultCode"));
	}

	@Test
	public void fiveWrongPinsDeleteTheCard() throws Exception {
		String serial = issue();
		for (int i = 1; i < 5; i++) {
			Bundle wrong = call(bundle(202, "tsserial", serial, "tapSignPwd", "246813", "tid", "T1"));
			assertEquals("L020208", wrong.getString("resultCode"));
			assertEquals(i, wrong.getInt("pwdFaultCount"));
		}
		assertEquals("L020207", call(bundle(202, "tsserial", serial, "tapSignPwd", "246813", "tid", "T1")).getString("resultCode"));
		assertEquals("L010009", call(bundle(100, "tsserial", serial)).getString("resultCode"));
	}

	@Test
	public void aTappedCardMustBeTheRegisteredOne() throws Exception {
		String serial = issue();
		Bundle chosen = call(bundle(108, "tid", "T2", "workCode", "01"), card.tap());
		assertEquals("0000", chosen.getString("resultCode"));
		assertEquals(serial, chosen.getString("tsserial"));

		server.registerCard("5555444433331111", "3001", "456", "34", "홍길동", "다른카드", "MC432165029");
		EmvTestCard other = new EmvTestCard("5555444433331111", "3001", "A0000000041010");
		assertEquals("L010829", call(bundle(108, "tid", "T3", "workCode", "01"), other.tap()).getString("resultCode"));

		String session = call(bundle(10)).getString("sessionId");
		Bundle wrongCvc = call(bundle(11, "sessionId", session, "cardNo", CARD_NO, "cvc", "999", "expDate", "2912",
				"cardPwd", "12", "encKey", "k", "cardCode", "1234"));
		assertEquals("S0912", wrongCvc.getString("resultCode"));
	}

	@Test
	public void aCardNumberOtherThanSixteenDigitsIsReadWhole() {
		String cardNo = "4222222222222";
		server.registerCard(cardNo, "2812", "321", "12", "홍길동", "짧은번호카드", "VS654321017");
		assertEquals("0000", call(bundle(0)).getString("resultCode"));
		String session = call(bundle(10)).getString("sessionId");
		startNfc();

		Bundle tapped = call(bundle(302, "tid", "T4", "workCode", "01"), new EmvTestCard(cardNo, "2812", "A0000000031010").tap());
		assertEquals("0000", tapped.getString("resultCode"));
		assertEquals(cardNo, tapped.getString("cardNo"));
		assertEquals("28", tapped.getString("cardExpireYear"));
		assertEquals("12", tapped.getString("cardExpireMonth"));
		assertEquals("0000", call(bundle(11, "sessionId", session, "cardNo", tapped.getString("cardNo"), "cvc", "321", "expDate", "2812",
				"cardPwd", "12", "encKey", "k", "cardCode", "1234")).getString("resultCode"));
	}

	@Test
	public void aRefusedPostAfterAnAnsweredOneReturnsNoAnswer() throws Exception {
		HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		refusing.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
		refusing.start();
		try {
			KSW_CS_HttpNet net = new KSW_CS_HttpNet();
			assertFalse(net.sendPost(server.url() + "authChk.tap", "k", "v").isEmpty());
			assertEquals("", net.sendPost("http://127.0.0.1:" + refusing.getAddress().getPort() + "/", "k", "v"));
		} finally {
			refusing.stop(0);
		}
	}

	private String sessionId;

	private void startNfc() {
		Bundle nfcOn = bundle(300);
		nfcOn.putInt("common", R.raw.common);
		nfcOn.putInt("dongleaidlist", R.raw.dongleaidlist);
		nfcOn.putInt("visawaveparam", R.raw.visawaveparam);
		nfcOn.putInt("paypassparam", R.raw.paypassparam);
		svc.requestTapSignService(nfcOn);
	}

	/** init, session, NFC read of the card, card check, SMS and OTP: everything before issuing. */
	private void prepareIssue() {
		assertEquals("0000", call(bundle(0)).getString("resultCode"));
		sessionId = call(bundle(10)).getString("sessionId");
		assertNotNull(sessionId);
		startNfc();

		Bundle tapped = call(bundle(302, "tid", "T0", "workCode", "01"), card.tap());
		assertEquals("0000", tapped.getString("resultCode"));
		assertEquals(CARD_NO, tapped.getString("cardNo"));
		assertEquals("29", tapped.getString("cardExpireYear"));
		assertEquals("12", tapped.getString("cardExpireMonth"));

		Bundle checked = call(bundle(11, "sessionId", sessionId, "cardNo", CARD_NO, "cvc", "123", "expDate", "2912",
				"cardPwd", "12", "encKey", "k", "cardCode", "1234"));
		assertEquals("0000", checked.getString("resultCode"));
		assertEquals(KVP_CARD_CODE, checked.getString("kvpCardCode"));
		assertEquals("0000", call(bundle(12, "sessionId", sessionId, "phoneNo", PHONE, "birthDay", "900101")).getString("resultCode"));
		assertEquals("0000", call(bundle(13, "otpNo", server.lastSms(PHONE))).getString("resultCode"));
	}

	private String issue() {
		prepareIssue();
		Bundle issued = call(bundle(15, "sessionId", sessionId, "tapSignPwd", PIN));
		assertEquals("0000", issued.getString("resultCode"));
		return issued.getString("tsserial");
	}

	private static Bundle bundle(int apiId, String... keyValues) {
		Bundle bundle = new Bundle();
		bundle.putInt("apiId", apiId);
		for (int i = 0; i < keyValues.length; i += 2) {
			bundle.putString(keyValues[i], keyValues[i + 1]);
		}
		return bundle;
	}

	private Bundle call(Bundle request) {
		results.clear();
		svc.requestTapSignService(request);
		return await(request.getInt("apiId"));
	}

	private Bundle call(Bundle request, Intent intent) {
		results.clear();
		svc.requestTapSignService(request, intent);
		return await(request.getInt("apiId"));
	}

	private Bundle await(int apiId) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!results.isEmpty()) {
				return results.poll();
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no answer to API " + apiId);
	}
}
