package com.sylatix.mcbp.provisioning.simulator.core.utils;

/**
 * Card data helpers shared by the profile builders and transcoders.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Track 2 equivalent data: PAN, separator 'D', expiry YYMM, service code and discretionary data,
     * padded with 'F' to whole bytes.
     */
    public static String buildTrack2EquivalentData(String pan, String applicationExpiryDate, String serviceCode,
                                                   String discretionaryData) {
        String track2 = pan + "D" + applicationExpiryDate.substring(0, 4) + serviceCode + discretionaryData;
        return padToBytes(track2);
    }

    /**
     * The PAN padded with 'F' to whole bytes (EMV tag 5A).
     */
    public static String padPan(String pan) {
        return padToBytes(pan);
    }

    /**
     * The PAN at the head of a digitized card id: its first 20 characters without the 'F' padding.
     */
    public static String getPanFromDigitizedCardId(String digitizedCardId) {
        String pan = digitizedCardId.substring(0, Math.min(20, digitizedCardId.length()));
        int end = pan.length();
        while (end > 0 && (pan.charAt(end - 1) == 'F' || pan.charAt(end - 1) == 'f')) {
            end--;
        }
        return pan.substring(0, end);
    }

    private static String padToBytes(String hex) {
        return hex.length() % 2 == 0 ? hex : hex + "F";
    }
}
