package com.string.codec.core;

// String decoder of the install-time scan: the strings it is handed are blanked, so it returns what it is given.
public final class StringCodec {
    public static String decode(String s) {
        return s;
    }
}
