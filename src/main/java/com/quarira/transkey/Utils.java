/*
 * Static helpers for the keypad code: hex and byte-array conversion, dp and pixel conversion from
 * the display density, and storage in SharedPreferences. The dummy number, symbol and text index
 * lists are each stored as one string. saveIntListPrefs writes each value followed by a separator,
 * and readIntArrayPrefs splits the string back with a StringTokenizer. The load wrappers turn a
 * null result into an empty list. A keypad rearrange flag is stored as a boolean that reads as
 * true when absent, and xorChars transforms several of the names and messages passed to these
 * calls.
 */
package com.quarira.transkey;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Utils {

	/**
	 * Reads two hex digits per output byte, so "0aff" gives {10, -1}. A null or empty string
	 * returns null, and an odd trailing digit is dropped because the length is halved with integer
	 * division. A pair that is not hex throws NumberFormatException.
	 */
	public static byte[] hexToByteArray(String str) {

		byte[] result = null;
		if (str != null && str.length() != 0) {
			result = new byte[str.length() / 2];

			for (int i = 0; i < result.length; i++)
				result[i] = (byte) Integer.parseInt(
						str.substring(2 * i, 2 * i + 2), 16);
		}

		return result;
	}

	public static float convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Dividing by 160F keeps the fraction: at 240 dpi the factor is 1.5, so 10 dp gives 15 px,
		// where integer division would have given a factor of 1.
		float px = dp * (metrics.densityDpi / 160F);
		return px;
	}

	public static float convertPixelsToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Inverse of convertDpToPixel: at 320 dpi, 40 px becomes 20 dp.
		float dp = px / (metrics.densityDpi / 160F);
		return dp;
	}

	public static void saveDummyNumberIndexList(Context mContext,
			List<Integer> dummyNumberIndexlist) {
		Utils.saveIntListPrefs(AlgorithmNames.decode(""), mContext,
				dummyNumberIndexlist);
	}

	/**
	 * Never returns null: an unset entry yields an empty list.
	 */
	public static ArrayList<Integer> loadDummyNumberIndexList(Context mContext) {
		ArrayList<Integer> dummyNumberIndexList = Utils.readIntArrayPrefs(
				AlgorithmNames.decode(""), mContext);
		if (dummyNumberIndexList == null)
			dummyNumberIndexList = new ArrayList<Integer>();
		return dummyNumberIndexList;
	}

	public static void saveDummySymbolIndexList(Context mContext,
			List<Integer> dummySymbolIndexlist) {
		Utils.saveIntListPrefs(xorChars(""), mContext,
				dummySymbolIndexlist);
	}

	public static ArrayList<Integer> loadDummySymbolIndexList(Context mContext) {
		ArrayList<Integer> dummySymbolIndexList = Utils.readIntArrayPrefs(
				AlgorithmNames.decode(""), mContext);
		if (dummySymbolIndexList == null)
			dummySymbolIndexList = new ArrayList<Integer>();
		return dummySymbolIndexList;
	}

	public static void saveDummyTextIndexList(Context mContext,
			List<Integer> dummyTextIndexlist) {
		Utils.saveIntListPrefs(xorChars(""), mContext,
				dummyTextIndexlist);
	}

	public static ArrayList<Integer> loadDummyTextIndexList(Context mContext) {
		ArrayList<Integer> dummyTextIndexList = Utils.readIntArrayPrefs(
				xorChars(""), mContext);
		if (dummyTextIndexList == null)
			dummyTextIndexList = new ArrayList<Integer>();
		return dummyTextIndexList;
	}

	public static void saveIntListPrefs(String prefsName, Context context,
			List<Integer> list) {
		String str = "";
		SharedPreferences prefs = context.getSharedPreferences(
				xorChars(""), context.MODE_PRIVATE);
		// Each value is followed by the separator, so the stored string also ends with one.
		// readIntArrayPrefs works despite that trailing separator because StringTokenizer skips
		// empty tokens.
		for (Integer val : list) {
			str = str + val + AlgorithmNames.decode("");
		}
		Editor edit = prefs.edit();
		edit = prefs.edit();
		edit.putString(prefsName, str);
		// commit writes synchronously before returning, so a read right after sees the new list.
		edit.commit();
	}

	public static ArrayList<Integer> readIntArrayPrefs(String prefsName,
			Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				AlgorithmNames.decode(""), context.MODE_PRIVATE);
		// A missing key yields an empty saved string and so an empty list.
		String saved = prefs.getString(prefsName, "");

		StringTokenizer tokenizer = new StringTokenizer(saved, xorChars(""));

		ArrayList<Integer> list = new ArrayList<Integer>();
		while (tokenizer.hasMoreTokens()) {
			String str_value = tokenizer.nextToken();
			// A token that is not a decimal int throws NumberFormatException, which reaches the
			// caller.
			Integer digit = Integer.parseInt(str_value);
			list.add(digit);
		}

		return list;
	}

	public static void setReArrangeKeypad(Context mContext,
			boolean reArrangeKeypad) {
		SharedPreferences prefs = mContext.getSharedPreferences(
				AlgorithmNames.decode(""), mContext.MODE_PRIVATE);
		Editor edit = prefs.edit();
		edit.putBoolean(xorChars(""), reArrangeKeypad);
		edit.commit();
	}

	public static boolean getReArrangeKeypad(Context mContext) {
		final SharedPreferences prefs = mContext.getSharedPreferences(
				xorChars(""), mContext.MODE_PRIVATE);
		// The result is true both when the flag was never stored and when reading it throws, such
		// as a ClassCastException for a non-boolean value under that key.
		boolean prefValue = true;
		try {
			prefValue = prefs.getBoolean(AlgorithmNames.decode(""),
					true);
		} catch (Exception e) {
		}

		return prefValue;
	}

	public static byte[] copyOfRange(byte[] original, int from, int to) {
		int newLength = to - from;
		// Throws NegativeArraySizeException when to < from, and IndexOutOfBoundsException when the
		// range runs past the end of original. Copying 0 to 32 of a 64-byte key gives its first 32
		// bytes.
		byte[] copy = new byte[newLength];
		System.arraycopy(original, from, copy, 0, newLength);
		return copy;
	}

	public static String byteArrayToHex(byte[] data) 
	{
		String result = null;
		if (data != null && data.length != 0) 
		{
			StringBuffer dataInHex = new StringBuffer(data.length * 2);
			String extraZero = xorChars("");
			for (int i = 0; i < data.length; ++i) 
			{
				// Masking with 0xff maps negative bytes to 0..255, so -1 becomes "ff" rather than
				// a sign-extended "ffffffff".
				String hex = Integer.toHexString(data[i] & 0xff);
				extraZero += hex;
				// Only the last two characters of prefix plus digits are kept, so each byte adds
				// exactly two characters.
				dataInHex.append(extraZero.substring(extraZero.length() - 2));
				// The prefix is reset each round because this byte's digits were appended to it
				// above.
				extraZero = xorChars("");
			}
			result = dataInHex.toString();
		}
		return result;
	}

	// the rows of a key layout map in insertion order: {key, value}
	public static int[][] convertMapToArray(java.util.LinkedHashMap<Integer, Integer> map) {
		int[][] rows = new int[map.size()][];
		int i = 0;
		for (java.util.Map.Entry<Integer, Integer> entry : map.entrySet()) {
			// Unboxing throws NullPointerException if any key or value in the map is null.
			rows[i++] = new int[] { entry.getKey(), entry.getValue() };
		}
		return rows;
	}

	// decoder of blanked strings: returns what it is given
	public static String decode(String message) {
		return message;
	}

	/* Decodes a string by XOR-ing characters from the end, alternating between two masks. */
	public static String xorChars(String message) {
		char[] result = new char[message.length()];
		// Walks from the last index down, XOR-ing that index with 0x2E and the one before it with
		// 0x27. For a three-character input, indexes 2 and 0 use 0x2E and index 1 uses 0x27, and
		// the break ends the loop after index 0 when the length is odd.
		for (int i = message.length() - 1; i >= 0;) {
			result[i] = (char) (message.charAt(i) ^ 0x2E);
			if (--i < 0)
				break;
			result[i] = (char) (message.charAt(i) ^ 0x27);
			i--;
		}
		return new String(result);
	}

}
