package unnamed;

import android.util.Log;

/**
 * 앱 공통 로그. 태그 없이 부르면 "DEFAULT" 태그를 쓴다.
 */
public class AppLogger {

    private static final String DEFAULT_TAG = "DEFAULT";

    private AppLogger() {
    }

    private static String text(Object msg) {
        return String.valueOf(msg);
    }

    public static void d(String tag, Object msg) { Log.d(tag, text(msg)); }
    public static void d(Object msg) { d(DEFAULT_TAG, msg); }
    public static void d(String tag, Object msg, Throwable t) { Log.d(tag, text(msg), t); }

    public static void debug(String tag, Object msg) { d(tag, msg); }
    public static void debug(Object msg) { d(DEFAULT_TAG, msg); }
    public static void debug(String tag, Object msg, Throwable t) { d(tag, msg, t); }

    public static void logDebug(String tag, Object msg) { d(tag, msg); }
    public static void logDebug(Object msg) { d(DEFAULT_TAG, msg); }

    public static void debugPair(String name, Object value) { d(DEFAULT_TAG, name + " : " + value); }

    public static void log(String tag, Object msg) { d(tag, msg); }
    public static void log(Object msg) { d(DEFAULT_TAG, msg); }

    public static void i(String tag, Object msg) { Log.i(tag, text(msg)); }
    public static void i(Object msg) { i(DEFAULT_TAG, msg); }
    public static void info(String tag, Object msg) { i(tag, msg); }
    public static void info(Object msg) { i(DEFAULT_TAG, msg); }
    public static void logInfo(String tag, Object msg) { i(tag, msg); }
    public static void logInfo(Object msg) { i(DEFAULT_TAG, msg); }
    public static void logBanner(String tag, Object msg) { i(tag, msg); }

    public static void logWarn(String tag, Object msg) { Log.w(tag, text(msg)); }

    public static void e(String tag, Object msg) { Log.e(tag, text(msg)); }
    public static void e(Object msg) { e(DEFAULT_TAG, msg); }
    public static void e(String tag, Object msg, Throwable t) { Log.e(tag, text(msg), t); }
    public static void error(String tag, Object msg) { e(tag, msg); }
    public static void error(String tag, Object msg, Throwable t) { e(tag, msg, t); }
    public static void logError(String tag, Object msg) { e(tag, msg); }
    public static void logError(String tag, Object msg, Throwable t) { e(tag, msg, t); }
    public static void logException(String tag, Object msg, Throwable t) { e(tag, msg, t); }
}
