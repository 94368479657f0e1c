/*
 * Opens a logical channel to the SIM through UsimFinManager, sends APDUs on it, and parses select
 * responses for a card ID byte and a list of AIDs. One lazily created instance holds the manager
 * and the handle buffer, while the channel number, stored card AID, flags and parse results are
 * static and shared by all callers. installCreditSd or openChannel must run first so that
 * channelHandle holds the channel number, which transmit merges into each command's class byte;
 * closeChannel releases the channel.
 */
package kt.usim.lib.ota;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

import kt.usim.lib.Usim.UsimFinManager;

public final class UsimChannel {
	private static UsimChannel usimChannel;
	private OtaManager cardSession;
	protected CardList appletManager;
	private static byte[][] ppseAids = (byte[][]) null;
	/**
	 * Receive buffer reused by every selectApplet call and cleared before each one.
	 */
	private static byte[] response = new byte[255];
	private static byte[] cardIdCode = null;
	protected static boolean channelOpen;
	protected static boolean ready;
	protected static boolean installFlag;
	private static int bufferSize = 70;
	/**
	 * UFIN_Open writes the opened channel number into this byte; transmit ORs it into class bytes
	 * and closeChannel passes it to UFIN_Close.
	 */
	private static byte[] channelHandle = new byte[1];
	protected static long lastStatus;
	protected static long handle;
	public static String cardAid;
	protected static int channelId;
	private UsimFinManager finManager;

	static {
		channelOpen = false;
		installFlag = false;
		lastStatus = -1;
		handle = -1;
		cardAid = null;
		channelId = -1;
	}

	private UsimChannel() {
		this.cardSession = null;
		this.appletManager = null;
		this.finManager = null;
		this.handleBuffer = new byte[bufferSize];
		this.handleSize = new int[1];
		this.channelInfo = new int[1];
		this.channelNo = 0x00;
		this.finManager = new UsimFinManager();
		this.cardSession = OtaManager.getInstance();
		this.cardSession.init();
		this.appletManager = CardList.getInstance();
	}

	public static UsimChannel getInstance() {
		if (usimChannel == null)
			usimChannel = new UsimChannel();
		return usimChannel;
	}

	private byte[] handleBuffer;
	private int channelInfo[];
	private byte channelNo;
	private int[] handleSize;

	/**
	 * Builds a SELECT by name APDU: 00 A4 04 00, then Lc equal to the AID length, then the AID
	 * bytes, so a 10-byte AID gives a 15-byte command. It is sent through transmit, and success
	 * needs a zero result plus status 90 00 (144, 0) in the last two response bytes.
	 */
	private boolean selectApplet(String aid) {
		byte[] aidByte = HexUtil.fromHexString(aid);
		byte[] cmd = {0x00, (byte) 0xa4, (byte) 0x04, (byte) 0x00,
				(byte) aidByte.length };
		byte[] tmpCmd = new byte[cmd.length + aidByte.length];
		byte[] command = new byte[255];
		int[] outSize = { 0 };

		HexUtil.clearBytes(response, response.length);
		HexUtil.clearBytes(command, 255);
		HexUtil.clearBytes(tmpCmd, tmpCmd.length);
		HexUtil.copyBytes(tmpCmd, 0, cmd, cmd.length);
		HexUtil.copyBytes(tmpCmd, cmd.length, aidByte, aidByte.length);

		SocketClient.logDebug("UsimWallet",
				"Select Applet : " + HexUtil.toHex(tmpCmd));

		System.arraycopy(tmpCmd, 0, command, 0, tmpCmd.length);
		long result = -1;

		SocketClient.logDebug("UsimWallet", HexUtil.toHex(command));

		try {
			result = transmit(command, tmpCmd.length, response, outSize);

			SocketClient.logDebug("UsimWallet", "ret=" + result + " outSize="
					+ outSize[0]);
			SocketClient.logDebug("UsimWallet",
					"outByte="
							+ HexUtil.toHex(response, outSize[0]));

			// The response goes to a parser chosen by matching aid against fixed AID strings.
			// Parsing runs before the status check, so it also sees failed responses.
			if (aid != null) {
				if (aid.equals("D4106401604C54010101"))
					parseCardId(response);

				if (aid.equals("325041592E5359532E4444463031"))
					parsePpseAids(response);
				if (aid.equals("D4100000114B54100001010001")) {
				}

			}

			if ((result != 0) || (response[(outSize[0] - 2)] != (byte) 144)
					|| (response[(outSize[0] - 1)] != 0))
				return false;

			return true;

		} catch (Exception e) {

			SocketClient.logError("UsimWallet", String.valueOf(e));
		}

		return false;
	}

