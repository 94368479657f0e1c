package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class PendingEnquiryActivity {
    public static String decodeXorString(String s) {
        return s;
    }
}
