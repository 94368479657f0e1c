/*
 * Records one hit on an ad. It holds the ad and play sequence numbers, device and user strings, a
 * time stamped at construction, and a local time kept both as a string and as a Date. It also
 * holds a package name and a flag for whether the hit came before a valid play. SyncLogParam
 * carries lists of these records, and the nested Column class names five of the fields.
 */
package kr.co.quarivik.model;

import java.util.Date;

/**
 * Has no toString override, so SyncLogParam.toString prints each hit as its class name and hash
 * code.
 */
public class HitLog {
    private int hitLogSeq;
    private int adSeq;
    private Date hitDttm;
    private String deviceId;
    private int playLogSeq;
    private String userIdentifier;

    private String packageName;
    /**
     * The string and Date forms of the local time are separate fields, and setting one does not
     * update the other.
     */
    private String localHitDttmString;
    private Date localHitDttm;
    /**
     * Primitive, so it reads false after the no-argument constructor until its setter runs.
     */
    private boolean beforeValidPlay;


    /**
     * Leaves every field at its default, with hitDttm null and every int at 0, unlike the other
     * constructor.
     */
    public HitLog() {
    }

    /**
     * Stamps hitDttm with the current time at creation. hitLogSeq stays 0, and packageName and
     * both local time fields stay null until set.
     */
    public HitLog(String deviceId, String userIdentifier, int adSeq, int playLogSeq, boolean beforeValidPlay) {
        this.deviceId = deviceId;
        this.userIdentifier = userIdentifier;
        this.adSeq = adSeq;
        this.playLogSeq = playLogSeq;
        this.hitDttm = new Date();
        this.beforeValidPlay = beforeValidPlay;
    }

    /**
     * @return hitLogSeq
     */
    public int getHitLogSeq() {
        return hitLogSeq;
    }

    /**
     * @param hitLogSeq 설정할 hitLogSeq
     */
    public void setHitLogSeq(int hitLogSeq) {
        this.hitLogSeq = hitLogSeq;
    }

    /**
     * @return adSeq
     */
    public int getAdSeq() {
        return adSeq;
    }

    /**
     * @param adSeq 설정할 adSeq
     */
    public void setAdSeq(int adSeq) {
        this.adSeq = adSeq;
    }

    /**
     * @return hitDttm
     */
    public Date getHitDttm() {
        return hitDttm;
    }

    /**
     * @param hitDttm 설정할 hitDttm
     */
    public void setHitDttm(Date hitDttm) {
        this.hitDttm = hitDttm;
    }

    /**
     * @return deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @param deviceId 설정할 deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @return playLogSeq
     */
    public int getPlayLogSeq() {
        return playLogSeq;
    }

    /**
     * @param playLogSeq 설정할 playLogSeq
     */
    public void setPlayLogSeq(int playLogSeq) {
        this.playLogSeq = playLogSeq;
    }

    /**
     * @return userIdentifier
     */
    public String getUserIdentifier() {
        return userIdentifier;
    }

    /**
     * @param userIdentifier 설정할 userIdentifier
     */
    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLocalHitDttmString() {
        return localHitDttmString;
    }

    public void setLocalHitDttmString(String localHitDttmString) {
        this.localHitDttmString = localHitDttmString;
    }

    public Date getLocalHitDttm() {
        return localHitDttm;
    }

    public void setLocalHitDttm(Date localHitDttm) {
        this.localHitDttm = localHitDttm;
    }

    public boolean isBeforeValidPlay() {
        return beforeValidPlay;
    }

    public void setBeforeValidPlay(boolean beforeValidPlay) {
        this.beforeValidPlay = beforeValidPlay;
    }

    /**
     * Covers five fields only; deviceId, userIdentifier, packageName and both local time fields
     * have no constant.
     */
    public static class Column {
        public static String HIT_LOG_SEQ = "HIT_LOG_SEQ";
        public static String AD_SEQ = "AD_SEQ";
        public static String HIT_DTTM = "HIT_DTTM";
        public static String PLAY_LOG_SEQ = "PLAY_LOG_SEQ";
        public static String BEFORE_VALID_PLAY = "BEFORE_VALID_PLAY";
    }
}
