package com.solrelia.smartmedic.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.solrelia.smartmedic.NetworkNotAvailableException;
import com.solrelia.smartmedic.SmartMedicUpdater;
import com.solrelia.smartmedic.VLog;

import java.io.File;
import java.util.Map;

// The update information of the site (UpdateDao) names the newest versions; the pattern data (PAT/), the engine (ENG/)
// and the second engine's data are fetched from the update server into the files the engine reads.
public final class SmartMedicUpdaterImpl implements SmartMedicUpdater {
    static final String PREFS = "smartmedic.update";
    static final String KEY_CHECKED = "checked";
    static final String KEY_PATTERN = "pattern.version";
    static final String KEY_ENGINE = "engine.version";
    static final String KEY_DUAL = "dual.version";
    static final int NETWORK_FAIL = 14;

    Context context;
    String baseUrl;
    Map serverInfo;
    Handler handler;

    public SmartMedicUpdaterImpl(Context context) {
        this.context = context;
        setTarget(1);
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setTarget(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setTarget(int server) {
        this.baseUrl = Constants.url(server == 1 ? Constants.UPDATE_URL_SETTING : Constants.MIRROR_URL_SETTING, "");
    }

    public boolean isUpdateRequired() {
        return System.currentTimeMillis() - prefs().getLong(KEY_CHECKED, 0) >= Constants.ONE_DAY;
    }

    public boolean checkServer() {
        try {
            serverInfo = new UpdateDao().update(context);
        } catch (RuntimeException e) {
            VLog.log(null, e.toString());
            serverInfo = null;
        }
        if (serverInfo != null) {
            prefs().edit().putLong(KEY_CHECKED, System.currentTimeMillis()).apply();
        }
        return serverInfo != null;
    }

    boolean isUpToDate(String key) {
        return serverInfo == null || version(serverInfo.get(key)) <= version(prefs().getString(key, "0"));
    }

    public boolean isAppUpToDate() {
        return isUpToDate(KEY_PATTERN);
    }

    public boolean isRootDataUpToDate() {
        return isUpToDate(KEY_ENGINE);
    }

    static int version(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Fetches <base><kind><site id> into the files directory under the name given; records the server's version.
    void download(String kind, String key, String fileName) throws NetworkNotAvailableException {
        File file = null;
        if (serverInfo != null) {
            try {
                file = Util.downloadFile(context, baseUrl + kind, Util.getSiteId(), fileName);
            } catch (RuntimeException e) {
                VLog.log(null, e.toString());
            }
        }
        if (file == null) {
            if (handler != null) {
                handler.sendEmptyMessage(NETWORK_FAIL);
            }
            throw new NetworkNotAvailableException(baseUrl + kind);
        }
        prefs().edit().putString(key, String.valueOf(version(serverInfo.get(key)))).apply();
    }

    public void update() throws NetworkNotAvailableException {
        download(Constants.patUrlBase, KEY_PATTERN, "smartmedic.db");
    }

    public void retryUpdate() throws NetworkNotAvailableException {
        download(Constants.engUrlBase, KEY_ENGINE, "smartmedic" + version(serverInfo == null ? null : serverInfo.get(KEY_ENGINE)) + ".so");
    }

    public void updateDualEngine() {
        try {
            download(Constants.patUrlBase, KEY_DUAL, "smartmedic1.db");
        } catch (NetworkNotAvailableException e) {
            VLog.log(null, e.toString());
        }
    }

    public void checkUpdate(Handler handler) {
        this.handler = handler;
    }

    public String getVersion() {
        return getEngineVersion();
    }

    public String getEngineVersion() {
        return prefs().getString(KEY_ENGINE, "0");
    }

    public String getDbVersion() {
        return prefs().getString(KEY_PATTERN, "0");
    }

    public String getDualEngineVersion() {
        return prefs().getString(KEY_DUAL, "0");
    }
}
