package kvp.jjy.MispAndroid320.poc.payment;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import kvp.jjy.MispAndroid320.PhoneMember;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialog;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import mvvm.poc.payment.offline.inapp.PocFragmentInAppPaymentInfoBinding;

import unnamed.PaymentInfoFragment;

/** ISP payment started by a merchant web page, approved on the REST stand-in, result back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private RestServer server;
    private IspCertData card;

    @Before
    public void setUp() throws Exception {
        server = PhoneMember.register("PW-CIPHER");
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
        transaction.addProperty("wapUrl", "shop://paid?tid=T1");
        transaction.addProperty("callbackUrl", "shop://cancelled?tid=T1");
        server.state().putTransaction("T1", transaction);

        card = PhoneMember.holdPayboocCard();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Fragment shown(Activity activity) {
        return ((PaymentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static TransKeyCtrlView keypad(Fragment screen) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "keypad"), "keypad");
    }

    /** The password keypad has been opened on the payment screen. */
    private static boolean keypadOpened(Fragment screen) {
        return (int) ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "keypad"), "keypadId") >= 0;
    }

    /** The secure keypad finishes with this cipher text, as the keypad library reports it. */
    private static void enterPassword(Fragment screen, String cipher) {
        TransKeyCtrlView view = keypad(screen);
        Intent done = new Intent();
        done.putExtra("mTK_cipherData", cipher);
        done.putExtra("mTK_dataLength", 6);
        view.done(done);
    }

    // The screen is not laid out: once the keypad's input field has a height the keypad draws its cursor, whose image
    // is looked up under a hidden resource type.
    @Test
    public void merchantPaymentIsApprovedWithThePaymentPasswordAndReturnsToTheMerchant() throws Exception {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("obvivik://pay?payFrom=web&TID=T1"));
        try (ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, launch).create().start().resume()) {
            PaymentActivity activity = controller.get();
            await(() -> shown(activity) instanceof PaymentInfoFragment);
            Fragment info = shown(activity);
            PocFragmentInAppPaymentInfoBinding screen = ReflectionHelpers.getField(info, "binding");
            assertEquals("소설", screen.tvPaymentMemo.getText().toString());

            // the shown card is chosen; once the server has checked it the keypad takes the password
            screen.actionButton.performClick();
            await(() -> keypadOpened(info));
            assertEquals(card, activity.getPaymentProc().getIspCertData());
            // a wrong password is refused and leaves the payment open
            enterPassword(info, "WRONG");
            await(() -> !PwdCheckRequest.getInstance().isRequesting());
            assertTrue(dialogShown());
            assertEquals("", activity.getPaymentProc().getPaymentInfo().getCavv());
            assertTrue(shown(activity) instanceof PaymentInfoFragment);

            enterPassword(info, "PW-CIPHER");
            await(() -> shown(activity) instanceof PaymentCompleteFragment);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("0000", shadowOf(activity).getResultIntent().getStringExtra("INTENT_EXTRA_RESULT_CODE"));
            // the money card's check passed and the server approved: its approval number goes back to the merchant
            JsonObject paid = server.state().transaction("T1");
            assertEquals("APPROVED", paid.get("status").getAsString());
            assertEquals(paid.get("approvalNo").getAsString(), shadowOf(activity).getResultIntent().getStringExtra("INTENT_EXTRA_APPROVAL_NO"));

            // closing the result screen opens the merchant's return address
            shown(activity).requireView().findViewById(R.id.btn_right).performClick();
            assertTrue(activity.isFinishing());
            Intent back = shadowOf(activity).getNextStartedActivity();
            assertEquals("shop://paid?tid=T1", back.getDataString());
        }
    }

    private static boolean dialogShown() {
        return ShadowDialog.getLatestDialog() instanceof PocDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Presses the right (confirm) button of the dialog on top. */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The merchant's payment T1 opened from its web page, with the card chosen and checked by the server. */
    private ActivityController<PaymentActivity> openWithCardChosen() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("obvivik://pay?payFrom=web&TID=T1"));
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, launch).create().start().resume();
        PaymentActivity activity = controller.get();
        await(() -> shown(activity) instanceof PaymentInfoFragment);
        activity.getPaymentProc().processCertData(card);
        await(() -> keypadOpened(shown(activity)));
        return controller;
    }

    @Test
    public void moneyCardChecksWithAWrongPaymentTokenOrNoVerifiedFingerprintAreRefused() throws Exception {
        try (ActivityController<PaymentActivity> controller = openWithCardChosen()) {
            PaymentActivity activity = controller.get();
            PaymentProc proc = activity.getPaymentProc();
            proc.sendQuatazaPayCheck("T1", "WRONG", card, "", "01");
            await(PaymentActivityTest::dialogShown);
            assertEquals("결제 비밀번호가 일치하지 않습니다", popupText());
            confirmDialog();
            // a fingerprint check without an assertion the RP server verified
            proc.sendQuatazaPayCheckBio(true);
            await(PaymentActivityTest::dialogShown);
            assertTrue(popupText(), popupText().startsWith("[1401]"));
            assertFalse(server.state().transaction("T1").has("status"));
            assertTrue(shown(activity) instanceof PaymentInfoFragment);
        }
    }

    private static String popupText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_text)).getText().toString();
    }

    @Test
    public void launchesWithoutAKnownTransactionAreRefused() throws Exception {
        for (String launch : new String[]{"obvivik://pay?payFrom=web", "obvivik://pay?payFrom=web&TID=NONE"}) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launch));
            try (ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, intent).create().start().resume()) {
                PaymentActivity activity = controller.get();
                await(PaymentActivityTest::dialogShown);
                assertNull(shown(activity));
                confirmDialog();
                assertTrue(activity.isFinishing());
            }
        }
    }

    @Test
    public void cancellingAfterTheCardIsChosenCancelsOnTheServerAndReturnsToTheMerchant() throws Exception {
        try (ActivityController<PaymentActivity> controller = openWithCardChosen()) {
            PaymentActivity activity = controller.get();
            activity.onBackPressed();
            confirmDialog();
            // the server's answer "cancelled" (2007) brings the notice whose button leads back
            await(PaymentActivityTest::dialogShown);
            confirmDialog();
            assertTrue(activity.isFinishing());
            assertEquals("shop://cancelled?tid=T1", shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void aPasswordCheckThatCannotReachTheServerCanBeEnteredAgain() throws Exception {
        try (ActivityController<PaymentActivity> controller = openWithCardChosen()) {
            PaymentActivity activity = controller.get();
            server.stop();
            enterPassword(shown(activity), "PW-CIPHER");
            await(() -> ShadowToast.getLatestToast() != null);
            assertFalse(PwdCheckRequest.getInstance().isRequesting());
        }
    }

    @Test
    public void aRefusedReservationShowsItsNoticeWithoutTheProgress() throws Exception {
        try (ActivityController<PaymentActivity> controller = openWithCardChosen()) {
            PaymentActivity activity = controller.get();
            // T1 is not a reserved transaction: the server refuses to reserve it (3062)
            activity.getPaymentProc().requestReserve(false);
            await(PaymentActivityTest::dialogShown);
            assertTrue(popupText(), popupText().startsWith("[3062]"));
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PocProgressDialog && d.isShowing()));
        }
    }

    @Test
    public void aPointScreenBroughtBackWithoutItsPaymentClosesThePayment() throws Exception {
        for (Fragment points : new Fragment[]{new PaymentComplexBalanceFragment(), new PaymentComplexBcFragment()}) {
            try (ActivityController<PaymentActivity> controller = openWithCardChosen()) {
                Utilities.moveFragment(controller.get(), points, null, points.getClass().getSimpleName());
                ShadowLooper.idleMainLooper();
                // the screen is recreated (a rotation, say): the point screen comes back before the new payment exists
                controller.recreate();
                assertTrue(controller.get().isFinishing());
            }
        }
    }

    @Test
    public void returnUrlsThatCannotLeadBackToAMerchantAreRefused() {
        assertNull(PaymentUtil.createReturnIntent("javascript:alert(1)"));
        assertNull(PaymentUtil.createReturnIntent("https:///nohost"));
        assertEquals("shop", PaymentUtil.createReturnIntent("shop://paid?tid=T1").getData().getScheme());
    }
}
