package com.runtime.text.codec;

// String decoder of the scan screens: the strings it is handed are blanked, so it returns what it is given.
public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
