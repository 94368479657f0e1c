package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class DialogTitleKey {
    public static String decode(String s) {
        return s;
    }

    public static String decodeKey(String s) {
        return s;
    }

    public static String decodeXor(String s) {
        return s;
    }
}
