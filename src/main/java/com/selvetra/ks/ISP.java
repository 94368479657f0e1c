package com.selvetra.ks;

import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.pkcs.CertificationRequest;
import org.spongycastle.asn1.pkcs.CertificationRequestInfo;
import org.spongycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.spongycastle.asn1.pkcs.PBEParameter;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.x500.X500NameBuilder;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;
import org.spongycastle.util.encoders.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

/**
 * 개인 인증서 요청, 개인키 암호화/비밀번호 확인, 서명.
 * 개인키는 공인인증서 저장 형식(seedCBCWithSHA1로 암호화한 PKCS#8)으로 다룬다.
 */
public final class ISP {
    /** seedCBCWithSHA1 (PBKDF1-SHA1 + SEED-CBC) */
    static final ASN1ObjectIdentifier SEED_CBC_WITH_SHA1 = new ASN1ObjectIdentifier("1.2.410.200004.1.15");
    /** 본인확인용 난수(randomNum) 개인키 속성 */
    static final ASN1ObjectIdentifier RANDOM_NUM = new ASN1ObjectIdentifier("1.2.410.200004.10.1.1.3");
    static final String SIGN_ALGORITHM = "SHA256withRSA";
    private static final int ITERATIONS = 2048;

    private ISP() {
    }

    /** 암호화된 개인키(Base64)를 비밀번호로 열 수 있는지 확인한다. */
    public static boolean checkpwd(String keyData, String password) throws IOException {
        byte[] der = base64(keyData);
        try {
            decryptPrivateKey(der, password.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (KSException e) {
            return false;
        }
    }

    /** PKCS#8 개인키를 비밀번호로 암호화해 Base64 문자열로 돌려준다. */
    public static String encodepriKey(byte[] key, String password) throws KSException {
        return new String(Base64.encode(encryptPrivateKey(key, password.getBytes(StandardCharsets.UTF_8))));
    }

    /**
     * RSA 2048 키를 만들고 인증서 요청을 CertReq.CertRequest, 개인키를 CertReq.Key에 둔다.
     * 빈 값인 항목은 주체 이름에 넣지 않는다.
     */
    public static CertReq getCertReq(String cn, String uid, String ou, String email, String carNo, String carKind) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, new SecureRandom());
            KeyPair pair = generator.generateKeyPair();

            X500NameBuilder subject = new X500NameBuilder(BCStyle.INSTANCE);
            addRdn(subject, BCStyle.CN, cn);
            addRdn(subject, BCStyle.UID, uid);
            addRdn(subject, BCStyle.OU, ou);
            addRdn(subject, BCStyle.OU, carNo);
            addRdn(subject, BCStyle.OU, carKind);
            addRdn(subject, BCStyle.E, email);
            CertificationRequestInfo info = new CertificationRequestInfo(subject.build(),
                    SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()), new DERSet());
            byte[] signature = sign(pair.getPrivate(), info.getEncoded(ASN1Encoding.DER));
            CertificationRequest request = new CertificationRequest(info,
                    new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE),
                    new DERBitString(signature));

            CertReq.CertRequest = request.getEncoded(ASN1Encoding.DER);
            CertReq.Key = pair.getPrivate().getEncoded();
            return new CertReq();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 암호화된 개인키(Base64)로 data에 SHA256withRSA 서명한다. 비밀번호가 틀리면 KSException. */
    public static byte[] sign(byte[] data, String eKey, String password) throws KSException, IOException {
        PrivateKey key = toPrivateKey(decryptPrivateKey(base64(eKey), password.getBytes(StandardCharsets.UTF_8)));
        try {
            return sign(key, data);
        } catch (GeneralSecurityException e) {
            throw new KSException("sign fail", e);
        }
    }

    /**
     * 암호화된 개인키(DER)를 연다. 형식이 틀리면 IOException, 비밀번호가 틀리면 KSException.
     */
    public static PrivateKeyInfo decryptPrivateKey(byte[] encrypted, byte[] password) throws IOException, KSException {
        EncryptedPrivateKeyInfo info;
        PBEParameter params;
        try {
            info = EncryptedPrivateKeyInfo.getInstance(encrypted);
            if (!SEED_CBC_WITH_SHA1.equals(info.getEncryptionAlgorithm().getAlgorithm())) {
                throw new IOException("unsupported key encryption " + info.getEncryptionAlgorithm().getAlgorithm());
            }
            params = PBEParameter.getInstance(info.getEncryptionAlgorithm().getParameters());
        } catch (RuntimeException e) {
            throw new IOException("invalid private key", e);
        }
        byte[] plain;
        try {
            plain = seed(false, password, params.getSalt(), params.getIterationCount().intValue(), info.getEncryptedData());
            PrivateKeyInfo keyInfo = PrivateKeyInfo.getInstance(plain);
            toPrivateKey(keyInfo);
            return keyInfo;
        } catch (InvalidCipherTextException | RuntimeException e) {
            throw new KSException(-1001);
        }
    }

    static byte[] encryptPrivateKey(byte[] pkcs8, byte[] password) throws KSException {
        byte[] salt = new byte[8];
        new SecureRandom().nextBytes(salt);
        try {
            byte[] encrypted = seed(true, password, salt, ITERATIONS, pkcs8);
            return new EncryptedPrivateKeyInfo(new AlgorithmIdentifier(SEED_CBC_WITH_SHA1,
                    new PBEParameter(salt, ITERATIONS)), encrypted).getEncoded(ASN1Encoding.DER);
        } catch (InvalidCipherTextException | IOException e) {
            throw new KSException("key encryption fail", e);
        }
    }

    static PrivateKey toPrivateKey(PrivateKeyInfo info) throws KSException {
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(info.getEncoded(ASN1Encoding.DER)));
        } catch (GeneralSecurityException | IOException e) {
            throw new KSException(-1001);
        }
    }

    static byte[] sign(PrivateKey key, byte[] data) throws GeneralSecurityException {
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }

    /** PBKDF1(SHA-1)로 얻은 20바이트 중 앞 16바이트가 키, 뒤 4바이트의 SHA-1 앞 16바이트가 IV. */
    private static byte[] seed(boolean encrypt, byte[] password, byte[] salt, int iterations, byte[] data)
            throws InvalidCipherTextException {
        KSSha1 sha1 = new KSSha1();
        byte[] dk = new byte[password.length + salt.length];
        System.arraycopy(password, 0, dk, 0, password.length);
        System.arraycopy(salt, 0, dk, password.length, salt.length);
        for (int i = 0; i < iterations; i++) {
            dk = sha1.digest(dk);
        }
        byte[] iv = Arrays.copyOf(sha1.digest(Arrays.copyOfRange(dk, 16, 20)), 16);
        return seedCbc(encrypt, Arrays.copyOf(dk, 16), iv, data);
    }

    /** SEED-CBC (PKCS#7 패딩) */
    public static byte[] seedCbc(boolean encrypt, byte[] key, byte[] iv, byte[] data) throws InvalidCipherTextException {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDEngine()));
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int length = cipher.processBytes(data, 0, data.length, out, 0);
        length += cipher.doFinal(out, length);
        return Arrays.copyOf(out, length);
    }

    private static byte[] base64(String data) throws IOException {
        if (data == null) {
            throw new IOException("no key data");
        }
        try {
            return Base64.decode(data.trim());
        } catch (RuntimeException e) {
            throw new IOException("invalid key data", e);
        }
    }

    private static void addRdn(X500NameBuilder builder, ASN1ObjectIdentifier type, String value) {
        if (value != null && value.length() > 0) {
            builder.addRDN(type, value);
        }
    }
}
