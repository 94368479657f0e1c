/*
 * Converts between byte arrays and uppercase hexadecimal text, and copies, pads, trims and clears
 * fixed-length byte fields. All methods are stateless static helpers. Fixed-width padding goes
 * through padLeftZeros or trimPaddingCopy, and hex parse errors are logged through SocketClient
 * rather than thrown.
 */
package kt.usim.lib.ota;

import java.io.UnsupportedEncodingException;

@SuppressWarnings("unused")
final class HexUtil {

	/**
	 * Copies all of source into destination starting at offset and returns the index just past the
	 * copy, e.g. 3 bytes at offset 5 returns 8; a null array or a negative offset copies nothing
	 * and returns -1.
	 */
	protected static int copyInto(byte[] source, byte[] destination, int offset)
	{
		if ((source != null) && (destination != null) && (offset >= 0)) {
			System.arraycopy(source, 0, destination, offset, source.length);
			return offset + source.length;
		}
		return -1;
	}

	protected static String toHex(byte[] source)
	{
		return toHex(source, source.length);
	}

	/**
	 * A numBytes of zero, negative or above the array length means the whole array. Each byte
	 * gives two characters, high nibble first: values under 10 are offset from '0' (48), and 10 to
	 * 15 from 55 so that 10 maps to 'A', e.g. 0x3C becomes "3C".
	 */
	protected static String toHex(byte[] source, int numBytes)
	{
		if ((numBytes <= 0) || (numBytes > source.length)) {
			numBytes = source.length;
		}
		char[] chars = new char[numBytes * 2];

		byte[] hex_table = new byte[2];

		int iIndex = 0;
		for (int iTemp = 0; iTemp < numBytes; iTemp++) {
			hex_table[1] = (byte)(source[iTemp] & 0xF);
			hex_table[0] = (byte)((source[iTemp] & 0xF0) >> 4);
			for (int j = 0; j < 2; j++)
			{
				if (hex_table[j] < 10)
					chars[(iIndex++)] = ((char)(hex_table[j] + 48));
				else {
					chars[(iIndex++)] = ((char)(hex_table[j] + 55));
				}
			}
		}
		return String.valueOf(chars);
	}

	/**
	 * Reads len/2 two-character pairs from source as base-16 bytes into dest, so an odd final
	 * character is ignored; a pair that does not parse is logged and its dest byte keeps its
	 * earlier value.
	 */
	protected static void fromHex(byte[] source, int len, byte[] dest)
	{
		if ((source != null) && (len >= 0) && (dest != null)) {
			for (int iTemp = 0; iTemp < len / 2; iTemp++) {
				String tmpStr = new String(source, iTemp * 2, 2);
				try
				{
					dest[iTemp] = ((byte)Integer.parseInt(tmpStr, 16));
				}
				catch (NumberFormatException e) {
					SocketClient.logError("UsimWallet", "Exp Str=" + tmpStr);
				}
			}
		}
	}

	protected static void copyBytes(byte[] dest, int destIndex, byte[] src, int length) {
		System.arraycopy(src, 0, dest, destIndex, length);
	}

	protected static byte[] fromHexString(String str) {
		if (str == null)
			return null;
		byte[] tmpByte = new byte[str.length() / 2];
		byte[] tmp = str.getBytes();
		fromHex(tmp, tmp.length, tmpByte);
		return tmpByte;
	}

	protected static byte[] toPaddedBytes(String data, int padSize) {
		return padLeftZeros(data, padSize).getBytes();
	}

	protected static int copyFrom(byte[] source, int readIndex, byte[] dest)
	{
		if ((source != null) && (dest != null) && (readIndex >= 0)) {
			System.arraycopy(source, readIndex, dest, 0, dest.length);
			return readIndex + dest.length;
		}
		return -1;
	}

	/**
	 * Left-pads with '0' to size characters, with null treated as empty. If size is smaller than
	 * the data length, the result is the text "ERR Padding Size", because the loop count size -
	 * dataLen is then negative and adds nothing.
	 */
	private static String padLeftZeros(String data, int size)
	{
		if (data == null) {
			data = "";
		}
		int dataLen = data.length();
		if (size < dataLen) {
			data = "ERR Padding Size";
		} else if (size == dataLen)
		{
			return data;
		}

		StringBuffer buffer = new StringBuffer(data);
		for (int i = 0; i < size - dataLen; i++) {
			buffer.insert(0, '0');
		}
		return buffer.toString();
	}

	protected static void clearBytes(byte[] output, int length) {
		for (int i = 0; i < length; i++)
			output[i] = 0;
	}

	protected static void copyPadded(byte[] source, byte[] dest, int length)
	{
		System.arraycopy(padLeftZeros(new String(source), length).getBytes(), 0, dest, 0, length);
	}

	protected static void copyPadSpaces(byte[] source, byte[] dest, int length){
		System.arraycopy(trimPaddingCopy(source, length), 0, dest, 0, length);
	}

	protected static void clearArray(String[][] output) {
		if (output != null)
			for (int i = 0; i < output.length; i++)
				output[i] = null;
	}

	/**
	 * Lengths are counted in bytes of the default charset, not characters. Shorter data is
	 * followed by spaces up to size bytes, longer data is cut through trimPaddingCopy, and a size
	 * of zero or less gives an empty array.
	 */
	protected static byte[] padRightSpaces(String data, int size)
	{
		if (size <= 0) {
			return "".getBytes();
		}

		int len = 0;
		if (data != null) {
			len = data.getBytes().length;
		}
		StringBuffer buffer = new StringBuffer();

		if (size > len) {
			if (len > 0) {
				buffer.append(data);
			}
			for (int i = len; i < size; i++)
				buffer.append(' ');
		}
		else if (size < len) {
			byte[] trimBuff = trimPaddingCopy(data.getBytes(), size);
			String trimmed = new String(trimBuff);
			buffer.append(trimmed);
		}
		else if (len > 0) {
			buffer.append(data);
		}

		return buffer.toString().getBytes();
	}

	/**
	 * Returns a length-byte array prefilled with spaces (32). When source is at least length long,
	 * bytes with the high bit set are counted back from index length-1, and an odd count drops the
	 * last byte so such bytes stay paired. Example: length 4 over 41 B0 A1 B0 42 counts three, so
	 * it copies 41 B0 A1 and leaves a trailing space.
	 */
	private static byte[] trimPaddingCopy(byte[] source, int length)
	{
		int spCount = 0;
		byte[] bytes = new byte[length];
		fillBytes(bytes, (byte)32);
		int srcLen = source.length;
		if (srcLen >= length) {
			for (int i = length - 1; i >= 0; i--) {
				if (source[i] < 0) spCount++;
				else break;
			}
			int idx = length;
			if ((spCount > 0) && (spCount % 2 != 0)) {
				idx -= 1;
			}
			System.arraycopy(source, 0, bytes, 0, idx);
		} else {
			System.arraycopy(source, 0, bytes, 0, source.length);
		}
		return bytes;
	}

	protected static void fillBytes(byte[] output, byte fillValue) {
		for (int i = 0; i < output.length; i++)
			output[i] = fillValue;
	}

	protected static String decodeEucKr(byte[] src) {
		if (src == null) {
			return null;
		}
		String ret = null;
		try {
			ret = new String(src, "EUC-KR");
		}
		catch (UnsupportedEncodingException e)
		{
			SocketClient.logError("YY", "encKor() UnsupportedEncodingException:" + e.toString());
			return null;
		} catch (Exception e) {
			SocketClient.logError("YY", "encKor() Exception:" + e.toString());
			return null;
		}
		return ret;
	}
}
