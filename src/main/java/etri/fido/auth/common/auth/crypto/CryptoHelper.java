package etri.fido.auth.common.auth.crypto;

import android.content.Context;

import etri.fido.auth.common.auth.constant.AuthException;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.sec.SECObjectIdentifiers;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.asn1.x9.X9ECParameters;
import org.spongycastle.asn1.x9.X9ObjectIdentifiers;
import org.spongycastle.crypto.AsymmetricCipherKeyPair;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.ec.CustomNamedCurves;
import org.spongycastle.crypto.generators.ECKeyPairGenerator;
import org.spongycastle.crypto.params.ECDomainParameters;
import org.spongycastle.crypto.params.ECKeyGenerationParameters;
import org.spongycastle.crypto.params.ECPrivateKeyParameters;
import org.spongycastle.crypto.params.ECPublicKeyParameters;
import org.spongycastle.crypto.signers.ECDSASigner;
import org.spongycastle.crypto.signers.HMacDSAKCalculator;
import org.spongycastle.util.BigIntegers;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.PSSParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 소프트웨어 인증장치의 암호 연산. 서명 알고리즘: 0x01/0x02 secp256r1 ECDSA (raw/DER), 0x03/0x04 RSASSA-PSS,
 * 0x05/0x06 secp256k1 ECDSA (raw/DER). 공개키 인코딩: 0x100/0x101 EC (raw/DER), 0x102/0x103 RSA (raw/DER).
 */
public class CryptoHelper {
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final X9ECParameters K1 = CustomNamedCurves.getByName("secp256k1");
	private static final ECDomainParameters K1_DOMAIN = new ECDomainParameters(K1.getCurve(), K1.getG(), K1.getN(), K1.getH());

	public static void generateRandom(byte[] out) throws AuthException {
		if (out == null) {
			throw new AuthException("버퍼가 null임");
		}
		RANDOM.nextBytes(out);
	}

	public static byte[] generateUserVerificationToken() throws AuthException {
		byte[] token = new byte[32];
		generateRandom(token);
		return token;
	}

	public static byte[] hashWithSHA256(byte[] data) throws AuthException {
		try {
			return MessageDigest.getInstance("SHA-256").digest(data);
		} catch (Exception e) {
			throw new AuthException("SHA-256 실패");
		}
	}

	private static boolean isK1(short authAlg) {
		return authAlg == 0x05 || authAlg == 0x06;
	}

	private static boolean isRSA(short authAlg) {
		return authAlg == 0x03 || authAlg == 0x04;
	}

	public static KeyPair generateKeyPair(short authAlg) throws AuthException {
		try {
			if (isK1(authAlg)) {
				ECKeyPairGenerator generator = new ECKeyPairGenerator();
				generator.init(new ECKeyGenerationParameters(K1_DOMAIN, RANDOM));
				AsymmetricCipherKeyPair kp = generator.generateKeyPair();
				BigInteger d = ((ECPrivateKeyParameters) kp.getPrivate()).getD();
				byte[] q = ((ECPublicKeyParameters) kp.getPublic()).getQ().getEncoded(false);
				return new KeyPair(new K1Key(q), new K1PrivateKey(BigIntegers.asUnsignedByteArray(32, d)));
			}
			KeyPairGenerator generator;
			if (isRSA(authAlg)) {
				generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(2048, RANDOM);
			} else if (authAlg == 0x01 || authAlg == 0x02) {
				generator = KeyPairGenerator.getInstance("EC");
				generator.initialize(new ECGenParameterSpec("secp256r1"), RANDOM);
			} else {
				throw new AuthException("지원하지 않는 알고리즘 : " + authAlg);
			}
			return generator.generateKeyPair();
		} catch (AuthException e) {
			throw e;
		} catch (Exception e) {
			throw new AuthException("키 쌍 생성 실패 : " + e);
		}
	}

