package app.ObviVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MotionEvent;

import com.WellaVik.mVaccine.b2b2c.activity.BackgroundScanActivity;
import com.solrelia.smartmedic.core.Constants;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HorizontalListView;
import kvp.jjy.MispAndroid320.newly.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The legacy main activity: first-run terms, the card link refusal, the time lock and its keypad, the card screens, alert switches, scan answers, the card flipper. */
@RunWith(RobolectricTestRunner.class)
public class MispAndroid320Test {

    private MispAndroid320 start() {
        ActivityController<MispAndroid320> c = Robolectric.buildActivity(MispAndroid320.class).setup();
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    @Test
    public void firstRunShowsTheTermsUntilTheyAreAgreed() {
        MispAndroid320 a = start();
        assertSame(a, AppInfo.getInstance().getObviVik());
        assertSame(a.introLayout, a.currentContent);

        a.proceedToMain();
        assertSame(a.mainView, a.currentContent);

        MispAndroid320 again = start();
        assertSame(again.mainView, again.currentContent);
    }

    @Test
    public void mobileCardWithoutALinkFromAnotherAppIsRefused() {
        MispAndroid320 a = start();
        a.openUsimMobileCard();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(MispAndroid320.DIALOG_NOTICE, a.dialogState);
    }

    @Test
    public void timeLockHoldsUntilItIsReleased() {
        MispAndroid320 a = start();
        a.applyLockTimeout(5);
        assertTrue(a.isLocked());
        MispAndroid320.onMessageOne(a);
        assertFalse(a.isLocked());
    }

    @Test
    public void menuKeysShowTheirScreens() {
        MispAndroid320 a = start();
        a.proceedToMain();
        a.findViewById(R.id.key_21).performClick();
        assertEquals(5, a.currentScreen);
        assertSame(a.manageCardView, a.currentContent);
        a.showMainScreen();
        a.findViewById(R.id.key_22).performClick();
        assertEquals(10, a.currentScreen);
        assertSame(a.termsLayout, a.currentContent);
    }

    @Test
    public void performAndForwardButtonsRunTheMainAction() {
        MispAndroid320 a = start();
        a.proceedToMain();
        a.actionType = 3;
        a.findViewById(R.id.btn_main_perform).performClick();
        assertSame(a.manageCardView, a.currentContent);
        a.showMainScreen();
        a.findViewById(R.id.btn_main_forward).performClick();
        assertSame(a.manageCardView, a.currentContent);
    }

    @Test
    public void manageCardAndAllCardsLayOutTheCardRows() {
        MispAndroid320 a = start();
        a.proceedToMain();
        a.findViewById(R.id.btn_main_manage_card).performClick();
        ShadowLooper.idleMainLooper();
        HorizontalListView rows = (HorizontalListView) a.findViewById(R.id.hlv_card_types);
        assertEquals(1, rows.getChildCount());
        assertNotNull(rows.getChildAt(0).findViewById(R.id.card_item_fr));

        a.showMainScreen();
        a.slidingMenu.getMenu().findViewById(R.id.showAllCards).performClick();
        ShadowLooper.idleMainLooper();
        assertSame(a.manageCardView, a.currentContent);
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void alertSwitchesShowWhatTheyStored() {
        MispAndroid320 a = start();
        a.proceedToMain();
        a.findViewById(R.id.btn_main_setting).performClick();
        a.soundAlertImage.performClick();
        assertEquals(R.drawable.setting_off, shadowOf(a.soundAlertImage.getDrawable()).getCreatedFromResId());
        a.showMainScreen();
        a.findViewById(R.id.btn_main_setting).performClick();
        assertEquals(R.drawable.setting_off, shadowOf(a.soundAlertImage.getDrawable()).getCreatedFromResId());
    }

    // The scan engine has no key, so it refuses at start and no scan is started; the background scan behind that check
    // is refused again by its screen, which answers "done". Each answer of the scan screens shows its message.
    @Test
    public void scanAnswersShowTheirMessages() {
        MispAndroid320 a = start();
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        a.vaccineLauncher.startBackgroundScan();
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScanLauncher.REQUEST_CODE_SCAN, scan.requestCode);
        BackgroundScanActivity screen = Robolectric.buildActivity(BackgroundScanActivity.class, scan.intent).setup().get();
        assertTrue(screen.isFinishing());
        int[] answers = { shadowOf(screen).getResultCode(), Constants.EXIST_VIRUS_CASE1, Constants.ROOTING_EXIT_APP, Activity.RESULT_CANCELED };
        int[] messages = { R.string.scan_done, R.string.scan_threats_remain, R.string.scan_root_notice, R.string.scan_failed };
        for (int i = 0; i < answers.length; i++) {
            shadowOf(a).receiveResult(scan.intent, answers[i], null);
            assertEquals(a.getString(messages[i]), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
    }

    @Test
    public void cardArrowsWithoutCardsKeepTheFirstPlace() {
        MispAndroid320 a = start();
        a.proceedToMain();
        a.findViewById(R.id.btn_main_manage_card).performClick();
        a.findViewById(R.id.showPrev).performClick();
        a.findViewById(R.id.showNext).performClick();
        assertEquals(0, a.cardIndex);
    }

    @Test
    public void swipingTheCardFlipperSelectsTheNextCardsIssuer() {
        MispAndroid320 a = start();
        a.cardList.add(new CardCertificate("A", "k1", "", "0012340100"));
        a.cardList.add(new CardCertificate("B", "k2", "", "0056780200"));
        a.refreshCardView();
        assertEquals(2, a.cardFlipper.getChildCount());

        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0);
        MotionEvent up = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, 10, 0);
        assertTrue(new CardFlingListener(a.cardFlipper).onFling(down, up, -500, 0));
        assertEquals(1, a.cardIndex);
        assertEquals("02", a.selectedIssuer);
    }
}
