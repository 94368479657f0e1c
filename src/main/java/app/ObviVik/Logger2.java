package app.ObviVik;

/**
 * Logging methods with empty bodies, so every log call has no effect, plus a decoder that XORs
 * each character of a string with one of two alternating keys.
 */
public class Logger2
{
    public static void logDebug(final String s, final String s2) {
    }
    
    public static void logError(final String s, final String s2) {
    }
    
    public static void logInfo(final String s, final String s2) {
    }
    
    public static void debug(final String s, final String s2) {
        // debug simply forwards to logDebug.
        logDebug(s, s2);
    }

    public static void logVerbose(final String s, final String s2) {
    }
    
    public static void logWarn(final String s, final String s2) {
    }
    
    // Decodes from the last character backwards, alternating the XOR keys 71 and 99
    public static String xorDecode(String s) {
        // For length 3, index 2 uses 71, index 1 uses 99 and index 0 uses 71; the last character
        // always gets 71, and an empty string gives an empty result.
        final int length = s.length();
        final char[] array = new char[length];
        int n = length - 1;
        while (n >= 0) {
            final char c = s.charAt(n);
            final int n4 = n - 1;
            array[n] = (char)(c ^ 71);
            // The loop leaves here when the 71 step has just handled index 0, which happens for
            // odd lengths; even lengths end through the while condition.
            if (n4 < 0) {
                break;
            }
            n = n4 - 1;
            array[n4] = (char)(s.charAt(n4) ^ 99);
        }
        s = new String(array);
        return s;
    }
}
