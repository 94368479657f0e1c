package kvp.jjy.MispAndroid320.poc.widget;

import static kvp.jjy.MispAndroid320.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.poc.intro.IntroPreferInfo;
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity;
import kvp.jjy.MispAndroid320.poc.main.setting.password.PocPasswordActivity;
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity;
import unnamed.Analytics;
import unnamed.HomeViewModel;

@RunWith(RobolectricTestRunner.class)
public class StartWidgetTest {

	@Test
	public void aWebMenuOpensItsPageOnTheConfiguredServerAndIsTagged() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ActivityResultLauncher<Intent> lock = activity.getActivityResultRegistry()
				.register("lock", new ActivityResultContracts.StartActivityForResult(), result -> { });
		WidgetVo.getInstance().setStartType("TYPE_DAILY_CHECK");
		WidgetVo.getInstance().setStartFromWidget(true);

		StartWidget.INSTANCE.startWidget(activity, new ArrayList<>(), new HomeViewModel(), lock);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PocSubActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("SUBMENU_CALL_PROCESS", 0));
		assertEquals(RfConstants.INSTANCE.getUiUrl() + "/mobile/menu/moveCardWeb/web?action=REventAtndDetail",
				started.getStringExtra("URL"));
		assertTrue(started.getStringExtra("URL").startsWith("http://127.0.0.1"));
		assertTrue(Analytics.getEvents().contains("click:PBNA130001 위젯_출석체크"));
		assertFalse(WidgetVo.getInstance().isStartFromWidget());
	}

	@Test
	public void aLockedMenuOpensOnlyOnceTheLockIsConfirmed() throws Exception {
		RestServer server = new RestServer(0).start().pointAppHere();
		new IntroPreferInfo(RuntimeEnvironment.getApplication()).setTermsAgreed(true);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		try (ActivityController<PocMainActivity> controller = Robolectric.buildActivity(PocMainActivity.class, launch)) {
			PocMainActivity activity = controller.get();
			for (int result : new int[] { Activity.RESULT_CANCELED, Activity.RESULT_OK }) {
				WidgetVo.getInstance().setStartType("TYPE_HISTORY");
				WidgetVo.getInstance().setStartFromWidget(true);
				if (result == Activity.RESULT_CANCELED) controller.setup(); else controller.pause().resume();
				Intent[] lock = new Intent[1];
				waitFor(() -> (lock[0] = shadowOf(activity).getNextStartedActivity()) != null);
				assertEquals(PocPasswordActivity.class.getName(), lock[0].getComponent().getClassName());
				assertNull(shadowOf(activity).getNextStartedActivity());
				shadowOf(activity).receiveResult(lock[0], result, null);
			}
			Intent history = shadowOf(activity).getNextStartedActivity();
			assertEquals(PocSubActivity.class.getName(), history.getComponent().getClassName());
			assertEquals(RfConstants.INSTANCE.getUiUrl() + "/s/pmAW/225", history.getStringExtra("URL"));
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			server.stop();
		}
	}
}
