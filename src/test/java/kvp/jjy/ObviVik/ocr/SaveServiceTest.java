package kvp.jjy.ObviVik.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import app.ObviVik.OcrModifyDialog;
import app.ObviVik.PictureResultCallback;
import app.ObviVik.RecognitionManager;
import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;
import kvp.jjy.ObviVik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Save service (security card photo, OCR, vault) and the legacy security card vault, with the OCR engine stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEngine.class, instrumentedPackages = "kvp.jjy.ObviVik.ocr")
public class SaveServiceTest {

	@Test
	public void saveServiceStopsAtTheDeviceFingerprintOfItsReport() {
		// the report carries the device fingerprint, read from the telephony service whose name is hidden: no report, no vault key
		NullPointerException e = assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(SaveServiceActivity.class).setup());
		assertEquals("getDeviceFingerprint", e.getStackTrace()[0].getMethodName());
	}

	@Test
	public void securityCardVaultStopsOnItsFirstPasswordScreen() {
		ActivityController<Securitycard> vault = Robolectric.buildActivity(Securitycard.class);
		// no password stored: the password screen is laid out, then the keyboard service (hidden name) is missing
		NullPointerException e = assertThrows(NullPointerException.class, vault::create);
		assertEquals("showPasswordScreen", e.getStackTrace()[0].getMethodName());
		assertNotNull(vault.get().findViewById(R.id.ok_button));
	}

	@Test
	public void photographedCardsCodesAreListedCorrectedAndABankMustBeChosenBeforeSending() {
		SaveServiceCameraActivity2 camera = Robolectric.buildActivity(SaveServiceCameraActivity2.class).setup().get();
		StringBuilder codes = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			codes.append(String.format("%04d", i * 37 % 10000));
		}
		new PictureResultCallback(camera).onPictureTaken(photo("1234567", codes.toString()), Camera.open());

		assertEquals("1234567", ((TextView) camera.findViewById(R.id.tv_serial)).getText().toString());
		TableLayout table = camera.findViewById(R.id.tablelayout);
		assertEquals(6, table.getChildCount());
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			LinearLayout cell = (LinearLayout) ((TableRow) table.getChildAt(i / 5)).getChildAt(i % 5);
			assertEquals(String.valueOf(i + 1), ((TextView) cell.getChildAt(0)).getText().toString());
			shown.append(((TextView) cell.getChildAt(1)).getText());
		}
		assertEquals(codes.toString(), shown.toString());

		// a misread code is corrected in the modify dialog
		((TableRow) table.getChildAt(0)).getChildAt(2).performClick();
		OcrModifyDialog fix = (OcrModifyDialog) ShadowDialog.getLatestDialog();
		assertEquals(codes.substring(8, 12), fix.numberInput.getText().toString());
		fix.numberInput.setText("9999");
		fix.btnOk.performClick();
		LinearLayout corrected = (LinearLayout) ((TableRow) table.getChildAt(0)).getChildAt(2);
		assertEquals("9999", ((TextView) corrected.getChildAt(1)).getText().toString());

		camera.findViewById(R.id.btn_ok).performClick();
		ShadowLooper.idleMainLooper();
		RecognitionManager ocr = SaveServiceCameraActivity2.getOcrProcessor(camera);
		assertTrue(RecognitionManager.getDialog(ocr).isShowing());
	}

	/** The camera cannot be opened (another app holds it): the screen closes and no preview gets the missing camera. */
	@Test
	@Config(shadows = HeldCamera.class)
	public void aCameraThatCannotBeOpenedClosesTheScreen() {
		// the device has a camera (the feature is asked for under its hidden, blanked name)
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("", true);
		SaveServiceCameraActivity2 screen = Robolectric.buildActivity(SaveServiceCameraActivity2.class).setup().get();
		assertEquals(0, ((FrameLayout) screen.findViewById(R.id.camera_preview)).getChildCount());
	}

	/** A camera another app holds: opening it fails as Camera.open does then. */
	@Implements(Camera.class)
	public static class HeldCamera extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	/** A PNG whose gray pixels 0x30 + digit hold the serial, a white pixel, then the codes (read by ShadowEngine). */
	public static byte[] photo(String serial, String codes) {
		Bitmap bitmap = Bitmap.createBitmap(64, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLACK);
		String digits = serial + "S" + codes;
		for (int p = 0; p < digits.length(); p++) {
			char c = digits.charAt(p);
			int v = c == 'S' ? 0xFF : 0x30 + (c - '0');
			bitmap.setPixel(p % 64, p / 64, Color.rgb(v, v, v));
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}
}
