/*
 * Holds app-wide constants and mutable static settings: message codes for scan and root-check
 * outcomes, day and week lengths in milliseconds, feature flags, license fields and the relative
 * paths of the update components. url() joins a base taken from a system property with one of
 * those paths, and uses a built-in default base when the property is unset.
 */
package com.solrelia.smartmedic.core;

public final class Constants {
    public static final int EMPTY_VIRUS = 1000;
    public static final int EXIST_VIRUS_CASE1 = 1010;
    public static final int EXIST_VIRUS_CASE2 = 1100;
    public static final String APP_NAME = "SmartMedic";
    /**
     * 86,400,000 ms is 24 × 60 × 60 × 1000; ONE_WEEK is seven times that.
     */
    public static final long ONE_DAY = 86400000L;
    public static final long ONE_WEEK = 604800000L;
    public static final int ROOTING_EXIT_APP = 1200;
    public static final int ROOTING_YES = 1220;
    public static final int ROOTING_YES_OR_NO = 1210;
    public static final int SCAN_STOP = 1230;
    public static String UPDATE_SERVER = "tag";
    public static String UPDATE_PATH = "tag";
    public static boolean rootCheckEnabled = false;
    public static boolean scanEnabled = false;
    public static boolean updateEnabled = false;
    public static String site_id = "";
    public static String license_key = "";
    public static String product_version = "";
    // update server and its mirror: the settings below (system properties), pointing at this machine
    public static final String UPDATE_URL_SETTING = "smartmedic.update.url";
    public static final String MIRROR_URL_SETTING = "smartmedic.mirror.url";
    /**
     * Paths that are appended directly to the base, so the base must end with a slash, as the
     * default one does.
     */
    static String comUrlBase = "COM/";
    static String patUrlBase = "PAT/";
    static String engUrlBase = "ENG/";
    public static boolean downloadEnabled = false;
    public static String serverKey = "";
    public static boolean proxyEnabled = false;
    public static boolean debug = false;
    public String fallbackComUrl = "COM/";
    public String fallbackPatUrl = "PAT/";
    public String fallbackEngUrl = "ENG/";

    /**
     * Example: with the property unset, url(UPDATE_URL_SETTING, "COM/") returns the default base
     * followed by COM/. Setting the property replaces only the base.
     */
    static String url(String setting, String path) {
        return System.getProperty(setting, "http://127.0.0.1:8097/VACCINE/") + path;
    }
}
