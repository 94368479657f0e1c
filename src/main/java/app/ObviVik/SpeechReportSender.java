package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class SpeechReportSender {
    public static String decodeXorString(String s) {
        return s;
    }

    public static String normalizeString(String s) {
        return s;
    }
}
