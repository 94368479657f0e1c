// Stand-in for the TapSign auth server (the *.tap endpoints TapSignSvc posts to, and the card images it links).
package kr.co.calvilio.embtapsign;

import com.selvetra.ks.KSCertIssuer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.spongycastle.asn1.ASN1String;
import org.spongycastle.asn1.pkcs.CertificationRequest;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.util.encoders.Base64;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Messages are "key=value&..." in EUC-KR (request values URL-decoded); answers carry resultCode (0000 = ok) and
 * resultMsg. Every call needs the library header (libVer, pkgName, libId, osVer, deviceModel, mphono, usimInf).
 * Cards come from the card companies' records (registerCard). Issuing runs sessId, chkCard (card details against
 * the records), reqSms / reqOtp (the code "sent" to the phone, see lastSms) and reqNewCert (a certificate for the
 * request's key if its OU kvp card code is the checked card's). Certificates are kept by serial (tsserial) with the
 * encrypted key, the PIN hash and the phone; reqAuthData gives a timestamp for a tid that reqCheckCert's signature
 * must cover.
 */
public class TapSignServer {
	public static final String SETTING = "tapsign.server.url";
	private static final String CHARSET = "EUC-KR";
	private static final String[] HEADER = {"libVer", "pkgName", "libId", "osVer", "deviceModel", "mphono", "usimInf"};
	private static final long OTP_MILLIS = 3 * 60 * 1000L;

	private final HttpServer server;
	private final KSCertIssuer ca = new KSCertIssuer("TapSign");
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Card> cards = new HashMap<>();
	private final Map<String, Session> sessions = new HashMap<>();
	private final Map<String, Issued> certs = new HashMap<>();
	private final Map<String, String> smsLog = new HashMap<>();
	private final Map<String, String> authTimes = new HashMap<>();

	static class Card {
		String cardNo, expDate, cvc, cardPwd, ownerName, cardName, kvpCardCode;
	}

	static class Session {
		Card card;
		String phoneNo, otp, ticket;
		long otpTime;
		boolean verified;
	}

	static class Issued {
		String serial, certB64, privKey, pinHash, phoneNo, kvpCardCode;
		X509Certificate cert;
		boolean discarded;
	}

	/** Listens on 127.0.0.1:port (0: any free port); point the tapsign.server.url setting at url(). */
	public static TapSignServer start(int port) throws IOException {
		return new TapSignServer(port);
	}

	private TapSignServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** A card as its card company knows it. expDate YYMM, cardPwd the first two digits of the card PIN. */
	public synchronized void registerCard(String cardNo, String expDate, String cvc, String cardPwd, String ownerName,
			String cardName, String kvpCardCode) {
		Card card = new Card();
		card.cardNo = cardNo;
		card.expDate = expDate;
		card.cvc = cvc;
		card.cardPwd = cardPwd;
		card.ownerName = ownerName;
		card.cardName = cardName;
		card.kvpCardCode = kvpCardCode;
		cards.put(cardNo, card);
	}

