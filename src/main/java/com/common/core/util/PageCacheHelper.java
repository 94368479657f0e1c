package com.common.core.util;

// String decoder of the scan messages: the strings it is handed are blanked, so it returns what it is given.
public final class PageCacheHelper {
    public static String anyValidIdentifierName(String s) {
        return s;
    }
}
