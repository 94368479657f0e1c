package kvp.jjy.MispAndroid320.poc.mcb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import hkhcelib.CardInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.newui.login.LoginActivity;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.view.PocDialog;

/** Mobile transit card screens: issue and charge paid by a member's card, then a change of the paying card. */
@RunWith(RobolectricTestRunner.class)
public class McbActivityTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "");
        member.addProperty("deviIno", AppInfo.INSTANCE.getAppId());
        server.state().addMember(member);
        for (String token : new String[] {"TOKEN-1", "TOKEN-2"}) {
            JsonObject card = new JsonObject();
            card.addProperty("token", token);
            card.addProperty("cardProdNm", "카드 " + token);
            card.addProperty("kvpCd", "0100");
            card.addProperty("panNo", "1234");
            card.addProperty("cardIndex", token.substring(6));
            server.state().addCard("", card);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(McbActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String popupText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog instanceof PocDialog && dialog.isShowing() ? dialog.findViewById(R.id.tv_popup_text) : null;
        return text == null ? "" : text.getText().toString();
    }

    private static McbActivity open(int startIndex) {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), McbActivity.class).putExtra("start_index", startIndex);
        // not laid out: the secure keypad's cursor image has a hidden name
        return Robolectric.buildActivity(McbActivity.class, launch).create().start().resume().get();
    }

    /** Chooses the amount, then the paying card in the pager, and enters the payment password. */
    private static void pay(McbActivity activity, int amountButton, int card) throws InterruptedException {
        await(() -> shown(activity) instanceof McbChargeFragment);
        shown(activity).requireView().findViewById(amountButton).performClick();
        shown(activity).requireView().findViewById(R.id.next_bt).performClick();
        await(() -> shown(activity) instanceof McbPayInfoFragment
                && ((McbPayInfoFragment) shown(activity)).cardList != null && !((McbPayInfoFragment) shown(activity)).authKey1.isEmpty());
        McbPayInfoFragment pay = (McbPayInfoFragment) shown(activity);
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
    public void transitCardIsIssuedPaidByTheChosenCardAndItsPayingCardChanged() throws Exception {
        McbActivity issue = open(1001);
        pay(issue, R.id.rb_amount_30000, 1);
        String issued = issue.getString(R.string.mcb_ask_autocharge_setting);
        await(() -> popupText().equals(issued));
        assertEquals(issued, popupText());
        JsonObject card = server.state().mcbCard(PayBoocInfo.INSTANCE.getSyncParam());
        assertEquals("30000", card.get("balance").getAsString());
        assertEquals("TOKEN-2", card.get("vcs").getAsString());
        Intent phone = CardInterface.getTrafficCardInfo(issue);
        assertEquals(card.get("idep").getAsString(), phone.getStringExtra("idep"));
        assertEquals("TOKEN-2", phone.getStringExtra("vcs"));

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
        assertEquals("TOKEN-1", card.get("vcs").getAsString());
        assertEquals("TOKEN-1", CardInterface.getTrafficCardInfo(change).getStringExtra("vcs"));
    }
}
