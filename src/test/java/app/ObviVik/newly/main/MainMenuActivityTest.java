package app.ObviVik.newly.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.InflateException;

import java.util.Arrays;

import app.ObviVik.MispAndroid320;
import kvp.jjy.MispAndroid320.newly.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The legacy main menu: MainMenuActivity with its two navigation drawers and the card menu. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@Test
	public void menuOpenedAfterLoginStopsAtTheRightDrawersPage() {
		Robolectric.buildActivity(MispAndroid320.class).setup();
		ShadowLooper.idleMainLooper();
		// the right drawer posts its page with a charset whose name is hidden: EncodingUtils refuses the blank name
		InflateException e = assertThrows(InflateException.class,
				() -> Robolectric.buildActivity(MainMenuActivity.class, new Intent().putExtra("", 0)).setup());
		Throwable cause = e;
		while (cause.getCause() != null) {
			cause = cause.getCause();
		}
		assertTrue(cause instanceof IllegalArgumentException);
		assertTrue(Arrays.stream(cause.getStackTrace()).anyMatch(f -> f.getMethodName().equals("postWebPage")
				&& f.getClassName().equals(NavigationDrawerFragment2.class.getName())));
	}

	@Test
	public void withoutTheLegacyMainActivityTheMenuRestartsIt() {
		AppInfo.getInstance().setObviVik(null);
		MainMenuActivity m = Robolectric.buildActivity(MainMenuActivity.class).create().get();
		assertTrue(m.isFinishing());
		assertEquals(MispAndroid320.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}
}
