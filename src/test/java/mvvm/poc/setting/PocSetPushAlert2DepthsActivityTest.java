package mvvm.poc.setting;

import static kvp.jjy.MispAndroid320.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;
import mvvm.data.unifyData.UnifyResponse;

/** Push alert settings (job 9): the open-pay push switch is saved on the server and read back when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class PocSetPushAlert2DepthsActivityTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        PayBoocInfo.setLogin(new Gson().fromJson("{mngAuthIfRVO:{resCode:'0000',response:{svcMemNo:'M1',jnMemId:'U1',sessionId:'SS1',ciNo:'CI1'}}}",
                UnifyResponse.class), "LT1", "U1");
    }

    @After
    public void tearDown() {
        server.stop();
        PayBoocInfo.setLogin(null, "", "");
    }

    /** Opens the open-pay settings as the push settings screen does; the server's state is read while the progress shows. */
    private PocSetPushAlert2DepthsActivity open() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PocSetPushAlert2DepthsActivity.start(caller, PushType.OPENPAY);
        PocSetPushAlert2DepthsActivity screen = Robolectric.buildActivity(PocSetPushAlert2DepthsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof PocProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
        return screen;
    }

    private static String popupTitle() {
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_title);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void aSwitchTurnedOnIsSavedAndReadBack() throws Exception {
        PocSetPushAlert2DepthsActivity screen = open();
        CompoundButton openPay = screen.binding.marketingSwitch;
        assertFalse(openPay.isChecked());

        openPay.performClick();
        String on = screen.getString(R.string.poc_set_push_alerts_openpay_card_on_title);
        waitFor(() -> on.equals(popupTitle()));

        assertEquals(true, open().binding.marketingSwitch.isChecked());
    }

    @Test
    public void withoutTheServerTheSwitchStaysOffAndAChangeIsUndone() throws Exception {
        server.stop();
        PocSetPushAlert2DepthsActivity screen = open();
        assertFalse(screen.binding.marketingSwitch.isChecked());

        ShadowDialog.getLatestDialog().dismiss();
        screen.binding.marketingSwitch.performClick();
        waitFor(() -> popupTitle() != null);
        assertFalse(screen.binding.marketingSwitch.isChecked());
    }
}
