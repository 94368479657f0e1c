package com.teltara.solution.ymobilemonitor.library;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.teltara.solution.ymobilemonitor.library.common.DeviceIdentity;
import com.teltara.solution.ymobilemonitor.library.common.InstallationId;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * YMM 단말 정보 수집. getCollectorData() 는 결과 코드(resultCode, 성공 "0000")와
 * 수집한 단말 정보(collectData, JSON 문자열)를 담은 Map 을 돌려준다.
 */
public class YmmCollectorSDK {

	public static final String KEY_RESULT_CODE = "resultCode";
	public static final String KEY_RESULT_MSG = "resultMsg";
	public static final String KEY_COLLECT_DATA = "collectData";

	public static final String CODE_SUCCESS = "0000";
	public static final String CODE_NO_CONTEXT = "9001";
	public static final String CODE_COLLECT_FAIL = "9999";

	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk" };

	private final Context context;
	private final String userId;
	private final String siteKey;
	private final String option;

	public YmmCollectorSDK(Context context, String userId, String siteKey, String option) {
		this.context = context;
		this.userId = userId;
		this.siteKey = siteKey;
		this.option = option;
	}

	public Map<String, String> getCollectorData() {
		Map<String, String> result = new HashMap<>();
		if (context == null) {
			result.put(KEY_RESULT_CODE, CODE_NO_CONTEXT);
			result.put(KEY_RESULT_MSG, "context is null");
			return result;
		}
		try {
			new DeviceIdentity(context);
			JSONObject data = new JSONObject();
			data.put("userId", userId);
			data.put("siteKey", siteKey);
			data.put("option", option);
			data.put("deviceId", String.valueOf(DeviceIdentity.getDeviceUuid()));
			data.put("installId", InstallationId.getInstallationId(context));
			data.put("os", "Android");
			data.put("osVersion", Build.VERSION.RELEASE);
			data.put("sdkInt", Build.VERSION.SDK_INT);
			data.put("model", Build.MODEL);
			data.put("manufacturer", Build.MANUFACTURER);
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			data.put("carrier", tm != null ? tm.getNetworkOperatorName() : "");
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			data.put("screen", dm.widthPixels + "x" + dm.heightPixels);
			data.put("locale", Locale.getDefault().toString());
			data.put("timeZone", TimeZone.getDefault().getID());
			data.put("rooted", isRooted());
			data.put("collectTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
			result.put(KEY_RESULT_CODE, CODE_SUCCESS);
			result.put(KEY_COLLECT_DATA, data.toString());
		} catch (Exception e) {
			result.put(KEY_RESULT_CODE, CODE_COLLECT_FAIL);
			result.put(KEY_RESULT_MSG, e.toString());
		}
		return result;
	}

	private static boolean isRooted() {
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}
}
