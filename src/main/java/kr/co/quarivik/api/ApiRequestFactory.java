/*
 * Creates API requests that carry device, app and user headers. Each request is an inner
 * JsonApiRequest tied to one factory instance, and its constructor runs init(). init() reads the
 * factory's settings and packageName, so both must be set before any request is built.
 * newSyncRequest targets the /sync path under SdkConfig.serverUrl. It passes the SyncParam in
 * twice: as the body, and as the object whose log times get formatted. Requests use the same JSON
 * media type for both content type and accept.
 */
package kr.co.quarivik.api;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kr.co.quarivik.api.param.SyncLogParam;
import kr.co.quarivik.api.param.SyncParam;
import kr.co.quarivik.api.result.SyncResult;
import kr.co.quarivik.model.HitLog;
import kr.co.quarivik.model.PlayLog;
import kr.co.quarivik.sdk.Logger;
import kr.co.quarivik.sdk.SdkConfig;
import kr.co.quarivik.sdk.SettingsStore;
import kr.co.quarivik.utils.StringUtils;

public final class ApiRequestFactory
{
	private String tag = "ApiRequestFactory";
	public Context context = null;
	public SettingsStore settings = null;
	public String packageName;
	 public static ApiRequestFactory instance;
	 /**
	  * Call-type codes. init() compares callTypeApi against both of them to decide what the user
	  * target code header holds.
	  */
	 int callTypeNone = 0;
	   int callTypeApi = 1;

	public final ApiRequest newSyncRequest(SyncParam syncParam)
	{
		return new SyncRequest(this, SdkConfig.serverUrl + "/sync", syncParam, SyncResult.class, syncParam);
	}

	/**
	 * Header names written by init(); each one is used as a key in ApiRequest.headers.
	 */
	static final class HeaderKeys
	{
		static String apiKey = "apiKey";
		static String phoneNumber = "phoneNumber";
		static String userIdentifier = "userIdentifier";
		static String sdkVersionCode = "sdkVersionCode";
		static String deviceManufacturer = "deviceManufacturer";
		static String deviceId = "deviceId";
		static String deviceModel = "deviceModel";
		static String packageName = "packageName";
		static String osVersion = "osVersion";
		static String timeZoneId = "timeZoneId";
		static String localeId = "localeId";
		static String enabled = "enabled";
		static String appId = "appId";
		static String networkOperatorName = "networkOperatorName";
		static String userGender = "userGender";
		static String userBirthDate = "userBirthDate";
		static String userTargetCode = "userTargetCode";
	}

	abstract class JsonApiRequest extends ApiRequest
	{
		protected Object body;

		private JsonApiRequest(String str1 ,String str2 ,Object obj ,String str3 ,Type type)
		{
			super(str1, str2,str3, type);
			this.body = obj;
		}
		/**
		 * Content type and accept are both "quarivik/json".
		 */
		JsonApiRequest(String str1, Object obj, Type type)
		{
			this(str1, "quarivik/json", obj, "quarivik/json", type);
		}

		/**
		 * Sets the local timestamp text of each play log and each hit log from its own timestamp.
		 * The text uses the pattern below in the default time zone, and a null list is skipped.
		 * Subclass constructors call this only after storing their param.
		 */
		protected static void formatLogTimes(SyncLogParam syncLogParam)
		{
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss.SSS");
			if (syncLogParam.getPlayLogList() != null)
			{
				Iterator playLogs = syncLogParam.getPlayLogList().iterator();
				while (playLogs.hasNext())
				{
					PlayLog playLog = (PlayLog)playLogs.next();
					playLog.setLocalPlayDttmString(dateFormat.format(playLog.getPlayDttm()));
				}
			}
			if (syncLogParam.getHitLogList() != null)
			{
				Iterator hitLogs = syncLogParam.getHitLogList().iterator();
				while (hitLogs.hasNext())
				{
					HitLog hitLog = (HitLog)hitLogs.next();
					hitLog.setLocalHitDttmString(dateFormat.format(hitLog.getHitDttm()));
				}
			}
		}

		/**
		 * Callers get the body object as the request's params, not the base parameter map.
		 */
		final Object getParams()
		{
			return this.body;
		}

		/**
		 * Each header comes from Build constants, the default time zone and locale, or the
		 * factory's settings. enabled is stored as "1" or "0". If settings is null, these calls
		 * throw a NullPointerException while the request is being constructed.
		 */
		void init()
		{
			this.headers.put(HeaderKeys.apiKey, "YOUR_API_KEY");
			this.headers.put(HeaderKeys.sdkVersionCode, "1");
			this.headers.put(HeaderKeys.deviceId, ApiRequestFactory.this.settings.getDeviceId());
			this.headers.put(HeaderKeys.deviceManufacturer, Build.MANUFACTURER);
			this.headers.put(HeaderKeys.deviceModel, Build.MODEL);
			this.headers.put(HeaderKeys.osVersion, Build.VERSION.RELEASE);
			this.headers.put(HeaderKeys.phoneNumber, ApiRequestFactory.this.settings.getDevicePhoneNumber());
			this.headers.put(HeaderKeys.packageName, ApiRequestFactory.this.packageName);
			this.headers.put(HeaderKeys.timeZoneId, TimeZone.getDefault().getID());
			this.headers.put(HeaderKeys.localeId, Locale.getDefault().toString());
			this.headers.put(HeaderKeys.userIdentifier, ApiRequestFactory.this.settings.getUserIdentifier());
			this.headers.put(HeaderKeys.enabled, String.valueOf(ApiRequestFactory.this.settings.isEnabled() ? 1 : 0));	
			this.headers.put(HeaderKeys.appId, ApiRequestFactory.this.settings.getAppId());
			this.headers.put(HeaderKeys.networkOperatorName, ApiRequestFactory.this.settings.getNetworkOperatorName());
			this.headers.put(HeaderKeys.userGender, StringUtils.defaultString(ApiRequestFactory.this.settings.getUserGender()));
			this.headers.put(HeaderKeys.userBirthDate, StringUtils.defaultString(ApiRequestFactory.this.settings.getUserBirthDate()));
		
			String str = null;
			Map<String,String> headers = this.headers;
			String usertargetcode = HeaderKeys.userTargetCode;
			// With the fields as initialised (api 1, none 0), the API branch runs and the header
			// holds the settings' target code passed through defaultString. The none branch would
			// store null under the key.
			int callType = ApiRequestFactory.this.callTypeApi;
			if ( callType == ApiRequestFactory.this.callTypeNone ) {
				str = null;
			} else if ( callType == ApiRequestFactory.this.callTypeApi) {
				str = StringUtils.defaultString(ApiRequestFactory.this.settings.getUserTargetCode());
				Logger.info("TARGET_CALL_TYPE_API targetCode="+str);
			}
			
			headers.put( usertargetcode,str );
			// the API key is left out of the logged headers
			Map<String,String> loggedHeaders = new HashMap<String,String>(this.headers);
			loggedHeaders.remove(HeaderKeys.apiKey);
			Logger.verbose(loggedHeaders.toString());
   		    Logger.info("header info : "+loggedHeaders.toString());
		}
	}
}
