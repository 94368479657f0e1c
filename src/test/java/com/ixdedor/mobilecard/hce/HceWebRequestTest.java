package com.ixdedor.mobilecard.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.ixdedor.mobilecard.hce.thirdparty.network.IWebResponse;
import com.ixdedor.mobilecard.hce.thirdparty.network.JSNativeInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The card web APIs through ApiManager: the SDK's WebView requests answered by the stand-in HCE server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebEngine.class)
public class HceWebRequestTest {
	private final List<Object[]> results = new ArrayList<Object[]>();
	private Context context;
	private HceServer server;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		server = HceServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void registeredCardIsListedVerifiedAndClosed() throws Exception {
		String token = register("4111222233334444", "1234");

		JsonObject cards = call("mobileCard.card.auth.getRegisteredCards");
		assertEquals(token, cards.getAsJsonArray("cards").get(0).getAsJsonObject().get("tokenNo").getAsString());
		assertEquals("4111********4444", cards.getAsJsonArray("cards").get(0).getAsJsonObject().get("cardNo").getAsString());
		assertEquals(1, call("mobileCard.base.requestService").get("cardCount").getAsInt());

		assertEquals("N", call("mobileCard.card.auth.verifyCardRegistered", "token", token, "tokenPin", "0000").get("result").getAsString());
		assertEquals("Y", call("mobileCard.card.auth.verifyCardRegistered", "token", token, "tokenPin", "1234").get("result").getAsString());

		assertEquals("Y", call("mobileCard.card.auth.requestClose", "token", token).get("result").getAsString());
		assertEquals(0, call("mobileCard.card.auth.getRegisteredCards").getAsJsonArray("cards").size());
		assertEquals("N", call("mobileCard.card.auth.requestClose", "token", token).get("result").getAsString());
	}

	@Test
	public void registeredCardsPageGetsTheCustomerAndPartnerNumbers() {
		call("mobileCard.card.auth.getRegisteredCards", "registeredCards", "B0001", "partnerCstNo", "P0001");
		assertTrue(ShadowLog.getLogsForTag("JSWebInterface").stream()
				.anyMatch(log -> log.msg.equals("javascript:reqGetRegisteredCards('B0001','P0001')")));
	}

	@Test
	public void invalidCardNumberOrPinIsRefusedAndNotKept() throws Exception {
		assertEquals("onErrorMsg\ncardRegStipView.do", submit("", ""));
		assertEquals("onErrorMsg\ncardRegStipView.do", submit("411122223333", "1234"));
		assertEquals("onErrorMsg\ncardRegStipView.do", submit("4111222233334444", "12a4"));
		assertEquals(0, call("mobileCard.card.auth.getRegisteredCards").getAsJsonArray("cards").size());
		assertEquals(0, call("mobileCard.base.requestService").get("cardCount").getAsInt());
	}

	@Test
	public void unreachableServerFailsTheRequest() {
		server.stop();
		assertEquals(ApiResult.SUCCESS.getResCode(), request("mobileCard.card.auth.getRegisteredCards"));
		ShadowLooper.idleMainLooper();
		assertEquals(1, results.size());
		assertEquals("mobileCard.card.auth.getRegisteredCards", results.get(0)[0]);
		assertEquals(false, results.get(0)[1]);
		assertEquals("Network connection failure", results.get(0)[2]);
	}

	/** What the server's registration page submits: the SDK header it reads from the HCE bridge, the card and its PIN. */
	private String submit(String cardNo, String pin) throws Exception {
		String header = new JSNativeInterface(context, null, (IWebResponse) null).reqHeaderInfo();
		return ShadowWebEngine.post(System.getProperty("hce.server", "http://127.0.0.1:16100") + "/app/hce/cardRegStipView.do",
				"header=" + ShadowWebEngine.enc(header) + "&cardNo=" + cardNo + "&tokenPin=" + pin);
	}

	private String register(String cardNo, String pin) throws Exception {
		String answer = submit(cardNo, pin);
		return JsonParser.parseString(answer.substring(answer.indexOf('\n') + 1)).getAsJsonObject().get("tokenNo").getAsString();
	}

	private JsonObject call(String apiId, String... params) {
		results.clear();
		assertEquals(ApiResult.SUCCESS.getResCode(), request(apiId, params));
		ShadowLooper.idleMainLooper();
		assertEquals(1, results.size());
		assertEquals(apiId, results.get(0)[0]);
		assertTrue((Boolean) results.get(0)[1]);
		return JsonParser.parseString((String) results.get(0)[2]).getAsJsonObject();
	}

	private String request(String apiId, String... params) {
		ApiInfo info = new ApiInfo(context, apiId, (id, result, data) -> results.add(new Object[] {id, result, data[0]}));
		for (int i = 0; i < params.length; i += 2) {
			info.put(params[i], params[i + 1]);
		}
		return ApiManager.requestApi(info);
	}
}