	/** The last verification code sent to the phone number. */
	public synchronized String lastSms(String phoneNo) {
		return smsLog.get(phoneNo);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/cardImg/")) {
			sendImage(exchange);
			return;
		}
		Map<String, String> req = parse(new String(readAll(exchange.getRequestBody()), CHARSET));
		Map<String, String> res = new LinkedHashMap<>();
		String api = path.substring(1);
		if (!header(req)) {
			fail(res, "S0900", "등록되지 않은 라이브러리입니다.");
		} else if (api.equals("authChk.tap")) {
			ok(res);
		} else if (api.equals("sessId.tap")) {
			String id = token();
			sessions.put(id, new Session());
			ok(res).put("sessionId", id);
		} else if (api.equals("nfcTag.tap")) {
			nfcTag(req, res);
		} else if (api.equals("chkCard.tap")) {
			checkCard(req, res);
		} else if (api.equals("reqSms.tap")) {
			sms(req, res);
		} else if (api.equals("reqOtp.tap")) {
			otp(req, res);
		} else if (api.equals("chkUserSID.tap")) {
			int count = 0;
			for (Issued issued : certs.values()) {
				if (!issued.discarded && issued.phoneNo.equals(req.get("mphono"))) {
					count++;
				}
			}
			ok(res).put("memberYn", count > 0 ? "Y" : "N");
			res.put("certCount", String.valueOf(count));
		} else if (api.equals("reqNewCert.tap")) {
			newCert(req, res);
		} else if (api.equals("reqAuthData.tap")) {
			if (empty(req.get("tid"))) {
				fail(res, "S0925", "거래 정보가 없습니다.");
			} else {
				String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.KOREA).format(new Date());
				authTimes.put(req.get("tid"), time);
				ok(res).put("tmstmp", time);
			}
		} else {
			Issued issued = certs.get(req.get("tsserial"));
			if (issued == null) {
				fail(res, "S0920", "등록되지 않은 인증서입니다.");
			} else if (api.equals("userCert.tap")) {
				if (issued.discarded || !issued.phoneNo.equals(req.get("mphono"))) {
					fail(res, "S0921", "복사할 수 있는 인증서가 없습니다.");
				} else {
					ok(res).put("cert", URLEncoder.encode(issued.certB64, CHARSET));
					res.put("privKey", URLEncoder.encode(issued.privKey, CHARSET));
					res.put("tsserial", issued.serial);
					res.put("cardImgUrl", imageUrl(issued));
				}
			} else if (api.equals("getCardImg.tap")) {
				ok(res).put("cardImgUrl", imageUrl(issued));
			} else if (api.equals("discardCert.tap")) {
				issued.discarded = true;
				ok(res).put("tsserial", issued.serial);
			} else if (api.equals("checkCert.tap")) {
				if (issued.discarded) {
					fail(res, "S0922", "폐기된 인증서입니다.");
				} else {
					ok(res).put("expDate", new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(issued.cert.getNotAfter()));
				}
			} else if (api.equals("reqCheckCert.tap")) {
				checkSign(issued, req, res);
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
		}
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : res.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(entry.getKey()).append('=').append(entry.getValue());
		}
		byte[] bytes = body.toString().getBytes(CHARSET);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private void nfcTag(Map<String, String> req, Map<String, String> res) {
		String prefix = req.get("prefix");
		boolean known = false;
		for (String cardNo : cards.keySet()) {
			known |= prefix != null && prefix.length() == 6 && cardNo.startsWith(prefix);
		}
		if (!known || empty(req.get("nfcType"))) {
			fail(res, "S0940", "탭사인을 지원하지 않는 카드입니다.");
		} else {
			ok(res);
		}
	}

	private void checkCard(Map<String, String> req, Map<String, String> res) {
		Session session = sessions.get(req.get("sessionId"));
		Card card = cards.get(req.get("cardNo"));
		if (session == null) {
			fail(res, "S0911", "세션이 만료되었습니다.");
		} else if (card == null || !card.expDate.equals(req.get("expDate")) || !card.cvc.equals(req.get("cvc"))
				|| !card.cardPwd.equals(req.get("cardPwd"))) {
			fail(res, "S0912", "카드 정보가 일치하지 않습니다.");
		} else {
			session.card = card;
			String code = card.kvpCardCode;
			ok(res).put("brandcode", code.substring(0, 2));
			res.put("cardCode", code.substring(2, 6));
			res.put("issueCode", code.substring(6, 8));
			res.put("assoCode", code.substring(8, code.length() - 1));
			res.put("chcode", code.substring(code.length() - 1));
			res.put("assoCardName", card.cardName);
			res.put("cardOwnerName", card.ownerName);
			res.put("sessionId", req.get("sessionId"));
		}
	}

	private void sms(Map<String, String> req, Map<String, String> res) {
		Session session = sessions.get(req.get("sessionId"));
		String phoneNo = req.get("phoneNo");
		if (session == null || session.card == null) {
			fail(res, "S0913", "카드 확인을 먼저 해주세요.");
		} else if (empty(phoneNo) || !phoneNo.equals(req.get("mphono")) || empty(req.get("birthDay"))) {
			fail(res, "S0914", "휴대폰 정보가 올바르지 않습니다.");
		} else {
			session.phoneNo = phoneNo;
			session.otp = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
			session.ticket = token();
			session.otpTime = System.currentTimeMillis();
			session.verified = false;
			smsLog.put(phoneNo, session.otp);
			ok(res).put("chk1", session.ticket);
			res.put("chk2", phoneNo);
			res.put("chk3", String.valueOf(session.otpTime));
		}
	}

	private void otp(Map<String, String> req, Map<String, String> res) {
		Session session = sessions.get(req.get("sessionId"));
		if (session == null || session.ticket == null || !session.ticket.equals(req.get("chk1"))
				|| System.currentTimeMillis() - session.otpTime > OTP_MILLIS) {
			fail(res, "S0915", "인증번호를 다시 요청해주세요.");
		} else if (!session.otp.equals(req.get("otpNo"))) {
			fail(res, "S0916", "인증번호가 일치하지 않습니다.");
		} else {
			session.verified = true;
			session.ticket = null;
			ok(res);
		}
	}

	private void newCert(Map<String, String> req, Map<String, String> res) {
		Session session = sessions.get(req.get("sessionId"));
		if (session == null || !session.verified) {
			fail(res, "S0917", "휴대폰 인증을 먼저 해주세요.");
			return;
		}
		try {
			byte[] request = Base64.decode(req.get("reqCert"));
			RDN[] ou = CertificationRequest.getInstance(request).getCertificationRequestInfo().getSubject().getRDNs(BCStyle.OU);
			if (ou.length == 0 || !session.card.kvpCardCode.equals(((ASN1String) ou[0].getFirst().getValue()).getString())
					|| empty(req.get("tapSignPwd")) || empty(req.get("privKey"))) {
				fail(res, "S0918", "인증서 요청이 올바르지 않습니다.");
				return;
			}
			Date notAfter = new Date(System.currentTimeMillis() + 3L * 365 * 24 * 60 * 60 * 1000);
			byte[] der = ca.issueFromRequest(request, notAfter);
			Issued issued = new Issued();
			issued.cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
			issued.serial = issued.cert.getSerialNumber().toString(16);
			issued.certB64 = new String(Base64.encode(der));
			issued.privKey = req.get("privKey");
			issued.pinHash = req.get("tapSignPwd");
			issued.phoneNo = session.phoneNo;
			issued.kvpCardCode = session.card.kvpCardCode;
			certs.put(issued.serial, issued);
			sessions.remove(req.get("sessionId"));
			ok(res).put("cert", issued.certB64);
			res.put("tsserial", issued.serial);
			res.put("cardImgUrl", imageUrl(issued));
		} catch (Exception e) {
			fail(res, "S0918", "인증서 요청이 올바르지 않습니다.");
		}
	}

	private void checkSign(Issued issued, Map<String, String> req, Map<String, String> res) {
		String tid = req.get("MtransTid");
		String time = authTimes.remove(tid);
		String source = "tpvc=" + issued.serial + "&ts=" + req.get("timestamp") + "&tid=" + tid + "&bc=" + req.get("BankCode")
				+ "&bn=" + req.get("BankNumber") + "&pc=" + req.get("Price") + "&qt=" + req.get("Quita") + "&nt=" + req.get("NointInfo");
		boolean verified = false;
		try {
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initVerify(issued.cert.getPublicKey());
			signature.update(source.getBytes(CHARSET));
			verified = signature.verify(Base64.decode(req.get("Sign")));
		} catch (Exception e) {
			verified = false;
		}
		if (issued.discarded) {
			fail(res, "S0922", "폐기된 인증서입니다.");
		} else if (time == null || !time.equals(req.get("timestamp"))) {
			fail(res, "S0923", "서명 시간이 올바르지 않습니다.");
		} else if (!issued.pinHash.equals(req.get("PinHash")) || !verified) {
			fail(res, "S0924", "서명 검증에 실패했습니다.");
		} else {
			ok(res);
		}
		res.put("tsserial", issued.serial);
		res.put("timestamp", req.get("timestamp"));
		res.put("tid", tid);
	}

	private void sendImage(HttpExchange exchange) throws IOException {
		BufferedImage image = new BufferedImage(86, 54, BufferedImage.TYPE_INT_RGB);
		int rgb = exchange.getRequestURI().getPath().hashCode() & 0xFFFFFF;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(200, png.size());
		try (OutputStream out = exchange.getResponseBody()) {
			png.writeTo(out);
		}
	}

	private String imageUrl(Issued issued) {
		return url() + "cardImg/" + issued.kvpCardCode + ".png";
	}

	private static boolean header(Map<String, String> req) {
		for (String key : HEADER) {
			if (empty(req.get(key))) {
				return false;
			}
		}
		return true;
	}

	private static Map<String, String> parse(String body) throws IOException {
		Map<String, String> map = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), CHARSET));
			}
		}
		return map;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buff = new byte[4096];
		int read;
		while ((read = in.read(buff)) != -1) {
			out.write(buff, 0, read);
		}
		return out.toByteArray();
	}

	private String token() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
	}

	private static boolean empty(String value) {
		return value == null || value.trim().isEmpty() || "null".equals(value);
	}

	private static Map<String, String> ok(Map<String, String> res) {
		res.put("resultCode", "0000");
		res.put("resultMsg", "정상처리");
		return res;
	}

	private static void fail(Map<String, String> res, String code, String msg) {
		res.put("resultCode", code);
		res.put("resultMsg", msg);
	}
}
