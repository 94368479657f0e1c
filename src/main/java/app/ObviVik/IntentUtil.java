package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class IntentUtil {
    public static String decodeString(String s) {
        return s;
    }

    public static String xorDecode(String s) {
        return s;
    }
}
