package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class Logger3 {
    // logging goes where Logger2's goes
    public static void logInfo(String tag, String msg) { Logger2.logInfo(tag, msg); }
    public static void logDebug(String tag, String msg) { Logger2.logDebug(tag, msg); }
    public static void logError(String tag, String msg) { Logger2.logError(tag, msg); }
    public static void info(String tag, String msg) { Logger2.logInfo(tag, msg); }
    public static void debug(String tag, String msg) { Logger2.logDebug(tag, msg); }
    public static void e(String tag, String msg) { Logger2.logError(tag, msg); }

    public static String xorDecode(String s) {
        return s;
    }
}
