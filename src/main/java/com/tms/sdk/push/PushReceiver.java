/*
 * Receives push broadcasts and either adjusts the app badge or turns an incoming message into a
 * notification. For a message, onReceive parses the JSON payload into the intent extras and lets
 * an optional interceptor veto it. onPushMessage then validates and de-duplicates the message and
 * applies the notification and do-not-disturb settings before an image chain loads an optional
 * image and thumbnail. showRichPush starts a foreground service for rich categories, or builds a
 * notification that postNotification posts before handing off to handlePushMessage. Per-message
 * state travels in the intent extras and in the fields reset at the top of onReceive; the badge
 * count lives in preferences.
 */
package com.tms.sdk.push;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.QueueManager;
import com.tms.sdk.bean.Msg;
import com.tms.sdk.bean.PushMsg;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.DateUtil;
import com.tms.sdk.common.util.DeviceInfo;
import com.tms.sdk.common.util.NotificationHelper;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.StringUtil;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.db.TMSDB;
import com.tms.sdk.push.mqtt.RestartReceiver;
import com.tms.sdk.view.BitmapImageCache;

import java.lang.reflect.Field;
import java.util.Date;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver implements ITMSConsts {

	/**
	 * Used only to schedule wakeLockReleaser; a no-argument Handler binds to the looper of the
	 * thread that constructs the receiver.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the lock most recently created by acquireWakeLock; wakeLockReleaser releases whatever
	 * is stored here when it runs, so a later acquire replaces the reference.
	 */
	PowerManager.WakeLock wakeLock;
	private Prefs prefs;
	/**
	 * Static, so it is shared by every receiver instance; onReceive clears it for each broadcast
	 * and the image callbacks fill it. A thumbnail that loads overwrites a notification image
	 * loaded just before it, because both assign this field.
	 */
	static Bitmap largeIcon;
	/**
	 * Reset to false for every broadcast in onReceive; together with hasThumbnail it chooses the
	 * builder in buildAndPostNotification and buildNotification.
	 */
	boolean useCustomLayout = false;
	boolean hasThumbnail = false; // thumbnail 존재여부

	/**
	 * Lowers the stored count by one with a floor of zero (3 becomes 2, 0 stays 0) and sends the
	 * result through setBadgeCount; it does nothing when auto badge is disabled.
	 */
	private void decreaseBadgeCount(Context context) {
		if(TMSUtil.isAutoBadgeEnabled(context)) {
			int l_badge = prefs.getInt("pref_badge_count", 0);
			
			if(l_badge > 0) {
				l_badge--;
			} else {
				l_badge = 0;
			}
			setBadgeCount(context, l_badge);
		}
	}

    /**
     * Does nothing at all, not even the preference write, when badge support is off. On Oreo and
     * later the stored and broadcast value is always 0, so increaseBadgeCount there reads 0 and
     * writes 0 again.
     */
    private void setBadgeCount(Context context, int count) {
    	boolean badgeSupported = TMSUtil.isBadgeEnabled(context);

		if (badgeSupported) {
			// Oreo 이상에서는 badge count 를 0으로 설정한다.
			int badge = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? 0 : count;

			prefs.putInt("pref_badge_count", badge);

			Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			// Without a launch intent there is no component to name, so the count is stored but no
			// broadcast is sent.
			if (intent == null) {
				return;
			}
			ComponentName cn = intent.getComponent();
			Intent countIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
			countIntent.putExtra("badge_count_package_name", cn.getPackageName());
			countIntent.putExtra("badge_count_class_name", cn.getClassName());
			countIntent.putExtra("badge_count", badge);
			CLog.d("badge : " + badge + " package : " + cn.getPackageName() + " class : " + cn.getClassName());
			context.sendBroadcast(new Intent(countIntent));
		}
	}

	/**
	 * show rich push
	 */
	private void showRichPush(Context context, Intent intent) {

		Bundle pushBundle = intent.getExtras();

		PushMsg pushMsg = new PushMsg(pushBundle);

		// show common push
		if (TextUtils.isEmpty(pushMsg.category)) {
			buildAndPostNotification(context, intent);
			return;
		}

		// 포그라운드 서비스 권한 확인
		if (NotificationHelper.getInstance().isForegroundServicePermissionMissing(context)) {
			// Both rich categories below start a foreground service on Oreo and later, so without
			// the permission they fall back to a plain notification.
			CLog.e("If you want to use NotificationAnimatedService, you must declare FOREGROUND_SERVICE permission in AndroidManifest.xml");
			buildAndPostNotification(context, intent);
			return;
		}

		// check category "A"
		if ("A".equals(pushMsg.category)) {

			// Category A runs NotificationAnimatedService with a fixed notification id. This path
			// returns without going through postNotification, so here the badge is not raised and
			// handlePushMessage is not called.
			Intent richIntent = new Intent(context, NotificationAnimatedService.class);
			pushBundle.putInt("notificationId", 236);
			pushBundle.putString("richPushType", "A");
			pushBundle.putBoolean("EXTRA_KEY_HAS_THUMBNAIL", hasThumbnail);
			richIntent.putExtras(pushBundle);
			richIntent.setAction("NotificationAnimatedService.ACTION_START");
			startNotificationService(context, richIntent);

			// With multi-notification off, every existing notification is cancelled and the badge
			// reset, the same rule postNotification applies.
			if (!TMSUtil.isMultiNotiEnabled(context)) {
				clearNotifications(context, true);
			}

			return;
		}

		// check category "S"
		if ("S".equals(pushMsg.category)) {
			// Category S follows the same steps as A, with the slide service and its own fixed id;
			// any other non-empty category falls through to a plain notification.
			Intent richIntent = new Intent(context, NotificationSlideService.class);
			pushBundle.putInt("notificationId", 235);
			pushBundle.putString("richPushType", "S");
			pushBundle.putBoolean("EXTRA_KEY_HAS_THUMBNAIL", hasThumbnail);
			richIntent.putExtras(pushBundle);
			richIntent.setAction("NotificationSlideService.ACTION_START");
			startNotificationService(context, richIntent);

			if (!TMSUtil.isMultiNotiEnabled(context)) {
				clearNotifications(context, true);
			}

			return;
		}

		// show common push
		buildAndPostNotification(context, intent);
	}

	private void postNotification(Context context, Intent intent, Notification notification) {
		
		// Clearing runs before notify, so the new notification survives and the badge restarts
		// from zero. For example, before Oreo with multi-notification off and a stored badge of 5,
		// the clear sets 0, notify posts, and the increase gives 1.
		if (!TMSUtil.isMultiNotiEnabled(context)){
			clearNotifications(context, true);
		}
		
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Bundle bundle = intent.getExtras();
		// onPushMessage placed this id in the extras; posting again with the same id replaces the
		// earlier notification.
		nm.notify(bundle.getInt("notificationId"), notification);
		increaseBadgeCount(context);
		handlePushMessage(context, bundle);
	}
	
	private void clearNotifications(Context context, boolean isClearAll) {

		// Only a true flag cancels the notifications; the badge is reset to zero either way, so
		// badge type 4 with false touches the badge only.
		if (isClearAll) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		}
		
		setBadgeCount(context, 0);
	}	

	/**
	 * Stores only the message id with fixed unread, undeleted, group and expire values;
	 * handlePushMessage takes the id from the "i" extra.
	 */
	private void saveMessageToDb(TMSDB db, String msgId) {

		CLog.i("msg inserted");
		Msg msg = new Msg();
		msg.readYn = "N"; // 읽지 않음 상태로 저장
        msg.delYn = "N"; // 삭제하지 않은 상태로 저장
		msg.msgGrpCd = "999999";
		msg.expireDate = "0";
		msg.msgId = msgId;
		db.insertMsg(msg);
	}
	
	/**
	 * Returns false whenever device image loading is disallowed, whatever the URL. Otherwise any
	 * non-empty string containing "http" passes, which covers both http and https.
	 */
	private boolean isHttpUrl(String url) {
		if (!DeviceInfo.isImageLoadAllowed()) {
			return false;
		} 
		if (TextUtils.isEmpty(url)) {
			return false;
		} 
		if (url.contains("http")) {
			return true;
		}
		return false;
	}

	/**
	 * 스타일 C Notification
	 *
	 * @return notification
     */
	private Notification buildBigNotification(Context context, Bundle pushBundle) {

		NotificationCompat.Builder builder = null;

		// The V28 builder is used only when the device runs API 28 or later and the app also
		// targets 28 or later; if either is lower, the older builder is used.
		if (Build.VERSION.SDK_INT >= 28 && TMSUtil.getTargetSdkVersion(context) >= 28) {
			builder = NotificationHelper.getInstance().getBigNotificationBuilderV28(context, pushBundle, largeIcon, hasThumbnail);
		} else {
			builder = NotificationHelper.getInstance().getBigNotificationBuilder(context, pushBundle, largeIcon, hasThumbnail);
		}

		return builder.build();
	}

	/**
	 * Adds one to the stored count, for example 2 becomes 3 before Oreo; it does nothing when auto
	 * badge is disabled.
	 */
	private void increaseBadgeCount(Context context) {
		if(TMSUtil.isAutoBadgeEnabled(context)) {
			int l_badge = prefs.getInt("pref_badge_count", 0);
			setBadgeCount(context, l_badge + 1);
		}
	}
	
	private void buildAndPostNotification(Context context, Intent intent) {
		
		Bundle pushBundle = intent.getExtras();
		PushMsg pushMsg = new PushMsg(pushBundle);
		Notification notification = null;
		
		// When a style is set and a custom layout or thumbnail is present, styles C, F and Y get
		// dedicated builders and other styles use buildNotification. A style with neither flag
		// uses the default builder. With no style, buildNotification decides from useCustomLayout
		// alone.
		if (!TextUtils.isEmpty(pushMsg.getStyle())) {
			if (useCustomLayout || hasThumbnail) {
				// CUSTOM_LAYOUT or hasThumbnail
				if ("C".equals(pushMsg.getStyle())) {
					notification = buildBigNotification(context, pushBundle);
				} else if ("F".equals(pushMsg.getStyle())) {
					NotificationCompat.Builder builder = NotificationHelper.getInstance().getFStyleNotificationBuilder(context, pushBundle, largeIcon, false, hasThumbnail);
					notification = builder.build();
				} else if ("Y".equals(pushMsg.getStyle())) {
					NotificationCompat.Builder builder = NotificationHelper.getInstance().getYStyleNotificationBuilder(context, pushBundle, largeIcon, false, hasThumbnail);
					notification = builder.build();
				} else {
					notification = buildNotification(context, pushBundle);
				}
			} else {
				NotificationCompat.Builder builder = NotificationHelper.getInstance().getDefaultNotificationBuilder(context, pushBundle, false, hasThumbnail);

				notification = builder.build();
			}
		} else {
			notification = buildNotification(context, pushBundle);
		}

		postNotification(context, intent, notification);
	}
	
	private Notification buildNotification(Context context, Bundle pushBundle) {
		
		NotificationCompat.Builder builder = null;
		
		if (useCustomLayout) {
			builder = NotificationHelper.getInstance().getBigNotificationBuilder(context, pushBundle, largeIcon, hasThumbnail);
		} else {
			builder = NotificationHelper.getInstance().getDefaultNotificationBuilder(context, pushBundle, false, hasThumbnail);
		}
		
		return builder.build();
	}	

	/**
	 * 수신한 푸시 메시지를 검사한 후 알림 노출을 진행한다
	 */
	private void onPushMessage(Context context, Intent intent) {

		// The id is assigned first so every later step sees the same one, including
		// postNotification and the extras passed to the rich services; getNotificationId keeps any
		// nonzero id sent in the payload.
		intent.putExtra("notificationId", getNotificationId(intent.getExtras()));
			
		Bundle pushBundle = intent.getExtras();
		PushMsg pushMsg = new PushMsg(pushBundle);
		CLog.d("onPushMessage pushMsg : " + pushMsg);
		
		// An incomplete message is dropped. The MQTT.FORCE_START broadcast to RestartReceiver goes
		// out only when both the MQTT flag and the force-start flag read Y.
		if (pushMsg.isAvailable() == false) {
			CLog.i("msgId or notiTitle or notiMsg or msgType is null");
			
			// 비정상 메시지 수신 시 수신 메시지 타입은 상관없이 재시작 함
			if ("Y".equals(TMSUtil.getMqttFlag(context)) && "Y".equals(TMSUtil.getMqttForceStartFlag(context))) {
	            Intent intent2 = new Intent(context, RestartReceiver.class);
	            intent2.setAction("MQTT.FORCE_START");
	            context.sendBroadcast(intent2);
			} 
			
			return;
		}
		
		// 중복된 메시지는 처리 하지 않는다
		TMSDB db = TMSDB.getInstance(context);
		// The duplicate check runs before the user settings, so a message whose id is already in
		// the database is dropped silently.
		boolean isDuplicated = db.isDuplicateMsgForPushReceiver(pushMsg.msgId);
		if (isDuplicated) {
			CLog.i("already exist msg");
			return;
		}
		
		CLog.i("NOTI FLAG : " + DataKeyUtil.getDBKey(context, "noti_flag"));
		
		// 유저가 알림수신을 하지 않았다면 여기서 Return해서 Notification이 노출되지 않도록 함
		if ("N".equals(DataKeyUtil.getDBKey(context, "noti_flag"))) {
			CLog.w("NotiFlag is N, notification won't be shown.");
			return;
		}
		
		// 유저가 방해금지 시간 설정을 했다면 그 시간에는 Notification 이 노출되지 않도록 함
		if (DataKeyUtil.getDBKey(context, "do_not_disturb_flag").equals("Y")) {
			if (isDoNotDisturbNow(context)) { 
				// 현재 시간은 방해금지 시간임!
				CLog.w("it's DoNotDisturb time. notification won't be shown.");
				return;
			}
		}

		// Image loading starts only after every gate has passed; the chain runs from the
		// notification image to the thumbnail to showRichPush.
		loadNotiImageThenShow(context, intent);
	}

	/**
	 * 설정된 방해금지 시간인지 체크
	 */
	private boolean isDoNotDisturbNow(Context context) {

		// The stored value is read as eight digits HHmmHHmm: "22000700" gives a start of 22:00 and
		// an end of 07:00 on today's date, and DateUtil.isDoNotDisturb compares them with now. A
		// missing, short or non-numeric value is logged and counts as not do-not-disturb, so the
		// notification still shows.
		try {
			String startTime = DataKeyUtil.getDBKey(context, "do_not_disturb_time");
	
			int startHour = Integer.parseInt(startTime.substring(0, 2));
			int startMin = Integer.parseInt(startTime.substring(2, 4));
			Date dateStart = new Date();
			dateStart.setHours(startHour);
			dateStart.setMinutes(startMin);
	
			int endHour = Integer.parseInt(startTime.substring(4, 6));
			int endMin = Integer.parseInt(startTime.substring(6, 8));
			Date dateEnd = new Date();
			dateEnd.setHours(endHour);
			dateEnd.setMinutes(endMin);
			
			Date now = new Date();
			
			return DateUtil.isDoNotDisturb(dateStart, dateEnd, now);
		} catch (Exception e) {
			CLog.e(e.getMessage());
		}
		
		return false;
	}

	/**
	 * 썸네일 이미지를 로딩한다
	 */	
	private void loadThumbnailThenShow(final Context context, final Intent intent) {
		Bundle pushBundle = intent.getExtras();
		
		String url = pushBundle.getString("thumbnail");
		// Whether the thumbnail loads, fails, or the URL is unusable, showRichPush still runs, so
		// a failed image never suppresses the push.
		if (isHttpUrl(url) == false) { // 이미지 로딩 없이 바로 보여주기
			showRichPush(context, intent);
			return;
		}
		
		try {
			ImageLoader loader = new ImageLoader(QueueManager.getInstance().getRequestQueueForApplication(), new BitmapImageCache());
			loader.get(url, new ImageListener() {
	
				@Override
				public void onErrorResponse(VolleyError e) {
					CLog.e("onErrorResponse : " + e);
					showRichPush(context, intent);
				}
	
				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					Bitmap bitmap = response.getBitmap();
					// Volley's ImageLoader can call onResponse at once with a null bitmap while
					// the request is still in flight, then call it again with the image. This
					// check makes showRichPush run only once a bitmap is in hand.
					if (bitmap != null) {
						largeIcon = bitmap;
						showRichPush(context, intent);
					}
				}
			});
		} catch (Exception e) {
			CLog.e(e.getMessage());
			showRichPush(context, intent);
		}
	}
	
	/** 
	 * notification 노출 여부 판별을 위하여 현재 가장 위에 있는 프로세스가 launcher 인지 체크한다.
	 *   
	 * @return launcher 가 최상위라면 true, 아니면 false 반환
	 */	
	@SuppressWarnings("deprecation")	
	private boolean isLauncherOnTop(Context context) {		
		// isKeyguard is true when the screen is not locked: Pie and later use isKeyguardLocked,
		// older versions use the deprecated restricted-input check. When the screen is locked the
		// method returns false, so no popup opens.
		KeyguardManager keyguardMgr = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
		boolean isKeyguard;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			isKeyguard = !keyguardMgr.isKeyguardLocked();
		} else {
			isKeyguard = !keyguardMgr.inKeyguardRestrictedInputMode();
		}
		
		if (!isKeyguard) { // 잠금화면 상태
			CLog.d("screen is locked");
			return false;
		}		
		
		CLog.d("screen is unlocked");
		
		ActivityManager actMgr = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		
		Field processStateField = null;
		try {
			// processState is read by reflection. If the field cannot be found, the first process
			// with foreground importance is taken; otherwise that process must also report state
			// 2.
			processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
		} catch (NoSuchFieldException e) {
			CLog.e(e.getMessage());
		}

		RunningAppProcessInfo foregroundAppProcess = null;
		for (RunningAppProcessInfo runningProcess : actMgr.getRunningAppProcesses()) {
			if (runningProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				continue;
			}

			if (processStateField == null) {
				foregroundAppProcess = runningProcess;
				break;
			}

			Integer processState = null;
			try {
				// If the read fails, processState stays null and that process is skipped.
				processState = processStateField.getInt(runningProcess);
			} catch (IllegalAccessException e) {
				CLog.e(e.getMessage());
			} catch (IllegalArgumentException e) {
				CLog.e(e.getMessage());
			}

			if (processState == null) {
				continue;
			}

			// 2: PROCESS_STATE_TOP
			if (processState == 2) {
				foregroundAppProcess = runningProcess;
				break;
			}
		}
		
		if (foregroundAppProcess == null) {
			return false;
		}

		String topProcessName = foregroundAppProcess.processName;
		CLog.i("TOP Activity : " + topProcessName);
		
		// A process matches if its name contains "launcher" or "locker" in any letter case, equals
		// one of a few fixed package names, or is this app itself; for example
		// "com.example.Launcher3" matches through the lowercase check.
		if (topProcessName.toLowerCase().indexOf("launcher") != -1 || 
				topProcessName.toLowerCase().indexOf("locker") != -1 ||
				topProcessName.equals("com.google.android.googlequicksearchbox") ||
				topProcessName.equals("com.cashslide") ||
				topProcessName.equals("com.kakao.home") ||
				topProcessName.equals(context.getPackageName())) 
		{
			return true;
		}		
		
		return false;
	}
	
	/**
	 * NotificationInterceptor로 설정된 BroadcastReceiver의 생성정보를 확인한다
	 *
	 * @return 알림 노출 여부
	 */
	private boolean runNotificationInterceptor(Context context, Bundle pushBundle) {

		// The result defaults to true, so the notification shows when no interceptor is
		// configured, when the class is not declared, or when instantiation throws; only
		// showNotification() returning false suppresses it.
		boolean bRtn = true;
		
		String sAction = TMSUtil.getNotificationInterceptorAction(context);
		String sPackage = TMSUtil.getNotificationInterceptorClass(context);
		
		// 설정이 있을경우 InnerReceiver에 대한 명시적 호출을 시도한다.
		if (TextUtils.isEmpty(sPackage)) {
			return bRtn;
		}
		
		// 해당 컴포넌트가 manifest 파일에 등록 되었는지 여부 확인 : NotificationInterceptor
		if (TMSUtil.isComponentDeclared(context, sPackage)) {
			Intent innerIntent = null;
			Class<?> c = null;
			
			try {
				c = Class.forName(sPackage);
				innerIntent = new Intent(context, c).putExtras(pushBundle);
				innerIntent.setAction(sAction);
			} catch (ClassNotFoundException e) {
				CLog.i("NotificationInterceptor is not set or cannot found (" + sPackage + ")");
			}
			
			// 정상적으로 만들어지지 않으면 기본 액션으로 처리한다.
			if (innerIntent == null) {
				CLog.d("innerIntent == null");
				innerIntent = new Intent(sAction).putExtras(pushBundle);
			}
			
			try {
				// The interceptor is not reached by broadcast. A new instance is made by
				// reflection, which needs an accessible no-argument constructor, and onReceive is
				// called directly on this thread, so the decision is known before processing
				// continues.
				NotificationInterceptor nIntercepter = (NotificationInterceptor) c.newInstance();
				nIntercepter.onReceive(context, innerIntent);
				bRtn = nIntercepter.showNotification();
				if (bRtn == false) {
					CLog.i("Notification won't be notified because NotificationInterceptor#showNotification() return false");
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}

			// return 값이 false인 경우에는 노티를 노출하지 않는다
			if (bRtn == false) {
				return bRtn;
			}
		} else {
			// 컴포넌트가 등록 되지 않았음
			CLog.w("you must declare " + sPackage + " on your AndroidManifest.xml first");
		}
		
		return bRtn;
	}	

	/**
	 * Alert 표시를 위해 화면을 켜주는 wakelock 획득
	 */
	private void acquireWakeLock(Context context) {

		// Creates a screen-dim lock that also wakes the device. The lock is acquired and its timed
		// release scheduled only when the screen is off; when the screen is already on, the lock
		// is created but never acquired.
		PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "myapp:tag");
		if (!pm.isScreenOn()) {
			wakeLock.acquire();
			
			// 30초 동안 화면을 켜주고 release
			handler.postDelayed(wakeLockReleaser, 3 * 10000);
		}
	}
	
	private final Runnable wakeLockReleaser = new Runnable() {
		@Override
		public void run() {
			// Release acts on whatever lock the field holds at run time; the null check covers a
			// run before any lock was created.
			if (wakeLock != null) {
				wakeLock.release();
			}
		}
	};
	
	/**
	 * 노티이미지 로딩
	 * 수신받은 데이터의 이미지 타입 확인 및 이미지 로딩
	 */
	private void loadNotiImageThenShow(final Context context, final Intent intent) {
		
		Bundle pushBundle = intent.getExtras();
		
		// First stage of the image chain: it always continues to loadThumbnailThenShow, whether
		// the image loads, fails or has an unusable URL.
		String notiImgUrl = pushBundle.getString("notiImg"); 
		if (isHttpUrl(notiImgUrl) == false) {
			loadThumbnailThenShow(context, intent);
			return;
		}
		
		try {
			ImageLoader loader = new ImageLoader(QueueManager.getInstance().getRequestQueueForApplication(), new BitmapImageCache());
			loader.get(notiImgUrl, new ImageListener() {
				@Override
				public void onErrorResponse(VolleyError e) {
					loadThumbnailThenShow(context, intent);
				}
	
				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					Bitmap bitmap = response.getBitmap();
					// Same null-bitmap guard as in the thumbnail stage: it waits for Volley's
					// second callback, the one that carries the image.
					if (bitmap != null) {
						largeIcon = bitmap;
						loadThumbnailThenShow(context, intent);
					}
				}
			});
		} catch (Exception e) {
			CLog.e(e.getMessage());
			loadThumbnailThenShow(context, intent);
		}
	}
	
	/**
	 * Noti 클릭 이벤트를 설정된 BroadcastReceiver로 전달한다.
	 */
	private void sendClickEvent(Context context, Bundle pushBundle) {
		
		Intent clickIntent = null;
		Class<?> c = null;
		String sReceiver = null;
		
		// A declared receiver gets an explicit intent to its class with the configured action. If
		// the class cannot be loaded, an implicit broadcast with that action is sent instead. An
		// undeclared receiver only produces a warning.
		String sAction = TMSUtil.getClickEventAction(context);
		sReceiver = TMSUtil.getClickEventReceiver(context);
		
		// 설정이 있을경우 InnerReceiver에 대한 명시적 호출을 시도한다.
		if (TextUtils.isEmpty(sReceiver)) {
			return;
		}
		
		// 해당 컴포넌트가 manifest 파일에 등록 되었는지 여부 확인 : InnerReceiver
		if (TMSUtil.isComponentDeclared(context, sReceiver)) {	

			try {
				c = Class.forName(sReceiver);
				clickIntent = new Intent(context, c).putExtras(pushBundle);
				clickIntent.setAction(sAction);				
			} catch (ClassNotFoundException e) {
				CLog.i("cannot found (" + sReceiver + ")");
			}
			
			// 정상적으로 만들어지지 않으면 기본 액션으로 처리한다.
			if (clickIntent == null) {
				clickIntent = new Intent(sAction).putExtras(pushBundle);
			}
			
            CLog.i("sendClickEvent " + clickIntent.toString());
            context.sendBroadcast(clickIntent);
		} else {
			// 컴포넌트가 등록 되지 않았음
			CLog.w("you must declare " + sReceiver + " on your AndroidManifest.xml first");
		}		
	}

	/**
	 * Start Notification Service(Foreground)
     */
	private void startNotificationService(Context context, Intent intent) {
		// On Oreo and later a service started from the background must go through
		// startForegroundService; older versions use startService.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context.startForegroundService(intent);
		} else {
			context.startService(intent);
		}
	}

	/**
	 * 메시지 수신 이벤트를 설정된 BroadcastReceiver로 전달한다.
	 * 메시지 수신 시점 호출
	 */
	private void sendReceivedEvent(Context context, Bundle pushBundle) {
		
		// Resolves the target the same way as sendClickEvent, then adds the app's package as a
		// category.
		Intent clickIntent = null;
		Class<?> c = null;
		String sReceiver = null;
		
		String sAction = TMSUtil.getReceivedEventAction(context);
		sReceiver = TMSUtil.getReceivedEventReceiver(context);
		
		// 설정이 있을경우 InnerReceiver에 대한 명시적 호출을 시도한다.
		if (TextUtils.isEmpty(sReceiver)) {
			return;
		}
		
		// 해당 컴포넌트가 manifest 파일에 등록 되었는지 여부 확인 : InnerReceiver
		if (TMSUtil.isComponentDeclared(context, sReceiver)) {	

			try {
				c = Class.forName(sReceiver);
				clickIntent = new Intent(context, c).putExtras(pushBundle);
				clickIntent.setAction(sAction);				
			} catch (ClassNotFoundException e) {
				CLog.i("cannot found (" + sReceiver + ")");
			}
			
			// 정상적으로 만들어지지 않으면 기본 액션으로 처리한다.
			if (clickIntent == null) {
				clickIntent = new Intent(sAction).putExtras(pushBundle);
			}
			
			if (clickIntent != null) {
				// The added category must also be listed in a receiver's intent filter for an
				// implicit broadcast to match it.
				clickIntent.addCategory(context.getPackageName());
				context.sendBroadcast(clickIntent);
			}
		} else {
			CLog.w("you must declare " + sReceiver + " on your AndroidManifest.xml first");
		}		
	}	

	/**
	 * PopupActivity를 띄운다.
     * toast설정이 되었고 문구유형이 T이면 toast만 보여준다.
	 * pushPopupActivity 설정이 되어 있지 않으면 PopupActivity 는 뜨지 않는다.   
	 */
	private void showPopupActivity(Context context, Bundle pushBundle) {
		// A toast replaces the popup only for type "T" messages when toasts are enabled. An empty
		// or unloadable class name opens nothing, and any exception is logged and swallowed, so
		// handlePushMessage continues.
		try {
            PushMsg pushMsg = new PushMsg(pushBundle);
			if (TMSUtil.isToastEnabled(context) && pushMsg.msgType.equals("T")) {
                Toast.makeText(context, pushMsg.notiMsg, Toast.LENGTH_SHORT).show();
            } else {
                String sClass = TMSUtil.getPopupActivityClass(context);
                
                if (StringUtil.isEmpty(sClass)) {
                    return;
                }
                
                Class<?> c = null;
                
                try {
                    c = Class.forName(sClass);
                } catch (ClassNotFoundException e) {
                	CLog.i("PopupActivity is not set or cannot found (" + sClass + ")");
                    return;
                }
                
                CLog.i("pushPopupActivity :" + sClass);
                Intent intent = new Intent(context, c);
                // NEW_TASK is required to start an activity from a receiver context; NO_HISTORY
                // keeps the popup out of the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                intent.putExtras(pushBundle);
                
                // With the launcher-only option, the popup opens only when isLauncherOnTop is
                // true, that is, the screen is unlocked and a home screen, lock-screen app or this
                // app is in front.
                if (TMSUtil.isPopupOnLauncherOnly(context)) {
                	// 실행중인 APP Actvity가 launcher 일 때만 Popup을 띄움
                    if (isLauncherOnTop(context)) {
                    	context.startActivity(intent);
                    }
                } else {
                    context.startActivity(intent);
                }
            }
		} catch (Exception e) {
			CLog.e(e.getMessage());
		}
	}
	
	public int getNotificationId(Bundle pushBundle) {
		// A nonzero id from the payload is kept. A missing or zero id becomes the current
		// milliseconds modulo Integer.MAX_VALUE, always between 0 and MAX_VALUE minus 1 so the
		// cast fits; a clock value of 2147483650 gives 3.
		int notificationId = pushBundle.getInt("notificationId");
		if (notificationId == 0) {
			int max = Integer.MAX_VALUE;
			notificationId = (int) (System.currentTimeMillis() % max);
		}
		
		return notificationId;
	}

	/**
	 * TMS SDK 푸시메시지 핸들러
	 * 팝업 표시, 메시지 저장, 수신 이벤트 전달을 처리한다.
	 */
	public void handlePushMessage(Context context, Bundle pushBundle) {
		
		// Runs after a plain notification is posted: the optional wake lock, then the popup when
		// alert_flag is Y or empty, then the database insert, then the received-event broadcast.
		CLog.i("ALERT FLAG : " + DataKeyUtil.getDBKey(context, "alert_flag"));
		
		if (TMSUtil.isScreenWakeupEnabled(context)) {
			acquireWakeLock(context);
		}
		
		// alert_flag가 Y이거나 비어있으면 실행
		if ("Y".equals(DataKeyUtil.getDBKey(context, "alert_flag")) || StringUtil.isEmpty(DataKeyUtil.getDBKey(context, "alert_flag"))) {
			showPopupActivity(context, pushBundle);
		}
		
		// 기본처리. 푸시에서 받은 메시지를 데이터베이스에 기록한다.
		TMSDB db = TMSDB.getInstance(context);

		String msgId = pushBundle.getString("i");		
		saveMessageToDb(db, msgId);
		
		// 수신시점 리스너 호출
        sendReceivedEvent(context, pushBundle);
	}
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		
		// An empty action, or the registration action, ends processing before any state is
		// touched.
		if (TextUtils.isEmpty(intent.getAction())) {
			CLog.w("action is empty"); 
			return;
		}
		
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
			return;
		}
		
		CLog.i("onReceive() -> " + intent.toString());

		// The badge helpers read prefs, so it must be set before any badge action runs. The fields
		// are reset next so one broadcast never reuses the previous message's image or layout
		// flags.
		prefs = new Prefs(context);

		largeIcon = null;
		useCustomLayout = false;
		hasThumbnail = false;

		// 뱃지 카운터 처리
		if (intent.getAction().equals("pushreceiver.badge.action")) {
			
        	int badgeUpdateType = intent.getIntExtra("pushreceiver.badge.type", 0);
			
        	// Badge types: 1 decrements with a rate limit, 2 handles a click, 3 sets a given
        	// value, 4 clears, 5 increments; any other type returns without change.
        	if(badgeUpdateType == 1) {
        		// 시간 비교를 위해 현재 시간과 이전 동작 시간을 불러와 5초미만(5000미만) 이면 로직 타도록
        		long prevcap = prefs.getLong("pushreceiver.badge.type.time");

        		// A stored time of 0 is treated as the first call: the time is saved, the counter
        		// set to 1 and the badge decremented once.
        		long nowcap = new Date().getTime();
        		
				int limitCount = prefs.getInt("pushreceiver.badge.update.countInTime");
        		
        		// 1. 최초 셋팅 시 처리
    			if(prevcap == 0) {
    				prefs.putLong("pushreceiver.badge.type.time", nowcap);
    				prefs.putInt("pushreceiver.badge.update.countInTime", limitCount + 1);
    				decreaseBadgeCount(context);
    				// 세팅이 되었으니 뒤로 뺀다
    				return;
    			}
    			
    			// The window runs from the stored time, which calls inside it do not update. Calls
    			// within 5000 ms decrement while the counter is at most 40, so after the first
    			// call forty more are allowed. The next call in the window resets the badge to 0
    			// without cancelling notifications. That reset, or any call 5 s or later (which
    			// decrements), restarts the time and sets the counter to 0.
    			if(nowcap - prevcap < 5000 ) {
    				// 3. 이전 세팅 시각보단 이후 지만 5초 미만 일 때  
    				if(limitCount <= 40) {
    					// 4. 이전 세팅 시각과 현재와의 차이가 5초미만인 경우에 한하여 40회 이하 시 적용한다 -> 40회 초과 시 배지 초기화
            			decreaseBadgeCount(context);
        				prefs.putInt("pushreceiver.badge.update.countInTime", limitCount + 1);
        				return;
    				}
    			
					clearNotifications(context, false);  
    			} else {
    				// 2. 이전 세팅 시각보단 이후지만 5초 이상이면
    				decreaseBadgeCount(context);
    			}
    			
				prefs.putLong("pushreceiver.badge.type.time", nowcap);
				prefs.putInt("pushreceiver.badge.update.countInTime", 0);
    			
    			return;
        	} else if(badgeUpdateType == 2) {
				// deeplink가 설정되어 있지 않으면 클릭 이벤트를 전달한다
					String lDeeplink = TMSUtil.getDeeplink(context);

					// The click event is sent only when no deeplink is configured. The badge is
					// decreased only for notifications without a richPushType, matching the rich
					// path, which never raised it here.
					if(TextUtils.isEmpty(lDeeplink)) {
						sendClickEvent(context, intent.getExtras());
					}

				if(TextUtils.isEmpty(intent.getStringExtra("richPushType"))) {
					decreaseBadgeCount(context);
				}
				return;
			}
        	
        	if (badgeUpdateType == 3) {
        		int l_value = intent.getIntExtra("pushreceiver.badge.extra", 0);
        		setBadgeCount(context, l_value);
        		return;
        	}
        	
        	if (badgeUpdateType == 4) {
        		boolean isClearAll = intent.getBooleanExtra("pushreceiver.badge.extra", false);
        		clearNotifications(context, isClearAll);
        		return;
        	}
        	
        	if (badgeUpdateType == 5) {
        		increaseBadgeCount(context);
        		return;
        	}
        	
        	return;
        }
		
		// 수신 메시지를 재구성: String -> JSONObject -> Bundle        
        try {
        	// The message JSON is expected under the MQTT message extra, also for broadcasts sent
        	// by FcmForwardService; its keys are merged into the extras. A missing or malformed
        	// payload is logged and ends processing.
        	String message = intent.getStringExtra("org.mosquitto.android.mqtt.MSG");
        	CLog.i("onReceive() message : " + message);
            
        	JSONObject messageData = new JSONObject(message);
    		Bundle newBundle = TMSUtil.jsonToBundle(messageData);
    		intent.putExtras(newBundle);

        } catch (Exception e) {
        	CLog.e(e.toString());
			return;
        }
        
		// NotificationInterceptor BroadcastReceiver 가 설정되었을 경우 그곳에서도 메시지 처리를 하도록 한다
		if (runNotificationInterceptor(context, intent.getExtras()) == true) {
			onPushMessage(context, intent);
		}
	}
}
