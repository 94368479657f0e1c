package com.selvetra.ks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.cms.Attribute;
import org.spongycastle.asn1.cms.AttributeTable;
import org.spongycastle.asn1.cms.CMSAttributes;
import org.spongycastle.asn1.cms.ContentInfo;
import org.spongycastle.asn1.cms.SignedData;
import org.spongycastle.asn1.cms.SignerInfo;

import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Arrays;
import java.util.Date;

public class SignTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String saveCertificate(KeyPair pair, byte[] random) throws Exception {
        byte[] cert = new KSCertIssuer("yessign").issue(pair.getPublic(), "C=KR,O=yessign,OU=personal,CN=홍길동",
                new Date(), new Date(System.currentTimeMillis() + 100000000L), KSCertIssuer.SIGN_USAGE);
        String path = folder.newFolder().getPath();
        KSCertificateManager.saveCertAndKey(path, cert, KSCertIssuer.npkiKey(pair.getPrivate(), "pass1234!", random), null);
        return path;
    }

    @Test
    public void cmsSignatureVerifiesWithTheCertificate() throws Exception {
        KeyPair pair = KSCertIssuer.newKeyPair();
        byte[] random = "0123456789abcdefghij".getBytes();
        String path = saveCertificate(pair, random);
        byte[] data = "issue card 9410 for 홍길동".getBytes("UTF-8");

        byte[] out = new byte[4096];
        int length = KSSign.CMSSign(out, data, path, "pass1234!");
        assertTrue(length > 0);

        SignedData signed = SignedData.getInstance(ContentInfo.getInstance(Arrays.copyOf(out, length)).getContent());
        assertArrayEquals(data, ASN1OctetString.getInstance(signed.getEncapContentInfo().getContent()).getOctets());
        SignerInfo signer = SignerInfo.getInstance(signed.getSignerInfos().getObjectAt(0));
        Attribute digest = new AttributeTable(signer.getAuthenticatedAttributes()).get(CMSAttributes.messageDigest);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(data),
                ASN1OctetString.getInstance(digest.getAttrValues().getObjectAt(0)).getOctets());
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update(signer.getAuthenticatedAttributes().getEncoded(ASN1Encoding.DER));
        assertTrue(verifier.verify(signer.getEncryptedDigest().getOctets()));

        // the identity random number kept in the private key (VID)
        assertArrayEquals(random, KSCertificateManager.getRandom(path, "pass1234!"));
    }

    @Test
    public void wrongPasswordOrMissingCertificateGiveErrorCodes() throws Exception {
        String path = saveCertificate(KSCertIssuer.newKeyPair(), new byte[20]);
        assertEquals(KSSign.ERR_PASSWORD, KSSign.CMSSign(new byte[4096], new byte[] {1}, path, "pass1234?"));
        assertNull(KSCertificateManager.getRandom(path, "pass1234?"));
        assertEquals(KSSign.ERR_MAKE_SIGNDATA, KSSign.CMSSign(new byte[16], new byte[] {1}, path, "pass1234!"));
        assertEquals(KSSign.ERR_READ_CERT, KSSign.CMSSign(new byte[4096], new byte[] {1}, folder.newFolder().getPath(), "pass1234!"));
    }
}
