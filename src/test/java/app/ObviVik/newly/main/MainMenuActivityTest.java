package app.ObviVik.newly.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import app.ObviVik.AccountInfo;
import app.ObviVik.CardListAdapter2;
import app.ObviVik.MispAndroid320;
import app.ObviVik.MobileExclusiveManagementFragment;
import app.ObviVik.R;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The legacy main menu: MainMenuActivity with its two navigation drawers and the card menu; the mobile-exclusive issue list it opens. */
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
	public void menuOpenedFromAnotherScreenGetsAsFarAsFromTheMainOne() {
		Robolectric.buildActivity(MispAndroid320.class).setup();
		ShadowLooper.idleMainLooper();
		Robolectric.buildActivity(Activity.class).setup(); // the screen that opens the menu, e.g. the mobile-exclusive issue
		assertThrows(InflateException.class,
				() -> Robolectric.buildActivity(MainMenuActivity.class, new Intent().putExtra("", 0)).setup());
	}

	@Test
	public void withoutTheLegacyMainActivityTheMenuRestartsIt() {
		AppInfo.getInstance().setObviVik(null);
		MainMenuActivity m = Robolectric.buildActivity(MainMenuActivity.class).create().get();
		assertTrue(m.isFinishing());
		assertEquals(MispAndroid320.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mobileExclusiveRowReusedForTheNextCardShowsThatCardsImage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Bitmap first = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		Bitmap second = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// the stored certificates are read under hidden file names, so the store is handed the two cards
		Field store = IspCertManager.class.getDeclaredField("instance");
		store.setAccessible(true);
		store.set(null, new IspCertManager() {
			@Override
			public IspCert findCert(Context c, String key) {
				return new IspCert("", key, "", "0000000000", key.equals("VC1") ? first : second, true, "", "", "");
			}
		});
		try {
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			CardListAdapter2 adapter = new CardListAdapter2(new MobileExclusiveManagementFragment(), context,
					new ArrayList<>(Arrays.asList(new AccountInfo("", "A", "", "", "VC1"), new AccountInfo("", "B", "", "", "VC2"))));
			adapter.inflater = LayoutInflater.from(context); // its service is looked up under a hidden name
			ListView list = new ListView(context);
			View row = adapter.getView(0, null, list);
			ShadowLooper.idleMainLooper();
			assertSame(first, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_cardImage)).getDrawable()).getBitmap());
			adapter.getView(1, row, list);
			ShadowLooper.idleMainLooper();
			assertSame(second, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_cardImage)).getDrawable()).getBitmap());
		} finally {
			store.set(null, null);
		}
	}
}
