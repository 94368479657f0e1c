// Stand-in for the native OCR engine behind kvp.jjy.ObviVik.ocr.Engine (a Robolectric shadow; the library name is a
// blank hidden string): no recognition, it reads the digits a test paints into the photo. Gray pixels of value
// 0x30 + d (d = 0..9) are digits, read left to right, top to bottom: first the card serial, then one white pixel
// (0xFF), then the card's codes four digits each; a black pixel (0x00) ends the sequence.
package kvp.jjy.ObviVik.ocr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(Engine.class)
public class ShadowEngine {

	private static final int SEPARATOR = 0xFF;
	private static final int END = 0x00;

	@Implementation
	protected static void __staticInitializer__() {
		// no native library to load
	}

	@Implementation
	protected static String stringFromJNI() {
		return "ocr stand-in";
	}

	@Implementation
	protected static boolean EngineInit() {
		return true;
	}

	@Implementation
	protected static void EngineDelete() {
	}

	/**
	 * Arguments as RecognitionManager passes them: rgb (unused), the photo as RGB bytes, info (in: width, height; out:
	 * [2] found, [3] direction 1, [4] code count, [6] serial length), code digits with their confidences and boxes,
	 * serial digits with their confidences and boxes.
	 */
	@Implementation
	protected static boolean EngineRecognition(byte[] img, byte[] rgbPhoto, int[] info, int[] codeDigits,
			float[] codeConfidence, int[] codeLeft, int[] codeTop, int[] codeRight, int[] codeBottom, int[] serialDigits,
			float[] serialConfidence, int[] serialLeft, int[] serialTop, int[] serialRight, int[] serialBottom) {
		int width = info[0];
		List<int[]> serial = new ArrayList<int[]>();
		List<int[]> codes = new ArrayList<int[]>();
		List<int[]> target = serial;
		for (int p = 0; p * 3 + 2 < rgbPhoto.length; p++) {
			// the middle byte: a gray pixel gives v there whether the bitmap bytes came as ARGB or RGBA
			int v = rgbPhoto[p * 3 + 1] & 0xFF;
			if (v == END) {
				break;
			}
			if (v == SEPARATOR) {
				target = codes;
				continue;
			}
			if (v >= 0x30 && v <= 0x39) {
				target.add(new int[] { v - 0x30, p % Math.max(width, 1), p / Math.max(width, 1) });
			}
		}
		int serialLength = Math.min(serial.size(), serialDigits.length);
		for (int i = 0; i < serialLength; i++) {
			int[] d = serial.get(i);
			serialDigits[i] = d[0];
			serialConfidence[i] = 1.0f;
			serialLeft[i] = d[1];
			serialTop[i] = d[2];
			serialRight[i] = d[1] + 1;
			serialBottom[i] = d[2] + 1;
		}
		int digits = Math.min(codes.size() - codes.size() % 4, codeDigits.length);
		for (int i = 0; i < digits; i++) {
			int[] d = codes.get(i);
			codeDigits[i] = d[0];
			codeConfidence[i] = 1.0f;
			codeLeft[i] = d[1];
			codeTop[i] = d[2];
			codeRight[i] = d[1] + 1;
			codeBottom[i] = d[2] + 1;
		}
		info[2] = digits > 0 ? 1 : 0;
		info[3] = 1;
		info[4] = digits / 4;
		info[5] = 0;
		info[6] = serialLength;
		return true;
	}
}
