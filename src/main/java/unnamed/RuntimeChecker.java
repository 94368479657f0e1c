package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * 실행 환경 확인: 화면 너비, 태블릿, 에뮬레이터, 루팅 여부.
 */
public class RuntimeChecker {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/xbin/su", "/data/local/bin/su", "/su/bin/su"
    };

    private final Context context;

    public RuntimeChecker(Context context) {
        this.context = context;
    }

    /** 화면 너비(px) */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 가장 짧은 변이 600dp 이상이면 태블릿 */
    public boolean isTablet() {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.startsWith("sdk");
    }

    /** su 실행 파일이 있거나 test-keys 로 서명된 빌드면 루팅된 단말 */
    public boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
