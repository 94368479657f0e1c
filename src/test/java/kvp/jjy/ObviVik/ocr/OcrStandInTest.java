package kvp.jjy.ObviVik.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ObviVik.DetectionBuffers;
import app.ObviVik.RecognitionManager;

/** Security card OCR through RecognitionManager with the engine stand-in: the digits painted into the photo come back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEngine.class, instrumentedPackages = "kvp.jjy.ObviVik.ocr")
public class OcrStandInTest {

	@Test
	public void serialAndCodesAreReadFromThePhoto() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		String serial = "1234567";
		StringBuilder codes = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			codes.append(String.format("%04d", i * 37 % 10000));
		}
		Bitmap photo = paint(64, 8, serial, codes.toString());

		RecognitionManager ocr = new RecognitionManager(activity);
		assertTrue(ocr.recognize(photo));

		DetectionBuffers data = ocr.getImageData();
		assertEquals(1, data.getInfo()[2]);
		assertEquals(30, data.getInfo()[4]);
		assertEquals(serial.length(), data.getInfo()[6]);
		StringBuilder readSerial = new StringBuilder();
		for (int i = 0; i < data.getInfo()[6]; i++) {
			readSerial.append(data.getLabels()[i]);
		}
		assertEquals(serial, readSerial.toString());
		StringBuilder readCodes = new StringBuilder();
		for (int i = 0; i < data.getInfo()[4] * 4; i++) {
			readCodes.append(data.getValues()[i]);
		}
		assertEquals(codes.toString(), readCodes.toString());
	}

	/** Gray pixels 0x30 + digit: the serial, a white pixel, the codes; the rest black. */
	private static Bitmap paint(int width, int height, String serial, String codes) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLACK);
		String digits = serial + "S" + codes;
		for (int p = 0; p < digits.length(); p++) {
			char c = digits.charAt(p);
			int v = c == 'S' ? 0xFF : 0x30 + (c - '0');
			bitmap.setPixel(p % width, p / width, Color.rgb(v, v, v));
		}
		return bitmap;
	}
}
