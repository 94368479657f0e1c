package unnamed;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kvp.jjy.MispAndroid320.PhoneMember;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;

/** Approval of a merchant QR payment on the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePaymentViewModelTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneMember.register("PW-CIPHER");
        JsonObject merchant = new JsonObject();
        merchant.addProperty("merchantName", "카페");
        merchant.addProperty("paymentAmount", "");
        merchant.addProperty("paymentCurrencyCode", "USD");
        server.state().putQrMerchant("QR-1", merchant);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // The QR screens reach the approval through the password dialog, whose keypad can't be shown (its cursor image
    // has a hidden resource type): the approval of a verified order is checked here, with the keypad's cipher text.
    @Test
    public void verifiedOrderIsApprovedOnlyWithThePaymentPassword() throws Exception {
        OfflinePaymentViewModel vm = new OfflinePaymentViewModel();
        vm.requestQrInfo("QR-1", new IspCertData("VC1", "카드", "", null));
        await(() -> vm.getQrInfo().getValue() != null);
        vm.requestOrderVerify("12.5", "0", "1.5");
        await(() -> vm.getOrderVerify().getValue() != null);

        vm.requestAuthorize("WRONG");
        await(() -> vm.getErrorMessage().getValue() != null);
        assertTrue(vm.getErrorMessage().getValue().startsWith("[6709]"));
        assertNull(vm.getAuthorize().getValue());

        vm.requestAuthorize("PW-CIPHER");
        await(() -> vm.getAuthorize().getValue() != null);
        assertEquals("14", vm.getAuthorize().getValue().getPaymentAmount());
        assertNotNull(vm.getAuthorize().getValue().getPaymentApprovedNumber());
        assertTrue(vm.getPaymentInfo().isQrPay());
    }
}
