/*
 * Sets up and launches a device scan through an external library. The constructor writes the site
 * id and license key into the library's static Constants. initSmartMedic initializes the library,
 * and startScan or startBackgroundScan open a scan screen for a result. stopScanNotifications
 * clears the library's running flag and cancels two notification ids. The launch methods cast the
 * context to Activity, so the launcher must be built with an Activity for those calls.
 */
package app.ObviVik;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.WellaVik.mVaccine.b2b2c.activity.BackgroundScanActivity;
import com.WellaVik.mVaccine.b2b2c.activity.ScanActivity;
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.core.Constants;

import app.ObviVik.encrypt.SHA1;

public class ScanLauncher {
    private static final int NOTIFY_ID_SHORT = 12345;
    private static final int NOTIFY_ID_LONG = 123456;
    /**
     * Both launch methods use this one code, so a returning result cannot tell from the code alone
     * which scan ran.
     */
    public static final int REQUEST_CODE_SCAN = 1777;

    public Context context;

    public ScanLauncher(Context context) {
        // Constants is static, so these values hold for every later library call, and each new
        // launcher writes them again.
        Constants.site_id = SHA1.unscramble("");
        Constants.license_key = ItemTypes.xorTransform("");
        this.context = context;
    }

    public boolean initSmartMedic() {
        // rcode starts false and becomes true only if init returns without throwing, so any
        // exception is reported as failure instead of propagating.
        boolean rcode = false;

        try {
            SmartMedic.init(this.context);
            rcode = true;
        } catch (Exception ex) {
        }

        return rcode;
    }

    public void stopScanNotifications() {
        CommonUtil.isRun = false;

        // The service name comes from a helper call, and the cast assumes the returned service is
        // a NotificationManager; a null result would make the cancels below throw.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(ItemTypes.xorTransform(""));

        notificationManager.cancel(NOTIFY_ID_SHORT);
        notificationManager.cancel(NOTIFY_ID_LONG);
    }

    public void startBackgroundScan() {
        // Each extra is a boolean flag for the scan screen; if two helper calls return the same
        // key, the later putExtra replaces the earlier value.
        Intent intent = new Intent(this.context, BackgroundScanActivity.class);

        intent.putExtra(SHA1.unscramble(""), false);
        intent.putExtra(ItemTypes.xorTransform(""), false);
        intent.putExtra(SHA1.unscramble(""), true);
        intent.putExtra(ItemTypes.xorTransform(""), false);
        intent.putExtra(SHA1.unscramble(""), true);
        intent.putExtra(ItemTypes.xorTransform(""), false);
        intent.putExtra(SHA1.unscramble(""), false);
        intent.putExtra(ItemTypes.xorTransform(""), false);
        intent.putExtra(SHA1.unscramble(""), false);
        intent.putExtra(ItemTypes.xorTransform(""), false);
        intent.putExtra(SHA1.unscramble(""), false);
        intent.putExtra(ItemTypes.xorTransform(""), false);
        intent.putExtra(SHA1.unscramble(""), true);
        ((Activity) this.context).startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    public void startScan() {
        Intent intent = new Intent(this.context, ScanActivity.class);

        intent.putExtra(SHA1.unscramble(""), true);
        intent.putExtra(ItemTypes.xorTransform(""), true);
        intent.putExtra(SHA1.unscramble(""), true);
        intent.putExtra(ItemTypes.xorTransform(""), true);
        intent.putExtra(SHA1.unscramble(""), false);
        intent.putExtra(ItemTypes.xorTransform(""), true);
        intent.putExtra(SHA1.unscramble(""), false);
        intent.putExtra(ItemTypes.xorTransform(""), true);
        intent.putExtra(SHA1.unscramble(""), false);
        intent.putExtra(ItemTypes.xorTransform(""), false);
        intent.putExtra(SHA1.unscramble(""), false);
        intent.putExtra(ItemTypes.xorTransform(""), false);
        ((Activity) this.context).startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * Applies a two-key XOR from the last index down, so characters take 0xC and 0x74 in turn by
     * their distance from the end. For a three-character input, index 2 uses 0xC, index 1 uses
     * 0x74 and index 0 uses 0xC. XOR undoes itself, so the same routine also encodes.
     */
    public static String xorDecode(final String encoded) {
        char[] decodedChars = new char[encoded.length()];
        // iterate the character array from back to front
        for (int i = decodedChars.length - 1; i >= 0; i--) {
            decodedChars[i] = (char) (encoded.charAt(i) ^ 0xC);
            // Together with the loop's own decrement, this moves two indices per pass. On odd
            // lengths the break stops a second write once index 0 has been handled.
            i--;
            if (i < 0) break;
            decodedChars[i] = (char) (encoded.charAt(i) ^ 0x74);
        }
        return new String(decodedChars);
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String decodeString(String s) {
        return s;
    }
}
