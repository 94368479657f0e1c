package com.solrelia.smartmedic.core;

public final class Constants {
    public static final int EMPTY_VIRUS = 1000;
    public static final int EXIST_VIRUS_CASE1 = 1010;
    public static final int EXIST_VIRUS_CASE2 = 1100;
    public static final String APP_NAME = "SmartMedic";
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
    static String comUrlBase = "https://download.vendor.example/VACCINE/COM/";
    static String patUrlBase = "https://download.vendor.example/VACCINE/PAT/";
    static String engUrlBase = "https://download.vendor.example/VACCINE/ENG/";
    public static boolean downloadEnabled = false;
    public static String serverKey = "";
    public static boolean proxyEnabled = false;
    public static boolean debug = false;
    public String fallbackComUrl = "http://dn.mirror.example/VACCINE/COM/";
    public String fallbackPatUrl = "http://dn.mirror.example/VACCINE/PAT/";
    public String fallbackEngUrl = "http://dn.mirror.example/VACCINE/ENG/";
}
