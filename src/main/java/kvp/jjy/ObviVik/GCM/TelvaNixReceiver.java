/*
 * Handles incoming broadcasts whose bundle carries an integer type that picks the action. Type 0
 * records a registration result in a static field, type 3 writes an empty value to a preference
 * store, and type 1 passes the bundle to processMessage. processMessage stamps the bundle, copies
 * it into JSON and parses a PushItem through PushMessageStore. A second integer code then decides
 * whether to launch a dialog or the main activity, post a notification, or both, before the JSON
 * is saved and an unread-count broadcast goes out. onReceive sets context and processMessage sets
 * prefsStore and noticeDatabase, so the helper methods only work after both have run.
 */
package kvp.jjy.ObviVik.GCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.Html;

import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.Timer;

import app.ObviVik.MispAndroid320;
import kvp.jjy.ObviVik.R;
import kvp.jjy.ObviVik.Setup.MispSetup_Push;
import app.ObviVik.TranceKBAuthNoticeActivity;
import app.ObviVik.PrefStore;
import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import app.ObviVik.PushBroadcastSender;
import app.ObviVik.PollTask;
import app.ObviVik.PushMessageStore;
import app.ObviVik.PushItem;
import app.ObviVik.ScanLauncher;
import app.ObviVik.WakeLockHelper;
import app.ObviVik.Logger2;

import org.json.JSONException;
import org.json.JSONObject;
import kvp.jjy.MispAndroid320.GCM.PushDialogActivity;

/**
 * 알림을 받았을 때 처리하는 Receiver
 * 
 */
public class TelvaNixReceiver extends BroadcastReceiver {

	private final String logTag = TelvaNixReceiver.class.getSimpleName();

	public static final String EXTRA_MESSAGE_KEY = HLCardInfo.decodeString("");

	public static final String EXTRA_TYPE_KEY = ScanLauncher.decodeString("");

	public static final String EXTRA_BODY_KEY = HLCardInfo.decodeString("");

	/**
	 * Set in processMessage; showNotification reads its group icon, so it must be assigned before
	 * any notification is shown.
	 */
	public PushMessageStore noticeDatabase;

	/**
	 * Assigned at the start of each processMessage call and read by isNotifyDisabled,
	 * isInQuietHours and both notification builders.
	 */
	public PrefStore prefsStore;

	public Context context;

	/**
	 * Static, so it persists across receiver instances in the same process; it stays null until a
	 * type 0 broadcast arrives, then holds the received string on success or an empty string
	 * otherwise.
	 */
	public static String lastPushTarget = null;

	/*
	 * 알림 받았을 때 동작하는 메서드
	 */
	@Override
	public void onReceive(Context context, Intent receivedIntent) {
		this.context = context;

		// The broadcast must carry extras; getExtras returns null for an intent without them and
		// the switch below could not read the type.
		Bundle extras = receivedIntent.getExtras();
		int registered;

		// Bundle.getInt returns 0 for a missing key, so a bundle with no type entry is handled as
		// case 0.
		switch (extras.getInt(HLCardInfo.decodeString(""))) {
			case 0:
				registered = extras.getInt(ScanLauncher.decodeString(""));
				// A value of 1 is treated as success; any other value, including a missing key
				// read as 0, takes the error branch.
				if (registered == 1)
				{
					lastPushTarget = extras.getString(HLCardInfo.decodeString(""));
				} else
				{
					String error = extras.getString(ScanLauncher.decodeString(""));

					lastPushTarget = "";
				}
				break;
			case 1: //알림 수신 처리
				processMessage(extras);
				break;
			case 2:
				registered = extras.getInt(HLCardInfo.decodeString(""));
				if (registered == 1)
				{

				} else
				{
					String error = extras.getString(ScanLauncher.decodeString(""));
				}
				break;

			case 3:
				try {
					// Any exception from opening or writing the store is ignored, so this case
					// never fails the broadcast.
					new PrefStore(context, HLCardInfo.decodeString(""))
							.putString(ScanLauncher.decodeString(""), "");
				} catch (Exception e) {

				}
				break;

			case 4:
				registered = extras.getInt(HLCardInfo.decodeString(""));
				if (registered == 1) {

				} else {
					String error = extras.getString(ScanLauncher.decodeString(""));
				}
				break;

			case 5:
				registered = extras.getInt(ScanLauncher.decodeString(""));
				if (registered == 1) {

				} else {
					String peer = extras.getString(HLCardInfo.decodeString(""));
				}
				break;

			case 6:
				registered = extras.getInt(ScanLauncher.decodeString(""));
				if (registered == 1) {

				} else {
					String peer = extras.getString(HLCardInfo.decodeString(""));
				}
				break;
			case 7:
				registered = extras.getInt(HLCardInfo.decodeString(""));
				if (registered == 1) {

				}
				break;
			default:
				break;
		}
	}

