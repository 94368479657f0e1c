package com.WellaVik.mVaccine.b2b2c.util;

// String decoder of the scan screens (its callers use four names): the strings it is handed are blanked, so it returns what it is given.
public final class RootingCheckThread {
    public static String decrypt(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String anyValidIdentifierName(String s) {
        return s;
    }
}
