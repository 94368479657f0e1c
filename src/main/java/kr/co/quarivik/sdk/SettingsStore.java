/*
 * Wraps the SDK's shared preferences file in typed getters and setters for SDK state: device and
 * user identity, playback counters and timestamps, ad limits and strategies, sync schedule and
 * failures, and notification resources. Each getter supplies its own default when the key was
 * never written, so a fresh install reads those defaults instead of failing. Every setter takes a
 * new editor from getEditor(), puts a single key and commits it, so each write stands alone and
 * never carries another key with it. Several keys have only a getter in this class, and a few have
 * only a setter.
 */
package kr.co.quarivik.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Every value lives in the single private preferences file "Quarivik". Each setter commits one key
 * synchronously, and the result of commit() is ignored.
 */
public final class SettingsStore {
    /**
     * Opened once in the constructor; every getter reads through this handle, and every setter
     * writes through an editor taken from it.
     */
    protected SharedPreferences preferences;
    /**
     * Kept from construction, but only the constructor uses it here, to open the preferences.
     */
    protected Context context;

    public SettingsStore(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file private to this app. Every instance built with a Context of
        // the app opens the same named file, so all instances share the same values.
        this.preferences = context.getSharedPreferences("Quarivik",
                Context.MODE_PRIVATE);
    }

    public final SharedPreferences.Editor getEditor() {
        // Returns a new editor on each call, and its puts stay pending until commit() or apply()
        // runs on that same editor. For this reason each setter keeps one editor for both its put
        // and its commit.
        return this.preferences.edit();
    }

    public final boolean isInitialized() {
        // Defaults to false, so a fresh install reports not initialized until markInitialized()
        // runs.
        return this.preferences.getBoolean("Initialized", false);
    }

    /**
     * The flag only moves one way, because no method in this class clears it.
     */
    public final void markInitialized() {
        SharedPreferences.Editor editor = getEditor();

        editor.putBoolean("Initialized", true);

        // commit() writes to disk synchronously, so this setter and every other one blocks its
        // calling thread until the write finishes.
        editor.commit();
    }

    // ************************************************************
    // common
    // ************************************************************

    /* 단말번호 */
    public final String getDevicePhoneNumber() {
        // No setter in this class writes this key, and it reads as an empty string until something
        // stores it.
        return this.preferences.getString("devicePhoneNumber", "");
    }

    /* 단말아이디 */
    public final String getDeviceId() {
        // No setter in this class writes this key; it reads as an empty string when absent.
        return this.preferences.getString("deviceId", "");
    }

    /* 계속재생 횟수 */
    public final int getContinuousPlayCount() {
        // Defaults to 1 when never set, unlike the counters below, which start at 0.
        return this.preferences.getInt("continuousPlayCount", 1);
    }

    public final void setContinuousPlayCount(int value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("continuousPlayCount", value);

        editor.commit();
    }

    /* 매체광고제한횟수 */
    public final int getDailyAdLimitCount() {
        // Defaults to 4 when never set.
        return this.preferences.getInt("dailyAdLimitCount", 4);
    }

    public final void setDailyAdLimitCount(int value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("dailyAdLimitCount", value);

        editor.commit();
    }

    /* 매체광고제한타입 */
    public final int getDailyAdLimitType() {
        // Defaults to 1 when never set.
        return this.preferences.getInt("dailyAdLimitType", 1);
    }

    public final void setDailyAdLimitType(int value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("dailyAdLimitType", value);

        editor.commit();
    }

    /* 마지막 재생일자 */
    public final String getLastPlayDate() {
        // Stored as a string rather than a long like the timestamp keys, and reads as an empty
        // string until it is first set.
        return this.preferences.getString("lastPlayDate", "");
    }

    public final void setLastPlayDate(String value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putString("lastPlayDate", value);

        editor.commit();
    }

