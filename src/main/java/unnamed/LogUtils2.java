package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.Collection;

import app.ObviVik.MispAppInfo;

/**
 * Small helpers of the poc and MVVM screens: logging, view visibility, units, value checks and
 * the phone's notification setting.
 */
public final class LogUtils2 {
    private static final String TAG = "LogUtils2";

    private LogUtils2() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Object value, String label) {
        Log.d(TAG, label + value);
    }

    public static void d(String message) {
        log(message);
    }

    public static void logValue(Object value, String label) {
        log(value, label);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void showView(View view) {
        show(view);
    }

    public static void hideView(View view) {
        hide(view);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return (T) root.findViewById(id);
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static String getString(int resId) {
        return MispAppInfo.context().getString(resId);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /** "Y", "y" and "true" are true. */
    public static boolean isTrueString(String value) {
        return "Y".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value);
    }

    /** An amount with thousands separators ("12345" gives "12,345"); null or non-numbers give "0". */
    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        try {
            return new DecimalFormat("#,###").format(Long.parseLong(amount.trim()));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /** True when the phone blocks this app's notifications. */
    public static boolean isDevicePushOff() {
        return !NotificationManagerCompat.from(MispAppInfo.context()).areNotificationsEnabled();
    }

    /** The screens invite the member to the phone's setting while notifications are off. */
    public static boolean isDevicePushInduce() {
        return isDevicePushOff();
    }

    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        context.startActivity(intent);
    }

    public static void openPushSettings(Context context) {
        openNotificationSettings(context);
    }

    public static void saveBytes(byte[] contents, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(contents);
        }
    }

    public static byte[] loadBytes(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }
}
