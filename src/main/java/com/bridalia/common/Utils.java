/*
 * Static helpers for an Android SDK: install and current dates, manifest metadata, version names,
 * a persistent device identifier, ad domain lookup, stream copying and elapsed-time checks. The
 * strings getDateDay and getDateTime produce match the patterns isOverDays and isOverHours parse,
 * so their output can be fed back into those checks. Most methods catch and log their exceptions
 * and return a fallback (null, empty string, -1 or false); getDeviceUUID instead rethrows an
 * encoding failure. The device identifier is stored through SpManager under the key device_id, and
 * later calls read it back from there.
 */
package com.bridalia.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bridalia.sdk.TargetingDB;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 유틸리티 클래스
 *
 */
@SuppressLint("NewApi")
public class Utils {

	/**
	 * 어플 설치 시간 구하기
	 *
	 * @return 패키지 설치 시간을 문자열로 리턴(ex:2013.06.11)
	 */
    public static final String getAppFirstInstallTime(Context context) {
        // Uses the yyyy.MM.dd pattern, giving strings such as 2013.06.11.
        return getAppFirstInstallTime(context, "yyyy.MM.dd");
    }

    /**
     * 어플 설치 시간 구하기
     */
    @SuppressLint("NewApi")
    public static final String getAppFirstInstallTime(Context context, String datePattern) {
    	// Stays null if the package lookup throws or no positive install time is found.
    	String resultDate = null;
    	
    	try {
	        String pkgName = context.getPackageName();
	        LogPrint.d("getAppFirstInstallTime()", "pkgName - " + pkgName);
	        
	        long resultFirstInstallTime = 0L;
	        
	        // API level 9 and above report firstInstallTime; older levels fall back to the APK
	        // file's last-modified time.
	        if (Build.VERSION.SDK_INT > 8) {
	        	PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
				resultFirstInstallTime = packageInfo.firstInstallTime;
			} else {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
				String appPath = appInfo.sourceDir;
				// File.lastModified returns 0 for a missing file, and getAppInfoDate turns 0 into
				// a null result.
				resultFirstInstallTime = new File(appPath).lastModified();
			}
	        
			LogPrint.d("getAppFirstInstallTime()", "resultFirstInstallTime - " + resultFirstInstallTime);
			
	        resultDate = getAppInfoDate(resultFirstInstallTime, datePattern);
	        LogPrint.d("getAppFirstInstallTime()", "resultDate - " + resultDate);
    	} catch (Exception e) {
    		LogPrint.e("getAppFirstInstallTime() occurred Exception!", e);
    	}
    	
        return resultDate;
    }
	
	/**
	 * 중복체크 된 광고 도메인 인지 아닌지 확인
	 */
	public static boolean isAdDomainChecked(Context context, String strName) {
		// A new TargetingDB is opened on each call and closed in finally, even when the query
		// throws; any failure yields false.
		TargetingDB targetingDB = null;
		boolean result = false;
		
		try {
			targetingDB = new TargetingDB(context);
			result = targetingDB.isTargetAD(strName);
		} catch (Exception e) {
			LogPrint.e("isAdDomainChecked() Exception!", e);
		} finally {
			if (targetingDB != null) {
				targetingDB.close();
			}
		}
		
		return result;
	}

