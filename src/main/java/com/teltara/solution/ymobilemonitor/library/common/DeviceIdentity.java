/*
 * Derives one UUID for the device and caches it in a static field that every instance shares. On
 * the first constructor call, the UUID is loaded from the "identify" preference. If that
 * preference is absent, the UUID is built and then saved there. getDeviceUuid returns null until
 * some instance has been constructed.
 */
package com.teltara.solution.ymobilemonitor.library.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdentity {
	private static UUID deviceUuid;

	public DeviceIdentity(Context context) {
		if (deviceUuid == null) {
			// The null check is repeated inside the lock so that only one thread derives and
			// stores the value.
			synchronized (DeviceIdentity.class) {
				if (deviceUuid == null) {
					final SharedPreferences prefs = context.getSharedPreferences( "identify.xml", 0);
					final String id = prefs.getString("identify", null);
                    				if (id != null) {
                    					deviceUuid = UUID.fromString(id);
                    				} else {
                    					final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    					try {
                    						// A name-based UUID from ANDROID_ID is used unless
                    						// that ID is null or equals one fixed value. In that
                    						// case the telephony device ID is tried, and a random
                    						// UUID is the last resort.
                    						if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                    							deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                    						} else {
                    							final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    							deviceUuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                    						}
                    					} catch (UnsupportedEncodingException e) {
                    						throw new RuntimeException(e);
                    					}
                    					prefs.edit().putString("identify", deviceUuid.toString()).commit();
                    				}
                    			}
                    		}
                    	}
                    }
	
	 public static UUID getDeviceUuid() {
	        return deviceUuid;
	    }
}
