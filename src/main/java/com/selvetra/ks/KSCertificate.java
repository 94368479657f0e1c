package com.selvetra.ks;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.x500.AttributeTypeAndValue;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x500.style.IETFUtils;
import org.spongycastle.asn1.x509.CertificatePolicies;
import org.spongycastle.asn1.x509.Extension;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.security.auth.x500.X500Principal;

/**
 * 저장소의 인증서 하나. path는 인증서와 개인키 파일이 있는 폴더이다.
 */
public class KSCertificate {
    public static final int EXPIRED = -1;
    public static final int ALMOST_EXPIRED = 0;
    public static final int NORMAL = 1;
    /** 만료 임박으로 보는 기간(31일) */
    private static final long ALMOST_MILLIS = 31L * 24 * 60 * 60 * 1000;

    private final byte[] certBytes;
    private final String path;
    private final X509Certificate x509;

    public KSCertificate(byte[] der, String path) throws KSException {
        if (der == null) {
            throw new KSException("no certificate data");
        }
        try {
            x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der));
        } catch (CertificateException | RuntimeException e) {
            throw new KSException("invalid certificate", e);
        }
        this.certBytes = der.clone();
        this.path = path;
    }

    X509Certificate getX509() {
        return x509;
    }

    public String getPath() {
        return path;
    }

    public byte[] getCertByteArray() {
        return certBytes.clone();
    }

    /** 개인키 파일 내용. 폴더에 개인키가 없으면 null. */
    public byte[] getKeyByteArray() {
        if (path == null) {
            return null;
        }
        try {
            return KSUtil.readFile(KSUtil.makeKeyFilePath(path));
        } catch (IOException e) {
            return null;
        }
    }

    /** 예: cn=홍길동,ou=personal,o=yessign,c=kr */
    public String getSubjectDn() {
        return dn(x509.getSubjectX500Principal());
    }

    public String getSubjectName() {
        return attribute(x509.getSubjectX500Principal(), BCStyle.CN);
    }

    public String getIssuerName() {
        return attribute(x509.getIssuerX500Principal(), BCStyle.CN);
    }

    String getIssuerOrg() {
        return attribute(x509.getIssuerX500Principal(), BCStyle.O);
    }

    public String getSerialNumberHex() {
        return x509.getSerialNumber().toString(16);
    }

    /** 첫 인증서 정책 OID. 정책이 없으면 "". */
    public String getOID() {
        byte[] ext = x509.getExtensionValue(Extension.certificatePolicies.getId());
        if (ext == null) {
            return "";
        }
        try {
            ASN1Primitive value = ASN1Primitive.fromByteArray(DEROctetString.getInstance(ext).getOctets());
            return CertificatePolicies.getInstance(value).getPolicyInformation()[0].getPolicyIdentifier().getId();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    public String getPolicy() {
        return getOID();
    }

    /** 만료일 (yyyy.MM.dd) */
    public String getExpiredTime() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(x509.getNotAfter());
    }

    /** 만료되었으면 EXPIRED, 31일 안에 만료되면 ALMOST_EXPIRED, 아니면 NORMAL. */
    public int isExpiredTime() {
        long rest = x509.getNotAfter().getTime() - new Date().getTime();
        if (rest < 0) {
            return EXPIRED;
        }
        return rest < ALMOST_MILLIS ? ALMOST_EXPIRED : NORMAL;
    }

    @Override
    public String toString() {
        return getSubjectDn();
    }

    private static String dn(X500Principal principal) {
        // cn부터 c까지(인코딩의 역순), 속성 이름은 소문자로
        RDN[] rdns = X500Name.getInstance(principal.getEncoded()).getRDNs();
        StringBuilder sb = new StringBuilder();
        for (int i = rdns.length - 1; i >= 0; i--) {
            AttributeTypeAndValue atv = rdns[i].getFirst();
            String type = BCStyle.INSTANCE.oidToDisplayName(atv.getType());
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(type == null ? atv.getType().getId() : type.toLowerCase(Locale.ROOT))
                    .append('=').append(IETFUtils.valueToString(atv.getValue()));
        }
        return sb.toString();
    }

    private static String attribute(X500Principal principal, ASN1ObjectIdentifier type) {
        RDN[] rdns = X500Name.getInstance(principal.getEncoded()).getRDNs(type);
        return rdns.length == 0 ? "" : IETFUtils.valueToString(rdns[0].getFirst().getValue());
    }
}
