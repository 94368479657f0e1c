/*
 * Converts between byte arrays, uppercase hex strings and big-endian ints for the RF EMV code.
 */
package kr.co.dranodex.rfemv;

import java.nio.ByteBuffer;
import java.util.Locale;

public class SmtUtil {

    static String hexToString(byte[] data) {
        return hexToString(data, 0, data.length);
    }

    static String hexToString(byte[] data, int nIndex, int dis) {
        char[] conv = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        char[] buff = new char[dis*2 + 1];
        int offset = 0;

        for(int i = nIndex; i < nIndex+dis; i++) {
            // data[i] is sign-extended before >>> 4, but & 0xF keeps only the high nibble, so 0x9F
            // gives '9' and then 'F'.
            buff[offset++] = conv[(byte)((byte) (data[i] >>> 4) & 0xF)];
            buff[offset++] = conv[(byte)((byte) (data[i]) & 0xF)];
        }

        return new String(buff, 0, offset);
    }

    static String hexToString(byte[] data, int dis) {
        char[] conv = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        // The buffer is sized from data.length, so dis must not exceed it. The spare char is never
        // returned.
        char[] buff = new char[data.length * 2 + 1];
        int offset = 0;

        for(int i = 0; i < dis; i++) {
            buff[offset++] = conv[(byte)((byte) (data[i] >>> 4) & 0xF)];
            buff[offset++] = conv[(byte)((byte) (data[i]) & 0xF)];
        }

        return new String(buff, 0, offset);
    }

    static int conversionByteToInt(byte[] arrBytes, int nIndex, int nByteLen) {
        byte[] arrBufBytes = new byte[4];

        // Right-aligns up to four bytes in a zeroed buffer and reads them big-endian. For example,
        // 01 02 gives 258, and four bytes starting at 0x80 or above give a negative int.
        System.arraycopy(arrBytes, nIndex, arrBufBytes, (4-nByteLen), nByteLen);

        ByteBuffer bb = ByteBuffer.wrap(arrBufBytes, 0, 4);

        return bb.getInt();
    }

    static int conversionStringToInt(String szValue) {
    	byte[] value = stringToHex(szValue);
    	
    	return conversionByteToInt(value, 0, value.length);
    }
    
    static byte[] stringToHex(String szHex) {
    	String convs = "0123456789ABCDEF";

    	if(szHex.isEmpty() == false) {
    		String strTemp = szHex.toUpperCase(Locale.getDefault());
    		byte[] data = strTemp.getBytes();
    		byte[] dating = new byte[szHex.length()/2];
    		int nIndex = 0;
    		
    		// Expects an even number of hex digits. For example, "1a" is uppercased and yields the
    		// single byte 0x1A.
    		for(int i = 0; i < szHex.length(); i+=2) {
    			dating[nIndex] = (byte) (convs.indexOf(data[i]) << 4);
    			dating[nIndex++] |= (byte) (convs.indexOf(data[i+1]) & 0x0F);
    		}
    		
    		return dating;
    	}
    	
    	return null;
    }
}
