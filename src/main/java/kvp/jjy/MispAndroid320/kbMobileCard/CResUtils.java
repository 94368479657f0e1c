/*
 * Static helpers that turn hex digit pairs into bytes and XOR characters with alternating keys;
 * the two decode methods return their input unchanged.
 */
package kvp.jjy.MispAndroid320.kbMobileCard;

public class CResUtils {
    public static byte[] hexToBytes(String hex) {
        byte[] result = new byte[hex.length() / 2];
        int i = 0; int j = 0;
        while (i < result.length) {
            String pair = hex.substring(j * 2, j * 2 + 2);
            result[j] = (byte) Integer.parseInt(pair, 16);
            i = j + 1; j = i;
        }
        return result;
    }
    public static String collectionStringXor(String result) {
    	int i = result.length();
    	char[] num = new char[i];
    	// Keys alternate from the last character backwards: in a five-character string, indexes 4,
    	// 2 and 0 get 78, and 3 and 1 get 19.
    	while(--i >= 0) {
    		char b = 78;
    		num[i] = (char) (result.charAt(i) ^ b);
    		if(--i < 0) {
    			break;
    		}
    		b = 19;
    		num[i] = (char) (result.charAt(i) ^ b);
    	}
    	return new String(num);
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeXorString(String s) {
        return s;
    }
}
