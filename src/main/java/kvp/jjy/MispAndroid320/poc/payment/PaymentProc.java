package kvp.jjy.MispAndroid320.poc.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.vp.fido.VPCManager;
import com.vp.fido.interfaces.VerifyObserver;
import com.vp.fido.publisher.VerifyResultPublisher;
import com.vp.fido.util.UtilitiesForAndroid;
import com.vp.fido.verify.VerifyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.RfCallback;
import kvp.jjy.MispAndroid320.api.service.RfClient;
import kvp.jjy.MispAndroid320.api.service.RfService;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.api.service.payment.MtranseDataVO;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.addcert.PubCertProc;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthManager;
import kvp.jjy.MispAndroid320.poc.callback.EventCallback;
import kvp.jjy.MispAndroid320.poc.fds.FDSThread;
import kvp.jjy.MispAndroid320.poc.intro.IntroProc;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import mvvm.poc.payment.PaymentOnlineActivity;

import unnamed.AppLogger;
import unnamed.PaymentInfoFragment;
import unnamed.WebViewFragment;

/**
 * ISP 결제 한 건의 진행. PaymentActivity, PbInAppActivity 와 온라인 결제 뷰모델이 하나씩 만든다.
 * 순서: 거래 조회(0) → 서비스 확인과 카드/비밀번호 화면(1) → 카드 확인 → 비밀번호 확인 → FDS →
 * 이상거래 확인 → (포인트/할인 화면) → 승인 → 완료 화면, 결과는 가맹점 URL 이나 호출한 앱으로 간다.
 * 서버 응답은 PaymentProc...Callback 클래스들이 받는다.
 */
public class PaymentProc implements VerifyObserver {

    public static final String logTag = "PaymentProc";
    /** 비밀번호 변경을 미룬 사용자의 재확인 코드 */
    public static final String secondaryPayCode = "02";
    /** 결제용 지문 인증기 */
    static final String FIDO_AAID = "2216#0002";

    /** 화면 이벤트: 카드 확인이 끝나 비밀번호를 받을 수 있음 */
    public static final int EVENT_CARD_CHECKED = 1;
    /** 화면 이벤트: 결제 비밀번호가 확인됨 */
    public static final int EVENT_PASSWORD_VERIFIED = 2;

    /** 거래 조회 응답을 결제 정보에 옮기는 쪽 */
    public interface ResultHandler {
        void handleResult(ResponseVO<MtranseDataVO> result);
    }

    public final FragmentActivity activity;
    public final PaymentInfo paymentInfo = new PaymentInfo();
    /** paymentInfo 와 같은 객체(콜백들이 부르는 이름) */
    public final PaymentInfo paymentData = paymentInfo;
    public String payType = "";
    public boolean isRetry;
    public boolean processing;
    public ResultHandler resultHandler = result -> paymentInfo.setTransData(result.getData());
    public final Handler fdsHandler = new PaymentProcFdsHandler(this);
    public final Handler verifyCallback = new PaymentProcVerifyHandler(this);
    public EventCallback screenCallback;

    public IspCertData currentCertData;
    public PubCertProc pubCertProc;
    private String returnUrl = "";
    private String appIdauTno = "";

    // 이상거래 확인 응답
    public String detectResultCode = "";
    public String certValue;
    public String certIssuer;
    public String certSubject;
    public String authAndType = "";
    public String certExpire;
    public String certAlgorithm;
    public String certKey;
    public String tempTransId = "";
    public String pubCertAuthSessId = "";
    public String pubCertAuthMark;
    public String smsAuthSessId;
    public String mpubTid = "";

    // 추가 인증
    private final List<String> addCertTypes = new ArrayList<>();
    private int addCertIndex;
    public boolean isOtpAuth;
    public boolean isSmsAuth;
    public boolean isPubCertAuth;
    public boolean finCertDone;
    public String smsSessionTime;
    public String fidoAuthTypeMark = "N";
    /** RP 서버가 확인한 지문 인증 결과(postData): 생체 결제 확인에 싣는다 */
    private String fidoPostData = "";

    /** 비밀번호 확인 직후 한 번 할 일(주 사용 카드 저장 등) */
    public boolean hasPendingAction;
    private Runnable pendingAction;

