package com.ixdedor.mobilecard.hce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** A terminal's tap on the HostApduService for a card provisioned through mobileCard.card.pay.requestPaymentToken. */
@RunWith(RobolectricTestRunner.class)
public class BCHostApduServiceTest {
	static final String KEY = "0123456789ABCDEFFEDCBA9876543210";
	public static final String AID = "D4100000030001";
	static final String PPSE_FCI = tlv("6F", tlv("84", "325041592E5359532E4444463031")
			+ tlv("A5", tlv("BF0C", tlv("61", tlv("4F", AID) + tlv("87", "01")))));
	static final String APP_FCI = tlv("6F", tlv("84", AID) + tlv("A5", tlv("50", "4B53204352454449") + tlv("87", "01")));
	static final String GPO_DATA = tlv("82", "1980") + tlv("94", "0801010010010100") + tlv("DF11", "00FF");
	static final String RECORD1 = tlv("70", tlv("5A", "4111111111111111") + tlv("5F24", "251231"));
	static final String RECORD2 = tlv("70", tlv("8C", "9F37049F02069A039C019F1A025F2A02"));
	static final String IAD = "06010A03A000000000F0";
	/** A provisioned card (transactionData of requestPaymentToken); other HCE tests use it too. */
	public static final String CARD = "9100" + len(PPSE_FCI) + PPSE_FCI + "9102" + len(APP_FCI) + APP_FCI
			+ "9104" + len(GPO_DATA) + GPO_DATA + "0101" + len(RECORD1) + RECORD1 + "0201" + len(RECORD2) + RECORD2
			+ dgi("5051", tlv("DFF0", KEY) + tlv("9F36", "0007") + tlv("9F10", IAD) + tlv("DFE1", "00"));

	public static final String CDOL = "11223344" + "000000010000" + "250101" + "00" + "0410" + "0410";

	private final List<Object[]> results = new ArrayList<Object[]>();
	private BCHostApduService service;

	@Before
	public void setUp() {
		service = Robolectric.setupService(BCHostApduService.class);
		ApiManager.requestApi(new ApiInfo(context(), "mobileCard.card.pay.cancel", null));
	}

	@Test
	public void paymentSessionAnswersTheTerminalAndReportsTheTransaction() throws Exception {
		String signature = "5A".repeat(300);
		ApiInfo sign = new ApiInfo(context(), "mobileCard.card.sign.setUserSignature", null);
		sign.put("signImage", signature);
		assertEquals(ApiResult.SUCCESS.getResCode(), ApiManager.requestApi(sign));
		assertEquals(ApiResult.SUCCESS.getResCode(), requestPayment(CARD));

		assertEquals(PPSE_FCI + "9000", send("00A404000E325041592E5359532E444446303100"));
		assertEquals(APP_FCI + "9000", send("00A4040007" + AID + "00"));
		String gpoData = GPO_DATA.substring(0, 36) + "30";
		assertEquals("7722" + gpoData + "9F3602000" + "7" + "5A08" + "9999999999999999" + "9000",
				send("80A80000048302303F00"));
		assertEquals(RECORD1 + "9000", send("00B2010C00"));
		assertEquals(RECORD2 + "9000", send("00B2011400"));
		String ac = mac(CDOL + "1980" + "0007" + IAD.substring(4, 16));
		assertEquals("7721" + "9F270180" + "9F36020007" + "9F2608" + ac + "9F100A" + IAD + "9000",
				send("80AE800012" + CDOL + "00"));
		assertEquals(signature.substring(0, 500) + "6310", send("80CA5F4300"));
		assertEquals(signature.substring(500) + "9000", send("80CA5F4300"));

		assertEquals(1, results.size());
		assertEquals(Arrays.asList("mobileCard.card.pay.requestPaymentToken", true, "10000", "250101", "410", "410"),
				Arrays.asList(results.get(0)));
	}

