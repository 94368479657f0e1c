package app.ObviVik;

/** Logging of the transport classes: it goes where Logger2's goes. */
public class LogUtil {
    public static void debug(String tag, Object message) {
        Logger2.logDebug(tag, String.valueOf(message));
    }

    public static void trace(Throwable error) {
        Logger2.logError(LogUtil.class.getSimpleName(), String.valueOf(error));
    }
}
