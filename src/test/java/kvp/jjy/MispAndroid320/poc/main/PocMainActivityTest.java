package kvp.jjy.MispAndroid320.poc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.intro.IntroPreferInfo;
import kvp.jjy.MispAndroid320.poc.intro.IntroProc;
import kvp.jjy.MispAndroid320.poc.intro.IntroTermsFragment;
import kvp.jjy.MispAndroid320.poc.intro.SelectCardCoFragment;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;
import kvp.jjy.MispAndroid320.poc.issue.IssueActivity;
import kvp.jjy.MispAndroid320.poc.widget.WidgetVo;
import mvvm.poc.main.home.MainHomeFragment;
import unnamed.HomeViewModel;

/** Start: the first run shows the terms; after agreeing, the home shows the member's cards from the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PocMainActivityTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        IspCertManager.INSTANCE.setCertList(Collections.emptyList());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    /** Member M1 on this device, holding one card of the given name, on the REST stand-in. */
    static void memberWithCard(RestServer server, String cardName) {
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        member.addProperty("deviIno", AppInfo.INSTANCE.getAppId());
        server.state().addMember(member);
        JsonObject card = new JsonObject();
        card.addProperty("cardSeq", "1");
        card.addProperty("cardName", cardName);
        card.addProperty("cardCoCode", "0100");
        card.addProperty("useYn", "Y");
        server.state().addCard("M1", card);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private static Fragment shown(PocMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static MainHomeFragment home(PocMainActivity activity) {
        Fragment main = shown(activity);
        assertTrue(main instanceof PocMainFragment);
        return (MainHomeFragment) main.getChildFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void firstRunShowsTheTermsAndAfterAgreeingTheHomeShowsTheMembersCards() throws Exception {
        memberWithCard(server, "BC 바로카드");
        try (ActivityController<PocMainActivity> controller = Robolectric.buildActivity(PocMainActivity.class, LAUNCH).setup()) {
            PocMainActivity activity = controller.get();
            assertTrue(shown(activity) instanceof IntroTermsFragment);

            activity.findViewById(R.id.cb_terms1_all).performClick();
            activity.findViewById(R.id.btn_ok).performClick();
            assertTrue(new IntroPreferInfo(activity).isTermsAgreed());

            // registration opens for the chosen card company; this member already holds a card and leaves it
            Intent issue = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(IssueActivity.class.getName(), issue.getComponent().getClassName());
            assertEquals("0100", issue.getStringExtra("CARDCODE"));
            // not laid out: the keypad's cursor image is looked up under a hidden resource type
            try (ActivityController<IssueActivity> registration = Robolectric.buildActivity(IssueActivity.class, issue).create().start().resume()) {
                IssueActivity screen = registration.get();
                screen.onBackPressed();
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
                assertTrue(screen.isFinishing());
                shadowOf(activity).receiveResult(issue, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
            settle();

            MainHomeFragment home = home(activity);
            List<IspCertData> cards = new ViewModelProvider(activity).get(HomeViewModel.class).getCardList().getValue();
            assertEquals(1, cards.size());
            assertEquals("BC 바로카드", cards.get(0).getCardName());
            assertEquals(View.GONE, home.binding.normalBinding.noCardBanner.getRoot().getVisibility());
            assertEquals(View.VISIBLE, home.binding.normalBinding.menus.getRoot().getVisibility());
        }
    }

    @Test
    public void onlyAllRequiredTermsEnableTheStartAndTheOtherTabAsksForTheCardCompany() throws Exception {
        try (ActivityController<PocMainActivity> controller = Robolectric.buildActivity(PocMainActivity.class, LAUNCH).setup()) {
            PocMainActivity activity = controller.get();
            View ok = activity.findViewById(R.id.btn_ok);
            assertFalse(ok.isEnabled());

            activity.findViewById(R.id.tv_etc).performClick();
            activity.findViewById(R.id.cb_terms1_all).performClick();
            assertTrue(ok.isEnabled());
            activity.findViewById(R.id.cb_terms1_1).performClick();
            assertFalse(ok.isEnabled());
            activity.findViewById(R.id.cb_terms1_1).performClick();
            activity.findViewById(R.id.cb_terms1_opt_1).performClick();
            assertTrue(ok.isEnabled());

            ok.performClick();
            ShadowLooper.idleMainLooper();
            Fragment select = shown(activity);
            assertTrue(select instanceof SelectCardCoFragment);
            GridView grid = select.requireView().findViewById(R.id.gv_cardco);
            String[] codes = activity.getResources().getStringArray(R.array.poc_cardco_codes);
            shadowOf(grid).performItemClick(1);

            Intent issue = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(codes[1], issue.getStringExtra("CARDCODE"));
            assertTrue(issue.getBooleanExtra("INTENT_EXTRA_MARKETING_AGREE", false));
        }
    }

    @Test
    public void laterRunsGoStraightHomeWithTheCardsTheServerHolds() throws Exception {
        new IntroPreferInfo(RuntimeEnvironment.getApplication()).setTermsAgreed(true);
        try (ActivityController<PocMainActivity> controller = Robolectric.buildActivity(PocMainActivity.class, LAUNCH).setup()) {
            PocMainActivity activity = controller.get();
            settle();
            // a device the server does not know: the home without cards
            assertEquals(View.VISIBLE, home(activity).binding.normalBinding.noCardBanner.getRoot().getVisibility());
        }
        memberWithCard(server, "KB 국민카드");
        try (ActivityController<PocMainActivity> controller = Robolectric.buildActivity(PocMainActivity.class, LAUNCH).setup()) {
            PocMainActivity activity = controller.get();
            settle();
            assertEquals(View.GONE, home(activity).binding.normalBinding.noCardBanner.getRoot().getVisibility());
            assertEquals("KB 국민카드", IspCertManager.INSTANCE.getCertList().get(0).getCardName());
        }
    }

    @Test
    public void openedFromTheWidgetTheHomeOpensTheWidgetsMenu() throws Exception {
        new IntroPreferInfo(RuntimeEnvironment.getApplication()).setTermsAgreed(true);
        WidgetVo.getInstance().setStartType("TYPE_DAILY_CHECK");
        WidgetVo.getInstance().setStartFromWidget(true);
        try (ActivityController<PocMainActivity> controller = Robolectric.buildActivity(PocMainActivity.class, LAUNCH).setup()) {
            PocMainActivity activity = controller.get();
            settle();
            Intent menu = shadowOf(activity).getNextStartedActivity();
            assertEquals(PocSubActivity.class.getName(), menu.getComponent().getClassName());
            assertTrue(menu.getStringExtra("URL").endsWith("action=REventAtndDetail"));
            assertFalse(WidgetVo.getInstance().isStartFromWidget());
        }
    }
}
