package kvp.jjy.MispAndroid320.poc.issue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.JsonObject;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.RfCallback;
import kvp.jjy.MispAndroid320.api.service.RfClient;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.newui.login.LoginActivity;
import kvp.jjy.MispAndroid320.poc.addcert.PubCertProc;
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback;
import kvp.jjy.MispAndroid320.poc.callback.UICallback;
import kvp.jjy.MispAndroid320.poc.info.SignUpVo;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.paybooc.Proc;
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;
import mvvm.poc.ocr.CardScanActivity;

import unnamed.AppLogger;
import unnamed.CardInfoResult;
import unnamed.CardIssueData;
import unnamed.FlowBus;
import unnamed.IspCertEvent;
import unnamed.OcrCardResult;
import unnamed.ResponseCallback;

/**
 * ISP 카드 등록 (poc 화면): 카드번호로 카드사와 추가 입력을 묻고, 보안 키패드로 받은 카드 정보로
 * ISP 카드를 등록한다. 등록되면 IspCertEvent 로 알려 IssueActivity 가 ISP 인증서 목록을 다시 읽는다.
 */
public class IspIssueProc {

    static final String TAG = "IspIssueProc";
    private static final String RESULT_OK = "0000";

    public static final String STEP_TERMS = "1";
    public static final String STEP_CARD_INFO = "2";
    public static final String STEP_CARD_SCAN = "3";
    public static final String STEP_HOME = "4";

    private final IssueActivity activity;
    private TransKeyCtrlView keypad;
    private PubCertProc pubCertProc;

    private int issueType = 0;
    private int issueMode = 0;
    private int callProcess = 0;
    private boolean openPay = false;

    // 등록을 시작할 때 고른 카드사 ("0100" BC, "0204" KB ...)
    private String cardCode = "";
    // 카드번호로 조회한 카드사, 카드 그룹, 추가 입력 유형
    private String cardIssuerCode = "";
    private String cardGroup = "";
    private int cardInfoType = 0;
    private String cardKind = "";

    private String cardNo = "";
    private final String[] cardNoParts = {"", "", "", ""};
    private String lastDigits = "";
    private String cardExpDate = "";
    private String cardCvc = "";
    private String cardPwd = "";
    private String cardAct = "";
    private String newPwd = "";

    private boolean hasPendingStep = false;
    private String pendingStep = "";

    public IspIssueProc(IssueActivity activity) {
        this.activity = activity;
    }

    public void init() {
        resetIssueState();
        hasPendingStep = false;
        pendingStep = "";
    }

    /** 등록 시작: 회원 가입 중이면 약관부터, 아니면 카드 정보 입력부터 */
    public void start(Intent intent, boolean openPay) {
        this.openPay = openPay;
        if (intent != null) {
            issueType = intent.getIntExtra("issueType", 0);
            issueMode = intent.getIntExtra("issueMode", 0);
            callProcess = intent.getIntExtra("callProcess", 0);
            String code = intent.getStringExtra("CARDCODE");
            cardCode = code == null ? "" : code;
        }
        pubCertProc = new PubCertProc(cardCode, cardIssuerCode, PubCertProc.PubcertType.ISSUE);
        if ("MEMBER_INSERT_MEMBER".equals(SignUpVo.getInstance().getMemberType())) {
            runStep(STEP_TERMS);
        } else {
            runStep(STEP_CARD_INFO);
        }
    }

    public void navigate(String step) {
        runStep(step);
    }

    public void runStep(String step) {
        if (STEP_TERMS.equals(step)) {
            Utilities.replaceFragmentWithTag(activity, new SignUpTermsFragment(), null, "SignUpTermsFragment");
        } else if (STEP_CARD_SCAN.equals(step)) {
            startCardScan(cardCode);
        } else {
            resetIssueState();
            Utilities.replaceFragmentWithTag(activity, IspCardInfoFragment.newInstance(), null, "IspCardInfoFragment");
        }
    }

    /** 본인확인(로그인)을 마친 뒤 미뤄 둔 단계로 간다 */
    public void continueIdentityProcess() {
        Proc.setProc(Proc.PROC_ISSUE, Proc.SUB_PROC_ISSUE);
        String step = hasPendingStep ? pendingStep : STEP_CARD_INFO;
        hasPendingStep = false;
        runStep(step);
    }

    public boolean hasPendingStep() {
        return hasPendingStep;
    }

    public void setHasPendingStep(boolean pending) {
        hasPendingStep = pending;
    }

    public String getPendingStep() {
        return pendingStep;
    }

