package kr.co.calvilio.embtapsign;

import android.content.Context;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import kr.co.calvilio.embtapsign.utilities.Utilities;

/**
 * 라이브러리와 단말 정보 (서버 요청 헤더, 단말 확인)
 */
public class TapSignLibInfo {
	private static final String LIB_VERSION = "1.0.0";
	private static final String PREF_NAME = "tapsign_lib";
	private static final String PREF_LIB_ID = "libId";

	/** 단말 확인 결과: NFC 미지원 */
	private static final int CHECK_NO_NFC = 1;
	/** 단말 확인 결과: 휴대폰번호 없음 */
	private static final int CHECK_NO_PHONE_NUMBER = 2;
	/** 단말 확인 결과: USIM 정보 없음 */
	private static final int CHECK_NO_USIM = 3;

	private Context context;

	public TapSignLibInfo(Context context) {
		this.context = context;
	}

	/**
	 * 탭사인을 쓸 수 있는 단말인지 확인한다.
	 *
	 * @return 0 정상, 그 외 CHECK_* 값
	 */
	public int checkLocalInfo() {
		if (NfcAdapter.getDefaultAdapter(context) == null) {
			return CHECK_NO_NFC;
		}
		if (Utilities.isEmpty(getPhoneNumber())) {
			return CHECK_NO_PHONE_NUMBER;
		}
		if (Utilities.isEmpty(getImsi())) {
			return CHECK_NO_USIM;
		}
		return 0;
	}

	public String getLibVersion() {
		return LIB_VERSION;
	}

	public String getPackageName() {
		return context.getPackageName();
	}

	public String getPhoneNumber() {
		try {
			return Utilities.getPhoneNumber(context, Utilities.GETPHONENUMBER_MAKE_010);
		} catch (SecurityException e) {
			Utilities.ExceptionTrace(e);
			return null;
		}
	}

	/**
	 * 이 설치본의 라이브러리 아이디 (처음 부를 때 만든다)
	 */
	public String getTapSignLibID() {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		String libId = prefs.getString(PREF_LIB_ID, null);
		if (libId == null) {
			libId = UUID.randomUUID().toString();
			prefs.edit().putString(PREF_LIB_ID, libId).commit();
		}
		return libId;
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getImsi() {
		try {
			TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return mgr.getSubscriberId();
		} catch (SecurityException e) {
			Utilities.ExceptionTrace(e);
			return null;
		}
	}

	public String getTimeStamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date());
	}

	public String getDeviceModel() {
		return Build.MODEL;
	}

	public String getIP() {
		InetAddress address = findAddress();
		return address == null ? "" : address.getHostAddress();
	}

	public String getMAC() {
		try {
			InetAddress address = findAddress();
			byte[] mac = address == null ? null : NetworkInterface.getByInetAddress(address).getHardwareAddress();
			if (mac == null) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				if (sb.length() > 0) {
					sb.append(':');
				}
				sb.append(String.format(Locale.ROOT, "%02X", b));
			}
			return sb.toString();
		} catch (SocketException e) {
			Utilities.ExceptionTrace(e);
			return "";
		}
	}

	/** 첫 번째 외부 IPv4 주소 */
	private InetAddress findAddress() {
		try {
			if (NetworkInterface.getNetworkInterfaces() == null) {
				return null;
			}
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (ni.isLoopback() || !ni.isUp()) {
					continue;
				}
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address) {
						return address;
					}
				}
			}
		} catch (SocketException e) {
			Utilities.ExceptionTrace(e);
		}
		return null;
	}
}
