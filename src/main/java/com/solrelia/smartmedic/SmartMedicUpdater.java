package com.solrelia.smartmedic;

import android.os.Handler;

// Engine, pattern and second-engine updates from the update server. The one-letter names are the same calls
// under the names the install-time scan uses.
public interface SmartMedicUpdater {

    // Update server: a base URL, or 1 for the update server and any other number for its mirror.
    void setTarget(String baseUrl);

    void setTarget(int server);

    boolean isUpdateRequired();

    // Fetches the update information of the site; false when the server could not be had.
    boolean checkServer();

    // Whether the pattern data (the scan signatures) is as new as the server's.
    boolean isAppUpToDate();

    // Whether the engine data (the root check and scan engine) is as new as the server's.
    boolean isRootDataUpToDate();

    void update() throws NetworkNotAvailableException;

    void retryUpdate() throws NetworkNotAvailableException;

    void updateDualEngine();

    // The handler that hears of a failed update (Global.MVACCINE_NETWORK_FAIL).
    void checkUpdate(Handler handler);

    String getVersion();

    String getEngineVersion();

    String getDbVersion();

    String getDualEngineVersion();

    default void runUpdate() throws NetworkNotAvailableException {
        update();
    }

    default void runDownload() throws NetworkNotAvailableException {
        retryUpdate();
    }

    default void checkUpdate() {
        updateDualEngine();
    }

    default boolean k() {
        return isUpdateRequired();
    }

    default boolean l() {
        return checkServer();
    }

    default boolean C() {
        return isAppUpToDate();
    }

    default boolean b() {
        return isRootDataUpToDate();
    }

    default void j() throws NetworkNotAvailableException {
        update();
    }

    default void F() throws NetworkNotAvailableException {
        retryUpdate();
    }

    default void anyValidIdentifierName() {
        updateDualEngine();
    }
}
