package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class TapSignRequests {
    public static String decodeString(String s) {
        return s;
    }
}
