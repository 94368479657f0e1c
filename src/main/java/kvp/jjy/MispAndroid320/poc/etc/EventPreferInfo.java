/*
 * Stores event flags, tooltip state and timestamps in the preference store named by prefName.
 * Nearly every getter and setter builds a fresh MispPreference over that store for each call, so
 * the object holds no state of its own and any instance sees the same values. getAppOpenDialogData
 * is the exception: it reads through Android SharedPreferences directly. Some keys are fixed,
 * while others are built by appending a caller-given id. The tooltip version and tooltip order are
 * linked, because storing a new version clears the saved order.
 */
package kvp.jjy.MispAndroid320.poc.etc;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.ObviVik.MispAppInfo;
import kvp.jjy.MispAndroid320.poc.utilities.MispPreference;

public class EventPreferInfo {

    /**
     * Every key below lives in this one store, so renaming a constant loses sight of values
     * already saved under the old string.
     */
    private final String prefName = "PREF_NAME_EVENT";
    private final String keyPremiumMain = "PREF_KEY_EVENT_PREMIUM_MAIN_170504";
    private final String keyQuatazaWebControlPopup = "PREF_KEY_EVENT_QUATAZA_WEB_CONTROL_POPUP";
    private final String keyAppOpenDialogData = "PREF_KEY_EVENT_APP_OPEN_DIALOG_DATA";
    private final String keyAppRunTooltipTime = "PREF_KEY_EVENT_APP_RUN_TOOLTIP_TIME";
    private final String keyAppRunPayTooltipTime = "PREF_KEY_EVENT_APP_RUN_PAY_TOOLTIP_TIME";
    private final String keyCardListLoadTime = "PREF_KEY_EVENT_QUATAZA_CARDLIST_LOAD_TIME";
    private final String keyMyDataAssetTermsTime = "PREF_KEY_EVENT_MYDATA_ASSET_TERMS_TIME";
    private final String keyKbStock1stNotiWeekCount = "PREF_KEY_EVENT_KB_STOCK_1ST_NOTI_WEEK_COUNT";
    private final String keyBcJb1stNotiWeekCount = "PREF_KEY_EVENT_BC_JB_1ST_NOTI_WEEK_COUNT";

    private final String keyTooltipVersion = "PREF_KEY_TOOLTIP_VERSION";
    private final String keyTooltipExit = "PREF_KEY_TOOLTIP_EXIT_KEY";
    private final String keyTooltipOrder = "PREF_KEY_TOOLTIP_ORDER_KEY";

    private final String keyShakePay = "PREF_KEY_SHAKE_PAY_KEY";
    private final String keyTooltipQuickmenu = "PREF_KEY_TOOLTIP_QUICKMENU_KEY";

    /**
     * getBcJb1stNotiWeekCount returns this when no count was saved, so callers can tell a
     * never-set count apart from a stored 0.
     */
    public static final long DEFAULT_LONG = -1;

    /**
     * The fallback value passed here is true.
     */
    public boolean isPremiumMain() {
        return new MispPreference(prefName)
                .getValue(keyPremiumMain, true);
    }

    public void setPremiumMain(boolean isPremiumMain) {
        new MispPreference(prefName)
                .setValue(keyPremiumMain, isPremiumMain);
    }

    /**
     * The master id is appended with no separator, e.g. mstId "A1" gives key
     * "PREF_KEY_EVENT_QUATAZA_WEB_CONTROL_POPUPA1". Returns 0 when nothing was stored for that id.
     */
    public long getQuatazaWebControlPopup(String mstId) {
        return new MispPreference(prefName)
                .getValue(keyQuatazaWebControlPopup + mstId, 0L);

    }

    /**
     * This must build the key the same way as getQuatazaWebControlPopup, so that a time written
     * for an mstId is read back for the same mstId.
     */
    public void setQuatazaWebControlPopup(String mstId, long time) {
        new MispPreference(prefName)
                .setValue(keyQuatazaWebControlPopup + mstId, time);
    }

    public String getAppOpenDialogData() {
        // Reads straight from the platform store instead of MispPreference, which gives null
        // rather than an empty string when the key is absent.
        SharedPreferences pref = MispAppInfo.appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return pref.getString(keyAppOpenDialogData, null);
    }

    public void setAppOpenDialogData(String dataString) {
        new MispPreference(prefName)
                .setValue(keyAppOpenDialogData, dataString);
    }

    /**
     * The key is suffixed with an underscore and the caller's key, so key "home" reads
     * "PREF_KEY_EVENT_APP_RUN_TOOLTIP_TIME_home". defaultTime is passed through as the fallback.
     */
    public long getAppRunTooltipTime(String key, long defaultTime) {
        return new MispPreference(prefName)
                .getValue(String.format("%s_%s", keyAppRunTooltipTime, key), defaultTime);
    }

