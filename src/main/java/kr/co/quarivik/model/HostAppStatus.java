/*
 * Plain holder for one ad target collected nearby, keyed by package name, with its accumulated
 * time, sync and play timestamps, the target's SDK level and minimum OS level, and a priority with
 * a strategy label. Accessors read and write the fields directly with no checks, so each value is
 * whatever the caller last stored. Unset numbers stay 0 and unset strings stay null.
 */
package kr.co.quarivik.model;

public class HostAppStatus {
    /**
     * 주변에서 수집된 광고 대상 정보 (앱 순서 정렬 및 성과 측정)
     */
    private String packageName;	// 광고 대상 식별 코드
    /**
     * Unlike the timestamps below it, this is an int, so it holds a count or amount rather than an
     * epoch value.
     */
    private int targetTime;	// 누적 유도시간
    private long firstSyncTstp;	// 최초 유도시간
    private long lastSyncTstp;	// 최종 유도시간
    private long lastPlayTstp;	// 최종 재생 시간
    private int sdkVersionCode;	// 광고 대상 SDK Version Code
    private int minSdkVersion;	// 광고 대상 최소 OS Version

    /**
     * Only carried here: this class never sorts, compares or derives anything from the priority.
     */
    private int priority;
    /**
     * Free-form strategy label with no checks on its content; toString leaves it out.
     */
    private String hostAppPriorityStrategy;


    public int getSdkVersionCode() {
        return sdkVersionCode;
    }

    public void setSdkVersionCode(int sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getTargetTime() {
        return targetTime;
    }

    public void setTargetTime(int targetTime) {
        this.targetTime = targetTime;
    }

    public long getFirstSyncTstp() {
        return firstSyncTstp;
    }

    public void setFirstSyncTstp(long firstSyncTstp) {
        this.firstSyncTstp = firstSyncTstp;
    }

    public long getLastPlayTstp() {
        return lastPlayTstp;
    }

    public void setLastPlayTstp(long lastPlayTstp) {
        this.lastPlayTstp = lastPlayTstp;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getLastSyncTstp() {
        return lastSyncTstp;
    }

    public void setLastSyncTstp(long lastSyncTstp) {
        this.lastSyncTstp = lastSyncTstp;
    }

    public String getHostAppPriorityStrategy() {
        return hostAppPriorityStrategy;
    }

    public void setHostAppPriorityStrategy(String hostAppPriorityStrategy) {
        this.hostAppPriorityStrategy = hostAppPriorityStrategy;
    }

    @Override
    public String toString() {
        // Prints every field except hostAppPriorityStrategy, with the package name in quotes.
        return "HostAppStatus{" +
                "packageName='" + packageName + '\'' +
                ", targetTime=" + targetTime +
                ", firstSyncTstp=" + firstSyncTstp +
                ", lastSyncTstp=" + lastSyncTstp +
                ", lastPlayTstp=" + lastPlayTstp +
                ", sdkVersionCode=" + sdkVersionCode +
                ", minSdkVersion=" + minSdkVersion +
                ", priority=" + priority +
                '}';
    }
}
