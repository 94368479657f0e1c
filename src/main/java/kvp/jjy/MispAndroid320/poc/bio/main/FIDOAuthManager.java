package kvp.jjy.MispAndroid320.poc.bio.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vp.fido.VPCManager;

import kvp.jjy.MispAndroid320.poc.bio.main.auth.BioFingerprintRegAndAuthM;

/**
 * 지문 인증 한 건의 상태(대상 카드/사용자, 진행 상태, 실패 알림)를 들고, 지문 센서 입력을 시작/중지한다.
 * FIDO 요청(VPCManager.doOperation)의 결과는 VerifyResultPublisher 를 통해 화면이 받는다.
 */
public class FIDOAuthManager {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PROGRESS = 3;

    private static FIDOAuthManager instance;

    private Context context;
    private BioFingerprintRegAndAuthM fingerprint;
    private Activity fingerprintActivity;
    private FIDOAuthInterface fidoAuthCallback;
    private FIDOFail3AuthListener fail3AuthListener;

    private int state = STATE_IDLE;
    private int callerCode = 0;
    private int selectedAuthType = 0;
    private boolean reRegistration = false;
    private String cardCode = "";
    private String issuerCode = "";
    private String memberId = "";
    private String userId = "";
    private String vcSerial = "";
    private String svcCode = "VP10";
    private RegInfo regInfo;

    /** 진행 중인 등록 한 건 */
    public static class RegInfo {
        public String key;
        public String aaid;

        RegInfo(String key, String aaid) {
            this.key = key;
            this.aaid = aaid;
        }

        /** 등록 진행 상태를 끝낸다 */
        public void clearState() {
            FIDOAuthManager manager = getInstance();
            if (manager.regInfo == this) {
                manager.regInfo = null;
                manager.reRegistration = false;
                manager.state = STATE_IDLE;
            }
        }
    }

    public static synchronized FIDOAuthManager getInstance() {
        if (instance == null) {
            instance = new FIDOAuthManager();
        }
        return instance;
    }

    public FIDOCertManager getCertManager() {
        return FIDOCertManager.getInstance(requireContext());
    }

    public FIDOAuthManager getAuthManager() {
        return this;
    }

    private Context requireContext() {
        return context != null ? context : VPCManager.getContext();
    }

    public void setFidoAuthCallback(FIDOAuthInterface callback) {
        this.fidoAuthCallback = callback;
    }

    public void setFail3AuthListener(FIDOFail3AuthListener listener) {
        this.fail3AuthListener = listener;
    }

    /** 인증 대상의 키: 인증서 일련번호, 없으면 회원번호, 없으면 사용자 ID */
    public String getAuthKey() {
        if (vcSerial != null && !vcSerial.isEmpty()) {
            return vcSerial;
        }
        if (memberId != null && !memberId.isEmpty()) {
            return memberId;
        }
        return userId == null ? "" : userId;
    }

    /**
     * FIDO 요청(Mcb 화면이 doOperation 으로 보낸 인증)이 시작되었음을 화면에 알려 지문 입력을 받게 한다.
     */
    public void beginAuth() {
        state = STATE_PROGRESS;
        if (fidoAuthCallback != null) {
            fidoAuthCallback.onFidoAuthSuccess();
        }
    }

    /** 지문 센서 입력을 시작한다 */
    public void startAuth(Activity activity) {
        context = activity.getApplicationContext();
        state = STATE_PROGRESS;
        if (fingerprint == null || fingerprintActivity != activity) {
            fingerprint = new BioFingerprintRegAndAuthM(activity);
            fingerprintActivity = activity;
        }
        fingerprint.startFingerService();
        if (fidoAuthCallback != null) {
            fidoAuthCallback.startFidoAuth();
        }
    }

    /** 센서 입력만 멈춘다 (요청은 유지) */
    public void pauseAuth(Activity activity) {
        stopSensor();
        if (fidoAuthCallback != null) {
            fidoAuthCallback.stopFidoAuth();
        }
    }

    /** 진행 중인 FIDO 요청을 사용자 취소로 끝낸다 */
    public void cancelAuth(Activity activity) {
        VPCManager.getInstance(activity).onVerifyResult(-1);
        state = STATE_IDLE;
        stopSensor();
        if (fidoAuthCallback != null) {
            fidoAuthCallback.onFidoAuthCancel();
        }
    }

