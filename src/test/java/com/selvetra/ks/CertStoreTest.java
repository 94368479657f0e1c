package com.selvetra.ks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.security.KeyPair;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class CertStoreTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Context context = RuntimeEnvironment.getApplication();
    private final KSCertIssuer issuer = new KSCertIssuer("yessign");

    @Test
    public void savedCertificateIsListedAndDeleted() throws Exception {
        KeyPair pair = KSCertIssuer.newKeyPair();
        byte[] cert = issuer.issue(pair.getPublic(), "C=KR,O=yessign,OU=personal,CN=홍길동", new Date(), days(365), KSCertIssuer.SIGN_USAGE);
        byte[] key = KSCertIssuer.npkiKey(pair.getPrivate(), "pass1234!", new byte[20]);

        assertTrue(KSCertificateManager.saveCertAndKey(cert, key, context));
        Vector<KSCertificate> certs = KSCertificateLoader.getUserCertificateList(context);
        assertEquals(1, certs.size());
        KSCertificate saved = certs.get(0);
        assertEquals("cn=홍길동,ou=personal,o=yessign,c=KR", saved.getSubjectDn());
        assertEquals("홍길동", saved.getSubjectName());
        assertEquals(KSCertIssuer.POLICY_OID, saved.getOID());
        assertEquals(KSCertificate.NORMAL, saved.isExpiredTime());
        assertArrayEquals(key, KSCertificateManager.getPri(saved));

        assertTrue(KSCertificateManager.deleteCert(saved));
        assertEquals(0, KSCertificateLoader.getUserCertificateList(context).size());
    }

    @Test
    public void publicCertificateManagerSavesIntoTheAppStoreAndDeletes() throws Exception {
        KeyPair pair = KSCertIssuer.newKeyPair();
        byte[] cert = issuer.issue(pair.getPublic(), "C=KR,O=yessign,OU=personal,CN=홍길동", new Date(), days(365), KSCertIssuer.SIGN_USAGE);
        RSKSWCertManager manager = RSKSWCertManager.getInstance(context);
        manager.setCertSavingMode(RSKSWCertManager.MODE_INTERNAL);
        manager.saveCert(cert, KSCertIssuer.npkiKey(pair.getPrivate(), "pass1234!", new byte[20]));

        File dir = new File(context.getFilesDir(), "NPKI/yessign/USER/cn=홍길동,ou=personal,o=yessign,c=KR");
        assertArrayEquals(cert, KSUtil.readFile(KSUtil.makeCertFilePath(dir.getPath())));
        assertTrue(manager.delCert(new RSKSWCertificate(cert, dir.getPath())));
        assertFalse(dir.exists());
    }

    @Test
    public void ispCertificateFromARequestKeepsItsPasswordAndSigns() throws Exception {
        ISP.getCertReq("홍길동", "id=7001011234567&mobile=01012345678", "ISP", "hong@example.kr", "", "");
        byte[] cert = issuer.issueFromRequest(CertReq.CertRequest, days(365));
        String encKey = ISP.encodepriKey(CertReq.Key, "482915");
        String dir = context.getFilesDir().getPath() + "/isp";
        assertTrue(KSCertificateManager.saveCertAndKey_ISP(KSPem.encode("CERTIFICATE", cert), encKey, dir, context));

        Vector<KSCertificate> certs = KSCertificateLoader.getISPCertificateList(context, new String[] {dir});
        assertEquals(1, certs.size());
        String keyData = new String(certs.get(0).getKeyByteArray());
        assertTrue(ISP.checkpwd(keyData, "482915"));
        assertFalse(ISP.checkpwd(keyData, "482916"));

        byte[] data = "tid=0001&amt=1000".getBytes("euc-kr");
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(certs.get(0).getX509().getPublicKey());
        verifier.update(data);
        assertTrue(verifier.verify(ISP.sign(data, keyData, "482915")));
        try {
            ISP.sign(data, keyData, "000000");
            fail("signed with a wrong password");
        } catch (KSException expected) {
        }
    }

    @Test
    public void expiredCertificatesAreMarkedAndFilteredOut() throws Exception {
        KeyPair pair = KSCertIssuer.newKeyPair();
        byte[] valid = issuer.issue(pair.getPublic(), "C=KR,O=yessign,CN=valid", days(-10), days(100), KSCertIssuer.SIGN_USAGE);
        byte[] soon = issuer.issue(pair.getPublic(), "C=KR,O=yessign,CN=soon", days(-10), days(10), KSCertIssuer.SIGN_USAGE);
        byte[] expired = issuer.issue(pair.getPublic(), "C=KR,O=yessign,CN=expired", days(-400), days(-1), KSCertIssuer.SIGN_USAGE);

        assertEquals(KSCertificate.NORMAL, new KSCertificate(valid, null).isExpiredTime());
        assertEquals(KSCertificate.ALMOST_EXPIRED, new KSCertificate(soon, null).isExpiredTime());
        assertEquals(KSCertificate.EXPIRED, new KSCertificate(expired, null).isExpiredTime());

        RSKSWCertificate validCert = new RSKSWCertificate(valid, null, null);
        RSKSWCertificate soonCert = new RSKSWCertificate(soon, null, null);
        RSKSWCertificate expiredCert = new RSKSWCertificate(expired, null, null);
        assertEquals(RSKSWCertificate.RSKSWConstCertExpModeNORMAL, validCert.isExpired());
        assertEquals(RSKSWCertificate.RSKSWConstCertExpModeALMOST, soonCert.isExpired());
        assertEquals(RSKSWCertificate.RSKSWConstCertExpModeEXPIRED, expiredCert.isExpired());
        ArrayList<?> usable = com.dalleria.crypto.KSCertificateLoader.FilterByExpiredTime(Arrays.asList(validCert, soonCert, expiredCert));
        assertEquals(Arrays.asList(validCert, soonCert), usable);
    }

    @Test
    public void publicCertificatePasswordIsCheckedAgainstItsKey() throws Exception {
        KeyPair pair = KSCertIssuer.newKeyPair();
        byte[] cert = issuer.issue(pair.getPublic(), "C=KR,O=yessign,CN=홍길동", new Date(), days(30), KSCertIssuer.SIGN_USAGE);
        RSKSWCertificate certificate = new RSKSWCertificate(cert,
                KSCertIssuer.npkiKey(pair.getPrivate(), "pass1234!", new byte[20]), null);
        assertTrue(certificate.checkPassword("pass1234!".getBytes()));
        assertFalse(certificate.checkPassword("pass1234?".getBytes()));
    }

    private static Date days(int days) {
        return new Date(System.currentTimeMillis() + days * DAY);
    }
}
