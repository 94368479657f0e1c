package com.tms.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getCountryCode(Context context) {
		return locale(context).getCountry();
	}

	public static String getLanguageCode(Context context) {
		return locale(context).getLanguage();
	}

	private static Locale locale(Context context) {
		Locale locale = context.getResources().getConfiguration().getLocales().get(0);
		return locale != null ? locale : Locale.getDefault();
	}

	/** 단말 UUID 가 없으면 만든다. 만들었으면 true */
	public static boolean createUuidIfAbsent(Context context) {
		if (!StringUtil.isEmpty(TMSUtil.getUuid(context))) {
			return false;
		}
		new Prefs(context).putString("uuid", UUID.randomUUID().toString());
		return true;
	}

	/** 남은 메모리가 4MB 이상일 때만 알림 이미지를 받는다 */
	public static boolean isImageLoadAllowed() {
		Runtime rt = Runtime.getRuntime();
		return rt.maxMemory() - (rt.totalMemory() - rt.freeMemory()) > 4L * 1024 * 1024;
	}
}
