package mvvm.poc.setting;

import static kvp.jjy.MispAndroid320.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;
import mvvm.data.unifyData.UnifyResponse;

/**
 * Push alert settings (job 9): the open-pay push switch is saved on the server and read back when the screen opens again;
 * the rows of the push settings screen ask for the change their switch shows.
 */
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
        PayBoocInfo.setIsPossessStock(false);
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

    /** A tap past the half-second double-tap guard. */
    private static void tap(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
    }

    @Test
    public void aTapOnARowOfThePushSettingsAsksForTheOtherStateThanItsSwitchShows() throws Exception {
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        server.state().addMember(member);
        PayBoocInfo.setIsPossessStock(true);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PocSetPushAlertsActivity.start(caller);
        PocSetAlertActivityBinding screen = Robolectric.buildActivity(PocSetPushAlertsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get().viewBinding;
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof PocProgressDialog && ShadowDialog.getLatestDialog().isShowing()));

        tap(screen.withdrawClickView);
        waitFor(screen.withdrawSwitch::isChecked);
        assertEquals("출금 예정 금액 알림 수신에 동의하셨습니다.", screen.tvMarketingAgreeTitle.getText().toString());
        tap(screen.withdrawClickView);
        waitFor(() -> !screen.withdrawSwitch.isChecked());
        assertEquals("출금 예정 금액 알림 동의가 철회되었습니다.", screen.tvMarketingAgreeTitle.getText().toString());

        tap(screen.stockClickView);
        waitFor(screen.stockSwitch::isChecked);

        // marketing is turned on once its terms are agreed to
        tap(screen.marketingClickView);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen.marketingSwitch::isChecked);
        assertEquals("마케팅 수신 동의 완료", screen.tvMarketingAgreeTitle.getText().toString());
    }
}
