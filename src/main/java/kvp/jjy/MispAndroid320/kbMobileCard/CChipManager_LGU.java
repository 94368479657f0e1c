/*
 * Drives a secure element over a logical channel by building APDUs from hex strings, exchanging
 * them and reading the two-byte status word back as four hex characters. issueCommand is the
 * single path for every exchange: it opens the channel lazily, builds the bytes with buildApdu,
 * stores the whole response as uppercase hex in responseData and returns the status. The check
 * methods compare that status with decoded constants and, for some status prefixes, send a
 * follow-up carrying the second status byte. openChannel runs authentication and the parsers in a
 * fixed order, each parser reading the responseData left by the exchange before it. Parsed card
 * values live in instance fields, while cachedCardNo and lastCommand are static and shared by
 * every instance.
 */
package kvp.jjy.MispAndroid320.kbMobileCard;

import com.priralio.se.SmartMXUICC;

import app.ObviVik.SystemCheckHelper;

public class CChipManager_LGU
{
	/**
	 * Values stored in cardType by parseCardType; parseAccountInfo picks its response layout by
	 * comparing against these.
	 */
	public static final int CARD_TYPE_A = 0;
	public static final int CARD_TYPE_B = 1;
	
	/**
	 * Command identifiers decoded at class load; buildApdu chooses an APDU layout by comparing its
	 * command argument against decoded strings, so these are only meaningful where such a
	 * comparison matches.
	 */
	public static final String CMD_SELECT_APPLET = SystemCheckHelper.decodeXor("");
	public static final String CMD_GET_RESPONSE = SystemCheckHelper.decodeXor("");
	public static final String CMD_READ_BINARY = SystemCheckHelper.decodeXor("");
	public static final String CMD_UPDATE_BINARY = SystemCheckHelper.decodeXor("");
	public static final String CMD_VERIFY_PIN = SystemCheckHelper.decodeXor("");
	public static final String CMD_GET_DATA = SystemCheckHelper.decodeXor("");
	public static final String CMD_SELECT_FILE = SystemCheckHelper.decodeXor("");
	public static final String CMD_READ_RECORD = SystemCheckHelper.decodeXor("");
	public static final String CMD_SELECT_MF = SystemCheckHelper.decodeXor("");
	public static final String CMD_INTERNAL_AUTH = SystemCheckHelper.decodeXor("");
	public static final String CMD_EXTERNAL_AUTH = SystemCheckHelper.decodeXor("");
	
	/**
	 * Default for every string field and, when passed as the command, selects the buildApdu branch
	 * that sends the data bytes unchanged.
	 */
	public static final String EMPTY_DATA = "";
	
	public static final String CMD_SELECT_AID = SystemCheckHelper.decodeXor("");
	public static final String CMD_GET_STATUS = SystemCheckHelper.decodeXor("");
	public static final String CMD_GET_UID = SystemCheckHelper.decodeXor("");

	/**
	 * Static, so the string from the latest sendWrappedCommand call on any instance is the one
	 * buildApdu's last branch matches.
	 */
	public static String lastCommand = "";
	
	/**
	 * Static; written only on a successful authenticateCard and cleared by resetSession.
	 */
	private static String cachedCardNo = EMPTY_DATA;
	private SmartMXUICC secureElement = null;
	
	/**
	 * Full response of the latest successful exchange as uppercase hex, ending with the four
	 * status characters; left unchanged when an exchange fails.
	 */
	private String responseData = EMPTY_DATA;
	private String cardNumber = EMPTY_DATA;
	private String cardExpiry = EMPTY_DATA;
	private String tradeStatus = EMPTY_DATA;
	
	/**
	 * cardSeq and statusFlag are two-hex-character values filled by parseCardFields and spliced
	 * into one buildApdu layout, so that command needs parseCardFields to have succeeded first.
	 */
	private String cardSeq = EMPTY_DATA;
	private String trimmedResponse = EMPTY_DATA;
	private String statusFlag = EMPTY_DATA;
	private int selectedProtocol = -1;
	/**
	 * Stays -1 until parseCardType matches a type code; with -1 neither parseAccountInfo branch
	 * runs.
	 */
	private int cardType = -1;
	private String extraInfo = EMPTY_DATA;
	
	private boolean initialized = false;
	/**
	 * -1 means no channel is held; openSecureElement opens only while it is negative.
	 */
	private int channelId = -1;
	
