/*
 * Holds one ad's record: identity, media paths and URLs, title and message, a link, start and end
 * dates, status, play and hit limits, prices, several timestamps, feature flags, priority and
 * share text. Only isExpirable has logic: it picks one of three exit checks by exitCriteria and
 * compares a day or a count against a stored limit. SyncResult returns lists of these records. The
 * nested Column class holds string constants equal to their own names for a subset of the fields.
 */
package kr.co.quarivik.model;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdInfo {
    /**
     * Shares its name and int type with adSeq in HitLog and AdStatus.
     */
    private int adSeq;
    private int agentSeq;
    private String clientId;
    private String adName;
    private String soundPath;
    private String bannerPath;
    private String adTitle;
    private String adMessage;
    private int linkType;
    private String linkValue;
    /**
     * Not read by isExpirable, so an ad whose start day has not yet come can still report
     * expirable under criterion 1 or 2.
     */
    private Date startDate;
    private int adStatus;
    /**
     * Chooses the check isExpirable applies. Any value other than 0, 1 or 2 matches no branch and
     * so never reports expirable.
     */
    private int exitCriteria;
    /**
     * Must be non-null whenever exitCriteria is 0, because isExpirable formats it. Only its
     * calendar day matters there, so its time of day is ignored.
     */
    private Date endDate;
    /**
     * Compared by isExpirable against the caller's play count only when exitCriteria is 1.
     */
    private int maxPlayCount;
    /**
     * Compared by isExpirable against the caller's hit count only when exitCriteria is 2; its
     * default of 0 applies if it is never set.
     */
    private int maxHitCount;
    /**
     * Stored only; isExpirable ignores it.
     */
    private int targetTime;
    /**
     * Stored only; no price arithmetic happens in this class, and hitPrice is likewise untouched.
     */
    private int playPrice;
    private int hitPrice;
    private Date createDttm;
    private Date soundUpdateDttm;
    private Date bannerUpdateDttm;
    private Date adUpdateDttm;
    private Date lastPlayLogStatDttm;
    private Date lastHitLogStatDttm;
    /**
     * Stored flag set through its setter; isExpirable neither reads nor writes it.
     */
    private boolean expired;

    /**
     * These four flags carry no logic here, and isExpirable does not consult any of them.
     */
    private boolean requiredAppEnabled;
    private boolean userFilterEnabled;
    private boolean targetHostAppEnabled;
    private boolean shareable;

    /**
     * Stored only; nothing in this class sorts or compares ads by it.
     */
    private int priority;
    private String shareTitle;
    private String shareMessage;

    /**
     * Separate from soundPath, just as bannerUrl is separate from bannerPath; nothing here derives
     * one value from the other.
     */
    private String soundUrl;
    private String bannerUrl;


    /**
     * @return targetHostAppEnabled
     */
    public boolean isTargetHostAppEnabled() {
        return targetHostAppEnabled;
    }

    /**
     * @param targetHostAppEnabled 설정할 targetHostAppEnabled
     */
    public void setTargetHostAppEnabled(boolean targetHostAppEnabled) {
        this.targetHostAppEnabled = targetHostAppEnabled;
    }

    /**
     * @return userFilterEnabled
     */
    public boolean isUserFilterEnabled() {
        return userFilterEnabled;
    }

    /**
     * @param userFilterEnabled 설정할 userFilterEnabled
     */
    public void setUserFilterEnabled(boolean userFilterEnabled) {
        this.userFilterEnabled = userFilterEnabled;
    }

    /**
     * @return requiredAppEnabled
     */
    public boolean isRequiredAppEnabled() {
        return requiredAppEnabled;
    }

    /**
     * @param requiredAppEnabled 설정할 requiredAppEnabled
     */
    public void setRequiredAppEnabled(boolean requiredAppEnabled) {
        this.requiredAppEnabled = requiredAppEnabled;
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
     * @return agentSeq
     */
    public int getAgentSeq() {
        return agentSeq;
    }

    /**
     * @param agentSeq 설정할 agentSeq
     */
    public void setAgentSeq(int agentSeq) {
        this.agentSeq = agentSeq;
    }

    /**
     * @return clientId
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * @param clientId 설정할 clientId
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * @return adName
     */
    public String getAdName() {
        return adName;
    }

    /**
     * @param adName 설정할 adName
     */
    public void setAdName(String adName) {
        this.adName = adName;
    }

    /**
     * @return soundPath
     */
    public String getSoundPath() {
        return soundPath;
    }

    /**
     * @param soundPath 설정할 soundPath
     */
    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    /**
     * @return bannerPath
     */
    public String getBannerPath() {
        return bannerPath;
    }

    /**
     * @param bannerPath 설정할 bannerPath
     */
    public void setBannerPath(String bannerPath) {
        this.bannerPath = bannerPath;
    }

    /**
     * @return adTitle
     */
    public String getAdTitle() {
        return adTitle;
    }

    /**
     * @param adTitle 설정할 adTitle
     */
    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    /**
     * @return adMessage
     */
    public String getAdMessage() {
        return adMessage;
    }

    /**
     * @param adMessage 설정할 adMessage
     */
    public void setAdMessage(String adMessage) {
        this.adMessage = adMessage;
    }

    /**
     * @return linkType
     */
    public int getLinkType() {
        return linkType;
    }

    /**
     * @param linkType 설정할 linkType
     */
    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    /**
     * @return linkValue
     */
    public String getLinkValue() {
        return linkValue;
    }

    /**
     * @param linkValue 설정할 linkValue
     */
    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    /**
     * @return startDate
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * @param startDate 설정할 startDate
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * @return adStatus
     */
    public int getAdStatus() {
        return adStatus;
    }

    /**
     * @param adStatus 설정할 adStatus
     */
    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    /**
     * @return exitCriteria
     */
    public int getExitCriteria() {
        return exitCriteria;
    }

    /**
     * @param exitCriteria 설정할 exitCriteria
     */
    public void setExitCriteria(int exitCriteria) {
        this.exitCriteria = exitCriteria;
    }

    /**
     * @return endDate
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * @param endDate 설정할 endDate
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * @return maxPlayCount
     */
    public int getMaxPlayCount() {
        return maxPlayCount;
    }

    /**
     * @param maxPlayCount 설정할 maxPlayCount
     */
    public void setMaxPlayCount(int maxPlayCount) {
        this.maxPlayCount = maxPlayCount;
    }

    /**
     * @return maxHitCount
     */
    public int getMaxHitCount() {
        return maxHitCount;
    }

    /**
     * @param maxHitCount 설정할 maxHitCount
     */
    public void setMaxHitCount(int maxHitCount) {
        this.maxHitCount = maxHitCount;
    }

    /**
     * @return targetTime
     */
    public int getTargetTime() {
        return targetTime;
    }

    /**
     * @param targetTime 설정할 targetTime
     */
    public void setTargetTime(int targetTime) {
        this.targetTime = targetTime;
    }

    /**
     * @return playPrice
     */
    public int getPlayPrice() {
        return playPrice;
    }

    /**
     * @param playPrice 설정할 playPrice
     */
    public void setPlayPrice(int playPrice) {
        this.playPrice = playPrice;
    }

    /**
     * @return hitPrice
     */
    public int getHitPrice() {
        return hitPrice;
    }

    /**
     * @param hitPrice 설정할 hitPrice
     */
    public void setHitPrice(int hitPrice) {
        this.hitPrice = hitPrice;
    }

    /**
     * @return createDttm
     */
    public Date getCreateDttm() {
        return createDttm;
    }

    /**
     * @param createDttm 설정할 createDttm
     */
    public void setCreateDttm(Date createDttm) {
        this.createDttm = createDttm;
    }

    /**
     * @return adUpdateDttm
     */
    public Date getAdUpdateDttm() {
        return adUpdateDttm;
    }

    /**
     * @param adUpdateDttm 설정할 adUpdateDttm
     */
    public void setAdUpdateDttm(Date adUpdateDttm) {
        this.adUpdateDttm = adUpdateDttm;
    }

    /**
     * @return lastPlayLogStatDttm
     */
    public Date getLastPlayLogStatDttm() {
        return lastPlayLogStatDttm;
    }

    /**
     * @param lastPlayLogStatDttm 설정할 lastPlayLogStatDttm
     */
    public void setLastPlayLogStatDttm(Date lastPlayLogStatDttm) {
        this.lastPlayLogStatDttm = lastPlayLogStatDttm;
    }

    /**
     * @return lastHitLogStatDttm
     */
    public Date getLastHitLogStatDttm() {
        return lastHitLogStatDttm;
    }

    /**
     * @param lastHitLogStatDttm 설정할 lastHitLogStatDttm
     */
    public void setLastHitLogStatDttm(Date lastHitLogStatDttm) {
        this.lastHitLogStatDttm = lastHitLogStatDttm;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * @return soundUpdateDttm
     */
    public Date getSoundUpdateDttm() {
        return soundUpdateDttm;
    }

    /**
     * @param soundUpdateDttm 설정할 soundUpdateDttm
     */
    public void setSoundUpdateDttm(Date soundUpdateDttm) {
        this.soundUpdateDttm = soundUpdateDttm;
    }

    /**
     * @return bannerUpdateDttm
     */
    public Date getBannerUpdateDttm() {
        return bannerUpdateDttm;
    }

    /**
     * @param bannerUpdateDttm 설정할 bannerUpdateDttm
     */
    public void setBannerUpdateDttm(Date bannerUpdateDttm) {
        this.bannerUpdateDttm = bannerUpdateDttm;
    }

    /**
     * @return expired
     */
    public boolean isExpired() {
        return expired;
    }

    /**
     * @param expired 설정할 expired
     */
    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    /**
     * Checks the exit criteria: 0 = end date passed, 1 = play count exceeded, 2 = hit count exceeded.
     */
    public boolean isExpirable(long playCount, long hitCount) {
        // Starts false, so an exitCriteria outside 0 to 2 falls through every branch; for example,
        // 3 returns false whatever counts are passed.
        boolean expirable = false;
        if (exitCriteria == 0) {
            // A new formatter is built on each call and uses the default time zone. It turns both
            // dates into eight-digit year, month and day numbers whose order matches calendar
            // order. Going from the last day of one month to the first of the next still raises
            // the number, because the month digits outrank the day digits.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            // Integer.parseInt is enough because an eight-digit value of at most 99991231 stays
            // below the int limit of 2147483647.
            int expiredDate = Integer.parseInt(formatter.format(endDate));
            // Today comes from the system clock on each call, so the same ad can turn from not
            // expirable to expirable between two calls.
            int currentDate = Integer.parseInt(formatter.format(new Date()));

            // Uses strictly later days only: on the end day itself the result is false, and it
            // becomes true from the following day onward.
            if (currentDate > expiredDate) {
                expirable = true;
            }
        } else if (exitCriteria == 1) {
            // The counts come from the caller, not from fields here, and the int limit widens to
            // long for the comparison. With maxPlayCount 100, a playCount of 100 gives false and
            // 101 gives true.
            if (playCount > maxPlayCount) {
                expirable = true;
            }
        } else if (exitCriteria == 2) {
            // Uses the same strict test on hits. If maxHitCount was left at 0, a hitCount of 1
            // already returns true.
            if (hitCount > maxHitCount) {
                expirable = true;
            }
        }
        // Only reports the result; the expired field is not changed, so keeping the result needs a
        // separate call such as setExpired.
        return expirable;
    }

    /**
     * @return priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * @param priority 설정할 priority
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * @return shareMessage
     */
    public String getShareMessage() {
        return shareMessage;
    }

    /**
     * @param shareMessage 설정할 shareMessage
     */
    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    /**
     * @return shareTitle
     */
    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * @param shareTitle 설정할 shareTitle
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * @return shareable
     */
    public boolean isShareable() {
        return shareable;
    }

    /**
     * @param shareable 설정할 shareable
     */
    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    /**
     * Lists every field and quotes only the strings; the Date values print through Date.toString
     * in the default time zone.
     */
    @Override
    public String toString() {
        return "AdInfo{" +
                "adSeq=" + adSeq +
                ", agentSeq=" + agentSeq +
                ", clientId='" + clientId + '\'' +
                ", adName='" + adName + '\'' +
                ", soundPath='" + soundPath + '\'' +
                ", bannerPath='" + bannerPath + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", adMessage='" + adMessage + '\'' +
                ", linkType=" + linkType +
                ", linkValue='" + linkValue + '\'' +
                ", startDate=" + startDate +
                ", adStatus=" + adStatus +
                ", exitCriteria=" + exitCriteria +
                ", endDate=" + endDate +
                ", maxPlayCount=" + maxPlayCount +
                ", maxHitCount=" + maxHitCount +
                ", targetTime=" + targetTime +
                ", playPrice=" + playPrice +
                ", hitPrice=" + hitPrice +
                ", createDttm=" + createDttm +
                ", soundUpdateDttm=" + soundUpdateDttm +
                ", bannerUpdateDttm=" + bannerUpdateDttm +
                ", adUpdateDttm=" + adUpdateDttm +
                ", lastPlayLogStatDttm=" + lastPlayLogStatDttm +
                ", lastHitLogStatDttm=" + lastHitLogStatDttm +
                ", expired=" + expired +

                ", requiredAppEnabled=" + requiredAppEnabled +
                ", userFilterEnabled=" + userFilterEnabled +
                ", targetHostAppEnabled=" + targetHostAppEnabled +

                ", shareable=" + shareable +

                ", priority=" + priority +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareMessage='" + shareMessage + '\'' +

                ", soundUrl='" + soundUrl + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                '}';
    }

    /**
     * Each constant's value equals its own name. There is no constant for agentSeq, clientId,
     * adStatus, the two prices, createDttm, the two stat timestamps, expired, the three enabled
     * flags or the two URLs.
     */
    public static class Column {
        public static String AD_SEQ = "AD_SEQ";
        public static String AD_NAME = "AD_NAME";
        public static String SOUND_PATH = "SOUND_PATH";
        public static String BANNER_PATH = "BANNER_PATH";
        public static String AD_TITLE = "AD_TITLE";
        public static String AD_MESSAGE = "AD_MESSAGE";
        public static String LINK_TYPE = "LINK_TYPE";
        public static String LINK_VALUE = "LINK_VALUE";
        public static String START_DATE = "START_DATE";
        public static String END_DATE = "END_DATE";
        public static String EXIT_CRITERIA = "EXIT_CRITERIA";
        public static String MAX_PLAY_COUNT = "MAX_PLAY_COUNT";
        public static String MAX_HIT_COUNT = "MAX_HIT_COUNT";
        /**
         * Not the upper-case underscore form of any field here; the class has adUpdateDttm,
         * soundUpdateDttm and bannerUpdateDttm, and the last two have their own constants.
         */
        public static String UPDATE_DTTM = "UPDATE_DTTM";
        public static String TARGET_TIME = "TARGET_TIME";
        public static String BANNER_UPDATE_DTTM = "BANNER_UPDATE_DTTM";
        public static String SOUND_UPDATE_DTTM = "SOUND_UPDATE_DTTM";
        public static String PRIORITY = "PRIORITY";
        public static String SHARE_TITLE = "SHARE_TITLE";
        public static String SHARE_MESSAGE = "SHARE_MESSAGE";
        public static String SHAREABLE = "SHAREABLE";
    }
}
