/*
 * Builds framed request messages for a server exchange and checks and unpacks the replies, keeping
 * all handshake state in instance fields. buildRequest writes a header with type, tag and length
 * fields, a pair of fresh random tokens sealed by RsaEncryptor, and a body that is either an XML
 * tree or 8-byte blocks enciphered with DesBlockCipher under tokenA. It then enciphers the header
 * under a fresh random key and appends a SHA-256 digest. handleResponse checks a reply's digest
 * and routes its body to parseResponse for XML or to parseBody for binary steps, which store
 * session ids, cipher keys and reply blocks. Those fields feed the next request step, and
 * verifyReply finally checks the two stored reply blocks.
 */
package com.vp.samlib;

import android.content.Context;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Random;

/*
 +----------------------+-------------------------------------+
 |                   서버 통신 링크 설정 및 전송 데이터 처리               |
 +----------------------+-------------------------------------+
 */

public final class SamClient {
	protected String clientVersion = "201411071";
	protected String appId = "100000"; // 애플리케이션 아이디
	protected String appKind = "K100";
	protected int statusE = 0;
	protected int statusF = 0;
	protected int lastIndexH = -1;

	protected byte[] credentialA = new byte[] { 'u', 's', 'e', 'r', '0', '0',
			'0', '1' };
	protected byte[] credentialB = new byte[] { 'p', 'a', 's', 's', 'w', 'o',
			'r', 'd' };
	protected int blockCountK = 0;

	Context context;
	protected byte keySlot;
	private byte[][] keyTable; // 키 테이블
	private int keyCount; // 키 테이블 아이템 개수
	private byte[] keyId; // 키 테이블 항목의 첫 4byte
	private byte[] keyBody; // 키 테이블 항목의 다음 16byte
	/**
	 * Byte at offset 20 of the key-table entry chosen by matchKey; applyKeyVersion copies it into
	 * keySlot.
	 */
	private byte keyVersion;

	protected String runId;

	protected byte[] sessionIdL;
	protected byte[] sessionIdM;
	/**
	 * Fresh per buildRequest call and needed by decryptReply, so a reply must be decrypted before
	 * the next request replaces this key.
	 */
	protected byte[] randomKeyT;

	protected String encodedToken;

	protected byte[] keyBlockI;
	protected byte[] keyBlockJ;
	/**
	 * Read by buildRequest for type 1 step 1 and must be a 16-byte array by then.
	 */
	protected byte[] sessionKey;
	/**
	 * Copied as 16 bytes into the later binary request bodies, so it must be set before those
	 * steps.
	 */
	protected byte[] clientKey;
	protected byte[] keyBlockM;
	protected byte[] keyBlockN;

	/**
	 * Filled from offsets 8-23 of a decoded reply body, or replaced by keyBody through
	 * applyKeyBody, and echoed back in later request bodies.
	 */
	protected byte[] cipherKeyO;
	protected byte[] cipherKeyP;

	protected String samAuthString;

	/**
	 * First 16 bytes of the first reply-block step; verifyReply splits it into the starting block
	 * and key halves.
	 */
	protected byte[] replyBlockQ;
	protected byte[] replyBlockR;

	protected String resultCodeN = "";
	protected String errorCodeO = "";
	protected String errorMessageP = "";
	protected String errorTextQ = "";

	protected byte[] blockR = new byte[8];
	protected byte[] blockS = new byte[8];

	protected boolean connectedU = false;

	protected byte[] deviceTagV = new byte[] { 'c', 'o', 'm', '.', 't', 'e',
			's', 't' };
	protected byte[] deviceModelW = new byte[] { 'M', 'O', 'D', 'E', '_', 'D',
			'E', 'V' };
	protected String userX = "";
	protected String userY = "";
	protected String userZ = "";
	/**
	 * 16-character random tokens regenerated on every non-zero request; tokenA's first 8
	 * characters go first to DesBlockCipher in both directions and its last 8 second.
	 */
	protected String tokenA = "";
	protected String tokenB = "";
	protected int tokenLengthC = 0;
	protected int tokenLengthD = 0;

	protected String provinceCodeE = "";
	/**
	 * Written into header bytes 7-8 of non-zero requests; a one-character PRK_CD from a reply is
	 * left-padded with '0'.
	 */
	protected String provinceCodeF = "29";

	/**
	 * 62 symbols, digits plus both letter cases, all ASCII, so each token character encodes to
	 * exactly one byte.
	 */
	private String[] hexAlphabet = "1,2,3,4,5,6,7,8,9,0,a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t,u,v,w,x,y,z,A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z"
			.split(",");

	protected String runIdText = "";

	protected final int stepZero = 0;
	protected final int stepOne = 1;
	protected final int stepTwo = 2;
	protected final int stepThree = 3;
	protected final int stepFour = 4;
	protected final int stepFive = 5;

	protected final int kindZero = 0;
	protected final int kindOne = 1;

	protected final int flagZero = 0;
	protected final int flagZeroAlt = 0;
	protected final int flagOne = 1;
	protected final int flagTwo = 2;
	protected final int limitHundred = 100;

	protected final int modeZero = 0;
	protected final int modeOne = 1;
	protected final int modeTwo = 2;
	protected final int modeThree = 3;

