package com.selvetra.ks;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.cms.Attribute;
import org.spongycastle.asn1.cms.CMSAttributes;
import org.spongycastle.asn1.cms.CMSObjectIdentifiers;
import org.spongycastle.asn1.cms.ContentInfo;
import org.spongycastle.asn1.cms.IssuerAndSerialNumber;
import org.spongycastle.asn1.cms.SignedData;
import org.spongycastle.asn1.cms.SignerIdentifier;
import org.spongycastle.asn1.cms.SignerInfo;
import org.spongycastle.asn1.cms.Time;
import org.spongycastle.asn1.nist.NISTObjectIdentifiers;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.Certificate;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.util.Date;

/**
 * 저장소 인증서로 CMS SignedData(PKCS#7) 서명을 만든다.
 */
public final class KSSign {
    public static final int ERR_READ_CERT = -2001;
    public static final int ERR_PASSWORD = -1001;
    public static final int ERR_MAKE_SIGNDATA = -3005;

    private KSSign() {
    }

    /**
     * path 폴더의 인증서와 개인키로 data에 서명해 signedData에 쓴다.
     *
     * @return 서명 데이터 길이, 실패하면 음수 오류 코드
     */
    public static int CMSSign(byte[] signedData, byte[] data, String path, String password) {
        KSCertificate cert;
        byte[] encryptedKey;
        try {
            cert = new KSCertificate(KSUtil.readFile(KSUtil.makeCertFilePath(path)), path);
            encryptedKey = KSUtil.readFile(KSUtil.makeKeyFilePath(path));
        } catch (IOException | KSException e) {
            return ERR_READ_CERT;
        }

        PrivateKey key;
        try {
            key = ISP.toPrivateKey(ISP.decryptPrivateKey(encryptedKey, password.getBytes(StandardCharsets.UTF_8)));
        } catch (IOException | KSException e) {
            return ERR_PASSWORD;
        }

        try {
            byte[] der = signedData(cert, key, data);
            if (der.length > signedData.length) {
                return ERR_MAKE_SIGNDATA;
            }
            System.arraycopy(der, 0, signedData, 0, der.length);
            return der.length;
        } catch (GeneralSecurityException | IOException e) {
            return ERR_MAKE_SIGNDATA;
        }
    }

    private static byte[] signedData(KSCertificate cert, PrivateKey key, byte[] data)
            throws GeneralSecurityException, IOException {
        Certificate certificate = Certificate.getInstance(cert.getCertByteArray());
        AlgorithmIdentifier sha256 = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256, DERNull.INSTANCE);

        ASN1EncodableVector attributes = new ASN1EncodableVector();
        attributes.add(new Attribute(CMSAttributes.contentType, new DERSet(CMSObjectIdentifiers.data)));
        attributes.add(new Attribute(CMSAttributes.signingTime, new DERSet(new Time(new Date()))));
        attributes.add(new Attribute(CMSAttributes.messageDigest,
                new DERSet(new DEROctetString(new KSSha2().digest(data)))));
        DERSet signedAttributes = new DERSet(attributes);

        byte[] signature = ISP.sign(key, signedAttributes.getEncoded(ASN1Encoding.DER));
        SignerInfo signer = new SignerInfo(
                new SignerIdentifier(new IssuerAndSerialNumber(certificate.getIssuer(), certificate.getSerialNumber().getValue())),
                sha256, signedAttributes,
                new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE),
                new DEROctetString(signature), null);

        SignedData signed = new SignedData(new DERSet(sha256),
                new ContentInfo(CMSObjectIdentifiers.data, new DEROctetString(data)),
                new DERSet((ASN1Encodable) certificate), null, new DERSet(signer));
        return new ContentInfo(CMSObjectIdentifiers.signedData, signed).getEncoded(ASN1Encoding.DER);
    }
}