	public static String defaultCardAid = SystemCheckHelper.decodeXor("");
	
	public CChipManager_LGU(SmartMXUICC secureElement)
	{
		this.secureElement = secureElement;
	}
	
	/**
	 * Repeated calls from issueCommand reuse the same channel; if the open throws, channelId stays
	 * -1 and the exception reaches issueCommand.
	 */
	public void openSecureElement() throws Exception
	{
		if (channelId < 0)
		{
			channelId = secureElement.openSecureElementConnection(SystemCheckHelper.decodeXor(""));
		}
	}
	
	/**
	 * If closing throws, the exception is swallowed and channelId keeps its old value, so
	 * openSecureElement will not open a new channel.
	 */
	public void closeChannel()
	{
		try
		{
			secureElement.closeSecureElementConnection(channelId);
			channelId = -1;
		}
		catch (Exception e)
		{
			// ignore
		}
	}
	
	/**
	 * Clears only the parsed card values; responseData, trimmedResponse and cardType keep what
	 * they held.
	 */
	public void resetSession()
	{
		cachedCardNo = "";
		cardNumber = "";
		cardExpiry = "";
		tradeStatus = "";
		cardSeq = "";
		statusFlag = "";
	}
	
	/**
	 * Includes the trailing status characters, unlike getResponseData.
	 */
	public String getResponseHex()
	{
		return responseData;
	}
	
	/**
	 * Returns 0 on success, or -1 to -6 naming the first step that failed, after clearing the
	 * session. The order matters because each parser reads responseData from the exchange just
	 * before it: parseTradeStatus and hasTradeRecord read the authentication response,
	 * parseCardFields reads the one from verifyTradeResult, and parseAccountInfo reads the one
	 * from checkSelectedFile.
	 */
	public int openChannel(String cardNo)
	{
		int result = 0;
		
		if (!authenticateCard(cardNo))
		{
			result = -1;
			resetSession();
		}
		else if (!parseTradeStatus())
		{
			result = -2;
			resetSession();
		}
		else if (!verifyTradeResult(hasTradeRecord()))
		{
			result = -3;
			resetSession();
		}
		else if (!parseCardFields())
		{
			result = -4;
			resetSession();
		}
		else if (!checkSelectedFile())
		{
			result = -5;
			resetSession();
		}
		else if (!parseAccountInfo())
		{
			result = -6;
			resetSession();
		}
		
		return result;
	}
	