	protected final int typeZero = 0;
	protected final int typeOne = 1;
	protected final int typeTwo = 2;

	protected final int codeMinusOne = -1;
	protected final int codeMinusTwo = -2;
	protected final int codeMinusThree = -3;
	protected final int codeMinusFour = -4;
	protected final int codeMinusFive = -5;
	protected final int codeMinusSix = -6;
	protected final int codeMinusSeven = -7;
	protected final int codeMinusEight = -8;

	protected final String errorCode00 = "NE00";
	protected final String errorCode01 = "NE01";
	protected final String errorCode02 = "NE02";
	protected final String errorCode03 = "NE03";
	protected final String errorCode04 = "NE04";
	protected final String errorCode05 = "NE05";
	protected final String errorCode06 = "NE06";
	protected final String errorCode07 = "NE07";
	protected final String errorCode08 = "NE08";
	protected final String errorCode09 = "NE09";
	protected final String errorCode10 = "NE10";
	protected final String errorCode11 = "NE11";
	protected final String errorCode12 = "NE12";
	protected final String errorCode13 = "NE13";
	protected final String errorCode14 = "NE14";
	protected final String errorCode15 = "NE15";
	protected final String errorCode16 = "NE16";
	protected final String errorCode17 = "NE17";
	protected final String errorCode18 = "NE18";
	protected final int okOne = 1;
	protected final int okZero = 0;
	protected final int resultMinusOne = -1;
	protected final int resultMinusTwo = -2;
	protected final int resultMinusThree = -3;
	protected final int resultMinusFour = -4;
	protected final int resultMinusFive = -5;
	protected final int resultMinusSeven = -7;
	protected final String errorCode19 = "NE19";
	protected final String errorCode20 = "NE20";

	/**
	 * Zero selects 0x31 and any other value 0x34 for byte 5 of the type 1 step 0 body.
	 */
	protected int retryCountU = 0;
	protected int pendingState = 0;
	private String modeFlag = "1";

	/* 생성자 */
	public SamClient(Context context) {
		this.context = context;
	}

	/*
	 * 서버 연결 Elements 객체 생성
	 */

	private static SamElement buildElement(String elementName,
			String textContent, String attrKey, int attrValue) {
		// Builds an element carrying one integer attribute; buildRequest uses it with "length" set
		// to the text's length.
		SamElement el = new SamElement();
		el.setName(elementName);
		el.setAttribute(attrKey, attrValue);
		el.setText(textContent);
		return el;
	}

	/**
	 * Integer.toHexString sign-extends negative bytes, e.g. (byte)0xAB gives "ffffffab", so only
	 * the last two characters are kept; 0x05 gives "5" and is padded to "05".
	 */
	private static String toHex(byte[] buf, int len) {

		String result = "";
		for (int i = 0; i < len; i++) {

			String s = Integer.toHexString(buf[i]);
			if (s.length() < 2) {
				s = "0" + s;
			}
			if (s.length() > 2) {
				s = s.substring(s.length() - 2);
			}

			result += s;
		}
		return result;
	}

	/**
	 * Completes the two arrays that splitBlocks half-filled: header bytes 0-7 go to the block's
	 * odd positions and bytes 8-15 to the key's even positions. The arrays in the map are filled
	 * in place. The block is then decrypted with BlockCipher under that key. Bytes 4-11 and 12-13
	 * of the result must both print as decimal digits. For example, 0x12 gives "12" and passes,
	 * but 0x1A gives "1a" and fails. On success this sets samAuthString and returns an empty map,
	 * and it returns null on any rejection.
	 */
	private HashMap parseSamHeader(byte[] sam_header, HashMap map) {
		if (sam_header == null || sam_header.length < 16)
			return null;
		HashMap decoded = null;
		try {
			decoded = new HashMap();
			byte[] ba_samBlock = (byte[]) map.get("ba_samBlock");
			byte[] ba_samKey = (byte[]) map.get("ba_samKey");

			// 앞 8바이트는 블럭의 홀수 자리, 뒤 8바이트는 키의 짝수 자리에 채움
			int m = 1;
			int n = 0;
			for (int i = 0; i < 16; i++) {
				if (i < 8) {
					ba_samBlock[m] = sam_header[i];
					m += 2;
				} else {
					ba_samKey[n] = sam_header[i];
					n += 2;
				}
			}

			BlockCipher bc = new BlockCipher();
			bc.init(ba_samKey);
			byte[] out = new byte[16];
			bc.decrypt(ba_samBlock, out);

			byte[] ba_sessionId = new byte[8];
			byte[] ba_devSpec = new byte[2];
			System.arraycopy(out, 4, ba_sessionId, 0, 8);
			System.arraycopy(out, 12, ba_devSpec, 0, 2);

			if (!isDigits(toHex(ba_sessionId, 8)))
				return null;
			if (!isDigits(toHex(ba_devSpec, 2)))
				return null;
			samAuthString = toHex(ba_sessionId, 8) + "=" + toHex(ba_devSpec, 2);

			return decoded;
		} catch (InvalidKeyException e) {
			return null;
		}
	}