	/**
	 * Finds the first BF 0C pair (-65, 12 as signed bytes) and keeps the one byte three positions
	 * after BF as cardIdCode, e.g. BF 0C 03 xx 05 yields 05. If the pair is missing or too near
	 * the end, cardIdCode keeps its earlier value.
	 */
	private static void parseCardId(byte[] respByte) {
		boolean flag = false;
		int i;
		i = 0;

		do {
			if (i >= respByte.length)
				break;
			if ((respByte[i] == -65) && (i + 1 < respByte.length)
					&& (respByte[(i + 1)] == 12)) {
				flag = true;
				break;
			}

			i++;
		} while (true);

		if (flag && (i + 3 < respByte.length)) {
			cardIdCode = new byte[1];
			System.arraycopy(respByte, i + 3, cardIdCode,
					0, cardIdCode.length);
			SocketClient.logInfo("UsimWallet",
					"[Usim.checkCardID()] CARD_ID_CODE = "
							+ HexUtil.toHex(cardIdCode));
		} else {
			SocketClient.logInfo("UsimWallet",
					"[Usim.CARD_ID_CODE()] CARD_ID_CODE not found");
		}
		return;
	}

	/**
	 * Collects AIDs from the bytes after the first BF 0C tag into ppseAids. The TLV objects from
	 * there on are walked, and each 4F tag is taken with the byte after it as the length. 4F 07
	 * followed by seven bytes yields one 7-byte AID.
	 */
	private static boolean parsePpseAids(byte[] rData) {
		boolean retValue = false;
		boolean flag = false;
		int i = 0;

		ArrayList<String> rDataTlvLenIdx = new ArrayList<String>();

		do {
			if (i >= rData.length)
				break;
			if ((rData[i] == -65) && (i + 1 < rData.length)
					&& (rData[(i + 1)] == 12)) {
				flag = true;
				break;
			}

			i++;
		} while (true);

		// The walk starts at the BF 0C tag itself. A tag whose low five bits are all set continues
		// through bytes with the high bit set, so BF 0C reads as one tag.
		if (flag) {
			while (i < rData.length) {
				int tagPos = i;
				boolean constructed = (rData[i] & 0x20) != 0;
				if ((rData[i++] & 0x1F) == 0x1F)
					while ((i < rData.length) && ((rData[i++] & 0x80) != 0))
						;
				if (i >= rData.length)
					break;
				// A length byte above 0x80 gives the count of length bytes that follow, e.g. 82 01
				// 04 means 260.
				int len = rData[i++] & 0xFF;
				if (len > 0x80) {
					int n = len - 0x80;
					len = 0;
					for (; (n > 0) && (i < rData.length); n--)
						len = (len << 8) | (rData[i++] & 0xFF);
				}
				// 79 is 0x4F. Only the tag position is kept; the length is read again below from
				// the byte after the tag.
				if (rData[tagPos] == 79)
					rDataTlvLenIdx.add(Integer.toString(tagPos));
				// Constructed objects are stepped into rather than skipped, so nested 4F tags are
				// reached. A primitive value that runs past the array ends the walk.
				if (!constructed) {
					if ((len < 0) || (len > rData.length - i))
						break;
					i += len;
				}
			}

			if (rDataTlvLenIdx.size() > 0) {
				ppseAids = new byte[rDataTlvLenIdx.size()][];

				for (int j = 0; j < ppseAids.length; j++) {
					int idx = Integer.parseInt((String) rDataTlvLenIdx
							.get(j)) + 1;

					if (idx >= rData.length) {
						SocketClient.logError("UsimWallet",
								"[Usim.setPPSE_AID()] PPSE AID length missing");
						return retValue;
					}

					// The AID length is read as a single signed byte. A negative or overrunning
					// value returns false, and entries before j stay in the new ppseAids.
					byte tmpLen = rData[idx];

					if ((tmpLen < 0) || (tmpLen > rData.length - (idx + 1))) {
						SocketClient.logError("UsimWallet",
								"[Usim.setPPSE_AID()] invalid aidLen="
										+ tmpLen);
						return retValue;
					}

					SocketClient.logInfo("UsimWallet",
							"[setPPSE_AID()] aidLen="
									+ tmpLen);
					ppseAids[j] = new byte[tmpLen];
					System.arraycopy(rData, idx + 1, ppseAids[j], 0,
							tmpLen);
					SocketClient.logInfo("UsimWallet",
							"[Usim.setPPSE_AID()] PPSE AID[" + j + "] ="
									+ HexUtil.toHex(ppseAids[j]));
				}

				return true;
			}
		}
		SocketClient.logError("UsimWallet",
				"[Usim.setPPSE_AID()] PPSE AID not found");

		return retValue;
	}

