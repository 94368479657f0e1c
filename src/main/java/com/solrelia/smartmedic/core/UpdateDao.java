/*
 * Loads the update properties map and fetches a newer copy from the update server. update checks
 * that a host is reachable and then downloads a package named after the site id from the COM path
 * that Constants.url builds. It decompresses the package, deletes the downloaded file and reloads
 * the site-id properties through Util. A NullPointerException along the way is swallowed. null is
 * returned when the host is unreachable, the download returns nothing, or such an exception cuts
 * the work short.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.util.Log;

import com.dalleria.mvaccine.crypto.StringTable;
import com.solrelia.smartmedic.CompressionUtil;
import com.solrelia.smartmedic.VLog;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class UpdateDao {
    static final String EMPTY_LABEL = "";
    static final String EMPTY_NAME = "";
    static final String EMPTY_VALUE = "";
    static final String COM_URL = "COM/";
    static final String FALLBACK_COM_URL = "COM/";
    static final String PAT_URL = "PAT/";
    static final String FALLBACK_PAT_URL = "PAT/";
    static final String ENG_URL = "ENG/";
    static final String FALLBACK_ENG_URL = "ENG/";
    public static Properties properties;

    private Map emptyResult() {
        return null;
    }

    /**
     * Returns the map from Util.loadProperties. If that map is null, keySet throws and the catch
     * returns null.
     */
    public Map loadMap(Context context) {
        Map map = null;
        try {
            map = Util.loadProperties(context, StringTable.decode(""));
            for (String key : (Set<String>) map.keySet()) {
                String value = (String) map.get(key);
            }
            return map;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return map;
        }
    }

    public Map update(Context context) {
        Map map = null;
        try {
            // Nested catches: a NullPointerException in the body is ignored and an
            // IllegalStateException is logged; in both cases map keeps whatever had been assigned.
            try {
                // Reachability is tested against a separate host string, not the download URL; an
                // unreachable host is logged only when Constants.debug is set.
                if (!Util.isHostReachable(StringTable.decode(""))) {
                    if (Constants.debug) {
                        Log.d(StringTable.decode(""), StringTable.decode(""));
                    }
                } else {
                    VLog.log(StringTable.decode(""), StringTable.decode("") + Util.getSiteId() + StringTable.decode(""));
                    // The URL is the smartmedic.update.url system property, or the default base,
                    // plus COM/. Both name arguments are the site id followed by a suffix.
                    File downloadFile = Util.downloadFile(context, Constants.url(Constants.UPDATE_URL_SETTING, COM_URL), Util.getSiteId() + StringTable.decode(""), Util.getSiteId() + StringTable.decode(""));
                    if (downloadFile != null) {
                        try {
                            CompressionUtil compressionUtil = new CompressionUtil();
                            File file = new File(downloadFile.getAbsolutePath());
                            try {
                                // A failed decompression is only logged: the archive is still
                                // deleted and the properties are reloaded anyway.
                                compressionUtil.decompress(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            file.delete();
                            map = Util.loadProperties(context, Util.getSiteId());
                        } catch (NullPointerException e) {
                        }
                    }
                }
            } catch (NullPointerException e) {
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return map;
    }
}
