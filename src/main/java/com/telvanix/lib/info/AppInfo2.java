package com.telvanix.lib.info;

public final class AppInfo2 {

	public static String packageName = null;

	public static String tag = "ALLIM";
}
