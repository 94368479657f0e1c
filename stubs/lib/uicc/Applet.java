// Stand-in for an applet on the SIM card: FCI, PIN, data objects and records it keeps and serves.
package uicc;

import java.util.HashMap;
import java.util.Map;

public class Applet {
	public final String aid;
	public boolean locked;
	private byte[] fci = new byte[0];
	private String pin;
	private int pinTries = 3;
	private final Map<Integer, byte[]> dataObjects = new HashMap<>();
	private final Map<Integer, byte[]> records = new HashMap<>();

	public Applet(String aidHex) {
		this.aid = aidHex.toUpperCase();
	}

	public Applet fci(byte[] fci) {
		this.fci = fci;
		return this;
	}

	public Applet pin(String pin) {
		this.pin = pin;
		return this;
	}

	/** data object served by GET DATA (CA P1 P2) and written by PUT DATA (DA P1 P2) */
	public Applet data(int p1p2, byte[] value) {
		dataObjects.put(p1p2, value);
		return this;
	}

	public byte[] data(int p1p2) {
		return dataObjects.get(p1p2);
	}

	public Applet record(int number, byte[] value) {
		records.put(number, value);
		return this;
	}

	public byte[] record(int number) {
		return records.get(number);
	}

	byte[] select() {
		return concat(fci, 0x9000);
	}

	byte[] process(byte[] apdu) {
		int ins = apdu[1] & 0xFF;
		int p1 = apdu[2] & 0xFF;
		int p2 = apdu[3] & 0xFF;
		int le = apdu.length == 5 ? apdu[4] & 0xFF : -1;
		switch (ins) {
		case 0x20: {
			if (pin == null) {
				return UiccCard.sw(0x6A88);
			}
			if (pinTries == 0) {
				return UiccCard.sw(0x6983);
			}
			if (!pin.equals(new String(data(apdu)))) {
				pinTries--;
				return UiccCard.sw(0x63C0 | pinTries);
			}
			pinTries = 3;
			return UiccCard.sw(0x9000);
		}
		case 0xCA: {
			byte[] value = dataObjects.get((p1 << 8) | p2);
			if (value == null) {
				return UiccCard.sw(0x6A88);
			}
			// Le 00 asks for 256 bytes; a wrong length is answered with 6Cxx, the right one
			if (le >= 0 && (le == 0 ? 256 : le) != value.length) {
				return UiccCard.sw(0x6C00 | value.length);
			}
			return concat(value, 0x9000);
		}
		case 0xDA:
			dataObjects.put((p1 << 8) | p2, data(apdu));
			return UiccCard.sw(0x9000);
		case 0xB2: {
			byte[] value = records.get(p1);
			return value == null ? UiccCard.sw(0x6A83) : concat(value, 0x9000);
		}
		case 0xDC:
		case 0x88:
			records.put(p1, data(apdu));
			return UiccCard.sw(0x9000);
		default:
			return UiccCard.sw(0x6D00);
		}
	}

	static byte[] data(byte[] apdu) {
		if (apdu.length <= 5) {
			return new byte[0];
		}
		int lc = Math.min(apdu[4] & 0xFF, apdu.length - 5);
		byte[] out = new byte[lc];
		System.arraycopy(apdu, 5, out, 0, lc);
		return out;
	}

	static byte[] concat(byte[] data, int sw) {
		byte[] out = new byte[data.length + 2];
		System.arraycopy(data, 0, out, 0, data.length);
		out[data.length] = (byte) (sw >> 8);
		out[data.length + 1] = (byte) sw;
		return out;
	}

	public static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02X", x & 0xFF));
		}
		return sb.toString();
	}

	public static byte[] bytes(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}
}
