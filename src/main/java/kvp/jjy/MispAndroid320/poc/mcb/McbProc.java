package kvp.jjy.MispAndroid320.poc.mcb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import hkhcelib.CardInterface;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.RfCallback;
import kvp.jjy.MispAndroid320.api.service.RfClient;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.poc.callback.McbCallback;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.utilities.MispPreference;

import mvvm.data.McbData;

import unnamed.AlertDialogBuilder;
import unnamed.AppLogger;
import unnamed.McbAuthInfo;
import unnamed.McbTradeResult;
import unnamed.ResponseCallback;

/**
 * 모바일 교통카드(MCB): 폰에 쓰인 교통카드(CardInterface)의 정보, 발급/충전/자동충전/결제방식 변경 요청,
 * 라이브러리 데이터 동기화 태스크 실행과 그 결과 전달.
 */
public class McbProc {
    private static final String TAG = "McbProc";

    public static final int PAY_TYPE_PREPAID = 1;
    public static final int PAY_TYPE_POSTPAID = 2;

    static final String PREF_KEY_PAY_TYPE = "PREF_KEY_MCB_PAY_TYPE";
    static final String PREF_KEY_CARD_NO = "PREF_KEY_MCB_CARD_NO";
    static final String PREF_KEY_PAY_CARD_TOKEN = "PREF_KEY_MCB_PAY_CARD_TOKEN";
    static final String PREF_KEY_PAY_CARD_NAME = "PREF_KEY_MCB_PAY_CARD_NAME";

    private static int callbackRequestCode;
    private static McbCallback taskCallback;

    private final Activity activity;

    public McbProc() {
        this(null);
    }

    public McbProc(Activity activity) {
        this.activity = activity;
    }

