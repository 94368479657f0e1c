/*
 * Static entry point that the host app drives. init reads a QuarivikConfiguration, picks the log
 * tree, and stores the device ID, operator name, app ID, notification settings and user identifier
 * in SettingsStore. It then initializes SdkDatabase, schedules a repeating alarm for
 * QuarivikSyncService and starts QuarivikService. Most public setters write to the same
 * SettingsStore and then call requestSync. saveStatusFile mirrors the enabled flag onto a
 * per-package status file. logException writes stack traces under files/log, which deleteLogFiles
 * clears. The three file-touching methods are static synchronized, so they share the class lock
 * and never overlap within one process.
 */
package kr.co.quarivik.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;

import kr.co.quarivik.utils.StringUtils;

import kr.co.quarivik.utils.IoUtils;
import kr.co.quarivik.utils.InstallationId;
import kr.co.quarivik.sdk.LogFileFilter;
import kr.co.quarivik.sdk.SdkConfig;
import kr.co.quarivik.sdk.SdkDatabase;
import kr.co.quarivik.sdk.SettingsStore;

/**
 * ear!ing 라이브러리 진입점 클래스
 */
public final class Quarivik {

    /**
     * Action names for broadcasts. No method in this class uses them; sendPermissionBroadcast
     * sends whatever intent its caller builds.
     */
    public static String            ACTION_PLAY_START           = "kr.co.quarivik.ACTION.PLAY_START";
    public static String            ACTION_PLAY_PAUSE           = "kr.co.quarivik.ACTION.PLAY_PAUSE";
    public static String            ACTION_PLAY_RESUME          = "kr.co.quarivik.ACTION.PLAY_RESUME";
    public static String            ACTION_PLAY_STOP            = "kr.co.quarivik.ACTION.PLAY_STOP";
    public static String            ACTION_HEADSET_CONNECTED    = "kr.co.quarivik.ACTION.HEADSET_CONNECTED";
    public static String            ACTION_HEADSET_DISCONNECTED = "kr.co.quarivik.ACTION.HEADSET_DISCONNECTED";

    private static String TAG = "Quarivik";
    /**
     * Package-private so other SDK classes can read it. init sets it before its try block, so it
     * matches the configuration even when the rest of init fails.
     */
    static boolean debugMode = false;
    /**
     * Becomes true only at the very end of init's try block. Any exception earlier in init leaves
     * it false.
     */
    private static boolean initialized = false;

    /**
     * Quarivik 라이브러리 초기화 기능
     *
     * @param context Context
     * @param config QuarivikConfiguration
     * @see android.content.Context
     * @see QuarivikConfiguration
     */
    public static void init(Context context, QuarivikConfiguration config) {
        // A null config throws here, outside the try, so the exception reaches the caller and is
        // not written to a log file.
        debugMode = config.isDebugMode();
        try {
            //로그 모드 설정
            if (debugMode) {
                Logger.plant(
                        new Logger.DebugTree()
                );
            } else {
                Logger.plant(
                        new Logger.HollowTree()
                );
            }

            Logger.debug("Initializing Quarivik with " + config.toString());

            // device ID 값 수집
            SettingsStore store = new SettingsStore(context);
            // A stored device ID is never replaced. The lookup below runs only while the store has
            // no text for it.
            if (!StringUtils.hasText(store.getDeviceId())) {
                String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                if (!StringUtils.hasText(deviceId)) {
                    // Falls back to a per-installation ID. If that is blank too, nothing is
                    // written and the next init tries again.
                    deviceId = InstallationId.getInstallationId(context);
                }
                if (StringUtils.hasText(deviceId)) {
                    SharedPreferences.Editor editor = store.getEditor();
                    editor.putString("deviceId", deviceId);
                    editor.commit();
                }
            }
            // 전화번호
            String devicePhoneNumber = "01000000000";
            if (StringUtils.hasText(devicePhoneNumber)) {
                SharedPreferences.Editor editor = store.getEditor();
                editor.putString("devicePhoneNumber", devicePhoneNumber);
                editor.commit();
            }

            // 통신사 명
            String networkOperatorName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
            // Written on every init, even when the operator name is empty, so it always reflects
            // the latest call.
            SharedPreferences.Editor editor = store.getEditor();
            editor.putString("networkOperatorName", networkOperatorName);
            editor.commit();

            /**
             * ear!ing App ID, 설정 정보 저장
             */
            String appId = config.getAppId();
            // Each value goes through its own commit. commit writes synchronously, so a failure
            // partway through leaves the earlier values already saved.
            editor = store.getEditor();
            editor.putString("appId", appId);
            editor.commit();
            int notificationId = config.getNotificationId();
            editor = store.getEditor();
            editor.putInt("notificationId", notificationId);
            editor.commit();
            int notificationSmallIcon = config.getNotificationSmallIcon();
            editor = store.getEditor();
            editor.putInt("notificationSmallIcon", notificationSmallIcon);
            editor.commit();
            int notificationLargeIcon = config.getNotificationLargeIcon();
            editor = store.getEditor();
            editor.putInt("notificationLargeIcon", notificationLargeIcon);
            editor.commit();
            int notificationLayout = config.getNotificationLayout();
            editor = store.getEditor();
            editor.putInt("notificationLayout", notificationLayout);
            editor.commit();
            String userIdentifier = config.getUserIdentifier();
            editor = store.getEditor();
            editor.putString("userIdentifier", userIdentifier);
            editor.commit();

            /**
             * ear!ing 단말 DB 초기화
             */
            SdkDatabase.getInstance().init(context);

            /**
             * 광고 데이터 동기화 스케줄러 등록/실행
             */
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // With request code 0, flags 0 and the same component, calling init again yields an
            // equal PendingIntent. setRepeating then replaces the earlier alarm instead of adding
            // a second one.
            PendingIntent pending = PendingIntent.getService(context, 0, new Intent(context, QuarivikSyncService.class), 0);
            // The first trigger time is now, so a sync fires right away and then repeats every
            // SdkConfig.longTimeoutMillis. RTC_WAKEUP wakes the device for each one.
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), SdkConfig.longTimeoutMillis, pending);
            Logger.debug("Quarivik sync service has been registered.");

