package etri.fido.auth.common.auth.utility;

public class ByteHelper {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	public static String byteArrayToHexString(byte[] data) {
		if (data == null) {
			return "null";
		}
		char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			out[i * 2] = HEX[(data[i] >> 4) & 0x0F];
			out[i * 2 + 1] = HEX[data[i] & 0x0F];
		}
		return new String(out);
	}

	/**
	 * 범위를 벗어나면 IndexOutOfBoundsException
	 */
	public static byte[] copyByteArray(byte[] src, int offset, int length) {
		if (offset < 0 || length < 0 || offset + length > src.length) {
			throw new IndexOutOfBoundsException("offset " + offset + ", length " + length + ", size " + src.length);
		}
		byte[] out = new byte[length];
		System.arraycopy(src, offset, out, 0, length);
		return out;
	}
}