    public PaymentProc(FragmentActivity activity) {
        this.activity = activity;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public PaymentInfo getPayInfo() {
        return paymentInfo;
    }

    public IspCertData getIspCertData() {
        return currentCertData;
    }

    /** 머니(quataza) 카드로 결제할 때의 결제 정보, 아니면 null */
    public PaymentInfo getQuatazaInfo() {
        return paymentInfo.isQuatazaPay() ? paymentInfo : null;
    }

    private RfService service() {
        return RfClient.INSTANCE.createService(RfConstants.INSTANCE.getServerUrl());
    }

    private String url(int resId) {
        return activity.getString(resId);
    }

    /** 요청 본문의 공통 항목: 거래번호, 회원(휴대폰 번호), 고른 카드 */
    private JsonObject body() {
        JsonObject body = new JsonObject();
        body.addProperty("tid", paymentInfo.getTid());
        body.addProperty("hpNum", AppInfo.INSTANCE.getPhoneNumber());
        if (currentCertData != null) {
            body.addProperty("vcSerial", currentCertData.getVcSerial());
            body.addProperty("cardCode", currentCertData.getCardCode());
            body.addProperty("issuerCode", currentCertData.getIssuerCode());
            body.addProperty("memCardSeq", paymentInfo.memCardSeq);
        }
        return body;
    }

    // ── 시작 ──

    /**
     * 가맹점이 보낸 결제 요청을 읽는다: 웹 페이지는 VIEW 인텐트의 주소
     * (?payFrom=..&TID=..&returnUrl=..), 앱은 INTENT_EXTRA_* 값으로 보낸다.
     */
    public void init(Intent intent) {
        if (intent == null) return;
        Uri uri = intent.getData();
        String tid = intent.getStringExtra("INTENT_EXTRA_TID");
        String from = intent.getStringExtra("INTENT_EXTRA_PAYFROM");
        String back = intent.getStringExtra("INTENT_EXTRA_RETURNURL");
        appIdauTno = Utilities.INSTANCE.makeEmptyString(intent.getStringExtra("appIdauTno"));
        if (uri != null && uri.isHierarchical()) {
            if (tid == null) tid = uri.getQueryParameter("TID");
            if (from == null) from = uri.getQueryParameter("payFrom");
            if (back == null) back = uri.getQueryParameter("returnUrl");
        }
        paymentInfo.setTid(Utilities.INSTANCE.makeEmptyString(tid).trim());
        payType = Utilities.INSTANCE.makeEmptyString(from).trim();
        paymentInfo.setPayFrom(payType);
        returnUrl = Utilities.INSTANCE.makeEmptyString(back);
        IntroProc.instance.setReturnUrl(returnUrl);
    }

    /** 0단계: 가맹점 거래 조회 */
    public void reqTransData(boolean reportFunnel) {
        PocProgressDialog.showProgress(activity);
        service().requestMtranseDataVO2(url(R.string.url_mtrans_data), paymentInfo.getTid(), payType)
                .enqueue(new RfCallback<>(1001, new PaymentProcTransDataCallback(this, reportFunnel)));
    }

    public void goToNextScreen() {
        proceed(1);
    }

    /** step 0 은 거래를 다시 조회, 1 은 서비스 확인 뒤 카드 화면, 2 는 승인 요청 */
    public void proceed(int step) {
        AppLogger.d(logTag, "proceed " + step);
        if (step == 0) {
            isRetry = true;
            reqTransData(false);
        } else if (step == 1) {
            JsonObject body = body();
            body.addProperty("msgDiv", "0000");
            body.addProperty("osType", "ANDROID");
            PocProgressDialog.showProgress(activity);
            service().requestParcelResponseVO2(url(R.string.url_svc_able_cofm), body)
                    .enqueue(new RfCallback<>(1101, new PaymentProcServiceCheckCallback(this)));
        } else {
            sendPaymentEncData2();
        }
    }

    /** 1 은 카드/비밀번호 화면, 2 는 완료 화면 */
    public void moveToStep(int step) {
        if (activity instanceof PaymentOnlineActivity && step != 2) {
            currentCertData = null;
            resetAuthState();
            ((PaymentOnlineActivity) activity).showStep(1);
            return;
        }
        if (step == 2) {
            completePayment();
            return;
        }
        currentCertData = null;
        resetAuthState();
        Utilities.replaceFragment(activity, new PaymentInfoFragment(), activity.getIntent() == null ? null : activity.getIntent().getExtras(), false, false, true, "PaymentInfoFragment");
    }

    // ── 카드와 비밀번호 ──

    /** 고른 카드를 결제 정보에 넣고 서버에 카드 상태를 확인한다. */
    public void processCertData(IspCertData certData) {
        if (certData == null) return;
        currentCertData = certData;
        paymentInfo.setCard(certData);
        PocProgressDialog.showProgress(activity);
        service().requestTranceResponse(url(R.string.url_pay_card_check), body())
                .enqueue(new RfCallback<>(1301, new PaymentProcCardCheckCallback(this)));
    }

    /** 카드 확인이 끝났음을 화면에 알린다. */
    public void onCardChecked() {
        if (screenCallback != null) {
            screenCallback.onEvent(EVENT_CARD_CHECKED, currentCertData);
        }
    }

    /** 보안 키패드로 받은 결제 비밀번호(암호문)를 확인한다. 확인이 진행 중이면 false. */
    public boolean checkIspPwd(String cipherData) {
        if (currentCertData == null || !PwdCheckRequest.getInstance().acquire(cipherData)) {
            return false;
        }
        JsonObject body = body();
        body.addProperty("encIspPw", cipherData);
        body.addProperty("amount", paymentInfo.getAmount());
        PocProgressDialog.showProgress(activity);
        service().requestTranceResponse2(url(R.string.url_pay_isp_pwd), body)
                .enqueue(new RfCallback<>(6703, new PaymentProcIspPwdCallback(this)));
        return true;
    }

    public void setPendingAction(Runnable action) {
        pendingAction = action;
        hasPendingAction = action != null;
    }

    public void runPendingAction() {
        Runnable action = pendingAction;
        setPendingAction(null);
        if (action != null) action.run();
    }

    /** 폐기된 인증서: 고른 카드를 비운다. */
    public void handleCertRevoked() {
        currentCertData = null;
        PwdCheckRequest.getInstance().reset();
    }

    /** 비밀번호가 확인되면 FDS 정보를 보내고, 끝나면 onFdsMessage 로 이어진다. */
    public void onPasswordVerified() {
        paymentInfo.setAuthCode("A000");
        if (screenCallback != null) {
            screenCallback.onEvent(EVENT_PASSWORD_VERIFIED, currentCertData);
        }
        FDSThread fds = new FDSThread(activity, paymentInfo.getTid());
        fds.setFdsCallback(new PaymentProcFdsCallback(this));
        fds.start();
    }

    public void onFdsMessage() {
        reqDetect();
    }

    /** 이상거래 확인: 결과는 $12 가 verifyCallback 메시지로 넘긴다. */
    public void reqDetect() {
        JsonObject body = body();
        body.addProperty("amount", paymentInfo.getAmount());
        body.addProperty("dtctDevInfo", Utilities.INSTANCE.getDeviceInfo());
        PocProgressDialog.showProgress(activity);
        service().requestTranceData(url(R.string.url_pay_detect), body)
                .enqueue(new RfCallback<>(1402, new PaymentProcDetectCallback(this)));
    }

    /** 확인을 마친 뒤: 추가 인증, 머니 카드 확인, 포인트/할인 화면 또는 승인. */
    public void onTransferDone() {
        if (!Utilities.INSTANCE.isEmpty(authAndType) && addCertTypes.isEmpty()) {
            addCertTypes.addAll(Arrays.asList(authAndType.split(",")));
            moveAddCertFlow();
            return;
        }
        if (currentCertData != null && currentCertData.isQuatazaCard()) {
            sendQuatazaPayCheck(paymentInfo.getTid(), PwdCheckRequest.getInstance().getCipherData(), currentCertData, certKey, "01");
        } else if (paymentInfo.isPointPay() && "0100".equals(paymentInfo.getCardCode())) {
            reqPointBC();
        } else if (paymentInfo.isPointPay() && "0204".equals(paymentInfo.getCardCode()) && Utilities.INSTANCE.parseAmount(paymentInfo.getRemainPoint()) > 0) {
            Utilities.moveFragment(activity, new PaymentComplexKbFragment(), null, "PaymentComplexKbFragment");
        } else if (paymentInfo.isDiscountPay()) {
            reqPreDiscount();
        } else {
            sendPaymentEncData2();
        }
    }

    /** 추가 인증을 마친 결제를 다시 요청한다(응답 3161 이면 승인). */
    public void retryPayment() {
        JsonObject body = body();
        body.addProperty("smsAuthSessId", smsAuthSessId);
        body.addProperty("pubCertAuthSessId", pubCertAuthSessId);
        body.addProperty("tempTransId", tempTransId);
        PocProgressDialog.showProgress(activity);
        service().requestTranceResponse3(url(R.string.url_pay_retry), body)
                .enqueue(new RfCallback<>(3160, new PaymentProcRetryCallback(this)));
    }

    public void handleRetryConfirm() {
        sendPaymentEncData2();
    }

    /** 인증을 처음부터: 카드/비밀번호 화면으로 돌아간다. */
    public void resetFingerprint() {
        processing = false;
        PwdCheckRequest.getInstance().reset();
        moveToStep(1);
    }

    private void resetAuthState() {
        addCertTypes.clear();
        addCertIndex = 0;
        isOtpAuth = false;
        isSmsAuth = false;
        isPubCertAuth = false;
        finCertDone = false;
        authAndType = "";
        detectResultCode = "";
        PwdCheckRequest.getInstance().reset();
    }

    // ── 생체(FIDO) 인증 ──

    /** 고른 카드로 지문 인증을 시작한다. 결과는 onVerifyResult 로 온다. */
    public void startBioAuth() {
        if (currentCertData == null) return;
        fidoAuthTypeMark = "Y";
        VerifyResultPublisher.getInstance().addUI(this);
        VPCManager.getInstance(activity).doOperation("Auth", FIDO_AAID, 1, "VP12");
        FIDOAuthManager.getInstance().setKeyId(currentCertData.getVcSerial());
        FIDOAuthManager.getInstance().startAuth(activity);
    }

    @Override
    public void onVerifyResult(Intent data) {
        VerifyResultPublisher.getInstance().deleteUI(this);
        VerifyResult result = UtilitiesForAndroid.getVerifyResultVO(data);
        activity.runOnUiThread(() -> {
            if (result != null && result.getResult() == 1200) {
                paymentInfo.setAuthCode("A010");
                fidoPostData = Utilities.INSTANCE.makeEmptyString(result.getPostData());
                if (currentCertData != null && currentCertData.isQuatazaCard()) {
                    sendQuatazaPayCheckBio(true);
                } else if ("A".equals(paymentInfo.getPayMethod())) {
                    sendAccountPayCheckBio();
                } else {
                    sendPaymentEncData2();
                }
            } else {
                fidoAuthTypeMark = "N";
                PocDialogUtil.showMessageWithCallback(activity, activity.getString(R.string.payment_fido_fail), index -> resetFingerprint());
            }
        });
    }

    // ── 포인트, 할인 ──

    public void reqPointBC() {
        processing = true;
        PocProgressDialog.showProgress(activity);
        service().requestPointBcResult(url(R.string.url_pay_point_bc), body())
                .enqueue(new RfCallback<>(1501, new PaymentProcPointBcCallback(this)));
    }

    public void reqPreDiscount() {
        processing = true;
        JsonObject body = body();
        body.addProperty("amount", paymentInfo.getAmount());
        PocProgressDialog.showProgress(activity);
        service().requestPreDiscountInquiry(url(R.string.url_pay_prediscount), body)
                .enqueue(new RfCallback<>(1601, new PaymentProcPreDiscountCallback(this)));
    }

    /** 포인트 사용 금액이 정해진 뒤 이어서 승인한다. */
    public void resumeFdsCheck() {
        sendPaymentEncData2();
    }

    public void startPayment() {
        sendPaymentEncData2();
    }

    public void requestPayment() {
        sendPaymentEncData2();
    }

    // ── 승인 ──

    /** 승인 요청. 예약 거래(typeCode 2)는 예약 요청을 먼저 보낸다. */
    public void sendPaymentEncData2() {
        if ("2".equals(paymentInfo.getTypeCode()) && !isRetry) {
            isRetry = true;
            requestReserve(true);
            return;
        }
        JsonObject body = body();
        body.addProperty("amount", paymentInfo.getPaymentAmount());
        body.addProperty("installment", paymentInfo.getInstallmentCode());
        body.addProperty("cavv", paymentInfo.getCavv());
        body.addProperty("pointUse", paymentInfo.getPointUse());
        body.addProperty("usePoint", paymentInfo.getUsePoint());
        body.addProperty("mpubTid", mpubTid);
        body.addProperty("payMethod", paymentInfo.getPayMethod());
        PocProgressDialog.showProgress(activity);
        service().requestTranceResultData(url(R.string.url_pay_approve), body)
                .enqueue(new RfCallback<>(7000, new PaymentProcPaymentEncDataCallback(this)));
    }

    public void requestReserve(boolean reportFunnel) {
        JsonObject body = body();
        body.addProperty("amount", paymentInfo.getPaymentAmount());
        PocProgressDialog.showProgress(activity);
        service().requestReserveResponse(url(R.string.url_pay_reserve), body)
                .enqueue(new RfCallback<>(3060, new PaymentProcReserveCallback(this, reportFunnel)));
    }

    /** 결제 단계 기록(응답은 기록만 한다) */
    public void reqTransLog(String step) {
        JsonObject body = body();
        body.addProperty("step", step);
        service().requestTransDataResult(url(R.string.url_pay_trans_log), body)
                .enqueue(new RfCallback<>(1801, new PaymentProcTransLogCallback(this)));
    }

    public void continuePayment() {
        sendPaymentEncData2();
    }

    public void continuePaymentWith(String nextCode) {
        paymentInfo.setNextCode(nextCode);
        sendPaymentEncData2();
    }

    /** 머니 카드 결제 확인(비밀번호 입력 결과) */
    public void sendQuatazaPayCheck(String paymentCode, String paymentToken, IspCertData ispCertData, String certKey, String payCode) {
        JsonObject body = body();
        body.addProperty("payCode", paymentCode);
        body.addProperty("payToken", paymentToken);
        body.addProperty("certKey", certKey);
        body.addProperty("payChkCd", payCode);
        body.addProperty("amount", paymentInfo.getPaymentAmount());
        PocProgressDialog.showProgress(activity);
        service().requestReqPayPcedVO(url(R.string.url_pay_quataza_check), body)
                .enqueue(new RfCallback<>(5101, new PaymentProcQuatazaPayCheckCallback(this, true, paymentCode, paymentToken, ispCertData, certKey)));
    }

    /** 생체 인증을 마친 머니 카드 결제 확인 */
    public void sendQuatazaPayCheckBio(boolean reportFunnel) {
        JsonObject body = body();
        body.addProperty("authMethod", "BIO");
        body.addProperty("amount", paymentInfo.getPaymentAmount());
        body.addProperty("fidoPostData", fidoPostData);
        PocProgressDialog.showProgress(activity);
        service().requestReqPayPcedVO(url(R.string.url_pay_quataza_check), body)
                .enqueue(new RfCallback<>(5102, new PaymentProcQuatazaPayCheckBioCallback(this, reportFunnel)));
    }

    /** 생체 인증을 마친 계좌 결제 확인 */
    public void sendAccountPayCheckBio() {
        JsonObject body = body();
        body.addProperty("authMethod", "BIO");
        body.addProperty("amount", paymentInfo.getPaymentAmount());
        body.addProperty("fidoPostData", fidoPostData);
        PocProgressDialog.showProgress(activity);
        service().requestReqAcctPayPcedVO(url(R.string.url_pay_acct_check), body)
                .enqueue(new RfCallback<>(5201, new PaymentProcAccountPayCheckBioCallback(this)));
    }

    // ── 웹 인증 ──

    /** 인증 페이지를 authParam 을 POST 로 실어 연다. */
    public void requestAuth(String authUrl, String authParam, String title) {
        Bundle args = new Bundle();
        args.putString("URL", authUrl);
        args.putString("POST_PARAMS", authParam);
        args.putString("TITLE", title);
        Utilities.replaceFragment(activity, new WebViewFragment(), args, true, false, false, "WebView");
    }

    public void openAuthPage(String moveUrl, String authParam, String title) {
        requestAuth(moveUrl, authParam, title);
    }

    public void loadUrl(String url) {
        if (Utilities.INSTANCE.isEmpty(url)) return;
        Fragment current = activity.getSupportFragmentManager().findFragmentByTag("WebView");
        if (current instanceof WebViewFragment) {
            ((WebViewFragment) current).loadUrl(url);
            return;
        }
        Bundle args = new Bundle();
        args.putString("URL", url);
        Utilities.replaceFragment(activity, new WebViewFragment(), args, true, false, false, "WebView");
    }

    /** 열려 있는 웹 화면들을 모두 url 로 옮긴다(인앱 결제의 완료 뒤 이동). */
    public void moveAllWebviewFragmentUrl(String url) {
        boolean moved = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebViewFragment) {
                ((WebViewFragment) fragment).loadUrl(url);
                moved = true;
            }
        }
        if (!moved) loadUrl(url);
    }

    // ── 추가 인증(SMS, 공동인증서, 금융인증서, ARS) ──

    /** 이상거래 확인이 요구한 인증을 처음부터 진행한다. */
    public void moveAddCertFlow() {
        addCertIndex = 0;
        openAddCert();
    }

    public void moveAddCertNext2() {
        addCertIndex++;
        openAddCert();
    }

    private void openAddCert() {
        if (addCertIndex >= addCertTypes.size()) {
            onPubCertConfirmed();
            return;
        }
        String type = addCertTypes.get(addCertIndex).trim();
        if ("P".equals(type)) {
            pubCertProc = new PubCertProc(paymentInfo.getCardCode(), paymentInfo.getIssuerCode(), PubCertProc.PubcertType.PAYMENT, paymentInfo.getTid(), tempTransId, pubCertAuthSessId);
            pubCertProc.setCallback(new PaymentProcAddCertCallback(this));
        }
        Bundle args = new Bundle();
        args.putString("URL", RfConstants.INSTANCE.authUrl() + "/auth/" + type + "?tid=" + Uri.encode(paymentInfo.getTid()) + "&sessId=" + Uri.encode(smsAuthSessId == null ? "" : smsAuthSessId));
        args.putString("AUTH_TYPE", type);
        Utilities.replaceFragment(activity, new WebViewFragment(), args, true, false, false, "WebView");
    }

    /** 인증 결과 페이지가 알려 준 다음 인증. 비어 있으면 결제를 잇는다. */
    public void handleAuthTypeResult(String nextAuthType) {
        if (Utilities.INSTANCE.isEmpty(nextAuthType)) {
            onPubCertConfirmed();
            return;
        }
        addCertTypes.clear();
        addCertTypes.addAll(Arrays.asList(nextAuthType.split(",")));
        moveAddCertFlow();
    }

    /** 인증을 모두 마쳤으면 인증서 정보를 보내고($26) 결제를 잇는다. */
    public void onPubCertConfirmed() {
        JsonObject body = body();
        body.addProperty("pubCertAuthSessId", pubCertAuthSessId);
        body.addProperty("smsAuthSessId", smsAuthSessId);
        body.addProperty("smsSessionTime", smsSessionTime);
        body.addProperty("tempTransId", tempTransId);
        body.addProperty("certValue", certValue);
        service().requestCertResultData(url(R.string.url_pay_cert_data), body)
                .enqueue(new RfCallback<>(1542, new PaymentProcPubCertCallback(this)));
    }

    /** 웹 인증 결과(type: S, P, F, A)를 인증 콜백으로 넘긴다. */
    public void deliverAuthResult(String type, java.util.HashMap<String, String> result) {
        PaymentProcAddCertCallback callback = new PaymentProcAddCertCallback(this);
        if ("S".equals(type)) callback.onSmsResult2(result);
        else if ("P".equals(type)) callback.onPubCertResult2(result);
        else if ("F".equals(type)) callback.onFinCertResult2(result);
        else if ("A".equals(type)) callback.onArsResult2(result);
    }

    // ── 끝 ──

    /** 승인 완료: 결과를 호출한 쪽에 남기고 완료 화면을 연다. */
    public void completePayment() {
        processing = false;
        paymentInfo.setPaymentStatus(paymentInfo.isQrPay() ? "4" : "0");
        paymentInfo.setResultCode(paymentInfo.getCardCode());
        activity.setResult(Activity.RESULT_OK, resultIntent("0000"));
        reqTransLog("complete");
        if (currentCertData != null && !currentCertData.isQuatazaCard()) {
            sendTransfer();
        }
        Bundle args = new Bundle();
        args.putString("INTENT_EXTRA_PAYFROM", payType);
        args.putString("MSG", paymentInfo.getMerchantName());
        if (activity instanceof PaymentOnlineActivity) {
            ((PaymentOnlineActivity) activity).showStep(2);
            return;
        }
        Fragment complete = "qrLogin".equals(payType) ? new kvp.jjy.MispAndroid320.poc.payment.qrlogin.QRLoginCompleteFragment() : new PaymentCompleteFragment();
        Utilities.replaceFragment(activity, complete, args, false, false, true, complete.getClass().getSimpleName());
    }

    /** 승인 결과를 ISP 서버에 전자서명 전문으로 알린다(결과는 보지 않는다, $20). */
    private void sendTransfer() {
        PaymentProcTransferCallback callback = new PaymentProcTransferCallback(this);
        Trance trance = Trance.getInstance();
        trance.setCallback((response, callId, mode) -> {
            if (trance.isKnownResultCode(response)) callback.onTranceReceived(response, callId, mode);
            else callback.onTranceFailed(response, callId, mode);
        });
        trance.startDataSign(activity, paymentInfo.getTid(), paymentInfo.getApprovalNo(), 7100, 0);
    }

    /** 결제 뒤 가맹점이 정한 주소로 돌아간다. */
    public void handleReturnUrl(String url) {
        activity.setResult(Activity.RESULT_OK, resultIntent("0000"));
        PaymentUtil.launchReturn(activity, PaymentUtil.createReturnIntent(url));
        activity.finish();
    }

    /** 결제를 끝내지 못하고 닫는다: 가맹점 취소 주소가 있으면 그리로 돌아간다. */
    public void closePayment() {
        processing = false;
        PwdCheckRequest.getInstance().reset();
        activity.setResult(Activity.RESULT_CANCELED, resultIntent("9999"));
        if (!Utilities.INSTANCE.isEmpty(paymentInfo.getCallbackUrl())) {
            PaymentUtil.launchReturn(activity, PaymentUtil.createReturnIntent(paymentInfo.getCallbackUrl()));
        }
        activity.finish();
    }

    public void showError(String message) {
        PocProgressDialog.hideProgress();
        PocDialogUtil.showMessageWithCallback(activity, message, new PaymentProcClosePopupCallback(this));
    }

    /** 결제 취소 요청 */
    public void requestPaymentCancel(String reason) {
        JsonObject body = body();
        body.addProperty("reason", Utilities.INSTANCE.makeEmptyString(reason));
        PocProgressDialog.showProgress(activity);
        service().requestCancelPaymentData(url(R.string.url_pay_cancel), body)
                .enqueue(new RfCallback<>(2006, new PaymentProcCancelCallback(this)));
    }

    /** 호출한 앱에 돌려줄 결과 */
    public Intent resultIntent(String code) {
        Intent data = new Intent();
        data.putExtra("INTENT_EXTRA_TID", paymentInfo.getTid());
        data.putExtra("INTENT_EXTRA_RESULT_CODE", code);
        data.putExtra("INTENT_EXTRA_APPROVAL_NO", paymentInfo.getApprovalNo());
        data.putExtra("INTENT_EXTRA_AMOUNT", paymentInfo.getPaymentAmount());
        return data;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getAppIdauTno() {
        return appIdauTno;
    }
}