            /**
             * 광고 서비스 실행
             */
            context.startService(new Intent(context, QuarivikService.class));

            // 초기화 여부 설정
            initialized = true;
        } catch (Exception exception) {
            // init never throws from inside the try. The failure is only logged, and isInitialized
            // keeps reporting false.
            logException(context, exception);
            Logger.error(exception, "Failed to initialize Quarivik");
        }
    }

    /**
     * Reads the static flag, which belongs to the current process only. After a process restart it
     * is false until init runs again.
     */
    static boolean isInitialized() {
        return initialized;
    }

    /**
     * ear!ing 광고 플레이가 가능한 대상을 공개합니다.
     *
     * @param context Context
     * @see android.content.Context
     */
    static synchronized void saveStatusFile(Context context) {
        // For a host package "com.example.app" the file is statusDir/com.example.app.status. When
        // the SDK is enabled but the encrypted status is empty, any existing file is left
        // untouched.
        try {
            SettingsStore store = new SettingsStore(context);
            File statusFile = new File(SdkConfig.statusDir, context.getPackageName() + ".status");
            //Enabled 이면 상태 파일 쓰기
            if (store.isEnabled()) {
                // 현재 상태 파일 쓰기
                if (StringUtils.hasText(store.getEncryptedHostAppStatus())) {
                    // FileWriter truncates the file, so the previous status is fully replaced, not
                    // appended to.
                    FileWriter writer = new FileWriter(statusFile);
                    try {
                        writer.write(store.getEncryptedHostAppStatus());
                        writer.flush();
                        writer.close();
                    } finally {
                        // The finally block closes the writer even when write throws, so the file
                        // handle does not stay open.
                        IoUtils.closeQuietly(writer);
                    }
                }
            } else {    //파일 제거
                if (statusFile.exists()) {
                    statusFile.delete();
                }
            }
        } catch (Exception exception) {
            // Errors are written to a log file and not rethrown, so callers such as setEnabled go
            // on to requestSync.
            logException(context, exception);
        }
    }

    /**
     * ear!ing 데이터 동기화를 요청합니다.
     *
     * @param context Context
     * @see android.content.Context
     */
    public static void requestSync(Context context) {
        Intent intent = new Intent(context, QuarivikSyncService.class);
        // QuarivikSyncService receives this action string. requestSyncLog sends ACTION_SYNC_LOG to
        // the same service.
        intent.setAction("ACTION_SYNC");
        context.startService(intent);
        Logger.debug("Sync has been requested");
    }

    /**
     * ear!ing 수집데이터 전송을 요청합니다.
     *
     * @param context Context
     * @see android.content.Context
     */
    static void requestSyncLog(Context context) {
        // Uses the same explicit component as requestSync, so only the action string tells the two
        // requests apart.
        Intent intent = new Intent(context, QuarivikSyncService.class);
        intent.setAction("ACTION_SYNC_LOG");
        context.startService(intent);
        Logger.debug("SyncLog has been requested");
    }

    /**
     * ear!ing 광고 재생 기능을 설정합니다.
     *
     * @param context Context
     * @param enabled 광고 재생 가능 여부
     * @see android.content.Context
     */
    public static void setEnabled(Context context, boolean enabled) {
        // Enabling also turns sync back on. Disabling leaves the sync flag as it was. In both
        // cases the status file is rewritten or deleted, and a sync is requested.
        SettingsStore store = new SettingsStore(context);
        store.setEnabled(enabled);
        Logger.debug("Quarivik enabled status is changed to " + enabled);
        // enabled를 true로 변경할 때, sync도 true로 함
        if (enabled) {
            store.setSyncEnabled(true);
            Logger.debug("Quarivik sync enable status is changed to " + enabled);
        }

        // 광고 상태 파일 저장
        saveStatusFile(context);
        //광고 데이터 동기화
        requestSync(context);
    }

    /**
     * 사용자 성별을 등록합니다.
     *
     * @param context Context
     * @param gender 사용자 성별 (Male 또는 Female)
     * @see android.content.Context
     */
    public static void setUserGender(Context context, String gender) {
        // A full sync is flagged only when an earlier value exists and differs. Stored "Male" and
        // new "Female" sets the flag. A stored null with new "Male" does not, and neither does the
        // same value again. A null gender over a stored value counts as different. A normal sync
        // is requested on every call.
        SettingsStore store = new SettingsStore(context);
        if (store.getUserGender() != null && !store.getUserGender().equals(gender)) {
            store.setFullSyncRequired(true);
        }

        SharedPreferences.Editor editor = store.getEditor();
        editor.putString("userGender", gender);
        editor.commit();
        Logger.debug("Quarivik user gender is changed to " + gender);
        requestSync(context);
    }

    /**
     * 사용자 생년월일을 등록합니다.
     *
     * @param context Context
     * @param birthDate 사용자 생년월일
     * @see android.content.Context
     */
    public static void setUserBirthDate(Context context, String birthDate) {
        // Same rule as setUserGender: the full-sync flag is set only when a stored birth date
        // exists and is not equal to the new one.
        SettingsStore store = new SettingsStore(context);
        if (store.getUserBirthDate() != null && !store.getUserBirthDate().equals(birthDate)) {
            store.setFullSyncRequired(true);
        }

        SharedPreferences.Editor editor = store.getEditor();
        editor.putString("userBirthDate", birthDate);
        editor.commit();
        Logger.debug("Quarivik user birth date is changed to " + birthDate);
        requestSync(context);
    }

    public static void setUserTargetCode(Context context, String targetCode) {
        // Same full-sync rule as the other user setters, compared with equals on the stored target
        // code.
        SettingsStore store = new SettingsStore(context);
        if (store.getUserTargetCode() != null && !store.getUserTargetCode().equals(targetCode)) {
            store.setFullSyncRequired(true);
        }

        SharedPreferences.Editor editor = store.getEditor();
        editor.putString("userTargetCode", targetCode);
        editor.commit();
        Logger.debug("Quarivik user target code is changed to " + targetCode);
        requestSync(context);
    }

    /**
     * Reads the stored value without requesting a sync. The value may be null if it was never set.
     */
    public static String getUserTargetCode(Context context) {
        SettingsStore store = new SettingsStore(context);
        String userTargetCode = store.getUserTargetCode();
        Logger.debug("Quarivik currently user target code is " + userTargetCode);
        return userTargetCode;
    }

    /**
     * 현재 ear!ing 광고 재생 가능 여부를 반환합니다.
     *
     * @param context Context
     * @return 광고 재생 가능 여부
     */
    public static boolean isEnabled(Context context) {
        // Reads the store twice, once for the log line and once for the result.
        SettingsStore store = new SettingsStore(context);
        Logger.debug("Quarivik enabled status is  " + store.isEnabled());
        return store.isEnabled();
    }

    /**
     * ear!ing 광고 진행 중 앱 전환 기능을 설정합니다.
     *
     * @param context Context
     * @param backgroundPlaying 광고 진행 중 앱 전환 가능 여부
     * @see android.content.Context
     */
    public static void setBackgroundPlaying(Context context, boolean backgroundPlaying) {
        // Unlike the user setters, this writes the preference without requesting a sync.
        SettingsStore store = new SettingsStore(context);
        SharedPreferences.Editor editor = store.getEditor();
        editor.putBoolean("backgroundPlaying", backgroundPlaying);
        editor.commit();
        Logger.debug("Quarivik background playing status is changed to " + backgroundPlaying);
    }

    /**
     * 현재 ear!ing 광고 진행 중 앱 전환 가능 여부를 반환합니다.
     *
     * @param context Context
     * @return 광고 진행 중 앱 전환 가능 여부
     * @see android.content.Context
     */
    public static boolean isBackgroundPlaying(Context context) {
        SettingsStore store = new SettingsStore(context);
        Logger.debug("Quarivik background playing status is  " + store.isBackgroundPlaying());
        return store.isBackgroundPlaying();
    }

    /**
     * ear!ing 단말 흔들림 설정 여부를 설정합니다.
     *
     * @param context Context
     * @param shakeEnabled 단말 흔들림 설정 여부
     * @see android.content.Context
     */
    public static void setShakeEnabled(Context context, boolean shakeEnabled) {
        // Stored under the key "userShakeSetting". No sync is requested.
        SettingsStore store = new SettingsStore(context);
        SharedPreferences.Editor editor = store.getEditor();
        editor.putBoolean("userShakeSetting", shakeEnabled);
        editor.commit();
        Logger.debug("Quarivik Shake value is changed to " + shakeEnabled);
    }

    /**
     * 앱 전용 수신 권한으로 브로드캐스트를 보냅니다.
     *
     * @param context Context
     * @param intent  Intent
     * @see android.content.Context
     */
    public static void sendPermissionBroadcast(Context context, Intent intent) {
        Logger.debug("Send a broadcast : " + intent.getAction());
        // The permission name is built from the host package: "com.example.app" gives
        // "com.example.app.quarivik.permission.MESSAGE_RECEIVE". Only receivers that hold that
        // permission get the broadcast.
        String permission = context.getPackageName() + ".quarivik.permission.MESSAGE_RECEIVE";
        Logger.verbose("Action=" + permission);
        context.sendBroadcast(intent, context.getPackageName() + ".quarivik.permission.MESSAGE_RECEIVE");
    }

    /**
     * 예외 Exception 발생시, 기록함.
     *
     * @param context
     * @param e
     */
    public static synchronized void logException(Context context, Exception e) {
        // Shares the class lock with saveStatusFile and deleteLogFiles, so a write here cannot
        // overlap with deleteLogFiles clearing the same directory.
        FileOutputStream fos = null;
        File log = null;
        try {
            File dir = new File(context.getFilesDir(), "log");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            //파일이름을 현재 일시로 만들어서 로그를 기록한다.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            // Names have one-second resolution. createNewFile leaves an existing file in place,
            // and FileOutputStream truncates it, so two exceptions in the same second leave only
            // the later trace.
            String fileName = sdf.format(System.currentTimeMillis()) + ".log";

            log = new File(dir, fileName);

            String stackTrace = Log.getStackTraceString(e);

            Logger.debug("Raised an exception:" + stackTrace);

            // An empty trace creates no file.
            if (stackTrace.length() > 0) {
                log.createNewFile();
                fos = new FileOutputStream(log);
                fos.write(stackTrace.getBytes());
                fos.flush();
                fos.close();
            }
        } catch (Exception e2) {
            // On failure, any open stream is closed and the partly written file is removed.
            IoUtils.closeQuietly(fos);
            IoUtils.deleteFile(log);
            Logger.error(e2, "Unable to write to file!");
        }
    }

    /**
     * 로그 파일을 모두 디바이스에서 삭제함.
     */
    static synchronized int deleteLogFiles(Context context) {
        // Counts only files that IoUtils.deleteFile reports as removed. LogFileFilter decides
        // which files in the directory qualify. The result is 0 when the directory is missing or
        // has no matching files.
        int deleteCount = 0;

        File dir = new File(context.getFilesDir(), "log");
        if (dir.exists()) {
            File[] logFiles = dir.listFiles(new LogFileFilter());
            if (logFiles != null && logFiles.length != 0) {
                //파일 삭제
                for (File logFile : logFiles) {
                    deleteCount += IoUtils.deleteFile(logFile) ? 1 : 0;
                }
                //로그
                if (deleteCount > 0) {
                    Logger.info(String.format("%d log file are deleted.", deleteCount));
                }
            }
        }
        return deleteCount;
    }


    /**
     * Uses the persisted initialized flag in SettingsStore, not the static flag set by init, so
     * its answer survives process restarts.
     */
    public static boolean isFirstSync(Context context) {
        SettingsStore settingsStore = new SettingsStore(context);
        return !settingsStore.isInitialized();
    }
}