	/**
	 * An error reply is recognised by the raw text containing <ERR_RES>; its top-level ERRCODE and
	 * ERRMSG values are stored and true is still returned, so callers must check the error fields.
	 * For type 0 only the BODY children PRK_CD and PRK are kept, and HEAD children are read past.
	 * Any exception yields false.
	 */
	private boolean parseResponse(int res_type, String xmlData) {

		SamElement header = new SamElement();

		header.parse(xmlData);

		// 헤더 부분별이름과 값을 대입
		Enumeration<SamElement> h = header.children();

		try {
			if (xmlData.indexOf("<ERR_RES>") >= 0) {

				while (h.hasMoreElements()) {
					SamElement el = h.nextElement();
					String tagname = el.getName();
					String tagvalue = el.getText();

					if (tagname.equals("ERRCODE"))
						errorCodeO = tagvalue;

					if (tagname.equals("ERRMSG"))
						errorMessageP = tagvalue;
				}

				return true;
			} else {
				switch (res_type) {
				case 0:
					while (h.hasMoreElements()) {
						SamElement el = (SamElement) h.nextElement();
						String s_name = el.getName();
						String s_value = el.getText();
						if (s_name.equals("HEAD")) {
							Enumeration<SamElement> h_head = el.children();
							while (h_head.hasMoreElements()) {
								h_head.nextElement();
							}
						}
						// BODY => PRK_CD, PRK
						else if (s_name.equals("BODY")) {
							Enumeration<SamElement> h_body = el.children();
							while (h_body.hasMoreElements()) {
								SamElement subel = (SamElement) h_body
										.nextElement();
								String b_s_name = subel.getName();
								String b_s_value = subel.getText();

								if (b_s_name.equals("PRK_CD")) {
									provinceCodeF = b_s_value;
									if (provinceCodeF.length() < 2)
										provinceCodeF = "0" + provinceCodeF;
								} else if (b_s_name.equals("PRK"))
									provinceCodeE = b_s_value;
							}
						}
					}
					break;
				case 1:
					break;
				}
			}
			return true; // 본문 처리 성공.
		} catch (Exception e) {
			return false; // 본문 처리중 예외 발생
		}
	}

	/**
	 * True when a one-byte unsigned length at buff[byteCount] fits with its data inside length
	 * bytes. For example, with byteCount 3, length 10 and buff[3] equal to 5, the end is 3+1+5=9,
	 * which is no more than 10, so the result is true.
	 */
	protected static boolean hasLengthField(byte[] buff, int byteCount,
			int length) {
		if (byteCount + 1 < length) {
			byte[] tmp = new byte[1];
			System.arraycopy(buff, byteCount, tmp, 0, 1);
			int len = (int) bytesToLong(tmp);
			if (byteCount + 1 + len <= length)
				return true;
		}
		return false;
	}

	/**
	 * Null on either side gives false, so a null digest from sha256 never matches.
	 */
	private static boolean arrayEquals(byte[] ba1, byte[] ba2) {
		if (ba1 == null || ba2 == null)
			return false;
		int len = ba1.length;
		if (len != ba2.length)
			return false;
		for (int i = 0; i < len; i++) {
			if (ba1[i] != ba2[i])
				return false;
		}
		return true;
	}

	/**
	 * Keeps the low-order length bytes in big-endian order, e.g. 300 with length 2 gives {0x01,
	 * 0x2C} and with length 1 gives {0x2C}; length must not exceed 8.
	 */
	private static byte[] longToBytes(long l, int length) {
		byte[] result = new byte[length];
		byte[] src = new byte[8];
		src[7] = (byte) (l >> 0);
		src[6] = (byte) (l >> 8);
		src[5] = (byte) (l >> 16);
		src[4] = (byte) (l >> 24);
		src[3] = (byte) (l >> 32);
		src[2] = (byte) (l >> 40);
		src[1] = (byte) (l >> 48);
		src[0] = (byte) (l >> 56);

		for (int i = 0; i < length; i++) {
			result[i] = src[7 - (length - (i + 1))];
		}
		return result;
	}

	/**
	 * Input layout is a 16-byte key wrapped by CryptoHelper.encrypt followed by data enciphered
	 * under that key; input shorter than 16 bytes throws.
	 */
	private static byte[] decryptKeyBlock(String base64Str) {
		byte[] cipherData = Base64.decode(base64Str, Base64.DEFAULT);
		byte[] temp = new byte[16];
		System.arraycopy(cipherData, 0, temp, 0, 16);
		byte[] key = CryptoHelper.decrypt(temp);
		byte[] dt = new byte[cipherData.length - 16];
		System.arraycopy(cipherData, 16, dt, 0, cipherData.length - 16);
		return CryptoHelper.decryptWithKey(dt, key);
	}

	/**
	 * Encodes with the platform default charset, e.g. key "A" and value "1" give the bytes of
	 * "[A]1".
	 */
	protected static byte[] buildTag(String key, String value) {
		return ("[" + key + "]" + value).getBytes();
	}

