/*
 * Builds labels for keypad keys, a layout string from three index lists, and a hex device hash.
 * keyLabel picks an encoded code from the table for the keypad type, decodes it with
 * TransKeyCipher.DEC_WORD, and forms the label from a prefix plus an offset chosen by the
 * character's class. deviceHash mixes SIM serial and device ID bytes into 20 bytes through
 * ByteMixer and returns them as hex.
 */
package com.quarira.transkey;

import android.content.Context;
import android.telephony.TelephonyManager;

public class ITranskeyCommon{
	static String emptyText = "";
	static String[] labelPrefixes = new String[] {
		StringDecoder.decode(""),
		DeviceProfile.decode(""),
		StringDecoder.decode(""),
		DeviceProfile.decode(""),
		StringDecoder.decode(""),
	};
	
	public static String keyLabel(int type, int index) {
		String label = emptyText;
		
		// Index -4 is handled before any table lookup; other indexes must lie within the chosen
		// table, or the array access throws ArrayIndexOutOfBoundsException.
		if (index == -4) {
			label = StringDecoder.decode("");
		}
		else {
			// encoded key code table depends on the keypad type
			int keyCode;
			switch (type) {
				case 4:
					keyCode = KeypadView.numberKeyCodes[index];
					break;
				case 5:
					keyCode = KeypadView.textKeyCodes[index];
					break;
				case 6:
					keyCode = KeypadView.textKeyCodesAlt[index];
					break;
				case 7:
					keyCode = KeypadView.symbolKeyCodes[index];
					break;
				case 8:
					keyCode = KeypadView.extraKeyCodes[index];
					break;
				case 9:
					keyCode = KeypadView.specialKeyCodes[index];
					break;
				// Unknown types use code 0, so the label depends on what DEC_WORD(0) decodes to.
				default:
					keyCode = 0;
					break;
			}
			char keyChar = (char) TransKeyCipher.DEC_WORD(keyCode);
			if (Character.isLowerCase(keyChar)) {
				// Letters get their alphabet offset, e.g. 'c' gives prefix 0 followed by 2, while
				// digits use the key index rather than the digit value.
				label = labelPrefixes[0] + (keyChar - 'a');
			} else if (Character.isUpperCase(keyChar)) {
				label = labelPrefixes[1] + (keyChar - 'A');
			} else if (Character.isDigit(keyChar)) {
				label = labelPrefixes[2] + index;
			} else if (Character.isSpace(keyChar)) {
				label = DeviceProfile.decode("");
			} else {
				// For other characters, indexes 10 to 20 share the digit prefix; indexes 21 and up
				// drop by 11, e.g. 23 becomes 12, and those below 10 keep their value.
				if (index >= 10 &&
					index < 21) {
					label = labelPrefixes[2] + index;
				}
				else {
					if (index >= 21) {
						index -= 11;
					}
					label = labelPrefixes[3] + index;
				}
			}
		}
		
		return label;
	}
	
	// the positions of the blank keys in the shuffled keypads: number;text;symbol, each a comma-separated list
	public static String getKeyLayoutString(Context ctx) {
		return join(Utils.loadDummyNumberIndexList(ctx)) + ";" + join(Utils.loadDummyTextIndexList(ctx)) + ";"
				+ join(Utils.loadDummySymbolIndexList(ctx));
	}

	/**
	 * An empty list gives an empty string; commas go only between elements, e.g. [3, 7] gives
	 * "3,7".
	 */
	private static String join(java.util.List<Integer> indexes) {
		StringBuilder sb = new StringBuilder();
		for (Integer index : indexes) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(index);
		}
		return sb.toString();
	}

	public static String deviceHash(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(DeviceProfile.decode(""));
		String simSerial = tm.getSimSerialNumber();
		String deviceID = tm.getDeviceId();

		// A missing SIM serial or device ID yields an empty string instead of a hash.
		if (simSerial == null) {
			return "";
		} else if (deviceID == null) {
			return "";
		} else {
			byte[] hash = new byte[20];
			// Buffers are at least 20 bytes and zero-padded beyond the copied data, so the 20-byte
			// mix always has enough input; the copy length is the string's character count.
			byte[] _simSerial = new byte[simSerial.length() < 20 ? 20 : simSerial.length()];
			byte[] _deviceID = new byte[deviceID.length() < 20 ? 20 : deviceID.length()];

			System.arraycopy(simSerial.getBytes(), 0, _simSerial, 0, simSerial.length());
			System.arraycopy(deviceID.getBytes(), 0, _deviceID, 0, deviceID.length());

			ByteMixer.mix(hash, _simSerial, _deviceID, 20);
			return TransKeyCipher.asHexString(hash);
		}
	}
}
