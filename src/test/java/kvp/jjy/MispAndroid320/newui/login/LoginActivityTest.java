package kvp.jjy.MispAndroid320.newui.login;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView;
import kvp.jjy.MispAndroid320.poc.view.PocDialog;

import unnamed.KeyDecryptor;
import unnamed.LoginSession;

/** The member signs in with the keypad password on the REST stand-in; the session is set and the caller gets the login type. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        // the device number is kept under a hidden cipher name and comes out empty: the app sends its install id instead
        member.addProperty("hpNum", AppInfo.INSTANCE.getPhoneNumberPadded().trim());
        member.addProperty("password", "LOGIN-CIPHER");
        member.addProperty("userName", "홍길동");
        member.addProperty("memberId", "U1");
        member.addProperty("quataZaNumber", "Q1");
        JsonObject money = new JsonObject();
        money.addProperty("totAcmMny", "5000");
        member.add("moneyInfo", money);
        server.state().addMember(member);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
        PayBoocInfo.setLogin(null, "", "");
        new LoginSession(app).setLoggedIn(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // The screen is not laid out: once the keypad's input field has a height the keypad draws its cursor, whose image
    // is looked up under a hidden name.

    /** The keypad finishes with this cipher text, as the secure keypad library reports it. */
    private static void enterPassword(LoginActivity activity, String cipher) {
        TransKeyCtrlView keypad = ReflectionHelpers.getField(activity, "transKeyView");
        Intent done = new Intent();
        done.putExtra("mTK_cipherData", cipher);
        done.putExtra("mTK_dataLength", 6);
        keypad.done(done);
    }

    @Test
    public void passwordLoginSetsTheSessionAndReturnsTheLoginType() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("INTENT_EXTRA_SEQNO", "S1");
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).create().start().resume()) {
            LoginActivity activity = controller.get();
            enterPassword(activity, "LOGIN-CIPHER");
            await(activity::isFinishing);

            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            assertEquals("AP", result.getStringExtra("INTENT_EXTRA_LOGIN_TYPE"));
            assertEquals("0000", result.getStringExtra("INTENT_EXTRA_BC_RESCODE"));
            assertEquals("S1", result.getStringExtra("INTENT_EXTRA_SEQNO"));

            assertTrue(PayBoocInfo.isLoggedIn());
            assertFalse(PayBoocInfo.getLoginToken().isEmpty());
            assertEquals("홍길동", PayBoocInfo.getUserName());
            assertEquals("M1", PayBoocInfo.getSvcMemNo());
            assertEquals("Q1", PayBoocInfo.getQuataZaNumber());
            assertEquals("5000", PayBoocInfo.getQuatazaMoneyInfo().getTotAcmMny());
            assertEquals(32, KeyDecryptor.getInstance().decrypt(Base64.decode(PayBoocInfo.getEncryptedKey(), Base64.DEFAULT)).length);
            assertTrue(new LoginSession(activity).isLoggedIn());
        }
    }

    @Test
    public void wrongPasswordKeepsTheScreenAndSetsNoSession() throws Exception {
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create().start().resume()) {
            LoginActivity activity = controller.get();
            enterPassword(activity, "WRONG");
            await(() -> ShadowDialog.getLatestDialog() instanceof PocDialog);

            assertTrue(ShadowDialog.getLatestDialog() instanceof PocDialog);
            assertFalse(activity.isFinishing());
            assertFalse(PayBoocInfo.isLoggedIn());
            assertFalse(new LoginSession(activity).isLoggedIn());
        }
    }
}
