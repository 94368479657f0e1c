package kvp.jjy.MispAndroid320.poc.mcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import org.robolectric.RuntimeEnvironment;

import hkhcelib.CardInterface;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.AppInfo;

/** Issuing a prepaid transit card from the charge screen: amount, payment password, card written to the phone, done popup. */
@RunWith(RobolectricTestRunner.class)
public class McbActivityTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        member.addProperty("deviIno", AppInfo.INSTANCE.getAppId());
        server.state().addMember(member);
        JsonObject card = new JsonObject();
        card.addProperty("cardProdNm", "머니카드");
        card.addProperty("panNo", "9410123412341234");
        card.addProperty("token", "TOKEN-1");
        server.state().addCard("M1", card);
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

    private static Fragment shown(McbActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void issueFromTheChargeScreenWritesTheCard() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), McbActivity.class).putExtra("start_index", 1001);
        try (ActivityController<McbActivity> controller = Robolectric.buildActivity(McbActivity.class, intent).setup()) {
            McbActivity activity = controller.get();
            Fragment charge = shown(activity);
            assertTrue(charge instanceof McbChargeFragment);
            charge.requireView().findViewById(R.id.rb_amount_30000).performClick();
            charge.requireView().findViewById(R.id.next_bt).performClick();
            Fragment pay = shown(activity);
            assertTrue(pay instanceof McbPayInfoFragment);
            McbPayInfoFragment payInfo = (McbPayInfoFragment) pay;
            // the payment card list and the trade keys arrive from the server
            await(() -> payInfo.cardList != null && !payInfo.authKey1.isEmpty());
            assertEquals(1, payInfo.cardList.size());

            payInfo.requestIssueTrCard("PWD-CIPHER", "KEY", "", "6");
            await(() -> CardInterface.getTrafficCardInfo(activity) != null && ShadowDialog.getLatestDialog() != null);
            assertEquals(30000L, CardInterface.getTrafficCardInfo(activity).getLongExtra("balance", 0));
            assertEquals("TOKEN-1", CardInterface.getTrafficCardInfo(activity).getStringExtra("vcs"));
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_title);
            assertEquals(activity.getString(R.string.mcb_card_issue_done), title.getText().toString());
        }
    }
}
