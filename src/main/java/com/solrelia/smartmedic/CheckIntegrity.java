package com.solrelia.smartmedic;

import android.content.Context;

import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

// Engine integrity: the loaded engine library of this version, hashed with the engine's master key,
// must give the key the product was issued with (Constants.serverKey).
public final class CheckIntegrity {

    public static boolean verifyIntegrity(Context context, String version, boolean legacyLayout) {
        if (!SmartMedicJni.loaded || !SmartMedic.label.contains(version)) {
            return false;
        }
        try {
            byte[] key = Util.getMasterKey();
            if (key == null || key.length == 0) {
                return false;
            }
            byte[] hash = SmartMedicJni.getKeyedHash(key, Files.readAllBytes(new File(SmartMedic.label).toPath()));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return Constants.serverKey.length() > 0 && hex.toString().equalsIgnoreCase(Constants.serverKey);
        } catch (IOException | UnsatisfiedLinkError e) {
            VLog.log(null, e.toString());
            return false;
        }
    }
}
