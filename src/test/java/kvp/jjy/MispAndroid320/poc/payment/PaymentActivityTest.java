package kvp.jjy.MispAndroid320.poc.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;

import unnamed.PaymentInfoFragment;

/** ISP payment started by a merchant web page, approved on the REST stand-in, result back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private RestServer server;
    private IspCertData card;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        // the device number is kept under a hidden cipher name, so the app sends it empty
        member.addProperty("hpNum", "");
        member.addProperty("encIspPw", "PW-CIPHER");
        server.state().addMember(member);
        JsonObject cardJson = new JsonObject();
        cardJson.addProperty("vcSerial", "VC1");
        cardJson.addProperty("cardCode", "0100");
        cardJson.addProperty("status", "0000");
        cardJson.addProperty("payLimit", "100000");
        server.state().addCard("M1", cardJson);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("merchantName", "책방");
        transaction.addProperty("goodName", "소설");
        transaction.addProperty("amount", "15000");
        server.state().putTransaction("T1", transaction);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
        card = new IspCertData("VC1", "테스트카드", "", null);
        card.setCardCode("0100");
        // a paybooc card: a card with an ISP certificate also reports the approval to the ISP server (Trance), whose
        // device fingerprint asks for the telephony service under a hidden name and gets none
        card.setQuatazaCard(true);
        IspCertManager.setCertList(Collections.singletonList(card));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(Activity activity) {
        return ((PaymentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void merchantPaymentIsApprovedWithThePaymentPassword() throws Exception {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("obvivik://pay?payFrom=web&TID=T1"));
        try (ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, launch).setup()) {
            PaymentActivity activity = controller.get();
            await(() -> shown(activity) instanceof PaymentInfoFragment);
            PaymentProc proc = activity.getPaymentProc();
            assertEquals("소설", proc.getPaymentInfo().getGoodName());

            // the chosen card is checked before the password is taken
            boolean[] checked = {false};
            proc.screenCallback = (code, result) -> checked[0] |= code == PaymentProc.EVENT_CARD_CHECKED;
            proc.processCertData(card);
            await(() -> checked[0]);
            assertTrue(checked[0]);
            // a wrong password is refused and leaves the payment open
            assertTrue(proc.checkIspPwd("WRONG"));
            await(() -> !PwdCheckRequest.getInstance().isRequesting());
            assertTrue(shown(activity) instanceof PaymentInfoFragment);

            assertTrue(proc.checkIspPwd("PW-CIPHER"));
            await(() -> shown(activity) instanceof PaymentCompleteFragment);
            assertTrue(shown(activity) instanceof PaymentCompleteFragment);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("T1", shadowOf(activity).getResultIntent().getStringExtra("INTENT_EXTRA_TID"));
            assertEquals("0000", shadowOf(activity).getResultIntent().getStringExtra("INTENT_EXTRA_RESULT_CODE"));
        }
    }

    @Test
    public void returnUrlsThatCannotLeadBackToAMerchantAreRefused() {
        assertNull(PaymentUtil.createReturnIntent("javascript:alert(1)"));
        assertNull(PaymentUtil.createReturnIntent("https:///nohost"));
        assertEquals("shop", PaymentUtil.createReturnIntent("shop://paid?tid=T1").getData().getScheme());
    }
}
