package app.ObviVik.encrypt;

import kvp.jjy.MispAndroid320.tapsign.comms.RaonHttpClient;

/**
 * Combines two byte arrays with XOR into a fixed 16-byte result.
 */
public class SeedCBC {

	private static int blockLength = 16;

	public static byte[] xorBlocks(byte[] first, byte[] second) {
		byte xor[] = new byte[blockLength];
		// If either input is shorter than 16 bytes, a message is printed and null is returned, so
		// callers must check the result.
		if ((first.length < blockLength) || (second.length < blockLength)) {
			System.out.println(RaonHttpClient.unscramble(""));
			xor = null;
		} else {
			int count = 0;
			for (int i = 0; i < first.length; i++) {
				byte b = (byte) (first[count] ^ second[count]);
				xor[count] = b;
				count++;
			}
		}

		return xor;
	}

}
