package kvp.jjy.MispAndroid320.poc.bio.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.vp.fido.VPCManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;

/**
 * 사용자 키(회원번호, 인증서 일련번호 등)별로 등록한 FIDO 인증장치(AAID)와 생체인증 약관 동의를 단말에 보관한다.
 * 등록 해제는 RP 서버에도 Dereg 로 알린다.
 */
public class FIDOCertManager {
    private static final String PREF_NAME = "fido_cert_manager";
    private static final String KEY_AAIDS = "aaids_";
    private static final String KEY_TERM_AGREED = "term_agreed";
    private static final String KEY_REG_COMPLETE = "reg_complete";

    private static FIDOCertManager instance;

    private final Context context;
    private SharedPreferences prefs;

    public FIDOCertManager(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized FIDOCertManager getInstance(Context context) {
        if (instance == null) {
            instance = new FIDOCertManager(context);
        }
        return instance;
    }

    /** 저장된 등록 정보를 다시 읽는다 */
    public void checkCertificate() {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** 현재 인증 대상(FIDOAuthManager 의 사용자 키)이 지문으로 등록되어 있는지 */
    public boolean isRegistered(boolean defValue) {
        String key = FIDOAuthManager.getInstance().getAuthKey();
        if (key.isEmpty()) {
            return defValue;
        }
        return isRegistered(key, FIDOInfo.AAID_FINGER);
    }

    public boolean isRegistered(String key, String aaid) {
        return key != null && getRegisteredAaids(key).contains(aaid);
    }

    public ArrayList<String> getRegisteredAaids(String key) {
        return new ArrayList<>(prefs.getStringSet(KEY_AAIDS + key, new HashSet<String>()));
    }

    public void addRegisteredAaid(String key, String aaid) {
        Set<String> aaids = new HashSet<>(getRegisteredAaids(key));
        aaids.add(aaid);
        prefs.edit().putStringSet(KEY_AAIDS + key, aaids).apply();
    }

    /** 등록 정보를 지우고 RP 서버에 해지를 요청한다 */
    public void removeCert(String key, String aaid) {
        Set<String> aaids = new HashSet<>(getRegisteredAaids(key));
        if (aaids.remove(aaid)) {
            prefs.edit().putStringSet(KEY_AAIDS + key, aaids).apply();
            VPCManager vpcManager = VPCManager.getInstance(context);
            vpcManager.doOperation("Dereg", aaid, 2, FIDOAuthManager.getInstance().getSvcCode());
        }
    }

    /** 현재 사용자 키의 등록 정보를 지운다 (서버에 키가 없어 재등록이 필요할 때) */
    public void resetCertificate() {
        String key = FIDOAuthManager.getInstance().getAuthKey();
        prefs.edit().remove(KEY_AAIDS + key).apply();
    }

    /** ISP 인증서 목록: 지문으로 등록된 인증서를 앞에 둔다 */
    public ArrayList<IspCertData> getIspListInfo(ArrayList<IspCertData> certs) {
        ArrayList<IspCertData> sorted = new ArrayList<>();
        ArrayList<IspCertData> others = new ArrayList<>();
        for (IspCertData cert : certs) {
            if (isRegistered(cert.getVcSerial(), FIDOInfo.AAID_FINGER)) {
                sorted.add(cert);
            } else {
                others.add(cert);
            }
        }
        sorted.addAll(others);
        return sorted;
    }

    public boolean isTermAgreed(Context context, boolean defValue) {
        return prefs.getBoolean(KEY_TERM_AGREED, defValue);
    }

    /** 생체인증 약관 동의 결과를 보관한다 */
    public void prepareCert(Context context, boolean agreed) {
        prefs.edit().putBoolean(KEY_TERM_AGREED, agreed).apply();
    }

    public void setRegComplete(boolean complete) {
        prefs.edit().putBoolean(KEY_REG_COMPLETE, complete).apply();
    }
}
