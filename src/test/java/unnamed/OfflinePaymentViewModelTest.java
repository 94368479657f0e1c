package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;

/** Merchant QR payment (QR info, order, authorization) and the customer-presented code, on the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePaymentViewModelTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        // the device number is kept under a hidden cipher name, so the app sends it empty
        member.addProperty("hpNum", "");
        member.addProperty("encIspPw", "PW-CIPHER");
        server.state().addMember(member);
        JsonObject merchant = new JsonObject();
        merchant.addProperty("merchantName", "카페");
        merchant.addProperty("paymentAmount", "");
        merchant.addProperty("paymentCurrencyCode", "USD");
        server.state().putQrMerchant("QR-1", merchant);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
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
    }

    @Test
    public void scannedQrIsPaidOnceWithTheEnteredAmountAndTip() throws Exception {
        OfflinePaymentViewModel vm = new OfflinePaymentViewModel();
        vm.requestQrInfo("QR-1", new IspCertData("VC1", "카드", "", null));
        await(() -> vm.getQrInfo().getValue() != null);
        assertEquals("카페", vm.getQrInfo().getValue().getMerchantName());

        vm.requestOrderVerify("12.5", "0", "1.5");
        await(() -> vm.getOrderVerify().getValue() != null);
        assertEquals("14", vm.getOrderVerify().getValue().getPaymentAmount());

        vm.requestAuthorize("WRONG");
        await(() -> vm.getErrorMessage().getValue() != null);
        assertTrue(vm.getErrorMessage().getValue().startsWith("[6709]"));

        vm.requestAuthorize("PW-CIPHER");
        await(() -> vm.getAuthorize().getValue() != null);
        assertNotNull(vm.getAuthorize().getValue().getPaymentApprovedNumber());

        vm.getErrorMessage().setValue(null);
        vm.requestAuthorize("PW-CIPHER");
        await(() -> vm.getErrorMessage().getValue() != null);
        assertTrue(vm.getErrorMessage().getValue().startsWith("[7002]"));
    }

    @Test
    public void customerCodeIsRefreshedOnlyFromTheLatestCode() throws Exception {
        OfflinePaymentViewModel vm = new OfflinePaymentViewModel();
        vm.requestCpmAuthCode(new IspCertData("VC1", "카드", "", null), "PW-CIPHER");
        await(() -> vm.getAuthCode().getValue() != null);
        QrCpmViewModel qr = new QrCpmViewModel();
        qr.show(vm.getAuthCode().getValue());
        String first = qr.getBarcodeText().getValue();
        qr.refreshQrCode();
        await(() -> !first.equals(qr.getBarcodeText().getValue()));
        assertTrue(!first.equals(qr.getBarcodeText().getValue()));
        assertNotNull(qr.getQrBitmap().getValue());
    }
}
