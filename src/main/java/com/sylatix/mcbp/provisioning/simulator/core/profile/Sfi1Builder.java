package com.sylatix.mcbp.provisioning.simulator.core.profile;

import com.sylatix.mcbp.provisioning.simulator.core.utils.Tlv;

/**
 * Helper class to construct the data for SFI 1.
 */
class Sfi1Builder {

	private String mPan = "";
	private String mApplicationExpiryDate = "201231";
	private String mCardHolderName = " /";
	private String mTrack2Data = null;
	/**
	 * With a 16-digit PAN these 13 digits fill exactly the 29-digit Track 1 limit applied below.
	 */
	private String mDiscretionaryData = "0000000000000"; // 13 digits
	private String mServiceCode = "226";

	public Sfi1Builder withPan(String pan) {
		this.mPan = pan;
		return this;
	}

	public Sfi1Builder withExpiryDate(String aed) {
		this.mApplicationExpiryDate = aed;
		return this;
	}

	@Deprecated
	public Sfi1Builder cardholderIs(String name) {
		this.mCardHolderName = name;
		return this;
	}

	public Sfi1Builder withTrack2Data(String track2Data) {
		this.mTrack2Data = track2Data;
		return this;
	}

	public Sfi1Builder withDiscretionaryData(String discretionaryData) {
		this.mDiscretionaryData = discretionaryData;
		return this;
	}

	public Sfi1Builder withServiceCode(String serviceCode) {
		this.mServiceCode = serviceCode;
		return this;
	}

	public String build(int recordNumber) {
		// Only record 1 is defined. Any other record number gives null, which callers must handle.
		if (recordNumber != 1) {
			return null;
		}
		// Default values for the remaining tags of record 1
		String value = "9F6C0200019F62060000000000F09F6306000000000F0E";
		// The tags are appended in a fixed order, and the whole sequence is wrapped in template
		// tag 70.
		value += buildTrack1Data();
		value += "9F6401049F650200F09F66020F0E";
		value += buildTrack2Data();
		value += "9F6701049F691F9F6A049F7E019F02065F2A029C019A039F15029F35019F4E149F03069F3303";
		return Tlv.create("70", value);
	}

	/**
	 * Track 1 data is coded as follow:
	 * <pre>
	 * Format Code  : Always 'B'
	 * PAN          : Primary Account Number
	 * fs           : Format Separator
	 * Cardholder Name : Cardholder name, truncated to 26 characters
	 * fs           : Format Separator
	 * Expiry Date  : first 4 digits of the application expiry date
	 * Service Code : 3 digits
	 * Discretionary Data : truncated so that PAN and discretionary data fit in 29 digits
	 * </pre>
	 *
	 * @return the Track 1 data TLV (tag 56)
	 */
	private String buildTrack1Data() {
		StringBuilder track1Data = new StringBuilder();
		track1Data.append("42"); // ASCII-Hex Encoding for 'B'
		track1Data.append(transformStringToAsciiHex(mPan));
		track1Data.append("5E"); // Same hex encoding for "^"
		// Names shorter than two characters are replaced by " /".
		String name = mCardHolderName.length() >= 2 ? mCardHolderName : " /";
		if (name.length() >= 26) {
			name = name.substring(0, 26);
		}
		track1Data.append(transformStringToAsciiHex(name));
		track1Data.append("5E");

		// The expiry date needs at least 4 characters. YYMMDD becomes YYMM, e.g. "201231" gives
		// "2012".
		String expiry = mApplicationExpiryDate.substring(0, 4);
		track1Data.append(transformStringToAsciiHex(expiry));
		track1Data.append(transformStringToAsciiHex(mServiceCode));

		// We forbid the discretionary data from going above what can be set for Track 1
		if (mPan.length() + mDiscretionaryData.length() > 29) {
			// For example, a 19-digit PAN leaves room for 10 discretionary digits, so the default
			// 13 digits are cut to 10.
			int maxLengthOfDiscretionaryData = 29 - mPan.length();
			if (mDiscretionaryData.length() <= maxLengthOfDiscretionaryData) {
				maxLengthOfDiscretionaryData = mDiscretionaryData.length();
			}
			track1Data.append(transformStringToAsciiHex(mDiscretionaryData.substring(0, maxLengthOfDiscretionaryData)));
		} else {
			track1Data.append(transformStringToAsciiHex(mDiscretionaryData));
		}
		return Tlv.create("56", track1Data.toString());
	}

	/**
	 * Transforms a text value in its hex representation of the ASCII
	 * compatible characters.
	 *
	 * @param s Text to encode - the calling agent should ascertain that the input
	 * value is only ASCII
	 * @return String representing the characters in hex value
	 */
	private String transformStringToAsciiHex(String s) {
		String result = "";
		for (int i = 0; i < s.length(); i++) {
			// Integer.toString gives lowercase hex, e.g. '/' becomes "2f". Characters below 0x10
			// get a leading zero so that each character takes exactly two hex digits.
			String hexValueOfChar = Integer.toString(s.charAt(i), 16);
			if (hexValueOfChar.length() != 1) {
				result += hexValueOfChar.substring(0, 2);
			} else {
				result += "0" + hexValueOfChar;
			}
		}
		return result;
	}

	/**
	 * Builds the Track 2 data from the PAN and the application expiry date,
	 * unless it was set explicitly.
	 *
	 * @return the Track 2 data TLV (tag 9F6B)
	 */
	private String buildTrack2Data() {
		// The generated value is cached in mTrack2Data. Later PAN or expiry changes are not
		// reflected in it unless withTrack2Data(null) clears it.
		if (mTrack2Data == null) {
			Track2DataBuilder t2b = new Track2DataBuilder();
			t2b.withApplicationExpiryDate(mApplicationExpiryDate).withPan(mPan);
			mTrack2Data = t2b.build();
		}
		return Tlv.create("9F6B", mTrack2Data);
	}

}
