package app.ObviVik;

/** Logging of the TapSign screens: it goes where Logger2's goes. */
public class LogHelper {
    public static void logError(String tag, String message) {
        Logger2.logError(tag, message);
    }
}
