package kvp.jjy.MispAndroid320.poc.premium;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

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
import kvp.jjy.MispAndroid320.poc.intro.IntroTermsFragment;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.view.PocDialog;

import mvvm.data.unifyData.UnifyResponse;

/** ISP certificate copy to a PC: the PC's request opens the card list, the chosen card's copy waits under the one-time number shown. */
@RunWith(RobolectricTestRunner.class)
public class IspCopyActivityTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        member.addProperty("userName", "홍길동");
        server.state().addMember(member);
        JsonObject card = new JsonObject();
        card.addProperty("vcSerial", "VC1");
        card.addProperty("cardName", "테스트카드");
        server.state().addCard("M1", card);
        UnifyResponse login = new UnifyResponse();
        login.getMngAuthIfRVO().getResponse().setSvcMemNo("M1");
        PayBoocInfo.setLogin(login, "TOKEN", "U1");
    }

    @After
    public void tearDown() {
        server.stop();
        PayBoocInfo.setLogin(null, "", "");
    }

    private static Intent request(String div, String data) {
        return new Intent(RuntimeEnvironment.getApplication(), IspCopyActivity.class)
                .putExtra("TRANCE_RECDATA_MAP_KEY_DIV", div)
                .putExtra("TRANCE_RECDATA_MAP_KEY_DATA", data);
    }

    private static Fragment shown(IspCopyActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void chosenCardWaitsForThePcUnderTheNumberShown() throws Exception {
        try (ActivityController<IspCopyActivity> controller = Robolectric.buildActivity(IspCopyActivity.class, request("3000", "cardcode=ALL")).setup()) {
            IspCopyActivity activity = controller.get();
            await(() -> shown(activity) instanceof IspCopyToPcCardListFragment
                    && shown(activity).requireView().findViewById(R.id.btn_ok).getVisibility() == View.VISIBLE);
            shown(activity).requireView().findViewById(R.id.btn_ok).performClick();
            await(() -> shown(activity) instanceof IspCopyToPcOtpFragment);

            String otp = ((TextView) shown(activity).requireView().findViewById(R.id.tv_otp)).getText().toString();
            assertTrue(otp.matches("[0-9]{8}"));
            JsonObject copy = server.state().ispCopy(otp);
            assertEquals("VC1", copy.get("vcSerial").getAsString());
            assertEquals("M1", copy.get("svcMemNo").getAsString());
            assertEquals("Y", copy.get("toPc").getAsString());

            shown(activity).requireView().findViewById(R.id.btn_ok).performClick();
            await(() -> shown(activity) instanceof IspCopyToPcCompleteFragment);
            shown(activity).requireView().findViewById(R.id.btn_ok).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void eachPcRequestOpensItsStep() throws Exception {
        // after the copy the PC sends the number to type (3070)
        try (ActivityController<IspCopyActivity> controller = Robolectric.buildActivity(IspCopyActivity.class, request("3070", "otp=73920418")).setup()) {
            IspCopyActivity activity = controller.get();
            await(() -> shown(activity) instanceof IspCopyToPcOtpFragment);
            assertEquals("73920418", ((TextView) shown(activity).requireView().findViewById(R.id.tv_otp)).getText().toString());
            assertEquals(1, activity.getCopyProc().getPwdCounter());
        }
        // on a KT SIM the premium terms come first
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("45008");
        try (ActivityController<IspCopyActivity> controller = Robolectric.buildActivity(IspCopyActivity.class, request("3000", "cardcode=ALL")).setup()) {
            IspCopyActivity activity = controller.get();
            await(() -> shown(activity) instanceof IntroTermsFragment);
            assertTrue(shown(activity) instanceof IntroTermsFragment);
        }
        // a copy request (0001) for someone the server doesn't know is refused with its message
        PayBoocInfo.setLogin(null, "", "");
        try (ActivityController<IspCopyActivity> controller = Robolectric.buildActivity(IspCopyActivity.class, request("0001", "")).setup()) {
            IspCopyActivity activity = controller.get();
            await(() -> ShadowDialog.getLatestDialog() instanceof PocDialog);
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_text);
            assertEquals("회원 정보가 없습니다", message.getText().toString());
            assertEquals(null, shown(activity));
        }
    }
}