    public void setAppRunTooltipTime(String key, long time) {
        new MispPreference(prefName)
                .setValue(String.format("%s_%s", keyAppRunTooltipTime, key), time);
    }

    /**
     * This uses the same scheme as the run tooltip but with its own prefix, so the two times never
     * share an entry, even for the same key.
     */
    public long getAppRunPayTooltipTime(String key, long defaultTime) {
        return new MispPreference(prefName)
                .getValue(String.format("%s_%s", keyAppRunPayTooltipTime, key), defaultTime);
    }

    public void setAppRunPayTooltipTime(String key, long time) {
        new MispPreference(prefName)
                .setValue(String.format("%s_%s", keyAppRunPayTooltipTime, key), time);
    }

    public long getCardListLoadTime(long defaultTime) {
        return new MispPreference(prefName)
                .getValue(keyCardListLoadTime, defaultTime);
    }

    public void setCardListLoadTime(long time) {
        new MispPreference(prefName)
                .setValue(keyCardListLoadTime, time);
    }

    public long getKbStock1stNotiWeekCount(long defaultTime) {
        return new MispPreference(prefName)
                .getValue(keyKbStock1stNotiWeekCount, defaultTime);
    }

    public void setKbStock1stNotiWeekCount(long time) {
        new MispPreference(prefName)
                .setValue(keyKbStock1stNotiWeekCount, time);
    }

    /**
     * Unlike the KB stock getter, the fallback here is fixed at DEFAULT_LONG rather than supplied
     * by the caller.
     */
    public long getBcJb1stNotiWeekCount() {
        return new MispPreference(prefName)
                .getValue(keyBcJb1stNotiWeekCount, DEFAULT_LONG);
    }

    public void setBcJb1stNotiWeekCount(long time) {
        new MispPreference(prefName)
                .setValue(keyBcJb1stNotiWeekCount, time);
    }

    /**
     * Returns the combined string written by setMyDataAssetTerms, so callers must split it on '&'
     * themselves.
     */
    public String getMyDataAssetTerms(String defaultTerms) {
        return new MispPreference(prefName)
                .getValue(keyMyDataAssetTermsTime, defaultTerms);
    }

    /**
     * Both parts go into one entry joined by '&', so terms "v3" and updateYn "Y" are stored as
     * "v3&Y". A terms value that itself contains '&' makes that split ambiguous.
     */
    public void setMyDataAssetTerms(String terms, String updateYn) {
        new MispPreference(prefName)
                .setValue(keyMyDataAssetTermsTime, String.format("%s&%s", terms, updateYn));
    }

    public void setTooltipVersion(String version) {
        String oldVersion = getTooltipVersion();

        // Only a changed version writes anything. An equal version leaves both the stored version
        // and the order untouched.
        if(!oldVersion.equals(version)) {
            new MispPreference(prefName)
                    .setValue(keyTooltipVersion, version);
            // Clearing the order makes tooltip progress restart for each new version. After this
            // the order reads as "" rather than the getter's "0" fallback.
            setTooltipOrder("");
        }
    }

    public String getTooltipVersion() {
        return new MispPreference(prefName)
                .getValue(keyTooltipVersion, "");
    }

    public void addTooltipExit(String key) {
        MispPreference var = new MispPreference(prefName);
        Set<String> excludeList = var.getValue(keyTooltipExit, new HashSet<String>());

        // Adds to a copy instead of the set getValue returned, so the stored set is not altered in
        // place before setValue writes the new one. Adding a key that is already present leaves
        // the contents unchanged.
        Set<String> tmpList = new HashSet<String>(excludeList);
        tmpList.add(key);

        var.setValue(keyTooltipExit, tmpList);
    }

    public Set<String> getTooltipExit() {
        return new MispPreference(prefName)
                .getValue(keyTooltipExit, new HashSet<String>());
    }

    public void setTooltipOrder(String order) {
        new MispPreference(prefName)
                .setValue(keyTooltipOrder, order);
    }

    /**
     * Falls back to "0" when no order has been saved.
     */
    public String getTooltipOrder() {
        return new MispPreference(prefName)
                .getValue(keyTooltipOrder, "0");
    }

    public void setShakePay(boolean shakePay) {
        new MispPreference(prefName)
                .setValue(keyShakePay, shakePay);
    }

    public boolean isShakePay() {
        return new MispPreference(prefName)
                .getValue(keyShakePay, true);
    }

    public void setTooltipQuickmenu(boolean quickmenu) {
        new MispPreference(prefName)
                .setValue(keyTooltipQuickmenu, quickmenu);
    }

    public boolean isTooltipQuickmenu() {
        return new MispPreference(prefName)
                .getValue(keyTooltipQuickmenu, false);
    }
}
