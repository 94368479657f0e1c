package kvp.jjy.ObviVik.newly.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyProgressDialogTest {

	@Test
	public void progressWithoutAnimationShows() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyProgressDialog dialog = new MyProgressDialog(activity, MispProgress.TYPE_MINUS_ONE, "");
		dialog.show();
		assertTrue(dialog.isShowing());
	}
}
