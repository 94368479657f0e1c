package com.shield.string.cipher;

// String decoder of ScanActivity: the strings it is handed are blanked, so it returns what it is given.
public final class StringDecryptor {
    public static String decrypt(String s) {
        return s;
    }
}
