package kvp.jjy.MispAndroid320.poc.bio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.vp.fido.VPCManager;

import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthManager;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOCertManager;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOInfo;

/**
 * 설정 화면의 지문 등록/인증 시작점: FIDO 요청(최초 실행이면 InitASM 뒤에)을 보내고 지문 센서 입력을 시작한다.
 * 지문 로그인 사용 여부와 사용자 키별 등록 정보를 보관한다.
 */
public class FIDOManager implements VPCManager.VPCManagerCallback {
    private static final String PREF_NAME = "fido_manager";
    private static final String KEY_FINGERPRINT_ENABLED = "fingerprint_enabled";

    private static FIDOManager instance;

    private Context context;
    private Activity activity;
    private String pendingSvcCode;

    public FIDOManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        instance = this;
    }

    public static synchronized FIDOManager getInstance(Context context) {
        if (instance == null || instance.context == null) {
            instance = new FIDOManager(context);
        }
        return instance;
    }

    public static synchronized FIDOManager getInstance() {
        if (instance == null) {
            instance = new FIDOManager(null);
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    /** 서비스 코드로 지문 등록(미등록)이나 인증(등록됨)을 시작한다 */
    public void startFido(String svcCode) {
        VPCManager vpcManager = VPCManager.getInstance(activity);
        FIDOAuthManager.getInstance().setSvcCode(svcCode);
        if (!vpcManager.isFirstExeInitFinished()) {
            pendingSvcCode = svcCode;
            vpcManager.setVPCManagerCallback(this);
            vpcManager.doOperation("InitASM", "", 0, "");
            return;
        }
        String key = FIDOAuthManager.getInstance().getAuthKey();
        String op = FIDOCertManager.getInstance(context).isRegistered(key, FIDOInfo.AAID_FINGER) ? "Auth" : "Reg";
        vpcManager.doOperation(op, FIDOInfo.AAID_FINGER, 2, svcCode);
        FIDOAuthManager.getInstance().startAuth(activity);
    }

    @Override
    public void onFinishedReqInitASM() {
        String svcCode = pendingSvcCode;
        pendingSvcCode = null;
        if (svcCode != null && activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> startFido(svcCode));
        }
    }

    public boolean isRegistered(String authKey) {
        return FIDOCertManager.getInstance(context).isRegistered(authKey, FIDOInfo.AAID_FINGER);
    }

    /** 등록이 끝난 사용자 키와 인증장치를 보관한다 */
    public void saveAuthInfo(String authKey, String aaid) {
        FIDOCertManager.getInstance(context).addRegisteredAaid(authKey, aaid);
    }

    public void setFingerprintEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_FINGERPRINT_ENABLED, enabled).apply();
    }

    public boolean isFingerprintEnabled() {
        return prefs().getBoolean(KEY_FINGERPRINT_ENABLED, false);
    }

    /** 이 단말에서 지문 FIDO 를 쓸 수 있는지 (Android 6.0 이상, 대상 키가 있을 때) */
    public boolean isAvailable(String authKey) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && authKey != null && !authKey.isEmpty();
    }

    private SharedPreferences prefs() {
        Context ctx = context != null ? context : VPCManager.getContext();
        return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
