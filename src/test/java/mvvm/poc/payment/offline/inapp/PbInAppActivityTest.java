package mvvm.poc.payment.offline.inapp;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import kvp.jjy.MispAndroid320.PhoneMember;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.payment.PaymentCompleteFragment;
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView;
import kvp.jjy.MispAndroid320.poc.view.PocDialog;

import unnamed.MpmPaymentInfoFragment;
import unnamed.PaymentInfoFragment;
import unnamed.WebViewFragment;

/** In-app payment from a merchant or partner app on the REST stand-in: paid with the payment password, or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class PbInAppActivityTest {

    private RestServer server;
    private IspCertData card;

    @Before
    public void setUp() throws Exception {
        server = PhoneMember.register("PW-CIPHER");
        JsonObject cardJson = new JsonObject();
        cardJson.addProperty("vcSerial", "VC1");
        cardJson.addProperty("status", "0000");
        server.state().addCard("M1", cardJson);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("merchantName", "편의점");
        transaction.addProperty("goodName", "도시락");
        transaction.addProperty("amount", "4500");
        transaction.addProperty("wapUrl", "shop://paid?tid=T2");
        transaction.addProperty("payValue", "orderNo=O1&returnUrl=shop%3A%2F%2Fcancelled");
        server.state().putTransaction("T2", transaction);

        card = PhoneMember.holdPayboocCard();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Fragment shown(Activity activity) {
        return ((PbInAppActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static boolean keypadOpened(Fragment screen) {
        return (int) ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "keypad"), "keypadId") >= 0;
    }

    private static boolean dialogShown() {
        return ShadowDialog.getLatestDialog() instanceof PocDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /** The merchant app's launch; the screen is not laid out (the keypad's cursor image has a hidden resource type). */
    private static ActivityController<PbInAppActivity> launch() throws InterruptedException {
        Intent intent = new Intent("kvp.jjy.ObviVik.action.INAPP_PAYMENT").setClass(RuntimeEnvironment.getApplication(), PbInAppActivity.class)
                .putExtra("INTENT_EXTRA_PAYFROM", "o2o").putExtra("INTENT_EXTRA_TID", "T2");
        ActivityController<PbInAppActivity> controller = Robolectric.buildActivity(PbInAppActivity.class, intent).create().start().resume();
        await(() -> shown(controller.get()) instanceof PaymentInfoFragment);
        PocFragmentInAppPaymentInfoBinding screen = ReflectionHelpers.getField(shown(controller.get()), "binding");
        await(() -> "도시락".contentEquals(screen.tvPaymentMemo.getText()));
        // the member picks the shown card; once the server has checked it the keypad takes the password
        screen.actionButton.performClick();
        await(() -> keypadOpened(shown(controller.get())));
        return controller;
    }

    @Test
    public void o2oPaymentIsApprovedWithThePaymentPasswordAndReturnsToTheMerchant() throws Exception {
        try (ActivityController<PbInAppActivity> controller = launch()) {
            PbInAppActivity activity = controller.get();
            Intent done = new Intent();
            done.putExtra("mTK_cipherData", "PW-CIPHER");
            done.putExtra("mTK_dataLength", 6);
            ((TransKeyCtrlView) ReflectionHelpers.getField(ReflectionHelpers.getField(shown(activity), "keypad"), "keypad")).done(done);
            await(() -> shown(activity) instanceof PaymentCompleteFragment);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

            shown(activity).requireView().findViewById(R.id.btn_right).performClick();
            assertTrue(activity.isFinishing());
            assertEquals("shop://paid?tid=T2", shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void cancellingAChosenCardCancelsOnTheServerAndHandsTheMerchantItsPayValue() throws Exception {
        try (ActivityController<PbInAppActivity> controller = launch()) {
            PbInAppActivity activity = controller.get();
            activity.onBackPressed();
            // PaymentUtil.cancelPayment: the server cancels the payment of the chosen card (2007)
            await(PbInAppActivityTest::dialogShown);
            assertEquals("결제 진행이 취소되었습니다.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_text)).getText().toString());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
            ShadowLooper.idleMainLooper();

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            assertEquals("O1", shadowOf(activity).getResultIntent().getStringExtra("orderNo"));
            assertEquals("shop://cancelled", shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void partnerPaymentBacksOutOfItsWebPageToThePaymentScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PbInAppActivity.class)
                .putExtra("INTENT_EXTRA_PAYFROM", "cu").putExtra("INTENT_EXTRA_TID", "T2");
        try (ActivityController<PbInAppActivity> controller = Robolectric.buildActivity(PbInAppActivity.class, intent).create().start().resume()) {
            PbInAppActivity activity = controller.get();
            await(() -> shown(activity) instanceof MpmPaymentInfoFragment);
            PocFragmentOfflinePaymentInfoBinding screen = ReflectionHelpers.getField(shown(activity), "binding");
            await(() -> "4,500".contentEquals(screen.tvPayQrMpmMnyInfoCharge.getText()));
            assertEquals("테스트카드", screen.tvCardname.getText().toString());

            activity.getPaymentProc().loadUrl(server.url() + "/partner/terms");
            await(() -> shown(activity) instanceof WebViewFragment);
            activity.onBackPressed();
            await(() -> shown(activity) instanceof MpmPaymentInfoFragment);
            assertTrue(shown(activity) instanceof MpmPaymentInfoFragment);
        }
    }
}
