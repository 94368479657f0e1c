// Stand-in for the DRM servers (login, bootstrap and a licence server that refuses every licence) and the content packager, at the root URL the DRM preferences name.
package com.dalrinex.m.server;

import com.dalrinex.m.crypto.asymmetric.KeyLoader;
import com.dalrinex.m.dcf.DCFHeader;
import com.dalrinex.m.util.DataConvert;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.asn1.x509.TBSCertificate;
import org.spongycastle.asn1.x509.Time;
import org.spongycastle.asn1.x509.V3TBSCertificateGenerator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * POST /boot: requestType 1 gives the server certificate and a session nonce; 2 logs a user in
 * (KEK under the server key, nonce+password under the KEK) and gives a token and the domain map;
 * 3 issues a device key pair for a token (device key PKCS#8 encrypted under the sent password,
 * device/CA/licence certificates). POST /lic refuses every licence request of a logged-in user (NO_RIGHT).
 */
public class DrmStandInServer {
	public static final String BOOT_PATH = "boot";
	public static final String LICENSE_PATH = "lic";
	private static final long DAY = 24L * 60 * 60 * 1000;

	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private final String domain;
	private final KeyPair caKey, serverKey;
	private final X509Certificate caCert, serverCert, licenseCert;
	private long serial = 1;

	private final Map<String, String> users = new HashMap<String, String>();
	private final Map<String, byte[]> nonces = new HashMap<String, byte[]>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	/** Validity of the device certificates issued from now on. */
	public long deviceCertValidity = 365 * DAY;
	public int bootstraps;

	public DrmStandInServer(int port, String domain) throws Exception {
		this.domain = domain;
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(2048);
		caKey = gen.generateKeyPair();
		serverKey = gen.generateKeyPair();
		KeyPair licenseKey = gen.generateKeyPair();
		long now = System.currentTimeMillis();
		caCert = issue("CA", caKey.getPublic(), "CA", caKey.getPrivate(), now - DAY, now + 3650 * DAY);
		serverCert = issue("server", serverKey.getPublic(), "CA", caKey.getPrivate(), now - DAY, now + 3650 * DAY);
		licenseCert = issue("license", licenseKey.getPublic(), "CA", caKey.getPrivate(), now - DAY, now + 3650 * DAY);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws Exception {
		DrmStandInServer s = new DrmStandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 18971, "dalrinex");
		System.out.println("DRM stand-in server at " + s.getUrl());
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void addUser(String userId, String password) {
		users.put(userId, password);
	}

	/** Writes plain as a DCF file (content key under the server key) and returns its content id. */
	public synchronized String pack(File out, String name, byte[] plain) throws Exception {
		DCFHeader header = new DCFHeader();
		header.create(name, plain.length, domain.getBytes(), null, getUrl() + "/" + LICENSE_PATH, 1, serverCert);
		byte[] body = header.getCipher(Cipher.ENCRYPT_MODE).doFinal(plain);
		FileOutputStream fos = new FileOutputStream(out);
		fos.write(header.encode());
		fos.write(body);
		fos.close();
		return new String(header.getContentId(), StandardCharsets.UTF_8);
	}

	private X509Certificate issue(String subject, PublicKey pub, String issuer, PrivateKey signer, long from, long until) throws Exception {
		V3TBSCertificateGenerator g = new V3TBSCertificateGenerator();
		AlgorithmIdentifier alg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
		g.setSerialNumber(new ASN1Integer(serial++));
		g.setIssuer(new X500Name("CN=" + issuer));
		g.setSubject(new X500Name("CN=" + subject));
		g.setStartDate(new Time(new Date(from)));
		g.setEndDate(new Time(new Date(until)));
		g.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(pub.getEncoded()));
		g.setSignature(alg);
		TBSCertificate tbs = g.generateTBSCertificate();
		Signature s = Signature.getInstance("SHA256withRSA");
		s.initSign(signer);
		s.update(tbs.getEncoded(ASN1Encoding.DER));
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(tbs);
		v.add(alg);
		v.add(new DERBitString(s.sign()));
		return (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(new DERSequence(v).getEncoded(ASN1Encoding.DER)));
	}

	private static String b64(byte[] b) {
		return Base64.getEncoder().encodeToString(b);
	}

	private static byte[] unb64(String s) {
		return s == null ? null : Base64.getDecoder().decode(s);
	}

