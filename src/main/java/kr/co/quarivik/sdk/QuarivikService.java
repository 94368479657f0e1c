/*
 * Runs as a sticky background service that plays an audio ad when a headset connects, shows a
 * notification with stop, pause, resume, share and setting buttons, and stores play, hit and
 * plugin logs before asking QuarivikSyncService to upload them. Headset, Bluetooth, call and shake
 * events arrive through helper classes, which call back through the public static methods at the
 * end of the class. checkAndStartAd decides whether an ad may play and which one, then posts a
 * delayed PlaybackStartTask on the handler. The current ad, its play log, the paused and dismissed
 * flags and the play timers are shared state. Helpers set them when playback starts, and
 * stopPlaying or pausePlayback clear them. getPrivilegeType reads encrypted status files from
 * every host app that carries the SDK and decides whether this app may play, may only log, or must
 * do nothing.
 */
package kr.co.quarivik.sdk;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothA2dp;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;

import kr.co.quarivik.model.AdInfo;
import kr.co.quarivik.model.HitLog;
import kr.co.quarivik.model.HostAppStatus;
import kr.co.quarivik.model.ManagedApp;
import kr.co.quarivik.model.PlayLog;
import kr.co.quarivik.model.PluginLog;
import kr.co.quarivik.utils.StringUtils;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import kr.co.quarivik.sdk.HeadsetReceiver;
import kr.co.quarivik.sdk.PlaybackStartTask;
import kr.co.quarivik.sdk.StatusFileFilter;
import kr.co.quarivik.sdk.HostAppStatusComparator;
import kr.co.quarivik.utils.IoUtils;
import kr.co.quarivik.sdk.LocalAdInfo;
import kr.co.quarivik.sdk.SdkConfig;
import kr.co.quarivik.sdk.SdkDatabase;
import kr.co.quarivik.sdk.IntRowMapper;
import kr.co.quarivik.sdk.AdInfoMapper;
import kr.co.quarivik.sdk.ManagedAppMapper;
import kr.co.quarivik.sdk.SettingsStore;
import kr.co.quarivik.sdk.AdInfoComparator;
import kr.co.quarivik.sdk.PhoneCallListener;
import kr.co.quarivik.sdk.BluetoothReceiver;
import kr.co.quarivik.sdk.ShakeListener;

