package com.dalrinex.m.device;

import android.telephony.TelephonyManager;

import com.dalrinex.m.Native;

/**
 * <pre>
 * [Device]
 * 
 * 단말에 대한 디바이스 정보를 관리하는 Native 객체의 Wrapper 클래스
 * </pre>
 *
 * @see Native
 */
public class Device {
	private TelephonyManager tm = null;
	
	private String mDeviceID = null;
	private String mDeviceSecret = null;
	
	/**
	 * Core Library 내부에 인증 서버와의 연동 및 라이선스의 유효성 검사를 위해
	 * <code>약속된 알고리즘</code>을 통해 DeviceID를 변환하여 이 변수로 제공합니다. 여기서는
	 * 인증서버에 전달하기 위해 이 변수를 사용하십시오.
	 * 
	 * @return 인증 서버와의 연동 및 라이선스의 유효성 검사를 위한 단말 식별자
	 */
	public String getDeviceId() {
		return mDeviceID;
	}
	
	public String getDeviceSecret() {
		return mDeviceSecret;
	}
	
	/**
	 * The id and the secret both come from tm.getDeviceId(), which must be non-null here. The id
	 * is its converted hex form and the secret the raw string.
	 */
	public Device(TelephonyManager tm) {
		this.tm = tm;
		String tmp = convert(tm.getDeviceId().getBytes());
		mDeviceID = tmp;
		mDeviceSecret = tm.getDeviceId();
	}
	
	/**
	 * deviceId only affects mDeviceID. The secret is still read from tm, so tm must be non-null.
	 */
	public Device(TelephonyManager tm, String deviceId, boolean doConvert) {
		this.tm = tm;
		String tmp;
		if(doConvert)
			tmp = convert(deviceId.getBytes());
		else
			tmp = deviceId;
		mDeviceID = tmp;
		mDeviceSecret = tm.getDeviceId();
	}
	
	/**
	 * Hex-encodes the native result as two lowercase digits per byte, e.g. bytes 0x0A, 0xFF give
	 * "0aff".
	 */
	protected String convert(byte[] input) {
		int len, i;
		String tmp;
		byte[] h = Native.generateDeviceID(input);
		
		// convert byte[] to string with Hex format...
		
		tmp = "";
		len = h.length;
		for(i=0; i<len; i++)
			tmp+=String.format("%02x", h[i]);
		
		return tmp;
	}
}
