// Stand-in for the certificate authority: issues RSA certificates (and NPKI private-key files) for the stand-in servers and tests.
package com.selvetra.ks;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DERGeneralizedTime;
import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.pkcs.Attribute;
import org.spongycastle.asn1.pkcs.CertificationRequest;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.CertificatePolicies;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.ExtensionsGenerator;
import org.spongycastle.asn1.x509.KeyUsage;
import org.spongycastle.asn1.x509.PolicyInformation;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.asn1.x509.TBSCertificate;
import org.spongycastle.asn1.x509.Time;
import org.spongycastle.asn1.x509.V3TBSCertificateGenerator;
import org.spongycastle.util.encoders.Base64;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public final class KSCertIssuer {
    /** 서명용 인증서의 키 용도 */
    public static final int SIGN_USAGE = KeyUsage.digitalSignature | KeyUsage.nonRepudiation;
    public static final String POLICY_OID = "1.2.410.200004.5.2.1.2";
    private static final AlgorithmIdentifier SHA256_RSA =
            new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
    private static final ASN1ObjectIdentifier RANDOM_NUM = new ASN1ObjectIdentifier("1.2.410.200004.10.1.1.3");

    private final KeyPair caKey = newKeyPair();
    private final X500Name caName;
    private final AtomicLong serial = new AtomicLong(System.currentTimeMillis());

    public KSCertIssuer(String organization) {
        caName = new X500Name("C=KR,O=" + organization + ",OU=AccreditedCA,CN=" + organization + "CA");
    }

    public static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public PublicKey getPublicKey() {
        return caKey.getPublic();
    }

    /** subject 예: "C=KR,O=yessign,OU=personal,CN=홍길동" */
    public byte[] issue(PublicKey key, String subject, Date notBefore, Date notAfter, int keyUsage) {
        return issue(SubjectPublicKeyInfo.getInstance(key.getEncoded()), new X500Name(subject), notBefore, notAfter, keyUsage);
    }

    /** PKCS#10 요청의 서명을 확인하고 그 주체와 공개키로 인증서를 발급한다. */
    public byte[] issueFromRequest(byte[] request, Date notAfter) throws GeneralSecurityException {
        CertificationRequest csr = CertificationRequest.getInstance(request);
        SubjectPublicKeyInfo info = csr.getCertificationRequestInfo().getSubjectPublicKeyInfo();
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(info.getEncoded(ASN1Encoding.DER)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(csr.getCertificationRequestInfo().getEncoded(ASN1Encoding.DER));
            if (!signature.verify(csr.getSignature().getBytes())) {
                throw new GeneralSecurityException("bad request signature");
            }
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
        return issue(info, csr.getCertificationRequestInfo().getSubject(), new Date(), notAfter, SIGN_USAGE);
    }

    /** randomNum 속성을 넣고 비밀번호로 암호화한 공인인증서 개인키 파일(signPri.key) 내용 */
    public static byte[] npkiKey(PrivateKey key, String password, byte[] randomNum) throws KSException {
        try {
            PrivateKeyInfo plain = PrivateKeyInfo.getInstance(key.getEncoded());
            PrivateKeyInfo withRandom = new PrivateKeyInfo(plain.getPrivateKeyAlgorithm(), plain.parsePrivateKey(),
                    new DERSet(new Attribute(RANDOM_NUM, new DERSet(new DERBitString(randomNum)))));
            return Base64.decode(ISP.encodepriKey(withRandom.getEncoded(ASN1Encoding.DER), password));
        } catch (IOException e) {
            throw new KSException("key encoding fail", e);
        }
    }

    private byte[] issue(SubjectPublicKeyInfo key, X500Name subject, Date notBefore, Date notAfter, int keyUsage) {
        try {
            V3TBSCertificateGenerator generator = new V3TBSCertificateGenerator();
            generator.setSerialNumber(new ASN1Integer(BigInteger.valueOf(serial.incrementAndGet())));
            generator.setSignature(SHA256_RSA);
            generator.setIssuer(caName);
            generator.setSubject(subject);
            // GeneralizedTime (YYYYMMDDhhmmssZ)
            generator.setStartDate(new Time(new DERGeneralizedTime(notBefore)));
            generator.setEndDate(new Time(new DERGeneralizedTime(notAfter)));
            generator.setSubjectPublicKeyInfo(key);
            ExtensionsGenerator extensions = new ExtensionsGenerator();
            extensions.addExtension(Extension.keyUsage, true, new KeyUsage(keyUsage));
            extensions.addExtension(Extension.certificatePolicies, false,
                    new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier(POLICY_OID))));
            generator.setExtensions(extensions.generate());
            TBSCertificate tbs = generator.generateTBSCertificate();

            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(caKey.getPrivate());
            signature.update(tbs.getEncoded(ASN1Encoding.DER));
            ASN1EncodableVector certificate = new ASN1EncodableVector();
            certificate.add(tbs);
            certificate.add(SHA256_RSA);
            certificate.add(new DERBitString(signature.sign()));
            return new DERSequence(certificate).getEncoded(ASN1Encoding.DER);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
