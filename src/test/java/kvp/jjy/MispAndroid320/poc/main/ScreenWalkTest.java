package kvp.jjy.MispAndroid320.poc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.Looping;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.intro.IntroPreferInfo;
import kvp.jjy.MispAndroid320.poc.intro.SelectCardCoFragment;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;
import kvp.jjy.MispAndroid320.poc.issue.IssueActivity;
import mvvm.poc.alerts.AlertsActivity;
import mvvm.poc.main.cardedit.CardEditActivity;
import mvvm.poc.main.home.MainHomeFragment;

/**
 * The first screens on a phone of 360 by 740 dp, walked by touch from the start: every control and text they show has a
 * size and lies in the window (or in a parent that scrolls to it), and the touches land on the controls they aim at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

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

    @Test
    public void firstRunTermsAndCardCompanyByTouch() {
        try (ActivityController<PocMainActivity> controller = Robolectric.buildActivity(PocMainActivity.class, PocMainActivityTest.LAUNCH).setup()) {
            PocMainActivity activity = controller.get();
            ShadowLooper.idleMainLooper();
            assertUsable(activity.getWindow().getDecorView());

            tap(activity.findViewById(R.id.tv_etc));
            tap(activity.findViewById(R.id.cb_terms1_all));
            assertTrue(((CheckBox) activity.findViewById(R.id.cb_terms1_1)).isChecked());
            tap(activity.findViewById(R.id.btn_ok));

            SelectCardCoFragment select = (SelectCardCoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
            assertUsable(activity.getWindow().getDecorView());
            ViewGroup grid = select.requireView().findViewById(R.id.gv_cardco);
            tap(grid.getChildAt(1));
            Intent issue = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(IssueActivity.class.getName(), issue.getComponent().getClassName());
        }
    }

    @Test
    public void laterRunHomeWithACard() throws Exception {
        PocMainActivityTest.memberWithCard(server, "BC 바로카드");
        new IntroPreferInfo(RuntimeEnvironment.getApplication()).setTermsAgreed(true);
        try (ActivityController<PocMainActivity> controller = Robolectric.buildActivity(PocMainActivity.class, PocMainActivityTest.LAUNCH).setup()) {
            PocMainActivity activity = controller.get();
            Looping.await(() -> IspCertManager.INSTANCE.getCertList().size() == 1);
            assertUsable(activity.getWindow().getDecorView());
            MainHomeFragment home = (MainHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)
                    .getChildFragmentManager().findFragmentById(R.id.main_content);
            tap(home.binding.normalBinding.actionButton);
            assertOpensUsable(CardEditActivity.class, shadowOf(activity).getNextStartedActivity());
            tap(activity.findViewById(R.id.btn_notice));
            assertOpensUsable(AlertsActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
        }
    }

    /** The started screen is the expected one, and once open its controls are usable. */
    private static <T extends Activity> void assertOpensUsable(Class<T> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        try (ActivityController<T> opened = Robolectric.buildActivity(screen, started).setup()) {
            ShadowLooper.idleMainLooper();
            assertUsable(opened.get().getWindow().getDecorView());
        }
    }

    /** Touches the middle of a control, as a finger on the screen would, through the window that shows it. */
    private static void tap(View view) {
        assertUsable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        assertTrue("touch not taken at " + describe(view), window.dispatchTouchEvent(down));
        window.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Fails on a shown control (clickable) or text that is 0 px or lies outside the window and outside any scrolling parent. */
    private static void assertUsable(View view) {
        if (!view.isShown()) {
            return;
        }
        boolean control = view.isClickable() || (view instanceof TextView && ((TextView) view).getText().length() > 0)
                || (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0);
        if (control) {
            assertTrue("0 px: " + describe(view), view.getWidth() > 0 && view.getHeight() > 0);
            if (!inScroller(view)) {
                View root = view.getRootView();
                Rect place = new Rect();
                view.getGlobalVisibleRect(place);
                assertTrue("off the screen: " + describe(view),
                        place.width() == view.getWidth() && place.height() == view.getHeight()
                                && place.right <= root.getWidth() && place.bottom <= root.getHeight());
                if (view.isClickable()) {
                    View top = topAt(root, place.centerX(), place.centerY(), null);
                    boolean behind = top != null && top != view && within(view, top);
                    assertTrue("shows no image, word or shape: " + describe(view), !behind || view instanceof ViewGroup);
                    assertTrue("covered by " + describe(top) + ": " + describe(view), top == null || behind || within(top, view));
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                assertUsable(group.getChildAt(i));
            }
        }
    }

    /** The last view drawn at a point of the window that shows something there (a background, an image or a text). */
    private static View topAt(View view, int x, int y, View found) {
        Rect place = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(place) || !place.contains(x, y)) {
            return found;
        }
        boolean shows = view.getBackground() != null
                || (view instanceof ImageView && ((ImageView) view).getDrawable() != null)
                || (view instanceof TextView && ((TextView) view).getText().length() > 0);
        if (shows) {
            found = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            children.sort(Comparator.comparing(View::getZ));
            for (View child : children) {
                found = topAt(child, x, y, found);
            }
        }
        return found;
    }

    private static boolean within(View view, View ancestor) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            if (at == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static boolean inScroller(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof HorizontalScrollView
                    || parent instanceof AbsListView || parent instanceof RecyclerView || parent instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + id + text + " " + view.getWidth() + "x" + view.getHeight();
    }
}
