// Stand-in for the native EMV reader library libRfEmv (a Robolectric shadow of RFEmvNativeLib's native methods): reads a tapped card's payment application over IsoDep and returns its Track 2 data.
package kr.co.dranodex.rfemv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * RfemvInit reads the reader files: common (KEY=VALUE: COUNTRY, CURRENCY), the AID list (one AID a line) and the
 * Visa / MasterCard kernel files (AID=... lines). ProcRfemv selects the first listed AID the card offers (PPSE),
 * sends GET PROCESSING OPTIONS with the PDOL data and reads the AFL records. The result is the native packet:
 * a 4-byte error code, the payment scheme byte and a D1 TLV holding tag 57 (Track 2 equivalent data).
 */
@Implements(RFEmvNativeLib.class)
public class ShadowRFEmvNativeLib {
	static final int ERR_NO_CARD = -10;
	static final int ERR_NO_APPLICATION = -11;
	static final int ERR_PROCESSING = -12;
	static final int ERR_NO_TRACK2 = -13;

	@RealObject
	private RFEmvNativeLib reader;
	private String country = "0000";
	private String currency = "0000";
	private List<String> aids = new ArrayList<>();
	private List<String> visaAids = new ArrayList<>();
	private List<String> masterAids = new ArrayList<>();

	@Implementation
	protected int RfemvInit(String ifdSerial, String commonCfg, String aidCfg, String visaCfg, String masterCfg) {
		List<String> common = lines(commonCfg);
		if (ifdSerial == null || ifdSerial.isEmpty() || common == null) {
			return -1;
		}
		country = setting(common, "COUNTRY", country);
		currency = setting(common, "CURRENCY", currency);
		aids = lines(aidCfg);
		if (aids == null || aids.isEmpty()) {
			return -2;
		}
		visaAids = settings(lines(visaCfg), "AID");
		if (visaAids == null) {
			return -3;
		}
		masterAids = settings(lines(masterCfg), "AID");
		if (masterAids == null) {
			return -4;
		}
		return 0;
	}

	@Implementation
	protected byte[] ProcRfemv(long waitTime) {
		try {
			List<byte[]> offered = find(command("00A40400", "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII)), 0x4F);
			String aid = null;
			for (int i = 0; i < aids.size() && aid == null; i++) {
				for (byte[] cardAid : offered) {
					if (hex(cardAid).startsWith(aids.get(i))) {
						aid = hex(cardAid);
						break;
					}
				}
			}
			byte scheme;
			if (aid == null) {
				throw new EmvException(ERR_NO_APPLICATION);
			} else if (matches(visaAids, aid)) {
				scheme = RFEmvNativeLib.PAYMENT_SCHEME_VISA_qVSDC;
			} else if (matches(masterAids, aid)) {
				scheme = RFEmvNativeLib.PAYMENT_SCHEME_MASTER_MChip;
			} else {
				throw new EmvException(ERR_NO_APPLICATION);
			}

			List<byte[]> pdol = find(command("00A40400", bytes(aid)), 0x9F38);
			byte[] pdolData = pdol.isEmpty() ? new byte[0] : pdolData(pdol.get(0));
			ByteArrayOutputStream gpo = new ByteArrayOutputStream();
			gpo.write(0x83);
			gpo.write(pdolData.length);
			gpo.write(pdolData);
			byte[] options = command("80A80000", gpo.toByteArray());
			byte[] afl;
			List<byte[]> format1 = find(options, 0x80);
			if (!format1.isEmpty() && format1.get(0).length >= 2) {
				afl = java.util.Arrays.copyOfRange(format1.get(0), 2, format1.get(0).length);
			} else {
				List<byte[]> format2 = find(options, 0x94);
				if (format2.isEmpty()) {
					throw new EmvException(ERR_PROCESSING);
				}
				afl = format2.get(0);
			}

			for (int i = 0; i + 3 < afl.length; i += 4) {
				int sfi = (afl[i] & 0xFF) >> 3;
				for (int record = afl[i + 1] & 0xFF; record <= (afl[i + 2] & 0xFF); record++) {
					byte[] apdu = {0x00, (byte) 0xB2, (byte) record, (byte) ((sfi << 3) | 4), 0x00};
					List<byte[]> track2 = find(exchange(apdu), 0x57);
					if (!track2.isEmpty()) {
						return packet(0, scheme, track2.get(0));
					}
				}
			}
			throw new EmvException(ERR_NO_TRACK2);
		} catch (EmvException e) {
			return ByteBuffer.allocate(4).putInt(e.code).array();
		} catch (IOException e) {
			return ByteBuffer.allocate(4).putInt(ERR_PROCESSING).array();
		}
	}

	private static byte[] packet(int code, byte scheme, byte[] track2) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(ByteBuffer.allocate(4).putInt(code).array(), 0, 4);
		out.write(scheme);
		out.write(0xD1);
		out.write(track2.length);
		out.write(track2, 0, track2.length);
		return out.toByteArray();
	}

	/** Terminal data for the card's PDOL: country and currency codes, an unpredictable number, zeros for the rest. */
	private byte[] pdolData(byte[] pdol) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int i = 0;
		while (i < pdol.length) {
			int tag = pdol[i++] & 0xFF;
			if ((tag & 0x1F) == 0x1F) {
				tag = (tag << 8) | (pdol[i++] & 0xFF);
			}
			int length = pdol[i++] & 0xFF;
			byte[] value = new byte[length];
			if (tag == 0x9F1A) {
				value = fit(bytes(country), length);
			} else if (tag == 0x5F2A) {
				value = fit(bytes(currency), length);
			} else if (tag == 0x9F37) {
				new SecureRandom().nextBytes(value);
			}
			out.write(value, 0, length);
		}
		return out.toByteArray();
	}

