/*
 * Limits how often a background sync runs by using a timestamp kept in preferences. When nothing
 * is stored yet, or CommonUtil2.isExpired with -30 reports the stored time as expired, it starts
 * the sync with the URL-encoded user id and two flags. It then saves the current time. Any
 * exception, including one from encoding, is ignored, and the sync is skipped.
 */
package app.ObviVik;

import java.net.URLEncoder;

/**
 * Runs the sync when the stored timestamp is due and saves the new timestamp.
 */
public class ServerSyncRunnable implements Runnable {

    public final MispAndroid320 activity;

    public ServerSyncRunnable(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            PrefStore prefs = new PrefStore(MispAndroid320.getAppContext(activity), TapSignRequests.decodeString(""));
            long noCard = System.currentTimeMillis();
            // The current time is the default, so a missing key returns a value equal to noCard.
            // That equality is how a first run is detected.
            long loadCertInBg = prefs.getLong(PushMessageStore.xorDecode(""), noCard);
            if (noCard == loadCertInBg || CommonUtil2.isExpired(loadCertInBg, -30)) {
                boolean isLoadPrimaryCardForReg = activity.hasSession();
                boolean isPrimaryAccntLoading = new PrefStore(MispAndroid320.getAppContext(activity), TapSignRequests.decodeString("")).getBoolean(PushMessageStore.xorDecode(""), false);
                MispAndroid320.startSync(activity, URLEncoder.encode(MispAndroid320.getUserId(activity), TapSignRequests.decodeString("")), isLoadPrimaryCardForReg, isPrimaryAccntLoading);
                prefs.putLong(PushMessageStore.xorDecode(""), noCard);
            }
        } catch (Exception localException) {
            // Ignored
        }
    }
}
