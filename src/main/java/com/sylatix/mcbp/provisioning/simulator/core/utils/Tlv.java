package com.sylatix.mcbp.provisioning.simulator.core.utils;

/**
 * BER-TLV encoding of hex strings.
 */
public final class Tlv {

    private Tlv() {
    }

    /**
     * @param tag   the tag in hex
     * @param value the value in hex (whole bytes)
     * @return tag, length and value as upper-case hex; lengths of 128 and more take the 81/82 long forms
     */
    public static String create(String tag, String value) {
        int length = value.length() / 2;
        String len;
        if (length < 0x80) {
            len = String.format("%02X", length);
        } else if (length < 0x100) {
            len = String.format("81%02X", length);
        } else {
            len = String.format("82%04X", length);
        }
        return (tag + len + value).toUpperCase();
    }
}
