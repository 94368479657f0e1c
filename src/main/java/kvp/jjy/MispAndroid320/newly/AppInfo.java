/*
 * Process-wide holder of device, network and telephony details, reached through getInstance. Every
 * lookup asks the platform when it is called, and most turn failures into an empty string or
 * false. The phone-number lookup drives the network and NFC readiness checks. A random id kept in
 * a file under the app's files directory takes the place of a missing phone number or Android ID,
 * and it is also the key for the encrypted device fingerprint. The class also keeps a list of
 * registered activities so they can all be finished at once.
 */
package kvp.jjy.MispAndroid320.newly;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.UUID;

import app.ObviVik.MispAndroid320;
import kvp.jjy.MispAndroid320.R;
import app.ObviVik.encrypt.Seed;
import app.ObviVik.CommonUtil2;
import app.ObviVik.RequestKeys;
import app.ObviVik.CardApiHelper;
import kvp.jjy.MispAndroid320.newly.comm.LegacyServer;

import org.apache.http.conn.util.InetAddressUtils;

public class AppInfo {

	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;

	 private static final String keyTag = RequestKeys.xorDecode("");

	/**
	 * Shared instance; getInstance creates it on the first call, and every later call returns the
	 * same object.
	 */
	private static AppInfo instance = null;


	private final String appKeyName = RequestKeys.xorDecode("");

	/**
	 * 預設空字串
	 */
	private String emptyText = "";
	/**
	 * appId
	 */
	private String appId = RequestKeys.xorDecode("");

	private final String cacheKey = RequestKeys.xorDecode("");

	private final String cacheValue = RequestKeys.xorDecode("");

	private final String prefixTag = RequestKeys.xorDecode("");

	private boolean initialized = false;

	private final String suffixTag = RequestKeys.xorDecode("");

	private final String fallbackTag = RequestKeys.xorDecode("");

	private String networkName = RequestKeys.xorDecode("");
	private MispAndroid320 mispAndroid;

	/**
	 * Filled by addActivity and emptied only by removeActivity; finishAllActivities finishes each
	 * entry but leaves the list as it is.
	 */
	private ArrayList<Activity> activities = new ArrayList<Activity>();

	public static AppInfo getInstance() {
		if (instance == null)
			instance = new AppInfo();
		return instance;
	}

	public void addActivity(Activity act) {
		activities.add(act);
	}

	public void removeActivity(Activity act) {
		activities.remove(act);
	}

	public void finishAllActivities() {
		for (Activity act : activities) {
			act.finish();
		}
	}

	public MispAndroid320 getObviVik() {
		return mispAndroid;
	}

	public void setObviVik(MispAndroid320 mA) {
		mispAndroid = mA;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public String getNetworkName() {
		return networkName;
	}

	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}

	public String getDefaultValue() {
		return RequestKeys.xorDecode("");
	}

	public String getDefaultText() {
		return RequestKeys.xorDecode("");
	}
	/**
	 * appid
	 * @return
	 */
	public String getAppId() {
		return appId;
	}
	/**
	 * 系統版本代碼
	 */
	public String getSdkVersion() {
		String sdkVersion = "";
		try {
			// API level as decimal text, for example "19" on Android 4.4; empty if reading it
			// throws.
			sdkVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
		} catch (Exception e) {
			sdkVersion = "";
			CommonUtil2.logException(e);
		}
		return sdkVersion;
	}

	/**
	 * 電信公司
	 * @param context
	 * @return
	 */
	public String getSimOperator2(Context context) {
		String telVal = "";
		try {
			TelephonyManager telManager = (TelephonyManager) context
					.getSystemService(RequestKeys.xorDecode(""));
			// getSimOperator gives the operator's MCC+MNC digits; any exception, including a null
			// service, yields an empty string.
			telVal = telManager.getSimOperator();
		} catch (Exception e) {
			telVal = "";
			CommonUtil2.logException(e);
		}
		return telVal;
	}

	/**
	 * 套件名稱
	 * @param context
	 * @return
	 */
	public String getPackageName(Context context) {
		String packageName = "";
		try {
			packageName = context.getPackageName();
		} catch (Exception e) {
			packageName = "";
			CommonUtil2.logException(e);
		}
		return packageName;
	}

	/**
	 * 產生timestamp
	 * @return
	 */
	public String getTimestamp() {
		// Milliseconds since the Unix epoch, as a decimal string.
		return String.valueOf((System.currentTimeMillis()));
	}

