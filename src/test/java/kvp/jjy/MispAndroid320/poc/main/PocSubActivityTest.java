package kvp.jjy.MispAndroid320.poc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.newui.login.LoginActivity;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;

import unnamed.AllWebViewFragment;
import unnamed.EventBus;
import unnamed.SubActivityEvent;
import unnamed.VerticalCardListFragment;

/** The sub-screen host opens the screen its SUBMENU_CALL_PROCESS names and hands the screen's result back. */
@RunWith(RobolectricTestRunner.class)
public class PocSubActivityTest {

    private static Intent launch(int callProcess) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PocSubActivity.class);
        if (callProcess >= 0) intent.putExtra("SUBMENU_CALL_PROCESS", callProcess);
        return intent;
    }

    private static Fragment shown(PocSubActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void cardListScreenReturnsTheChosenCard() {
        IspCertData card = new IspCertData("VC1", "테스트카드", "", null);
        card.setCardCode("0100");
        IspCertManager.setCertList(Collections.singletonList(card));
        try (ActivityController<PocSubActivity> controller = Robolectric.buildActivity(PocSubActivity.class, launch(PocSubActivity.CALL_PROCESS_14)).setup()) {
            PocSubActivity activity = controller.get();
            Fragment fragment = shown(activity);
            assertTrue(fragment instanceof VerticalCardListFragment);
            ListView list = fragment.requireView().findViewById(R.id.lv_cards);
            shadowOf(list).performItemClick(0);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("VC1", shadowOf(activity).getResultIntent().getStringExtra("VCSERIAL"));
            assertEquals(2103, shadowOf(activity).getResultIntent().getIntExtra("CALL_PROCESS", 0));
        }
    }

    @Test
    public void membershipRegistrationOpensItsPageAfterTheLockCheck() {
        try (ActivityController<PocSubActivity> controller = Robolectric.buildActivity(PocSubActivity.class, launch(PocSubActivity.CALL_PROCESS_20)).setup()) {
            PocSubActivity activity = controller.get();
            // no screen lock on the phone: the app's own login checks the member first
            Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
            Fragment page = shown(activity);
            assertTrue(page instanceof AllWebViewFragment);
            assertTrue(page.requireArguments().getString("URL").endsWith("&affiCoCode=20&joinYn=N"));
        }
    }

    @Test
    public void missingOrUnknownProcessShowsNothingAndEventsCloseTheHost() {
        try (ActivityController<PocSubActivity> controller = Robolectric.buildActivity(PocSubActivity.class, launch(-1)).setup()) {
            PocSubActivity activity = controller.get();
            assertNull(shown(activity));
            EventBus.post(new SubActivityEvent(102, null));
            ShadowLooper.idleMainLooper();
            assertTrue(activity.isFinishing());
            assertEquals(102, shadowOf(activity).getResultCode());
        }
        try (ActivityController<PocSubActivity> controller = Robolectric.buildActivity(PocSubActivity.class, launch(12)).setup()) {
            assertNull(shown(controller.get()));
        }
    }
}