	public static byte[] getPublicKeyBytesfromPublicKey(PublicKey publicKey, short pubKeyAlg, short authAlg) throws AuthException {
		try {
			switch (pubKeyAlg) {
				case 0x100:
					if (publicKey instanceof K1Key) {
						return publicKey.getEncoded();
					}
					ECPublicKey ec = (ECPublicKey) publicKey;
					byte[] raw = new byte[65];
					raw[0] = 0x04;
					System.arraycopy(BigIntegers.asUnsignedByteArray(32, ec.getW().getAffineX()), 0, raw, 1, 32);
					System.arraycopy(BigIntegers.asUnsignedByteArray(32, ec.getW().getAffineY()), 0, raw, 33, 32);
					return raw;
				case 0x101:
					if (publicKey instanceof K1Key) {
						return new SubjectPublicKeyInfo(new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey,
								SECObjectIdentifiers.secp256k1), publicKey.getEncoded()).getEncoded();
					}
					return publicKey.getEncoded();
				case 0x102:
					RSAPublicKey rsa = (RSAPublicKey) publicKey;
					byte[] out = new byte[260];
					System.arraycopy(BigIntegers.asUnsignedByteArray(256, rsa.getModulus()), 0, out, 0, 256);
					System.arraycopy(BigIntegers.asUnsignedByteArray(4, rsa.getPublicExponent()), 0, out, 256, 4);
					return out;
				case 0x103:
					return publicKey.getEncoded();
				default:
					throw new AuthException("지원하지 않는 공개키 인코딩 : " + pubKeyAlg);
			}
		} catch (AuthException e) {
			throw e;
		} catch (Exception e) {
			throw new AuthException("공개키 인코딩 실패 : " + e);
		}
	}

	/**
	 * secp256k1은 32바이트 개인키 값, 그 밖에는 PKCS#8
	 */
	public static PrivateKey getPrivateKeyfromBytes(byte[] encoded, short authAlg) throws AuthException {
		if (encoded == null) {
			throw new AuthException("개인키가 없음");
		}
		try {
			if (isK1(authAlg)) {
				return new K1PrivateKey(encoded);
			}
			return KeyFactory.getInstance(isRSA(authAlg) ? "RSA" : "EC").generatePrivate(new PKCS8EncodedKeySpec(encoded));
		} catch (Exception e) {
			throw new AuthException("개인키 복원 실패 : " + e);
		}
	}

	public static byte[] sign(PrivateKey privateKey, byte[] data, short authAlg) throws AuthException {
		try {
			if (isK1(authAlg)) {
				ECDSASigner signer = new ECDSASigner(new HMacDSAKCalculator(new SHA256Digest()));
				signer.init(true, new ECPrivateKeyParameters(new BigInteger(1, privateKey.getEncoded()), K1_DOMAIN));
				BigInteger[] rs = signer.generateSignature(hashWithSHA256(data));
				return authAlg == 0x05 ? toRaw(rs[0], rs[1]) : toDER(rs[0], rs[1]);
			}
			if (isRSA(authAlg)) {
				Signature signature = Signature.getInstance("RSASSA-PSS");
				signature.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
				signature.initSign(privateKey);
				signature.update(data);
				return signature.sign();
			}
			Signature signature = Signature.getInstance("SHA256withECDSA");
			signature.initSign(privateKey);
			signature.update(data);
			byte[] der = signature.sign();
			if (authAlg == 0x01) {
				ASN1Sequence seq = ASN1Sequence.getInstance(der);
				return toRaw(ASN1Integer.getInstance(seq.getObjectAt(0)).getValue(), ASN1Integer.getInstance(seq.getObjectAt(1)).getValue());
			}
			return der;
		} catch (AuthException e) {
			throw e;
		} catch (Exception e) {
			throw new AuthException("서명 실패 : " + e);
		}
	}

	private static byte[] toRaw(BigInteger r, BigInteger s) {
		byte[] raw = new byte[64];
		System.arraycopy(BigIntegers.asUnsignedByteArray(32, r), 0, raw, 0, 32);
		System.arraycopy(BigIntegers.asUnsignedByteArray(32, s), 0, raw, 32, 32);
		return raw;
	}

	private static byte[] toDER(BigInteger r, BigInteger s) throws java.io.IOException {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new ASN1Integer(r));
		v.add(new ASN1Integer(s));
		return new DERSequence(v).getEncoded();
	}

	/** AES-256 wrap key */
	public static byte[] generateWrapKey() throws AuthException {
		byte[] key = new byte[32];
		generateRandom(key);
		return key;
	}

	/**
	 * AES-GCM, 결과는 IV(12) || 암호문
	 */
	public static byte[] encryptwithWrapKey(Context context, byte[] wrapKey, byte[] data) throws AuthException {
		if (data == null) {
			return null;
		}
		try {
			byte[] iv = new byte[12];
			generateRandom(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(wrapKey, "AES"), new GCMParameterSpec(128, iv));
			byte[] ct = cipher.doFinal(data);
			byte[] out = new byte[iv.length + ct.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(ct, 0, out, iv.length, ct.length);
			return out;
		} catch (AuthException e) {
			throw e;
		} catch (Exception e) {
			throw new AuthException("wrap key 암호화 실패 : " + e);
		}
	}

	public static byte[] decryptwithWrapKey(Context context, byte[] wrapKey, byte[] data) throws AuthException {
		if (data == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(wrapKey, "AES"), new GCMParameterSpec(128, data, 0, 12));
			return cipher.doFinal(data, 12, data.length - 12);
		} catch (Exception e) {
			throw new AuthException("wrap key 복호화 실패 : " + e);
		}
	}

	/** secp256k1 공개키 (비압축 점) */
	private static class K1Key implements PublicKey {
		private final byte[] encoded;

		K1Key(byte[] encoded) {
			this.encoded = encoded;
		}

		@Override
		public String getAlgorithm() {
			return "EC";
		}

		@Override
		public String getFormat() {
			return "RAW";
		}

		@Override
		public byte[] getEncoded() {
			return encoded.clone();
		}
	}

	/** secp256k1 개인키 (32바이트 값) */
	private static class K1PrivateKey implements PrivateKey {
		private final byte[] d;

		K1PrivateKey(byte[] d) {
			this.d = d.clone();
		}

		@Override
		public String getAlgorithm() {
			return "EC";
		}

		@Override
		public String getFormat() {
			return "RAW";
		}

		@Override
		public byte[] getEncoded() {
			return d.clone();
		}
	}
}
