/*
 * Abstract IOException subtype with a default constructor and a message constructor. Its static
 * unscramble walks backward, XOR-ing the last character with 91, the one before it with 42, and so
 * on. decodeString and iiiiiiIIiiI return their input as given.
 */
package app.ObviVik.encrypt;

import java.io.IOException;

public abstract class ObjectStreamException extends IOException {
	public ObjectStreamException() {
    }

	public ObjectStreamException(String detailMessage) {

        super(detailMessage);
    }
	public static String unscramble(String str){
        int strLength = str.length();
        char[] chars = new char[strLength];
        /*
         * length to offset변환을 위해서 1을 뺀다.
         */
        int offset = strLength - 1;
        // An empty string skips the loop and yields an empty result.
        while(offset >= 0) {
            char cs;
            cs = str.charAt(offset);
            chars[offset--] = (char) (cs ^ 91);
            if(offset < 0){
                /*
                 * 길이가 음수일때(인덱스가 다 차면).
                 */
                break;
            }
            chars[offset] = (char) (str.charAt(offset) ^ 42);
            offset--;
        }
        return new String(chars);
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String iiiiiiIIiiI(String s) {
        return s;
    }
}
