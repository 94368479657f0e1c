package kvp.jjy.MispAndroid320.poc.bio.main;

import android.content.Intent;
import android.os.Bundle;

import com.vp.fido.VPCManager;
import com.vp.fido.interfaces.VerifyObserver;
import com.vp.fido.publisher.VerifyResultPublisher;
import com.vp.fido.util.UtilitiesForAndroid;
import com.vp.fido.verify.VerifyResult;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocActivity;
import kvp.jjy.MispAndroid320.poc.bio.fragments.auth.BioFingerprintRegAndAuthFragmentM;

/**
 * 지문 등록/인증 화면: FIDO 요청(미등록이면 Reg, 등록됐으면 Auth)을 보내고 지문 입력 화면을 띄운 뒤,
 * 서버 결과가 오면 등록 정보를 남기고 결과 코드로 닫는다.
 */
public class FIDORegAndAuthActivity extends PocActivity implements VerifyObserver {
    public static final int FRAGMENT_FINGER = 304;
    public static final int OPTION_REGISTER = 100;
    public static final int OPTION_AUTH = 101;

    /** 5회 실패 후 확인을 누르면 불린다 */
    public interface TryFailCallback {
        void onTryFailed();
    }

    public static TryFailCallback FIDOAuthRegTryFailCallback;

    private static FIDORegAndAuthActivity instance;

    /** 지문 입력 화면(프래그먼트)이 스스로를 등록한다 */
    public FIDOAuthInterface FIDOAuthCallback;

    private boolean authInProgress = false;
    private String operation = "";

    public static FIDORegAndAuthActivity getInstance() {
        return instance;
    }

    public static void finishInstance() {
        if (instance != null) {
            instance.finish();
        }
    }

    /** 결제 등이 끝난 뒤 남은 인증 화면 상태를 지운다 */
    public static void clearState() {
        FIDOAuthRegTryFailCallback = null;
        FIDOAuthManager.getInstance().setState(FIDOAuthManager.STATE_IDLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.poc_activity_fido_reg_auth);

        Intent intent = getIntent();
        String cardCode = intent.getStringExtra("CARDCODE");
        String issuerCode = intent.getStringExtra("ISSUERCODE");
        FIDOAuthManager authManager = FIDOAuthManager.getInstance();
        boolean registered = FIDOCertManager.getInstance(this).isRegistered(authManager.getAuthKey(), FIDOInfo.AAID_FINGER);
        operation = registered ? "Auth" : "Reg";

        VerifyResultPublisher.getInstance().addUI(this);
        authManager.setState(FIDOAuthManager.STATE_PROGRESS);
        VPCManager.getInstance(this).doOperation(operation, FIDOInfo.AAID_FINGER, 2, authManager.getSvcCode());

        if (savedInstanceState == null && intent.getIntExtra("fido_fragment_option", FRAGMENT_FINGER) == FRAGMENT_FINGER) {
            Bundle args = new Bundle();
            args.putInt("fido_starting_option", registered ? OPTION_AUTH : OPTION_REGISTER);
            args.putString("CARDCODE", cardCode);
            args.putString("ISSUERCODE", issuerCode);
            BioFingerprintRegAndAuthFragmentM fragment = new BioFingerprintRegAndAuthFragmentM();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }

    public void setAuthInProgress(boolean inProgress) {
        authInProgress = inProgress;
    }

    /** 진행 중인 FIDO 요청을 취소하고 센서를 멈춘다 */
    public void clearFidoSession() {
        VPCManager.getInstance(this).onVerifyResult(-1);
        FIDOAuthManager.getInstance().stopAuth(this);
        authInProgress = false;
    }

    /** 결과 코드를 남기고 화면을 닫는다 */
    @Override
    public void finishActivity(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 실패 안내 팝업이 떠 있는 동안은 팝업 버튼으로만 닫는다
        if (authInProgress) {
            return;
        }
        clearFidoSession();
        finishActivity(RESULT_CANCELED);
    }

    @Override
    public void onVerifyResult(Intent data) {
        VerifyResult result = UtilitiesForAndroid.getVerifyResultVO(data);
        if (!operation.equals(result.getOperationCode())) {
            return;
        }
        FIDOAuthManager authManager = FIDOAuthManager.getInstance();
        authManager.setState(FIDOAuthManager.STATE_IDLE);
        if (result.getResult() == 1200) {
            FIDOCertManager.getInstance(this).addRegisteredAaid(authManager.getAuthKey(), FIDOInfo.AAID_FINGER);
            if (FIDOAuthCallback != null) {
                if ("Reg".equals(operation)) {
                    FIDOAuthCallback.onFidoRegDone();
                } else {
                    FIDOAuthCallback.onFidoAuthDone();
                }
            }
            runOnUiThread(() -> finishActivity(RESULT_OK));
        } else if (result.getResult() == 3) {
            runOnUiThread(() -> finishActivity(RESULT_CANCELED));
        } else {
            if (FIDOAuthCallback != null) {
                FIDOAuthCallback.onFidoAuthError();
            }
            runOnUiThread(() -> finishActivity(RESULT_FIRST_USER));
        }
    }

    @Override
    public void onDestroy() {
        VerifyResultPublisher.getInstance().deleteUI(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
