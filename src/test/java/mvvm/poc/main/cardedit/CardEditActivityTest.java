package mvvm.poc.main.cardedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import mvvm.data.unifyData.UnifyResponse;
import unnamed.CardEditCallback;

/** Card list edit: the member's cards from the REST stand-in, reordered by dragging and deleted; the server keeps the result. */
@RunWith(RobolectricTestRunner.class)
public class CardEditActivityTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        server.state().addMember(member);
        for (String name : new String[] {"A카드", "B카드", "C카드"}) {
            JsonObject card = new JsonObject();
            card.addProperty("cardName", name);
            card.addProperty("cardSeq", "S-" + name);
            card.addProperty("token", "CT-" + name);
            server.state().addCard("M1", card);
        }
        IspCertManager.INSTANCE.setCertList(Collections.emptyList());
        signIn("M1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void signIn(String svcMemNo) {
        UnifyResponse login = new Gson().fromJson("{\"mngAuthIfRVO\":{\"response\":{\"svcMemNo\":\"" + svcMemNo + "\",\"jnMemId\":\"U1\"}}}", UnifyResponse.class);
        PayBoocInfo.setLogin(login, "LT1", "U1");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private List<String> serverCards() {
        JsonObject keys = new JsonObject();
        keys.addProperty("svcMemNo", "M1");
        List<String> names = new ArrayList<>();
        for (JsonElement card : server.state().member(keys).getAsJsonArray("cards")) {
            names.add(card.getAsJsonObject().get("cardName").getAsString());
        }
        return names;
    }

    private static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.card_name)).getText().toString());
        }
        return names;
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
    }

    @Test
    public void dragAndDeleteAreSavedOnTheServer() throws Exception {
        try (ActivityController<CardEditActivity> controller = Robolectric.buildActivity(CardEditActivity.class).setup()) {
            CardEditActivity activity = controller.get();
            settle();
            RecyclerView list = ((CardEditActivityBinding) ReflectionHelpers.getField(activity, "binding")).recyclerView;
            assertEquals(List.of("A카드", "B카드", "C카드"), shown(list));

            list.getChildAt(1).findViewById(R.id.delete_button).performClick();
            confirm();
            settle();
            assertEquals(List.of("A카드", "C카드"), serverCards());
            assertEquals(List.of("A카드", "C카드"), shown(list));

            // C dragged above A
            new CardEditCallback(activity.getCardEditAdapter()).onMove(list,
                    list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
            activity.onBackPressed();
            settle();
            assertEquals(List.of("C카드", "A카드"), serverCards());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aRefusedDeleteKeepsTheCard() throws Exception {
        try (ActivityController<CardEditActivity> controller = Robolectric.buildActivity(CardEditActivity.class).setup()) {
            CardEditActivity activity = controller.get();
            settle();
            RecyclerView list = ((CardEditActivityBinding) ReflectionHelpers.getField(activity, "binding")).recyclerView;
            signIn("M9");
            list.getChildAt(0).findViewById(R.id.delete_button).performClick();
            confirm();
            settle();
            assertEquals("회원 정보가 없습니다", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_text)).getText().toString());
            assertEquals(List.of("A카드", "B카드", "C카드"), serverCards());
            assertEquals(3, shown(list).size());
            assertFalse(activity.isFinishing());
        }
    }
}
