package kvp.jjy.MispAndroid320.poc.money;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.view.PocDialog;

import mvvm.data.unifyData.UnifyResponse;
import unnamed.KeyDecryptor;

/** Money account tax information: the member's resident number goes to the server under the login's session key. */
@RunWith(RobolectricTestRunner.class)
public class MnyTaxInfoFragmentTest {

    private RestServer server;
    private JsonObject member;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        JsonObject stored = new JsonObject();
        stored.addProperty("hpNum", AppInfo.INSTANCE.getPhoneNumber());
        stored.addProperty("sessionAesKey", Base64.getEncoder().encodeToString(key));
        member = server.state().addMember(stored);
        // what a login leaves: the member's name and the session key sealed for this installation
        UnifyResponse login = new UnifyResponse();
        login.getMngAuthIfRVO().getResponse().setCustNm("홍길동");
        PayBoocInfo.setLogin(login, "TOKEN", "U1");
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(KeyDecryptor.getInstance().getUniqueValue()))));
        PayBoocInfo.setEncryptedKeys(Base64.getEncoder().encodeToString(rsa.doFinal(key)), "");
    }

    @After
    public void tearDown() {
        server.stop();
        PayBoocInfo.setLogin(null, "", "");
        PayBoocInfo.setEncryptedKeys("", "");
    }

    private static String popupText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog instanceof PocDialog && dialog.isShowing() ? dialog.findViewById(R.id.tv_popup_text) : null;
        return text == null ? "" : text.getText().toString();
    }

    private static void enter(Fragment screen, String first, String second) {
        ((EditText) screen.requireView().findViewById(R.id.et_ssn)).setText(first);
        ((EditText) screen.requireView().findViewById(R.id.et_ssn_2)).setText(second);
        screen.requireView().findViewById(R.id.btn_ok).performClick();
    }

    private static ActivityController<PocSubActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PocSubActivity.class)
                .putExtra("SUBMENU_CALL_PROCESS", 27).putExtra("MNY_FROM", "mcb");
        return Robolectric.buildActivity(PocSubActivity.class, intent).setup();
    }

    @Test
    public void residentNumberIsSentUnderTheSessionKeyAndTheCallerIsToldOk() throws Exception {
        try (ActivityController<PocSubActivity> controller = open()) {
            PocSubActivity activity = controller.get();
            Fragment screen = activity.getSupportFragmentManager().findFragmentByTag("MnyTaxInfoFragment");
            assertEquals("홍*동", ((TextView) screen.requireView().findViewById(R.id.tv_tax_user_nm)).getText().toString());
            enter(screen, "800101", "1234567");
            String done = String.format(activity.getString(R.string.pb_mny_insb_alert_cmpl), "홍*동");
            await(() -> popupText().equals(done));
            assertEquals("8001011234567", member.get("taxSsn").getAsString());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("mcb", shadowOf(activity).getResultIntent().getStringExtra("MNY_FROM"));
        }
    }

    @Test
    public void shortOrRefusedNumbersKeepTheScreenOpen() throws Exception {
        try (ActivityController<PocSubActivity> controller = open()) {
            PocSubActivity activity = controller.get();
            Fragment screen = activity.getSupportFragmentManager().findFragmentByTag("MnyTaxInfoFragment");
            enter(screen, "800101", "123456");
            assertEquals(activity.getString(R.string.pb_mny_insb_alert_ssn), popupText());
            assertFalse(member.has("taxSsn"));

            // a login whose session key the server no longer holds: the server can't read the number
            member.addProperty("sessionAesKey", Base64.getEncoder().encodeToString(new byte[32]));
            enter(screen, "800101", "1234567");
            await(() -> popupText().equals("주민등록번호를 확인할 수 없습니다"));
            assertEquals("주민등록번호를 확인할 수 없습니다", popupText());
            assertFalse(member.has("taxSsn"));
            assertFalse(activity.isFinishing());
        }
    }
}
