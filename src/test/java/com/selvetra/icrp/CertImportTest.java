package com.selvetra.icrp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalleria.ksw.RSKSWICRProtocol;
import com.selvetra.ks.KSCertIssuer;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSCertificateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.util.Date;
import java.util.Hashtable;

import kvp.jjy.ObviVik.R;

@RunWith(RobolectricTestRunner.class)
public class CertImportTest {
    private static final int PORT = 40133;
    private final Context context = RuntimeEnvironment.getApplication();
    private final String host = context.getString(R.string.certrelay_host);
    private CertRelayServer relay;
    private byte[] cert;
    private byte[] key;

    @Before
    public void setUp() throws Exception {
        relay = new CertRelayServer(PORT);
        KeyPair pair = KSCertIssuer.newKeyPair();
        cert = new KSCertIssuer("yessign").issue(pair.getPublic(), "C=KR,O=yessign,OU=personal,CN=홍길동", new Date(),
                new Date(System.currentTimeMillis() + 100L * 24 * 60 * 60 * 1000), KSCertIssuer.SIGN_USAGE);
        key = KSCertIssuer.npkiKey(pair.getPrivate(), "pass1234!", new byte[20]);
    }

    @After
    public void tearDown() throws Exception {
        relay.close();
    }

    @Test
    public void certificateSentFromThePcIsImportedAndSaved() throws Exception {
        RSKSWICRProtocol phone = new RSKSWICRProtocol(context, host, PORT);
        Hashtable step1 = phone.import1();
        assertEquals("SC200", step1.get("CODE"));
        String number = (String) step1.get("RANDOMNUMBER");
        assertTrue(number.matches("[0-9]{12}"));

        // the PC encrypts the certificate with the number the phone shows
        assertEquals("SC200", new KSICRProtocol(host, PORT).export1(cert, key, number).get("CODE"));

        Hashtable step2 = phone.import2();
        assertEquals("SC201", step2.get("CODE"));
        assertArrayEquals(cert, (byte[]) step2.get("CERT"));
        assertArrayEquals(key, (byte[]) step2.get("KEY"));
        assertTrue(phone.saveCertAndKey((byte[]) step2.get("CERT"), (byte[]) step2.get("KEY"), context));
        KSCertificate saved = KSCertificateLoader.getUserCertificateList(context).get(0);
        assertEquals("홍길동", saved.getSubjectName());
    }

    @Test
    public void signAndKmPairTravelsWithItsHash() throws Exception {
        KeyPair km = KSCertIssuer.newKeyPair();
        byte[] kmCert = new KSCertIssuer("yessign").issue(km.getPublic(), "C=KR,O=yessign,CN=홍길동", new Date(),
                new Date(System.currentTimeMillis() + 100000000L), org.spongycastle.asn1.x509.KeyUsage.keyEncipherment);
        byte[] kmKey = KSCertIssuer.npkiKey(km.getPrivate(), "pass1234!", new byte[20]);
        KSCertificateManager.saveCertAndKey_Sign_Km(cert, key, kmCert, kmKey, context);
        KSCertificate exported = KSCertificateLoader.getUserCertificateList(context).get(0);

        KSICRProtocol phone = new KSICRProtocol(host, PORT);
        String number = (String) phone.import1().get("RANDOMNUMBER");
        assertEquals("SC200", new KSICRProtocol(host, PORT, null, true).export2(exported, number).get("CODE"));

        Hashtable step2 = phone.import2();
        assertEquals("SC203", step2.get("CODE"));
        assertArrayEquals(kmCert, (byte[]) step2.get("KMCERT"));
        assertArrayEquals(kmKey, (byte[]) step2.get("KMKEY"));
    }

    @Test
    public void relayRefusalsReachTheCaller() throws Exception {
        KSICRProtocol phone = new KSICRProtocol(host, PORT);
        String number = (String) phone.import1().get("RANDOMNUMBER");
        // nothing sent yet
        assertEquals("PT115", phone.import2().get("CODE"));
        // the PC typed another number: its upload is not for this phone
        String other = number.startsWith("0") ? "1" + number.substring(1) : "0" + number.substring(1);
        new KSICRProtocol(host, PORT).export1(cert, key, other);
        assertEquals("PT115", phone.import2().get("CODE"));
        // step 2 before step 1
        assertEquals("NL108", new KSICRProtocol(host, PORT).import2().get("CODE"));

        relay.close();
        assertEquals("NT110", new KSICRProtocol(host, PORT).import1().get("CODE"));
    }
}
