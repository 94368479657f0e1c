package kvp.jjy.MispAndroid320.poc.hce;

import android.content.Context;

import com.ixdedor.mobilecard.hce.ApiManager;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;

import kvp.jjy.MispAndroid320.poc.callback.HceAutoCallback;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;

import unnamed.AppLogger;

/**
 * NFC 자동 결제(주카드) 설정. start 는 NFC/HCE 준비를 확인하고, 저장해 둔 서명을 결제 애플릿에 싣고,
 * 카드를 주카드로 저장한 뒤 콜백으로 알린다. NFC 나 기본 결제 앱 지정이 필요하면 onNfcSetting(false).
 * process: 3 카드 관리에서 고름, 6 서명 등록 후(결제 방식 고른 뒤), 8 카드 편집 화면.
 */
public class HceAutoProc {
    private static final String TAG = "HceAutoProc";
    private static HceAutoProc instance;

    private HceAutoCallback callback;
    private int lastProcess = -1;

    public static synchronized HceAutoProc getInstance() {
        if (instance == null) {
            instance = new HceAutoProc();
        }
        return instance;
    }

    public void setCallback(HceAutoCallback callback) {
        this.callback = callback;
    }

    public int getLastProcess() {
        return lastProcess;
    }

    public void start(Context context, IspCertData certData, int process) {
        lastProcess = process;
        AppLogger.debug(TAG, "start process: " + process);
        HcePreferInfo prefer = new HcePreferInfo();

        if (context == null || certData == null) {
            finish(false);
            return;
        }

        HceProc proc = new HceProc(context);
        if (HceProc.SERVICE_NOT_AVAILABLE.equals(proc.getServiceStatus())) {
            finish(false);
            return;
        }
        if (!HceProc.ACTION_NONE.equals(proc.getRequiredAction())) {
            // NFC 를 켜거나 이 앱을 기본 결제 앱으로 지정해야 한다
            if (callback != null) {
                callback.onNfcSetting(false);
            }
            return;
        }

        String signHex = prefer.getSignHexData();
        if (!isEmpty(signHex)) {
            ApiInfo sign = new ApiInfo(context, "mobileCard.card.sign.setUserSignature", null);
            sign.put("signImage", signHex);
            String code = ApiManager.requestApi(sign);
            if (!ApiResult.SUCCESS.getResCode().equals(code)) {
                AppLogger.debug(TAG, "setUserSignature: " + code);
                finish(false);
                return;
            }
            // 실린 서명을 다음 서명 화면의 "이전 서명" 으로 남긴다
            prefer.setSignOriginalData(signHex);
        }

        prefer.setMainCard(certData);
        prefer.setWbInitNew(true);
        finish(true);
    }

    /** 자동 결제 해제: 주카드, 서명, 진행 중이던 결제 요청을 지운다 */
    public void reset() {
        HcePreferInfo prefer = new HcePreferInfo();
        prefer.setMainCard(null);
        prefer.setSignHexData("");
        prefer.setWbInitNew(false);
        lastProcess = -1;
    }

    /** 진행 중인 결제 대기를 끝낸다 */
    public void cancelPayment(Context context) {
        ApiManager.requestApi(new ApiInfo(context, "mobileCard.card.pay.cancel", null));
    }

    private void finish(boolean success) {
        HceAutoCallback cb = callback;
        if (cb != null) {
            cb.onFinish(success);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
