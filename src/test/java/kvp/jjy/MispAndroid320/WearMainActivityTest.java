package kvp.jjy.MispAndroid320;

import static kvp.jjy.MispAndroid320.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.wearable.Wearable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WearMainActivityTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		WearQrService.publish(app, null, null);
	}

	@Test
	public void showsTheQrAndCardInfoThePhoneSends() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		TextView message = activity.findViewById(R.id.tv_message);
		ImageView qr = activity.findViewById(R.id.iv_resQr);
		TextView cardInfo = activity.findViewById(R.id.tv_card_info);

		// the phone app answers "/change" while it has no QR yet
		String noQr = app.getString(R.string.wearable_open_payment);
		waitFor(() -> noQr.contentEquals(message.getText()));
		assertEquals(View.GONE, activity.findViewById(R.id.pbAnim).getVisibility());

		// the phone shows a payment QR: "connect", the watch asks again and gets it
		WearQrService.publish(app, Bitmap.createBitmap(21, 21, Bitmap.Config.ARGB_8888), "BC 1234");
		waitFor(() -> qr.getVisibility() == View.VISIBLE);
		assertEquals("BC 1234", cardInfo.getText().toString());
		assertEquals(View.VISIBLE, cardInfo.getVisibility());
		assertEquals(View.GONE, message.getVisibility());
		assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);

		controller.pause();
		assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.getWindow().getAttributes().screenBrightness, 0f);
	}

	@Test
	public void opensTheStoreOnThePhoneWhenItsAppIsMissing() throws Exception {
		Wearable.setPhone(app, "phone", false);
		Settings.Global.putInt(app.getContentResolver(), "paired_device_os_type", 1);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView message = activity.findViewById(R.id.tv_message);
		waitFor(message::isClickable);
		assertEquals(app.getString(R.string.wearable_app_require_install), message.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.pbAnim).getVisibility());

		message.performClick();
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		assertEquals(MainActivity.ANDROID_MARKET_URL, started[0].getDataString());
	}

	@Test
	public void refusesAPhoneOfUnknownType() throws Exception {
		Wearable.setPhone(app, "phone", false);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView message = activity.findViewById(R.id.tv_message);
		waitFor(message::isClickable);

		message.performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("지원하지 않는 기기입니다.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
