/*
 * Shared constants: two string names for a host app priority strategy, and integer reason codes
 * for plugin log records.
 */
package kr.co.quarivik;

public class CommonConstants {
    
    /**
     * Strategy values are plain strings, so compare them with equals rather than identity.
     */
    public static final String HOST_APP_PRIORITY_STRATEGY_FIRST_SYNC = "FIRST_SYNC";
    
    public static final String HOST_APP_PRIORITY_STRATEGY_HIGHEST_PRIORITY = "HIGHEST_PRIORITY";
    
    // Plugin Log 기록시 사용되는 reason code.
    public static final int PLUGIN_LOG_REASON_CODE_NO_TARGET_AD = 1;
    
    public static final int PLUGIN_LOG_REASON_CODE_BREAK_TIME = 2;
    
    public static final int PLUGIN_LOG_REASON_CODE_NO_AVAILABLE_AD = 3;
    
    public static final int PLUGIN_LOG_REASON_CODE_NO_MANAGED_APP = 4;
    
    public static final int PLUGIN_LOG_REASON_CODE_DAILY_CONNECTION_LIMIT = 5;
    
    public static final int PLUGIN_LOG_REASON_CODE_DAILY_PLAY_LIMIT = 6;
    
    public static final int PLUGIN_LOG_REASON_CODE_CALL = 7;
    
    public static final int PLUGIN_LOG_REASON_BACKGROUND_PLAYING = 8;
    
    public static final int PLUGIN_LOG_REASON_USER_NOT_ALLOW = 9;
    
    /**
     * Reason codes run consecutively from 1 to 10. The last three omit the CODE part of the name
     * prefix.
     */
    public static final int PLUGIN_LOG_REASON_USER_ENABLED_FALSE = 10;
    
}