	/**
	 * Fills handleBuffer through UFIN_GetHandle, then opens a channel whose number lands in
	 * channelHandle and becomes channelId. A failed UFIN_Open is reported through MessageBridge, a
	 * failed UFIN_GetHandle only returns its code, and channelOpen is left unchanged. Returns 0 on
	 * success, the manager's code on failure, or -1 on an exception.
	 */
	protected final long openChannel() {
		this.handleSize[0] = 300;

		long rtn = -1;
		try {

			rtn = this.finManager.UFIN_GetHandle(null,
					null, this.handleBuffer,
					this.handleSize);

			if (rtn == 0) {
				rtn = this.finManager.UFIN_Open(this.handleBuffer,
						channelHandle, this.channelInfo);
				if (rtn == 0) {
					SocketClient.logInfo("UsimWallet",
							"Channel open = "
									+ HexUtil.toHex(channelHandle,
											this.channelInfo[0]));

					channelId = channelHandle[0];
				} else {
					MessageBridge.getInstance();
					MessageBridge.sendCode((int) rtn);
					SocketClient.logDebug("UsimWallet",
							"CHANNEL OPEN FAIL = " + rtn);
				}
			}
		} catch (Exception e) {

			SocketClient.logError("UsimWallet",
					String.valueOf(e));
		}
		return rtn;
	}

	/**
	 * Closes the channel numbered by channelHandle[0] and clears channelOpen on success. A nonzero
	 * code is sent through MessageBridge and returned, and an exception yields -1.
	 */
	protected final long closeChannel() {
		this.channelNo = channelHandle[0];
		long rtn = -1;
		try {

			rtn = this.finManager.UFIN_Close(this.handleBuffer, this.channelNo);
			if (rtn == 0) {
				channelOpen = false;
				SocketClient.logDebug("UsimWallet",
						"Channel Close = " + this.channelNo);
			} else {
				MessageBridge.getInstance();
				MessageBridge.sendCode((int) rtn);
				SocketClient.logDebug("UsimWallet",
						"Channel Close Fail = " + rtn);
			}
		} catch (Exception e) {
			SocketClient.logError("UsimWallet",
					String.valueOf(e));

		}
		return rtn;
	}

	protected final long transmit(byte[] command, int cmdSize, byte[] response,
			int[] outSize) {
		long ret = -1;

		if (channelHandle != null) {
			byte tmp[] = new byte[1];
			tmp[0] = channelHandle[0];

			// The caller's command array is changed in place, e.g. channel 2 turns class byte 80
			// into 82.
			tmp[0] |= command[0];
			System.arraycopy(tmp, 0, command, 0, 1);
		}

		SocketClient.logDebug("UsimWallet",
				HexUtil.toHex(command));

		try {
			ret = this.finManager.UFIN_Transmit(this.handleBuffer, command,
					cmdSize, response, outSize);
		} catch (Exception e) {

			SocketClient.logError("UsimWallet",
					String.valueOf(e));
		}
		if (ret == 0) {
			SocketClient.logDebug("UsimWallet", "UIF_Transmit - retVal:" + ret
					+ "/val[" + HexUtil.toHex(response, outSize[0])
					+ "]/len:" + outSize[0]);
		} else if ((ret == 8) || (ret == 9)) {
			SocketClient.logError("UsimWallet",
					"UIF_Transmit - Fail: " + ret);

			// Recovery applies only to class bytes 84, 85 or 86 (-124 to -122) with instruction E6
			// (-26) and a known cardAid; any other failure returns its code at once.
			if (((command[0] != -124) && (command[0] != -123) && (command[0] != -122))
					|| (command[1] != -26) || (cardAid == null))
				return ret;
			SocketClient.logError("UsimWallet", "cardAID: "
					+ cardAid);

			boolean selectResult = selectApplet(cardAid);

			if (selectResult) {
				SocketClient.logError("UsimWallet",
						"selectApplet suc");
				// After a successful reselect, the response becomes status 90 00 with outSize 2,
				// but the original code 8 or 9 is still returned.
				outSize[0] = 2;
				byte okST[] = new byte[2];
				int retVal = 144;
				okST[0] = (byte) retVal;
				okST[1] = 0;

				System.arraycopy(okST, 0, response, 0,
						okST.length);
			} else {
				SocketClient.logError("UsimWallet",
						"selectApplet fail");
			}
		} else {
			SocketClient.logDebug("UsimWallet",
					"UIF_Transmit Fail = " + ret);
		}

		return ret;
	}

