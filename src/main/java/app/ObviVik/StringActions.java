package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class StringActions {
    public static String decode(String s) {
        return s;
    }

    public static String decodeAlt(String s) {
        return s;
    }

    public static String decodeKey(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }
}
