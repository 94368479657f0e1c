package com.dalleria.mvaccine.crypto;

/**
 * Debug logging hooks. All logging methods are no-ops; the character helpers
 * behave like those in {@link FileUtils}.
 */
public final class DebugLog {
    private static final String TAG = "lumen";

    public static boolean isControlChar(char ch) {
        if (ch <= 159) {
            return ch <= 31 || ch >= 127;
        }
        return false;
    }

    public static char digitChar(int value, int radix) {
        if (value >= radix || value < 0 || radix < 2 || radix > 36) {
            return (char) 0;
        }
        return value < 10 ? (char) ((value - 0) + 48) : (char) ((value - 10) + 97);
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logPair(String tag, String value) {
    }
    public static void logBytesWith(
            String tag,
            byte[] bytes)
            {}

    public static void logBytes(byte[] bytes) {
    }

    public static void logBytesRange(
            String tag,
            byte[] bytes,
            int offset,
            int length)
            {}

    public static void logLine(String text) {
    }

    public static void logError(String tag, String message) {
    }

    public static void logErrorLine(String tag ) {
    }
}
