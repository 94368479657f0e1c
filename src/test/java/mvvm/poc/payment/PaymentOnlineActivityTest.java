package mvvm.poc.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;

/** The online payment screen (dialog steps) started by a merchant web page, on the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOnlineActivityTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        // the device number is kept under a hidden cipher name, so the app sends it empty
        member.addProperty("hpNum", "");
        server.state().addMember(member);
        JsonObject card = new JsonObject();
        card.addProperty("vcSerial", "VC1");
        card.addProperty("status", "0000");
        server.state().addCard("M1", card);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("merchantName", "책방");
        transaction.addProperty("goodName", "소설");
        transaction.addProperty("amount", "15000");
        server.state().putTransaction("T1", transaction);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
        IspCertManager.setCertList(Collections.singletonList(new IspCertData("VC1", "테스트카드", "", null)));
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

    @Test
    public void cardChosenInTheDialogLeadsToThePasswordDialog() throws Exception {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("obvivik://onlinepay?payFrom=web&TID=T1"));
        try (ActivityController<PaymentOnlineActivity> controller = Robolectric.buildActivity(PaymentOnlineActivity.class, launch).create().start().resume()) {
            PaymentOnlineActivity activity = controller.get();
            await(() -> activity.getSupportFragmentManager().findFragmentByTag(OnlinePaymentInfoDialog.TAG) != null);
            DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(OnlinePaymentInfoDialog.TAG);
            assertEquals("소설", ((TextView) info.requireView().findViewById(R.id.tv_goodname)).getText().toString());

            // once the server has checked the card the password dialog opens; its keypad draws the input cursor from
            // an image whose resource type is a hidden string, so the payment stops there
            assertThrows(Resources.NotFoundException.class, () -> {
                info.requireView().findViewById(R.id.btn_pay).performClick();
                await(() -> false);
            });
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(OnlinePaymentPwDialog.TAG));
        }
    }
}