    /* 암호화된 외부앱 상태 */
    public final String getEncryptedHostAppStatus() {
        // Returns null rather than an empty string when never set, so callers get null on a fresh
        // install.
        return this.preferences.getString("encryptedHostAppStatus", null);
    }

    public final void setEncryptedHostAppStatus(String value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putString("encryptedHostAppStatus", value);

        editor.commit();
    }

    /* 광고 재생 횟수 */
    public final int getAdPlayCount() {
        return this.preferences.getInt("adPlayCount", 0);
    }

    public final void resetAdPlayCount() {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("adPlayCount", 0);

        editor.commit();
    }

    public final void incrementAdPlayCount() {
        SharedPreferences.Editor editor = getEditor();

        // Reads the stored count, which is 0 if absent, and writes that value plus one, so 3
        // becomes 4. The read and the write are separate preference calls.
        editor.putInt("adPlayCount",
                this.preferences.getInt("adPlayCount", 0) + 1);

        editor.commit();
    }

    /* 이어폰 연결 횟수 */
    public final int getEarphoneConnectionCount() {
        return this.preferences.getInt("earphoneConnectionCount", 0);
    }

    public final void setEarphoneConnectionCount(int value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("earphoneConnectionCount", value);

        editor.commit();
    }

    /* 활성화 여부 */
    public final boolean isEnabled() {
        // Defaults to false, so the SDK reads as disabled until setEnabled(true) has been
        // committed.
        return this.preferences.getBoolean("enabled", false);
    }

    public final void setEnabled(boolean value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putBoolean("enabled", value);

        editor.commit();
    }

    public final Date getLastSyncDate() {
        // An unset key yields 0, so the result is a Date at the Unix epoch rather than null.
        return new Date(this.preferences.getLong("lastSyncDttm", 0));
    }

    public final void setLastSyncDate(Date date) {
        SharedPreferences.Editor editor = getEditor();

        editor.putLong("lastSyncDttm", date.getTime());

        editor.commit();
    }

    public final int getSyncFailureCount() {
        return this.preferences.getInt("syncFailureCount", 0);
    }

    public final void incrementSyncFailureCount() {
        SharedPreferences.Editor editor = getEditor();

        // Goes through getSyncFailureCount(), so the first failure stores 1, and
        // resetSyncFailureCount() brings the count back to 0.
        editor.putInt("syncFailureCount", this.getSyncFailureCount() + 1);

        editor.commit();
    }

    public final void resetSyncFailureCount() {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("syncFailureCount", 0);

        editor.commit();
    }

    /**
     * No getter in this class reads userAppSyncTimestamp.
     */
    public final void setUserAppSyncTimestamp(long timestamp) {
        SharedPreferences.Editor editor = getEditor();

        editor.putLong("userAppSyncTimestamp", timestamp);

        editor.commit();
    }

    /**
     * No getter in this class reads userAppSyncInterval.
     */
    public final void setUserAppSyncInterval(int interval) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("userAppSyncInterval", interval);

