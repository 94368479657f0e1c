/*
 * Holds integer constants whose values equal the number in their names, plus two string helpers:
 * one reverses an alternating two-key XOR over the characters, and one returns its argument
 * unchanged.
 */
package app.ObviVik;

public class ActionCodes {
    public static final int CODE_22 = 22;
    public static final int CODE_21 = 21;
    public static final int CODE_12 = 12;
    public static final int CODE_14 = 14;
    public static final int CODE_2 = 2;
    public static final int CODE_13 = 13;
    public static final int CODE_1 = 1;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_0 = 0;

    // Walks from the end, alternating XOR keys 0x34 and 0x4c
    public static String decodeXorString(String encodedString){
        char[] result = new char[encodedString.length()];
        for(int i = encodedString.length() - 1; i >= 0; i--) {
            result[i] = (char) (encodedString.charAt(i--) ^ 0x34);
            if(i < 0) break;
            result[i] = (char) (encodedString.charAt(i) ^ 0x4c);
        }
        return new String(result);
    }

    /**
     * Identity function that returns the same reference it is given, null included.
     */
    public static String decode(String s) {
        return s;
    }
}