    /** 다른 등록 흐름 (KB 코나 카드 ...) 을 요청한다. 본인확인이 필요하면 로그인 뒤에 이어 간다. */
    public void requestProcess(String procName, String requestData, boolean identityCheck) {
        Proc.setProc(procName, Proc.SUB_PROC_ISSUE);
        SignUpVo.getInstance().setRequestData(requestData);
        if (identityCheck) {
            pendingStep = STEP_CARD_INFO;
            hasPendingStep = true;
            LoginActivity.start(activity);
        } else {
            runStep(STEP_CARD_INFO);
        }
    }

    /** 등록을 끝낸다 (취소 포함): 진행 정보와 입력값을 지우고 등록 화면을 닫는다 */
    public void finishIssue(String procMode, String memberType, boolean addIspInIsp) {
        AppLogger.d(TAG, "finishIssue " + procMode + " / " + memberType + " / " + addIspInIsp);
        resetIssueState();
        if (keypad != null) {
            keypad.clearKeypads();
        }
        if (!addIspInIsp) {
            SignUpVo.clear();
        }
        Proc.setProcessCallback(null);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void resetIssueState() {
        cardIssuerCode = "";
        cardGroup = "";
        cardInfoType = 0;
        clearCardData();
    }

    public void clearCardData() {
        cardNo = "";
        java.util.Arrays.fill(cardNoParts, "");
        lastDigits = "";
        cardExpDate = "";
        cardCvc = "";
        cardPwd = "";
        cardAct = "";
        newPwd = "";
    }

    // ---- 상태 ----

    public int getIssueType() {
        return issueType;
    }

    public int getIssueMode() {
        return issueMode;
    }

    public int getCallProcess() {
        return callProcess;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardIssuerCode() {
        return cardIssuerCode;
    }

    public String getCardGroup() {
        return cardGroup;
    }

    /** 카드 그룹 (BC 회원사 코드 "44" ...) */
    public String getCardCompanyCode() {
        return cardGroup;
    }

    public int getCardInfoType() {
        return cardInfoType;
    }

    public PubCertProc getPubCertProc() {
        return pubCertProc;
    }

    public void setCardKind(String kind) {
        cardKind = kind == null ? "" : kind;
        SignUpVo.getInstance().setCardKind(cardKind);
    }

    public void setCardNo(String value) {
        cardNo = value == null ? "" : value;
    }

    public void setLastDigits(String value) {
        lastDigits = value == null ? "" : value;
    }

    public void setCardExpDate(String value) {
        cardExpDate = value == null ? "" : value;
    }

    public void setCardCvc(String value) {
        cardCvc = value == null ? "" : value;
    }

    public void setCardPwd(String value) {
        cardPwd = value == null ? "" : value;
    }

    /** 카드 구분과 입력 유형을 함께 정한다 ("" 와 0 이면 지운다) */
    public void setCardType(String group, int infoType) {
        cardGroup = group == null ? "" : group;
        cardInfoType = infoType;
    }

    // ---- 보안 키패드 ----

    public void initKeypad(ViewGroup keypadArea, TranseKeyCallback callback) {
        keypad = new TransKeyCtrlView(activity, keypadArea, callback);
    }

    public TransKeyCtrlView getKeypadHandler() {
        return keypad;
    }

    /** 입력 항목의 키패드를 만든다 */
    public void createKeypad(int keypadType, String keypadKey, String contentDesc) {
        keypad.setContentDesc(contentDesc);
        keypad.setupKeypad(keypadType, keypadKey);
    }

    public void showKeypad(int keypadId) {
        if (keypad != null) {
            keypad.showKeypad3(keypadId);
        }
    }

    public void clearKeypadInput(int keypadId) {
        if (keypad != null) {
            keypad.clearKeypadInput(keypadId);
        }
    }

    /** 카드 정보 입력 화면을 준비한다: 받을 항목 구성과 비밀번호 상태 */
    public void prepareCardInfo() {
        AppLogger.d(TAG, "prepareCardInfo issuer=" + cardIssuerCode + " group=" + cardGroup + " type=" + cardInfoType);
        if (keypad != null) {
            keypad.clearKeypads();
        }
    }

    public void logInputState() {
        AppLogger.d(TAG, "input card=" + (cardNo.isEmpty() ? "-" : "****" + lastDigits) + " exp=" + !cardExpDate.isEmpty()
                + " cvc=" + !cardCvc.isEmpty() + " pwd=" + !cardPwd.isEmpty());
    }

    /** 입력 하나를 받는다 (키패드 번호: 101~104 카드번호, 11 ACT, 12/13 유효기간, 14 CVC, 15/16/30 비밀번호, 33/34 새 비밀번호) */
    public void putInput(int keypadId, String cipherData, int length) {
        String plain = keypad == null ? "" : keypad.decryptData(cipherData, length);
        if (plain == null) {
            plain = "";
        }
        switch (keypadId) {
            case 101:
            case 102:
            case 103:
            case 104:
                cardNoParts[keypadId - 101] = plain;
                cardNo = cardNoParts[0] + cardNoParts[1] + cardNoParts[2] + cardNoParts[3];
                lastDigits = cardNoParts[3];
                break;
            case 11:
                cardAct = plain;
                break;
            case 12:
                cardExpDate = plain + (cardExpDate.length() >= 2 ? cardExpDate.substring(2) : "");
                break;
            case 13:
                cardExpDate = (cardExpDate.length() >= 2 ? cardExpDate.substring(0, 2) : "") + plain;
                break;
            case 14:
                cardCvc = plain;
                break;
            case 33:
                newPwd = plain;
                break;
            case 34:
                if (!plain.equals(newPwd)) {
                    newPwd = "";
                    PocDialogUtil.showAlert(activity, activity.getString(R.string.issue_isppwd_mismatch));
                    return;
                }
                cardPwd = plain;
                break;
            default:
                cardPwd = plain;
                break;
        }
    }

    /** 카드 정보 유형이 요구하는 입력이 다 되었는지 */
    public boolean isInputComplete() {
        switch (cardInfoType) {
            case 2:
                return !cardPwd.isEmpty();
            case 3:
                return !cardCvc.isEmpty() && !cardPwd.isEmpty();
            case 4:
                return cardExpDate.length() == 4 && !cardPwd.isEmpty();
            case 5:
                return cardExpDate.length() == 4 && !cardCvc.isEmpty() && !cardAct.isEmpty();
            case 6:
                return cardExpDate.length() == 4 && !cardCvc.isEmpty() && !cardPwd.isEmpty();
            case 7:
                return cardExpDate.length() == 4 && !cardCvc.isEmpty();
            default:
                return false;
        }
    }

    // ---- 서버 요청 ----

    private String path(int resId) {
        return activity.getString(resId);
    }

    private static String encrypted(String value) {
        try {
            return Seed.encrypt(value);
        } catch (Exception e) {
            return value;
        }
    }

    /** 카드번호로 카드 정보를 묻는다 */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void requestCardInfo(String number, ResponseCallback callback) {
        cardNo = number == null ? "" : number;
        JsonObject body = new JsonObject();
        body.addProperty("cardNo", encrypted(cardNo));
        body.addProperty("cardCode", cardCode);
        PocProgressDialog.showProgressWithCodes(activity, cardCode, cardIssuerCode);
        RfClient.INSTANCE.getService(RfConstants.INSTANCE.getBaseUrl())
                .requestCardInfoResult(path(R.string.url_isp_card_info), body)
                .enqueue(new RfCallback(701, callback));
    }

    /** 입력한 카드 정보로 ISP 카드를 등록한다 */
    public void requestCardIssue(ResponseCallback<ResponseVO<CardIssueData>> callback) {
        if (callback == null) {
            callback = new ResponseCallback<ResponseVO<CardIssueData>>() {
                @Override
                public void onResponse(retrofit2.Response<ResponseVO<CardIssueData>> response, int tag) {
                    handleIssueResponse(response.body(), tag);
                }

                @Override
                public void onFailure(retrofit2.Response<ResponseVO<CardIssueData>> response, String message, int tag) {
                    PocProgressDialog.dismissProgress();
                    PocDialogUtil.showAlert(activity, message);
                }
            };
        }
        JsonObject body = new JsonObject();
        body.addProperty("svcMemNo", PayBoocInfo.instance.getSvcMemNo());
        body.addProperty("cardNo", encrypted(cardNo));
        body.addProperty("cardCode", cardCode);
        body.addProperty("issuerCode", cardIssuerCode);
        body.addProperty("cardExp", encrypted(cardExpDate));
        body.addProperty("cvc", encrypted(cardCvc));
        body.addProperty("cardPwd", encrypted(cardPwd));
        body.addProperty("act", encrypted(cardAct));
        body.addProperty("cardKind", cardKind);
        body.addProperty("issueType", issueType);
        PocProgressDialog.showProgressWithCodes(activity, cardCode, cardIssuerCode);
        RfClient.INSTANCE.getService(RfConstants.INSTANCE.getBaseUrl())
                .requestCardIssueData(path(R.string.url_isp_card_issue), body)
                .enqueue(new RfCallback<>(702, callback));
    }

    /** 카드 비밀번호 등록 상태를 묻는다 (앱에서 비밀번호를 정하는 카드) */
    public void requestPwdStatus(UICallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("cardNo", encrypted(cardNo));
        body.addProperty("issuerCode", cardIssuerCode);
        PocProgressDialog.showProgressWithCodes(activity, cardCode, cardIssuerCode);
        RfClient.INSTANCE.getService(RfConstants.INSTANCE.getBaseUrl())
                .requestCardInfoResult(path(R.string.url_isp_card_pwd_status), body)
                .enqueue(new RfCallback<>(703, new ResponseCallback<ResponseVO<CardInfoResult>>() {
                    @Override
                    public void onResponse(retrofit2.Response<ResponseVO<CardInfoResult>> response, int code) {
                        ResponseVO<CardInfoResult> vo = response.body();
                        boolean ok = vo != null && RESULT_OK.equals(vo.getResultCode()) && vo.getData() != null;
                        if (ok) {
                            SignUpVo.getInstance().setPwdStatus(vo.getData().getPwdStatus());
                            SignUpVo.getInstance().setPwdKind(vo.getData().getPwdStatus());
                        }
                        callback.onResult(ok, vo == null ? "" : vo.getResultMsg());
                    }

                    @Override
                    public void onFailure(retrofit2.Response<ResponseVO<CardInfoResult>> response, String message, int code) {
                        callback.onResult(false, message);
                    }
                }));
    }

    /** 카드 정보 응답: 맞으면 카드사와 입력 유형을 받아 둔다 */
    public boolean checkCardInfoResponse(ResponseVO<?> body, int code) {
        PocProgressDialog.hideProgress();
        if (body == null || !RESULT_OK.equals(body.getResultCode()) || !(body.getData() instanceof CardInfoResult)) {
            PocDialogUtil.showAlert(activity, body == null ? activity.getString(R.string.issue_server_error) : body.getResultMsg());
            return false;
        }
        CardInfoResult data = (CardInfoResult) body.getData();
        cardIssuerCode = data.getIssuerCode() == null ? "" : data.getIssuerCode();
        cardGroup = data.getCardGroup() == null ? "" : data.getCardGroup();
        cardInfoType = data.getCardInfoType();
        SignUpVo.getInstance().setCardNumber(cardNo);
        SignUpVo.getInstance().setIssuerCode(cardIssuerCode);
        return true;
    }

    /** 스캔한 카드번호의 카드 정보 응답 */
    public boolean checkCardInfoResult(ResponseVO<OcrCardResult> body, int code) {
        PocProgressDialog.hideProgress();
        if (body == null || !RESULT_OK.equals(body.getResultCode()) || body.getData() == null) {
            PocDialogUtil.showAlert(activity, body == null ? activity.getString(R.string.issue_server_error) : body.getResultMsg());
            return false;
        }
        OcrCardResult data = body.getData();
        cardIssuerCode = data.getIssuerCode() == null ? "" : data.getIssuerCode();
        cardGroup = data.getCardGroup() == null ? "" : data.getCardGroup();
        cardInfoType = data.getCardInfoType();
        return true;
    }

    /** 등록 응답: 성공이면 ISP 인증서 목록을 새로 읽도록 알린다 */
    public void handleIssueResponse(ResponseVO<CardIssueData> body, int tag) {
        PocProgressDialog.dismissProgress();
        if (body == null || !RESULT_OK.equals(body.getResultCode())) {
            PocDialogUtil.showAlert(activity, body == null ? activity.getString(R.string.issue_server_error) : body.getResultMsg());
            return;
        }
        clearCardData();
        if (keypad != null) {
            keypad.clearKeypads();
        }
        FlowBus.INSTANCE.post(new IspCertEvent(), 0L);
    }

    /** 카드 스캔 (카메라). 결과는 IssueActivity 의 4001 로 온다. */
    public void startCardScan(String issuerCode) {
        Intent scan = new Intent(activity, CardScanActivity.class);
        scan.putExtra("CARDCODE", issuerCode);
        if (scan.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(scan, 4001);
        } else {
            Toast.makeText(activity, activity.getString(R.string.issue_card_scan_unavailable), Toast.LENGTH_SHORT).show();
        }
    }
}
