/*
 * Android-side helpers for phone and device identity, FIDO result intents and copying intent
 * extras. The device ID is kept under device_id in the private fido SharedPreferences file:
 * isEmptyDevice returns the stored value or creates and stores one, and getARSTid joins the clock
 * with it. Intent helpers turn a broadcast intent into a VerifyResult and copy String, Boolean,
 * Integer and Float extras between intents, dropping extras of other types.
 */
package com.vp.fido.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.vp.fido.VPClient;
import com.vp.fido.publisher.VerifyResultPublisher;
import com.vp.fido.verify.VerifyResult;

import etri.fido.rpclient.exception.RPLog;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class UtilitiesForAndroid {
	/**
	 * Any non-null number counts as usable, including an empty string.
	 */
	public static boolean isUsablePhNum(Context context) {
    	return getHpNum(context) != null ? true : false;
	}
	
	public static String getHpNum(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String hpNum = tm.getLine1Number();
		RPLog.i(UtilitiesForAndroid.class, "getHpNum tm.getLine1Number() : "+hpNum);
		return hpNum;
	} 

	/**
	 * Starting from an empty ID makes isEmptyDevice return the stored ID or generate a new one. A
	 * NullPointerException, such as from a null context, gives "".
	 */
	public static String getDeviceId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			
			String deviceId = "";
			deviceId = isEmptyDevice(context, deviceId);
			RPLog.i(UtilitiesForAndroid.class, "os10 getHpNum tm.getDeviceId() : "+deviceId);
			return deviceId;
			
		} catch(NullPointerException ne) {
			return "";
		}
	}

	/**
	 * A stored ID always wins. With nothing stored, a null, blank or literal "null" deviceId is
	 * replaced by a yyMMddHHmmss timestamp plus 8 random characters (12 + 8 = 20 characters);
	 * otherwise the given deviceId is used. In both cases the result is stored and returned.
	 */
	public static String isEmptyDevice(Context context, String deviceId) {
		// deviceId값이 비어 있으면 자체 임의로 생성한다.
		String randomId = getRandomDeviceID(context);
		if ("".equals(randomId)) {
			if (null == deviceId || deviceId.trim().equals("null") || deviceId.trim().length() <= 0) {
				return setRandomDeviceID(context, ""
						+ String.format("%s%s", new SimpleDateFormat("yyMMddHHmmss", Locale.KOREA).format(new Date()), getUUIDRandom(8)));
			} else {
				return setRandomDeviceID(context, deviceId);
			}
		}
		return randomId;
	}
	
	/**
	 * commit writes synchronously, so the value is persisted before this returns.
	 */
	public static String setRandomDeviceID(Context context, String deviceId){
		SharedPreferences pref = context.getSharedPreferences("fido", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("device_id", deviceId);
		editor.commit();
		return deviceId;
	}

	/**
	 * Draws from the 26 lowercase letters and 10 digits with SecureRandom.
	 */
	public static String getUUIDRandom(int length) {
		char[] tempCharacter = "abcdefghijklmnopqrstuvwxyz1234567890".toCharArray();
	    StringBuilder sb = new StringBuilder();
	    SecureRandom random = new SecureRandom();
	    for (int i = 0; i < length; i++) {
	        sb.append(tempCharacter[random.nextInt(tempCharacter.length)]);
	    }
	    return sb.toString();
	}

	public static String getRandomDeviceID(Context context){
		SharedPreferences pref = context.getSharedPreferences("fido", Context.MODE_PRIVATE);
		return pref.getString("device_id", "");
	}

	/**
	 * A 13-digit millisecond clock plus the first 7 characters of the device ID make the 20 kept
	 * characters. The combined string must reach 20 characters, or substring throws.
	 */
	public static String getARSTid(Context context) {
		return (""+System.currentTimeMillis()+getDeviceId(context)).substring(0, 20);
	}
	
	//받은 intent로부터 verifyResult를 만들어서 반환하는 함수
	public static VerifyResult getVerifyResultVO(Intent intent) {
		// Missing int extras default to -1 and missing string extras to null.
		if(intent != null) {
			int requestType = intent.getIntExtra("com.vp.fido.broadcast.request_type", -1);
			String operation = intent.getStringExtra("com.vp.fido.broadcast.operation");
			int returnResult = intent.getIntExtra("com.vp.fido.broadcast.result", -1);
			String postdata = intent.getStringExtra("com.vp.fido.broadcast.postdata");
			String returnMessage = intent.getStringExtra("com.vp.fido.code.result");
			
			return new VerifyResult(requestType, operation, returnResult, postdata);
		}
		RPLog.i(UtilitiesForAndroid.class, "getVerifyResultVO() intent is null");
		return null;
	}

	/**
	 * Nothing is logged when callerClass is null, extras with null values are skipped, and
	 * exceptions while reading the bundle are printed instead of thrown.
	 */
	public static void printIntentContent(Class<?> callerClass, Intent data) {
		if (data != null) {
			try {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Object tmp = null;
					Set<?> set = extras.keySet();
					Iterator<?> it = set.iterator();
					if (callerClass != null)
						RPLog.i(callerClass, "----------------------- printIntentContent start -----------------------");
					while (it.hasNext()) {
						String key = (String) it.next();
						tmp = extras.get(key);
						if (callerClass != null && tmp != null && tmp.getClass() != null)
							RPLog.i(callerClass, String.format("key : %s, value : %s, class name : %s", key, tmp, tmp.getClass().getName()));
					}
					if (callerClass != null)
						RPLog.i(callerClass, "----------------------- printIntentContent end -----------------------");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	//기존의 Intent에 추가 정보를 붙여서 만들어 준다.
	public static Intent addIntentDataToExistIntent(Class<?> callerClass, Intent oldIntent, Intent copyIntent) {
		// The new intent has no action or component. oldIntent's extras are copied first and
		// copyIntent's second, so a key present in both keeps copyIntent's value. An exception
		// stops only the pass it occurs in.
		Intent intent = new Intent();
		String key = null;
		Object tmp = null;
		
		Bundle extras = oldIntent.getExtras();
		if(extras != null)
		{
			try {
				Set<?> set = extras.keySet();
				Iterator<?> it = set.iterator();
				while (it.hasNext()) {
					key = (String) it.next();
					tmp = extras.get(key);
					RPLog.i(callerClass, String.format("copyIntent() key : %s, value : %s", key, tmp));
					if (tmp != null) {
						if (tmp instanceof String)
							intent.putExtra(key, (String) tmp);
						else if (tmp instanceof Boolean)
							intent.putExtra(key, (Boolean)tmp);
						else if (tmp instanceof Integer)
							intent.putExtra(key, (Integer)tmp);
						else if (tmp instanceof Float)
							intent.putExtra(key, (Float) tmp);
					}
				}
				
			} catch (Exception e) {
				RPLog.i(callerClass, String.format("copyIntent() exception : "+e.toString()));
			}
		}
		
		extras = copyIntent.getExtras();
		if(extras != null)
		{
			try {
				Set<?> set = extras.keySet();
				Iterator<?> it = set.iterator();
				while (it.hasNext()) {
					key = (String) it.next();
					tmp = extras.get(key);
					RPLog.i(callerClass, String.format("copyIntent() key : %s, value : %s", key, tmp));
					if (tmp != null) {
						if (tmp instanceof String)
							intent.putExtra(key, (String) tmp);
						else if (tmp instanceof Boolean)
							intent.putExtra(key, (Boolean) tmp);
						else if (tmp instanceof Integer)
							intent.putExtra(key, (Integer)tmp);
						else if (tmp instanceof Float)
							intent.putExtra(key, (Float)tmp);
					}
				}
				
			} catch (Exception e) {
				RPLog.i(callerClass, String.format("copyIntent() exception : "+e.toString()));
			}
		}
		
		return intent;
	}
	
	
	/**
	 * Copies intent2's supported extras into intent1 in place and returns intent1. If copying
	 * throws, intent2 is returned, and intent1 may already hold some of its extras.
	 */
	public static Intent copyIntent(Class<?> callerClass, Intent intent1, Intent intent2) {
		String key = null;
		Object tmp = null;
		Bundle extras = intent2.getExtras();
		if(extras != null)
		{
			try {
				Set<?> set = extras.keySet();
				Iterator<?> it = set.iterator();
				while (it.hasNext()) {
					key = (String) it.next();
					tmp = extras.get(key);
					RPLog.i(callerClass, String.format("copyIntent() key : %s, value : %s", key, tmp));
					if (tmp != null) {
						if (tmp instanceof String)
							intent1.putExtra(key, (String) tmp);
						else if (tmp instanceof Boolean)
							intent1.putExtra(key, (Boolean) tmp);
						else if (tmp instanceof Integer)
							intent1.putExtra(key, (Integer) tmp);
						else if (tmp instanceof Float)
							intent1.putExtra(key, (Float) tmp);
					}
				}
				return intent1;
			} catch (Exception e) {
				RPLog.i(callerClass, String.format("copyIntent() exception : "+e.toString()));
				return intent2;
			}
		} else
			return intent1;
	}
	
	/**
	 * The bundle sets both usercancel and internalerror and is published under bundle_uvresult as
	 * the FIDO result. The error code, sequence and message then go out as the UI result through
	 * the shared VerifyResultPublisher instance.
	 */
	private void cancelFIDOOperation(int errorCode, int exceptionSeq, String errorMessage) {
		RPLog.i(VPClient.class, "finishActivityWithCancelFIDOOperation() called, 서버 응답값이 유효하지 않습니다.");
		Intent dataIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("usercancel", true);
		bundle.putBoolean("internalerror", true);
		dataIntent.putExtra("bundle_uvresult", bundle);
		VerifyResultPublisher.getInstance().setNewFIDOVerifyResult(dataIntent);
		VerifyResultPublisher.getInstance().setNewUIVerifyResult(errorCode, exceptionSeq, errorMessage);
	}
}
