package kvp.jjy.MispAndroid320.newui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.PhoneMember;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.api.service.intro.SvcAbleCormVO;
import kvp.jjy.MispAndroid320.api.service.payment.MtranseDataVO;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;

import mvvm.data.unifyData.UnifyResponse;

/** CardListProgress hands its caller the transaction, the service check and the member's payment cards. */
@RunWith(RobolectricTestRunner.class)
public class CardListProgressTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneMember.register(null);
        server.state().addCard("M1", card("S1", "Y", "", ""));
        server.state().addCard("M1", card("S2", "Y", "분실", ""));
        server.state().addCard("M1", card("S3", "N", "", "A100"));
        JsonObject transaction = new JsonObject();
        transaction.addProperty("goodName", "도시락");
        transaction.addProperty("amount", "4500");
        server.state().putTransaction("T2", transaction);
    }

    @After
    public void tearDown() {
        server.stop();
        PayBoocInfo.setLogin(null, "", "");
    }

    private static JsonObject card(String seq, String useYn, String stopReason, String authNo) {
        JsonObject card = new JsonObject();
        card.addProperty("cardSeq", seq);
        card.addProperty("cardName", "카드" + seq);
        card.addProperty("useYn", useYn);
        card.addProperty("stopReason", stopReason);
        card.addProperty("authNo", authNo);
        card.addProperty("payFrom", authNo.isEmpty() ? "" : "o2o");
        return card;
    }

    private static void signIn(String svcMemNo) {
        PayBoocInfo.setLogin(new Gson().fromJson("{\"mngAuthIfRVO\":{\"response\":{\"svcMemNo\":\"" + svcMemNo + "\"}}}", UnifyResponse.class), "LT1", "U1");
    }

    /** Starts the screen as a caller does and waits until it closes. */
    private static Activity run(Intent extras) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardListProgress.class).putExtras(extras);
        Activity screen = Robolectric.buildActivity(CardListProgress.class, intent).create().start().resume().get();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return screen;
    }

    @Test
    public void callerGetsTheTransactionServiceCheckAndPayableCards() throws Exception {
        signIn("M1");
        Activity screen = run(new Intent().putExtra("CALL_PROCESS", 5002).putExtra("INTENT_EXTRA_PAYFROM", "o2o")
                .putExtra("INTENT_EXTRA_TID", "T2").putExtra("INTENT_EXTRA_IS_TRANCEDATA", true));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(5002, result.getIntExtra("CALL_PROCESS", 0));
        assertEquals("도시락", result.<MtranseDataVO>getParcelableExtra("INTENT_EXTRA_TRANCE_DATA").getGoodName());
        assertEquals("Y", result.<SvcAbleCormVO>getParcelableExtra("INTENT_EXTRA_SVC_ABLE").getSvcAbleYn());
        // cards in use and not stopped, then the cards verified in the app for this merchant
        List<String> cards = new ArrayList<>();
        for (IspCertData card : result.<IspCertData>getParcelableArrayListExtra("INTENT_EXTRA_CARD_LIST")) cards.add(card.getCardId());
        assertEquals(List.of("S1", "S3"), cards);
    }

    @Test
    public void callerGetsACancelWithoutACallOrAMember() throws Exception {
        Activity noCall = run(new Intent().putExtra("INTENT_EXTRA_PAYFROM", "o2o"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noCall).getResultCode());
        assertNull(shadowOf(noCall).getResultIntent());

        // nobody is signed in: the card list is refused and nothing is handed back
        Activity noMember = run(new Intent().putExtra("CALL_PROCESS", 5002).putExtra("INTENT_EXTRA_PAYFROM", "o2o"));
        assertTrue(noMember.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noMember).getResultCode());
        assertNull(shadowOf(noMember).getResultIntent().getExtras());
    }
}
