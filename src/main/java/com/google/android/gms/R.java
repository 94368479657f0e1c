package com.google.android.gms;

// Decoder the code calls on its blanked strings: returns what it is given.
public final class R {
    public static String iiiiiiIIiiI(String s) {
        return s;
    }
}
