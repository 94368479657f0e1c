/*
 * Extends the log lists of SyncLogParam with a client's sync state. That state is two flags, the
 * user's app list, a list of synced ad records, version numbers for system config and managed
 * apps, and a separate condition flag. Its own two lists start as empty ArrayLists, so their
 * getters return non-null values until a setter stores null. userAppList has no setter, and its
 * getter hands out the live list itself.
 */
package kr.co.quarivik.api.param;

import java.util.ArrayList;
import java.util.List;

import kr.co.quarivik.model.SyncedAdInfo;

public class SyncParam extends SyncLogParam {
    /**
     * Set on its own; nothing here keeps it in step with whether userAppList has entries.
     */
    private boolean hasUserAppList;
    private boolean initialized;
    private List<String> userAppList = new ArrayList<>();
    /**
     * Replaced wholesale by setSyncedAdInfoList, so a caller holding the old list no longer sees
     * later changes.
     */
    private List<SyncedAdInfo> syncedAdInfoList = new ArrayList<>();
    private long systemConfigVersion;
    private long managedAppVersion;

    /**
     * @return userAppList
     */
    public List<String> getUserAppList() {
        return userAppList;
    }

    /**
     * @return hasUserAppList
     */
    public boolean hasUserAppList() {
        return hasUserAppList;
    }

    /**
     * @param hasUserAppList 설정할 hasUserAppList
     */
    public void setHasUserAppList(boolean hasUserAppList) {
        this.hasUserAppList = hasUserAppList;
    }

    /**
     * @return initialized
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * @param initialized 설정할 initialized
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * @return syncedAdInfoList
     */
    public List<SyncedAdInfo> getSyncedAdInfoList() {
        return syncedAdInfoList;
    }

    /**
     * @param syncedAdInfoList 설정할 syncedAdInfoList
     */
    public void setSyncedAdInfoList(List<SyncedAdInfo> syncedAdInfoList) {
        this.syncedAdInfoList = syncedAdInfoList;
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
     * Declared apart from the other fields and left out of toString, so logged output never shows
     * it.
     */
    private boolean condition;

    public boolean hasCondition() {
        return condition;
    }

    public void setCondition(boolean condition) {
        this.condition = condition;
    }

    @Override
    public String toString() {
        // Prints only this class's fields besides the condition flag; the inherited log lists do
        // not appear.
        return "SyncParam{" +
                "initialized=" + initialized +
                ", hasUserAppList=" + hasUserAppList +
                ", userAppList=" + userAppList +
                ", syncedAdInfoList=" + syncedAdInfoList +
                ", systemConfigVersion=" + systemConfigVersion +
                ", managedAppVersion=" + managedAppVersion +
                '}';
    }
}