	@Test
	public void commandsOutOfOrderOrMalformedAreRefusedAndFailThePayment() {
		assertEquals("6984", send("00A404000E325041592E5359532E444446303100"));
		assertEquals("6984", send("00A4"));

		requestPayment(CARD);
		send("00A404000E325041592E5359532E444446303100");
		assertEquals("6985", send("80A80000048302303F00"));
		assertEquals(Arrays.asList("mobileCard.card.pay.requestPaymentToken", false, ApiResult.FAIL_PAYMENT),
				Arrays.asList(results.get(0)));

		send("00A4040007" + AID + "00");
		assertEquals("6E00", send("00A80000048302303F00"));
		assertEquals("6D00", send("80CB000000"));
		send("00A4040007" + AID + "00");
		assertEquals("6A86", send("80AE000012" + CDOL + "00"));
		assertEquals(1, results.size());
	}

	@Test
	public void qpassCardWithoutPdolAnswersTheGpo() {
		String qpassAid = "A0000003330101";
		String ppse = tlv("6F", tlv("84", "325041592E5359532E4444463031") + tlv("A5", tlv("BF0C", tlv("61", tlv("4F", qpassAid) + tlv("87", "01")))));
		String appFci = tlv("6F", tlv("84", qpassAid) + tlv("A5", tlv("50", "5150415353") + tlv("87", "01")));
		String gpo = tlv("82", "0020") + tlv("9F36", "0007") + tlv("9F26", "0000000000000000") + tlv("9F10", "07010A03A00000") + tlv("9F6C", "0000");
		requestPayment("9100" + len(ppse) + ppse + "9102" + len(appFci) + appFci + "9105" + len(gpo) + gpo
				+ dgi("5052", tlv("DFF0", KEY)) + dgi("5062", tlv("DFE0", "00")));

		send("00A404000E325041592E5359532E444446303100");
		assertEquals(appFci + "9000", send("00A4040007" + qpassAid + "00"));
		// 83 21, then TTQ, amount, amount other, country, TVR, currency, date, type and unpredictable number
		String answer = send("80A8000023" + "8321" + "20000000" + "000000010000" + "000000000000" + "0410" + "0000000000"
				+ "0410" + "250101" + "00" + "11223344" + "00");
		assertEquals("77", answer.substring(0, 2));
		assertEquals("9000", answer.substring(answer.length() - 4));
		assertEquals(Arrays.asList("mobileCard.card.pay.requestPaymentToken", true, "10000", "250101", "410", "410"),
				Arrays.asList(results.get(0)));
	}

	@Test
	public void unansweredPaymentTimesOutAndTheCardIsRemoved() {
		requestPayment(CARD);
		ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);

		assertEquals(Arrays.asList("mobileCard.card.pay.requestPaymentToken", false, ApiResult.FAIL_PAYMENT_TIMEOUT),
				Arrays.asList(results.get(0)));
		assertEquals("6984", send("00A404000E325041592E5359532E444446303100"));
		assertEquals(1, results.size());
	}

	private String requestPayment(String card) {
		ApiInfo info = new ApiInfo(context(), "mobileCard.card.pay.requestPaymentToken",
				(apiId, result, data) -> {
					List<Object> row = new ArrayList<Object>(Arrays.asList(apiId, result));
					row.addAll(Arrays.asList(data));
					results.add(row.toArray());
				});
		info.put("serviceType", "HCE");
		info.put("transactionData", card);
		return ApiManager.requestApi(info);
	}

	private String send(String apdu) {
		return hex(service.processCommandApdu(bytes(apdu), null));
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static String tlv(String tag, String value) {
		return tag + len(value) + value;
	}

	static String dgi(String dgi, String value) {
		return dgi + len(value) + value;
	}

	static String len(String hexValue) {
		int n = hexValue.length() / 2;
		return n < 0x80 ? String.format("%02X", n) : n < 0x100 ? String.format("81%02X", n) : String.format("82%04X", n);
	}

	static String mac(String hexData) throws Exception {
		byte[] data = bytes(hexData + "80");
		data = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
		byte[] key = bytes(KEY + KEY.substring(0, 16));
		Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(new byte[8]));
		byte[] out = cipher.doFinal(data);
		return hex(Arrays.copyOfRange(out, out.length - 8, out.length));
	}

	public static byte[] bytes(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return b;
	}

	public static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02X", x & 0xFF));
		}
		return sb.toString();
	}
}