	/**
	 * Registers the handler and context with MessageBridge, then validates the input: a null AID
	 * or handle sends 2003, and an AID under 7 bytes sends 2002. Otherwise the channel is opened,
	 * and code 4 triggers one close-and-reopen attempt. On success it runs
	 * OtaManager.searchCcList; any other failure sends the code through MessageBridge.
	 */
	public final void installCreditSd(byte[] handle, Context context,
			byte[] cardAid, Handler hand, boolean installFlag) {
		MessageBridge.getInstance().setHandler(hand);
		MessageBridge.swapContext(context);

		long retVal = -1;

		SocketClient.logDebug("UsimWallet",
				"installCreditSD 시작");

		if ((cardAid == null) || (handle == null)) {
			SocketClient.logError("UsimWallet",
					"send = 2003 ERR_NO_PARAM = 2003");
			MessageBridge.getInstance();
			MessageBridge.sendCode(2003);
		} else if (cardAid.length < 7) {
			SocketClient.logError("UsimWallet",
					"send = 2002 ERR_AID_LENGTH = 2002");
			MessageBridge.getInstance();
			MessageBridge.sendCode(2002);
		} else {
			// The caller's handle replaces the constructor's buffer. The parameters handle and
			// cardAid hide static fields, so cardAid is class-qualified below; installFlag,
			// channelId and channelOpen are static, so these writes through this change shared
			// state.
			this.handleBuffer = handle;
			this.installFlag = installFlag;

			// Kept as hex text so transmit can reselect this applet after a failed command.
			UsimChannel.cardAid = HexUtil.toHex(cardAid);

			retVal = this.finManager.UFIN_Open(this.handleBuffer,
					channelHandle, this.channelInfo);
			if (retVal == 0) {
				this.channelId = channelHandle[0];
				this.channelOpen = true;
				SocketClient.logDebug("UsimWallet",
						"CHANNEL OPEN = " + this.channelId);

				this.cardSession.searchCcList();
			} else if (retVal == 4) {
				if (this.finManager.UFIN_Close(this.handleBuffer,
						channelHandle[0]) == 0) {
					retVal = this.finManager.UFIN_Open(this.handleBuffer,
							channelHandle, this.channelInfo);
					if (retVal == 0) {
						this.channelId = channelHandle[0];
						this.channelOpen = true;
						SocketClient.logDebug("UsimWallet",
								"CHANNEL REOPEN = " + this.channelId);

						this.cardSession.searchCcList();
					} else {
						MessageBridge.getInstance();
						MessageBridge.sendCode((int) retVal);
						SocketClient.logDebug("UsimWallet",
								"CHANNEL OPEN FAIL = " + retVal);
					}
				} else {
					MessageBridge.getInstance();
					MessageBridge.sendCode((int) retVal);
					SocketClient.logDebug("UsimWallet",
							"CHANNEL OPEN FAIL = " + retVal);
				}
			} else {
				MessageBridge.getInstance();
				MessageBridge.sendCode((int) retVal);
				SocketClient.logDebug("UsimWallet",
						"CHANNEL OPEN FAIL = " + retVal);
			}
		}
	}
}
