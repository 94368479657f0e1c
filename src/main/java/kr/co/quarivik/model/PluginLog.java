/*
 * Record of one earphone plug-in event: when it happened, for which user, device and package,
 * whether an ad could be played, a reason code and the trigger type. The four-argument constructor
 * stamps the event time itself. A nested Column class names the columns for a subset of the
 * fields.
 */
package kr.co.quarivik.model;

import java.util.Date;

/**
 * 이어폰 꼽힘 로그
 */
public class PluginLog {
    private int pluginLogSeq; // 이어폰 꼽힘 결과 시퀀스
    private Date pluginDttm; // 이어폰 꼽힘 일시

    // 광고 재생 사용자 식별자
    private String userIdentifier;

    /**
     * Not set by either constructor; it stays null until setDeviceId is called.
     */
    private String deviceId; // 광고 재생 결과 단말 시퀀.

    /**
     * Also only set through its setter; Column has no entry for it.
     */
    private String packageName;

    /**
     * 광고 재생 가능 여부
     */
    private boolean adPlayable;

    /**
     * 광고 이어폰 꼽힌 사유 코드
     */
    private int reasonCode;

    /**
     * 플레이 트리거 종류
     */
    private int triggerType;

    /**
     * Leaves pluginDttm null and adPlayable false, so callers using this form must set the time
     * themselves.
     */
    public PluginLog() {
    }

    /**
     * pluginDttm becomes the moment of construction. deviceId, packageName and pluginLogSeq stay
     * unset until their setters run.
     */
    public PluginLog(String userIdentifier, boolean adPlayable, int reasonCode, int triggerType) {
        this.userIdentifier = userIdentifier;
        this.adPlayable = adPlayable;
        this.pluginDttm = new java.util.Date();
        this.reasonCode = reasonCode;
        this.triggerType = triggerType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public int getPluginLogSeq() {
        return pluginLogSeq;
    }

    public void setPluginLogSeq(int pluginLogSeq) {
        this.pluginLogSeq = pluginLogSeq;
    }

    public Date getPluginDttm() {
        return pluginDttm;
    }

    public void setPluginDttm(Date pluginDttm) {
        this.pluginDttm = pluginDttm;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isAdPlayable() {
        return adPlayable;
    }

    public void setAdPlayable(boolean adPlayable) {
        this.adPlayable = adPlayable;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    /**
     * 컬럼
     */
    public static class Column {
        /**
         * Has no names for deviceId or packageName.
         */
        public static String PLUGIN_LOG_SEQ = "PLUGIN_LOG_SEQ";
        public static String USER_IDENTIFIER = "USER_IDENTIFIER";
        public static String AD_PLAYABLE = "AD_PLAYABLE";
        public static String REASON_CODE = "REASON_CODE";
        public static String PLUGIN_DTTM = "PLUGIN_DTTM";
        public static String TRIGGER_TYPE = "TRIGGER_TYPE";
    }
}
