/*
 * Carries the reply to a sync: ad records, sequence numbers of expired ads, managed apps and
 * system config entries. It also holds a host app status string, a last play time, an optional
 * overwrite flag, two version numbers and a flag saying a condition is required. The four lists
 * start empty, not null, but each setter stores whatever list it is given, including null. The two
 * version fields share their names and long type with the version fields of SyncParam.
 */
package kr.co.quarivik.api.result;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kr.co.quarivik.model.AdInfo;
import kr.co.quarivik.model.ManagedApp;
import kr.co.quarivik.model.SystemConfig;

public class SyncResult extends ApiResult {
    private List<AdInfo> adInfoList = new ArrayList<>();
    /**
     * Holds boxed Integer values that share the adSeq name with the int key of AdInfo; unboxing a
     * null entry into an int throws NullPointerException.
     */
    private List<Integer> expiredAdSeqList = new ArrayList<>();
    private List<ManagedApp> managedAppList = new ArrayList<>();
    private List<SystemConfig> systemConfigList = new ArrayList<>();

    /**
     * Kept as an opaque string; nothing in this class reads or transforms its content.
     */
    private String encryptedHostAppStatus;
    /**
     * The getter and setter pass the same mutable Date object through, so a caller that changes it
     * afterwards changes this field too.
     */
    private Date lastPlayDttm;
    /**
     * Boxed Boolean, so it has a third state, null when never set, besides true and false;
     * unboxing that null into a boolean throws NullPointerException.
     */
    private Boolean overwriteEnabled;

    private long managedAppVersion;
    private long systemConfigVersion;
    /**
     * Primitive, unlike overwriteEnabled, so it reads false when unset; it is also the one field
     * toString leaves out.
     */
    private boolean conditionRequired;

    /**
     * @return encryptedHostAppStatus
     */
    public String getEncryptedHostAppStatus() {
        return encryptedHostAppStatus;
    }

    /**
     * @param encryptedHostAppStatus 설정할 encryptedHostAppStatus
     */
    public void setEncryptedHostAppStatus(String encryptedHostAppStatus) {
        this.encryptedHostAppStatus = encryptedHostAppStatus;
    }

    /**
     * @return adInfoList
     */
    public List<AdInfo> getAdInfoList() {
        return adInfoList;
    }

    /**
     * @param adInfoList 설정할 adInfoList
     */
    public void setAdInfoList(List<AdInfo> adInfoList) {
        this.adInfoList = adInfoList;
    }

    /**
     * @return expiredAdSeqList
     */
    public List<Integer> getExpiredAdSeqList() {
        return expiredAdSeqList;
    }

    /**
     * @param expiredAdSeqList 설정할 expiredAdSeqList
     */
    public void setExpiredAdSeqList(List<Integer> expiredAdSeqList) {
        this.expiredAdSeqList = expiredAdSeqList;
    }

    /**
     * @return managedAppList
     */
    public List<ManagedApp> getManagedAppList() {
        return managedAppList;
    }

    /**
     * @param managedAppList 설정할 managedAppList
     */
    public void setManagedAppList(List<ManagedApp> managedAppList) {
        this.managedAppList = managedAppList;
    }

    public List<SystemConfig> getSystemConfigList() {
        return systemConfigList;
    }

    public void setSystemConfigList(List<SystemConfig> systemConfigList) {
        this.systemConfigList = systemConfigList;
    }

    /**
     * @return lastPlayDttm
     */
    public Date getLastPlayDttm() {
        return lastPlayDttm;
    }

    /**
     * @param lastPlayDttm 설정할 lastPlayDttm
     */
    public void setLastPlayDttm(Date lastPlayDttm) {
        this.lastPlayDttm = lastPlayDttm;
    }

    /**
     * @return overwriteEnabled
     */
    public Boolean getOverwriteEnabled() {
        return overwriteEnabled;
    }

    /**
     * @param overwriteEnabled 설정할 overwriteEnabled
     */
    public void setOverwriteEnabled(Boolean overwriteEnabled) {
        this.overwriteEnabled = overwriteEnabled;
    }

    /**
     * @return systemConfigVersion
     */
    public long getSystemConfigVersion() {
        return systemConfigVersion;
    }

    /**
     * @param systemConfigVersion 설정할 systemConfigVersion
     */
    public void setSystemConfigVersion(long systemConfigVersion) {
        this.systemConfigVersion = systemConfigVersion;
    }

    /**
     * @return managedAppVersion
     */
    public long getManagedAppVersion() {
        return managedAppVersion;
    }

    /**
     * @param managedAppVersion 설정할 managedAppVersion
     */
    public void setManagedAppVersion(long managedAppVersion) {
        this.managedAppVersion = managedAppVersion;
    }

    /**
     * @return conditionRequired
     */
    public boolean isConditionRequired() {
        return conditionRequired;
    }

    /**
     * @param conditionRequired 설정할 conditionRequired
     */
    public void setConditionRequired(boolean conditionRequired) {
        this.conditionRequired = conditionRequired;
    }

    @Override
    public String toString() {
        // Quotes only the status string, so a null status prints as null wrapped in quotes, while
        // nulls in other fields print unquoted.
        return "SyncResult{" +
                "adInfoList=" + adInfoList +
                ", expiredAdSeqList=" + expiredAdSeqList +
                ", managedAppList=" + managedAppList +
                ", systemConfigList=" + systemConfigList +
                ", encryptedHostAppStatus='" + encryptedHostAppStatus + '\'' +
                ", lastPlayDttm=" + lastPlayDttm +
                ", overwriteEnabled=" + overwriteEnabled +
                ", managedAppVersion=" + managedAppVersion +
                ", systemConfigVersion=" + systemConfigVersion +
                '}';
    }
}