    /** 센서 입력과 진행 상태를 정리한다 */
    public void stopAuth(Activity activity) {
        state = STATE_IDLE;
        stopSensor();
        if (fidoAuthCallback != null) {
            fidoAuthCallback.stopFidoAuth();
        }
    }

    /** 새 FIDO 요청으로 다시 시작한다 (등록 정보가 초기화된 뒤에는 등록이 된다) */
    public void restartAuth(Activity activity) {
        stopSensor();
        String op = getCertManager().isRegistered(getAuthKey(), FIDOInfo.AAID_FINGER) ? "Auth" : "Reg";
        VPCManager.getInstance(activity).doOperation(op, FIDOInfo.AAID_FINGER, 2, svcCode);
        startAuth(activity);
    }

    /** 지문 대신 비밀번호로 인증하도록 지문 요청을 취소한다 */
    public void switchToPassword(Activity activity) {
        if (state == STATE_PROGRESS) {
            cancelAuth(activity);
        }
    }

    /** 실패 횟수 초과 등으로 인증 상태를 처음으로 돌린다 */
    public void reset(Activity activity) {
        stopSensor();
        state = STATE_IDLE;
        reRegistration = false;
        regInfo = null;
        if (fail3AuthListener != null) {
            fail3AuthListener.onFidoAuthFail3();
        }
        if (fidoAuthCallback != null) {
            fidoAuthCallback.onFidoAuthReset();
        }
    }

    /** 약관 동의 후 지문 등록/인증 화면을 연다 */
    public void startFidoAuth(Activity activity, String cardCode, String issuerCode, String vcSerial) {
        this.cardCode = cardCode;
        this.issuerCode = issuerCode;
        this.vcSerial = vcSerial;
        context = activity.getApplicationContext();
        Intent intent = new Intent(activity, FIDORegAndAuthActivity.class);
        intent.putExtra("ISPPW_AUTHTYPE", 0);
        intent.putExtra("fido_fragment_option", FIDORegAndAuthActivity.FRAGMENT_FINGER);
        intent.putExtra("CARDCODE", cardCode);
        intent.putExtra("ISSUERCODE", issuerCode);
        activity.startActivity(intent);
    }

    /** 현재 대상의 지문 등록 화면을 연다 */
    public void startRegistration() {
        regInfo = new RegInfo(getAuthKey(), FIDOInfo.AAID_FINGER);
        reRegistration = getCertManager().isRegistered(getAuthKey(), FIDOInfo.AAID_FINGER);
        Intent intent = new Intent(requireContext(), FIDORegAndAuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fido_fragment_option", FIDORegAndAuthActivity.FRAGMENT_FINGER);
        intent.putExtra("CARDCODE", cardCode);
        intent.putExtra("ISSUERCODE", issuerCode);
        requireContext().startActivity(intent);
    }

    private void stopSensor() {
        if (fingerprint != null) {
            fingerprint.stopFingerService();
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** 인증을 부른 화면 (로그인 결제 2, ISP 결제 1, 계좌 결제 3 ...): setAuthType 으로 정해진다 */
    public int getCallerCode() {
        return callerCode;
    }

    public void setAuthType(int authType) {
        this.callerCode = authType;
    }

    public int getSelectedAuthType() {
        return selectedAuthType;
    }

    public void setSelectedAuthType(int selectedAuthType) {
        this.selectedAuthType = selectedAuthType;
    }

    public boolean isReRegistration() {
        return reRegistration;
    }

    public void setReRegistration(boolean reRegistration) {
        this.reRegistration = reRegistration;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getIssuerCode() {
        return issuerCode;
    }

    public void setIssuerCode(String issuerCode) {
        this.issuerCode = issuerCode;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setKeyId(String keyId) {
        this.vcSerial = keyId;
    }

    public String getVcSerial() {
        return vcSerial;
    }

    public String getSvcCode() {
        return svcCode;
    }

    public void setSvcCode(String svcCode) {
        this.svcCode = svcCode;
    }

    public RegInfo getRegInfo() {
        return regInfo;
    }
}