	private byte[] command(String header, byte[] data) throws EmvException {
		ByteArrayOutputStream apdu = new ByteArrayOutputStream();
		byte[] head = bytes(header);
		apdu.write(head, 0, head.length);
		apdu.write(data.length);
		apdu.write(data, 0, data.length);
		apdu.write(0);
		return exchange(apdu.toByteArray());
	}

	/** Sends an APDU through the library's Java side and strips SW 9000; other status words fail. */
	private byte[] exchange(byte[] apdu) throws EmvException {
		byte[] response = reader.NfcExchangeData(apdu);
		if (response == null || response.length < 2) {
			throw new EmvException(ERR_NO_CARD);
		}
		if ((response[response.length - 2] & 0xFF) != 0x90 || response[response.length - 1] != 0) {
			throw new EmvException(apdu[1] == (byte) 0xA4 ? ERR_NO_APPLICATION : ERR_PROCESSING);
		}
		return java.util.Arrays.copyOf(response, response.length - 2);
	}

	/** Values of every BER-TLV element with the tag, searching inside constructed elements. */
	static List<byte[]> find(byte[] data, int wanted) {
		List<byte[]> found = new ArrayList<>();
		find(data, 0, data.length, wanted, found);
		return found;
	}

	private static void find(byte[] data, int from, int to, int wanted, List<byte[]> found) {
		int i = from;
		while (i < to) {
			if (data[i] == 0 || data[i] == (byte) 0xFF) {
				i++;
				continue;
			}
			boolean constructed = (data[i] & 0x20) != 0;
			int tag = data[i++] & 0xFF;
			if ((tag & 0x1F) == 0x1F) {
				do {
					tag = (tag << 8) | (data[i] & 0xFF);
				} while ((data[i++] & 0x80) != 0);
			}
			int length = data[i++] & 0xFF;
			if (length > 0x80) {
				int count = length & 0x7F;
				length = 0;
				for (int n = 0; n < count; n++) {
					length = (length << 8) | (data[i++] & 0xFF);
				}
			}
			if (i + length > to) {
				return;
			}
			if (tag == wanted) {
				found.add(java.util.Arrays.copyOfRange(data, i, i + length));
			} else if (constructed) {
				find(data, i, i + length, wanted, found);
			}
			i += length;
		}
	}

	private static boolean matches(List<String> kernelAids, String aid) {
		for (String kernelAid : kernelAids) {
			if (aid.startsWith(kernelAid)) {
				return true;
			}
		}
		return false;
	}

	/** The file's lines without blanks and # comments; null when it can't be read. */
	private static List<String> lines(String path) {
		try {
			List<String> lines = new ArrayList<>();
			for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.US_ASCII)) {
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#")) {
					lines.add(line.toUpperCase(Locale.ROOT));
				}
			}
			return lines;
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	private static List<String> settings(List<String> lines, String key) {
		if (lines == null) {
			return null;
		}
		List<String> values = new ArrayList<>();
		for (String line : lines) {
			if (line.startsWith(key + "=")) {
				values.add(line.substring(key.length() + 1).trim());
			}
		}
		return values;
	}

	private static String setting(List<String> lines, String key, String fallback) {
		List<String> values = settings(lines, key);
		return values.isEmpty() ? fallback : values.get(0);
	}

	private static byte[] fit(byte[] value, int length) {
		byte[] out = new byte[length];
		System.arraycopy(value, Math.max(0, value.length - length), out, Math.max(0, length - value.length), Math.min(length, value.length));
		return out;
	}

	static String hex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format(Locale.ROOT, "%02X", b));
		}
		return sb.toString();
	}

	static byte[] bytes(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return out;
	}

	private static class EmvException extends Exception {
		final int code;

		EmvException(int code) {
			this.code = code;
		}
	}
}
