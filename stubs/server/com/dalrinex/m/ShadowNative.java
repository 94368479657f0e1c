// Stand-in for the native DRM engine dalrinex_mdrm (a Robolectric shadow of Native): X.509 certificates, keys and certificates protected under the device secret, licence checks and DCF content decryption.
package com.dalrinex.m;

import com.dalrinex.m.crypto.asymmetric.KeyLoader;
import com.dalrinex.m.dcf.DCFFile;
import com.dalrinex.m.dcf.DCFHeader;

import net.iharder.Base64;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Protected form: AES-128-CBC under the first 16 bytes of SHA-256(secret), a random IV in front.
 * A licence is accepted when its signature (SIGNATURE/VALUE over the part before SIGNATURE, with
 * the licence certificate) verifies and its CONTENTS/ID is the content's id; the content key is
 * CryptographyInformation/EncryptionMethod, RSA-encrypted for the device key. DCF content is
 * AES/CTR from the header's IV. The native-only DRM container (openDRMFile, decodeDRMHeader) is
 * not read: those report MDRM_ERR_NO_DRM_FILE_FORMAT.
 */
@Implements(Native.class)
public class ShadowNative {
	static final int ERR_LICENSE_CERT = 110;
	static final int ERR_LICENSE_SIGNATURE = 111;
	static final int ERR_LICENSE_CONTENT = 112;
	static final int ERR_CONTENT_KEY = 113;

	private static final Map<Long, Object> handles = new ConcurrentHashMap<Long, Object>();
	private static final AtomicLong nextHandle = new AtomicLong(1);
	private static volatile int errorCode;

	private static class Content {
		RandomAccessFile file;
		long start;
		long length = -1;
		long pos;
		byte[] key;
		byte[] iv;
	}

	@Implementation
	protected static int getErrorCode() {
		return errorCode;
	}

	private static long put(Object o) {
		if (o == null)
			return -1;
		long h = nextHandle.getAndIncrement();
		handles.put(h, o);
		return h;
	}

	private static long fail(int code) {
		errorCode = code;
		return -1;
	}

	/* certificates and keys */

	private static X509Certificate parse(byte[] der) {
		if (der == null)
			return null;
		try {
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
		} catch (Exception e) {
			return null;
		}
	}

	private static X509Certificate cert(long handle) {
		Object o = handles.get(handle);
		return o instanceof X509Certificate ? (X509Certificate) o : null;
	}

