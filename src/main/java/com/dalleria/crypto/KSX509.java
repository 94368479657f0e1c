package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.x500.AttributeTypeAndValue;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x500.style.IETFUtils;
import org.spongycastle.asn1.x509.Certificate;
import org.spongycastle.asn1.x509.CertificatePolicies;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.Extensions;
import org.spongycastle.asn1.x509.KeyUsage;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * X.509 인증서 필드. 시각은 인증서에 적힌 그대로(UTCTime 13자 또는 GeneralizedTime 15자)이다.
 */
public class KSX509 {
    protected int version;
    protected byte[] serialNumberBytes;
    protected BigInteger serialNumberValue;
    protected byte[] serialNumberDer;
    protected String signatureAlgorithm;
    protected KSX501Name issuer;
    protected KSX501Name subject;
    protected byte[] issuerDer;
    protected byte[] subjectDer;
    protected byte[] notBefore;
    protected byte[] notAfter;
    /** 공개키 (PKCS#1 RSAPublicKey) */
    protected byte[] subjectPublicKey;
    protected X509Extensions extensions = new X509Extensions();

    public KSX509() {
    }

    public KSX509(byte[] der) throws RSKSWException {
        try {
            Certificate cert = Certificate.getInstance(ASN1Primitive.fromByteArray(der));
            version = cert.getVersionNumber();
            serialNumberValue = cert.getSerialNumber().getValue();
            serialNumberBytes = serialNumberValue.toByteArray();
            serialNumberDer = cert.getSerialNumber().getEncoded(ASN1Encoding.DER);
            signatureAlgorithm = cert.getSignatureAlgorithm().getAlgorithm().getId();
            issuer = name(cert.getIssuer());
            subject = name(cert.getSubject());
            issuerDer = cert.getIssuer().getEncoded(ASN1Encoding.DER);
            subjectDer = cert.getSubject().getEncoded(ASN1Encoding.DER);
            notBefore = timeText(cert.getStartDate().toASN1Primitive());
            notAfter = timeText(cert.getEndDate().toASN1Primitive());
            subjectPublicKey = cert.getSubjectPublicKeyInfo().getPublicKeyData().getBytes();

            Extensions ext = cert.getTBSCertificate().getExtensions();
            if (ext != null) {
                Extension altName = ext.getExtension(Extension.subjectAlternativeName);
                if (altName != null) {
                    extensions.subjectAltName = altName.getExtnValue().getOctets();
                }
                CertificatePolicies policies = CertificatePolicies.fromExtensions(ext);
                if (policies != null) {
                    byte[] oid = policies.getPolicyInformation()[0].getPolicyIdentifier().getEncoded(ASN1Encoding.DER);
                    extensions.certificatePolicies = new PolicyInformation();
                    extensions.certificatePolicies.policyIdentifier = Arrays.copyOfRange(oid, 2, oid.length);
                }
                KeyUsage usage = KeyUsage.fromExtensions(ext);
                if (usage != null) {
                    extensions.keyUsage = usage;
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new RSKSWException("invalid certificate: " + e.getMessage());
        }
    }

    private static byte[] timeText(ASN1Primitive time) throws IOException {
        byte[] encoded = time.getEncoded(ASN1Encoding.DER);
        return Arrays.copyOfRange(encoded, 2, encoded.length);
    }

    private static KSX501Name name(X500Name x500) {
        KSX501Name name = new KSX501Name();
        List<byte[]> ou = new ArrayList<>();
        for (RDN rdn : x500.getRDNs()) {
            AttributeTypeAndValue atv = rdn.getFirst();
            byte[] value = text(atv.getValue());
            if (BCStyle.CN.equals(atv.getType())) {
                name.cn = value;
            } else if (BCStyle.OU.equals(atv.getType())) {
                ou.add(value);
            } else if (BCStyle.O.equals(atv.getType())) {
                name.o = value;
            } else if (BCStyle.C.equals(atv.getType())) {
                name.c = value;
            } else if (BCStyle.L.equals(atv.getType())) {
                name.l = value;
            } else if (BCStyle.ST.equals(atv.getType())) {
                name.st = value;
            }
        }
        name.ou = ou.toArray(new byte[0][]);
        name.ouCount = name.ou.length;
        return name;
    }

    private static byte[] text(ASN1Encodable value) {
        return IETFUtils.valueToString(value).getBytes(StandardCharsets.UTF_8);
    }

    /** 인증서 확장 필드 */
    public static class X509Extensions {
        public byte[] subjectAltName;
        public PolicyInformation certificatePolicies;
        /** 키 용도. 확장이 없으면 null */
        public KeyUsage keyUsage;
    }

    /** 첫 인증서 정책 */
    public static class PolicyInformation {
        /** 정책 OID 내용 바이트 */
        public byte[] policyIdentifier;
    }
}