	/*
	* 파라미터로 데이터 받아 실행하는 메서드 
	*/
	public void processMessage(Bundle extras) {
		// The same millisecond value is stored in the bundle, used as the saved record's name and
		// passed to the dialogs, which ties the dialog to its stored record.
		long receivedTimeStamp = System.currentTimeMillis();
		// Both entries are added before the JSON copy below so they appear in the saved record.
		extras.putLong(HLCardInfo.decodeString(""), receivedTimeStamp);
		extras.putBoolean(ScanLauncher.decodeString(""), false);

		JSONObject json = new JSONObject();
		for (String key : extras.keySet()) {
			try {
				Object value = extras.get(key);
				// JSONObject.put rejects NaN and infinite numbers with a JSONException; such
				// entries are skipped and the rest are still copied.
				json.put(key, value);
			} catch (JSONException error) {
			}
		}

		Logger2.logDebug(logTag, HLCardInfo.decodeString("") + json);
		prefsStore = new PrefStore(context, ScanLauncher.decodeString(""));

		// A missing code reads as 0 and falls to default, so nothing is parsed, shown or stored.
		int NotificationCode = extras.getInt(HLCardInfo.decodeString(""));

		switch (NotificationCode) {

			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 20:
			case 21:
            case 22:
			case 23:
				noticeDatabase = new PushMessageStore(context);

				//전달받은 data 값으로 항목 객체를 생성함.
				PushItem item = noticeDatabase.parseMessage(json);
				// Within the accepted codes, 1–6, 7–11, 20–21, 22 and 23 each take a different
				// display path; all of them then reach the storage step below.
				switch (NotificationCode) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						try {
							boolean disabled = isNotifyDisabled();
							PendingIntent in;

							// Disabled means notifications are switched off in preferences or the
							// app is in the foreground; the dialog is shown instead of the main
							// activity.
							if (disabled) {
								in = createDialogIntent(Long.toString(receivedTimeStamp));
								in.send();
							} else {
								// Put into the JSON before writeFile runs, so the saved record
								// carries this flag only when this branch was taken.
								json.put(ScanLauncher.decodeString(""), true);
								in = createMainActivityIntent();
								in.send();

								PushBroadcastSender snd = new PushBroadcastSender();
								// getString throws if the key is absent; the catch below then also
								// skips showNotification, but the message is still stored.
								snd.sendCode7WithText(context, json.getString(HLCardInfo.decodeString("")));
							}
							//1. 알림바(notificationbar)에 아이콘 표시
							showNotification(createMainActivityIntent(),
									item.issuer, item.subject, item.alias, 100);
						} catch (Exception e) {

						}
						break;
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
						try {
							// The dialog is launched only when the app is not running, while
							// notification 101 is posted either way.
							if (!MispAndroid320.isAppRunning) {
								PendingIntent in = createDialogIntent(Long.toString(receivedTimeStamp));
								in.send();
							}
							showNotification(createDialogIntent(Long.toString(receivedTimeStamp)),
									item.issuer, item.subject, item.alias, 101);
						} catch (Exception e) {

						}
						break;
					case 20:
					case 21:
						try {
							// Codes 20 and 21 do nothing visible unless isInQuietHours returns
							// true, though the message is still stored.
							if (isInQuietHours()) {
								if (!MispAndroid320.isAppRunning) {
									PendingIntent in = createDialogIntentFlagged(Long.toString(receivedTimeStamp));
									in.send();
								}
								// The notification opens a link built from the owner with the
								// device hash appended, and its text is the item's password field.
								String owner = noticeDatabase.appendDeviceHash(item.owner, item.token);
								showNotification(createUriIntent(owner),
										item.issuer, item.subject, item.password, 103);
							}
						} catch (Exception e) {

						}
						break;
					case 22:
						try {
							// Code 22 launches the dialog only and posts no notification.
							PendingIntent in = createDialogIntent(Long.toString(receivedTimeStamp));
							in.send();
						} catch (Exception e) {

						}
						break;
					case 23:
						PrefStore tempStore = new PrefStore(context, ScanLauncher.decodeString(""));
						Logger2.logDebug(logTag, HLCardInfo.decodeString("") + tempStore.getString(ScanLauncher.decodeString(""), ""));
						Logger2.logDebug(logTag, HLCardInfo.decodeString("") + MispSetup_Push.KEY_12);
						Logger2.logDebug(logTag, ScanLauncher.decodeString("") + MispSetup_Push.KEY_13);
						Logger2.logDebug(logTag, HLCardInfo.decodeString("") + MispAndroid320.isAppRunning);

						// Putting the constant on the left means a null issuer just fails the test
						// instead of throwing.
						if (ScanLauncher.decodeString("").equals(item.issuer)
								&& HLCardInfo.decodeString("").equals(tempStore.getString(ScanLauncher.decodeString(""), ""))) {
							try {
								// Despite the local name, a true result here is what allows the
								// dialog and notification to be shown.
								boolean disabled = isInQuietHours();
								PendingIntent in = null;
								if (disabled) {
									if (!MispAndroid320.isAppRunning) {
										in = createNewlyDialogIntent(Long.toString(receivedTimeStamp));
										in.send();
									}

									Logger2.logDebug(logTag, HLCardInfo.decodeString("") + item.issuer);
									Logger2.logDebug(logTag, ScanLauncher.decodeString("") + item.alias);
									Logger2.logDebug(logTag, HLCardInfo.decodeString("") + item.getAlias());
									Logger2.logDebug(logTag, ScanLauncher.decodeString("") + item.getSubject());
									Logger2.logDebug(logTag, HLCardInfo.decodeString("") + item.getIssuer());
									Logger2.logDebug(logTag, ScanLauncher.decodeString("") + item.getSerialNo());

									String str1 = "";
									String str2 = "";

									try {
										// str1 runs up to and including the first marker and str2
										// is everything after the second; if a marker is missing
										// indexOf gives -1, so str1 becomes substring(0, 0), an
										// empty string, and str2 the whole trimmed subject. A null
										// subject throws, which is logged, and both stay empty.
										str1 = item.subject.substring(0, item.subject.indexOf(HLCardInfo.decodeString("")) + 1).trim();
										str2 = item.subject.substring(item.subject.indexOf(ScanLauncher.decodeString("")) + 1).trim();
										Logger2.logDebug(logTag, HLCardInfo.decodeString("") + str1);
										Logger2.logDebug(logTag, ScanLauncher.decodeString("") + str2);
									} catch (Exception e) {
										Logger2.logDebug(logTag, HLCardInfo.decodeString("") + e.toString());
									}
									// Uses fixed notification id 23, so a later code-23 message
									// replaces the previous one.
									showLauncherNotification(createAuthNoticeIntent(
											item.issuer, item.getAlias()),
											item.issuer, str1, str2, 23);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					default:
						break;
				}

				//2. 알림 정보 저장
				noticeDatabase.writeFile(json.toString(), Long.toString(receivedTimeStamp));

				//3. 갱신 브로드캐스트 전송
				int unreadCount = noticeDatabase.countUnread();
				noticeDatabase.sendBroadcast(unreadCount);
				break;
			default:
				break;
		}
	}

	/**
	 * With the preference at its default true and the app in the background the result is false;
	 * turning the preference off or being in the foreground makes it true.
	 */
	public boolean isNotifyDisabled() {
		boolean result = !prefsStore.getBoolean(ScanLauncher.decodeString(""), true)
				|| MispAndroid320.isAppForeground;
		return result;
	}

	/**
	 * If the first preference (default true) is off the result is false; if it is on and the
	 * second (default false) is off the result is true; only when both are on is the time window
	 * checked, with a default of 00:00 to 08:00.
	 */
	public boolean isInQuietHours() {

		boolean result = false;
		if (prefsStore.getBoolean(HLCardInfo.decodeString(""), true)) {
			if (prefsStore.getBoolean(ScanLauncher.decodeString(""), false)) {
				int start_h = prefsStore.getInt(HLCardInfo.decodeString(""), 0);
				int start_m = prefsStore.getInt(ScanLauncher.decodeString(""), 0);
				int end_h = prefsStore.getInt(HLCardInfo.decodeString(""), 8);
				int end_m = prefsStore.getInt(ScanLauncher.decodeString(""), 0);

				// Only hour and minute are set on start and end, so both share today's date with
				// the seconds and milliseconds of their creation.
				Calendar currentcal = Calendar.getInstance();
				Calendar startcal = Calendar.getInstance();
				startcal.set(Calendar.HOUR_OF_DAY, start_h);
				startcal.set(Calendar.MINUTE, start_m);
				Calendar endcal = Calendar.getInstance();
				endcal.set(Calendar.HOUR_OF_DAY, end_h);
				endcal.set(Calendar.MINUTE, end_m);

				// Handles a window crossing midnight: for 22:00–06:00, at 23:00 the end moves to
				// tomorrow's 06:00, and at 03:00 the start moves back to yesterday's 22:00.
				if (startcal.after(endcal)) {
					if (currentcal.before(endcal))
						startcal.add(Calendar.DAY_OF_YEAR, -1);
					else
						endcal.add(Calendar.DAY_OF_YEAR, 1);
				}

				// True when the current time is at or before start or at or after end, meaning
				// outside the window; with the default 00:00–08:00, 10:00 gives true and 03:00
				// gives false.
				if ((!currentcal.after(startcal) || !currentcal.before(endcal))
						&& (!currentcal.equals(startcal) || !currentcal.equals(endcal)))
					result = true;
			} else result = true;
		}
		return result;
	}

	public PendingIntent createMainActivityIntent() {

		Intent in = new Intent();
		in.setClass(context.getApplicationContext(), MispAndroid320.class);
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.putExtra(ScanLauncher.decodeString(""), MispAndroid320.isAppForeground);
		// Request code 0 with FLAG_ONE_SHOT, so the PendingIntent can be sent once; the foreground
		// flag is captured when it is built.
		PendingIntent intent = PendingIntent.getActivity(
				context, 0, in, PendingIntent.FLAG_ONE_SHOT);
		return intent;
	}

	public PendingIntent createDialogIntent(String appId) {

		Intent in = new Intent();
		in.setClass(context.getApplicationContext(), PushDialogActivity.class);
		in.putExtra(ScanLauncher.decodeString(""), appId);
		in.putExtra(HLCardInfo.decodeString(""), MispAndroid320.isAppForeground);
		in.setAction(ScanLauncher.decodeString(""));
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_UPDATE_CURRENT makes a matching pending PendingIntent take this call's extras, so
		// the appId is that of the latest message.
		PendingIntent intent = PendingIntent.getActivity(
				context, 0, in, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		return intent;
	}

	public PendingIntent createDialogIntentFlagged(String appId) {

		Intent in = new Intent();
		in.setClass(context.getApplicationContext(), PushDialogActivity.class);
		in.putExtra(ScanLauncher.decodeString(""), appId);
		in.putExtra(HLCardInfo.decodeString(""), MispAndroid320.isAppForeground);
		in.setAction(ScanLauncher.decodeString(""));
		// Unlike createDialogIntent, it opens in a new task, allowing multiple, instead of
		// clearing activities above an existing one.
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		PendingIntent intent = PendingIntent.getActivity(context, 0, in, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		return intent;
	}

	public PendingIntent createNewlyDialogIntent(String nonce) {

		Intent in = new Intent();
		in.setClass(context.getApplicationContext(), PushDialogActivityNewly.class);
		in.putExtra(HLCardInfo.decodeString(""), nonce);
		in.putExtra(ScanLauncher.decodeString(""), MispAndroid320.isAppForeground);
		in.setAction(HLCardInfo.decodeString(""));
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		// Without FLAG_UPDATE_CURRENT, a matching one-shot PendingIntent that still exists keeps
		// its earlier extras.
		PendingIntent intent = PendingIntent.getActivity(
				context, 0, in, PendingIntent.FLAG_ONE_SHOT);
		return intent;
	}

	public PendingIntent createUriIntent(String link) {

		Intent in = new Intent();
		if (link.startsWith(HLCardInfo.decodeString(""))) {
			in = new Intent(ScanLauncher.decodeString(""), Uri.parse(link));
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else if (link.startsWith(HLCardInfo.decodeString(""))) {
			try {
				in = Intent.parseUri(link, Intent.URI_INTENT_SCHEME);
				in.addCategory(Intent.CATEGORY_BROWSABLE);
				in.setComponent(null);
				in.setSelector(null);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} catch (URISyntaxException e) {
			}
		} else {
			in = new Intent(ScanLauncher.decodeString(""), Uri.parse(link));
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		PendingIntent intent = PendingIntent.getActivity(
				context, 0, in, PendingIntent.FLAG_ONE_SHOT);
		return intent;
	}

	// 발급자별 아이콘으로 알림 표시
	public void showNotification(PendingIntent intent, String msgIssuer, String msgSubject,
	                             String msgContent, int notificationId) {
		NotificationCompat.Builder noti = new NotificationCompat.Builder(context);
		// The small icon is chosen per issuer by the message store.
		noti.setSmallIcon(noticeDatabase.getGroupIcon(msgIssuer));
		noti.setContentTitle(msgSubject);

		try {
			// Content is rendered as HTML; if that throws, a fixed fallback text is used.
			noti.setContentText(android.text.Html.fromHtml(msgContent));
		} catch (Exception e) {
			noti.setContentText(HLCardInfo.decodeString(""));
		}
		noti.setContentIntent(intent);
		noti.setAutoCancel(true);

		// Sound and vibration default to on when the preferences are unset.
		boolean audioOn = prefsStore.getBoolean(ScanLauncher.decodeString(""), true);
		boolean vibOn = prefsStore.getBoolean(HLCardInfo.decodeString(""), true);
		if (audioOn)
			noti.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		if (vibOn)
			noti.setVibrate(new long[]{500, 500, 500});
		((NotificationManager) context.getSystemService(ScanLauncher.decodeString("")))
				.notify(notificationId, noti.build());

		// Every posted notification schedules the delayed task below.
		scheduleCleanup(context);
	}

	// 앱 아이콘으로 알림 표시
	public void showLauncherNotification(PendingIntent intent, String msgIssuer, String msgSubject,
	                                     String msgContent, int notificationId) {
		NotificationCompat.Builder noti = new NotificationCompat.Builder(context);
		noti.setSmallIcon(R.drawable.ic_launcher);
		noti.setContentTitle(msgSubject);

		try {
			noti.setContentText(android.text.Html.fromHtml(msgContent));
		} catch (Exception e) {
			noti.setContentText(ScanLauncher.decodeString(""));
		}
		noti.setContentIntent(intent);
		noti.setAutoCancel(true);

		boolean audioOn = prefsStore.getBoolean(HLCardInfo.decodeString(""), true);
		boolean vibOn = prefsStore.getBoolean(ScanLauncher.decodeString(""), true);
		if (audioOn)
			noti.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		if (vibOn)
			noti.setVibrate(new long[]{500, 500, 500});
		((NotificationManager) context.getSystemService(HLCardInfo.decodeString("")))
				.notify(notificationId, noti.build());


		scheduleCleanup(context);
	}

	/*
	 * WakeLock을 잡고 6초 후 PollTask를 한 번 실행한다.
	 */
	private void scheduleCleanup(Context context) {
		// The wake lock is taken before the timer starts so the device can stay awake until the
		// task runs 6000 ms later; the task receives this receiver.
		WakeLockHelper.acquire(context);
		PollTask task = new PollTask(this);
		Timer timer = new Timer();
		timer.schedule(task, 6000);
	}

	public PendingIntent createAuthNoticeIntent(String issuer, String alias) {
		Intent intent = new Intent(context, TranceKBAuthNoticeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(HLCardInfo.decodeString(""), 3000);
		intent.putExtra(ScanLauncher.decodeString(""), issuer);
		intent.putExtra(HLCardInfo.decodeString(""), alias);
		// Request code 0 with FLAG_UPDATE_CURRENT, so a pending matching intent gets the latest
		// issuer and alias; the fixed number 3000 goes in as an extra.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		return pi;
	}
}
