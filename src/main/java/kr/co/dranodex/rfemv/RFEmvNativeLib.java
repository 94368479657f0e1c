/*
 * Connects Android NFC foreground dispatch to the native RfEmv library and decodes what that
 * library returns. setNFCAdaptor must run first, because it builds the pending intent, filters and
 * tech lists that start and stop register. readCardData connects IsoDep, runs the native ProcRfemv
 * and closes the link. It then splits the result into a 4-byte error code, one scheme byte and TLV
 * records, which go into the caller's maps as hex strings.
 */
package kr.co.dranodex.rfemv;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RFEmvNativeLib {
	static final byte PAYMENT_SCHEME_MASTER_MAG = 0x20;
	static final byte PAYMENT_SCHEME_MASTER_MChip = 0x21;
	static final byte PAYMENT_SCHEME_VISA_MSI = 0x10;
	static final byte PAYMENT_SCHEME_VISA_DDA_MSI = 0x11;
	static final byte PAYMENT_SCHEME_JCB_WAVE_1 = 0x60;
	static final byte PAYMENT_SCHEME_JCB_WAVE_2 = 0x61;
	static final byte PAYMENT_SCHEME_VISA_qVSDC = 0x17;
	static final byte PAYMENT_SCHEME_JCB_qVSDC = 0x62;
	static final byte PAYMENT_SCHEME_VISA_CDA =  0x12;// VISA CDA
	static final byte PAYMENT_SCHEME_VISA_dCVV =  0x13;// VISA dCVV
	static final byte PAYMENT_SCHEME_CONTACT_EMV = 0x14; // CONTACT EMV
	/**
	 * Shares 0x14 with PAYMENT_SCHEME_CONTACT_EMV, so the switch in readCardData can carry only
	 * one of the two names as a case label.
	 */
	static final byte PAYMENT_SCHEME_VISA_VSDC = 0x14; // CONTACT EMV
	static final byte PAYMENT_SCHEME_KS_MOBILE = 0x30; // KS MOBILE
	static final byte PAYMENT_SCHEME_VISA_MSD20 = 0x18;// VISA MSD20
	static final byte PAYMENT_SCHEME_VISA_WAVE_2 = 0x16;// VISA WAVE 2
	static final byte PAYMENT_SCHEME_VISA_F_DDA_VLP = 0x15; // VISA F-DDA VLP

	public String getRFModuleVersion() {
		return RfemvGetVersion();
	}

	public boolean setNFCAdaptor(Activity activity) {
		boolean isEnabled = false;
		m_objActivity = activity;
		m_objNFCAdapter = NfcAdapter.getDefaultAdapter(activity);
		if (m_objNFCAdapter != null && m_objNFCAdapter.isEnabled()) {
			// Activity를 NFC Dispatcher로 사용하기 위한 설정
			m_pendingInent = PendingIntent.getActivity(activity, 0,
					new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
			// 인식할 Tag타입을 정한다.
			IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
			// 인식할 Mime타입을 정한다. 해당 값이 유효하지 않으면 Malformed Mime Type Exception
			try {
				tech.addDataType("*/*");
			} catch (IntentFilter.MalformedMimeTypeException e) {
				throw new RuntimeException("fail", e);
			}
			m_intentFiltersArray = new IntentFilter[] { tech, };

			m_techLists = new String[][] { new String[] { NfcA.class.getName(), NfcB.class.getName(),
					MifareClassic.class.getName() } };
			// Each inner array is a separate entry, so a tag matches when it supports any one of
			// these technologies.
			m_techLists = new String[][] { new String[] { NfcA.class.getName() }, new String[] { NfcB.class.getName() },
					new String[] { MifareClassic.class.getName() }, new String[] { IsoDep.class.getName() } };
			isEnabled = true;
		}

		return isEnabled;
	}

	public void start() {
		if (m_objNFCAdapter != null) {
			// Android requires this call while the activity is resumed, so start belongs in
			// onResume and stop in onPause.
			m_objNFCAdapter.enableForegroundDispatch(m_objActivity, m_pendingInent, m_intentFiltersArray,
					m_techLists);
		}
	}

	public void stop() {
		if (m_objNFCAdapter != null) {
			m_objNFCAdapter.disableForegroundDispatch(m_objActivity);
		}
	}

	/**
	 * Returns -1 for a tag without IsoDep or a failed connection. Otherwise it returns the error
	 * code from the native result.
	 */
	public int readCardData(Intent intent, Map<String, String> rfMapData, Map<String, String> rfTagData) {
		int ret = -1;
		int errorCode = -1;
		// Tag 객체를 받아온다.
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

		logMessage(SmtUtil.hexToString(tag.getId()));

		// Tag가 지원하는 기술 목록을 받아온다.
		String[] arrTechinique = tag.getTechList();
		Set<String> listTech = new HashSet<String>(Arrays.asList(arrTechinique));

		if (listTech.contains(IsoDep.class.getName()) == true) {
			if (NfcRfConnect(tag) == false) {
				appendLogMessage("연결 불가", -1, null);
				NfcRfClose();
				return ret;
			}

			// The link is closed right after this call, so every exchange with the card has to
			// happen inside ProcRfemv.
			byte[] recvPacket = ProcRfemv(1004);
			NfcRfClose();

			appendLogMessage("RF BUFFER LEN : " + recvPacket.length, -1, null);

			// Error Code
			errorCode = SmtUtil.conversionByteToInt(recvPacket, 0, 4);
			appendLogMessage("RF ERROR CODE : " + errorCode, -1, null);
			if (recvPacket.length > 4) {
				String cardType = "Unknown Card type";
				switch(recvPacket[4]) {
					case PAYMENT_SCHEME_VISA_dCVV:// VISA Magstripe
						cardType = "VISA MSD";
						break;
					case PAYMENT_SCHEME_JCB_WAVE_1:// JCB WAVE1
						cardType = "JCB WAVE1";
						break;
					case PAYMENT_SCHEME_JCB_WAVE_2:// JCB WAVE2
						cardType = "JCB WAVE2";
						break;
					case PAYMENT_SCHEME_JCB_qVSDC:// JCB WAVE3
						cardType = "JCB WAVE3";
						break;
					case PAYMENT_SCHEME_MASTER_MChip:// Master Mchip
						cardType = "MASTER MCHIP";
						break;
					case PAYMENT_SCHEME_MASTER_MAG:// MASTER Magstripe
						cardType = "MASTER MAG";
						break;
					case PAYMENT_SCHEME_VISA_qVSDC:// VISA Contactless
						cardType = "VISA qVSDC";
						break;
					case PAYMENT_SCHEME_VISA_WAVE_2:// VISA Contactless WAVE 2
						cardType = "VISA WAVE2";
						break;
					case PAYMENT_SCHEME_CONTACT_EMV:// CONTACT EMV
						cardType = "CONTACT EMV";
						break;
					case PAYMENT_SCHEME_KS_MOBILE:// KS
						cardType = "KS MOBILE";
						break;
				}

				appendLogMessage("CARD TYPE : " + cardType, -1, null);

				// Adds the raw scheme byte in hex, so 0x21 is stored as "MASTER MCHIP(21)".
				String szCardType = SmtUtil.hexToString(recvPacket, 4, 1);
				rfMapData.put("CARD TYPE", cardType + "(" + szCardType + ")");
			}

			parseRFData(recvPacket, 5, rfTagData);
		} else if (listTech.contains(MifareClassic.class.getName()) == true) {
			// MifareClassic 카드는 별도로 처리하지 않는다.
		} else {
			appendLogMessage("인식할 수 없는 카드입니다", -1, null);
		}
		
		ret = errorCode;
		return ret;
	}

	/**
	 * Walks the top-level records. D1 and D2 are stored as a hex tag and a hex value, D3 and D4 go
	 * to parseChipData, and any other tag stops the walk. For example, D1 02 AA BB stores "D1" →
	 * "AABB" and advances 4 bytes.
	 */
	private void parseRFData(byte[] RfBuf, int dataStart, Map<String, String> mapData) {
		int dataLen = RfBuf.length;
		int dataPos = 0;
		int nLength[] = new int[4];

		dataPos = dataStart;
		appendLogMessage("--------------------------------------------", -1, null);

		String RFDATA = SmtUtil.hexToString(RfBuf);
		logMessage("RFDATA : " + RFDATA);

		while (dataPos < dataLen) {
			if (parseISOTLV(RfBuf, dataPos, nLength) == false) {
				break;
			}

			if((byte) 0xD1 == (RfBuf[dataPos]) || (byte) 0xD2 == (RfBuf[dataPos])) {
				String strKey = SmtUtil.hexToString(RfBuf, dataPos, nLength[1]);
				String strValue = SmtUtil.hexToString(RfBuf, dataPos + nLength[1] + nLength[2], nLength[3]);

				mapData.put(strKey, strValue);
				appendLogMessage(strKey + " - (" + (strValue.length() / 2) + ") : " + strValue, -1, null);
			} else if((byte) 0xD3 == (RfBuf[dataPos]) || (byte) 0xD4 == (RfBuf[dataPos])) {//chipdata
				parseChipData(RfBuf, dataPos + nLength[1] + nLength[2], nLength[3], mapData);
			} else {
				appendLogMessage("D1, D2, D3, D4 파싱 불가", -1, null);
				break;
			}

			dataPos += (nLength[1] + nLength[2] + nLength[3]);
		}

		appendLogMessage("--------------------------------------------", -1, null);
	}

	/**
	 * Fills nLength as [0] constructed flag, [1] tag bytes, [2] length-field bytes and [3] value
	 * length. It returns false only for an unsupported long-form length.
	 */
	private boolean parseISOTLV(byte[] RfBuf, int dataStart, int[] nLength) {
		int dataPos = 0;
		int nTemp;

		// 길이 바이트는 태그 다음 위치부터 시작한다.
		dataPos = dataStart + 1;
		if (0x20 == (((RfBuf[dataStart])) & 0x20)) {
			nLength[0] = 0x01;
		} else {
			nLength[0] = 0x00;
		}

		nLength[1] = 1;

		// Low five bits all set means a two-byte tag, as in 9F 02. The tag is then taken as
		// exactly two bytes.
		if (0x1F == (((RfBuf[dataStart])) & 0x1F)) {
			nLength[1]++;
			dataPos++;
		}

		int nExtra = RfBuf[dataPos]&0xFF;

		if ((((RfBuf[dataPos])) & 0xFF) < 0x80) {
			nLength[2] = 1;
			nLength[3] = nExtra;
		} else {
			// In the long form, the low nibble counts the length bytes that follow, from 1 to 4.
			// So 81 C8 gives a 2-byte field and length 200, and 82 01 00 gives a 3-byte field and
			// length 256.
			nTemp = (((RfBuf[dataPos])) & 0x0F);
			if ((nTemp == 0) || (nTemp > 4)) {
				return false;
			}
			nLength[2] = nTemp + 1;
			nLength[3] = SmtUtil.conversionByteToInt(RfBuf, dataPos + 1, nLength[2] - 1);
		}

		return true;
	}

	/**
	 * Parses the value of a D3 or D4 record up to dataStart + dataLen. A TLV failure ends only
	 * this block, and parseRFData then moves on to the next top-level record.
	 */
	private void parseChipData(byte[] RfBuf, int dataStart, int dataLen, Map<String, String> mapData) {
		int dataPos = 0;
		int nLength[] = new int[4];

		dataPos = dataStart;
		while (dataPos < (dataStart + dataLen)) {
			if (0x55 == RfBuf[dataPos]) {
				nLength[1] = 1;
				nLength[2] = 0;

				// The & 0xff is needed because bytes are signed. With 01 or 99, the next two bytes
				// give a length and 3 is added, so the value also covers the marker and its length
				// bytes. For example, 55 01 00 05 followed by five bytes stores eight bytes and
				// advances nine.
				if ((0x01 == (RfBuf[dataPos + 1])) || (0x99 == ((RfBuf[dataPos + 1]) & 0xff))) {
					nLength[3] = SmtUtil.conversionByteToInt(RfBuf, dataPos + 1+1, 2);
					nLength[3] += 3;
				} else {
					if (RfBuf[dataPos + 1] == 0x00) {
						nLength[3] = 1;
					} else {
						// A 55 followed by any other byte is skipped one byte at a time until a
						// recognised byte is found.
						dataPos++;
						continue;
					}
				}
			} else if (0x44 == RfBuf[dataPos]) {
				nLength[1] = 1;
				nLength[2] = 0;
				nLength[3] = 1;
			} else {
				if (parseISOTLV(RfBuf, dataPos, nLength) == false) {
					break;
				}
			}

			String strKey = SmtUtil.hexToString(RfBuf, dataPos, nLength[1]);
			String strValue = SmtUtil.hexToString(RfBuf, dataPos + nLength[1] + nLength[2], nLength[3]);

			mapData.put(strKey, strValue);
			appendLogMessage(strKey + " : " + strValue, -1, null);

			dataPos += (nLength[1] + nLength[2] + nLength[3]);
		}
	}

	public Boolean NfcRfConnect(Tag tag) {
		m_IsoDep = IsoDep.get(tag);
		try {
			m_IsoDep.connect(); // IsoDep을 선언한 Tag를 연결한다.
		} catch (IOException e) {
			return false;
		}

		return true;
	}

	public Boolean NfcRfClose() {
		try {
			m_IsoDep.close();
		} catch (IOException e) {
			return false;
		}

		return true;
	}

	/**
	 * Returns the card's response, or null when transceive throws IOException, which is logged
	 * under TAG.
	 */
	public byte[] NfcExchangeData(byte[] rcvData) {
		byte[] res = null;
		String msg_send_apdu = SmtUtil.hexToString(rcvData, rcvData.length);

		logMessage("APDU SEND : " + rcvData.length + " : " + msg_send_apdu);

		try {
			res = m_IsoDep.transceive(rcvData);
		} catch (IOException e1) {
			Log.d(TAG,"APDU IOException : "+e1.getMessage());
		}

		if (res != null) {
			msg_send_apdu = SmtUtil.hexToString(res, res.length);
			logMessage("APDU RECV : " + res.length + " : " + msg_send_apdu);
		} else {
			logMessage("APDU RECV : null");
		}

		return res;
	}

	private void appendLogMessage(String message, int direction, byte[] data) {
		StringBuffer sb = new StringBuffer();
		sb.append(message);

		if(direction == 0) {
			sb.append("[PHONE -> CARD] ");
		} else if(1 == direction) {
			sb.append("[CARD -> PHONE] ");
		}

		if(data != null) {
			sb.append(" : ");
			sb.append(SmtUtil.hexToString(data));
		}

		logMessage(sb.toString());
	}

	private void logMessage(String message) {
	}


	/**
	 * These methods are resolved from the library loaded in the static block, which runs when the
	 * class is initialised. A missing library throws UnsatisfiedLinkError there.
	 */
	public native int RfemvInit(String imsi, String appVersion, String path, String rfPath, String apiLinkPath);
	public native byte[] ProcRfemv(long waitTime);
	public native String GetTrack2();
	public native String GetChipData();
	public native String RfemvGetVersion();

	Activity m_objActivity;
	IntentFilter[] m_intentFiltersArray;
	NfcAdapter m_objNFCAdapter = null;
	IsoDep m_IsoDep;
	PendingIntent m_pendingInent;
	String[][] m_techLists;

	static {
		System.loadLibrary("RfEmv");
	}

	static final String TAG = RFEmvNativeLib.class.getName();
}
