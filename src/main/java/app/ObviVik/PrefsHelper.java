/*
 * Wraps preference reads and writes. Each accessor builds a new PrefStore from the stored context
 * and a decoded store name, then reads or writes one decoded key. Nothing is cached between calls.
 * Every getter returns a fixed default when the key has never been written. Two static helpers
 * decode strings: xorDecode XORs characters with alternating keys, and decode returns its input as
 * is.
 */
package app.ObviVik;

import android.content.Context;

public class PrefsHelper {
    private final String keyEnabled = MessageDialog.decode("");
    private final String keyTimestamp = Logger2.xorDecode("");
    private final String keyCount = MessageDialog.decode("");
    private final String keyLevel = Logger2.xorDecode("");
    private final String keyUrl = MessageDialog.decode("");
    private final String keyToken = Logger2.xorDecode("");
    private final String keySessionId = MessageDialog.decode("");
    private final String keyAccount = Logger2.xorDecode("");
    /**
     * Level values; getLevel returns 1, the LEVEL_PIN value, when no level has been stored.
     */
    public final int LEVEL_SIGNLESS = 0;
    public final int LEVEL_PIN = 1;
    private final String keyPrefsName = MessageDialog.decode("");
    private Context context;

    public PrefsHelper(Context context) {
        this.context = context;
    }

    /**
     * setFlag and hasFlag take their key from the caller, and a key that was never written reads
     * back as false.
     */
    public void setFlag(String key, boolean value) {
        PrefStore store = new PrefStore(this.context, Logger2.xorDecode(""));
        store.putBoolean(key, value);
    }

    public boolean hasFlag(String key) {
        PrefStore store = new PrefStore(this.context, Logger2.xorDecode(""));
        return store.getBoolean(key, false);
    }

    public void setEnabled(boolean enabled) {
        PrefStore store = new PrefStore(this.context, MessageDialog.decode(""));
        store.putBoolean(Logger2.xorDecode(""), enabled);
    }

    public boolean isEnabled() {
        PrefStore store = new PrefStore(this.context, MessageDialog.decode(""));
        // Unlike isActive and hasFlag, isEnabled defaults to true, so it reports enabled until
        // false is stored.
        return store.getBoolean(Logger2.xorDecode(""), true);
    }

    public void setTimestamp(long timestamp) {
        PrefStore store = new PrefStore(this.context, Logger2.xorDecode(""));
        store.putLong(MessageDialog.decode(""), timestamp);
    }

    public long getTimestamp() {
        PrefStore store = new PrefStore(this.context, Logger2.xorDecode(""));
        // Returns 0 when no timestamp has been stored.
        return store.getLong(MessageDialog.decode(""), 0L);
    }

    public void setCount(int count) {
        PrefStore store = new PrefStore(this.context, Logger2.xorDecode(""));
        store.putInt(MessageDialog.decode(""), count);
    }

    public int getCount() {
        PrefStore store = new PrefStore(this.context, MessageDialog.decode(""));
        // getCount defaults to 1, not 0, when nothing has been stored.
        return store.getInt(Logger2.xorDecode(""), 1);
    }

    public void setActive(boolean active) {
        PrefStore store = new PrefStore(this.context, Logger2.xorDecode(""));
        store.putBoolean(MessageDialog.decode(""), active);
    }

    public boolean isActive() {
        PrefStore store = new PrefStore(this.context, Logger2.xorDecode(""));
        return store.getBoolean(MessageDialog.decode(""), false);
    }

    public void setLevel(int level) {
        PrefStore store = new PrefStore(this.context, Logger2.xorDecode(""));
        store.putInt(MessageDialog.decode(""), level);
    }

    public int getLevel() {
        PrefStore store = new PrefStore(this.context, Logger2.xorDecode(""));
        return store.getInt(MessageDialog.decode(""), 1);
    }

    public void setUrl(String url) {
        PrefStore store = new PrefStore(this.context, MessageDialog.decode(""));
        store.putString(Logger2.xorDecode(""), url);
    }

    public String getToken() {
        PrefStore store = new PrefStore(this.context, Logger2.xorDecode(""));
        // The string getters return an empty string, never null, when the key is missing.
        return store.getString(MessageDialog.decode(""), "");
    }

    public void setToken(String token) {
        PrefStore store = new PrefStore(this.context, MessageDialog.decode(""));
        store.putString(Logger2.xorDecode(""), token);
    }

    public String getSessionId() {
        PrefStore store = new PrefStore(this.context, Logger2.xorDecode(""));
        return store.getString(MessageDialog.decode(""), "");
    }

    public void setSessionId(String sessionId) {
        PrefStore store = new PrefStore(this.context, Logger2.xorDecode(""));
        store.putString(MessageDialog.decode(""), sessionId);
    }

    public String getAccount() {
        PrefStore store = new PrefStore(this.context, Logger2.xorDecode(""));
        return store.getString(MessageDialog.decode(""), "");
    }

    public static String xorDecode(String encoded) {
        // The output has the same length as the input, and an empty input gives an empty string.
        // For a three-character input, index 2 is XORed with 0x15, index 1 with 0x5C and index 0
        // with 0x15, so the last character always uses 0x15 whatever the length.
        char[] decoded = new char[encoded.length()];

        // Going backwards from the last character, keys 0x15 and 0x5C alternate.
        for (int i = decoded.length - 1; i >= 0; --i) {
            decoded[i] = (char) (encoded.charAt(i) ^ '\u0015');
            // Together with the loop's own decrement, this steps two characters per pass, and the
            // check stops an odd-length input from reading index -1.
            --i;
            if (i < 0) {
                break;
            }

            decoded[i] = (char) (encoded.charAt(i) ^ '\\');
        }

        return new String(decoded);
    }

    public static String decode(String s) {
        // Returns its argument unchanged, so any name passed through it is used exactly as
        // written.
        return s;
    }
}
