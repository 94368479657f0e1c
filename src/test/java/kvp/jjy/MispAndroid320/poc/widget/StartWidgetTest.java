package kvp.jjy.MispAndroid320.poc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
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
}
