package kvp.jjy.MispAndroid320.poc.main.setting.password;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.main.setting.PocISPPasswordAuthActivity;
import kvp.jjy.MispAndroid320.poc.main.setting.PocPasswordAuthActivity;
import kvp.jjy.MispAndroid320.poc.main.setting.PocSettingActivity;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView;
import kvp.jjy.MispAndroid320.poc.view.PocDialog;
import mvvm.data.unifyData.UnifyResponse;

import kotlin.Lazy;
import unnamed.CheckPasswordFragment;
import unnamed.PaymentSetPasswordFragment;
import unnamed.UserAuthFragment;

/**
 * App password change and reset through the secure keypad (PocPasswordActivity), and the app/ISP password checks,
 * on the REST stand-in. The screens are not laid out: a keypad field with a height draws its cursor, whose image
 * has a hidden name.
 */
@RunWith(RobolectricTestRunner.class)
public class PocPasswordActivityTest {

    private RestServer server;
    private JsonObject member;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        JsonObject stored = new JsonObject();
        stored.addProperty("svcMemNo", "M1");
        // the device number is kept under a hidden cipher name: the screens send the install id instead
        stored.addProperty("hpNum", AppInfo.INSTANCE.getPhoneNumberPadded().trim());
        stored.addProperty("password", "OLD-CIPHER");
        stored.addProperty("encIspPw", "ISP-CIPHER");
        member = server.state().addMember(stored);
    }

    @After
    public void tearDown() {
        server.stop();
        PayBoocInfo.setLogin(null, "", "");
    }

    /** The keypad finishes with this cipher text and length, as the secure keypad library reports it. */
    private static void enter(TransKeyCtrlView keypad, String cipher, int length) {
        Intent done = new Intent();
        done.putExtra("mTK_cipherData", cipher);
        done.putExtra("mTK_dataLength", length);
        keypad.done(done);
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(PocPasswordActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static TransKeyCtrlView keypadOf(PocPasswordActivity activity) {
        return ReflectionHelpers.getField(shown(activity), "transKeyView");
    }

    private static boolean popupShows(String text) {
        Dialog popup = ShadowDialog.getLatestDialog();
        return popup instanceof PocDialog && popup.isShowing()
                && text.equals(((TextView) popup.findViewById(R.id.tv_popup_text)).getText().toString());
    }

    private static PocPasswordActivity open() {
        PocPasswordActivity activity = Robolectric.buildActivity(PocPasswordActivity.class).create().start().resume().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Enters the code sent to the phone, then the new password twice. */
    private void setAfterTheCode(PocPasswordActivity activity, EditText code, String cipher) throws InterruptedException {
        code.setText(member.get("smsCode").getAsString());
        shown(activity).requireView().findViewById(R.id.btn_ok).performClick();
        await(() -> shown(activity) instanceof PaymentSetPasswordFragment);
        enter(keypadOf(activity), cipher, 6);
        enter(keypadOf(activity), cipher, 6);
        await(activity::isFinishing);
    }

    @Test
    public void passwordIsChangedAfterTheCurrentOneIsChecked() throws Exception {
        PocPasswordActivity activity = open();
        assertTrue(shown(activity) instanceof CheckPasswordFragment);

        enter(keypadOf(activity), "OLD-CIPHER", 6);
        await(() -> shown(activity) instanceof PaymentSetPasswordFragment);
        enter(keypadOf(activity), "NEW-CIPHER", 6);
        enter(keypadOf(activity), "NEW-CIPHER", 6);
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("NEW-CIPHER", member.get("password").getAsString());

        // the login password check now refuses the old password
        PocPasswordAuthActivity check = Robolectric.buildActivity(PocPasswordAuthActivity.class).create().start().resume().get();
        Lazy<TransKeyCtrlView> keypad = ReflectionHelpers.getField(check, "transKeyView$delegate");
        enter(keypad.getValue(), "OLD-CIPHER", 6);
        await(() -> popupShows("비밀번호가 일치하지 않습니다"));
        assertTrue(popupShows("비밀번호가 일치하지 않습니다"));
        assertFalse(check.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetAfterThePhoneCheck() throws Exception {
        PocPasswordActivity activity = open();
        shown(activity).requireView().findViewById(R.id.btn_forgot).performClick();
        await(() -> shown(activity) instanceof UserAuthFragment);

        // the code is sent to the phone; a wrong code is refused
        shown(activity).requireView().findViewById(R.id.btn_ok).performClick();
        await(() -> member.has("smsCode"));
        await(() -> shown(activity).requireView().findViewById(R.id.et_certify_number).isShown());
        EditText code = shown(activity).requireView().findViewById(R.id.et_certify_number);
        code.setText("x" + member.get("smsCode").getAsString());
        shown(activity).requireView().findViewById(R.id.btn_ok).performClick();
        await(() -> popupShows("인증번호가 일치하지 않습니다"));
        assertTrue(shown(activity) instanceof UserAuthFragment);

        setAfterTheCode(activity, code, "RESET-CIPHER");

        assertTrue(activity.isFinishing());
        assertEquals("RESET-CIPHER", member.get("password").getAsString());
    }

    @Test
    public void aPasswordSetAfterThePhoneCheckTakesTheSettingsRowToTheChange() throws Exception {
        PayBoocInfo.setLogin(new Gson().fromJson("{mngAuthIfRVO:{response:{svcMemNo:'M1',ciNo:'CI1',pwdSetYn:'N'}}}", UnifyResponse.class), "LT1", "U1");
        PocSettingActivity settings = Robolectric.buildActivity(PocSettingActivity.class).setup().get();
        settings.binding.passwordSettingButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        PocPasswordActivity activity = Robolectric.buildActivity(PocPasswordActivity.class, shadowOf(settings).getNextStartedActivity()).create().start().resume().get();
        assertTrue(shown(activity) instanceof UserAuthFragment);
        shown(activity).requireView().findViewById(R.id.btn_ok).performClick();
        await(() -> shown(activity).requireView().findViewById(R.id.et_certify_number).getVisibility() == View.VISIBLE);
        setAfterTheCode(activity, shown(activity).requireView().findViewById(R.id.et_certify_number), "SET-CIPHER");
        assertTrue(activity.isFinishing());

        settings.binding.passwordSettingButton.performClick();
        PocPasswordActivity change = Robolectric.buildActivity(PocPasswordActivity.class, shadowOf(settings).getNextStartedActivity()).create().get();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(change) instanceof CheckPasswordFragment);
    }

    @Test
    public void wrongOrMismatchedPasswordsAreRefused() throws Exception {
        PocPasswordActivity activity = open();
        enter(keypadOf(activity), "WRONG", 6);
        await(() -> popupShows("비밀번호가 일치하지 않습니다"));
        assertTrue(shown(activity) instanceof CheckPasswordFragment);

        // the new password and its confirmation differ (the keypad's key tables are blanked, so only the lengths tell)
        enter(keypadOf(activity), "OLD-CIPHER", 6);
        await(() -> shown(activity) instanceof PaymentSetPasswordFragment);
        enter(keypadOf(activity), "NEW-CIPHER", 6);
        enter(keypadOf(activity), "NEW-CIPHE", 5);
        assertTrue(popupShows(activity.getString(R.string.poc_password_not_match)));
        assertEquals("OLD-CIPHER", member.get("password").getAsString());
        assertFalse(activity.isFinishing());

        // a wrong ISP password leads to no fingerprint registration
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PocISPPasswordAuthActivity.class).putExtra("EXTRA_ENC_VCSERIAL", "VC1");
        PocISPPasswordAuthActivity isp = Robolectric.buildActivity(PocISPPasswordAuthActivity.class, intent).create().start().resume().get();
        enter(PocISPPasswordAuthActivity.getTransKeyCtrlView(isp), "WRONG", 6);
        await(() -> popupShows("비밀번호가 일치하지 않습니다"));
        assertTrue(popupShows("비밀번호가 일치하지 않습니다"));
        assertFalse(isp.isFinishing());
        assertNull(shadowOf(isp).getNextStartedActivity());
    }
}
