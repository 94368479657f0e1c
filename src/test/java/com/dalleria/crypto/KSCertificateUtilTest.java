package com.dalleria.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dalleria.ksw.RSKSWCertificate;
import com.selvetra.ks.KSCertIssuer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;

public class KSCertificateUtilTest {
    private final KSCertIssuer issuer = new KSCertIssuer("yessign");
    private final byte[] cert = issuer.issue(issuer.getPublicKey(), "C=KR,O=yessign,OU=personal,CN=홍길동",
            new Date(), new Date(System.currentTimeMillis() + 86400000L), KSCertIssuer.SIGN_USAGE);

    @Test
    public void emptyIssuerFilterKeepsEveryCertificate() throws Exception {
        ArrayList certs = new ArrayList();
        certs.add(new RSKSWCertificate(cert, null));
        assertSame(certs, KSCertificateLoader.cnCertFilter((Iterable) certs, ""));
    }

    @Test
    public void utf8DnHoldsTheNameText() throws Exception {
        assertEquals("홍길동personalyessignKR", new KSX509Util(cert).getSubjectDnUtf8());
    }

    @Test
    public void subjectOuIsTheWholeOuTextOrEmpty() throws Exception {
        byte[] noOu = issuer.issue(issuer.getPublicKey(), "C=KR,O=yessign,CN=홍길동", new Date(),
                new Date(System.currentTimeMillis() + 86400000L), KSCertIssuer.SIGN_USAGE);
        assertEquals("", new KSX509Util(noOu).getSubjectOu());
        assertEquals("personal", new KSX509Util(cert).getSubjectOu());
    }

    @Test
    public void dnBytesOfANameOver200BytesHoldTheWholeName() throws Exception {
        String cn = "홍길동".repeat(21);
        byte[] longName = issuer.issue(issuer.getPublicKey(), "C=KR,O=yessign,OU=personal,CN=" + cn, new Date(),
                new Date(System.currentTimeMillis() + 86400000L), KSCertIssuer.SIGN_USAGE);
        assertEquals(cn + "personalyessignKR", new String(new KSX509Util(longName).getSubjectDnByteArray(), "UTF-8"));
    }
}