	/**
	 * 手機型號
	 * @return
	 */
	public String getModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * 取得手機IP位址
	 *
	 * @param context
	 * @return IP字串格式，ex:192.168.0.1
	 */
	public String getIpAddress2(Context context) {
		String ip = "";
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(RequestKeys.xorDecode(""));
			// WIFI網路狀態
			if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
				// 取得Wifi 管理容器
				WifiManager wm = (WifiManager) context.getSystemService(RequestKeys.xorDecode(""));
				// 取得 Wifi info
				WifiInfo wInfo = wm.getConnectionInfo();
				// 取得 Wifi IP Address (要轉換格式)
				int ipAddress = wInfo.getIpAddress();
				// The Wi-Fi address comes as a packed int and is formatted into dotted form such
				// as 192.168.0.1.
				ip = Formatter.formatIpAddress(ipAddress);
			}
			// Mobile網路狀態
			else if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()) {
				// Mobile data has no WifiInfo, so the address is found by scanning the network
				// interfaces.
				ip = getLocalIpAddress();
			}
		} catch (Exception e) {
			ip = "";
			CommonUtil2.logException(e);
		}
		return ip;
	}

	/**
	 * 取得Wifi MAC Address
	 *
	 * @param context
	 * @return
	 */
	public String getMacAddress3(Context context) {
		String macAddress = "";
		try {
			// 取得Wifi管理容器
			WifiManager wm = (WifiManager) context.getSystemService(RequestKeys.xorDecode(""));
			// 取得 Wifi info
			WifiInfo wInfo = wm.getConnectionInfo();

			macAddress = wInfo.getMacAddress();

		} catch (Exception e) {
			macAddress = "";
			CommonUtil2.logException(e);
		}
		return macAddress;
	}

	/**
	 * 判斷網路狀態，等同 checkNetworkState(context, false, null)
	 *
	 * @param context 目標程式
	 * @return
	 */
	public boolean isNetworkReady(Context context) {
		return checkNetworkState(context, false, null);
	}

	/**
	 * 判斷網路狀態
	 *
	 * @param context 目標程式
	 * @param hasWifi 是否檢查API
	 * @param util2
	 * @return
	 */
	public boolean checkNetworkState(Context context, boolean hasWifi,
			CardApiHelper util2) {
		// Android 4.4 以上且有電話號碼
		boolean aboveKitKatAndHasPhoneNumberFlag = false;
		// The flag is set only on API 19 and above when hasPhoneNumber is false, which means a
		// number is present; on older devices this method always returns false.
		if (Build.VERSION.SDK_INT >= 19) {
			if(!hasPhoneNumber(context)) {
				aboveKitKatAndHasPhoneNumberFlag = true;
			}
		}

		// The API probe runs only when both hasWifi is set and a helper is given. The result then
		// needs the phone-number flag and an API answer that differs from the decoded constant,
		// and any exception returns false.
		if (hasWifi && util2 != null) {
			try {

				boolean hasWifiFlag = false;
				if (util2.isApiReachable()) {
					String apiInfo = util2.fetchApiInfo();
					if (!RequestKeys.xorDecode("").equals(apiInfo)) {
						hasWifiFlag = true;
					}
				}

				return aboveKitKatAndHasPhoneNumberFlag && hasWifiFlag;
			} catch (Exception e) {
				return false;
			}
		} else {
			return aboveKitKatAndHasPhoneNumberFlag;
		}
	}

	/**
	 * 有電話號碼且手機有NFC裝置
	 *
	 * @param context
	 * @return
	 */
	public boolean isNfcUsable(Context context) {
		// hasPhoneNumber is false when a number exists, so this is true only with a phone number
		// plus an NFC adapter.
		return (!hasPhoneNumber(context) && isNfcSupported(context));
	}

	/**
	 * 手機是否有NFC裝置
	 *
	 * @param context
	 * @return
	 */
	public boolean isNfcSupported(Context context) {
		boolean nfcUsable = false;
		try {
			// A null adapter means no NFC hardware. NoClassDefFoundError is caught on its own
			// because it is an Error, which the Exception handler would not catch.
			NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
			if (adapter == null) {
				nfcUsable = false;
			} else {
				nfcUsable = true;
			}
		} catch (NoClassDefFoundError e) {
			CommonUtil2.logError(e);
		} catch (Exception e) {
			CommonUtil2.logException(e);
		}
		return nfcUsable;
	}

	/** 기기가 NFC 카드 에뮬레이션(HCE)을 쓸 수 있는지 */
	public boolean isHceEnabled(Context context) {
		// Needs an NFC adapter and the host card emulation system feature; the second check runs
		// only if the first passes.
		return isNfcSupported(context) && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
	}

	/** 결제 서버 주소 (설정 obvivik.legacy.server) */
	public String getServerUrl(Context context) {
		// The context is not used; the address comes only from LegacyServer.
		return LegacyServer.base();
	}

	/**
	 * 由檔案中隨機產生的UUID取得唯一值，檔案不存在時先建立
	 *
	 * @param context
	 * @return
	 */
	public String getUniqueId(Context context) {
	String result = "";

		try {
			// The file is created with a random id on the first call and read on every call, so
			// the same id comes back until the file is removed. Any exception returns an empty
			// string.
			File file = new File(context.getFilesDir(), RequestKeys.xorDecode(""));
			if (!file.exists()) {
				writeRandomUuid(file);
			}
			result = readFileAsString(file);
		} catch (Exception e) {
			CommonUtil2.logException(e);
		}

		return result;
	}

	/**
	 * Same steps as getUniqueId; failures print a stack trace instead of going through
	 * CommonUtil2.
	 */
	public String getUniqueIdOrEmpty(Context context) {
		String result = "";

		try {
			File file = new File(context.getFilesDir(), RequestKeys.xorDecode(""));
			if(!file.exists()) {
				writeRandomUuid(file);
			}
			result = readFileAsString(file);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
    }


	private String readFileAsString(File file) throws IOException {
		byte[] buffer = null;
		RandomAccessFile f = null;
		try {
			f = new RandomAccessFile(file, RequestKeys.xorDecode(""));
			// The buffer is sized to the whole file, which writeRandomUuid keeps to at most 20
			// characters.
			buffer = new byte[(int) f.length()];
			f.readFully(buffer);
		} catch (IOException e) {
			CommonUtil2.logException(e);
		} finally {
			if (f != null) {
				f.close();
			}
		}

		// Bytes are decoded with the platform default charset, the same one getBytes used when
		// writing.
		return new String(buffer);
	}

	private void writeRandomUuid(File file) throws IOException {
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(file);
			// Text matching the decoded pattern is removed from the 36-character UUID string, and
			// the rest is cut to its first 20 characters.
			String transReqUuid = (UUID.randomUUID()).toString().replaceAll(RequestKeys.xorDecode(""),
					"");
			if (transReqUuid.length() > 20) {
				transReqUuid = transReqUuid.substring(0, 20);
			}
			stream.write(transReqUuid.getBytes());
		} catch (IOException e) {
			CommonUtil2.logException(e);
		} finally {
			if (stream != null) {
				stream.close();
			}
		}
	}

	/**
	 * 取得手機IP
	 *
	 * @return
	 */
	private String getLocalIpAddress() {
		String ipAddress = "";
		try {
			// Interfaces and their addresses are scanned in enumeration order, and the first match
			// is returned. A non-loopback address containing the decoded marker must also parse as
			// IPv4. Any other non-loopback address must be an Inet4Address. Addresses that contain
			// the marker but are not IPv4 are skipped, and with no match the result is empty.
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						if (inetAddress.getHostAddress().toString()
								.contains(RequestKeys.xorDecode(""))) {
							if (InetAddressUtils
									.isIPv4Address(inetAddress.getHostAddress())) {
								ipAddress = inetAddress.getHostAddress()
										.toString();
								return ipAddress;
							}
						} else if (inetAddress instanceof Inet4Address) {
							ipAddress = inetAddress.getHostAddress()
									.toString();
							return ipAddress;
						}
					}
				}
			}
			ipAddress = "";
		} catch (Exception ex) {
			ipAddress = "";
			CommonUtil2.logException(ex);
		}
		return ipAddress;
	}

	/**
	 * 取得電話號碼
	 *
	 * @param context
	 * @param type
	 *            0:原有電話號碼, 其他:加上前綴後的格式
	 * @return
	 */
	public String getPhoneNumber(Context context, int type) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(RequestKeys.xorDecode(""));
		String phoneNumber = telephonyManager.getLine1Number();
		// A null or blank line number becomes null, so callers see a single no-number value.
		if (CommonUtil2.isBlank(phoneNumber)) {
			phoneNumber = null;
		} else if (type != 0) {
			try {
				String prefix = RequestKeys.xorDecode("");
				// If the first character equals the decoded constant, the first three characters
				// are dropped; otherwise only the first is dropped, and the prefix is put in
				// front. For example, "0912345678" in the second case becomes prefix +
				// "912345678". A number under three characters that hits the first case throws in
				// substring, which yields null.
				if (RequestKeys.xorDecode("").equals(phoneNumber.substring(0, 1))) {
					phoneNumber = prefix
						+ phoneNumber.substring(3, phoneNumber.length());
				} else {
					phoneNumber = prefix
						+ phoneNumber.substring(1, phoneNumber.length());
				}
			} catch (Exception e) {
				phoneNumber = null;

				e.printStackTrace();
			}
		}
		return phoneNumber;
	}

	/**
	 * 是否無電話號碼
	 *
	 * @param context 目標程式
	 * @return true:無電話號碼，false:有電話號碼
	 */
	public boolean hasPhoneNumber(Context context) {
		// True when the prefixed number is null or blank, either because there is none or because
		// prefixing failed; callers treat false as having a number.
		return CommonUtil2.isBlank(getPhoneNumber(context, 1));
	}

	public String getPhoneNumberPadded(Context context) {
		// With no number, the file-based unique id is used instead; both paths are padded to 20
		// characters with spaces.
		String mobileNumber = getPhoneNumber(context, 1);
		if (CommonUtil2.isBlank(mobileNumber)) {
			mobileNumber = getUniqueId(context);
			mobileNumber = CommonUtil2.pad(mobileNumber, 20,
					' ', 1);
		} else {
			mobileNumber = CommonUtil2.pad(mobileNumber, 20,
					' ', 1);
		}
		return mobileNumber;
	}

	/**
	 * 預設圖片寬度
	 *
	 */
	public int getDefaultImageWidth(Context context) {
		// A throwaway ImageView is built only to read the drawable's intrinsic width in pixels;
		// the layout params do not change that size.
		ImageView imgView = new ImageView(context);
		imgView.setImageResource(R.drawable.card_default_img);
		imgView.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		return imgView.getDrawable().getIntrinsicWidth();
	}

	/**
	 * 預設圖片高度總和
	 *
	 */
	public int getDefaultImageHeightSum(Context context) {
		ImageView imgView = new ImageView(context);
		imgView.setImageResource(R.drawable.card_default_img);
		imgView.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		ImageView imgView2 = new ImageView(context);
		imgView2.setImageResource(R.drawable.hce_tag_bcpay_tran);
		imgView2.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// Sum of the intrinsic heights of the default card image and the tag image.
		return imgView.getDrawable().getIntrinsicHeight() + imgView2.getDrawable().getIntrinsicHeight();
	}

	public String getDeviceFingerprint(Context context) {
		// The unique id is both a fallback inside getAndroidId and the encryption key, so a newly
		// made id file changes the fingerprint. Nothing here is caught, so TelephonyManager
		// exceptions reach the caller.
		final String unique = getUniqueId(context);
		final String androidId = getAndroidId(context);

		final TelephonyManager tm = (TelephonyManager) context
				.getSystemService(RequestKeys.xorDecode(""));
		final String deviceId = tm.getDeviceId();
		final String subscriberId = tm.getSubscriberId();

		// Blank IMEI or subscriber values add nothing, so the plain text can be just the Android
		// ID.
		String devicePart = CommonUtil2.isBlank(deviceId) ? "" : deviceId;
		String subscriberPart = CommonUtil2.isBlank(subscriberId) ? "" : subscriberId;

		String fingerprint = Seed.encrypt(androidId + devicePart + subscriberPart,
				unique);

		return fingerprint;
	}

	public String getHashedFingerprint(Context context) {
		final String fingerprint = getDeviceFingerprint(context);

		return CommonUtil2.sha2Base64(fingerprint);
	}

	private String getAndroidId(Context context) {
		final String androidId = Settings.Secure.getString(context.getContentResolver(),
				RequestKeys.xorDecode(""));

		// If the Android ID equals the decoded constant, the unique id is used instead. A null
		// Android ID is returned as it is and becomes the text "null" when getDeviceFingerprint
		// joins the strings.
		return RequestKeys.xorDecode("").equals(androidId) ? getUniqueId(context) : androidId;
	}
}