	/**
	 * Passes each full 8-byte block through DesBlockCipher.decrypt; bytes beyond the last multiple
	 * of 8 stay zero in the result.
	 */
	private static byte[] encryptBlocks(byte[] pm, String key, String iv) {

		int pmLen = pm.length;
		int blockCount = pmLen / 8;
		byte[] result = new byte[pmLen];
		byte[] plainBlock = new byte[8];
		DesBlockCipher dbc = new DesBlockCipher();
		int destPos = 0;
		for (int i = 0; i < blockCount; i++) {
			System.arraycopy(pm, destPos, plainBlock, 0, 8);
			System.arraycopy(dbc.decrypt(key, iv, plainBlock), 0, result, destPos, 8);
			destPos += 8;
		}
		return result;
	}

	/**
	 * A decoded body holds a digit at byte 0, a 6-byte session id at bytes 2-7 and two 16-byte
	 * keys at bytes 8-23 and 24-39, so it must be at least 40 bytes. Reply-block steps keep only
	 * the first 16 bytes. Short bodies, or a tokenA shorter than 9 characters, throw and give
	 * false. A type or step not listed returns true and stores nothing.
	 */
	private boolean parseBody(int res_type, int step, byte[] body) {
		byte[] bodyD;

		switch (res_type) {
		case 1:
			switch (step) {
			case 0:
				try {
					bodyD = encryptBlocks(body,
							tokenA.substring(0, 8), tokenA.substring(8));
					// Parsing byte 0 still rejects a body whose first byte is not a digit, because
					// the NumberFormatException lands in the catch.
					blockCountK = Integer.parseInt(new String(bodyD, 0, 1));
					blockCountK = 1;

					sessionIdL = new byte[6];
					System.arraycopy(bodyD, 2, sessionIdL, 0, 6);

					cipherKeyO = new byte[16];
					cipherKeyP = new byte[16];

					System.arraycopy(bodyD, 8, cipherKeyO, 0, 16);
					System.arraycopy(bodyD, 24, cipherKeyP, 0, 16);
				} catch (Exception e) {
					return false;
				}
				break;
			case 1:
				try {
					bodyD = encryptBlocks(body,
							tokenA.substring(0, 8), tokenA.substring(8));
					blockCountK = Integer.parseInt(new String(bodyD, 0, 1));
					blockCountK = 1;

					sessionIdM = new byte[6];
					System.arraycopy(bodyD, 2, sessionIdM, 0, 6);

					cipherKeyO = new byte[16];
					cipherKeyP = new byte[16];

					System.arraycopy(bodyD, 8, cipherKeyO, 0, 16);
					System.arraycopy(bodyD, 24, cipherKeyP, 0, 16);
				} catch (Exception e) {
					return false;
				}
				break;
			case 2:
			case 3:
				try {
					bodyD = encryptBlocks(body,
							tokenA.substring(0, 8), tokenA.substring(8));

					if (step == 2) {
						replyBlockQ = new byte[16];
						System.arraycopy(bodyD, 0, replyBlockQ, 0, 16);
					} else {
						replyBlockR = new byte[16];
						System.arraycopy(bodyD, 0, replyBlockR, 0, 16);
					}
				} catch (Exception e) {
					return false;
				}
			}
			break;
		case 2:
			switch (step) {
			case 0:
				try {
					bodyD = encryptBlocks(body,
							tokenA.substring(0, 8), tokenA.substring(8));
					blockCountK = Integer.parseInt(new String(bodyD, 0, 1));
					blockCountK = 1;
					sessionIdM = new byte[6];
					System.arraycopy(bodyD, 2, sessionIdM, 0, 6);

					cipherKeyO = new byte[16];
					cipherKeyP = new byte[16];

					System.arraycopy(bodyD, 8, cipherKeyO, 0, 16);
					System.arraycopy(bodyD, 24, cipherKeyP, 0, 16);

				} catch (Exception e) {
					return false;
				}

				break;
			case 1:
			case 2:
				try {
					bodyD = encryptBlocks(body,
							tokenA.substring(0, 8), tokenA.substring(8));
					if (step == 1) {
						replyBlockQ = new byte[16];
						System.arraycopy(bodyD, 0, replyBlockQ, 0, 16);
					} else {
						replyBlockR = new byte[16];
						System.arraycopy(bodyD, 0, replyBlockR, 0, 16);
					}
				} catch (Exception e) {
					return false;
				}

				break;
			}
		}

		return true; // 본문 처리 성공.
	}

	/**
	 * An empty string passes, since no byte is checked.
	 */
	private static boolean isDigits(String str) {
		byte[] buf = str.getBytes();
		int len = buf.length;
		for (int i = 0; i < len; i++) {
			if (buf[i] < '0' || buf[i] > '9')
				return false;
		}
		return true;
	}

	/**
	 * Right-aligns the input into 8 bytes and reads it as an unsigned big-endian value, e.g.
	 * {0x01, 0x2C} gives 300 and {(byte)0xFF} gives 255; longer input keeps only its last 8 bytes.
	 */
	protected static long bytesToLong(byte[] bytes) {
		int len = bytes.length;
		byte[] bytesFull = new byte[8];
		for (int i = 0; i < 8; i++) {
			if (8 <= i + len) {
				bytesFull[i] = bytes[i + len - 8];
			} else {
				bytesFull[i] = (byte) 0;
			}
		}
		return ((bytesFull[0] & 0xFFL) << 56) | ((bytesFull[1] & 0xFFL) << 48)
				| ((bytesFull[2] & 0xFFL) << 40)
				| ((bytesFull[3] & 0xFFL) << 32)
				| ((bytesFull[4] & 0xFFL) << 24)
				| ((bytesFull[5] & 0xFFL) << 16)
				| ((bytesFull[6] & 0xFFL) << 8) | (bytesFull[7] & 0xFFL);
	}