	public static String domainAuthority(String uri) {
		String result = uri;
		try{
			if(uri.contains("http://") || uri.contains("https://")){
				Uri url = Uri.parse(uri);
				String key = url.getAuthority();
				// split takes a regex, so the dot is escaped to split on literal dots.
				String[] split = key.split("\\."); 
				int split_length = split.length;
				switch(split_length){
				case 2:
					result = split[0];
					break;
				case 3:
					if(key.contains(".co.kr"))
						result = split[split_length-3];
					else
						result = split[split_length-2];
					break;
				case 4:
					if(key.lastIndexOf(".com") != -1)
						result = split[split_length-2];
					else
						result = split[split_length-3];
					break;
				case 5:
					if(key.contains(".co.kr"))
						result = split[split_length-3];
					else
						result = split[split_length-2];
					break;
					default:
						break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
    
    /**
     * App Info의 설치/업데이트 일시 날짜 양식 변경
     */
    private static final  String getAppInfoDate(long datetime, String datePattern) {
    	String strDate = null;
		
		try {
			// Only a positive time is formatted; 0, for example from a missing file, leaves the
			// result null.
			if (datetime > 0 && !TextUtils.isEmpty(String.valueOf(datetime))) {
				// Formats with the default locale and the time zone Calendar.getInstance uses.
				DateFormat dataFormat = new SimpleDateFormat(datePattern);
				Calendar cal = Calendar.getInstance(); 
				cal.setTimeInMillis(datetime);
				strDate = dataFormat.format(cal.getTime());
				LogPrint.d("getAppInfoDate()", "strDate - " + strDate);
			} else {
				LogPrint.d("getAppInfoDate()", "datetime - " + datetime);
			}
		} catch (Exception e) {
			LogPrint.e("getAppInfoDate() occurred Exception!", e);
		}
        
        return strDate;
    }
	
	/**
	 * Metadata로 설정된 값 가져오기 
	 *
	 * @param metaName meta-data의 name 값
	 * @return meta-data의 value 값
	 */
	public static final int getMetaData(Context context, String metaName) {
		// -1 means the package lookup failed or the app has no metadata bundle; a missing key
		// inside an existing bundle gives Bundle.getInt's default of 0 instead.
		int metaValue = -1;
		
		try {
			LogPrint.d("Package Name", context.getPackageName());
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
			if(ai != null) {
				Bundle bundle = ai.metaData;
				if(bundle != null) {
					metaValue = bundle.getInt(metaName);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogPrint.e("getMetaData() Exception!", e);
		}
		
		return metaValue;
	}
	
	/**
	 * 현재 날짜 리턴
	 */
	public static String getDateDay() {
    	String date = "";
    	
    	try {
    	    SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy.MM.dd");
    	    date = sdfNow.format(new Date());
    	} catch (Exception e) {
    	    LogPrint.e("getDateDay()", e);
    	}
        
    	return date;
    }
	
	/**
	 * 현재 날짜 시간을 리턴
	 */
	public static String getDateTime() {
    	String date = "";
    	
    	try {
    		// kk is the 1–24 hour field, so midnight is written as 24:00, not 00:00.
    		SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy.MM.dd kk:mm");
    	    date = sdfNow.format(new Date());
    	} catch (Exception e) {
    		LogPrint.e("getDateTime()", e);
    	}
        
    	return date;
    }
	
	/**
	 * App Version Name 가져오기
	 */
	public static String getAppVersionName(Context context, String strPackageName) {
		// Stays empty when the package is not installed.
		String version_name = "";
		PackageInfo info = null;
		
		try {
			info = context.getPackageManager().getPackageInfo(strPackageName, 0);
			version_name = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogPrint.e("appVersion()", e);
		}
		
		return version_name;
	}
	
    /**
     * 디바이스 유니크한 값 구하기
     */
    public static String getDeviceUUID(Context context) {
    	String deviceId = null;
    	UUID uuid = null;
    	String savedId = null;
    	TelephonyManager telephonyManager = null;
    	
    	// A stored value is parsed with UUID.fromString, which throws IllegalArgumentException on
    	// a malformed string; that exception is not caught here.
    	savedId = SpManager.getString(context, "device_id");
    	if(!TextUtils.isEmpty(savedId)){
    		uuid = UUID.fromString(savedId);
    	} else {
	    	deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	    	try {
	            // ANDROID_ID is used unless it is null or equals the one fixed value excluded
	            // here; nameUUIDFromBytes gives the same UUID for the same ID each time.
	            if (deviceId != null && !"9774d56d682e549c".equals(deviceId)) {
	            	uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
	    		} else {
	    			// Falls back to the telephony device ID, and to a random UUID if that is null
	    			// too.
	    			telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
	    			deviceId = telephonyManager.getDeviceId();
	    			if(deviceId != null){
	    				uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
	    			}else{
	    				uuid = UUID.randomUUID();
	    			}
	    		}
	    		// Saving the result makes later calls return this same value, which matters most
	    		// for the random case.
	    		SpManager.setString(context, "device_id", uuid.toString());
	    		LogPrint.d("getDeviceUUID()", "uuid.toString(): " + uuid.toString());
	        } catch (UnsupportedEncodingException e) {
	            throw new RuntimeException(e);
	        }
    	}
    	
    	return uuid.toString();
    }
	
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read.
	 * Neither stream is closed, and any exception ends the copy without logging, leaving whatever
	 * was already written.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}
	
	/**
	 * 시작날자의 dd일 이후 이면 true
	 *
	 * @param pStartDate - yyyy.MM.dd
	 */
	public static final boolean isOverDays(String pStartDate, int days) {
		// Stays false for a null, empty or unparseable start date.
		boolean isOver = false;
		SimpleDateFormat dataFormat = null;
		Date startDate = null;
		Date endDate = null;
		long diffTime = 0l;
		
		try {
			if (!TextUtils.isEmpty(pStartDate)) {
				dataFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
				startDate = dataFormat.parse(pStartDate);
				endDate = new Date();
				diffTime = endDate.getTime() - startDate.getTime();
				LogPrint.d("isOverTimes() :: 시간차값 - " + diffTime);
				// Whole days elapsed, truncated: a start 2.9 days ago gives 2. A future start
				// gives a negative value.
				diffTime = diffTime / 86400000L;
				LogPrint.d("isOverTimes() :: 경과시간 - " + diffTime);
				LogPrint.d("isOverTimes() :: 제한시간 - " + days);
				
				// With days = 3, exactly three full elapsed days returns true; days of 0 or less
				// returns true for any start in the past.
				if (diffTime >= days) {
					isOver = true;
				}
			}
		} catch(Exception e) {
			Logg.d("isOverDays() Exception!!");
		}
		
		return isOver;
	}
	
	/**
	 * 시작시간의 지정 시간 이후 이면 true
	 *
	 * @param pStartDate - yyyy.MM.dd kk:mm
	 */
	public static final boolean isOverHours(String pStartDate, int times) {
		boolean isOver = false;
		SimpleDateFormat dataFormat = null;
		Date startDate = null;
		Date endDate = null;
		long diffTime = 0l;
		
		try {
			if (!TextUtils.isEmpty(pStartDate)) {
				dataFormat = new SimpleDateFormat("yyyy.MM.dd kk:mm", Locale.KOREA);
				startDate = dataFormat.parse(pStartDate);
				endDate = new Date();
				diffTime = endDate.getTime() - startDate.getTime();
				LogPrint.d("isOverTimes() :: 시간차값 - " + diffTime);
				// Whole hours elapsed, truncated: 90 minutes gives 1, so times = 2 returns false.
				diffTime = diffTime / 3600000L;
				LogPrint.d("isOverTimes() :: 경과시간 - " + diffTime);
				LogPrint.d("isOverTimes() :: 제한시간 - " + times);
				
				if (diffTime >= times) {
					isOver = true;
				}
			}
		} catch(Exception e) {
			Logg.d("isOverTimes() Exception!!");
		}
		
		return isOver;
	}
}