	private static SecretKeySpec secretKey(byte[] secret) throws Exception {
		return new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(secret), 16), "AES");
	}

	static byte[] protect(byte[] data, byte[] secret) {
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			c.init(Cipher.ENCRYPT_MODE, secretKey(secret), new IvParameterSpec(iv));
			byte[] enc = c.doFinal(data);
			byte[] out = Arrays.copyOf(iv, 16 + enc.length);
			System.arraycopy(enc, 0, out, 16, enc.length);
			return out;
		} catch (Exception e) {
			return null;
		}
	}

	static byte[] unprotect(byte[] data, byte[] secret) {
		if (data == null || secret == null || data.length < 32)
			return null;
		try {
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, secretKey(secret), new IvParameterSpec(data, 0, 16));
			return c.doFinal(data, 16, data.length - 16);
		} catch (Exception e) {
			return null;
		}
	}

	@Implementation
	protected static long decodePlainCertificate(byte[] cert) {
		return put(parse(cert));
	}

	@Implementation
	protected static long decodeCertificate(byte[] cert, byte[] key) {
		return put(parse(unprotect(cert, key)));
	}

	@Implementation
	protected static void releaseCertificate(long certificate) {
		handles.remove(certificate);
	}

	/** 1 when certificate is signed by filcca's key, else 0. */
	@Implementation
	protected static int verifyCertificate(long certificate, long filcca) {
		X509Certificate c = cert(certificate), ca = cert(filcca);
		if (c == null || ca == null)
			return 0;
		try {
			c.verify(ca.getPublicKey());
			return 1;
		} catch (Exception e) {
			return 0;
		}
	}

	/** -1 not yet valid, 2 expired, 1 expiring within duration ms, 0 valid. */
	@Implementation
	protected static int checkValidityCertificate(long certificate, long duration) {
		X509Certificate c = cert(certificate);
		long now = System.currentTimeMillis();
		if (c == null || now < c.getNotBefore().getTime())
			return -1;
		if (now > c.getNotAfter().getTime())
			return 2;
		if (now + duration > c.getNotAfter().getTime())
			return 1;
		return 0;
	}

	@Implementation
	protected static byte[] getSubjectKeyId(long certificate) {
		X509Certificate c = cert(certificate);
		try {
			return c == null ? null : KeyLoader.getSubjectKeyID(c);
		} catch (Exception e) {
			return null;
		}
	}

	@Implementation
	protected static byte[] generateDeviceID(byte[] cert) {
		try {
			return MessageDigest.getInstance("SHA-1").digest(cert);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * key: the device key as sent by the bootstrap server (PKCS#8, encrypted under password);
	 * it is kept protected under secret.
	 */
	@Implementation
	protected static byte[] protectPrivateKey(byte[] key, byte[] secret, byte[] pubKey, String password) {
		try {
			PBEParameterSpec spec = new EncryptedPrivateKeyInfo(key).getAlgParameters().getParameterSpec(PBEParameterSpec.class);
			PrivateKey pk = KeyLoader.decryptedPrivateKey(key, password.toCharArray(), spec.getSalt(), spec.getIterationCount());
			return pk == null ? null : protect(pk.getEncoded(), secret);
		} catch (Exception e) {
			return null;
		}
	}

	@Implementation
	protected static byte[] protectCertificate(byte[] cert, byte[] key) {
		return protect(cert, key);
	}

	/* content */

	private static String element(String xml, String outer, String inner) {
		Matcher m = Pattern.compile("<" + outer + "\\b[^>]*>.*?<" + inner + ">(.*?)</" + inner + ">", Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(xml);
		return m.find() ? m.group(1).trim() : null;
	}

	private static Content openLicensed(DCFHeader header, byte[] license, byte[] tbs, byte[] privateKey, byte[] licenseCert, byte[] secret) {
		X509Certificate licCert = parse(unprotect(licenseCert, secret));
		if (licCert == null || license == null || tbs == null) {
			errorCode = ERR_LICENSE_CERT;
			return null;
		}
		String xml = new String(license);
		try {
			String alg = element(xml, "SIGNATURE", "ALGORITHM");
			Signature sig = Signature.getInstance((alg == null ? "SHA-1" : alg).replace("-", "") + "withRSA");
			sig.initVerify(licCert.getPublicKey());
			sig.update(tbs);
			if (!new String(tbs).equals(xml.substring(0, xml.lastIndexOf("<SIGNATURE>"))) || !sig.verify(Base64.decode(element(xml, "SIGNATURE", "VALUE")))) {
				errorCode = ERR_LICENSE_SIGNATURE;
				return null;
			}
		} catch (Exception e) {
			errorCode = ERR_LICENSE_SIGNATURE;
			return null;
		}
		if (!new String(header.getContentId()).equals(element(xml, "CONTENTS", "ID"))) {
			errorCode = ERR_LICENSE_CONTENT;
			return null;
		}
		try {
			PrivateKey pk = KeyLoader.loadPrivateKey(unprotect(privateKey, secret));
			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			rsa.init(Cipher.DECRYPT_MODE, pk);
			Content c = new Content();
			c.key = rsa.doFinal(Base64.decode(element(xml, "CryptographyInformation", "EncryptionMethod")));
			c.iv = header.getIv();
			return c;
		} catch (Exception e) {
			errorCode = ERR_CONTENT_KEY;
			return null;
		}
	}

	@Implementation
	protected static long openFile(String fname) {
		try {
			Content c = new Content();
			c.file = new RandomAccessFile(fname, "r");
			c.length = c.file.length();
			return put(c);
		} catch (Exception e) {
			return fail(Native.MDRM_ERR_FILE_OPEN_FAIL);
		}
	}

	@Implementation
	protected static long openDCFFile(String fname, byte[] license, byte[] tbs, byte[] privateKey, byte[] licenseCert, String userId, byte[] secret, byte[] passwd) {
		DCFHeader header;
		try {
			header = new DCFFile(fname).getDCFHeader();
		} catch (java.io.IOException e) {
			return fail(Native.MDRM_ERR_FILE_OPEN_FAIL);
		} catch (Exception e) {
			return fail(new File(fname).exists() ? Native.MDRM_ERR_NO_DRM_FILE_FORMAT : Native.MDRM_ERR_FILE_OPEN_FAIL);
		}
		Content c = openLicensed(header, license, tbs, privateKey, licenseCert, secret);
		if (c == null)
			return -1;
		try {
			c.file = new RandomAccessFile(fname, "r");
			c.start = header.getHeaderLength();
			c.length = c.file.length() - c.start;
		} catch (Exception e) {
			return fail(Native.MDRM_ERR_FILE_OPEN_FAIL);
		}
		return put(c);
	}

	/** The content bytes are handed to read() by the caller. */
	@Implementation
	protected static long openDCFStream(byte[] headerData, byte[] license, byte[] tbs, byte[] privateKey, byte[] licenseCert, String userId, byte[] secret, byte[] passwd) {
		DCFHeader header;
		try {
			header = new DCFHeader(headerData);
		} catch (Exception e) {
			return fail(Native.MDRM_ERR_NO_DRM_FILE_FORMAT);
		}
		return put(openLicensed(header, license, tbs, privateKey, licenseCert, secret));
	}

	@Implementation
	protected static long openDRMFile(String fname, byte[] license, byte[] tbs, byte[] privateKey, byte[] licenseCert, String userId, byte[] secret, byte[] passwd) {
		return fail(new File(fname).exists() ? Native.MDRM_ERR_NO_DRM_FILE_FORMAT : Native.MDRM_ERR_FILE_OPEN_FAIL);
	}

	@Implementation
	protected static long decodeDRMHeader(String path) {
		return fail(new File(path).exists() ? Native.MDRM_ERR_NO_DRM_FILE_FORMAT : Native.MDRM_ERR_FILE_OPEN_FAIL);
	}

	private static Content content(long handle) {
		Object o = handles.get(handle);
		return o instanceof Content ? (Content) o : null;
	}

	/** AES/CTR keystream applied in place at content position pos. */
	private static void crypt(Content c, byte[] buf, int off, int len, long pos) throws Exception {
		if (c.key == null || len <= 0)
			return;
		BigInteger ctr = new BigInteger(1, c.iv).add(BigInteger.valueOf(pos / 16));
		byte[] b = ctr.toByteArray();
		byte[] iv = new byte[16];
		int n = Math.min(b.length, 16);
		System.arraycopy(b, b.length - n, iv, 16 - n, n);
		Cipher aes = Cipher.getInstance("AES/CTR/NoPadding");
		aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(c.key, "AES"), new IvParameterSpec(iv));
		aes.update(new byte[(int) (pos % 16)]);
		byte[] out = aes.update(buf, off, len);
		System.arraycopy(out, 0, buf, off, len);
	}

	@Implementation
	protected static int read(long handle, byte[] buffer, int offset, int len) {
		Content c = content(handle);
		if (c == null)
			return -1;
		try {
			int n = len;
			if (c.file != null) {
				if (c.pos >= c.length)
					return -1;
				c.file.seek(c.start + c.pos);
				n = c.file.read(buffer, offset, (int) Math.min(len, c.length - c.pos));
			}
			if (n <= 0)
				return n;
			crypt(c, buffer, offset, n, c.pos);
			c.pos += n;
			return n;
		} catch (Exception e) {
			return -1;
		}
	}

	@Implementation
	protected static int skip(long handle, long skipSize) {
		Content c = content(handle);
		if (c == null)
			return -1;
		long n = c.file != null ? Math.max(0, Math.min(skipSize, c.length - c.pos)) : skipSize;
		c.pos += n;
		return (int) n;
	}

	@Implementation
	protected static void seek(long handle, long offset) {
		Content c = content(handle);
		if (c != null)
			c.pos = offset;
	}

	@Implementation
	protected static long tell(long handle) {
		Content c = content(handle);
		return c == null ? -1 : c.pos;
	}

	@Implementation
	protected static long length(long handle) {
		Content c = content(handle);
		return c == null ? -1 : c.length;
	}

	@Implementation
	protected static int available(long handle) {
		Content c = content(handle);
		return c == null || c.file == null ? 0 : (int) Math.max(0, c.length - c.pos);
	}

	@Implementation
	protected static void close(long handle) {
		Content c = content(handle);
		handles.remove(handle);
		try {
			if (c != null && c.file != null)
				c.file.close();
		} catch (Exception e) {
		}
	}
}
