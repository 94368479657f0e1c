/*
 * Holds three strings fixed at construction and read through getters, and also offers static
 * helpers that transform strings character by character.
 */
package app.ObviVik;

public class StringTriple {
    private String first = "";
    private String second = "";
    private String third = "";

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    /**
     * Walks from the last index backwards, XORing characters alternately with 87 and 124, so the
     * last index always uses 87. For a three-character input, indices 2 and 0 use 87 and index 1
     * uses 124. Empty input gives an empty string.
     */
    public static String decode(String input) {
        int len = input.length();
        char[] result = new char[len];
        for (int idx = len - 1; idx >= 0; idx--) {
            result[idx] = (char) (input.charAt(idx) ^ 87);
            if (--idx < 0) {
                break;
            }
            result[idx] = (char) (input.charAt(idx) ^ 124);
        }
        return new String(result);
    }

    public static String xorDecode(String s) {
        return s;
    }
}