	/**
	 * Puts bytes 0-7 at the block's even positions and bytes 8-15 at the key's odd positions; the
	 * other positions stay zero until parseSamHeader fills them, and any bytes past 16 are
	 * ignored.
	 */
	private static HashMap splitBlocks(byte[] block) {
		if (block == null || block.length < 16)
			return null;
		HashMap decoded = null;
		try {
			decoded = new HashMap();
			byte[] ba_samBlock = new byte[16];
			byte[] ba_samKey = new byte[16];

			int m = 0;
			int n = 1;
			for (int i = 0; i < 16; i++) {
				if (i < 8) {
					ba_samBlock[m] = block[i];
					m += 2;
				} else {
					ba_samKey[n] = block[i];
					n += 2;
				}
			}

			decoded.put("ba_samBlock", ba_samBlock);
			decoded.put("ba_samKey", ba_samKey);

			return decoded;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * SecureRandom picks 16 of the 62 symbols, so the token always encodes to 16 bytes, which the
	 * length fields and the 8/8 split in buildRequest rely on.
	 */
	private String randomToken() {
		StringBuffer sb = new StringBuffer();
		Random roll = new SecureRandom();
		int rand = 0;
		int len = hexAlphabet.length;
		for (int i = 0; i < 16; i++) {
			rand = roll.nextInt(len);
			sb.append(hexAlphabet[rand]);
		}
		return sb.toString();
	}

	private static byte[] sha256(byte[] src) {
		byte[] digest = null;
		try {
			MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
			sha256.update(src);
			digest = sha256.digest();
		} catch (Exception e) {
			return null;
		}
		return digest;
	}

	/**
	 * Returns null on any failure, which makes buildRequest throw on msg.length and return null.
	 */
	private static byte[] sealPayload(byte[] plain) {
		byte[] encrypted = null;
		try {
			new RsaEncryptor();
			encrypted = RsaEncryptor.encrypt(plain, BlockCipher.key);
		} catch (Exception e) {
			return null;
		}
		return encrypted;
	}

	/**
	 * Needs cipherKeyO set first. The 21-byte token is tagId (4), cipherKeyO (16) and keySlot (1).
	 * It is enciphered under a fresh key, and that key is wrapped by CryptoHelper.encrypt and
	 * placed in front before Base64 encoding.
	 */
	protected final void buildAuthToken() {
		byte[] token = new byte[4 + 16 + 1];
		System.arraycopy(SamConfig.tagId, 0, token, 0, 4);
		System.arraycopy(cipherKeyO, 0, token, 4, 16);
		token[token.length - 1] = keySlot;

		byte[] sharedKey = CryptoHelper.generateBlock();
		byte[] encToken = CryptoHelper.encryptWithKey(token, sharedKey);
		byte[] encKey = CryptoHelper.encrypt(sharedKey);

		byte[] auth = new byte[encKey.length + encToken.length];
		System.arraycopy(encKey, 0, auth, 0, encKey.length);
		System.arraycopy(encToken, 0, auth, encKey.length, encToken.length);
		encodedToken = Base64.encodeToString(auth, Base64.DEFAULT);
		decryptKeyBlock(encodedToken);
	}

	/**
	 * Each decrypted entry must be at least 21 bytes for matchKey to read the id, body and version
	 * byte.
	 */
	protected final void loadKeys(String[] keyStrings) {
		int len = keyStrings.length;
		keyTable = new byte[len][];
		for (int i = 0; i < len; i++) {
			keyTable[i] = decryptKeyBlock(keyStrings[i]);
		}
		keyCount = len;
	}

	/*
	 * 응답 전문 검증 후 본문 처리
	 */
	protected final boolean handleResponse(int res_type, int step, byte[] data) {
		boolean result = false;
		resultCodeN = "";
		errorMessageP = "";
		try {
			String kind = new String(data, 5, 2);
			resultCodeN = new String(data, 7, 1);

			byte[] msgLenBuf = new byte[2];
			System.arraycopy(data, 1, msgLenBuf, 0, 2);
			int msgLen = (int) bytesToLong(msgLenBuf);

			byte[] hashLenBuf = new byte[1];
			System.arraycopy(data, msgLen, hashLenBuf, 0, 1);
			int hashLen = (int) bytesToLong(hashLenBuf);

			byte[] hash = new byte[hashLen];
			System.arraycopy(data, msgLen + 1, hash, 0, hashLen);

			// The hash covers message bytes 0 to msgLen-1, which start with the length field
			// itself.
			byte[] message = new byte[msgLen];
			System.arraycopy(data, 0, message, 0, msgLen);

			// 메시지의 SHA-256 값이 일치할 때만 본문 처리
			if (arrayEquals(hash, sha256(message))) {
				byte[] bodyLenBuf = new byte[2];
				System.arraycopy(message, 8, bodyLenBuf, 0, 2);
				int bodyLen = (int) bytesToLong(bodyLenBuf);
				// An empty body counts as success without parsing.
				if (bodyLen == 0) {
					result = true;
				} else {
					byte[] body = new byte[bodyLen];
					System.arraycopy(message, 10, body, 0, bodyLen);
					// Only a "Y" result code leads to normal parsing; any other code treats the
					// body as plain XML, such as an error reply.
					if (resultCodeN.equals("Y")) {
						if (res_type == 0) {
							// For type 0, kind "00" carries plain XML; other kinds are deciphered
							// by BodyCipher with tokenB.
							result = kind.equals("00") ? parseResponse(res_type,
									new String(body)) : parseResponse(res_type,
									new String(new BodyCipher().decrypt(body,
											tokenB.getBytes())));
						} else {
							result = parseBody(res_type, step, body);
						}
					} else {
						result = parseResponse(res_type, new String(body));
					}
				}
			}
		} catch (Exception e) {
			resultCodeN = "";
		}
		return result;
	}

	/**
	 * Scans for the first entry whose first 4 bytes equal tagId and stores bytes 0-3, 4-19 and 20
	 * of it. With no match, matches keeps the last entry's count below 4, or 0 for an empty table,
	 * so false is returned and the stored key fields are left as they were.
	 */
	protected final boolean matchKey(byte[] tagId) {

		int idx = 0, matches = 0;
		boolean found = false;

		for (int i = 0; i < keyCount; i++) {
			matches = 0;
			idx = 0;
			for (int j = 0; j < 4; j++) {
				if (tagId[j] == keyTable[i][j]) {
					matches++;
				} else {
					break;
				}
			}
			if (matches == 4) {
				idx = i;
				break;
			}
		}

		if (matches >= 4) {
			keyId = new byte[4];
			keyBody = new byte[16];
			System.arraycopy(keyTable[idx], 0, keyId, 0, 4);
			System.arraycopy(keyTable[idx], 4, keyBody, 0, 16);
			keyVersion = keyTable[idx][20];
			found = true;
		}

		return found;
	}

	/**
	 * Header layout: byte 0 is 4, bytes 1-2 the total length, 3-4 a tag chosen by type and step,
	 * 5-6 "00" or "10", 7-8 the code from provinceCodeF or zeros, 9-10 the sealed-token length,
	 * then the sealed tokens and a 2-byte body length. Everything must fit the 1024-byte buffer.
	 * An unknown req_type leaves depositNo null, and any exception returns null.
	 */
	protected final byte[] buildRequest(int req_type, int step) {

		int now = 0, index = 0;
		byte[] body = null, header, dataHeader;
		String depositNo = null;
		String iv = null, key = null;

		try {

			header = new byte[1024];
			header[index] = (byte) 4;
			// 1, 2 번은 전체 길이 (아래에서 채움)
			index += 3;

			switch (req_type) {
			case 0:
				System.arraycopy("V1".getBytes(), 0, header, index, 2);
				depositNo = "00";
				break;
			case 1:
				switch (step) {
				case 0:
				case 1:
					System.arraycopy("V4".getBytes(), 0, header, index, 2);
					break;
				case 2:
					System.arraycopy("V6".getBytes(), 0, header, index, 2);
					break;
				case 3:
					System.arraycopy("V7".getBytes(), 0, header, index, 2);
					break;
				}
				depositNo = "10";
				break;
			case 2:
				switch (step) {
				case 0:
					System.arraycopy("V5".getBytes(), 0, header, index, 2);
					break;
				case 1:
					System.arraycopy("V6".getBytes(), 0, header, index, 2);
					break;
				case 2:
					System.arraycopy("V7".getBytes(), 0, header, index, 2);
					break;
				}
				depositNo = "10";
				break;
			}
			index += 2;

			System.arraycopy(depositNo.getBytes(), 0, header, index, 2);
			index += 2;

			if (req_type != 0) {
				byte[] temp = provinceCodeF.getBytes();
				byte[] fBuf = new byte[2];
				for (int i = 0; i < fBuf.length; i++) {
					fBuf[i] = (byte) '0';
				}

				if (temp.length != 0) {
					// Right-aligns up to two characters, e.g. "7" becomes "07" and "123" becomes
					// "12".
					int len = temp.length > 2 ? 2 : temp.length;
					for (int i = 0; i < len; i++) {
						fBuf[fBuf.length - len + i] = temp[i];
					}
				}

				System.arraycopy(fBuf, 0, header, index, 2);
			} else {
				header[index] = (byte) 0x00;
				header[index + 1] = (byte) 0x00;
			}
			index += 2;

			if (req_type != 0) {
				// New tokens on every call, so the reply to this request must be handled before
				// the next call replaces tokenA and tokenB.
				tokenA = randomToken();
				tokenB = randomToken();

				// Buffer is [16][tokenA][16][tokenB] in 34 bytes, with the remaining 94 bytes left
				// as spaces.
				byte[] userTokens = new byte[128];
				for (int i = 0; i < userTokens.length; i++) {
					userTokens[i] = (byte) 0x20;
				}

				byte[] tmp = tokenA.getBytes();
				tokenLengthC = tmp.length;
				userTokens[0] = longToBytes(tokenLengthC, 1)[0];
				System.arraycopy(tmp, 0, userTokens, 1, tokenLengthC);

				int offset2 = 1 + tokenLengthC;
				tmp = tokenB.getBytes();
				tokenLengthD = tmp.length;
				userTokens[offset2] = longToBytes(tokenLengthD, 1)[0];
				offset2++;
				System.arraycopy(tmp, 0, userTokens, offset2, tokenLengthD);

				byte[] msg = sealPayload(userTokens);

				dataHeader = longToBytes(msg.length, 2);
				System.arraycopy(dataHeader, 0, header, index, dataHeader.length);
				index += 2;

				System.arraycopy(msg, 0, header, index, msg.length);
				index += msg.length;

			} else {
				// Type 0 writes the value 2 into the length field and appends no token data.
				dataHeader = longToBytes(2, 2);
				System.arraycopy(dataHeader, 0, header, index, dataHeader.length);
				index += 2;
			}

			// 본문 길이 자리 (아래에서 채움)
			index += 2;

			// For non-zero types this mode sends a root element with no name or children.
			if (SamConfig.mode == 0) {
				SamElement rootElement = new SamElement();

				if (req_type == 0) {
					rootElement.setName("S1");
					SamElement head = new SamElement();
					head.setName("HEAD");
					head.addChild(buildElement("APP_ID", appId, "length",
							appId.length()));
					head.addChild(buildElement("APP_VER", clientVersion, "length",
							clientVersion.length()));

					String e_RUN_ID = runIdText;
					SamElement e_RUN_ID_ATTR = new SamElement();
					e_RUN_ID_ATTR.setName("RUN_ID");
					e_RUN_ID_ATTR.setText(e_RUN_ID);
					head.addChild(e_RUN_ID_ATTR);

					rootElement.addChild(head);
				}

				body = rootElement.toString().getBytes();
			} else {
				byte[] bodyTmp = null;

				// Binary bodies are 26 bytes for the first steps and 52 bytes for the key steps,
				// built from tagId, keySlot and the stored keys.
				if (req_type == 1) {
					switch (step) {
					case 0:
						bodyTmp = new byte[6 + 4 + 16];
						for (int i = 0; i < bodyTmp.length; i++) {
							bodyTmp[i] = (byte) 0xFF;
						}
						bodyTmp[0] = (byte) 0x31;
						System.arraycopy(SamConfig.tagId, 0, bodyTmp, 1, 4);

						if (retryCountU == 0) {
							bodyTmp[5] = (byte) 0x31;
						} else {
							bodyTmp[5] = (byte) 0x34;
						}
						break;
					case 1:
						bodyTmp = new byte[6 + 4 + 16];
						for (int i = 0; i < bodyTmp.length; i++) {
							bodyTmp[i] = (byte) 0xFF;
						}

						bodyTmp[0] = (byte) 0x32;
						System.arraycopy(SamConfig.tagId, 0, bodyTmp, 1, 4);
						bodyTmp[5] = keySlot;
						System.arraycopy(sessionKey, 0, bodyTmp, 4 + 1 + 1, 16);
						break;
					case 2:
						bodyTmp = new byte[4 + 16 + 16 + 16];
						System.arraycopy(SamConfig.tagId, 0, bodyTmp, 0, 4);
						System.arraycopy(clientKey, 0, bodyTmp, 4, 16);
						System.arraycopy(cipherKeyO, 0, bodyTmp, 4 + 16, 16);
						System.arraycopy(cipherKeyP, 0, bodyTmp, 4 + 16 + 16, 16);
						break;
					case 3:
						bodyTmp = new byte[4 + 16 + 16 + 16];
						for (int i = 0; i < bodyTmp.length; i++) {
							bodyTmp[i] = (byte) 0xFF;
						}
						System.arraycopy(SamConfig.tagId, 0, bodyTmp, 0, 4);
						System.arraycopy(clientKey, 0, bodyTmp, 4, 16);
						System.arraycopy(cipherKeyO, 0, bodyTmp, 4 + 16, 16);
						System.arraycopy(cipherKeyP, 0, bodyTmp, 4 + 16 + 16, 16);
						break;
					}
				} else {
					switch (step) {
					case 0:
						bodyTmp = new byte[6 + 4 + 16];
						for (int i = 0; i < bodyTmp.length; i++) {
							bodyTmp[i] = (byte) 0x00;
						}
						bodyTmp[0] = (byte) 0x32;
						System.arraycopy(SamConfig.tagId, 0, bodyTmp, 1, 4);
						bodyTmp[5] = keySlot;
						break;
					case 1:
						bodyTmp = new byte[4 + 16 + 16 + 16];
						System.arraycopy(SamConfig.tagId, 0, bodyTmp, 0, 4);
						System.arraycopy(clientKey, 0, bodyTmp, 4, 16);
						System.arraycopy(cipherKeyO, 0, bodyTmp, 4 + 16, 16);
						System.arraycopy(cipherKeyP, 0, bodyTmp, 4 + 16 + 16, 16);
						break;
					case 2:
						bodyTmp = new byte[4 + 16 + 16 + 16];
						for (int i = 0; i < bodyTmp.length; i++) {
							bodyTmp[i] = (byte) 0xFF;
						}
						System.arraycopy(SamConfig.tagId, 0, bodyTmp, 0, 4);
						System.arraycopy(clientKey, 0, bodyTmp, 4, 16);
						System.arraycopy(cipherKeyO, 0, bodyTmp, 4 + 16, 16);
						System.arraycopy(cipherKeyP, 0, bodyTmp, 4 + 16 + 16, 16);
						break;
					}
				}

				iv = tokenA.substring(0, 8);
				key = tokenA.substring(8);

				// 8바이트 단위로 공백(0x20) 패딩
				if (bodyTmp.length % 8 != 0) {
					// For example, 26 bytes are padded with 6 spaces to 32, and 52 bytes with 4
					// spaces to 56.
					int add = 8 - (bodyTmp.length % 8);
					now = bodyTmp.length + add;
				} else {
					now = bodyTmp.length;
				}

				byte[] tmp = new byte[now];
				for (int i = 0; i < tmp.length; i++) {
					tmp[i] = (byte) 0x20;
				}
				System.arraycopy(bodyTmp, 0, tmp, 0, bodyTmp.length);

				int blockCount = tmp.length / 8;
				body = new byte[tmp.length];
				byte[] plainBlock = new byte[8];
				DesBlockCipher dbc = new DesBlockCipher();
				int destPos = 0;

				for (int i = 0; i < blockCount; i++) {
					System.arraycopy(tmp, destPos, plainBlock, 0, 8);
					System.arraycopy(dbc.encrypt(iv, key, plainBlock), 0, body, destPos, 8);
					destPos += 8;
				}
			}


			// Fills the deferred length fields: the total covers header and body, and the body
			// length sits in the two bytes just before index.
			int bodyLength = body.length;
			int totalLen = index + bodyLength;
			byte[] totalLenByte = longToBytes(totalLen, 2);
			byte[] bodyLenByte = longToBytes(bodyLength, 2);
			System.arraycopy(totalLenByte, 0, header, 1, 2);
			System.arraycopy(bodyLenByte, 0, header, index - 2, 2);

			// Only the header is enciphered under this fresh key; the key itself is wrapped by
			// CryptoHelper.encrypt, and the body follows already enciphered by DesBlockCipher.
			randomKeyT = CryptoHelper.generateBlock();
			byte[] tmp = new byte[index];
			System.arraycopy(header, 0, tmp, 0, index);
			byte[] encodedDataHeader = CryptoHelper.encryptWithKey(tmp,
					randomKeyT);
			byte[] cipherKeyT = CryptoHelper.encrypt(randomKeyT);

			int lenT = cipherKeyT.length;
			int lenEH = encodedDataHeader.length;

			if (bodyLength > 0) {
				System.arraycopy(body, 0, header, index, bodyLength);
			}

			tmp = new byte[totalLen];
			System.arraycopy(header, 0, tmp, 0, totalLen);

			// 헤더 + 본문의 SHA-256 값을 끝에 붙임
			byte[] h = sha256(tmp);
			int lenH = h.length;
			byte[] lenHB = longToBytes(lenH, 1);
			// Output layout is [wrapped key][enciphered header][body][hash length][hash], with the
			// length byte 0x20 for a 32-byte SHA-256.
			byte[] result = new byte[lenT + lenEH + bodyLength + 1 + lenH];

			System.arraycopy(cipherKeyT, 0, result, 0, lenT);
			System.arraycopy(encodedDataHeader, 0, result, lenT, lenEH);
			System.arraycopy(body, 0, result, lenT + lenEH, bodyLength);
			System.arraycopy(lenHB, 0, result, lenT + lenEH + bodyLength, 1);
			System.arraycopy(h, 0, result, lenT + lenEH + 1 + bodyLength, lenH);
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Meaningful only after matchKey has succeeded.
	 */
	protected final void applyKeyVersion() {
		keySlot = keyVersion;
	}

	/**
	 * Uses randomKeyT from the latest buildRequest and returns the first 10 decoded bytes; a
	 * shorter result throws to the caller.
	 */
	protected final byte[] decryptReply(byte[] encData) {
		byte[] decoded = CryptoHelper.decryptWithKey(encData, randomKeyT);
		byte[] dataOK = new byte[10];
		System.arraycopy(decoded, 0, dataOK, 0, dataOK.length);
		return dataOK;
	}

	/**
	 * Shares the array with keyBody, which is meaningful only after matchKey has succeeded.
	 */
	protected final void applyKeyBody() {
		cipherKeyO = keyBody;
	}

	/**
	 * Needs both reply blocks stored by parseBody. It is true only when the blocks combine into a
	 * key and block whose decryption gives all-digit fields, and in that case samAuthString is
	 * set.
	 */
	protected final boolean verifyReply() {
		HashMap parsedReply = splitBlocks(replyBlockQ);
		return (parseSamHeader(replyBlockR, parsedReply) != null);
	}
}
