package com.tms.sdk.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TMS SDK 설정과 저장 값.
 * 설정은 AndroidManifest 의 application meta-data (TMS_*) 에서 읽고, 서버 주소는 Prefs 에 값이 있으면 그것을 쓴다.
 * 서버가 준 값(appUserId, encKey, license ...)은 DataKeyUtil 에 저장한다.
 */
public class TMSUtil {

	private static final String PREF_CLICK_PREFIX = "array_";
	public static final String PREF_READ_RESEND = "readmsg_resend_array";

	/* 설정 (meta-data) */

	private static Bundle meta(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return ai.metaData != null ? ai.metaData : new Bundle();
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
	}

	private static String getMeta(Context context, String key, String defValue) {
		Object value = meta(context).get(key);
		return value != null ? String.valueOf(value) : defValue;
	}

	private static boolean isMetaFlag(Context context, String key, boolean defValue) {
		String value = getMeta(context, key, defValue ? "Y" : "N");
		return "Y".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value);
	}

	public static String getAppKey(Context context) {
		return getMeta(context, "TMS_APP_KEY", "");
	}

	/** TMS API 서버 URL ("/" 로 끝남) */
	public static String getServerUrl(Context context) {
		String url = new Prefs(context).getString("server_url");
		return !TextUtils.isEmpty(url) ? url : getMeta(context, "TMS_SERVER_URL", "");
	}

	/** MQTT 푸시 서버 URL (tcp:// 또는 ssl://) */
	public static String getPrivateServerUrl(Context context) {
		String url = new Prefs(context).getString("private_server_url");
		return !TextUtils.isEmpty(url) ? url : getMeta(context, "TMS_PRIVATE_SERVER_URL", "");
	}

	public static String getPushUrl(Context context) {
		return getPrivateServerUrl(context);
	}

	public static String getPrivateUseFlag(Context context) {
		return getMeta(context, "TMS_PRIVATE_FLAG", "Y");
	}

	public static String getMqttFlag(Context context) {
		return getMeta(context, "TMS_MQTT_FLAG", "Y");
	}

	public static String getMqttForceStartFlag(Context context) {
		return getMeta(context, "TMS_MQTT_FORCE_START_FLAG", "N");
	}

	public static boolean isMultiNotiEnabled(Context context) {
		return isMetaFlag(context, "TMS_MULTI_NOTI", true);
	}

	public static boolean isBadgeEnabled(Context context) {
		return isMetaFlag(context, "TMS_BADGE", false);
	}

	public static boolean isAutoBadgeEnabled(Context context) {
		return isMetaFlag(context, "TMS_AUTO_BADGE", false);
	}

	public static boolean isLauncherBadgeEnabled(Context context) {
		return isMetaFlag(context, "TMS_LAUNCHER_BADGE", false);
	}

	public static boolean isBadgeResetOnDeviceCert(Context context) {
		return isMetaFlag(context, "TMS_BADGE_RESET_ON_DEVICECERT", false);
	}

	public static boolean isToastEnabled(Context context) {
		return isMetaFlag(context, "TMS_TOAST", false);
	}

	public static boolean isScreenWakeupEnabled(Context context) {
		return isMetaFlag(context, "TMS_SCREEN_WAKEUP", false);
	}

	public static boolean isPopupOnLauncherOnly(Context context) {
		return isMetaFlag(context, "TMS_POPUP_ON_LAUNCHER_ONLY", false);
	}

	public static boolean isUsedNotificationBuilder(Context context) {
		return isMetaFlag(context, "TMS_NOTI_BUILDER", false);
	}

	public static boolean isUsedLargeIcon(Context context) {
		return isMetaFlag(context, "TMS_NOTI_LARGE_ICON", true);
	}

	public static String getPopupActivityClass(Context context) {
		return getMeta(context, "TMS_POPUP_ACTIVITY", "");
	}

	public static String getNotificationInterceptorClass(Context context) {
		return getMeta(context, "TMS_NOTIFICATION_INTERCEPTOR", "");
	}

	public static String getNotificationInterceptorAction(Context context) {
		return getMeta(context, "TMS_NOTIFICATION_INTERCEPTOR_ACTION", context.getPackageName() + ".tms.NOTIFICATION_INTERCEPT");
	}

	public static String getClickEventReceiver(Context context) {
		return getMeta(context, "TMS_CLICK_EVENT_RECEIVER", "");
	}

	public static String getClickEventAction(Context context) {
		return getMeta(context, "TMS_CLICK_EVENT_ACTION", context.getPackageName() + ".tms.CLICK");
	}

	public static String getReceivedEventReceiver(Context context) {
		return getMeta(context, "TMS_RECEIVED_EVENT_RECEIVER", "");
	}

	public static String getReceivedEventAction(Context context) {
		return getMeta(context, "TMS_RECEIVED_EVENT_ACTION", context.getPackageName() + ".tms.RECEIVED");
	}

	public static String getNotificationReceiverClassName(Context context) {
		return getMeta(context, "TMS_NOTIFICATION_RECEIVER", "com.tms.sdk.push.NotificationReceiver");
	}

	public static String getNotificationClickActivityClassName(Context context) {
		return getMeta(context, "TMS_NOTIFICATION_CLICK_ACTIVITY", "");
	}

	public static String getNotificationClickActivityAction(Context context) {
		return getMeta(context, "TMS_NOTIFICATION_CLICK_ACTION", context.getPackageName() + ".tms.NOTIFICATION_CLICK");
	}

	public static String getDeeplink(Context context) {
		return getMeta(context, "TMS_DEEPLINK", "");
	}

	/** 알림 작은 아이콘: TMS_NOTI_ICON, 없으면 앱 아이콘 */
	public static int getNotificationIcon(Context context) {
		int icon = meta(context).getInt("TMS_NOTI_ICON", 0);
		if (icon == 0) {
			icon = context.getApplicationInfo().icon;
		}
		return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
	}

	public static int getTargetSdkVersion(Context context) {
		return context.getApplicationInfo().targetSdkVersion;
	}

	public static int getOsVersion(Context context) {
		return Build.VERSION.SDK_INT;
	}

	/* 단말, 고객 값 */

	public static String getUuid(Context context) {
		return new Prefs(context).getString("uuid");
	}

	public static String getGCMToken(Context context) {
		return new Prefs(context).getString("gcm_token");
	}

	public static String getCustId(Context context) {
		return DataKeyUtil.getDBKey(context, "cust_id");
	}

	/** 로그인한(요청한) 고객 ID. Login 이 cust_id 에 쓰고 Logout 이 지운다 */
	public static String getLoginedCustId(Context context) {
		return DataKeyUtil.getDBKey(context, "cust_id");
	}

	public static void setLoginedCustId(Context context, String custId) {
		DataKeyUtil.setDBKey(context, "cust_id", custId);
	}

	public static String getAppUserId(Context context) {
		return DataKeyUtil.getDBKey(context, "app_user_id");
	}

	public static void setAppUserId(Context context, String appUserId) {
		DataKeyUtil.setDBKey(context, "app_user_id", appUserId);
	}

	public static void setEncKey(Context context, String encKey) {
		DataKeyUtil.setDBKey(context, "enc_key", encKey);
	}

	public static String getLicense(Context context) {
		return DataKeyUtil.getDBKey(context, "license");
	}

	public static void setLicense(Context context, String license) {
		DataKeyUtil.setDBKey(context, "license", license);
	}

	public static String getSdkHalt(Context context) {
		return DataKeyUtil.getDBKey(context, "sdk_halt");
	}

	public static void setSdkHalt(Context context, String sdkHalt) {
		DataKeyUtil.setDBKey(context, "sdk_halt", sdkHalt);
	}

	/* 읽음, 클릭 */

	/** readMsg.m / deleteMsg.m 의 한 항목 */
	public static JSONObject getReadParam(String msgId) {
		JSONObject read = new JSONObject();
		try {
			read.put("msgId", msgId);
			read.put("workday", DateUtil.getNowDate());
		} catch (JSONException e) {
			CLog.e(e.toString());
		}
		return read;
	}

	/** Prefs 에 쌓아 둔 JSON 배열 (없으면 빈 배열) */
	public static JSONArray getArrayPref(Context context, String key) {
		String value = new Prefs(context).getString(PREF_CLICK_PREFIX + key);
		try {
			return TextUtils.isEmpty(value) ? new JSONArray() : new JSONArray(value);
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	public static JSONArray getJsonArrayPref(Context context, String key) {
		return getArrayPref(context, key);
	}

	public static void putArrayPref(Context context, String key, JSONObject value) {
		JSONArray array = getArrayPref(context, key);
		array.put(value);
		new Prefs(context).putString(PREF_CLICK_PREFIX + key, array.toString());
	}

	public static void clearArrayPref(Context context, String key) {
		new Prefs(context).putString(PREF_CLICK_PREFIX + key, "");
	}

	/** 재전송할 읽음 항목을 더한다 */
	public static void saveResendArray(Context context, JSONArray reads) {
		JSONArray saved = getResendArray(context);
		for (int i = 0; i < reads.length(); i++) {
			saved.put(reads.opt(i));
		}
		new Prefs(context).putString(PREF_READ_RESEND, saved.toString());
	}

	public static JSONArray getResendArray(Context context) {
		String value = new Prefs(context).getString(PREF_READ_RESEND);
		try {
			return TextUtils.isEmpty(value) ? new JSONArray() : new JSONArray(value);
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	public static JSONArray getReadMsgResendArray(Context context) {
		return getResendArray(context);
	}

	/* 컴포넌트 */

	/** Manifest 에 선언되었고 꺼져 있지 않은 receiver 인지 */
	public static boolean isComponentEnabled(Context context, Class<?> cls) {
		PackageManager pm = context.getPackageManager();
		ComponentName cn = new ComponentName(context, cls);
		try {
			ActivityInfo info = pm.getReceiverInfo(cn, 0);
			int state = pm.getComponentEnabledSetting(cn);
			if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
				return info.enabled;
			}
			return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Manifest 에 선언된 receiver 인지 */
	public static boolean isComponentDeclared(Context context, String className) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
			if (pi.receivers != null) {
				for (ActivityInfo info : pi.receivers) {
					if (className.equals(info.name)) {
						return true;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			CLog.e(e.toString());
		}
		return false;
	}

	/** JSON 값을 문자열로 Bundle 에 담는다 */
	public static Bundle jsonToBundle(JSONObject json) {
		Bundle bundle = new Bundle();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			bundle.putString(key, json.optString(key));
		}
		return bundle;
	}
}