	/**
	 * Sends cardNo as a raw APDU. A success status ends there; one status prefix triggers a
	 * follow-up carrying the second status byte; another resends cardNo with its last byte
	 * replaced by that status byte, e.g. "A0B1C2" with status ending "20" becomes "A0B120".
	 */
	public boolean verifyCardTrade(String cardNo)
	{
		boolean result = false;
		String response = issueCommand(EMPTY_DATA, cardNo, true);
		
		if (response.equals(SystemCheckHelper.decodeXor("")))
		{
			result = true;
		}
		else if (response.length() >= 4 && response.substring(0, 2).equals(SystemCheckHelper.decodeXor("")))
		{
			response = issueCommand(SystemCheckHelper.decodeXor(""), response.substring(2, 4), true);
			if (response.equals(SystemCheckHelper.decodeXor("")))
			{
				result = true;
			}
		}
		else if (response.length() >= 4 && response.substring(0, 2).toUpperCase().equals(SystemCheckHelper.decodeXor("")))
		{
			response = issueCommand(EMPTY_DATA, trimAndAppend(cardNo, response.substring(2, 4)), true);
			if (response.equals(SystemCheckHelper.decodeXor("")))
			{
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * On success caches cardNo and derives cardType from its characters 8 and 9, so cardNo must
	 * hold at least ten characters or parseCardType throws a StringIndexOutOfBoundsException.
	 */
	public boolean authenticateCard(String cardNo)
	{
		boolean result = false;
		String response = issueCommand(SystemCheckHelper.decodeXor(""), cardNo, true);
		
		if (response.equals(SystemCheckHelper.decodeXor("")))
		{
			result = true;
			cachedCardNo = cardNo;
			parseCardType(cardNo);
		}
		else if (response.length() >= 4 && response.substring(0, 2).equals(SystemCheckHelper.decodeXor("")))
		{
			response = issueCommand(SystemCheckHelper.decodeXor(""), response.substring(2, 4), true);
			if (response.equals(SystemCheckHelper.decodeXor("")))
			{
				result = true;
				cachedCardNo = cardNo;
				parseCardType(cardNo);
			}
		}
		
		return result;
	}
	
	public boolean verifyTradeResult(boolean checkTrade)
	{
		boolean result = false;
		String input = SystemCheckHelper.decodeXor("");
		
		// checkTrade swaps the default input for a longer one joined from two decoded parts.
		if (checkTrade)
		{
			input = SystemCheckHelper.decodeXor("") + SystemCheckHelper.decodeXor("");
		}
		
		String response = issueCommand(SystemCheckHelper.decodeXor(""), input, true);
		
		if (response.equals(SystemCheckHelper.decodeXor("")))
		{
			result = true;
		}
		else if (response.length() >= 4 && response.substring(0, 2).equals(SystemCheckHelper.decodeXor("")))
		{
			response = issueCommand(SystemCheckHelper.decodeXor(""), response.substring(2, 4), true);
			if (response.equals(SystemCheckHelper.decodeXor("")))
			{
				result = true;
			}
		}
		else if (response.length() >= 4 && response.substring(0, 2).toUpperCase().equals(SystemCheckHelper.decodeXor("")))
		{
			// Replaces the last byte of a decoded base string with the second status byte before
			// resending it raw.
			String padded = trimAndAppend(SystemCheckHelper.decodeXor(""), response.substring(2, 4));
			response = issueCommand(EMPTY_DATA, padded, true);
			if (response.equals(SystemCheckHelper.decodeXor("")))
			{
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Sends a command with no data, since buildApdu turns null into an empty string; both prefix
	 * branches send the same follow-up, and the final response stays in responseData for
	 * parseAccountInfo.
	 */
	public boolean checkSelectedFile()
	{
		boolean result = false;
		String response = issueCommand(SystemCheckHelper.decodeXor(""), null, true);
		
		if (response.equals(SystemCheckHelper.decodeXor("")))
		{
			result = true;
		}
		else if (response.length() >= 4 && response.substring(0, 2).equals(SystemCheckHelper.decodeXor("")))
		{
			response = issueCommand(SystemCheckHelper.decodeXor(""), response.substring(2, 4), true);
			if (response.equals(SystemCheckHelper.decodeXor("")))
			{
				result = true;
			}
		}
		else if (response.length() >= 4 && response.substring(0, 2).toUpperCase().equals(SystemCheckHelper.decodeXor("")))
		{
			response = issueCommand(SystemCheckHelper.decodeXor(""), response.substring(2, 4), true);
			if (response.equals(SystemCheckHelper.decodeXor("")))
			{
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Unlike the three-branch checks, only the first status prefix gets a follow-up here.
	 */
	public boolean checkCardStatus()
	{
		boolean result = false;
		String response = issueCommand(SystemCheckHelper.decodeXor(""), SystemCheckHelper.decodeXor(""), true);
		
		if (response.equals(SystemCheckHelper.decodeXor("")))
		{
			result = true;
		}
		else if (response.length() >= 4 && response.substring(0, 2).equals(SystemCheckHelper.decodeXor("")))
		{
			response = issueCommand(SystemCheckHelper.decodeXor(""), response.substring(2, 4), true);
			if (response.equals(SystemCheckHelper.decodeXor("")))
			{
				result = true;
			}
		}
		
		return result;
	}
	
	public boolean isStatusOk()
	{
		boolean result = false;
		String response = issueCommand(SystemCheckHelper.decodeXor(""), SystemCheckHelper.decodeXor(""), true);
		
		if (response.equals(SystemCheckHelper.decodeXor("")))
		{
			result = true;
		}
		else if (response.length() >= 4 && response.substring(0, 2).equals(SystemCheckHelper.decodeXor("")))
		{
			response = issueCommand(SystemCheckHelper.decodeXor(""), response.substring(2, 4), true);
			if (response.equals(SystemCheckHelper.decodeXor("")))
			{
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * A single exchange with no follow-up, so any status other than the decoded success value
	 * returns false.
	 */
	public boolean selectApplication()
	{
		boolean result = false;
		String response = issueCommand(SystemCheckHelper.decodeXor(""), null, true);
		
		if (response.equals(SystemCheckHelper.decodeXor("")))
		{
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Wraps the hex between a decoded prefix and suffix and passes it as the command, so buildApdu
	 * sends it through its lastCommand branch unless an earlier branch's string equals it.
	 */
	public boolean sendWrappedCommand(String command)
	{
		lastCommand = SystemCheckHelper.decodeXor("") + command + SystemCheckHelper.decodeXor("");
		String response = issueCommand(lastCommand, null, true);
		return response.equals(SystemCheckHelper.decodeXor(""));
	}
	
	/**
	 * Single exchange without follow-up, as in isSelectOk below.
	 */
	public boolean isCommandOk()
	{
		boolean result = false;
		String response = issueCommand(SystemCheckHelper.decodeXor(""), null, true);
		
		if (response.equals(SystemCheckHelper.decodeXor("")))
		{
			result = true;
		}
		
		return result;
	}
	
	public boolean isSelectOk()
	{
		boolean result = false;
		String response = issueCommand(SystemCheckHelper.decodeXor(""), null, true);
		
		if (response.equals(SystemCheckHelper.decodeXor("")))
		{
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Same three-way status handling as verifyTradeResult; isCardReady below follows the same
	 * pattern.
	 */
	public boolean isResponseOk()
	{
		boolean result = false;
		String response = issueCommand(SystemCheckHelper.decodeXor(""), null, true);
		
		if (response.equals(SystemCheckHelper.decodeXor("")))
		{
			result = true;
		}
		else if (response.length() >= 4 && response.substring(0, 2).equals(SystemCheckHelper.decodeXor("")))
		{
			response = issueCommand(SystemCheckHelper.decodeXor(""), response.substring(2, 4), true);
			if (response.equals(SystemCheckHelper.decodeXor("")))
			{
				result = true;
			}
		}
		else if (response.length() >= 4 && response.substring(0, 2).toUpperCase().equals(SystemCheckHelper.decodeXor("")))
		{
			String padded = trimAndAppend(SystemCheckHelper.decodeXor(""), response.substring(2, 4));
			response = issueCommand(EMPTY_DATA, padded, true);
			if (response.equals(SystemCheckHelper.decodeXor("")))
			{
				result = true;
			}
		}
		
		return result;
	}
	
	public boolean isCardReady()
	{
		boolean result = false;
		String response = issueCommand(SystemCheckHelper.decodeXor(""), null, true);
		
		if (response.equals(SystemCheckHelper.decodeXor("")))
		{
			result = true;
		}
		else if (response.length() >= 4 && response.substring(0, 2).equals(SystemCheckHelper.decodeXor("")))
		{
			response = issueCommand(SystemCheckHelper.decodeXor(""), response.substring(2, 4), true);
			if (response.equals(SystemCheckHelper.decodeXor("")))
			{
				result = true;
			}
		}
		else if (response.length() >= 4 && response.substring(0, 2).toUpperCase().equals(SystemCheckHelper.decodeXor("")))
		{
			String padded = trimAndAppend(SystemCheckHelper.decodeXor(""), response.substring(2, 4));
			response = issueCommand(EMPTY_DATA, padded, true);
			if (response.equals(SystemCheckHelper.decodeXor("")))
			{
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Both checks must pass; the kept data comes from the last exchange of isResponseOk, with its
	 * four status characters cut off, e.g. "ABCD1234" becomes "ABCD".
	 */
	public boolean extractCardData()
	{
		if (!isCardReady())
		{
			return false;
		}
		
		if (!isResponseOk())
		{
			return false;
		}
		
		trimmedResponse = responseData.substring(0, responseData.length() - 4);
		return true;
	}
	
	/**
	 * The first response byte picks the layout. In the first, the byte at characters 2 and 3 is
	 * doubled into an absolute end index and content starts at character 8; e.g. "0A" gives
	 * content from 8 to 19. In the second, the byte at 6 and 7 gives a skipped length, so "03"
	 * puts the length byte of the content at 16 and the content at 18.
	 */
	public boolean parseCardFields()
	{
		boolean result = false;
		String response = responseData;
		
		if (response.substring(0, 2).equals(SystemCheckHelper.decodeXor("")))
		{
			int length = Integer.valueOf(response.substring(2, 4), 16) * 2;
			String content = response.substring(8, length);
			
			cardSeq = content.substring(2, 4);
			if (cardSeq.length() < 2)
			{
				cardSeq = SystemCheckHelper.decodeXor("") + cardSeq;
			}
			
			statusFlag = content.substring(0, 2);
			// Sets bit 0x04 of the first content byte and returns it in lowercase hex, e.g. "80"
			// becomes "84"; a one-digit result gets the decoded prefix.
			statusFlag = Integer.toString(Integer.valueOf(statusFlag, 16) | 0x04, 16);
			if (statusFlag.length() < 2)
			{
				statusFlag = SystemCheckHelper.decodeXor("") + statusFlag;
			}
		}
		else if (response.substring(0, 2).equals(SystemCheckHelper.decodeXor("")))
		{
			int offset = Integer.valueOf(response.substring(6, 8), 16) * 2;
			offset = offset + 8 + 2;
			
			String lenHex = response.substring(offset, offset + 2);
			offset += 2;
			String content = response.substring(offset, Integer.valueOf(lenHex, 16) * 2 + offset);
			
			cardSeq = content.substring(2, 4);
			if (cardSeq.length() < 2)
			{
				cardSeq = SystemCheckHelper.decodeXor("") + cardSeq;
			}
			
			statusFlag = content.substring(0, 2);
			statusFlag = Integer.toString(Integer.valueOf(statusFlag, 16) | 0x04, 16);
			if (statusFlag.length() < 2)
			{
				statusFlag = SystemCheckHelper.decodeXor("") + statusFlag;
			}
			
			offset += 1;
		}
		
		// If neither layout matched, the fields keep their earlier values, so values left by a
		// prior successful call can still pass this check.
		if (cardSeq.length() == 2 && statusFlag.length() == 2)
		{
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Type A takes the length at characters 6 and 7, a body from 8, a 16-character card number and
	 * a 4-character expiry at 17 to 20, skipping character 16. Type B walks a chain of
	 * length-prefixed fields, skipping two or four extra characters between them, and takes the
	 * same two values from the last field.
	 */
	public boolean parseAccountInfo()
	{
		boolean result = false;
		int length = 0;
		String response = responseData;
		
		if (cardType == CARD_TYPE_A)
		{
			length = Integer.valueOf(response.substring(6, 8), 16) * 2;
			response = response.substring(8, length + 8);
			cardNumber = response.substring(0, 16);
			cardExpiry = response.substring(17, 21);
		}
		else if (cardType == CARD_TYPE_B)
		{
			// Skip the length-prefixed fields that precede the card data
			length = Integer.valueOf(response.substring(10, 12), 16) * 2;
			response.substring(12, length + 12);
			int offset = length + 12 + 4;
			
			length = Integer.valueOf(response.substring(offset, offset + 2), 16) * 2;
			offset += 2;
			response.substring(offset, offset + length);
			offset += length + 4;
			
			length = Integer.valueOf(response.substring(offset, offset + 2), 16) * 2;
			offset += 2;
			response.substring(offset, offset + length);
			offset += length + 2;
			
			length = Integer.valueOf(response.substring(offset, offset + 2), 16) * 2;
			offset += 2;
			response.substring(offset, offset + length);
			offset += length + 4;
			
			length = Integer.valueOf(response.substring(offset, offset + 2), 16) * 2;
			offset += 2;
			response.substring(offset, offset + length);
			offset += length + 4;
			
			length = Integer.valueOf(response.substring(offset, offset + 2), 16) * 2;
			offset += 2;
			response.substring(offset, offset + length);
			offset += length + 4;
			
			length = Integer.valueOf(response.substring(offset, offset + 2), 16) * 2;
			offset += 2;
			response.substring(offset, offset + length);
			offset += length + 4;
			
			length = Integer.valueOf(response.substring(offset, offset + 2), 16) * 2;
			offset += 2;
			String content = response.substring(offset, length + offset);
			
			cardNumber = content.substring(0, 16);
			cardExpiry = content.substring(17, 21);
		}
		
		result = cardNumber.length() == 16 && cardExpiry.length() == 4;
		return result;
	}
	
	/**
	 * Skips the 8-character header, the body sized by characters 6 and 7, and four more
	 * characters, then searches the rest for a decoded marker. There is no try block here, so a
	 * response too short for these offsets makes the exception propagate out of openChannel.
	 */
	public boolean hasTradeRecord()
	{
		boolean result = false;
		String response = responseData;
		
		int length = Integer.valueOf(response.substring(6, 8), 16) * 2;
		response.substring(8, length + 8);
		
		if (response.substring(length + 8 + 4, responseData.length()).indexOf(SystemCheckHelper.decodeXor("")) != -1)
		{
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Uses the same skip as hasTradeRecord, then takes four characters starting four past the
	 * marker's start, e.g. marker at index 10 gives characters 14 to 17. Any parse exception
	 * leaves tradeStatus empty and returns false.
	 */
	public boolean parseTradeStatus()
	{
		boolean result = false;
		int length = 0;
		String response = responseData;
		tradeStatus = EMPTY_DATA;
		
		try
		{
			length = Integer.valueOf(response.substring(6, 8), 16) * 2;
			response.substring(8, length + 8);
			String remainder = response.substring(length + 8 + 4, responseData.length());
			
			if (remainder.indexOf(SystemCheckHelper.decodeXor("")) != -1)
			{
				int index = remainder.indexOf(SystemCheckHelper.decodeXor(""));
				if (index != -1)
				{
					index += 4;
					tradeStatus = remainder.substring(index, index + 4);
				}
			}
			
			if (tradeStatus.length() == 4)
			{
				result = true;
			}
		}
		catch (Exception e)
		{
			// ignore
		}
		
		return result;
	}
	
	/**
	 * An unmatched code returns -1 and leaves the cardType field as it was.
	 */
	public int parseCardType(String rawData)
	{
		int cardTypeResult = -1;
		String typeCode = rawData.substring(8, 10);
		
		if (typeCode.equals(SystemCheckHelper.decodeXor("")))
		{
			cardTypeResult = CARD_TYPE_A;
			cardType = CARD_TYPE_A;
		}
		else if (typeCode.equals(SystemCheckHelper.decodeXor("")))
		{
			cardTypeResult = CARD_TYPE_B;
			cardType = CARD_TYPE_B;
		}
		
		return cardTypeResult;
	}
	
	/**
	 * Returns an empty string without touching responseData when opening or exchanging fails;
	 * otherwise returns the status word in lowercase hex.
	 */
	public String issueCommand(String command, String data, boolean readResponse)
	{
		String statusCode = EMPTY_DATA;
		
		try
		{
			openSecureElement();
		}
		catch (Exception e)
		{
			return statusCode;
		}
		
		byte[] apdu = buildApdu(command, data);
		byte[] response = null;
		
		try
		{
			response = secureElement.exchangeAPDU(channelId, apdu);
		}
		catch (Exception e)
		{
			return statusCode;
		}
		
		int length = response.length;
		if (length >= 0)
		{
			String padding = EMPTY_DATA;
			if (padding.length() < 2)
			{
				padding = SystemCheckHelper.decodeXor("") + padding;
			}
			
			String sw1 = EMPTY_DATA;
			String sw2 = EMPTY_DATA;
			
			// The last two bytes form the status word, so a response needs at least two bytes; a
			// one-digit value such as 0x0A gives "a" and gets the decoded prefix.
			sw1 = Integer.toHexString(response[length - 2] & 0xff);
			sw2 = Integer.toHexString(response[length - 1] & 0xff);
			
			if (sw1.length() < 2)
			{
				sw1 = SystemCheckHelper.decodeXor("") + sw1;
			}
			
			if (sw2.length() < 2)
			{
				sw2 = SystemCheckHelper.decodeXor("") + sw2;
			}
			
			statusCode = sw1 + sw2;
			
			// Rebuilt from scratch on each successful exchange, each byte contributing its
			// uppercase hex with the decoded prefix before one-digit values.
			responseData = EMPTY_DATA;
			for (int i = 0; i < length; i++)
			{
				String hex = Integer.toHexString(response[i] & 0xff).toUpperCase();
				if (hex.length() < 2)
				{
					hex = SystemCheckHelper.decodeXor("") + hex;
				}
				responseData = responseData + hex;
			}
		}
		
		return statusCode;
	}
	
	/**
	 * Compares command against decoded strings in order and uses the first match; no match returns
	 * null. cmdLength is the command's hex length halved, and the decoded header copied in each
	 * branch must be at least that many bytes long.
	 */
	private byte[] buildApdu(String command, String data)
	{
		byte[] apduBytes = null;
		int cmdLength = 0;
		
		if (data == null || data.length() == 0)
		{
			data = EMPTY_DATA;
		}
		
		cmdLength = command.length() / 2;
		
		if (command.equals(SystemCheckHelper.decodeXor("")))
		{
			// Header, one length byte, then data; e.g. data "A1B2C3" gives dataLen 3, length hex
			// "3" padded to one byte, and an array of cmdLength + 4 bytes.
			int dataLen = data.length() / 2;
			String lenHex = Integer.toString(dataLen, 16);
			byte[] lenBytes = CResUtils.hexToBytes(lenHex.length() < 2 ? SystemCheckHelper.decodeXor("") + lenHex : lenHex);
			
			apduBytes = new byte[cmdLength + 1 + dataLen];
			System.arraycopy(CResUtils.hexToBytes(SystemCheckHelper.decodeXor("")), 0, apduBytes, 0, cmdLength);
			
			int offset = 0 + cmdLength;
			System.arraycopy(lenBytes, 0, apduBytes, offset, 1);
			
			byte[] dataBytes = CResUtils.hexToBytes(data);
			System.arraycopy(dataBytes, 0, apduBytes, offset + 1, dataLen);
		}
		else if (command.equals(SystemCheckHelper.decodeXor("")))
		{
			// Header followed directly by data, with no length byte.
			int dataLen = data.length() / 2;
			apduBytes = new byte[cmdLength + dataLen];
			
			System.arraycopy(CResUtils.hexToBytes(SystemCheckHelper.decodeXor("")), 0, apduBytes, 0, cmdLength);
			
			byte[] dataBytes = CResUtils.hexToBytes(data);
			System.arraycopy(dataBytes, 0, apduBytes, 0 + cmdLength, dataLen);
		}
		else if (command.equals(SystemCheckHelper.decodeXor("")))
		{
			// A decoded prefix joined with data, copied whole into cmdLength plus data-byte slots.
			int totalLen = cmdLength + data.length() / 2;
			apduBytes = new byte[totalLen];
			
			byte[] dataBytes = CResUtils.hexToBytes(SystemCheckHelper.decodeXor("") + data);
			System.arraycopy(dataBytes, 0, apduBytes, 0, totalLen);
		}
		else if (command.equals(SystemCheckHelper.decodeXor("")))
		{
			// Splices cardSeq and statusFlag between a decoded prefix and the data, using a
			// decoded default when data is empty.
			String cmdData = data.length() == 0 ? SystemCheckHelper.decodeXor("") : data;
			String fullCmd = SystemCheckHelper.decodeXor("") + cardSeq + statusFlag + cmdData;
			int fullLen = fullCmd.length() / 2;
			
			apduBytes = new byte[fullLen];
			System.arraycopy(CResUtils.hexToBytes(fullCmd), 0, apduBytes, 0, fullLen);
		}
		else if (command.equals(SystemCheckHelper.decodeXor("")))
		{
			// Fixed header only; any data passed in is ignored, as in the branches below.
			apduBytes = new byte[cmdLength];
			System.arraycopy(CResUtils.hexToBytes(SystemCheckHelper.decodeXor("")), 0, apduBytes, 0, cmdLength);
		}
		else if (command.equals(SystemCheckHelper.decodeXor("")))
		{
			apduBytes = new byte[cmdLength];
			System.arraycopy(CResUtils.hexToBytes(SystemCheckHelper.decodeXor("")), 0, apduBytes, 0, cmdLength);
		}
		else if (command.equals(SystemCheckHelper.decodeXor("")))
		{
			apduBytes = new byte[cmdLength];
			System.arraycopy(CResUtils.hexToBytes(SystemCheckHelper.decodeXor("")), 0, apduBytes, 0, cmdLength);
		}
		else if (command.equals(SystemCheckHelper.decodeXor("")))
		{
			apduBytes = new byte[cmdLength];
			System.arraycopy(CResUtils.hexToBytes(SystemCheckHelper.decodeXor("")), 0, apduBytes, 0, cmdLength);
		}
		else if (command.equals(EMPTY_DATA))
		{
			// Sends data unchanged, e.g. "00A4" becomes two bytes; command length plays no part.
			int dataLen = data.length() / 2;
			apduBytes = new byte[dataLen];
			
			byte[] dataBytes = CResUtils.hexToBytes(data);
			System.arraycopy(dataBytes, 0, apduBytes, 0, dataLen);
		}
		else if (command.equals(SystemCheckHelper.decodeXor("")))
		{
			apduBytes = new byte[cmdLength];
			System.arraycopy(CResUtils.hexToBytes(SystemCheckHelper.decodeXor("")), 0, apduBytes, 0, cmdLength);
		}
		else if (command.equals(lastCommand))
		{
			// Matches by string equality against the static field, so it only sends what
			// sendWrappedCommand stored.
			apduBytes = new byte[cmdLength];
			System.arraycopy(CResUtils.hexToBytes(lastCommand), 0, apduBytes, 0, cmdLength);
		}
		
		return apduBytes;
	}
	
	public String getCardNumber()
	{
		return cardNumber;
	}
	
	public String getCardExpiry()
	{
		return cardExpiry;
	}
	
	public String getFormattedExpiry()
	{
		// The decoded prefix is placed before the four expiry characters.
		return SystemCheckHelper.decodeXor("") + cardExpiry;
	}
	
	public String getTradeStatus()
	{
		return tradeStatus;
	}
	
	public String getResponseData()
	{
		// Empty until extractCardData succeeds.
		return trimmedResponse;
	}
	
	public void setExtraInfo(String info)
	{
		extraInfo = info;
	}
	
	public String getExtraInfo()
	{
		return extraInfo;
	}
	
	/**
	 * Replaces the last two characters with replacement; strings shorter than two come back
	 * unchanged.
	 */
	public String trimAndAppend(String original, String replacement)
	{
		String result = original;
		
		if (original.length() >= 2)
		{
			int idx = original.length() - 2;
			result = original.substring(0, idx) + replacement;
		}
		
		return result;
	}
	
	/**
	 * Builds a hex dump row by row, sixteen bytes per row: hex pairs with a space after every odd
	 * column, a decoded separator, printable ASCII, and an address right-justified in a decoded
	 * template.
	 */
	public static final void dumpHex(String label, byte[] buf, int index, int length)
	{
		String hexStr = new String();
		String txtStr = new String();
		int endIndex = index + length;
		
		while (index < endIndex)
		{
			for (int col = index; col < index + 16; col++)
			{
				if (col < endIndex)
				{
					String hex = Integer.toHexString(buf[col] & 0xFF);
					if (hex.length() < 2)
					{
						hex = SystemCheckHelper.decodeXor("") + hex;
					}
					hexStr = hexStr + hex;
				}
				else
				{
					hexStr = hexStr + SystemCheckHelper.decodeXor("");
				}
				
				// Uses the absolute column, so with an even index the space follows bytes at
				// columns 1, 3, 5 and so on.
				if (col % 2 != 0)
				{
					hexStr = hexStr + ' ';
				}
			}
			
			hexStr = hexStr + SystemCheckHelper.decodeXor("");
			
			for (int col = index; col < index + 16; col++)
			{
				if (col < endIndex)
				{
					// Bytes are signed, so 0x80 to 0xFF are negative, fall below 0x20 and print as
					// '.'.
					if (buf[col] < 0x20 || buf[col] > 0x7e || buf[col] >= 0x7f)
					{
						txtStr = txtStr + '.';
					}
					else
					{
						txtStr = txtStr + (char) buf[col];
					}
				}
				else
				{
					txtStr = txtStr + ' ';
				}
			}
			
			// The template's length fixes the address width; digits overwrite it from the right,
			// e.g. index 32 puts "20" in the last two places.
			StringBuffer rightJustified = new StringBuffer(SystemCheckHelper.decodeXor(""));
			String addrStr = Integer.toHexString(index);
			int rightIndex = rightJustified.length();
			int leftIndex = addrStr.length();
			
			for (int i = 1; i <= leftIndex; i++)
			{
				rightJustified.setCharAt(rightIndex - i, addrStr.charAt(leftIndex - i));
			}
			
			addrStr = rightJustified.toString();
			addrStr = addrStr + SystemCheckHelper.decodeXor("");
			addrStr = addrStr + hexStr;
			addrStr = addrStr + txtStr;
			
			hexStr = EMPTY_DATA;
			txtStr = EMPTY_DATA;
			// Advances a full row even after a partial one; the endIndex test then ends the loop.
			index += 16;
		}
	}
}
