package kvp.jjy.MispAndroid320.poc.mcb;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import org.robolectric.RuntimeEnvironment;

import hkhcelib.CardInterface;

import java.util.concurrent.TimeUnit;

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
import kvp.jjy.MispAndroid320.newui.login.LoginActivity;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.view.PocDialog;

/** Transit card screens: a prepaid issue from the charge screen written to the phone, then a change of the paying card. */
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
        for (String token : new String[] {"TOKEN-1", "TOKEN-2"}) {
            JsonObject card = new JsonObject();
            card.addProperty("cardProdNm", "머니카드");
            card.addProperty("panNo", "9410123412341234");
            card.addProperty("token", token);
            server.state().addCard("M1", card);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Fragment shown(McbActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String popupText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog instanceof PocDialog && dialog.isShowing() ? dialog.findViewById(R.id.tv_popup_text) : null;
        return text == null ? "" : text.getText().toString();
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
            assertEquals(2, payInfo.cardList.size());

            payInfo.requestIssueTrCard("PWD-CIPHER", "KEY", "", "6");
            await(() -> CardInterface.getTrafficCardInfo(activity) != null && ShadowDialog.getLatestDialog() != null);
            assertEquals(30000L, CardInterface.getTrafficCardInfo(activity).getLongExtra("balance", 0));
            assertEquals("TOKEN-1", CardInterface.getTrafficCardInfo(activity).getStringExtra("vcs"));
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_title);
            assertEquals(activity.getString(R.string.mcb_card_issue_done), title.getText().toString());
        }
    }

    private static McbActivity open(int startIndex) {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), McbActivity.class).putExtra("start_index", startIndex);
        // not laid out: the secure keypad's cursor image has a hidden name
        return Robolectric.buildActivity(McbActivity.class, launch).create().start().resume().get();
    }

    /** Next on the charge screen, then the card at that page and the payment password on the keypad. */
    private static void pay(McbActivity activity, int card) throws InterruptedException {
        shown(activity).requireView().findViewById(R.id.next_bt).performClick();
        McbPayInfoFragment pay = (McbPayInfoFragment) shown(activity);
        await(() -> pay.cardList != null && !pay.authKey1.isEmpty());
        pay.cardPager.setCurrentItem(card);
        pay.requireView().findViewById(R.id.tv_password).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // the keypad finishes with the cipher text, as the secure keypad library reports it
        Intent done = new Intent();
        done.putExtra("mTK_cipherData", "PW-CIPHER");
        done.putExtra("mTK_dataLength", 6);
        pay.transKeyView.done(done);
    }

    @Test
    public void cardIsChargedWithTheChosenCardAndItsPayingCardChanged() throws Exception {
        McbActivity issue = open(1001);
        pay(issue, 1);
        await(() -> CardInterface.getTrafficCardInfo(issue) != null);
        assertEquals("TOKEN-2", CardInterface.getTrafficCardInfo(issue).getStringExtra("vcs"));

        McbActivity charge = open(1002);
        pay(charge, 1);
        String charged = charge.getString(R.string.mcb_charge_done);
        await(() -> popupText().equals(charged));
        assertEquals(charged, popupText());
        assertEquals(20000L, CardInterface.getTrafficCardInfo(charge).getLongExtra("balance", 0));

        McbActivity change = open(1005);
        await(() -> shown(change) instanceof McbChangePaymentCardFragment && !((McbChangePaymentCardFragment) shown(change)).cardList.isEmpty());
        McbChangePaymentCardFragment screen = (McbChangePaymentCardFragment) shown(change);
        screen.cardListPager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        screen.requireView().findViewById(R.id.next_bt).performClick();
        // the member confirms on the login screen, which returns OK
        Intent login = shadowOf(change).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(change).receiveResult(login, Activity.RESULT_OK, null);
        String changed = change.getString(R.string.mcb_charge_payment_card_done);
        await(() -> popupText().equals(changed));
        assertEquals(changed, popupText());
        assertEquals("TOKEN-1", CardInterface.getTrafficCardInfo(change).getStringExtra("vcs"));
        assertEquals("TOKEN-1", server.state().mcbCard(PayBoocInfo.INSTANCE.getSyncParam()).get("vcs").getAsString());
    }
}
