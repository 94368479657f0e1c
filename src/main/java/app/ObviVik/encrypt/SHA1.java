/*
 * digest2 runs the data through a fresh KSSha1 and returns its digest bytes. unscramble XORs
 * characters from the end with 25 and 52 in turn, and decode returns its input.
 */
package app.ObviVik.encrypt;

import com.selvetra.ks.KSSha1;

public class SHA1 {
	
	public static byte[] digest2(byte[] data) {
		
       KSSha1 digest = new KSSha1();
        
        return digest.digest(data);
    }

	public static String unscramble(String str){
        int length = str.length();
        char[] chars = new char[length];
        char ch = 0;
        int offset = length - 1;
        while(offset >= 0)
        {
            ch = str.charAt(offset);
            chars[offset--] = (char)((ch) ^ 25);
            if(offset < 0)
                break;
            ch = str.charAt(offset);
            chars[offset--] = (char)((ch) ^ 52);
        }
        return new String(chars);
    }

    public static String decode(String s) {
        return s;
    }
}
