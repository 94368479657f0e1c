package kvp.jjy.MispAndroid320.poc.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarira.transkey.TransKeyCipher;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.ObviVik.MispAndroid320;
import app.ObviVik.TransKeyInputManager;
import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import kvp.jjy.MispAndroid320.poc.info.SignUpVo;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView;
import kvp.jjy.ObviVik.ocr.SaveServiceTest;
import kvp.jjy.ObviVik.ocr.ShadowEngine;
import mvvm.data.unifyData.UnifyResponse;
import mvvm.poc.main.cardedit.CardEditActivity;
import mvvm.poc.ocr.CardScanActivity;

/** ISP card registration from the card list (new flow) and from the legacy card menu, against the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IssueActivityTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        server.state().addMember(member);
        JsonObject card = new JsonObject();
        card.addProperty("cardNo", Seed.encrypt("9490123456781234"));
        card.addProperty("issuerCode", "0100");
        card.addProperty("cardGroup", "44");
        card.addProperty("cardInfoType", 7);
        card.addProperty("cardName", "BC 바로카드");
        server.state().putIssuerCard(card);
        UnifyResponse login = new Gson().fromJson("{\"mngAuthIfRVO\":{\"response\":{\"svcMemNo\":\"M1\",\"jnMemId\":\"U1\"}}}", UnifyResponse.class);
        PayBoocInfo.setLogin(login, "LT1", "U1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Digits as the keypad library ciphers them: one SEED block per key (number keypad 4 + 1, key index + 1). */
    private static String keyed(String digits, String key) {
        TransKeyCipher cipher = new TransKeyCipher("SEED");
        cipher.setSecureKey(key.getBytes());
        StringBuilder hex = new StringBuilder();
        for (char d : digits.toCharArray()) {
            byte[] block = new byte[16];
            block[0] = 5;
            block[1] = (byte) (d - '0' + 1);
            hex.append(TransKeyCipher.asHexString(cipher.encryptData(block, 16)));
        }
        return hex.toString();
    }

    @Test
    public void aCardAddedFromTheCardListReachesTheIssuerCheck() throws Exception {
        try (ActivityController<CardEditActivity> edit = Robolectric.buildActivity(CardEditActivity.class).setup()) {
            settle();
            edit.get().findViewById(R.id.card_add_btn).performClick();
            settle();
            Intent issue = shadowOf(edit.get()).getNextStartedActivityForResult().intent;
            assertEquals(IssueActivity.class.getName(), issue.getComponent().getClassName());
            // not laid out: the keypad's cursor image is looked up under a hidden resource type
            try (ActivityController<IssueActivity> registration = Robolectric.buildActivity(IssueActivity.class, issue).create().start().resume()) {
                IssueActivity activity = registration.get();
                TransKeyCtrlView keypad = activity.getIspIssueProc().getKeypadHandler();
                String[] groups = {"9490", "1234", "5678", "1234"};
                for (int i = 0; i < 4; i++) {
                    Intent done = new Intent();
                    done.putExtra("mTK_cipherData", keyed(groups[i], keypad.getTransKey()));
                    done.putExtra("mTK_dataLength", 4);
                    ReflectionHelpers.setField(keypad, "selectedId", 101 + i);
                    keypad.done(done);
                }
                settle();
                // the keypad's key-code tables (KeypadView.numberKeyCodes ...) are blank, so every entry reads as
                // "plainData decode fail...": the issuer check refuses the number and no card is registered
                assertEquals("등록할 수 없는 카드입니다", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_text)).getText().toString());
                assertFalse(activity.isFinishing());
                JsonObject keys = new JsonObject();
                keys.addProperty("svcMemNo", "M1");
                assertEquals(0, server.state().member(keys).getAsJsonArray("cards").size());
            }
        }
    }

    @Test
    @Config(shadows = ShadowEngine.class, instrumentedPackages = "kvp.jjy.ObviVik.ocr")
    public void aScannedCardNumberFillsTheCardInfo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent issue = new Intent(RuntimeEnvironment.getApplication(), IssueActivity.class).putExtra("issueType", 1).putExtra("CARDCODE", "0100");
        try (ActivityController<IssueActivity> registration = Robolectric.buildActivity(IssueActivity.class, issue).create().start().resume()) {
            IssueActivity activity = registration.get();
            settle();
            // a photo with no card in it: no number comes back and the manual entry stays
            scanCard(activity, SaveServiceTest.photo("", ""));
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof IspCardInfoFragment);
            scanCard(activity, SaveServiceTest.photo("", "9490123456781234"));
            Fragment scanned = activity.getSupportFragmentManager().findFragmentByTag("IspCardInfoOcrFragment");
            assertEquals("1234", ((TextView) scanned.requireView().findViewById(R.id.tv_cardno4)).getText().toString());
        }
    }

    /** The card info screen's scan button, the scan screen photographing the card, its result back to the registration (4001). */
    private static void scanCard(IssueActivity activity, byte[] photo) throws InterruptedException {
        Fragment cardInfo = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        cardInfo.requireView().findViewById(R.id.ll_card_scan).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CardScanActivity.class.getName(), request.getComponent().getClassName());
        try (ActivityController<CardScanActivity> scan = Robolectric.buildActivity(CardScanActivity.class, request).setup()) {
            ShadowLooper.idleMainLooper();
            Fragment scanner = scan.get().getSupportFragmentManager().findFragmentByTag("ScrappingIdCardFragment");
            ((Camera.PictureCallback) scanner).onPictureTaken(photo, Camera.open());
            assertTrue(scan.get().isFinishing());
            shadowOf(activity).receiveResult(request, shadowOf(scan.get()).getResultCode(), shadowOf(scan.get()).getResultIntent());
        }
        settle();
    }

    @Test
    public void aNewMemberAgreeingToTheTermsCanConfirmThem() {
        SignUpVo.getInstance().setEventKey("MEMBER_INSERT_MEMBER");
        Intent issue = new Intent(RuntimeEnvironment.getApplication(), IssueActivity.class);
        try (ActivityController<IssueActivity> registration = Robolectric.buildActivity(IssueActivity.class, issue).setup()) {
            IssueActivity activity = registration.get();
            ShadowLooper.idleMainLooper();
            Fragment terms = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(terms instanceof SignUpTermsFragment);
            View ok = terms.requireView().findViewById(R.id.btn_ok);
            assertFalse(ok.isEnabled());
            terms.requireView().findViewById(R.id.cb_terms1_all).performClick();
            assertTrue(ok.isEnabled());
            // laid out, so the card info screen that follows is not opened: its keypad would draw its cursor
        } finally {
            SignUpVo.getInstance().setEventKey("");
        }
    }

    @Test
    public void theLegacyRegistrationStopsAtItsCardInfoScreen() {
        Robolectric.buildActivity(MispAndroid320.class).setup();
        ShadowLooper.idleMainLooper();
        Intent issue = new Intent(RuntimeEnvironment.getApplication(), IspIssueActivity.class);
        // the legacy keypad asks for its layout inflater under a hidden service name and gets none
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(IspIssueActivity.class, issue).setup());
        assertTrue(Arrays.stream(e.getStackTrace()).anyMatch(f -> f.getClassName().equals(TransKeyInputManager.class.getName())
                && f.getMethodName().equals("addTransKeyBox")));
    }
}
