package kvp.jjy.MispAndroid320.newui.login.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.R;

/** Terms agreed on their detail screens come back to the terms list; confirming needs every required one. */
@RunWith(RobolectricTestRunner.class)
public class LoginTermsActivityTest {

    /** Opens the detail screen of a term (agreed or not), turns its box over and confirms. */
    private static void toggleOnDetail(Activity list, LoginTermsActivity.TermsType type, boolean agreed) {
        LoginTermsDetailActivity.start(list, type, agreed);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        try (ActivityController<LoginTermsDetailActivity> detail = Robolectric.buildActivity(LoginTermsDetailActivity.class, detailIntent).setup()) {
            View agreeButton = detail.get().findViewById(R.id.agree_button);
            assertEquals(agreed, agreeButton.isEnabled());
            detail.get().findViewById(R.id.rl_terms_agree).performClick();
            agreeButton.performClick();
            assertTrue(detail.get().isFinishing());
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void requiredTermsAgreedOnTheirDetailScreensEnableConfirm() {
        try (ActivityController<LoginTermsActivity> controller = Robolectric.buildActivity(LoginTermsActivity.class).setup()) {
            LoginTermsActivity activity = controller.get();
            View confirm = activity.findViewById(R.id.btn_confirm);
            assertFalse(confirm.isEnabled());
            toggleOnDetail(activity, LoginTermsActivity.TermsType.ISP_SERVICE_USED, false);
            toggleOnDetail(activity, LoginTermsActivity.TermsType.ISP_PERSONAL_INFO_COLLECT, false);
            toggleOnDetail(activity, LoginTermsActivity.TermsType.ISP_PERSONAL_INFO_OFFER, false);
            assertFalse(confirm.isEnabled());
            toggleOnDetail(activity, LoginTermsActivity.TermsType.ISP_PERSONAL_INFO_OFFER_CONSIGNMENT, false);
            assertTrue(confirm.isEnabled());
            // withdrawn on its detail screen, a required term blocks confirm again
            toggleOnDetail(activity, LoginTermsActivity.TermsType.ISP_SERVICE_USED, true);
            assertFalse(confirm.isEnabled());
            toggleOnDetail(activity, LoginTermsActivity.TermsType.ISP_SERVICE_USED, false);
            confirm.performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(Arrays.asList("ISP_SERVICE_USED", "ISP_PERSONAL_INFO_COLLECT", "ISP_PERSONAL_INFO_OFFER", "ISP_PERSONAL_INFO_OFFER_CONSIGNMENT"),
                    shadowOf(activity).getResultIntent().getStringArrayListExtra(LoginTermsActivity.EXTRA_AGREED_TERMS));
        }
    }
}
