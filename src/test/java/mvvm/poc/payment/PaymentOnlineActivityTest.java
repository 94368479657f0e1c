package mvvm.poc.payment;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kvp.jjy.MispAndroid320.PhoneMember;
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
        server = PhoneMember.register(null);
        JsonObject card = new JsonObject();
        card.addProperty("vcSerial", "VC1");
        card.addProperty("status", "0000");
        server.state().addCard("M1", card);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("merchantName", "책방");
        transaction.addProperty("goodName", "소설");
        transaction.addProperty("amount", "15000");
        server.state().putTransaction("T1", transaction);
        IspCertManager.setCertList(Collections.singletonList(new IspCertData("VC1", "테스트카드", "", null)));
    }

    @After
    public void tearDown() {
        server.stop();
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
