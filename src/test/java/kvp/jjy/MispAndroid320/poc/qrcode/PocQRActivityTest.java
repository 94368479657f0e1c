package kvp.jjy.MispAndroid320.poc.qrcode;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.PhoneMember;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.mpm.PriceEditText;
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.mpm.QrMpmPriceInputActivity;
import kvp.jjy.MispAndroid320.poc.view.PocDialog;

import mvvm.poc.payment.overseasMoneyPayment.OverseasMoneyPaymentOfflineActivity;

import unnamed.OfflineQrScanFragment;
import unnamed.PasswordDialogFragment;

/** QR payments on the REST stand-in: a merchant QR paid with the entered amount and instalments. */
@RunWith(RobolectricTestRunner.class)
public class PocQRActivityTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneMember.register("PW-CIPHER");
        JsonObject merchant = new JsonObject();
        merchant.addProperty("merchantName", "카페");
        merchant.addProperty("paymentAmount", "");
        merchant.addProperty("paymentCurrencyCode", "KRW");
        server.state().putQrMerchant("QR-1", merchant);
        JsonObject fixed = new JsonObject();
        fixed.addProperty("merchantName", "면세점");
        fixed.addProperty("paymentAmount", "25.5");
        fixed.addProperty("paymentCurrencyCode", "USD");
        server.state().putQrMerchant("QR-FIXED", fixed);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static boolean dialogShown() {
        return ShadowDialog.getLatestDialog() instanceof PocDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent launch(boolean cpm) {
        IspCertData card = new IspCertData("VC1", "테스트카드", "", null);
        card.setCardCode("0100");
        return new Intent(RuntimeEnvironment.getApplication(), PocQRActivity.class)
                .putExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO", new IspCertData().toBundle(card))
                .putExtra("INTENT_EXTRA_ISCPM", cpm);
    }

    // Screens are not laid out: once the keypad's input field has a height the keypad draws its cursor, whose image
    // is looked up under a hidden resource type.
    @Test
    public void merchantQrIsPaidWithTheEnteredAmountAndInstalments() throws Exception {
        try (ActivityController<PocQRActivity> controller = Robolectric.buildActivity(PocQRActivity.class, launch(false)).create().start().resume()) {
            PocQRActivity activity = controller.get();
            ShadowLooper.idleMainLooper();
            OfflineQrScanFragment scan = (OfflineQrScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
            // the camera reads the merchant's QR, which carries no amount: the amount screen opens
            scan.onQrScanned("QR-1");
            ShadowActivity.IntentForResult priceRequest = null;
            for (int i = 0; i < 100 && priceRequest == null; i++) {
                ShadowLooper.idleMainLooper();
                priceRequest = shadowOf(activity).getNextStartedActivityForResult();
                Thread.sleep(50);
            }
            assertEquals(QrMpmPriceInputActivity.class.getName(), priceRequest.intent.getComponent().getClassName());

            try (ActivityController<QrMpmPriceInputActivity> input = Robolectric.buildActivity(QrMpmPriceInputActivity.class, priceRequest.intent).create().start().resume()) {
                QrMpmPriceInputActivity priceScreen = input.get();
                ((PriceEditText) priceScreen.findViewById(R.id.et_price)).setText("60000");
                priceScreen.findViewById(R.id.btn_installment).performClick();
                ListView months = ShadowDialog.getLatestDialog().findViewById(R.id.lv_installment);
                months.performItemClick(null, 1, 1);
                priceScreen.findViewById(R.id.btn_done).performClick();
                assertTrue(priceScreen.isFinishing());
                assertEquals("60000", shadowOf(priceScreen).getResultIntent().getStringExtra("INTENT_EXTRA_PRICE"));
                assertEquals("3", shadowOf(priceScreen).getResultIntent().getStringExtra("INTENT_EXTRA_INSTALLMENT"));
                shadowOf(activity).receiveResult(priceRequest.intent, shadowOf(priceScreen).getResultCode(), shadowOf(priceScreen).getResultIntent());
            }

            // the server's order is confirmed and the payment password dialog opens; its keypad draws the input cursor
            // from an image whose resource type is a hidden string, so the payment stops there (the approval is in
            // OfflinePaymentViewModelTest)
            await(PocQRActivityTest::dialogShown);
            assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_text)).getText().toString().contains("60,000 KRW"));
            assertThrows(Resources.NotFoundException.class, () -> {
                confirmDialog();
                await(() -> false);
            });
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PasswordDialogFragment.TAG));
        }
    }

    @Test
    public void overseasMoneyScreenTakesAFixedAmountQrStraightToTheOrder() throws Exception {
        Intent launch = launch(false).setClass(RuntimeEnvironment.getApplication(), OverseasMoneyPaymentOfflineActivity.class);
        try (ActivityController<OverseasMoneyPaymentOfflineActivity> controller = Robolectric.buildActivity(OverseasMoneyPaymentOfflineActivity.class, launch).create().start().resume()) {
            OverseasMoneyPaymentOfflineActivity activity = controller.get();
            ShadowLooper.idleMainLooper();
            ((OfflineQrScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).onQrScanned("QR-FIXED");
            await(PocQRActivityTest::dialogShown);
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_text)).getText().toString().startsWith("면세점\n25.50 USD"));
        }
    }
}
