package app.ObviVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.MotionEvent;

import kvp.jjy.MispAndroid320.newly.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The legacy main activity: first-run terms, the card link refusal, the time lock and its keypad, the card flipper. */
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
