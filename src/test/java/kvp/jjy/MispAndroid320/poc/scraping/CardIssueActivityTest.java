package kvp.jjy.MispAndroid320.poc.scraping;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ObviVik.encrypt.CipherAES256;
import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.scraping.vo.ScrapingResultVO;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

/** Card application: documents gathered with the applicant's public certificate on the REST stand-in, result to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CardIssueActivityTest {

    private static final String DN = "cn=홍길동,ou=personal,o=yessign,c=KR";
    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the application and, as its certificate screen does after the password check, hands the certificate to the scraping. */
    private static ScrapingResultVO apply(Intent launch, String jumin) throws InterruptedException {
        try (ActivityController<CardIssueActivity> controller = Robolectric.buildActivity(CardIssueActivity.class, launch).setup()) {
            CardIssueActivity activity = controller.get();
            CardIssueCertFragment certScreen = (CardIssueCertFragment) activity.getSupportFragmentManager().findFragmentByTag("CardIssueCertFragment");
            // no stored certificate is listed (the certificate loader's folder and file names are hidden strings), so the
            // password check on this screen can't be reached: the steps after it are driven as the screen drives them
            assertEquals(View.VISIBLE, certScreen.binding.emptyLayout.getVisibility());
            SmartAIB aib = SmartAIB.getInstance(activity);
            aib.certDn = DN;
            aib.cipherData = "PW-CIPHER";
            aib.setJuminNumber(jumin);
            Utilities.replaceFragment(activity, CardIssueScrappingFragment.Companion.newInstance(), null, false, false, false, "CardIssueScrappingFragment");
            await(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            return (ScrapingResultVO) shadowOf(activity).getResultIntent().getSerializableExtra("INTENT_EXTRA_CARD_ISSUE_PARAMS");
        }
    }

    private static String aes(String key, String base64) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, CipherAES256.makeKey(key), new IvParameterSpec(CipherAES256.IV));
        return new String(c.doFinal(Base64.decode(base64, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    @Test
    public void businessApplicationGathersItsDocumentsOnTheServer() throws Exception {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), CardIssueActivity.class)
                .putExtra("INTENT_EXTRA_CUST_TYPE", "biz")
                .putExtra("INTENT_EXTRA_BUSINESS_NUMBER", "1248100998");
        ScrapingResultVO result = apply(launch, "");
        assertEquals(5, server.state().scrapping(DN).size());
        // the documents stay with the server; the caller gets the session key for the card server (RSA, 2048 bits)
        assertEquals(4, result.getImages().size());
        assertEquals(256, Base64.decode(result.getEncKey(), Base64.DEFAULT).length);
    }

    @Test
    public void refusedApplicationGathersNothingAndMyDataKeepsTheKeyUnderTheAppKey() throws Exception {
        // a business without its business number: the server refuses and the caller gets no documents
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), CardIssueActivity.class);
        ScrapingResultVO refused = apply(launch.putExtra("INTENT_EXTRA_CUST_TYPE", "biz"), "");
        assertTrue(refused.getImages().stream().allMatch(String::isEmpty));
        assertEquals(0, server.state().scrapping(DN).size());

        launch.putExtra("INTENT_EXTRA_CUST_TYPE", "man").putExtra("INTENT_EXTRA_IS_MYDATA", true);
        ScrapingResultVO result = apply(launch, "8001011234567");
        assertEquals(4, server.state().scrapping(DN).size());
        String key = Seed.decrypt(result.getEncKey());
        assertEquals(32, key.length());
        assertEquals(Seed.encrypt("8001011234567"), aes(key, result.getRName()));
    }
}
