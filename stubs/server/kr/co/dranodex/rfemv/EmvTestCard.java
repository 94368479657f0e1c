// Stand-in for a contactless EMV payment card tapped on the phone (an IsoDep tag; its nested Robolectric shadow of IsoDep carries the APDUs to the card).
package kr.co.dranodex.rfemv;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBasicTagTechnology;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * One payment application (AID) answering SELECT PPSE, SELECT AID (its PDOL asks for the terminal country and
 * currency), GET PROCESSING OPTIONS (AFL: SFI 1, record 1) and READ RECORD (tag 57 with the card number and
 * expiry YYMM).
 */
public class EmvTestCard {
	private static final Map<String, EmvTestCard> FIELD = new HashMap<>();
	private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
	private static final byte[] PDOL = ShadowRFEmvNativeLib.bytes("9F1A025F2A02");

	private final String cardNo;
	private final String expiry;
	private final byte[] aid;
	private final byte[] id;
	private boolean selected;
	private boolean processing;

	public EmvTestCard(String cardNo, String expiryYYMM, String aid) {
		this.cardNo = cardNo;
		this.expiry = expiryYYMM;
		this.aid = ShadowRFEmvNativeLib.bytes(aid);
		this.id = Arrays.copyOf(ShadowRFEmvNativeLib.bytes(cardNo.substring(cardNo.length() - 8)), 7);
	}

	/** The intent the system gives the foreground activity when the card is held to the phone. */
	public Intent tap() {
		FIELD.put(ShadowRFEmvNativeLib.hex(id), this);
		selected = false;
		processing = false;
		Tag tag = Tag.createMockTag(id, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
		return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
	}

	byte[] process(byte[] apdu) {
		int ins = apdu[1] & 0xFF;
		byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
		if (apdu[0] == 0x00 && ins == 0xA4) {
			if (Arrays.equals(data, PPSE)) {
				byte[] entry = tlv(0x61, concat(tlv(0x4F, aid), tlv(0x87, new byte[] {1})));
				return ok(tlv(0x6F, concat(tlv(0x84, PPSE), tlv(0xA5, tlv(0xBF0C, entry)))));
			}
			if (data.length > 4 && Arrays.equals(data, Arrays.copyOf(aid, data.length))) {
				selected = true;
				processing = false;
				return ok(tlv(0x6F, concat(tlv(0x84, aid), tlv(0xA5, tlv(0x9F38, PDOL)))));
			}
			return status(0x6A82);
		}
		if ((apdu[0] & 0xFF) == 0x80 && ins == 0xA8) {
			if (!selected) {
				return status(0x6985);
			}
			if (data.length != 6 || data[0] != (byte) 0x83 || data[1] != 4) {
				return status(0x6700);
			}
			processing = true;
			return ok(tlv(0x77, concat(tlv(0x82, new byte[] {0x00, 0x00}), tlv(0x94, new byte[] {0x08, 0x01, 0x01, 0x00}))));
		}
		if (apdu[0] == 0x00 && ins == 0xB2) {
			if (!processing) {
				return status(0x6985);
			}
			if ((apdu[2] & 0xFF) != 1 || (apdu[3] & 0xFF) != ((1 << 3) | 4)) {
				return status(0x6A83);
			}
			String track2 = cardNo + "D" + expiry + "2010000000000";
			if (track2.length() % 2 != 0) {
				track2 += "F";
			}
			return ok(tlv(0x70, tlv(0x57, ShadowRFEmvNativeLib.bytes(track2))));
		}
		return status(0x6D00);
	}

	private static byte[] tlv(int tag, byte[] value) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (tag > 0xFF) {
			out.write(tag >> 8);
		}
		out.write(tag & 0xFF);
		out.write(value.length);
		out.write(value, 0, value.length);
		return out.toByteArray();
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] out = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, out, a.length, b.length);
		return out;
	}

	private static byte[] ok(byte[] data) {
		return concat(data, new byte[] {(byte) 0x90, 0x00});
	}

	private static byte[] status(int sw) {
		return new byte[] {(byte) (sw >> 8), (byte) sw};
	}

	/** IsoDep over a tapped test card: transceive goes to the card while it is in the field. */
	@Implements(IsoDep.class)
	public static class ShadowIsoDepCard extends ShadowBasicTagTechnology {
		private Tag tag;

		@Implementation
		protected void __constructor__(Tag tag) {
			this.tag = tag;
		}

		@Implementation
		protected byte[] transceive(byte[] data) throws IOException {
			EmvTestCard card = FIELD.get(ShadowRFEmvNativeLib.hex(tag.getId()));
			if (card == null || !isConnected()) {
				throw new IOException("Tag was lost.");
			}
			return card.process(data);
		}
	}
}
