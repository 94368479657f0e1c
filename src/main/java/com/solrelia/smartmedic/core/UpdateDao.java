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
    static final String COM_URL = "https://download.vendor.example/VACCINE/COM/";
    static final String FALLBACK_COM_URL = "http://dn.mirror.example/VACCINE/COM/";
    static final String PAT_URL = "https://download.vendor.example/VACCINE/PAT/";
    static final String FALLBACK_PAT_URL = "http://dn.mirror.example/VACCINE/PAT/";
    static final String ENG_URL = "https://download.vendor.example/VACCINE/ENG/";
    static final String FALLBACK_ENG_URL = "http://dn.mirror.example/VACCINE/ENG/";
    public static Properties properties;

    private Map emptyResult() {
        return null;
    }

    public Map loadMap(Context context) {
        Map map = null;
        try {
            map = Util.loadMap(context, StringTable.decode(""));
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
            try {
                if (!Util.isHostReachable(StringTable.decode(""))) {
                    if (Constants.debug) {
                        Log.d(StringTable.decode(""), StringTable.decode(""));
                    }
                } else {
                    VLog.log(StringTable.decode(""), StringTable.decode("") + Util.getSiteId() + StringTable.decode(""));
                    File downloadFile = Util.downloadFile(context, "https://download.vendor.example/VACCINE/COM/", Util.getSiteId() + StringTable.decode(""), Util.getSiteId() + StringTable.decode(""));
                    if (downloadFile != null) {
                        try {
                            CompressionUtil compressionUtil = new CompressionUtil();
                            File file = new File(downloadFile.getAbsolutePath());
                            try {
                                compressionUtil.decompress(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            file.delete();
                            map = Util.loadMap(context, Util.getSiteId());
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
