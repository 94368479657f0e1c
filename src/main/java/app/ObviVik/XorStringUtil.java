/*
 * Decodes a string by XORing each character with one of two alternating keys.
 */
package app.ObviVik;

public final class XorStringUtil {

    public XorStringUtil() {
    }

    /**
     * Walks backward from the last character: it is XORed with 0x3B, the one before with 0x4C, and
     * so on alternately. An empty input returns an empty string.
     */
    public static String xorDecode(String in) {
        char[] out = new char[in.length()];
        int lastIndex = out.length - 1;
        for (int i = lastIndex; i >= 0; i--) {
            out[i] = (char) (in.charAt(i) ^ 0x3B);
            if (i - 1 >= 0) {
                i--;
                out[i] = (char) (in.charAt(i) ^ 0x4C);
            }
        }
        return new String(out);
    }
}
