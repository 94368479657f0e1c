// Stand-in for the FIDO UAF relying-party (RP) server: UAF request/response exchange over HTTP on 127.0.0.1.
package etri.fido.rpserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POST {url}/uaf/request  GetUAFRequest {op: Reg|Auth|Dereg, context: UAFContext JSON} -> ReturnUAFRequest
 * POST {url}/uaf/response SendUAFResponse {uafResponse} -> ServerResponse
 *
 * Reg and Auth requests carry a fresh challenge and serverData that names the pending request. A registration
 * response must answer that challenge (SHA-256 of fcParams in the KRD) and carry a surrogate attestation signed
 * with the new key; the key is then stored for the user. An authentication response must be signed by a stored
 * key of the user with a growing sign counter. Dereg lists and forgets the user's keys for the AAID.
 * Signatures: secp256r1 ECDSA SHA-256, raw (0x01) or DER (0x02); keys raw (0x100) or DER (0x101).
 */
public class FidoRpServer {
	private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();
	private static final Base64.Decoder B64D = Base64.getUrlDecoder();

	private final Gson gson = new Gson();
	private final SecureRandom random = new SecureRandom();
	private final HttpServer server;
	private final Map<String, Pending> pending = new HashMap<>();
	private final List<Registration> registrations = new ArrayList<>();
	/** postData of verified assertions that no payment has used yet */
	private static final java.util.Set<String> unredeemed = java.util.concurrent.ConcurrentHashMap.newKeySet();

	private static class Pending {
		String op, userName, aaid, challenge;
	}

	public static class Registration {
		public String userName, aaid, keyID;
		byte[] publicKey;
		short keyAlg;
		public int signCounter;
	}

