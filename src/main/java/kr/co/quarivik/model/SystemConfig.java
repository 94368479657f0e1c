/*
 * One key-value setting pair, with both sides held as strings. The static constants are the known
 * key names, plus two int codes for how a daily play limit is counted. Values are never parsed or
 * checked here, so callers convert them to numbers or booleans themselves.
 */
package kr.co.quarivik.model;

public class SystemConfig {
    public static final String AD_BREAK_TIME = "AD_BREAK_TIME";
    public static final String USER_APP_SYNC_INTERVAL = "USER_APP_SYNC_INTERVAL";
    public static final String WIRELESS_PLAY_DELAY_TIME = "WIRELESS_PLAY_DELAY_TIME";
    public static final String PRIORITY_STRATEGY = "PRIORITY_STRATEGY";

    public static final String DRAW_STRATEGY = "DRAW_STRATEGY";

    public static final String KEY_CONTINUOUS_PLAY_COUNT = "CONTINUOUS_PLAY_COUNT";
    public static final String KEY_DAILY_AD_LIMIT_COUNT = "DAILY_AD_LIMIT_COUNT";
    public static final String KEY_DAILY_AD_LIMIT_TYPE = "DAILY_AD_LIMIT_TYPE";

    /**
     * These two are int codes, not key names. Because value is a String, a stored code reads back
     * as text such as "1" and has to be parsed before it is compared with these.
     */
    public static final int PLAY_LIMIT_BY_PLAY = 1;//param 1: play 횟수로 카운트
    public static final int PLAY_LIMIT_BY_CONNECTION = 2;//param2: 이어폰꼽은 횟수로 카운트

    public static final String PLAY_DELAY_TIME = "PLAY_DELAY_TIME";//광고재생 대기시간
    public static final String EXCEPTION_LOG_ENABLED = "EXCEPTION_LOG_ENABLED";
    public static final String PLUG_IN_LOG_ENABLED = "PLUG_IN_LOG_ENABLED";
    public static final String BLUETOOTH_HEADSET_SUPPORTED = "BLUETOOTH_HEADSET_SUPPORTED";

    public static final String SYNC_INTERVAL = "SYNC_INTERVAL";

    public static final String VALID_PLAY_BASE_TIME = "VALID_PLAY_BASE_TIME";

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
