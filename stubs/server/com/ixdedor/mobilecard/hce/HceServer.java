// Stand-in for the HCE card server: its web pages under /app/hce/ (card registration and the mobile card pages the SDK's WebView posts to).
package com.ixdedor.mobilecard.hce;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Pages answer a POST of the SDK's header (JSON: trID, partnerCstNO, deviceId ...). A page's script call
 * (fn=reqXxx&arg=..&header=<the page's POST>) is answered with the bridge method and its JSON argument,
 * one per line, the way the page's script would call window.HCE.resXxx(json).
 * Cards are registered with cardRegStipView.do (header, cardNo, tokenPin) and kept per partner and device;
 * a card number that is not 13-19 digits or a PIN that is not digits is refused (onErrorMsg) and nothing is kept.
 */
public class HceServer {
	private final HttpServer server;
	private final Gson gson = new Gson();
	private final Map<String, Card> cards = new LinkedHashMap<String, Card>();
	private int tokenSeq = 0;

	static class Card {
		String tokenNo;
		String partnerCstNO;
		String deviceId;
		String cardNo;
		String tokenPin;
	}

	/** Listens on the address of the hce.server setting (default http://127.0.0.1:16100). */
	public static HceServer start() throws IOException {
		URI uri = URI.create(System.getProperty("hce.server", "http://127.0.0.1:16100"));
		return new HceServer(uri.getHost(), uri.getPort());
	}

	private HceServer(String host, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/app/hce/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/app/hce/".length());
		Map<String, List<String>> form = parseForm(readBody(exchange.getRequestBody()));
		String answer;
		JsonObject header = form.containsKey("header") ? gson.fromJson(first(form, "header"), JsonObject.class) : null;
		if (path.equals("cardRegStipView.do") && header != null) {
			answer = register(form, header);
		} else if (form.containsKey("fn") && header != null) {
			answer = call(first(form, "fn"), form.get("arg"), header);
		} else {
			answer = "<html><body>" + path + "</body></html>";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String register(Map<String, List<String>> form, JsonObject header) {
		if (!String.valueOf(first(form, "cardNo")).matches("\\d{13,19}") || !String.valueOf(first(form, "tokenPin")).matches("\\d+")) {
			return "onErrorMsg\ncardRegStipView.do";
		}
		Card card = new Card();
		card.tokenNo = String.format("TK%08d", ++tokenSeq);
		card.partnerCstNO = value(header, "partnerCstNO");
		card.deviceId = value(header, "deviceId");
		card.cardNo = first(form, "cardNo");
		card.tokenPin = first(form, "tokenPin");
		cards.put(card.tokenNo, card);
		JsonObject result = new JsonObject();
		result.addProperty("tokenNo", card.tokenNo);
		return "reqCloseWebActivity\n" + result;
	}

	private String call(String fn, List<String> args, JsonObject header) {
		List<Card> own = cardsOf(value(header, "partnerCstNO"), value(header, "deviceId"));
		JsonObject result = new JsonObject();
		result.addProperty("trID", value(header, "trID"));
		if (fn.equals("reqRequestService")) {
			result.addProperty("cardCount", own.size());
			return "resRequestService\n" + result;
		} else if (fn.equals("reqGetRegisteredCards")) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (Card card : own) {
				JsonObject item = new JsonObject();
				item.addProperty("tokenNo", card.tokenNo);
				item.addProperty("cardNo", mask(card.cardNo));
				list.add(item);
			}
			result.add("cards", gson.toJsonTree(list));
			return "resGetRegisteredCards\n" + result;
		} else if (fn.equals("reqVerifyCardRegistered")) {
			Card card = cards.get(args.get(0));
			boolean ok = own.contains(card) && card.tokenPin.equals(args.get(1));
			result.addProperty("result", ok ? "Y" : "N");
			return "resVerifyCardRegistered\n" + result;
		} else if (fn.equals("reqRequestClose")) {
			Card card = cards.get(args.get(0));
			boolean ok = own.contains(card);
			if (ok) {
				cards.remove(card.tokenNo);
			}
			result.addProperty("result", ok ? "Y" : "N");
			return "resRequestClose\n" + result;
		}
		return "onErrorMsg\n" + fn;
	}

	private List<Card> cardsOf(String partner, String deviceId) {
		List<Card> list = new ArrayList<Card>();
		for (Card card : cards.values()) {
			if (Objects.equals(card.partnerCstNO, partner) && Objects.equals(card.deviceId, deviceId)) {
				list.add(card);
			}
		}
		return list;
	}

	private static String value(JsonObject json, String key) {
		return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
	}

	private static String mask(String cardNo) {
		return cardNo.substring(0, 4) + "********" + cardNo.substring(cardNo.length() - 4);
	}

	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toString("UTF-8");
	}

	private static Map<String, List<String>> parseForm(String body) throws IOException {
		Map<String, List<String>> form = new LinkedHashMap<String, List<String>>();
		if (body.startsWith("{")) {
			return form;
		}
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
				form.computeIfAbsent(key, k -> new ArrayList<String>()).add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static String first(Map<String, List<String>> form, String key) {
		List<String> values = form.get(key);
		return values == null ? null : values.get(0);
	}
}
