/*
 * Record of one ad playback: which ad, the play status, the time it ended or was cancelled, why it
 * stopped, how long it really played, what triggered it and whether the user touched it during
 * play. It also keeps the device, user and package it belongs to, plus a local play time as a Date
 * and as text. StopReason holds the int codes for stopReason. Column holds column names for a
 * subset of the fields. Objects are filled through the three-argument constructor or through
 * setters, with no checks.
 */
package kr.co.quarivik.model;

import java.util.Date;

/**
 * 광고 재생 로그
 */
public class PlayLog {
    private int playLogSeq; // 광고 재생 결과 시퀀스
    private int adSeq; // 광고 시퀀스
    private int playStatus; // 광고 재생 진행 상태 or 광고 취소
    private Date playDttm;  // 광고 재생 완료 or 취소 일시
    /**
     * Meant to hold one of the StopReason codes. Its default of 0 is the same value as
     * StopReason.COMPLETED, so a log that never has this set reads as a normal finish.
     */
    private int stopReason;  //AD재생 취소 이유
    //Local일시 정보
    private String localPlayDttmString; //localPlayDttm String for Send
    private Date localPlayDttm; //localPlayDttm
    /**
     * Printed by toString but has no entry in Column.
     */
    private int playInterval;

    /**
     * 실제 플레이시간
     */
    private int playbackTime;

    /**
     * 플레이 트리거 종류
     */
    private int triggerType;

    /**
     * 재생중 터치 여부
     */
    private boolean hitDuringPlay;

    /**
     * False until set, because booleans default to false.
     */
    public boolean isHitDuringPlay() {
        return hitDuringPlay;
    }

    public void setHitDuringPlay(boolean hitDuringPlay) {
        this.hitDuringPlay = hitDuringPlay;
    }

    /**
     * Like userIdentifier and packageName, this is only set through its setter; neither
     * constructor fills it.
     */
    private String deviceId; // 광고 재생 결과 단말 시퀀스

    // 광고 재생 사용자 식별자
    private String userIdentifier;

    private String packageName;

    @Override
    public String toString() {
        // Labels the output "AdPlayLog". It leaves out stopReason, triggerType and hitDuringPlay,
        // so a printed log does not show why the play stopped.
        return "AdPlayLog{" +
                "playLogSeq=" + playLogSeq +
                ", adSeq=" + adSeq +
                ", playStatus=" + playStatus +
                ", playDttm=" + playDttm +
                ", playbackTime=" + playbackTime +
                ", playInterval=" + playInterval +
                ", deviceId='" + deviceId + '\'' +
                ", userIdentifier='" + userIdentifier + '\'' +
                ", packageName='" + packageName + '\'' +
                ", localPlayDttmString='" + localPlayDttmString + '\'' +
                ", localPlayDttm=" + localPlayDttm +
                '}';
    }

    /**
     * Leaves every field at its default, including a null playDttm, for callers that fill the
     * object through setters.
     */
    public PlayLog() {
    }

    /**
     * Stamps playDttm with the current time at construction, not when the play ends, so a log
     * built early records its creation time until setPlayDttm replaces it. playStatus, stopReason,
     * playbackTime and hitDuringPlay keep their defaults of 0, 0, 0 and false.
     */
    public PlayLog(String userIdentifier, int adSeq, int triggerType) {
        this.userIdentifier = userIdentifier;
        this.adSeq = adSeq;
        this.playDttm = new java.util.Date();
        this.triggerType = triggerType;
    }

    public int getPlayLogSeq() {
        return playLogSeq;
    }

    public void setPlayLogSeq(int playLogSeq) {
        this.playLogSeq = playLogSeq;
    }

    public int getAdSeq() {
        return adSeq;
    }

    public void setAdSeq(int adSeq) {
        this.adSeq = adSeq;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public Date getPlayDttm() {
        return playDttm;
    }

    public void setPlayDttm(Date playDttm) {
        this.playDttm = playDttm;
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

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPlaybackTime() {
        return playbackTime;
    }

    public void setPlaybackTime(int playbackTime) {
        this.playbackTime = playbackTime;
    }

    public int getPlayInterval() {
        return playInterval;
    }

    public void setPlayInterval(int playInterval) {
        this.playInterval = playInterval;
    }

    public String getLocalPlayDttmString() {
        return localPlayDttmString;
    }

    public void setLocalPlayDttmString(String localPlayDttmString) {
        this.localPlayDttmString = localPlayDttmString;
    }

    public Date getLocalPlayDttm() {
        return localPlayDttm;
    }

    public void setLocalPlayDttm(Date localPlayDttm) {
        this.localPlayDttm = localPlayDttm;
    }

    public int getStopReason() {
        return stopReason;
    }

    public void setStopReason(int stopReason) {
        this.stopReason = stopReason;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    /**
     *  중지원인 구분코드
     */
    public static class StopReason {
        /**
         * 자동 종료
         */
        public static int COMPLETED = 0;
        /**
         * 정지 버튼
         */
        public static int STOP_BUTTON = 1;
        /**
         * 이어폰 연결에 따른 종료
         */
        public static int EARPHONE = 2;
        /**
         * 전화오는 상황에 따른 종료
         */
        public static int PHONECALL = 3;
        /**
         * ANOTHERAPP 왔을때,
         */
        public static int ANOTHERAPP = 4;
        /**
         * 광고할 일시정지
         */
        public static int AD_PAUSE = 5;
        /**
         * 재생중 터치하면 중단
         */
        public static int HIT_STOP = 6;
    }

    /**
     * 컬럼
     */
    public static class Column {
        /**
         * No names here for deviceId, packageName, playInterval or the local play time fields.
         */
        public static String PLAY_LOG_SEQ = "PLAY_LOG_SEQ";
        public static String AD_SEQ = "AD_SEQ";
        public static String USER_IDENTIFIER = "USER_IDENTIFIER";
        public static String PLAY_STATUS = "PLAY_STATUS";
        public static String PLAY_DTTM = "PLAY_DTTM";
        public static String PLAYBACK_TIME = "PLAYBACK_TIME";
        public static String STOP_REASON = "STOP_REASON";
        public static String TRIGGER_TYPE = "TRIGGER_TYPE";
        public static String HIT_DURING_PLAY = "HIT_DURING_PLAY";
    }
}