	public FidoRpServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/RPServer/uaf/request", ex -> reply(ex, onRequest(read(ex))));
		server.createContext("/RPServer/uaf/response", ex -> reply(ex, onResponse(read(ex))));
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/RPServer";
	}

	public String getAppID() {
		return getUrl() + "/facets";
	}

	public void stop() {
		server.stop(0);
	}

	/** True once for the postData of a verified assertion: the payment server (REST stand-in, same JVM) takes it as the user's fingerprint. */
	public static boolean redeem(String postData) {
		return unredeemed.remove(postData);
	}

	public synchronized List<Registration> getRegistrations() {
		return new ArrayList<>(registrations);
	}

	private static String read(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange ex, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "application/fido+uaf; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	private static String status(int code) {
		JsonObject o = new JsonObject();
		o.addProperty("statusCode", code);
		return o.toString();
	}

	private String randomB64(int n) {
		byte[] b = new byte[n];
		random.nextBytes(b);
		return B64.encodeToString(b);
	}

	private JsonObject header(String op, String serverData) {
		JsonObject upv = new JsonObject();
		upv.addProperty("major", 1);
		upv.addProperty("minor", 0);
		JsonObject h = new JsonObject();
		h.add("upv", upv);
		h.addProperty("op", op);
		h.addProperty("appID", getAppID());
		if (serverData != null) {
			h.addProperty("serverData", serverData);
		}
		return h;
	}

	private static JsonObject policy(String aaid, List<String> keyIDs) {
		JsonObject mc = new JsonObject();
		JsonArray aaids = new JsonArray();
		aaids.add(aaid);
		mc.add("aaid", aaids);
		if (keyIDs != null) {
			JsonArray keys = new JsonArray();
			keyIDs.forEach(keys::add);
			mc.add("keyIDs", keys);
		}
		JsonArray set = new JsonArray();
		set.add(mc);
		JsonArray accepted = new JsonArray();
		accepted.add(set);
		JsonObject p = new JsonObject();
		p.add("accepted", accepted);
		return p;
	}

	private synchronized String onRequest(String body) {
		String op, userName, aaid;
		try {
			JsonObject req = JsonParser.parseString(body).getAsJsonObject();
			op = req.get("op").getAsString();
			JsonObject rp = JsonParser.parseString(req.get("context").getAsString()).getAsJsonObject().getAsJsonObject("rpContext");
			userName = rp.get("userName").getAsString();
			aaid = rp.get("authenticator").getAsString();
		} catch (RuntimeException e) {
			return status(1400);
		}
		JsonObject entry;
		List<String> keyIDs = new ArrayList<>();
		for (Registration r : registrations) {
			if (r.userName.equals(userName) && r.aaid.equals(aaid)) {
				keyIDs.add(r.keyID);
			}
		}
		if ("Reg".equals(op) || "Auth".equals(op)) {
			if ("Auth".equals(op) && keyIDs.isEmpty()) {
				return status(1404);
			}
			Pending p = new Pending();
			p.op = op;
			p.userName = userName;
			p.aaid = aaid;
			p.challenge = randomB64(32);
			String serverData = randomB64(16);
			pending.put(serverData, p);
			entry = new JsonObject();
			entry.add("header", header(op, serverData));
			entry.addProperty("challenge", p.challenge);
			if ("Reg".equals(op)) {
				entry.addProperty("username", userName);
			}
			entry.add("policy", policy(aaid, "Auth".equals(op) ? keyIDs : null));
		} else if ("Dereg".equals(op)) {
			if (keyIDs.isEmpty()) {
				return status(1404);
			}
			JsonArray authenticators = new JsonArray();
			for (String keyID : keyIDs) {
				JsonObject a = new JsonObject();
				a.addProperty("aaid", aaid);
				a.addProperty("keyID", keyID);
				authenticators.add(a);
			}
			registrations.removeIf(r -> r.userName.equals(userName) && r.aaid.equals(aaid));
			entry = new JsonObject();
			entry.add("header", header(op, null));
			entry.add("authenticators", authenticators);
		} else {
			return status(1400);
		}
		JsonArray message = new JsonArray();
		message.add(entry);
		JsonObject uafMessage = new JsonObject();
		uafMessage.addProperty("uafProtocolMessage", message.toString());
		JsonObject ret = new JsonObject();
		ret.addProperty("statusCode", 1200);
		ret.addProperty("uafRequest", uafMessage.toString());
		ret.addProperty("op", op);
		ret.addProperty("lifetimeMillis", 60000);
		return ret.toString();
	}

	private synchronized String onResponse(String body) {
		try {
			JsonObject resp = JsonParser.parseString(JsonParser.parseString(body).getAsJsonObject().get("uafResponse").getAsString())
					.getAsJsonArray().get(0).getAsJsonObject();
			JsonObject header = resp.getAsJsonObject("header");
			Pending p = pending.remove(header.get("serverData").getAsString());
			if (p == null || !p.op.equals(header.get("op").getAsString())) {
				return status(1491);
			}
			String fcParams = resp.get("fcParams").getAsString();
			JsonObject fc = JsonParser.parseString(new String(B64D.decode(fcParams), StandardCharsets.UTF_8)).getAsJsonObject();
			if (!getAppID().equals(fc.get("appID").getAsString()) || !p.challenge.equals(fc.get("challenge").getAsString())) {
				return status(1491);
			}
			byte[] fcHash = MessageDigest.getInstance("SHA-256").digest(fcParams.getBytes(StandardCharsets.UTF_8));
			JsonObject assertion = resp.getAsJsonArray("assertions").get(0).getAsJsonObject();
			if (!"UAFV1TLV".equals(assertion.get("assertionScheme").getAsString())) {
				return status(1498);
			}
			byte[] tlv = B64D.decode(assertion.get("assertion").getAsString());
			return "Reg".equals(p.op) ? register(p, fcHash, tlv) : authenticate(p, fcHash, tlv);
		} catch (RuntimeException | java.security.GeneralSecurityException e) {
			return status(1400);
		}
	}

	/** 0x3E01 { KRD 0x3E03 {...}, surrogate 0x3E08 { signature 0x2E06 } } */
	private String register(Pending p, byte[] fcHash, byte[] tlv) throws java.security.GeneralSecurityException {
		Map<Integer, byte[]> outer = parse(value(tlv, 0x3E01));
		byte[] krdValue = outer.get(0x3E03);
		byte[] surrogate = outer.get(0x3E08);
		if (krdValue == null) {
			return status(1491);
		}
		if (surrogate == null) {
			return status(1496);
		}
		Map<Integer, byte[]> krd = parse(krdValue);
		byte[] info = krd.get(0x2E0E);
		if (!p.aaid.equals(new String(krd.get(0x2E0B), StandardCharsets.US_ASCII)) || !Arrays.equals(fcHash, krd.get(0x2E0A))) {
			return status(1491);
		}
		short signAlg = le16(info, 3);
		short keyAlg = le16(info, 5);
		PublicKey key = publicKey(krd.get(0x2E0C), keyAlg);
		if (key == null || (signAlg != 0x01 && signAlg != 0x02)) {
			return status(1495);
		}
		byte[] signedKrd = Arrays.copyOfRange(tlv, 4, 8 + krdValue.length);
		if (!verify(key, signAlg, signedKrd, parse(surrogate).get(0x2E06))) {
			return status(1496);
		}
		Registration r = new Registration();
		r.userName = p.userName;
		r.aaid = p.aaid;
		r.keyID = B64.encodeToString(krd.get(0x2E09));
		r.publicKey = krd.get(0x2E0C);
		r.keyAlg = keyAlg;
		registrations.add(r);
		return status(1200);
	}

	/** 0x3E02 { signed data 0x3E04 {...}, signature 0x2E06 } */
	private String authenticate(Pending p, byte[] fcHash, byte[] tlv) throws java.security.GeneralSecurityException {
		Map<Integer, byte[]> outer = parse(value(tlv, 0x3E02));
		byte[] signedValue = outer.get(0x3E04);
		Map<Integer, byte[]> signed = parse(signedValue);
		String keyID = B64.encodeToString(signed.get(0x2E09));
		Registration r = null;
		for (Registration reg : registrations) {
			if (reg.userName.equals(p.userName) && reg.aaid.equals(p.aaid) && reg.keyID.equals(keyID)) {
				r = reg;
			}
		}
		if (r == null) {
			return status(1481);
		}
		if (!Arrays.equals(fcHash, signed.get(0x2E0A))) {
			return status(1491);
		}
		short signAlg = le16(signed.get(0x2E0E), 3);
		int counter = le16(signed.get(0x2E0D), 0) & 0xFFFF | (le16(signed.get(0x2E0D), 2) & 0xFFFF) << 16;
		byte[] signedData = Arrays.copyOfRange(tlv, 4, 8 + signedValue.length);
		if (!verify(publicKey(r.publicKey, r.keyAlg), signAlg, signedData, outer.get(0x2E06)) || counter <= r.signCounter) {
			return status(1401);
		}
		r.signCounter = counter;
		JsonObject postData = new JsonObject();
		postData.addProperty("userName", r.userName);
		postData.addProperty("keyID", r.keyID);
		postData.addProperty("signCounter", counter);
		unredeemed.add(postData.toString());
		JsonObject ret = new JsonObject();
		ret.addProperty("statusCode", 1200);
		ret.addProperty("postData", postData.toString());
		return ret.toString();
	}

	private static short le16(byte[] b, int pos) {
		return (short) ((b[pos] & 0xFF) | (b[pos + 1] & 0xFF) << 8);
	}

	private static byte[] value(byte[] tlv, int tag) {
		if (le16(tlv, 0) != (short) tag || (le16(tlv, 2) & 0xFFFF) + 4 != tlv.length) {
			throw new IllegalArgumentException("tag " + Integer.toHexString(tag));
		}
		return Arrays.copyOfRange(tlv, 4, tlv.length);
	}

	private static Map<Integer, byte[]> parse(byte[] data) {
		Map<Integer, byte[]> out = new HashMap<>();
		for (int pos = 0; pos < data.length; ) {
			int tag = le16(data, pos) & 0xFFFF;
			int len = le16(data, pos + 2) & 0xFFFF;
			out.put(tag, Arrays.copyOfRange(data, pos + 4, pos + 4 + len));
			pos += 4 + len;
		}
		return out;
	}

	private static PublicKey publicKey(byte[] encoded, short keyAlg) throws java.security.GeneralSecurityException {
		KeyFactory kf = KeyFactory.getInstance("EC");
		if (keyAlg == 0x101) {
			return kf.generatePublic(new X509EncodedKeySpec(encoded));
		}
		if (keyAlg == 0x100 && encoded.length == 65 && encoded[0] == 0x04) {
			AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
			params.init(new ECGenParameterSpec("secp256r1"));
			ECPoint w = new ECPoint(new BigInteger(1, Arrays.copyOfRange(encoded, 1, 33)), new BigInteger(1, Arrays.copyOfRange(encoded, 33, 65)));
			return kf.generatePublic(new ECPublicKeySpec(w, params.getParameterSpec(ECParameterSpec.class)));
		}
		return null;
	}

	private static boolean verify(PublicKey key, short signAlg, byte[] data, byte[] signature) throws java.security.GeneralSecurityException {
		if (key == null || signature == null) {
			return false;
		}
		byte[] der = signature;
		if (signAlg == 0x01) {
			if (signature.length != 64) {
				return false;
			}
			der = derSignature(new BigInteger(1, Arrays.copyOfRange(signature, 0, 32)), new BigInteger(1, Arrays.copyOfRange(signature, 32, 64)));
		}
		Signature s = Signature.getInstance("SHA256withECDSA");
		s.initVerify(key);
		s.update(data);
		try {
			return s.verify(der);
		} catch (java.security.SignatureException e) {
			return false;
		}
	}

	private static byte[] derSignature(BigInteger r, BigInteger s) {
		byte[] rb = r.toByteArray();
		byte[] sb = s.toByteArray();
		byte[] out = new byte[6 + rb.length + sb.length];
		out[0] = 0x30;
		out[1] = (byte) (4 + rb.length + sb.length);
		out[2] = 0x02;
		out[3] = (byte) rb.length;
		System.arraycopy(rb, 0, out, 4, rb.length);
		out[4 + rb.length] = 0x02;
		out[5 + rb.length] = (byte) sb.length;
		System.arraycopy(sb, 0, out, 6 + rb.length, sb.length);
		return out;
	}
}
