package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class TextDecoder {
    public static String decode(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    public static String xorDecode(String s) {
        return s;
    }
}