    /** 교통카드 화면을 연다. */
    public void launch() {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, McbActivity.class));
    }

    public boolean isCardLinked() {
        return activity != null && CardInterface.getTrafficCardInfo(activity) != null;
    }

    /** 카드의 결제 방식(1 선불, 2 후불). 카드가 없으면 저장해 둔 값, 그것도 없으면 0. */
    public int getPayType(Context context) {
        if (context == null) return 0;
        Intent info = CardInterface.getTrafficCardInfo(context);
        if (info != null && info.getIntExtra("payType", 0) != 0) return info.getIntExtra("payType", 0);
        return new MispPreference(context, MispPreference.DEFAULT_NAME).getInt(PREF_KEY_PAY_TYPE, 0);
    }

    public void savePayType(Context context, int payType) {
        new MispPreference(context, MispPreference.DEFAULT_NAME).putInt(PREF_KEY_PAY_TYPE, payType);
    }

    /** 결제에 쓴 카드를 기억한다. */
    public void saveSelectedCard(Context context, IspCertData card) {
        MispPreference preference = new MispPreference(context, MispPreference.DEFAULT_NAME);
        preference.putString(PREF_KEY_PAY_CARD_TOKEN, card.getCardToken());
        preference.putString(PREF_KEY_PAY_CARD_NAME, card.getCardName());
    }

    /** 폰의 교통카드 번호를 기억한다. */
    public void saveCardInfo() {
        if (activity == null) return;
        Intent info = CardInterface.getTrafficCardInfo(activity);
        new MispPreference(activity, MispPreference.DEFAULT_NAME).putString(PREF_KEY_CARD_NO, info == null ? "" : info.getStringExtra("idep"));
    }

    /** 바텀시트에 보일 카드 정보. 카드가 없으면 null. */
    public McbData loadMcbData() {
        Intent info = activity == null ? null : CardInterface.getTrafficCardInfo(activity);
        if (info == null) return null;
        McbData data = new McbData();
        int payType = info.getIntExtra("payType", 0);
        data.setMcbCardNo(info.getStringExtra("idep"));
        data.setAfterPayed(payType == PAY_TYPE_POSTPAID);
        data.setPayTypeText(activity.getString(payType == PAY_TYPE_POSTPAID ? R.string.mcb_pay_type_postpaid : R.string.mcb_pay_type_prepaid));
        data.setBalance(String.valueOf(info.getLongExtra("balance", 0)));
        data.setAutoChargeBase(String.valueOf(info.getLongExtra("autoChargeBase", 0)));
        data.setAutoChargeMoney(String.valueOf(info.getLongExtra("autoChargeMoney", 0)));
        data.setAutoChargeEnable("Y".equals(info.getStringExtra("autoChargeYn")));
        data.setVcs(info.getStringExtra("vcs"));
        return data;
    }

    /**
     * 라이브러리가 준 메시지가 없으면(카드 없음) 알리고 true: 부른 쪽은 흐름을 멈춘다.
     */
    public boolean handleResult(String libMsg) {
        if (libMsg != null && !libMsg.isEmpty()) return false;
        AppLogger.d(TAG, "handleResult: no library message");
        if (activity != null) {
            new AlertDialogBuilder().setMessage(activity.getString(R.string.mcb_no_card)).show(activity);
        }
        return true;
    }

    // ---- 서버 요청 ----

    public void requestAuthInfo(ResponseCallback<ResponseVO<McbAuthInfo>> callback) {
        JsonObject body = baseBody("", "", "");
        RfClient.INSTANCE.createService(RfConstants.INSTANCE.getServerUrl())
                .requestMcbAuthInfo(path(R.string.url_mcb_auth_info), body)
                .enqueue(new RfCallback<>(0, callback));
    }

    /** 교통카드 발급(카드가 없을 때) 또는 충전. */
    public void requestIssueTrCard(String authKey1, String authKey2, String authKey3, String encPwd, String secureKey,
                                   String dummyData, String chargePrice, String pwdLength,
                                   ResponseCallback<ResponseVO<McbTradeResult>> callback, int payType) {
        JsonObject body = baseBody(authKey1, authKey2, authKey3);
        body.addProperty("encPwd", encPwd);
        body.addProperty("secureKey", secureKey);
        body.addProperty("dummyData", dummyData);
        body.addProperty("pwdLength", pwdLength);
        body.addProperty("chargePrice", digits(chargePrice));
        body.addProperty("payType", payType);
        body.addProperty("vcs", selectedCardToken());
        trade(R.string.url_mcb_tr_card, body, callback);
    }

    public void requestAutoCharge(String authKey1, String authKey2, String authKey3, String trafficCardId, String daysParam,
                                  String authKeyParam, String vehicleId,
                                  ResponseCallback<ResponseVO<McbTradeResult>> callback, int autoChargeStart, int autoChargeLimit) {
        JsonObject body = baseBody(authKey1, authKey2, authKey3);
        body.addProperty("idep", trafficCardId);
        body.addProperty("days", daysParam);
        body.addProperty("authKey", authKeyParam);
        body.addProperty("cardType", vehicleId);
        body.addProperty("autoChargeBase", autoChargeStart);
        body.addProperty("autoChargeMoney", autoChargeLimit);
        trade(R.string.url_mcb_auto_charge, body, callback);
    }

    public void requestNowCharge(String authKey1, String authKey2, String authKey3, String cardId, String mAuthKey,
                                 String vehicleId, String reqType,
                                 ResponseCallback<ResponseVO<McbTradeResult>> callback, int autoChargeFlag) {
        JsonObject body = baseBody(authKey1, authKey2, authKey3);
        body.addProperty("idep", cardId);
        body.addProperty("authKey", mAuthKey);
        body.addProperty("cardType", vehicleId);
        body.addProperty("reqType", reqType);
        body.addProperty("autoChargeFlag", autoChargeFlag);
        trade(R.string.url_mcb_now_charge, body, callback);
    }

    public void requestChangeMcbType(String authKey1, String authKey2, String authKey3, String trafficCardId, String daysParam,
                                     String authKeyParam, String vehicleId,
                                     ResponseCallback<ResponseVO<McbTradeResult>> callback, int autoChargePeriod, int chargePrice,
                                     int reloadFlag, String feePaid, String receiptPaid) {
        JsonObject body = baseBody(authKey1, authKey2, authKey3);
        body.addProperty("idep", trafficCardId);
        body.addProperty("days", daysParam);
        body.addProperty("authKey", authKeyParam);
        body.addProperty("cardType", vehicleId);
        body.addProperty("autoChargePeriod", autoChargePeriod);
        body.addProperty("chargePrice", chargePrice);
        body.addProperty("reloadFlag", reloadFlag);
        body.addProperty("feePaid", feePaid);
        body.addProperty("receiptPaid", receiptPaid);
        trade(R.string.url_mcb_change_type, body, callback);
    }

    /** 청소년 할인 등록(생년월일 yyyyMMdd). */
    public void requestTeenDiscount(String trafficCardId, String birth, ResponseCallback<ResponseVO<McbTradeResult>> callback) {
        JsonObject body = baseBody("", "", "");
        body.addProperty("idep", trafficCardId);
        body.addProperty("birth", birth);
        trade(R.string.url_mcb_teen_discount, body, callback);
    }

    private void trade(int pathRes, JsonObject body, ResponseCallback<ResponseVO<McbTradeResult>> callback) {
        RfClient.INSTANCE.createService(RfConstants.INSTANCE.getServerUrl())
                .requestMcbTradeResult(path(pathRes), body)
                .enqueue(new RfCallback<>(0, callback));
    }

    private JsonObject baseBody(String authKey1, String authKey2, String authKey3) {
        JsonObject body = new JsonObject();
        body.addProperty("syncParam", PayBoocInfo.INSTANCE.getSyncParam());
        body.addProperty("authKey1", authKey1);
        body.addProperty("authKey2", authKey2);
        body.addProperty("authKey3", authKey3);
        return body;
    }

    private String selectedCardToken() {
        return activity == null ? "" : new MispPreference(activity, MispPreference.DEFAULT_NAME).getString(PREF_KEY_PAY_CARD_TOKEN, "");
    }

    private String path(int res) {
        return activity.getString(res);
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    // ---- 라이브러리 태스크 ----

    /** 다음 태스크 결과를 받을 콜백. */
    public static void registerCallback(Activity activity, int requestCode, McbCallback callback) {
        callbackRequestCode = requestCode;
        taskCallback = callback;
    }

    /** 태스크를 백그라운드에서 돌리고 결과를 메인 스레드에서 등록된 콜백에 준다. */
    public static void runTaskDataSync(Activity activity, Intent task) {
        final Context context = activity.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent result = CardInterface.BC_RunTask(context, task);
            main.post(() -> {
                McbCallback callback = taskCallback;
                if (callback != null) callback.onMcbResult(result, callbackRequestCode);
            });
        }, "McbTask").start();
    }
}