	private byte[] rsa(int mode, java.security.Key key, byte[] data) throws Exception {
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(mode, key);
		return c.doFinal(data);
	}

	/** AES-CBC with the IV 00 01 .. 0f that both the login and the bootstrap use. */
	private static byte[] aesDecrypt(byte[] key, byte[] data) throws Exception {
		byte[] iv = new byte[16];
		for (int i = 0; i < 16; i++)
			iv[i] = (byte) i;
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return c.doFinal(data);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; )
			body.write(buf, 0, n);
		for (String pair : body.toString("ASCII").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		String path = ex.getRequestURI().getPath();
		String answer;
		try {
			if (path.equals("/" + BOOT_PATH))
				answer = boot(ex, q);
			else if (path.equals("/" + LICENSE_PATH))
				answer = license(q);
			else
				answer = null;
		} catch (Exception e) {
			answer = "resultCode=UNKNOWN";
		}
		if (answer == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] out = answer.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private String boot(HttpExchange ex, Map<String, String> q) throws Exception {
		String type = q.get("requestType");
		if ("1".equals(type)) {
			byte[] nonce = new byte[16];
			random.nextBytes(nonce);
			String session = "JSESSIONID=" + DataConvert.byteToHexString(nonce);
			nonces.put(session, nonce);
			ex.getResponseHeaders().add("Set-Cookie", session + "; Path=/");
			return "resultCode=0&cert=" + b64(serverCert.getEncoded()) + "&nonce=" + b64(nonce);
		}
		if ("2".equals(type)) {
			byte[] nonce = nonces.remove(ex.getRequestHeaders().getFirst("Cookie"));
			String user = q.get("userId");
			if (nonce == null)
				return "resultCode=INVALID_SESSION";
			if (user == null || !users.containsKey(user))
				return "resultCode=INVALID_USERID";
			byte[] kek = rsa(Cipher.DECRYPT_MODE, serverKey.getPrivate(), unb64(q.get("KEK")));
			byte[] plain = aesDecrypt(kek, unb64(q.get("password")));
			if (plain.length < nonce.length || !Arrays.equals(Arrays.copyOf(plain, nonce.length), nonce)
					|| !users.get(user).equals(new String(plain, nonce.length, plain.length - nonce.length, StandardCharsets.UTF_8)))
				return "resultCode=USER_AUTH_FAIL";
			byte[] t = new byte[16];
			random.nextBytes(t);
			String token = DataConvert.byteToHexString(t);
			tokens.put(token, user);
			return "resultCode=0&authToken=" + token + "&securityDomainCode=" + domain + "&url=" + getUrl() + "&mappingList=" + domain;
		}
		if ("3".equals(type)) {
			String user = q.get("userId"), deviceId = q.get("deviceId");
			if (user == null || !user.equals(tokens.get(q.get("authToken"))))
				return "resultCode=INVALID_AUTH_TOKEN";
			if (deviceId == null)
				return "resultCode=INVALID_DEVICEID";
			byte[] kek = rsa(Cipher.DECRYPT_MODE, serverKey.getPrivate(), unb64(q.get("KEK")));
			String password = new String(aesDecrypt(kek, unb64(q.get("password"))), StandardCharsets.UTF_8);
			KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
			gen.initialize(2048);
			KeyPair dev = gen.generateKeyPair();
			long now = System.currentTimeMillis();
			X509Certificate devCert = issue(deviceId, dev.getPublic(), "CA", caKey.getPrivate(), now - 60000, now + deviceCertValidity);
			bootstraps++;
			return "resultCode=0&deviceKey=" + b64(KeyLoader.encryptedPrivateKey(dev.getPrivate(), password.toCharArray()))
					+ "&deviceCert=" + b64(devCert.getEncoded()) + "&caCert=" + b64(caCert.getEncoded())
					+ "&licenseCert=" + b64(licenseCert.getEncoded());
		}
		return "resultCode=INVALID_REQUEST_TYPE";
	}

	private String license(Map<String, String> q) {
		String user = q.get("userId");
		if (user == null || !user.equals(tokens.get(q.get("authToken"))))
			return "resultCode=INVALID_AUTH_TOKEN";
		return "<LICENSE result=\"fail\"><STATUS><CODE>NO_RIGHT</CODE><MESSAGE>licence refused</MESSAGE></STATUS></LICENSE>";
	}
}