        editor.commit();
    }

    public final Date getLastPlayTime() {
        return new Date(this.preferences.getLong("lastPlayDttm", 0));
    }

    public final void setLastPlayTime(Date date) {
        SharedPreferences.Editor editor = getEditor();

        // A null date is stored as 0, so getLastPlayTime() then returns the epoch, the same value
        // it returns when nothing was ever stored.
        editor.putLong("lastPlayDttm", date == null ? 0 : date.getTime());

        editor.commit();
    }

    /* 광고 휴식 시간 */
    public final int getAdBreakTime() {
        return this.preferences.getInt("adBreakTime", 0);
    }

    public final void setAdBreakTime(int value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("adBreakTime", value);

        editor.commit();
    }

    /* 플러그인 로그 사용 여부 */
    public final int getPlugInLogEnabled() {
        // Stored as an int flag rather than a boolean; it reads 0 when never set.
        return this.preferences.getInt("plugInLogEnabled", 0);
    }

    public final void setPlugInLogEnabled(int value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("plugInLogEnabled", value);

        editor.commit();
    }

    /**
     * No getter in this class reads exceptionLogEnabled.
     */
    public final void setExceptionLogEnabled(int value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("exceptionLogEnabled", value);

        editor.commit();
    }

    /* 핑 주기 (최소 10) */
    public final int getPingInterval() {
        int ret = preferences.getInt("pingInterval", 10);
        // Any stored value below 10 is raised to 10, so a stored 3 reads as 10 while a stored 30
        // reads as 30. The floor applies only on read, so the smaller value stays in the file.
        if (ret < 10) ret = 10;
        return ret;
    }

    /* 데이터 동기화 주기 */
    public final int getSyncIntervalMillis() {
        // The stored value defaults to 300 (5 * 60) and is multiplied by
        // SdkConfig.defaultTimeoutMillis, so a stored 120 yields 120 times that constant.
        // setSyncInterval stores the value before this scaling.
        int ret = preferences.getInt("syncInterval", 5 * 60) * SdkConfig.defaultTimeoutMillis;
        return ret;
    }

    /* 데이터 동기화 주기 */
    public final void setSyncInterval(int value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("syncInterval", value);

        editor.commit();
    }

    /* 블루투스 헤드셋 지원 여부 */
    public final boolean isBluetoothHeadsetSupported() {
        // Defaults to false when never set.
        return this.preferences.getBoolean("bluetoothHeadsetSupported", false);
    }

    public final void setBluetoothHeadsetSupported(boolean value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putBoolean("bluetoothHeadsetSupported", value);

        editor.commit();
    }

    /* 유저 식별자 */
    public final String getUserIdentifier() {
        // Null when never set; no setter in this class writes it.
        return this.preferences.getString("userIdentifier", null);
    }

    /**
     * 알림 ID.
     *
     * @return 알림 ID를 반환한다. 기본값은 1000이다.
     */
    public final int getNotificationId() {
        // No setter in this class writes notificationId.
        return this.preferences.getInt("notificationId", 1000);
    }

    /**
     * 알림 레이아웃 ID.
     *
     * @return 알림 레이아웃 ID.
     */
    public final int getNotificationLayout() {
        // Returns -1 when never stored, as do the two icon getters below. No setter in this class
        // writes any of these three keys.
        return this.preferences.getInt("notificationLayout", -1);
    }

    /**
     * 알림 작은 아이콘 ID.
     *
     * @return 알림 작은 아이콘 ID.
     */
    public final int getNotificationSmallIcon() {
        return this.preferences.getInt("notificationSmallIcon", -1);
    }

    /**
     * 알림 큰 아이콘 ID.
     *
     * @return 알림 큰 아이콘 ID.
     */
    public final int getNotificationLargeIcon() {
        return this.preferences.getInt("notificationLargeIcon", -1);
    }

    /**
     * 앱 ID.
     */
    public final String getAppId() {
        // Null when never set; no setter in this class writes appId or networkOperatorName.
        return this.preferences.getString("appId", null);
    }

    /**
     * 무선망 사업자명
     */
    public final String getNetworkOperatorName() {
        return this.preferences.getString("networkOperatorName", null);
    }

    /* 시스템 설정 버전 */
    public final long getSystemConfigVersion() {
        // Defaults to 0 when never set. It is stored as a long, as managedAppVersion is.
        return this.preferences.getLong("systemConfigVersion", 0);
    }

    public final void setSystemConfigVersion(long value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putLong("systemConfigVersion", value);

        editor.commit();
    }

    /* 관리 앱 버전 */
    public final long getManagedAppVersion() {
        return this.preferences.getLong("managedAppVersion", 0);
    }

    public final void setManagedAppVersion(long value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putLong("managedAppVersion", value);

        editor.commit();
    }

    /* 우선순위 방식 */
    public final String getPriorityStrategy() {
        // Null when never set, and the same holds for drawStrategy.
        return this.preferences.getString("priorityStrategy", null);
    }

    public final void setPriorityStrategy(String value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putString("priorityStrategy", value);

        editor.commit();
    }

    /* 뽑기 방식 */
    public final String getDrawStrategy() {
        return this.preferences.getString("drawStrategy", null);
    }

    public final void setDrawStrategy(String value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putString("drawStrategy", value);

        editor.commit();
    }

    /* 마지막으로 재생된 광고의 우선순위 */
    public final int getLastPlayedAdPriority(int adSeq) {
        // Each ad gets its own key built from its sequence number, so adSeq 42 reads
        // lastPlayedAdPriority_42. An ad never stored reads 0.
        return this.preferences.getInt("lastPlayedAdPriority_" + adSeq, 0);
    }

    public final void setLastPlayedAdPriority(int adSeq, int value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("lastPlayedAdPriority_" + adSeq, value);

        editor.commit();
    }

    /* 마지막으로 재생된 광고의 회차 */
    public final int getLastPlayedAdPlayRound(int adSeq) {
        // Keyed per ad in the same way, so adSeq 42 uses lastPlayedAdPlayRound_42, with 0 for an
        // ad never stored.
        return this.preferences.getInt("lastPlayedAdPlayRound_" + adSeq, 0);
    }

    public final void setLastPlayedAdPlayRound(int adSeq, int value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("lastPlayedAdPlayRound_" + adSeq, value);

        editor.commit();
    }

    public final int getPlayDelayTime() {
        // Defaults to 1 when never set. The wireless variant below uses its own key with the same
        // default.
        return this.preferences.getInt("playDelayTime", 1);
    }

    public final void setPlayDelayTime(int value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("playDelayTime", value);

        editor.commit();
    }

    public final int getWirelessPlayDelayTime() {
        return this.preferences.getInt("wirelessPlayDelayTime", 1);
    }

    public final void setWirelessPlayDelayTime(int value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("wirelessPlayDelayTime", value);

        editor.commit();
    }

    public final boolean isBackgroundPlaying() {
        // No setter in this class writes backgroundPlaying; it reads false when absent.
        return this.preferences.getBoolean("backgroundPlaying", false);
    }

    public final int getValidPlayBaseTime() {
        // Unlike the other keys, this one begins with an uppercase letter, and both the getter and
        // the setter must keep that spelling to reach the same value. It defaults to 10.
        return this.preferences.getInt("ValidPlayBaseTime", 10);
    }

    public final void setValidPlayBaseTime(int value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("ValidPlayBaseTime", value);

        editor.commit();
    }

    // ************************************************************
    // User Information
    // ************************************************************

    /* User Information */
    public final String getUserGender() {
        // The three user fields return null when never set and have no setters in this class.
        return preferences.getString("userGender", null);
    }

    public final String getUserBirthDate() {
        return preferences.getString("userBirthDate", null);
    }

    public final String getUserTargetCode() {
        return preferences.getString("userTargetCode", null);
    }

    public final boolean isFullSyncRequired() {
        // Defaults to false when never set.
        return preferences.getBoolean("fullSyncRequired", false);
    }

    public final void setFullSyncRequired(boolean value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putBoolean("fullSyncRequired", value);

        editor.commit();
    }

    /**
     * 사용자 흔들기 설정.
     */
    public final boolean getUserShakeSetting() {
        // Defaults to true, while every other boolean getter in this class defaults to false; no
        // setter here writes it.
        return this.preferences.getBoolean("userShakeSetting", true);
    }

    public final void setSyncEnabled(boolean enabled) {
        SharedPreferences.Editor editor = this.getEditor();

        // The key is syncEnable rather than syncEnabled, and isSyncEnabled() reads the same
        // spelling, so the two must change together.
        editor.putBoolean("syncEnable", enabled);

        editor.commit();
    }

    public final boolean isSyncEnabled() {
        // Defaults to false when never set.
        return this.preferences.getBoolean("syncEnable", false);
    }
}
