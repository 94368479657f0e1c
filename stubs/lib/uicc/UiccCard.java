// Stand-in for the SIM card (UICC) in the phone: holds applets, logical channels and answers APDUs.
package uicc;

import java.util.LinkedHashMap;
import java.util.Map;

public class UiccCard {
	public static final String ISD_AID = "A000000151000000";
	private static UiccCard inserted;

	private final Map<String, Applet> applets = new LinkedHashMap<>();
	private final Applet[] selected = new Applet[4];
	private final boolean[] open = new boolean[4];
	private final byte[] atr;
	private final String iccid;

	public UiccCard(String iccid, byte[] atr) {
		this.iccid = iccid;
		this.atr = atr;
		open[0] = true;
		install(new Applet(ISD_AID));
	}

	public static synchronized void insert(UiccCard card) {
		inserted = card;
	}

	/** the card in the slot, or null */
	public static synchronized UiccCard get() {
		return inserted;
	}

	public String getIccid() {
		return iccid;
	}

	public byte[] getAtr() {
		return atr.clone();
	}

	public synchronized Applet install(Applet applet) {
		applets.put(applet.aid, applet);
		return applet;
	}

	public synchronized Applet getApplet(String aidHex) {
		return applets.get(aidHex.toUpperCase());
	}

	/** MANAGE CHANNEL open: the lowest free channel, or -1 */
	public synchronized int openChannel() {
		for (int i = 1; i < open.length; i++) {
			if (!open[i]) {
				open[i] = true;
				selected[i] = null;
				return i;
			}
		}
		return -1;
	}

	public synchronized boolean closeChannel(int channel) {
		if (channel <= 0 || channel >= open.length || !open[channel]) {
			return false;
		}
		open[channel] = false;
		selected[channel] = null;
		return true;
	}

	public synchronized boolean isOpen(int channel) {
		return channel >= 0 && channel < open.length && open[channel];
	}

	/** one command APDU in, response data + SW out */
	public synchronized byte[] transmit(byte[] apdu) {
		if (apdu == null || apdu.length < 4) {
			return sw(0x6700);
		}
		int channel = apdu[0] & 0x03;
		if (!open[channel]) {
			return sw(0x6881);
		}
		int ins = apdu[1] & 0xFF;
		if (ins == 0x70) {
			if ((apdu[2] & 0xFF) == 0x80) {
				return closeChannel(apdu[3] & 0xFF) ? sw(0x9000) : sw(0x6A81);
			}
			int ch = openChannel();
			return ch < 0 ? sw(0x6A81) : new byte[] { (byte) ch, (byte) 0x90, 0x00 };
		}
		if (ins == 0xA4 && apdu[2] == 0x04) {
			String aid = Applet.hex(Applet.data(apdu));
			Applet applet = applets.get(aid);
			if (applet == null || applet.locked) {
				return sw(0x6A82);
			}
			selected[channel] = applet;
			return applet.select();
		}
		Applet applet = selected[channel];
		if (applet == null) {
			return sw(0x6985);
		}
		if (applet.aid.equals(ISD_AID) && (ins == 0xE6 || ins == 0xE4 || ins == 0xF0)) {
			return manage(ins, apdu);
		}
		return applet.process(apdu);
	}

	/** GlobalPlatform INSTALL [for install], DELETE and SET STATUS sent to the security domain */
	private byte[] manage(int ins, byte[] apdu) {
		byte[] data = Applet.data(apdu);
		if (ins == 0xE6) {
			// Lpkg pkgAID Lmod modAID Linst instAID ...
			int pos = 0;
			pos += 1 + (data[pos] & 0xFF);
			pos += 1 + (data[pos] & 0xFF);
			int len = data[pos] & 0xFF;
			byte[] aid = new byte[len];
			System.arraycopy(data, pos + 1, aid, 0, len);
			if (applets.containsKey(Applet.hex(aid))) {
				return sw(0x6A80);
			}
			install(new Applet(Applet.hex(aid)));
			return sw(0x9000);
		}
		// TLV 4F len aid
		byte[] aid = new byte[data[1] & 0xFF];
		System.arraycopy(data, 2, aid, 0, aid.length);
		Applet target = applets.get(Applet.hex(aid));
		if (target == null || target.aid.equals(ISD_AID)) {
			return sw(0x6A88);
		}
		if (ins == 0xE4) {
			applets.remove(target.aid);
		} else {
			target.locked = (apdu[3] & 0x80) != 0;
		}
		return sw(0x9000);
	}

	static byte[] sw(int sw) {
		return new byte[] { (byte) (sw >> 8), (byte) sw };
	}
}
