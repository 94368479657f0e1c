package core;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * 광고 ID (PrefsStore "adid") 와 단말 ID.
 */
public class DeviceIdHelper {

    // Reads the advertising id off the main thread and keeps it under "adid"; a limited or missing id is not kept.
    public static void initialize(final Context context) {
        PrefsStore.init(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (info != null && !info.isLimitAdTrackingEnabled() && info.getId() != null) {
                        synchronized (PrefsStore.class) {
                            PrefsStore.editor.putString("adid", info.getId());
                            PrefsStore.editor.apply();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
