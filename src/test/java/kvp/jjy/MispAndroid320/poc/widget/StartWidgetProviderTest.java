package kvp.jjy.MispAndroid320.poc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import kvp.jjy.MispAndroid320.R;

@RunWith(RobolectricTestRunner.class)
public class StartWidgetProviderTest {

	@Test
	public void aButtonOpensTheAppWithItsMenu() {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName launcher = new ComponentName(app, "kvp.jjy.MispAndroid320.poc.main.PocMainActivity");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
		WidgetVo.getInstance().setStartFromWidget(false);

		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(StartWidgetProvider.class, R.layout.widget_start);
		View widget = widgets.getViewFor(id);
		assertTrue(widget.findViewById(R.id.btn_widget_qr).performClick());
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("TYPE_QR_PAYMENT", WidgetVo.getInstance().getStartType());
		assertTrue(WidgetVo.getInstance().isStartFromWidget());
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(launcher, started.getComponent());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
