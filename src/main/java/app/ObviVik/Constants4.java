/*
 * Holds integer keys 0 to 12 and ten strings decoded once at class load, five names through
 * StringDecoder and five values through mUtil, plus a lookup that returns the value paired with a
 * given name.
 */
package app.ObviVik;

import app.ObviVik.encrypt.mUtil;

public class Constants4 {

    public static final int KEY_0 = 0;
    public static final int KEY_1 = 1;
    public static final int KEY_2 = 2;
    public static final int KEY_3 = 3;
    public static final int KEY_4 = 4;
    public static final int KEY_5 = 5;
    public static final int KEY_6 = 6;
    public static final int KEY_7 = 7;
    public static final int KEY_8 = 8;
    public static final int KEY_9 = 9;
    public static final int KEY_10 = 10;
    public static final int KEY_11 = 11;
    public static final int KEY_12 = 12;

    /**
     * Decoded during static initialisation, so any failure inside StringDecoder shows up the first
     * time Constants4 is loaded.
     */
    public static final String stringKeyA = StringDecoder.xorDecode("");

    public static final String stringKeyB = StringDecoder.xorDecode("");

    public static final String stringKeyC = StringDecoder.xorDecode("");

    public static final String stringKeyD = StringDecoder.xorDecode("");

    public static final String stringKeyE = StringDecoder.xorDecode("");

    /**
     * Decoded during static initialisation like the names, so any failure inside mUtil also shows
     * up at class load.
     */
    public static final String stringValueA = mUtil.xorDecode("");
    public static final String stringValueB = mUtil.xorDecode("");
    public static final String stringValueC = mUtil.xorDecode("");
    public static final String stringValueD = mUtil.xorDecode("");
    public static final String stringValueE = mUtil.xorDecode("");

    // Maps a decoded name to its decoded value; empty when the name is not known
    public static String lookupByName(String name){
        // Each branch decodes again on every call instead of reusing the static fields. The
        // decoded string is the receiver of equals, so a null name reaches the empty result rather
        // than throwing, as long as decoding yields a string.
        if( StringDecoder.xorDecode("").equals(name)) {
            return mUtil.xorDecode("");
        } else if( StringDecoder.xorDecode("").equals(name)) {
            return mUtil.xorDecode("");
        } else if( StringDecoder.xorDecode("").equals(name)) {
            return mUtil.xorDecode("");
        } else if( StringDecoder.xorDecode("").equals(name)) {
            return mUtil.xorDecode("");
        } else if( StringDecoder.xorDecode("").equals(name)) {
            return mUtil.xorDecode("");
        } else {
            // Branches are tried in order, so if two names decode to the same text only the first
            // value is returned; an unmatched name gets an empty string, never null.
            return "";
        }
    }

}