public final class QuarivikService extends Service implements AudioManager.OnAudioFocusChangeListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	/**
	 * Used only by the android.util.Log calls in getPrivilegeType; all other logging goes through
	 * Logger.
	 */
	private static String TAG = "QuarivikService";

	/**
	 * Values of the "serviceAction" extra that onStartCommand dispatches on; any other value,
	 * including a missing extra or a null intent, is handled as an alarm ping.
	 */
	public static final String ACTION_REFRESH = "REFRESH";
	public static final String ACTION_HIT_AD = "HIT_AD";
	public static final String ACTION_STOP_AD = "STOP_AD";
	public static final String ACTION_PAUSE_AD = "PAUSE_AD";
	public static final String ACTION_RESUME_AD = "RESUME_AD";
	public static final String ACTION_SHARE = "SHARE";
	public static final String ACTION_OPEN_SETTING = "OPEN_SETTING";

	/**
	 * Trigger types are written into PlayLog and PluginLog. BLUETOOTH also selects the wireless
	 * play delay and hides the notification image. CONTINUOUS skips plugin logging.
	 */
	public static final int TRIGGER_TYPE_LEGACY = 1;
	/** bluetooth trigger type */
	public static final int TRIGGER_TYPE_BLUETOOTH = 2;
	/** repeated play trigger type */
	public static final int TRIGGER_TYPE_CONTINUOUS = 3;

	/**
	 * Arguments to updateNotificationState; each state leaves exactly one of the pause, resume and
	 * stop buttons visible.
	 */
	public static final int PLAYER_STATUS_PAUSE = 1;
	public static final int PLAYER_STATUS_RESUME = 2;
	public static final int PLAYER_STATUS_STOP = 3;

	/**
	 * Results of getPrivilegeType, ordered from no rights, through logging only, to full playback
	 * rights.
	 */
	public static final int PRIVILEGE_TYPE_NONE = 0;
	public static final int PRIVILEGE_TYPE_LOGGABLE = 1;
	public static final int PRIVILEGE_TYPE_PLAYABLE = 2;

	private AudioManager audioManager;
	private ActivityManager activityManager;
	private TelephonyManager telephonyManager;
	private AlarmManager alarmManager;
	private NotificationManager notificationManager;
	private SensorManager sensorManager;
	private Sensor sensor;
	private ShakeDetector shakeDetector;

	private MediaPlayer mediaPlayer;
	private SdkDatabase database;
	private SettingsStore appPrefs;

	/**
	 * Replaced by refreshAdData while holding lock and read by checkAndStartAd, which assumes both
	 * lists were loaded in onCreate.
	 */
	private List<AdInfo> adList;
	private List<ManagedApp> managedAppList;

	/**
	 * Set by helper classes through setCurrentAd when playback begins. A non-null value together
	 * with currentPlayLog means an ad is in progress and its log is still unwritten.
	 */
	private LocalAdInfo currentAd;
	private PlayLog currentPlayLog;

	/**
	 * Built in scheduleReplay on Jelly Bean and later and rebuilt by updateNotificationState, so a
	 * notification must be posted before any pause, resume or stop state change.
	 */
	private NotificationCompat.Builder notificationBuilder;

	/** reentrancy object lock */
	private final Object lock = new Object();

	private boolean headsetPlugged = false;
	/**
	 * True once pausePlayback has written the play log and cleared the current ad; it lets
	 * stopPlaying still stop and reset the player although currentAd is null.
	 */
	private boolean paused = false;
	/**
	 * Set when the user taps, stops or opens settings; while true, updateNotificationState only
	 * edits the RemoteViews and does not re-post the notification.
	 */
	private boolean dismissed = false;

	/**
	 * Created together with the service, so it runs on that thread; it carries the delayed
	 * PlaybackStartTask, and stopPlaying drops every pending callback.
	 */
	private Handler handler = new Handler();

	/**
	 * Play time of the last ad that played to completion; a later hit carrying the same
	 * playTimestamp is logged as invalid.
	 */
	private long lastPlayedTimestamp = -1;

	/**
	 * Set when playback starts or resumes; pausePlayback adds the span since then to playedTime,
	 * and resume seeks there. Example: start at 10000 ms, pause at 25000 ms, playedTime becomes
	 * 15000 and resume seeks to 15000.
	 */
	private long playStartTime = -1;/* milliseconds from 1970.1.1 12:00 am */
	/* playedTime, :milliseconds from playStartTime */
	private int playedTime = 0;
	/* playedSeconds : seconds from playStartTime */
	private int playedSeconds = 0;
	/* seconds played when playback was last stopped */
	private int elapsedSeconds = 0;

	/**
	 * Defaults to 3 and can be changed by helpers through setReplayCount; stopPlaying shows the
	 * stop button state only while it is above 1.
	 */
	private int replayCount = 3;
	/**
	 * Reset to 1 on each headset plug and incremented after each completion; ads keep chaining
	 * while it stays at or below getContinuousPlayCount. Example with a limit of 2: plug sets 1,
	 * the first completion makes it 2 and plays again, the second makes it 3 and stops.
	 */
	private int completedCount;

	private RemoteViews notificationView;

	/**
	 * Orders targetAdList before the strategy loops, which treat a change of priority between
	 * neighbours as the end of a group and so rely on equal priorities lying next to each other.
	 */
	Comparator<LocalAdInfo> priorityComparator = new AdInfoComparator(this);

	/* listens to call state changes */
	private PhoneStateListener phoneStateListener = new PhoneCallListener(this);

	/* for supporting bluetooth headset */
	private BroadcastReceiver bluetoothReceiver = new BluetoothReceiver(this);

	/* for receiving shake event */
	private ShakeDetector.OnShakeListener shakeListener = new ShakeListener(this);

	/** receiver for catching headset connection related events */
	private BroadcastReceiver headsetReceiver = new HeadsetReceiver(this);

	@Override
	public void onCreate() {
		// Everything runs inside one try, so a failure partway is only logged and leaves the later
		// fields null.
		try {
			super.onCreate();

			Logger.debug("QuarivikService >>> onCreate() is called...");

			audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

			database = SdkDatabase.getInstance();
			appPrefs = new SettingsStore(this);

			// prepare first.
			refreshAdData();
			// Initial wired headset state; helpers read it through isHeadsetPlugged and clear it
			// through clearHeadsetPlugged.
			headsetPlugged = audioManager.isWiredHeadsetOn();

			// The single player is reused for every ad; stopPlaying resets it to idle instead of
			// releasing it.
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);

			/* Setting Time for the Alarm Manager */
			Intent intent = new Intent(this, QuarivikService.class);
			// Same intent and request code 0 on every create, so setRepeating replaces the earlier
			// alarm rather than adding another. The alarm starts this service with no
			// serviceAction, which onStartCommand treats as a ping.
			PendingIntent pendingIntent = PendingIntent.getService(this, 0,
					intent, 0);
			// The first ping fires at once; the interval is stored in seconds and multiplied by
			// 1000 because AlarmManager works in milliseconds.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis(), appPrefs.getPingInterval()
							* 1000, pendingIntent);

			// register handlers
			IntentFilter i = new IntentFilter();
			// Both a wired plug change and audio becoming noisy go to HeadsetReceiver.
			i.addAction(Intent.ACTION_HEADSET_PLUG);
			i.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
			registerReceiver(headsetReceiver, i);
			i = new IntentFilter();
			// A2DP connection and playing-state changes go to BluetoothReceiver, which can trigger
			// with TRIGGER_TYPE_BLUETOOTH.
			i.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
			i.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
			registerReceiver(bluetoothReceiver, i);

			// telephonyManager.listen updates self status for call.
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);

			Logger.info("Quarivik service has been started.");

			// Get an instance of the SensorManager
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			// Get an instance of the default accelerometer
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			// Constructor Initialization ShakeDetector & assign the
			// callback object for the shake event
			shakeDetector = new ShakeDetector();
			// The detector is only created here; stopPlaying unregisters it from sensorManager
			// after an ad when Bluetooth headset support is enabled.
			shakeDetector.setOnShakeListener(shakeListener);
		} catch (Exception e) {
			Quarivik.logException(this, e);
			Logger.error(e,
					"Unhandled exception has occurred while creating quarivik sync service");
		}
	}

	/**
	 * Pauses the player and adds to the played milliseconds. On the first pause only, it closes
	 * the current play log with AD_PAUSE and requests a log sync. Because the current ad is
	 * cleared here, a later stop goes through the paused branch of stopPlaying.
	 */
	private void pausePlayback() {
		mediaPlayer.pause();
		// Runs on every call, even when already paused, adding the wall-clock span since
		// playStartTime.
		playedTime = playedTime + (int) (new Date().getTime() - playStartTime);

		if (!paused) {
			playedSeconds = elapsedSecondsSince(playStartTime);

			int stopReason = PlayLog.StopReason.AD_PAUSE;

			try {

				if (currentAd != null && currentPlayLog != null) {
					// This local shadows the field: it is whole seconds since the play log
					// started, pauses included. Example: with a valid-play base time of 10, a play
					// started 40 seconds ago gets status 1.
					int playedTime = elapsedSecondsSince(currentPlayLog.getPlayDttm().getTime());
					currentPlayLog.setStopReason(stopReason);
					// 1 marks a valid play once the seconds reach getValidPlayBaseTime, else 0;
					// status 2 for a completed play is written only by stopPlaying.
					currentPlayLog.setPlayStatus(((playedTime >= appPrefs.getValidPlayBaseTime())) ? 1 : 0);
					currentPlayLog.setPlaybackTime(playedTime);

					// save current play log.
					database.insertPlayLog(currentPlayLog);

					// The sync service uploads the stored logs; the action string must match what
					// QuarivikSyncService handles.
					Intent i = new Intent(this, QuarivikSyncService.class);
					i.setAction("ACTION_SYNC_LOG");
					startService(i);
				}
			} catch (Exception ex) {
				Quarivik.logException(this, ex);
			} finally {
				// Clearing in finally means the ad is no longer current after the first pause,
				// even when the insert failed.
				currentAd = null;
				currentPlayLog = null;
			}

			paused = true;
		}

		// The broadcast and notification update run on every call, including repeated pauses.
		Quarivik.sendPermissionBroadcast(this, new Intent(Quarivik.ACTION_PLAY_PAUSE));
		updateNotificationState(PLAYER_STATUS_PAUSE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Undoes the receiver and call-state registrations made in onCreate.
		unregisterReceiver(bluetoothReceiver);
		unregisterReceiver(headsetReceiver);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// A null intent, as after a sticky restart, yields an empty command and falls through
			// to the ping branch.
			String command = intent == null ? "" : StringUtils.defaultString(intent.getStringExtra("serviceAction"));

			if (ACTION_REFRESH.equals(command)) {
				Logger.debug("QuarivikService >>> onStartCommand() ACTION_REFRESH is called...");
				refreshAdData();
			} else if (ACTION_HIT_AD.equals(command)) {
				// These extras come from the content intent built in scheduleReplay; a -1 default
				// means an extra was missing, and the hit is ignored.
				int adSeq = intent.getIntExtra("adSeq", -1);
				int playLogSeq = intent.getIntExtra("playLogSeq", -1);
				long playTimestamp = intent.getLongExtra("playTimestamp", -1);

				if (adSeq != -1 && playLogSeq != -1) {
					// Set before stopPlaying so its stop-state notification update does not
					// re-post the notification the user just tapped.
					dismissed = true;
					boolean valid = false;

					if (currentPlayLog != null) {
						currentPlayLog.setHitDuringPlay(true);
						// Valid only if the hit is not for the last completed play and the ad has
						// run for less than the valid-play base time. Example: with a base of 10
						// seconds, a tap after 4 seconds is valid and one after 12 seconds is not.
						valid = (playTimestamp != lastPlayedTimestamp)
								&& (elapsedSecondsSince(currentPlayLog.getPlayDttm().getTime()) < appPrefs
										.getValidPlayBaseTime());

						// HIT_STOP writes the play log with hitDuringPlay set, then clears the
						// current ad.
						stopPlaying(PlayLog.StopReason.HIT_STOP, false);
					} else {
						// With no current ad, the larger of the seconds recorded at the last stop
						// and at the last pause takes the place of the live elapsed time.
						valid = (playTimestamp != lastPlayedTimestamp)
								&& (Math.max(elapsedSeconds, playedSeconds) < appPrefs.getValidPlayBaseTime());
					}

					HitLog hitLog = new HitLog(appPrefs.getDeviceId(), appPrefs.getUserIdentifier(), adSeq,
							playLogSeq, valid);

					// The hit is stored and a sync requested before the link opens, so a failed
					// launch still leaves the hit recorded.
					database.insertHitLog(hitLog);
					Quarivik.requestSyncLog(this);

					int linkType = intent.getIntExtra("linkType", 0);
					String linkValue = intent.getStringExtra("linkValue");

					// linkType 1 opens the package if it is installed, otherwise its market page;
					// 4 places a call; any other value treats linkValue as a URL.
					if (linkType == 1) { // package name
						if (IoUtils.isPackageInstalled(this, linkValue)) {
							Intent i;
							try {
								i = getPackageManager().getLaunchIntentForPackage(linkValue);
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(i);
							} catch (Exception ex) {
								Quarivik.logException(this, ex);
							}
						} else {
							Intent i = new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + linkValue));
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(i);
						}
					} else if (linkType == 4) { // phone number
						try {
							// ACTION_CALL dials without a confirmation screen and needs the
							// CALL_PHONE permission; any failure is only logged.
							Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + linkValue));
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(i);
						} catch (Exception ex) {
							Quarivik.logException(this, ex);
						}
					} else { // URL
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(linkValue));
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
					}
				}
			} else if (ACTION_STOP_AD.equals(command)) {
				// Closes the notification and the status bar shade before stopping with
				// STOP_BUTTON; dismissed stops stopPlaying from re-posting it.
				dismissed = true;
				notificationManager.cancel(appPrefs.getNotificationId());
				sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
				stopPlaying(PlayLog.StopReason.STOP_BUTTON, false);
			} else if (ACTION_PAUSE_AD.equals(command)) {
				/* check mediaplayer is playing */
				if (mediaPlayer.isPlaying()) {
					pausePlayback();
				}
			} else if (ACTION_RESUME_AD.equals(command)) {
				if (mediaPlayer.isPlaying()) {
					// do nothing
				} else {
					// Restarts the wall clock for the next pause and seeks to the accumulated
					// playedTime milliseconds.
					playStartTime = new Date().getTime();
					mediaPlayer.seekTo(playedTime);
					mediaPlayer.start();
					Quarivik.sendPermissionBroadcast(this, new Intent(Quarivik.ACTION_PLAY_RESUME));
					updateNotificationState(PLAYER_STATUS_RESUME);
				}
			} else if (ACTION_SHARE.equals(command)) {
				/* open the share chooser with the share message */
				sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
				// shareMessage was copied into this intent from currentAd when scheduleReplay
				// built the notification.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, intent.getStringExtra("shareMessage"));
				sendIntent.setType("text/plain");
				Intent i = Intent.createChooser(sendIntent, "Share images to..");
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			} else if (ACTION_OPEN_SETTING.equals(command)) {
				notificationManager.cancel(appPrefs.getNotificationId());
				sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
				dismissed = true;
				// Hands the settings request to the host app as a permission-protected broadcast
				// with the SdkConfig.settingAction action.
				Quarivik.sendPermissionBroadcast(this, new Intent(SdkConfig.settingAction));
			} else {
				// ping by AlarmManager
				Quarivik.saveStatusFile(this);
			}
		} catch (Exception ex) {
			Quarivik.logException(this, ex);
		}

		// START_STICKY asks the system to restart the service after it is killed, delivering a
		// null intent, which is handled as a ping.
		return Service.START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Started-only service; binding is not supported.
		return null;
	}

	/**
	 * Never called, because onCreate does not register this listener on the player.
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		Logger.info("onCompletion is called.");

		// completed=true records play status 2 and lastPlayedTimestamp before the next ad may
		// chain.
		stopPlaying(PlayLog.StopReason.COMPLETED, true);

		completedCount++;

		if (completedCount <= (appPrefs.getContinuousPlayCount())) {
			// CONTINUOUS runs every eligibility check again but writes no plugin log.
			checkAndStartAd(TRIGGER_TYPE_CONTINUOUS);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Removes the ad notification before the error is logged.
		notificationManager.cancel(appPrefs.getNotificationId());

		String whatMsg = "UNKNOWN";

		switch (what) {
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			whatMsg = "MEDIA_ERROR_UNKNOWN";
			break;
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			whatMsg = "MEDIA_ERROR_SERVER_DIED";
			break;
		}

		String extraMsg = "UNKNOWN";

		switch (extra) {
		case MediaPlayer.MEDIA_ERROR_IO:
			extraMsg = "MEDIA_ERROR_IO";
			break;
		case MediaPlayer.MEDIA_ERROR_MALFORMED:
			extraMsg = "MEDIA_ERROR_MALFORMED";
			break;
		case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
			extraMsg = "MEDIA_ERROR_TIMED_OUT";
			break;
		case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
			extraMsg = "MEDIA_ERROR_UNSUPPORTED";
			break;
		}

		String msg = String.format("Error occurred while playing audio. [what=%s, extra=%s]", whatMsg, extraMsg);
		Logger.info(msg);
		Quarivik.logException(this, new RuntimeException(msg));

		// Returning false lets MediaPlayer go on to call onCompletion, so an error ends in the
		// same stop-and-maybe-continue path as a finished ad.
		return false;
	}

	/**
	 * View ids are looked up by name in this package's resources through getIdentifier, so the
	 * layout from getNotificationLayout must define views with these names.
	 */
	private void updateNotificationState(int status) {

		switch (status) {
		case PLAYER_STATUS_PAUSE:
			notificationView.setViewVisibility(getResources().getIdentifier("quarivik_notification_pause", "id",
					getPackageName()), View.GONE);
			notificationView.setViewVisibility(getResources().getIdentifier("quarivik_notification_resume", "id",
					getPackageName()), View.VISIBLE);
			notificationView.setViewVisibility(getResources().getIdentifier("quarivik_notification_stop", "id",
					getPackageName()), View.GONE);
			break;
		case PLAYER_STATUS_RESUME:
			notificationView.setViewVisibility(getResources().getIdentifier("quarivik_notification_pause", "id",
					getPackageName()), View.VISIBLE);
			notificationView.setViewVisibility(getResources().getIdentifier("quarivik_notification_resume", "id",
					getPackageName()), View.GONE);
			notificationView.setViewVisibility(getResources().getIdentifier("quarivik_notification_stop", "id",
					getPackageName()), View.GONE);
			break;
		case PLAYER_STATUS_STOP:
			notificationView.setViewVisibility(getResources().getIdentifier("quarivik_notification_pause", "id",
					getPackageName()), View.GONE);
			notificationView.setViewVisibility(getResources().getIdentifier("quarivik_notification_resume", "id",
					getPackageName()), View.GONE);
			notificationView.setViewVisibility(getResources().getIdentifier("quarivik_notification_stop", "id",
					getPackageName()), View.VISIBLE);
		}

		// While dismissed, only the RemoteViews change; the next build that is posted will show
		// them.
		if (!dismissed) {
			Notification notification = notificationBuilder.build();
			// bigContentView exists only from Jelly Bean, so older devices get just the collapsed
			// view.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				notification.bigContentView = notificationView;
			}

			notificationManager.notify(appPrefs.getNotificationId(), notification);
		}
	}

	public final boolean requestFocus() {
		// Requests transient focus on the music stream and returns true only when it is granted.
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(this,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}

	public final boolean abandonFocus() {
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		Logger.debug("onAudioFocusChange =" + focusChange);

		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_LOSS:
			stopPlaying(PlayLog.StopReason.ANOTHERAPP, false);
			break;
		default:
			break;
		}
	}

	private void refreshAdData() {
		// The lock covers only these two assignments; checkAndStartAd reads the lists without it.
		synchronized (lock) {
			Logger.info("Refreshing quarivik data");
			adList = database.queryList("SELECT * FROM AD_INFO", new AdInfoMapper());
			managedAppList = database.queryList("SELECT * FROM MANAGED_APP", new ManagedAppMapper());
		}
	}

	/**
	 * The central stop path. It cancels pending delayed starts and gives up audio focus. If an ad
	 * is current, it writes the final play log and resets the player. If nothing is current, it
	 * only tears down a paused player. The finally block clears the current ad and log on every
	 * path.
	 */
	private void stopPlaying(int stopReason, boolean completed) {
		try {
			// Removing all callbacks cancels a PlaybackStartTask still waiting out its delay, so a
			// stop during the delay prevents a late start.
			handler.removeCallbacksAndMessages(null);

			abandonFocus();

			if (currentAd != null && currentPlayLog != null) {
				// Only completed plays update lastPlayedTimestamp, which onStartCommand uses to
				// reject hits on that play.
				if (stopReason == PlayLog.StopReason.COMPLETED) {
					/* save last played timestamp */
					lastPlayedTimestamp = currentPlayLog.getPlayDttm().getTime();
				}

				Logger.info("Stop Playing: " + stopReason + ", " + completed);

				Intent intent = new Intent(Quarivik.ACTION_PLAY_STOP);
				intent.putExtra("playTimestamp", currentPlayLog.getPlayDttm().getTime());
				Quarivik.sendPermissionBroadcast(this, intent);

				// Kept in the field so a hit after the ad is cleared can still be checked against
				// the base time.
				elapsedSeconds = elapsedSecondsSince(currentPlayLog.getPlayDttm().getTime());
				int playStatus = 0;
				currentPlayLog.setStopReason(stopReason);

				if (completed) {
					playStatus = 2; // complete play
				} else {
					// Example with a base time of 10: stopped after 9 seconds gives status 0,
					// after 10 seconds gives 1.
					playStatus = (elapsedSeconds >= appPrefs.getValidPlayBaseTime()) ? 1 : 0;
				}

				currentPlayLog.setPlayStatus(playStatus);
				currentPlayLog.setPlaybackTime(elapsedSeconds);

				// save current playlog.
				database.insertPlayLog(currentPlayLog);

				Intent i = new Intent(this, QuarivikSyncService.class);
				i.setAction("ACTION_SYNC_LOG");
				startService(i);
			} else {
				// pausePlayback already wrote this play's log, so only the player is reset here.
				if (paused) {
					paused = false;
					mediaPlayer.stop();
					mediaPlayer.reset();
					if (replayCount > 1) {
						updateNotificationState(PLAYER_STATUS_STOP);
					}
				}
				// Returning skips the shake-detector unregister below; the finally block still
				// runs.
				return;
			}

			// stop
			mediaPlayer.stop();
			mediaPlayer.reset();
			paused = false;

			if (replayCount > 1) {
				updateNotificationState(PLAYER_STATUS_STOP);
			}

			// shake detector unregister for the purpose of stop detecting
			// shake event
			if (appPrefs.isBluetoothHeadsetSupported()) {
				// Only done when Bluetooth headset support is enabled.
				sensorManager.unregisterListener(shakeDetector);
			}
		} catch (Exception ex) {
			Quarivik.logException(this, ex);
		} finally {
			currentAd = null;
			currentPlayLog = null;
		}
	}

	private static int elapsedSecondsSince(long sinceTimestamp) {
		// Whole seconds, truncated by integer division: 2999 ms gives 2.
		return (int) ((new Date().getTime() - sinceTimestamp) / 1000);
	}

	/*
	 * @param : fileName
	 * 
	 * @return : file name without its extension.
	 */
	public static String extractFileNameFromString(String str) {
		// The name must contain a dot, or lastIndexOf returns -1 and substring throws;
		// "com.app.sample.dat" gives "com.app.sample", so dots inside a package name are kept.
		return str.substring(0, str.lastIndexOf("."));
	}

	/**
	 * check privilege information. and check the conditions for running audio
	 * ad and play the audio ad after checking the status.
	 * 
	 * @return true if successfully started audio playing task. false otherwise.
	 */
	private boolean checkAndStartAd(int triggerType) {
		// Checks run in a fixed order. Once one fails, later checks are guarded by playable, so
		// reason keeps the first failure: 7 call, 2 ad break, 3 no ad, 4 managed app, 5 and 6
		// daily limits, 8 background playing. On success, a PlaybackStartTask is posted and true
		// is returned.
		try {
			boolean playable = true;

			int privilegeType = getPrivilegeType();
			Logger.info("privilegeType = " + privilegeType);

			if (privilegeType != PRIVILEGE_TYPE_NONE) {
				int reason = 0;

				/* check date and reset play and connection count */
				String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

				if (!today.equals(appPrefs.getLastPlayDate())) {
					Logger.debug("Reset counter");
					appPrefs.setLastPlayDate(today);
					appPrefs.setEarphoneConnectionCount(0);
					appPrefs.resetAdPlayCount();
				}

				// A loggable app writes a plugin log with reason 1 and reports playable=false. If
				// plugin logging is off or the trigger is continuous, control goes through the
				// full checks in the else branch instead.
				if (privilegeType == PRIVILEGE_TYPE_LOGGABLE && triggerType != TRIGGER_TYPE_CONTINUOUS
						&& appPrefs.getPlugInLogEnabled() == 1) {

					try {
						PluginLog ratioHistory = new PluginLog(appPrefs.getUserIdentifier(), false, 1, triggerType);
						database.insertPluginLog(ratioHistory);
					} catch (Exception ex) {
						// ignore insert plugin exception
					}

					Intent intent = new Intent(Quarivik.ACTION_HEADSET_CONNECTED);
					intent.putExtra("playable", false);
					Quarivik.sendPermissionBroadcast(this, intent);

					Logger.info("It doesn't have playing PRIVILEGE");
					playable = false;
				} else {
					/* check phone state */
					boolean isInCall = false;

					// Also counts audio mode IN_CALL or IN_COMMUNICATION as a call, in addition to
					// the telephony call state.
					if (audioManager.getMode() == AudioManager.MODE_IN_CALL
							|| audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
						isInCall = true;
					}

					if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE || isInCall) {
						reason = 7; // 7 --> on calling
						playable = false;
						Logger.info("Call state is not idle");
					}

					/* check adbreak time */
					int elapseTime = (int) ((System.currentTimeMillis() - appPrefs.getLastPlayTime().getTime()) / 1000);

					if (elapseTime < appPrefs.getAdBreakTime() && playable) {
						Logger.info(String.format(
								"Elapse time should be greater equal than ad break time [elapseTime=%d, adBreakTime=%d]",
								elapseTime, appPrefs.getAdBreakTime()));

						reason = 2; // 2 --> ad breaktime
						playable = false;
					}

					/* check ad list */
					if (adList.size() == 0) {
						if (playable) {
							Logger.info("Ad list is empty");
							reason = 3; // 3 --> adlist empty(advertise empty)
							playable = false;
						}
					}

					/* check to stop */
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
						// From Lollipop on, foreground apps are listed through the
						// AndroidProcesses library; the scan stops at the first one found in
						// managedAppList, and an empty result skips the check.
						List<AndroidAppProcess> runningForegroundApps = AndroidProcesses
								.getRunningForegroundApps(QuarivikService.this);

						if (runningForegroundApps == null || runningForegroundApps.size() <= 0) {
							// do nothing

						} else {
							String runningForegroundAppNm = null;
							boolean isManagedApp = false;

							for (int i = 0; i < runningForegroundApps.size(); i++) {

								runningForegroundAppNm = runningForegroundApps.get(i).getPackageName();

								for (ManagedApp managedApp : managedAppList) {
									Logger.debug("QuarivikService >>> startAd() : managedApp.getPackageName()="
											+ managedApp.getPackageName());
									if (managedApp.getPackageName().equalsIgnoreCase(runningForegroundAppNm)
											&& playable) {
										Logger.info(runningForegroundAppNm + " is managed app");
										reason = 4; // 4 --> managedapp
										playable = false;
										isManagedApp = true;
										break;
									}
								}
								if (isManagedApp) {
									break;
								}

							}

							if (!isManagedApp) {
								Logger.info(runningForegroundAppNm + " is not managed app");
							}

						}
					} else {
						// get the info from the currently running task
						List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
						// Before Lollipop, only the top activity of the most recent task is
						// compared, using getRunningTasks.
						String runningForegroundAppNm = taskInfo.get(0).topActivity.getPackageName();

						for (ManagedApp managedApp : managedAppList) {
							Logger.debug("QuarivikService >>> startAd() : managedApp.getPackageName()="
									+ managedApp.getPackageName());
							if (managedApp.getPackageName().equalsIgnoreCase(runningForegroundAppNm)) {
								if (playable) {
									Logger.info(runningForegroundAppNm + " is managed app");
									reason = 4; // 4 --> managedapp
									playable = false;
								}
							}
						}
					}

					// Limit type 2 counts earphone connections per day and type 1 counts plays.
					// The test is strictly greater, so with a limit of 5 a count of 5 still plays
					// and 6 is blocked.
					if (appPrefs.getDailyAdLimitType() == 2) {
						/* check daily connection max count */
						if (playable) {
							if (appPrefs.getEarphoneConnectionCount() > appPrefs.getDailyAdLimitCount()) {
								Logger.info("Reached daily connection limit count :" + appPrefs.getDailyAdLimitCount());
								reason = 5;
								playable = false;
							}
						}
					} else if (appPrefs.getDailyAdLimitType() == 1) {
						/* check daily play limit count */
						if (playable) {
							if (appPrefs.getAdPlayCount() > appPrefs.getDailyAdLimitCount()) {
								Logger.info("Reached daily play limit count :" + appPrefs.getDailyAdLimitCount());
								reason = 6;
								playable = false;
							}
						}
					}

					/* get current time */
					int peakPriority = 0;
					int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
					List<LocalAdInfo> targetAdList = new ArrayList<LocalAdInfo>();
					// One bit per hour of the day: hour 0 gives 1 and hour 13 gives 8192; an ad's
					// targetTime is a bit set of the hours it may play in.
					int hourMask = (int) Math.pow(2, currentHour);

					// Keeps ads whose targetTime includes this hour and tracks the highest
					// priority among them. Each kept ad gets the largest PLAY_ROUND stored for it
					// in this hour, or 0 when none is stored.
					for (AdInfo ad : adList) {
						if ((ad.getTargetTime() & hourMask) == hourMask) {
							peakPriority = Math.max(peakPriority, ad.getPriority());
							/* get play status */
							int playRound = database
									.queryOne(
											"SELECT IFNULL(MAX(PLAY_ROUND), 0) FROM PLAY_STATUS WHERE AD_SEQ = ? AND PLAY_TIME = ?",
											new String[] { String.valueOf(ad.getAdSeq()), String.valueOf(hourMask) },
											new IntRowMapper());
							targetAdList.add(new LocalAdInfo(ad, playRound));
						}

					}
					Logger.debug("QuarivikService >>> startAd() : targetAdList.size()=" + targetAdList.size());

					if (targetAdList.size() == 0) {
						if (playable) {
							playable = false;
							reason = 3; // 3 --> adlist empty(advertise empty)
							Logger.info("There is no playable ad");
						}

					}

					/* check user playing in background */
					if (appPrefs.isBackgroundPlaying()) {
						if (playable) {
							playable = false;
							reason = 8; // 8 --> background playing
							Logger.info("Background playing is set to true.");
						}
					}

					// Records whether the ad is playable and the first blocking reason, or 0 when
					// playable, for every trigger except CONTINUOUS.
					if (triggerType != TRIGGER_TYPE_CONTINUOUS && appPrefs.getPlugInLogEnabled() == 1) {
						try {
							PluginLog ratioHistory = new PluginLog(appPrefs.getUserIdentifier(), playable, reason,
									triggerType);
							database.insertPluginLog(ratioHistory);
						} catch (Exception ex) {
							// ignore exception.
						}
					}

					// The host app always learns the outcome, whether or not an ad starts.
					Intent intent = new Intent(Quarivik.ACTION_HEADSET_CONNECTED);
					intent.putExtra("playable", playable);
					Quarivik.sendPermissionBroadcast(this, intent);

					/* start audio ad */
					if (playable) {
						Collections.sort(targetAdList, priorityComparator);

						// The priority and round of the ad last played in this hour steer the
						// strategies below.
						int lastPlayPriority = appPrefs.getLastPlayedAdPriority(currentHour);
						int playRound = appPrefs.getLastPlayedAdPlayRound(currentHour);
						String priorityStrategy = appPrefs.getPriorityStrategy();

						int startIndex = -1;
						int endIndex = -1;
						int peakPriorityEndIndex = 0;

						Logger.debug("QuarivikService >>> startAd() : lastPlayPriority=" + lastPlayPriority
								+ ", playRound=" + playRound + ", priorityStrategy=" + priorityStrategy);
						// PEAK picks, within the peak-priority group, the first ad whose round
						// differs from the last played round. Example: priorities [5,5,3], rounds
						// [2,1,1], last round 2 gives startIndex 1, and the priority change at
						// index 2 gives endIndex 1.
						if (SdkConfig.modePeak.equals(priorityStrategy)) {

							for (int i = 0; i < targetAdList.size(); i++) {
								LocalAdInfo localAdInfo = targetAdList.get(i);

								if (startIndex == -1 && peakPriority == localAdInfo.priority
										&& localAdInfo.playRound != playRound) {
									startIndex = i;
								} else {
									if (peakPriority != localAdInfo.priority) {
										endIndex = i - 1;
										break;
									}
								}
							}

							// nothing left in this round: start the next round from the first ad
							if (startIndex == -1) {
								// Every peak ad already has this round, so a new round starts at
								// index 0; endIndex still ends at the first priority change found
								// by the loop.
								startIndex = 0;
								playRound += 1; // add one "for" next round
							}
						} else if (SdkConfig.modeFlow.equals(priorityStrategy)) {

							for (int i = 0; i < targetAdList.size(); i++) {
								LocalAdInfo localAdInfo = targetAdList.get(i);

								if (localAdInfo.priority == peakPriority) {
									Logger.debug("FLOW peakPriorityEndIndex=" + peakPriorityEndIndex);
									peakPriorityEndIndex = i;
								}

								Logger.debug("QuarivikService >>> startAd() : localAdInfo.getPlayRound()="
										+ localAdInfo.playRound + ", playRound=" + playRound);

								if (startIndex == -1 && localAdInfo.playRound != playRound) {
									startIndex = i;
								} else {
									if (startIndex >= 0
											&& targetAdList.get(startIndex).priority != localAdInfo.priority) {
										endIndex = i - 1;
										break;
									}
								}
							}

							// nothing left in this round: start the next round from the first ad
							if (startIndex == -1) {
								startIndex = 0;
								playRound += 1; // add one "for" next round
								// With nothing left, the new round covers the peak group from
								// index 0 to peakPriorityEndIndex.
								endIndex = peakPriorityEndIndex;
							}
						} else if (SdkConfig.modeJump.equals(priorityStrategy)) {
							// JUMP starts at the first ad whose priority is lower than the last
							// played one, and the range is that priority group. Example: last
							// priority 5 and priorities [5,5,3,3,1] give start 2 and end 3; if
							// none is lower, a new round covers the peak group.
							for (int i = 0; i < targetAdList.size(); i++) {
								LocalAdInfo localAdInfo = targetAdList.get(i);

								if (localAdInfo.priority == peakPriority) {
									peakPriorityEndIndex = i;
								}

								if (startIndex == -1 && localAdInfo.priority < lastPlayPriority) {
									startIndex = i;
								}

								if (startIndex >= 0 && targetAdList.get(startIndex).priority != localAdInfo.priority) {
									endIndex = i - 1;
									break;
								}
							}

							// nothing left in this round: start the next round from the first ad
							if (startIndex == -1) {
								startIndex = 0;
								playRound += 1; // add one "for" next round
								endIndex = peakPriorityEndIndex;
							}
						} else {
							// An unknown strategy draws from the whole list.
							startIndex = 0;
						}

						if (endIndex == -1) {
							// No break was hit, so the range runs to the end of the list.
							endIndex = targetAdList.size() - 1;
						}

						// get draw strategy
						String drawStrategy = appPrefs.getDrawStrategy();
						Random rand = new Random();
						int adIndex = startIndex;

						// FIFO takes the first ad of the range, LIFO the last, and anything else a
						// uniform random index. Example: start 2 and end 3 make nextInt(2) pick 2
						// or 3.
						if (SdkConfig.modeFifo.equals(drawStrategy)) {
							// first ad of the range
						} else if (SdkConfig.modeLifo.equals(drawStrategy)) {
							adIndex = endIndex;
						} else {
							adIndex = startIndex + rand.nextInt(endIndex - startIndex + 1);
						}

						LocalAdInfo adInfo = targetAdList.get(adIndex);
						PlayLog playLog = new PlayLog(appPrefs.getUserIdentifier(), adInfo.adSeq, triggerType);

						Logger.debug("QuarivikService >>> startAd() : drawStrategy=" + drawStrategy + ", adIndex=" + adIndex
								+ ", insert playRound = " + playRound + "");

						/*
						 * play audio ad in separated thread by handler.
						 */

						handler.postDelayed(new PlaybackStartTask(QuarivikService.this, adInfo, playLog, currentHour,
								playRound, hourMask), triggerType == TRIGGER_TYPE_BLUETOOTH ? appPrefs
								.getWirelessPlayDelayTime() : appPrefs.getPlayDelayTime());

						Logger.debug("QuarivikService >>> startAd() : _appPref.getWirelessPlayDelayTIme()="
								+ appPrefs.getWirelessPlayDelayTime() + ", _appPref.getPlayDelayTIme()="
								+ appPrefs.getPlayDelayTime());

						Logger.info("A Playing request is sent successfully");

						// returns true to indicate that it is playable.
						return true;
					}
				}
			}
		} catch (Exception ex) {
			Quarivik.logException(this, ex);
			// Any exception ends the attempt as not playable, with no ad current.
			currentAd = null;
			currentPlayLog = null;
		}

		// returns false to indicate that it is not playable.
		return false;
	}

	/**
	 * Reads the host app status files and decides whether this app is the
	 * selected host app.
	 * 
	 * @return : 0: PRIVILEGE_TYPE_NONE, 1: PRIVILEGE_TYPE_LOGGABLE, 2:
	 *         PRIVILEGE_TYPE_PLAYABLE
	 */
	private int getPrivilegeType() {
		// Each status file holds base64 text that is RSA-decrypted into JSON describing one host
		// app, and its file name without extension is that app's package. Only installed apps
		// whose SDK version reaches the highest minSdkVersion among them compete. They are sorted
		// for this hour and strategy, and the first one wins. Only a winning app gets PLAYABLE or
		// LOGGABLE; anything else, or any exception, gives NONE.
		try {
			File[] statusFiles = new File(SdkConfig.statusDir).listFiles(new StatusFileFilter(this));

			if (statusFiles == null || statusFiles.length == 0) {
				Logger.debug("statusFiles is null or statusFiles.length is 0");
				return PRIVILEGE_TYPE_NONE;
			}

			// Sorting by path fixes the file order, which decides whose strategy is used below.
			Arrays.sort(statusFiles);

			HostAppStatus hostAppStatus = null;
			int hostAppMinSdkVersion = 0;

			List<File> expiredStatusFiles = new ArrayList<File>();
			List<HostAppStatus> hostAppStatuses = new ArrayList<HostAppStatus>();

			// Stays FIRST_SYNC unless a synced host supplies a strategy; the last such file in
			// sorted order wins.
			String strategy = "FIRST_SYNC";

			for (File statusFile : statusFiles) {
				String packageName = extractFileNameFromString(statusFile.getName());

				StringBuffer hostAppStatusJsonBuffer = new StringBuffer();
				BufferedReader reader = null;
				String hostAppStatusJson;

				try {
					reader = new BufferedReader(new FileReader(statusFile));
					String line;
					while ((line = reader.readLine()) != null) {
						hostAppStatusJsonBuffer.append(line);
					}
				} catch (Exception fe) {
					// An unreadable file is skipped; a decrypt or JSON failure is not caught here
					// and ends the whole method with NONE.
					continue;
				}

				// get an RSA cipher object
				final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(
						new PKCS8EncodedKeySpec(Base64.decode(SdkConfig.encodedKey, Base64.DEFAULT)));

				// decrypt the status file using the private key
				cipher.init(Cipher.DECRYPT_MODE, privateKey);
				hostAppStatusJson = new String(cipher.doFinal(Base64.decode(hostAppStatusJsonBuffer.toString(),
						Base64.DEFAULT)));
				Logger.debug("hostAppStatusJson=" + hostAppStatusJson);

				GsonBuilder gsonBuilder = new GsonBuilder();
				// The date pattern includes milliseconds and a numeric time-zone offset, and must
				// match how the status files write their dates.
				gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
				Gson gson = gsonBuilder.create();
				hostAppStatus = gson.fromJson(hostAppStatusJson, HostAppStatus.class);
				hostAppStatus.setPackageName(packageName);

				// expired Host App
				if (!IoUtils.isPackageInstalled(this, packageName)) {
					expiredStatusFiles.add(statusFile);
					continue;
				}

				Logger.debug("hostAppStatus.getMinSdkVersion()=" + hostAppStatus.getMinSdkVersion());
				hostAppMinSdkVersion = Math.max(hostAppMinSdkVersion, hostAppStatus.getMinSdkVersion());

				if (hostAppStatus.getLastSyncTstp() > 0) {
					strategy = hostAppStatus.getHostAppPriorityStrategy();
				}
				hostAppStatuses.add(hostAppStatus);
			}

			if (!(SdkConfig.syncReasons.contains(strategy))) {
				Logger.info("Not supported host app priority strategry type : " + strategy);
				return PRIVILEGE_TYPE_NONE;
			}

			Logger.info("Supported Minimum SDK Version = " + hostAppMinSdkVersion);

			int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			int hourMask = (int) Math.pow(2, currentHour);
			List<HostAppStatus> quarivikSdkList = new ArrayList<HostAppStatus>();
			HostAppStatus eHostAppStatus = null;

			for (HostAppStatus tmpHostAppStatus : hostAppStatuses) {
				// Example: app A with minSdkVersion 2 and version 3 and app B with 4 and 5 give a
				// threshold of 4, so only B competes.
				if (tmpHostAppStatus.getSdkVersionCode() >= hostAppMinSdkVersion) {
					quarivikSdkList.add(tmpHostAppStatus);
				}
			}

			if (quarivikSdkList.size() == 0) {
				Logger.debug("candidates.size()=" + quarivikSdkList.size());
				return PRIVILEGE_TYPE_NONE;
			}

			Collections.sort(quarivikSdkList, new HostAppStatusComparator(QuarivikService.this, hourMask, strategy));
			eHostAppStatus = quarivikSdkList.get(0);

			// Expired status files are deleted only by the app that wins the selection.
			if (getPackageName().equals(eHostAppStatus.getPackageName())) {
				/*
				 * if current "eHostAppStatus's package name" is this
				 * application's package name.
				 */

				/* remove expired host app status file */
				for (File tmp : expiredStatusFiles) {
					try {
						tmp.delete();
					} catch (Exception ex) {
						// ignore the exception.
					}
				}

				Log.i(TAG, "targetTime=" + hourMask + ", (selectedHostAppStatus.getTargetTime() & targetTime) ="
						+ (eHostAppStatus.getTargetTime() & hourMask));

				// Example: at 9 o'clock the mask is 512, and the winner is PLAYABLE only if bit
				// 512 is set in its targetTime.
				if ((eHostAppStatus.getTargetTime() & hourMask) == hourMask) {
					/* current hour is in target time */
					Log.i(TAG, "selectedHostAppStatus.getPackageName()" + eHostAppStatus.getPackageName());

					return PRIVILEGE_TYPE_PLAYABLE;
				} else {
					return PRIVILEGE_TYPE_LOGGABLE;
				}
			}
		} catch (Exception ex) {
			Quarivik.logException(this, ex);
		}

		return PRIVILEGE_TYPE_NONE;
	}

	private PendingIntent createStopIntent() {
		Intent intent = new Intent(this, QuarivikService.class);
		// The timestamped action makes each intent distinct, so this PendingIntent does not
		// replace the content or button intents that share request code 1.
		intent.setAction(ACTION_STOP_AD + Long.toString(System.currentTimeMillis()));
		intent.putExtra("serviceAction", ACTION_STOP_AD);
		return PendingIntent.getService(this, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	/**
	 * Builds and posts the ad notification: tapping it sends HIT_AD with the ad and play log
	 * details, and swiping it away sends STOP_AD. On Jelly Bean and later it reads
	 * service.currentAd for sharing, so the current ad must already be set.
	 */
	@SuppressWarnings("deprecation")
	public static void scheduleReplay(QuarivikService service, LocalAdInfo adInfo, PlayLog playLog,
			int triggerType) {

		Intent intent = new Intent(service, QuarivikService.class);
		// The timestamp action keeps this intent apart from earlier ones, while
		// FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
		intent.setAction(Long.toString(System.currentTimeMillis()));
		intent.putExtra("serviceAction", ACTION_HIT_AD);
		intent.putExtra("linkType", adInfo.linkType);
		intent.putExtra("linkValue", adInfo.linkValue);
		intent.putExtra("adSeq", adInfo.adSeq);
		intent.putExtra("playLogSeq", playLog.getPlayLogSeq());
		intent.putExtra("playTimestamp", playLog.getPlayDttm().getTime());

		PendingIntent pendingIntent = PendingIntent.getService(service, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification;

		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {

			// This legacy Notification is built only to copy its icon, ticker and time into the
			// builder below.
			notification = new Notification(service.appPrefs.getNotificationSmallIcon(), adInfo.adMessage,
					System.currentTimeMillis());

			notification = new NotificationCompat.Builder(service).setSmallIcon(notification.icon)
					.setTicker(notification.tickerText).setWhen(notification.when).setContentTitle(adInfo.adTitle)
					.setContentText(adInfo.adMessage).setContentIntent(pendingIntent).build();
			notification.deleteIntent = service.createStopIntent();

		} else {
			service.notificationBuilder = new NotificationCompat.Builder(service);
			service.notificationBuilder.setAutoCancel(true);
			service.notificationBuilder.setContentIntent(pendingIntent);
			service.notificationBuilder.setContentTitle(adInfo.adTitle);
			service.notificationBuilder.setContentText(adInfo.adMessage);
			service.notificationBuilder.setDeleteIntent(service.createStopIntent());

			// A negative resource id means that icon is not configured and is left unset.
			if (service.appPrefs.getNotificationSmallIcon() >= 0) {
				service.notificationBuilder.setSmallIcon(service.appPrefs.getNotificationSmallIcon());
			}

			if (service.appPrefs.getNotificationLargeIcon() >= 0) {
				service.notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(),
						service.appPrefs.getNotificationLargeIcon()));
			}

			NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
			bigPicStyle.setBigContentTitle(adInfo.adTitle);
			File imageFile = new File(service.getFilesDir(), SdkConfig.imageFolder);
			// The banner path is appended straight to the image folder path, so bannerPath must
			// start with a separator.
			String filePath = imageFile.getAbsolutePath() + adInfo.bannerPath;
			bigPicStyle.setSummaryText(adInfo.adMessage);

			// action on the notification
			Intent stopIntent = new Intent(service, QuarivikService.class);
			// Each button gets its own request code from 1 to 5 and a timestamped action, so none
			// replaces another.
			stopIntent.setAction(ACTION_STOP_AD + Long.toString(System.currentTimeMillis()));
			stopIntent.putExtra("serviceAction", ACTION_STOP_AD);
			PendingIntent stopPendingIntent = PendingIntent.getService(service, 1, stopIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			Intent pauseIntent = new Intent(service, QuarivikService.class);
			pauseIntent.setAction(ACTION_PAUSE_AD + Long.toString(System.currentTimeMillis()));
			pauseIntent.putExtra("serviceAction", ACTION_PAUSE_AD);
			PendingIntent pausePendingIntent = PendingIntent.getService(service, 2, pauseIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			Intent resumeIntent = new Intent(service, QuarivikService.class);
			resumeIntent.setAction(ACTION_RESUME_AD + Long.toString(System.currentTimeMillis()));
			resumeIntent.putExtra("serviceAction", ACTION_RESUME_AD);
			PendingIntent resumePendingIntent = PendingIntent.getService(service, 3, resumeIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			Intent settingIntent = new Intent(service, QuarivikService.class);
			settingIntent.setAction(ACTION_OPEN_SETTING + Long.toString(System.currentTimeMillis()));
			settingIntent.putExtra("serviceAction", ACTION_OPEN_SETTING);
			PendingIntent openSettingPendingIntent = PendingIntent.getService(service, 4, settingIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			Intent shareIntent = new Intent(service, QuarivikService.class);
			shareIntent.setAction(ACTION_SHARE + Long.toString(System.currentTimeMillis()));
			shareIntent.putExtra("serviceAction", ACTION_SHARE);
			shareIntent.putExtra("shareMessage", service.currentAd.shareMessage);
			PendingIntent sharePendingIntent = PendingIntent.getService(service, 5, shareIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			service.notificationBuilder.setStyle(bigPicStyle);
			service.notificationBuilder.setPriority(Notification.PRIORITY_MAX);
			service.notificationBuilder.setWhen(System.currentTimeMillis());

			service.notificationView = new RemoteViews(service.getPackageName(),
					service.appPrefs.getNotificationLayout());

			// Bluetooth-triggered ads hide the banner image; others decode the banner file into
			// it.
			if (triggerType == TRIGGER_TYPE_BLUETOOTH) {
				service.notificationView.setViewVisibility(service.getResources().getIdentifier(
						"quarivik_notification_image", "id", service.getPackageName()), View.GONE);
			} else {
				service.notificationView.setViewVisibility(service.getResources().getIdentifier(
						"quarivik_notification_image", "id", service.getPackageName()), View.VISIBLE);
				service.notificationView.setImageViewBitmap(service.getResources().getIdentifier(
						"quarivik_notification_image", "id", service.getPackageName()),
						BitmapFactory.decodeFile(filePath));
			}

			service.notificationView.setTextViewText(service.getResources().getIdentifier(
					"quarivik_notification_title", "id", service.getPackageName()), adInfo.adTitle);
			service.notificationView.setTextViewText(service.getResources().getIdentifier(
					"quarivik_notification_message", "id", service.getPackageName()), adInfo.adMessage);

			Bitmap icon = BitmapFactory.decodeResource(service.getResources(),
					service.appPrefs.getNotificationSmallIcon());

			service.notificationView.setImageViewBitmap(service.getResources().getIdentifier(
					"quarivik_notification_icon", "id", service.getPackageName()), icon);

			// The share button is shown only for ads whose shareable flag is set.
			service.notificationView.setViewVisibility(service.getResources().getIdentifier(
					"quarivik_notification_share", "id", service.getPackageName()),
					service.currentAd.shareable ? View.VISIBLE : View.GONE);

			service.notificationView.setOnClickPendingIntent(service.getResources().getIdentifier(
					"quarivik_notification_stop", "id", service.getPackageName()), stopPendingIntent);
			service.notificationView.setOnClickPendingIntent(service.getResources().getIdentifier(
					"quarivik_notification_pause", "id", service.getPackageName()), pausePendingIntent);
			service.notificationView.setOnClickPendingIntent(service.getResources().getIdentifier(
					"quarivik_notification_resume", "id", service.getPackageName()), resumePendingIntent);
			service.notificationView.setOnClickPendingIntent(service.getResources().getIdentifier(
					"quarivik_notification_share", "id", service.getPackageName()), sharePendingIntent);
			service.notificationView.setOnClickPendingIntent(service.getResources().getIdentifier(
					"quarivik_notification_setting", "id", service.getPackageName()), openSettingPendingIntent);

			// The starting state matches PLAYER_STATUS_RESUME: only the pause button is visible.
			service.notificationView.setViewVisibility(service.getResources().getIdentifier(
					"quarivik_notification_stop", "id", service.getPackageName()), View.GONE);
			service.notificationView.setViewVisibility(service.getResources().getIdentifier(
					"quarivik_notification_resume", "id", service.getPackageName()), View.GONE);
			service.notificationView.setViewVisibility(service.getResources().getIdentifier(
					"quarivik_notification_pause", "id", service.getPackageName()), View.VISIBLE);

			notification = service.notificationBuilder.build();
			// The custom view is the expanded content; the collapsed notification shows the title
			// and message.
			notification.bigContentView = service.notificationView;
		}

		service.notificationManager.notify(service.appPrefs.getNotificationId(), notification);
	}

	public static int compareInts(int x, int y) {
		// Example: (3, 5) gives -1, (5, 5) gives 0 and (7, 5) gives 1.
		return x < y ? -1 : x == y ? 0 : 1;
	}

	public static void onHeadsetUnplugged(QuarivikService service) {
		Logger.debug("Headset unplugged");
		// The host app is told first; the stop then writes the play log with the EARPHONE reason.
		Quarivik.sendPermissionBroadcast(service, new Intent(Quarivik.ACTION_HEADSET_DISCONNECTED));
		service.stopPlaying(PlayLog.StopReason.EARPHONE, false);
	}

	/**
	 * when headset plugged in, try to start audio ad immediately.
	 */
	public static void onHeadsetPlugged(QuarivikService service, int trgrTypeCd) {
		Logger.debug("Headset plugged in");

		// Resets completedCount to 1, so continuous replays count from this connection.
		service.completedCount = 1;

		if (service.checkAndStartAd(trgrTypeCd)) {
			// A successful start counts toward the daily connection limit of type 2. A refusal
			// still requests a sync so the plugin log just written is uploaded.
			service.appPrefs.setEarphoneConnectionCount(service.appPrefs.getEarphoneConnectionCount() + 1);
		} else {
			Intent i = new Intent(service, QuarivikSyncService.class);
			i.setAction("ACTION_SYNC_LOG");
			service.startService(i);
		}
	}

	/* accessors used by the helper classes of the service */

	public static long setPlayStartTime(QuarivikService service, long playStartTime) {
		// The static setters return the value they assign, so helper classes can use them inside
		// expressions.
		service.playStartTime = playStartTime;
		return playStartTime;
	}

	public static LocalAdInfo setCurrentAd(QuarivikService service, LocalAdInfo currentAd) {
		service.currentAd = currentAd;
		return currentAd;
	}

	public static PlayLog setCurrentPlayLog(QuarivikService service, PlayLog currentPlayLog) {
		service.currentPlayLog = currentPlayLog;
		return currentPlayLog;
	}

	public static void stopPlayback(QuarivikService service, int stopReason) {
		service.stopPlaying(stopReason, false);
	}

	public static MediaPlayer getMediaPlayer(QuarivikService service) {
		return service.mediaPlayer;
	}

	public static int setReplayCount(QuarivikService service, int replayCount) {
		service.replayCount = replayCount;
		return replayCount;
	}

	public static void invokePause(QuarivikService service) {
		// Lets helpers pause through the same logging path as the pause button.
		service.pausePlayback();
	}

	public static boolean isHeadsetPlugged(QuarivikService service) {
		return service.headsetPlugged;
	}

	public static boolean clearHeadsetPlugged(QuarivikService service) {
		// Always returns false, the value just stored.
		service.headsetPlugged = false;
		return false;
	}

	public static LocalAdInfo getCurrentAd(QuarivikService service) {
		return service.currentAd;
	}

	public static int getReplayCount(QuarivikService service) {
		return service.replayCount;
	}

	public static PlayLog getCurrentPlayLog(QuarivikService service) {
		return service.currentPlayLog;
	}

	public static SettingsStore getAppPrefs(QuarivikService service) {
		return service.appPrefs;
	}

	public static NotificationManager getNotificationManager(QuarivikService service) {
		return service.notificationManager;
	}

	public static int resetPlayedTime(QuarivikService service) {
		// Returns 0, the value just stored; called so a new ad seeks from its beginning on resume.
		service.playedTime = 0;
		return 0;
	}

	public static boolean clearDismissed(QuarivikService service) {
		// Returns false, the value just stored; a new notification is then posted again by
		// updateNotificationState.
		service.dismissed = false;
		return false;
	}

	public static SdkDatabase getDatabase(QuarivikService service) {
		return service.database;
	}

	public static ShakeDetector getShakeDetector(QuarivikService service) {
		return service.shakeDetector;
	}

	public static Sensor getSensor(QuarivikService service) {
		return service.sensor;
	}

	public static SensorManager getSensorManager(QuarivikService service) {
		return service.sensorManager;
	}

}
